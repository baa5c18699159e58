package app.bot;

/**
 * Stand-in for the game client's map object.
 */
public class MapObject {
	public int objectType;
	public int id;
}
