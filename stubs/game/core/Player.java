package game.core;

import java.util.Vector;

/**
 * Stand-in for the game client's player.
 */
public class Player extends Entity {
	public String name;
	public Vector slots = new Vector();
	public int selectedSlot;
	public boolean moving;
	public RegionEntry firstItem, secondItem;
	public int savedX, savedY, currentX, currentY;
	public Task mainTask;
	public Panel pathing = new Panel();

	public String getName() {
		return name;
	}

	public static int selectedSlot(Player player) {
		return player.selectedSlot;
	}

	public static boolean isMoving(Player player) {
		return player.moving;
	}

	public static void setMoving(Player player, boolean moving) {
		player.moving = moving;
	}

	public void attack() {
		System.out.println("Player.attack");
	}

	public void pickUp() {
		System.out.println("Player.pickUp");
	}

	public void rest() {
		System.out.println("Player.rest");
	}
}
