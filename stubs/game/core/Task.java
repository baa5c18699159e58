package game.core;

/**
 * Stand-in for the game client's task interface.
 */
public interface Task {
	void execute();
}
