package app.bot.game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import app.bot.Game;

/**
 * Starts the build: creates the game canvas on the first start and shows it.
 */
public class GameMidlet extends MIDlet {
	public static GameMidlet instance;

	protected void startApp() {
		instance = this;
		if (Game.canvas == null) {
			new Game();
		}
		Display.getDisplay(this).setCurrent(Game.canvas);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
