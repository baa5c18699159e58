package unnamed;

import game.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Stand-in for the game client's menu panel: a MIDP List of the items' titles.
 */
public class MenuPanel implements CommandListener
{
    private Vector items;

    public void showList(Vector items, int type)
    {
        this.items = items;
        List list = new List("Menu", List.IMPLICIT);
        for (int i = 0; i < items.size(); i++)
        {
            list.append(((ChatMessage) items.elementAt(i)).title, null);
        }
        list.addCommand(new Command("Back", Command.BACK, 1));
        list.setCommandListener(this);
        Display.getDisplay(GameMidlet.instance).setCurrent(list);
    }

    public void commandAction(Command command, Displayable displayable)
    {
        Display.getDisplay(GameMidlet.instance).setCurrent(GameCore.gameCanvas);
        int i = ((List) displayable).getSelectedIndex();
        if (command == List.SELECT_COMMAND && i >= 0)
        {
            ((ChatMessage) items.elementAt(i)).action.perform();
        }
    }
}
