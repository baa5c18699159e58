package app.bot;

/**
 * Stand-in for the game client's task interface.
 */
public interface Task {
	void execute();
}
