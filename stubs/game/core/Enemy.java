package game.core;

/**
 * Stand-in for the game client's enemy.
 */
public class Enemy {
	public int status;
	public int id;
}
