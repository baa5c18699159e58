package game.core;

/**
 * Stand-in for the game client's move to a region.
 */
public class RegionData implements Task {
	private String label;

	public RegionData(String label, short[] coords) {
		this.label = label;
	}

	public void execute() {
		System.out.println("RegionData.execute " + label);
	}
}
