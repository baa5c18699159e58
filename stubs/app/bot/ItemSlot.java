package app.bot;

/**
 * Stand-in for the game client's item slot.
 */
public class ItemSlot {
	public int type;
}
