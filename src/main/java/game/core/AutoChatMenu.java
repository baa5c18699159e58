package game.core;

import game.core.game.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class AutoChatMenu implements CommandListener {
	
	public Form menu = new Form("Menu Auto Chat");
	public Command saveCommand, cancelCommand;
	public TextField textField;
	/**
	 * These are the lines AutoChatThread sends in turn. They are rebuilt from autoChatText on
	 * class load and on save.
	 */
	public static String[] autoChatLines;
	public static String autoChatText;
	
	static {
		Static.regClass(91);
		cinitclone();
	}
	
	public static void cinitclone() {
		// Falls back to the default text when no "auto_chat" record exists.
		autoChatText = (SettingsStore.getInstance().readString("auto_chat") != null ? SettingsStore.getInstance().readString("auto_chat") : "--HS Vip--");
		// The separator is the literal two characters "/n", not a newline, which matches the hint
		// shown in the form.
		autoChatLines = AutoChatMenu.splitLines(autoChatText, "/n");
	}
	
	public AutoChatMenu() {
		// Holds up to 5000 characters.
		textField = new TextField("Văn bản:", autoChatText, 5000, TextField.ANY);
		menu.append(textField);
		menu.append("* Lưu ý: mỗi dòng cách nhau bằng văn bản /n");
		saveCommand = new Command("Lưu", Command.OK, 1);
		menu.addCommand(saveCommand);
		cancelCommand = new Command("Hủy", Command.EXIT, 1);
		menu.addCommand(cancelCommand);
		menu.setCommandListener(this);
	}
	
	public final void show() {
		Display.getDisplay(GameMidlet.instance).setCurrent(this.menu);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == saveCommand) {
			autoChatText = textField.getString();
			SettingsStore.getInstance().writeString("auto_chat", autoChatText);
			// Re-split straight after saving so the running chat thread uses the new lines.
			autoChatLines = AutoChatMenu.splitLines(autoChatText, "/n");
			Display.getDisplay(GameMidlet.instance).setCurrent(Game.gameCanvas);
		}
		if (c == cancelCommand) {
			Display.getDisplay(GameMidlet.instance).setCurrent(Game.gameCanvas);
		}
	}
	
	/**
	 * Splits on separator and keeps empty pieces; a trailing separator is added if missing, so the
	 * last piece is kept. E.g. "a/n/nb" gives ["a", "", "b"] and "" gives [""]. separator must be
	 * non-empty, or i never advances.
	 */
	public static String[] splitLines(String text, String separator) {
        Vector parts = new Vector();
        if(!text.endsWith(separator))
            text += separator;
        int i = 0;
        for(int j = text.indexOf(separator); j != -1; j = text.indexOf(separator, i))
        {
            parts.addElement(text.substring(i, j));
            i = j + separator.length();
        }

        String result[] = new String[parts.size()];
        parts.copyInto(result);
        return result;
	}
	
	/**
	 * Drops the static state; cinitclone reloads it.
	 */
	public static void clears() {
		autoChatText = null;
		autoChatLines = null;
	}
	
}
