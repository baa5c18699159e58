package app.bot;

/**
 * Stand-in for the game client's effects.
 */
public class Effects {
	public static void spawn(int x, int y, int kind) {
		System.out.println("Effects.spawn " + x + " " + y + " " + kind);
	}
}
