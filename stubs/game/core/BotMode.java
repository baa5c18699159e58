package game.core;

/**
 * Stand-in for the game client's current mode.
 */
public class BotMode {
	public static int mode;
}
