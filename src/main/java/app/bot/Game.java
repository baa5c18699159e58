/*
 * Builds a small demo world on the canvas and drives it with two threads. The world holds one hero
 * with two item slots and menu actions, two plain entities and a timed pet that follows the hero.
 * The frame thread bumps tick, calls update on a snapshot of the world's entity list every 100 ms
 * and repaints. paint draws a fresh snapshot: monsters draw themselves and every other entity is a
 * coloured box. Keys move the hero in 8-pixel steps or pick a slot, and each soft command either
 * flips a shared ThreadUtil flag or builds and runs a new menu or task.
 */
package app.bot;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * The game canvas: builds the world, hands the add-on's classes to the screen and runs the frames.
 */
public class Game extends Canvas implements CommandListener, Runnable {
	/**
	 * Static handles filled by the constructor; the tests and the frame loop reach the world, the
	 * canvas and the shared menu only through them, so they are null until one Game has been
	 * built.
	 */
	public static Screen world;
	public static Game canvas;
	public static Menu menu = new Menu();
	public static boolean paused;
	/**
	 * Frame counter, bumped once per pass of run and never reset here.
	 */
	public static int tick;

	/**
	 * The priority numbers only order these in the command menu; commandAction tells them apart by
	 * object identity, so each field must stay the one that was added.
	 */
	Command autoChatCommand = new Command("Auto Chat", Command.SCREEN, 1);
	Command chatCommand = new Command("Chat", Command.SCREEN, 2);
	Command attackCommand = new Command("Attack", Command.SCREEN, 3);
	Command regionsCommand = new Command("Regions", Command.SCREEN, 4);
	Command selectCommand = new Command("Select", Command.SCREEN, 5);
	Command refreshCommand = new Command("Refresh", Command.SCREEN, 6);
	Command panelCommand = new Command("Panel", Command.SCREEN, 7);
	Command resetCommand = new Command("Reset", Command.SCREEN, 8);

	public Game() {
		// Both statics are assigned first because the remaining steps, and the two threads started
		// at the end, read the world through them.
		canvas = this;
		world = new Screen();
		Hero hero = new Hero();
		hero.name = "Hero";
		// Starts at the canvas centre: a 240x320 canvas gives x 120, y 160.
		hero.x = (short) (getWidth() / 2);
		hero.y = (short) (getHeight() / 2);
		hero.width = hero.height = 16;
		// Slot types 0 and 2; the tests show that the options TargetMenuTask lists depend on the
		// selected slot's type.
		hero.items.addElement(slot(0));
		hero.items.addElement(slot(2));
		hero.primaryOption = new MenuItem("Focus", new FocusTask(hero));
		hero.secondaryOption = new MenuItem("Group", new GroupTask(hero));
		hero.confirmAction = new TargetMenuTask(hero);
		world.player = hero;
		// Two plain entities at (40,40) and (80,40); the attack test expects to see ids 1 and 2
		// sent.
		for (int i = 1; i <= 2; i++) {
			Entity enemy = new Entity();
			enemy.objectType = 1;
			enemy.id = i;
			enemy.x = (short) (40 * i);
			enemy.y = 40;
			world.entities.addElement(enemy);
		}
		// The pet follows the hero as its target; the tests expect it to leave the list once
		// lifeMinutes have passed since spawnTime, or at once when its target is removed.
		Monster pet = new Monster();
		pet.kind = 4;
		pet.frameCount = 2;
		pet.buildFrames();
		pet.target = hero;
		pet.lifeMinutes = 5;
		pet.spawnTime = System.currentTimeMillis();
		// Starts 20 pixels left of the hero on the same row.
		pet.x = (short) (hero.x - 20);
		pet.y = hero.y;
		// Also kept on the hero, so the tests can reach the pet without searching the list.
		hero.companion = pet;
		world.entities.addElement(pet);
		addCommand(autoChatCommand);
		addCommand(chatCommand);
		addCommand(attackCommand);
		addCommand(regionsCommand);
		addCommand(selectCommand);
		addCommand(refreshCommand);
		addCommand(panelCommand);
		addCommand(resetCommand);
		setCommandListener(this);
		// Both threads start only after the world is complete, since the frame loop reads
		// world.entities from its first pass.
		new AutoRunner().start();
		new Thread(this).start();
	}

