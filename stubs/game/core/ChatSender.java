package game.core;

/**
 * Stand-in for the game client's connection to its server.
 */
public class ChatSender {
	private static ChatSender instance = new ChatSender();

	public static ChatSender getInstance() {
		return instance;
	}

	public void send(String text) {
		System.out.println("ChatSender.send " + text);
	}

	public void sendCommand(int id, byte type) {
		System.out.println("ChatSender.sendCommand " + id + " " + type);
	}
}
