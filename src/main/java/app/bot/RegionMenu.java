/*
 * Builds and opens a menu with one entry for every three shorts in mapData. Entry i is labelled
 * with regionNames[i] followed by serverName, and every entry's action receives the same full
 * mapData.
 */
package app.bot;

import java.util.Vector;

public class RegionMenu implements Task {
	final String[] regionNames = new String[] { "", "Đông ", "Tây ",
			"Nam ", "Bắc " };

	String serverName;

	short[] mapData;

	public void execute() {
		Vector vector = new Vector();
		for (int i = 0; i < (mapData.length / 3); i++) {
			String name = regionNames[i] + serverName;
			vector.addElement(new MenuItem(name, new RegionAction(name, mapData)));
		}

		Game.menu.open(vector, 3);
	}

	public RegionMenu(String serverName, short[] mapData) {
		this.serverName = serverName;
		this.mapData = mapData;
	}
}
