package app.bot;

/**
 * Stand-in for the game client's chat bubbles.
 */
public class ChatBubble {
	public static void show(Entity entity, String text, int time) {
		System.out.println("ChatBubble.show " + text + " " + time);
	}
}
