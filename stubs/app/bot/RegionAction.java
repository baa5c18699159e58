package app.bot;

/**
 * Stand-in for the game client's move to a region.
 */
public class RegionAction implements Task {
	private String name;

	public RegionAction(String name, short[] data) {
		this.name = name;
	}

	public void execute() {
		System.out.println("RegionAction.execute " + name);
	}
}
