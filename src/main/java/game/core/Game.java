/*
 * Sets up a demo session on the canvas and runs it on two threads. The session holds one player
 * with two slots and two region entries, two plain entities and a timed pet. The frame thread
 * counts frames, updates a copy of session.enemies every 100 ms and repaints; paint draws another
 * copy, letting mobs render themselves and drawing everything else as boxes. Keys move the player
 * or choose a slot. The soft commands flip Scheduler flags or run a freshly built list or task
 * against the session's player or world.
 */
package game.core;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * The game canvas: builds the session, hands the add-on's classes to it and runs the frames.
 */
public class Game extends Canvas implements CommandListener, Runnable {
	/**
	 * Static handles filled by the constructor; the tests and the frame loop reach the session,
	 * the canvas and the shared list view only through them.
	 */
	public static Session session;
	public static Game gameCanvas;
	public static ListView listView = new ListView();
	public static boolean paused;
	/**
	 * Counts passes of run; it is never reset here.
	 */
	public static int frameCount;

	/**
	 * commandAction compares against these fields by identity; the priorities only order them in
	 * the command menu.
	 */
	Command autoChatCommand = new Command("Auto Chat", Command.SCREEN, 1);
	Command chatCommand = new Command("Chat", Command.SCREEN, 2);
	Command attackCommand = new Command("Attack", Command.SCREEN, 3);
	Command regionsCommand = new Command("Regions", Command.SCREEN, 4);
	Command selectCommand = new Command("Select", Command.SCREEN, 5);
	Command restCommand = new Command("Rest", Command.SCREEN, 6);
	Command panelCommand = new Command("Panel", Command.SCREEN, 7);
	Command resetCommand = new Command("Reset", Command.SCREEN, 8);

	public Game() {
		// Assigned before anything else, since the threads started at the end read the session
		// through these statics.
		gameCanvas = this;
		session = new Session();
		Player player = new Player();
		player.name = "Player";
		// Canvas centre, for example 120 by 160 on a 240x320 canvas.
		player.x = (short) (getWidth() / 2);
		player.y = (short) (getHeight() / 2);
		player.width = player.height = 16;
		// Slots of type 0 and 2; the tests show that the entries TargetListTask offers depend on
		// the selected slot's type.
		player.slots.addElement(slot(0));
		player.slots.addElement(slot(2));
		player.firstItem = new RegionEntry("Attack", new PlayerAttackTask(player));
		player.secondItem = new RegionEntry("Pick up", new PlayerPickUpTask(player));
		player.mainTask = new TargetListTask(player);
		session.player = player;
		// Two plain entities at (40,40) and (80,40), with ids 1 and 2; the attack test expects
		// commands for exactly these ids.
		for (int i = 1; i <= 2; i++) {
			Entity enemy = new Entity();
			enemy.status = 1;
			enemy.id = i;
			enemy.x = (short) (40 * i);
			enemy.y = 40;
			session.enemies.addElement(enemy);
		}
		// The pet follows the player as its target; the tests expect it to leave once lifetime
		// minutes pass after spawnTime, or at once when the player is removed.
		Mob pet = new Mob();
		pet.kind = 4;
		pet.frameCount = 2;
		pet.buildFrames();
		pet.target = player;
		pet.lifetime = 5;
		pet.spawnTime = System.currentTimeMillis();
		pet.x = (short) (player.x - 20);
		pet.y = player.y;
		// Added last, and kept nowhere else, so the tests find it as the list's last element.
		session.enemies.addElement(pet);
		addCommand(autoChatCommand);
		addCommand(chatCommand);
		addCommand(attackCommand);
		addCommand(regionsCommand);
		addCommand(selectCommand);
		addCommand(restCommand);
		addCommand(panelCommand);
		addCommand(resetCommand);
		setCommandListener(this);
		// Both threads start only when the session is fully built.
		new AutoChatThread().start();
		new Thread(this).start();
	}

