package game.core;

/**
 * Stand-in for the game client's list item.
 */
public class RegionEntry {
	public String label;
	public Task task;

	public RegionEntry(String label, Task task) {
		this.label = label;
		this.task = task;
	}
}
