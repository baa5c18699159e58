package game.core.game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import game.core.Game;

/**
 * Starts the build: creates the game canvas on the first start and shows it.
 */
public class GameMidlet extends MIDlet {
	public static GameMidlet instance;

	protected void startApp() {
		instance = this;
		if (Game.gameCanvas == null) {
			new Game();
		}
		Display.getDisplay(this).setCurrent(Game.gameCanvas);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
