package game.core;

import java.util.Vector;

public class RegionList implements Task {
	
	/**
	 * Index 0 is an empty prefix, so the first entry is the bare server name.
	 */
	final String[] regionNames = new String[] {"", "Đông ", "Tây ", "Nam ", "Bắc "};
    String serverName;
    short[] coords;

    public void execute() {
        Vector items = new Vector();

        // One entry per coordinate triple; coords may hold at most five triples to stay within
        // regionNames.
        for (int i = 0; i < coords.length / 3; i++) {
            String label = regionNames[i] + serverName;
            items.addElement(new RegionEntry(label, new RegionData(label, coords)));
        }

        Game.listView.show(items, 3);
    }

    public RegionList(String serverName, short[] coords) {
        this.serverName = serverName;
        this.coords = coords;
    }
}
