package app.bot;

/**
 * Stand-in for the game client's menu item.
 */
public class MenuItem {
	public String label;
	public Task task;

	public MenuItem(String label, Task task) {
		this.label = label;
		this.task = task;
	}
}