	private static ItemSlot slot(int type) {
		ItemSlot slot = new ItemSlot();
		slot.type = type;
		return slot;
	}

	/**
	 * Integer absolute value; Integer.MIN_VALUE stays negative because its negation overflows.
	 */
	public static int abs(int i) {
		return i < 0 ? -i : i;
	}

	/**
	 * A copy of the world's list, since the pet removes itself while the frames walk it.
	 */
	private static Object[] entities() {
		// Sized from the current count so that copyInto fills the array exactly.
		Object[] entities = new Object[world.entities.size()];
		world.entities.copyInto(entities);
		return entities;
	}

	/**
	 * Never ends; each pass updates from a fresh snapshot, so an entity that removes itself during
	 * update does not shift the indexes being walked.
	 */
	public void run() {
		while (true) {
			tick++;
			Object[] entities = entities();
			for (int i = 0; i < entities.length; i++) {
				((Entity) entities[i]).update();
			}
			// repaint only queues a paint, and paint takes its own snapshot, which may differ from
			// the one just updated.
			repaint();
			// About ten passes a second, plus whatever time the updates take.
			ThreadUtil.sleep(100);
		}
	}

	protected void paint(Graphics g) {
		// Clears the whole canvas first, since nothing else erases the previous frame.
		g.setColor(0x205020);
		g.fillRect(0, 0, getWidth(), getHeight());
		Object[] entities = entities();
		for (int i = 0; i < entities.length; i++) {
			Entity entity = (Entity) entities[i];
			// Monsters draw their own frames; any other entity in the list gets a red 16x16 box.
			if (entity instanceof Monster) {
				((Monster) entity).paint(g);
			} else {
				box(g, entity, 0xc03030);
			}
		}
		// The hero is not in world.entities, so it is drawn here last, as a blue box that stays on
		// top.
		box(g, world.player, 0x3060e0);
	}

	/**
	 * The box is anchored at the entity's bottom centre: for x 120, y 160 it covers x 112 to 127
	 * and y 144 to 159.
	 */
	private static void box(Graphics g, Entity entity, int color) {
		g.setColor(color);
		g.fillRect(entity.x - 8, entity.y - 16, 16, 16);
	}

	protected void keyPressed(int key) {
		Hero hero = world.player;
		// Keys 1 and 2 pick slot 0 or 1 and record the hero's 16-pixel grid cell. For example, x
		// 120, y 160 gives column 7, row 10. The branch then returns without moving the hero.
		if (key == KEY_NUM1 || key == KEY_NUM2) {
			hero.selectedIndex = key - KEY_NUM1;
			hero.row = hero.y / 16;
			hero.column = hero.x / 16;
			hero.selecting = true;
			return;
		}
		// Each direction moves 8 pixels and sets facing to 0 for down, 1 for up, 2 for left or 3
		// for right; keys with no game action do nothing.
		switch (getGameAction(key)) {
		case DOWN:
			hero.y += 8;
			hero.facing = 0;
			break;
		case UP:
			hero.y -= 8;
			hero.facing = 1;
			break;
		case LEFT:
			hero.x -= 8;
			hero.facing = 2;
			break;
		case RIGHT:
			hero.x += 8;
			hero.facing = 3;
			break;
		}
	}

	/**
	 * Chat and attack only flip shared flags. Every other command builds a new menu or task on
	 * each press, acting on the current player, world or content.
	 */
	public void commandAction(Command c, Displayable d) {
		if (c == autoChatCommand) new AutoChatMenu().show();
		if (c == chatCommand) ThreadUtil.autoChat = !ThreadUtil.autoChat;
		if (c == attackCommand) ThreadUtil.autoAttack = !ThreadUtil.autoAttack;
		if (c == regionsCommand) new RegionMenu("Server 1", new short[] { 1, 100, 100, 2, 200, 100, 3, 100, 200 }).execute();
		if (c == selectCommand) new ToggleTask(world.player).execute();
		if (c == refreshCommand) new RefreshTask(world.player).execute();
		if (c == panelCommand) new PanelTask(world.content).execute();
		if (c == resetCommand) new ResetTask(world).execute();
	}
}
