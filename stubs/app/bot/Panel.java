package app.bot;

/**
 * Stand-in for the game client's panel.
 */
public class Panel {
	public void open() {
		System.out.println("Panel.open");
	}

	public void close() {
		System.out.println("Panel.close");
	}
}
