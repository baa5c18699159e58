package app.bot;

/**
 * Stand-in for the game client's entity.
 */
public class Entity extends MapObject {
	public short x, y, width, height;
	public byte facing, actionState, stance;
	public boolean removed;

	public void update() {
	}
}
