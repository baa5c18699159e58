package app.bot;

/**
 * Stand-in for the game client's connection to its server.
 */
public class NetSender {
	private static NetSender instance = new NetSender();

	public static NetSender getInstance() {
		return instance;
	}

	public void sendChat(String text) {
		System.out.println("NetSender.sendChat " + text);
	}

	public void sendAttack(int id, byte type) {
		System.out.println("NetSender.sendAttack " + id + " " + type);
	}
}
