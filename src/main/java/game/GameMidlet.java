package game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameCore;

/**
 * Starts the build: creates the game canvas on the first start and shows it.
 */
public class GameMidlet extends MIDlet
{
    public static GameMidlet instance;

    protected void startApp()
    {
        instance = this;
        if (GameCore.gameCanvas == null)
        {
            new GameCore();
        }
        Display.getDisplay(this).setCurrent(GameCore.gameCanvas);
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
    }
}
