package app.bot;

import java.util.Vector;

/**
 * Stand-in for the game client's world screen.
 */
public class Screen {
	public Hero player;
	public Vector entities = new Vector();
	public Panel content = new Panel();
	public boolean active = true;

	public void changeFocus(boolean focus) {
		System.out.println("Screen.changeFocus " + focus);
	}

	public void refresh() {
		System.out.println("Screen.refresh");
	}
}
