package game.core;

import java.util.Vector;

/**
 * Stand-in for the game client's session.
 */
public class Session {
	public Player player;
	public Vector enemies = new Vector();
	public Panel world = new Panel();
	public boolean running;

	public void setRunning(boolean running) {
		this.running = running;
	}

	public void reset() {
		System.out.println("Session.reset");
	}
}