	private static Slot slot(int type) {
		Slot slot = new Slot();
		slot.type = type;
		return slot;
	}

	/**
	 * Absolute value; Integer.MIN_VALUE stays negative because negating it overflows.
	 */
	public static int abs(int i) {
		return i < 0 ? -i : i;
	}

	/**
	 * A copy of the session's list, since the pet removes itself while the frames walk it.
	 */
	private static Object[] entities() {
		// The array is sized from the current count so that copyInto fills it exactly.
		Object[] entities = new Object[session.enemies.size()];
		session.enemies.copyInto(entities);
		return entities;
	}

	/**
	 * Endless loop; updating a snapshot lets an entity remove itself from session.enemies without
	 * skipping or repeating others in this pass.
	 */
	public void run() {
		while (true) {
			frameCount++;
			Object[] entities = entities();
			for (int i = 0; i < entities.length; i++) {
				((Entity) entities[i]).update();
			}
			// repaint only queues a paint; paint takes its own copy of the list.
			repaint();
			// Roughly ten frames a second, plus update time.
			Scheduler.sleep(100);
		}
	}

	protected void paint(Graphics g) {
		// Clears the canvas so nothing from the previous frame remains.
		g.setColor(0x205020);
		g.fillRect(0, 0, getWidth(), getHeight());
		Object[] entities = entities();
		for (int i = 0; i < entities.length; i++) {
			Entity entity = (Entity) entities[i];
			// Mobs draw their own sprite; any other entity is a red box.
			if (entity instanceof Mob) {
				((Mob) entity).render(g);
			} else {
				box(g, entity, 0xc03030);
			}
		}
		// The player is not in session.enemies, so it is drawn here, last and on top, in blue.
		box(g, session.player, 0x3060e0);
	}

	/**
	 * A 16x16 box with its bottom centre on the entity: x 120, y 160 fills 112 to 127 across and
	 * 144 to 159 down.
	 */
	private static void box(Graphics g, Entity entity, int color) {
		g.setColor(color);
		g.fillRect(entity.x - 8, entity.y - 16, 16, 16);
	}

	protected void keyPressed(int key) {
		Player player = session.player;
		// Keys 1 and 2 select slot 0 or 1, copy the player's position into currentX and currentY,
		// set moving and return without stepping.
		if (key == KEY_NUM1 || key == KEY_NUM2) {
			player.selectedSlot = key - KEY_NUM1;
			player.currentX = player.x;
			player.currentY = player.y;
			player.moving = true;
			return;
		}
		// Each direction steps 8 pixels and sets facing: 0 down, 1 up, 2 left, 3 right; keys with
		// no game action are ignored.
		switch (getGameAction(key)) {
		case DOWN:
			player.y += 8;
			player.facing = 0;
			break;
		case UP:
			player.y -= 8;
			player.facing = 1;
			break;
		case LEFT:
			player.x -= 8;
			player.facing = 2;
			break;
		case RIGHT:
			player.x += 8;
			player.facing = 3;
			break;
		}
	}

	/**
	 * The chat and attack commands only toggle Scheduler flags; each other command builds a new
	 * list or task on every press.
	 */
	public void commandAction(Command c, Displayable d) {
		if (c == autoChatCommand) new AutoChatMenu().show();
		if (c == chatCommand) Scheduler.chatEnabled = !Scheduler.chatEnabled;
		if (c == attackCommand) Scheduler.attackEnabled = !Scheduler.attackEnabled;
		if (c == regionsCommand) new RegionList("Server 1", new short[] {1, 100, 100, 2, 200, 100, 3, 100, 200}).execute();
		if (c == selectCommand) new MoveTask(session.player).execute();
		if (c == restCommand) new PlayerRestTask(session.player).execute();
		if (c == panelCommand) new PanelTask(session.world).execute();
		if (c == resetCommand) new SessionResetTask(session).execute();
	}
}
