package game.core;

/**
 * Stand-in for the game client's slot.
 */
public class Slot {
	public int type;
}
