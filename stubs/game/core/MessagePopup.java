package game.core;

/**
 * Stand-in for the game client's message popups.
 */
public class MessagePopup {
	public static void show(Player player, String text, int time) {
		System.out.println("MessagePopup.show " + text + " " + time);
	}
}
