package game.core;

/**
 * Stand-in for the game client's scheduler and its auto chat and auto attack flags.
 */
public class Scheduler {
	public static boolean chatEnabled, attackEnabled;

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (Exception e) {
		}
	}
}
