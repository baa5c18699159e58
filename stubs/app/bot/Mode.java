package app.bot;

/**
 * Stand-in for the game client's current mode.
 */
public class Mode {
	public static int current;
}
