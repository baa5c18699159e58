package game.core;

/**
 * Stand-in for the game client's entity.
 */
public class Entity extends Enemy {
	public short x, y, width, height;
	public byte facing, mode, layer;
	public boolean removed;

	public void update() {
	}
}
