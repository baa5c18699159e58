/*
 * Keeps the auto-chat text in the record store under "auto_chat" and as a static array of lines
 * cut at each literal "/n". A form with a single text field edits it. Save stores the text,
 * re-splits it into lines and returns to the game canvas, while Cancel only returns to the canvas.
 * The static initializer loads the stored text, or a default when none is stored, before any
 * instance builds its field from it.
 */
package app.bot;

import app.bot.game.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class AutoChatMenu implements CommandListener {
	public Form form = new Form("Menu Auto Chat");
	public Command saveCommand;
	public Command cancelCommand;
	/**
	 * The field starts from the loaded static text and accepts up to 5000 characters.
	 */
	public TextField textField = new TextField("Văn bản:",
			AutoChatMenu.autoChatText, 5000, TextField.ANY);

	public static String autoChatText;

	public static String[] lines;

	static {
		Static.regClass(91);
		cinitclone();
	}

	public static void cinitclone() {
		autoChatText = RecordStoreHelper.getInstance()
				.readString("auto_chat") != null ? RecordStoreHelper.getInstance()
				.readString("auto_chat") : "--Auto Chat--";
		// The separator is the two typed characters slash and n, not a newline escape.
		lines = AutoChatMenu.split(AutoChatMenu.autoChatText, "/n");
	}

	public AutoChatMenu() {
		form.append(textField);
		form.append("* Lưu ý: mỗi dòng cách nhau bằng văn bản /n");
		saveCommand = new Command("Lưu", Command.OK, 1);
		form.addCommand(saveCommand);
		cancelCommand = new Command("Hủy", Command.EXIT, 1);
		form.addCommand(cancelCommand);
		form.setCommandListener(this);
	}

	public final void show() {
		Display.getDisplay(GameMidlet.instance).setCurrent(form);
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == saveCommand) {
			AutoChatMenu.autoChatText = textField.getString();
			RecordStoreHelper.getInstance().writeString("auto_chat",
					autoChatText);
			AutoChatMenu.lines = AutoChatMenu.split(AutoChatMenu.autoChatText,
					"/n");
			Display.getDisplay(GameMidlet.instance).setCurrent(Game.canvas);
		}
		if (command == cancelCommand) {
			Display.getDisplay(GameMidlet.instance).setCurrent(Game.canvas);
		}
	}

	/**
	 * A trailing separator is appended when missing so the loop also emits the last piece: "a/nb"
	 * becomes "a/nb/n" and yields {"a","b"}. Adjacent separators give empty strings, and "" yields
	 * a single empty string.
	 */
	public static String[] split(String text, String separator) {
		Vector v = new Vector();
		if (!text.endsWith(separator)) {
			text += separator;
		}
		int i = 0;
		int j = 0;

		for (i = text.indexOf(separator); i != -1;) {
			v.addElement(text.substring(j, i));
			j = i + separator.length();
			i = text.indexOf(separator, j);
		}

		String[] res = new String[v.size()];
		v.copyInto(res);
		return res;
	}

	/**
	 * Drops both statics, so lines stays null until cinitclone runs again.
	 */
	public static void clears() {
		autoChatText = null;
		lines = null;
	}
}
