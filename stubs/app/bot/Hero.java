package app.bot;

import java.util.Vector;

/**
 * Stand-in for the game client's player.
 */
public class Hero extends Entity {
	public String name;
	public Entity companion;
	public Vector items = new Vector();
	public int selectedIndex;
	public boolean selecting;
	public MenuItem primaryOption, secondaryOption;
	public int row, column, lastRow, lastColumn;
	public Task confirmAction;
	public Panel parent = new Panel();

	public String getFocusName() {
		return name;
	}

	public static int getSelectedIndex(Hero hero) {
		return hero.selectedIndex;
	}

	public static boolean isSelecting(Hero hero) {
		return hero.selecting;
	}

	public static void setSelecting(Hero hero, boolean selecting) {
		hero.selecting = selecting;
	}

	public void focus() {
		System.out.println("Hero.focus");
	}

	public void showGroup() {
		System.out.println("Hero.showGroup");
	}

	public void refresh() {
		System.out.println("Hero.refresh");
	}
}
