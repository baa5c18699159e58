package game.core;

/**
 * Stand-in for the game client's panel.
 */
public class Panel {
	public void show() {
		System.out.println("Panel.show");
	}

	public void clear() {
		System.out.println("Panel.clear");
	}

	public void stop() {
		System.out.println("Panel.stop");
	}
}
