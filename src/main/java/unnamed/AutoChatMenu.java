/*
 * Keeps the auto-chat text and its split lines in static fields and offers a form to edit them.
 * Class initialization loads the saved text from SettingsStore, or a default, and splits it on the
 * literal marker "/n" into chatLines. Saving the form stores the text, splits it again and returns
 * to the game canvas. AutoChatThread reads chatLines on each send, so a save applies from the next
 * message.
 */
package unnamed;

import game.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class AutoChatMenu implements CommandListener
{

    public Form form;
    public Command saveCommand;
    public Command cancelCommand;
    public TextField messageField;
    public static String autoChatText;
    public static String[] chatLines;

    static
    {
        Static.regClass(91);
        AutoChatMenu.cinitclone();
    }

    // set text autochat
    public static void cinitclone()
    {
        // readString gives null when no "auto_chat" record exists, and that null selects the
        // default text.
        autoChatText = SettingsStore.getInstance().readString("auto_chat") != null
                ? SettingsStore.getInstance().readString("auto_chat")
                : "--HS Vip--";
        chatLines = AutoChatMenu.splitLines(
                autoChatText,
                "/n");
    }

    public void show()
    {
        Display.getDisplay(GameMidlet.instance).setCurrent(form);
    }

    public AutoChatMenu()
    {
        form = new Form("Menu Auto Chat");
        // The field opens on the current text and accepts up to 5000 characters.
        messageField = new TextField("Văn bản:", AutoChatMenu.autoChatText,
                5000, TextField.ANY);
        form.append(messageField);
        form.append("* Lưu ý: mỗi dòng cách nhau bằng văn bản /n");
        saveCommand = new Command("Lưu", Command.OK, 1);
        form.addCommand(saveCommand);
        cancelCommand = new Command("Hủy", Command.EXIT, 1);
        form.addCommand(cancelCommand);
        form.setCommandListener(this);
    }

    /**
     * Called by the system to indicate that a command has been invoked on a
     * particular displayable.
     * 
     * @param command the Command that was invoked
     * @param displayable the Displayable on which the command was invoked
     */
    public void commandAction(Command command, Displayable displayable)
    {
        if (command == saveCommand)
        {
            autoChatText = messageField.getString();
            SettingsStore.getInstance().writeString("auto_chat", autoChatText);
            // Storing the text before splitting it keeps the record and chatLines built from the
            // same text.
            chatLines = AutoChatMenu.splitLines(
                    autoChatText,
                    "/n");
            Display.getDisplay(GameMidlet.instance).setCurrent(
                    GameCore.gameCanvas);
        }
        // Cancel leaves the text, chatLines and the stored record unchanged.
        if (command == cancelCommand)
        {
            Display.getDisplay(GameMidlet.instance).setCurrent(
                    GameCore.gameCanvas);
        }
    }

    /**
     * Splits the string at each separator.
     * 
     * @param source the string to be split
     * @param separator the delimiter
     * @return an array of all tokens
     */
    public static String[] splitLines(String source, String separator)
    {
        Vector lines = new Vector();
        // Adding the separator when it is absent lets the loop capture the last piece. For
        // example, "a/n/nb" becomes "a/n/nb/n" and yields {"a", "", "b"}, "a/n" is left as is and
        // yields {"a"}, and an empty source yields {""}.
        if (!source.endsWith(separator))
        {
            source += separator;
        }
        for (int pos = 0, index = source.indexOf(separator); index != -1; index = source
                .indexOf(separator, pos))
        {
            lines.addElement(source.substring(pos, index));
            pos = index + separator.length();
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    public static void clears()
    {
        // Both fields stay null until cinitclone runs again.
        autoChatText = null;
        chatLines = null;
    }
}
