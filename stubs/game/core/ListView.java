package game.core;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import game.core.game.GameMidlet;

/**
 * Stand-in for the game client's list view: a MIDP List of the items' labels.
 */
public class ListView implements CommandListener {
	private Vector items;

	public void show(Vector items, int type) {
		this.items = items;
		List list = new List("Menu", List.IMPLICIT);
		for (int i = 0; i < items.size(); i++) {
			list.append(((RegionEntry) items.elementAt(i)).label, null);
		}
		list.addCommand(new Command("Back", Command.BACK, 1));
		list.setCommandListener(this);
		Display.getDisplay(GameMidlet.instance).setCurrent(list);
	}

	public void commandAction(Command command, Displayable displayable) {
		Display.getDisplay(GameMidlet.instance).setCurrent(Game.gameCanvas);
		int i = ((List) displayable).getSelectedIndex();
		if (command == List.SELECT_COMMAND && i >= 0) {
			((RegionEntry) items.elementAt(i)).task.execute();
		}
	}
}
