/*
 * Starts the MIDlet once in a headless emulator and checks each job by what it prints or by the
 * session state it changes. The pet is fetched once, as the last entry of session.enemies. Before
 * each test the canvas is shown again, the player is taken from the session and the capture buffer
 * is emptied. Polling helpers wait for the display or output, because the frame thread, the
 * auto-chat thread and the display all run on their own. Tests that disturb the shared list, the
 * pet or the running flag put them back, so later tests find the session the MIDlet built.
 */
package game.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import game.core.game.GameMidlet;

/**
 * Starts the real MIDlet headless and drives each job through the objects its start built.
 */
public class GameTest {
	/**
	 * One buffer for the whole class, emptied by showCanvas before each test so printed() holds
	 * only that test's output.
	 */
	static ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Static because Game keeps the pet nowhere but the list; tests that remove it add it back
	 * with addElement, so it stays the last element.
	 */
	static Mob pet;
	Game canvas;
	Player player;

	@BeforeClass
	public static void start() throws Exception {
		// The system class loader makes the MIDlet and this test share the same classes, so
		// Game.session here is the one the MIDlet built.
		org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "game.core.game.GameMidlet"});
		// Redirected after start-up, so start-up output is not captured; autoflush makes each
		// print visible at once.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// Game's constructor adds the pet after the two enemies, so it is the last element.
		pet = (Mob) Game.session.enemies.lastElement();
	}

	@Before
	public void showCanvas() throws Exception {
		// List and form tests leave other screens shown, so the canvas is made current again and
		// awaited.
		display().setCurrent(Game.gameCanvas);
		shown(Game.class);
		canvas = Game.gameCanvas;
		player = Game.session.player;
		out.reset();
	}

	static Display display() {
		return Display.getDisplay(GameMidlet.instance);
	}

	static Displayable shown(Class type) throws Exception {
		// Up to 100 polls at 50 ms, about five seconds; the assertion fails the test if the type
		// never shows.
		for (int i = 0; i < 100 && !type.isInstance(display().getCurrent()); i++) {
			Thread.sleep(50);
		}
		assertTrue(type.isInstance(display().getCurrent()));
		return display().getCurrent();
	}

	static String printed() throws Exception {
		return out.toString("UTF-8");
	}

	static void waitPrinted(String text) throws Exception {
		// Up to 200 polls at 50 ms, about ten seconds; on failure the full captured output is the
		// message.
		for (int i = 0; i < 200 && !printed().contains(text); i++) {
			Thread.sleep(50);
		}
		assertTrue(printed(), printed().contains(text));
	}

	/**
	 * Selects the entry, sends the list's select command straight to the shared list view, and
	 * waits until the canvas is back.
	 */
	static void choose(List list, int index) throws Exception {
		list.setSelectedIndex(index, true);
		Game.listView.commandAction(List.SELECT_COMMAND, list);
		shown(Game.class);
	}

	/**
	 * Calls the canvas's own listener, as a soft-key press would.
	 */
	void run(Command command) {
		canvas.commandAction(command, canvas);
	}

	@Test
	public void autoChatTextIsStoredOnSaveOnly() throws Exception {
		run(canvas.autoChatCommand);
		Form form = (Form) shown(Form.class);
		assertEquals("Menu Auto Chat", form.getTitle());
		assertEquals("--HS Vip--", ((TextField) form.get(0)).getString());

		// Save splits on the two-character marker /n rather than a newline, so a/nb becomes the
		// lines a and b.
		AutoChatMenu menu = new AutoChatMenu();
		menu.textField.setString("a/nb");
		menu.commandAction(menu.saveCommand, menu.menu);
		shown(Game.class);
		assertArrayEquals(new String[] {"a", "b"}, AutoChatMenu.autoChatLines);

		// After cancel and cinitclone the stored text is still a/nb, so cancel must not have kept
		// c.
		menu = new AutoChatMenu();
		menu.textField.setString("c");
		menu.commandAction(menu.cancelCommand, menu.menu);
		AutoChatMenu.cinitclone();
		assertEquals("a/nb", AutoChatMenu.autoChatText);
	}

	@Test
	public void autoChatSendsLinesInTurnUntilOff() throws Exception {
		// Three lines, with chat on and then off. Each of b and c must be popped up with 100 and
		// then sent, in that order. After 3.5 s with no new output, the loop must have stopped.
		AutoChatMenu.autoChatLines = AutoChatMenu.splitLines("a/nb/nc", "/n");
		run(canvas.chatCommand);
		waitPrinted("ChatSender.send a");
		run(canvas.chatCommand);
		assertTrue(printed().indexOf("MessagePopup.show b 100\nChatSender.send b\nMessagePopup.show c 100\nChatSender.send c\n") >= 0);
		int length = printed().length();
		Thread.sleep(3500);
		assertEquals(length, printed().length());
	}

	@Test
	public void autoAttackHitsEnemiesOnly() throws Exception {
		// Commands go to enemies 2 and 1 but never to id 0, the pet, whose id is never set.
		run(canvas.attackCommand);
		waitPrinted("ChatSender.sendCommand 2 0");
		run(canvas.attackCommand);
		assertTrue(printed().contains("ChatSender.sendCommand 1 0"));
		assertFalse(printed().contains("ChatSender.sendCommand 0"));
	}

	@Test
	public void attackErrorTurnsAttackOff() throws Exception {
		// Every elementAt on this list throws. attackMonsters must catch it, clear attackEnabled
		// and pop up an error message. The real list is restored before asserting.
		Vector enemies = Game.session.enemies;
		Game.session.enemies = new Vector() {
			public synchronized Object elementAt(int i) {
				throw new ArrayIndexOutOfBoundsException(i);
			}
		};
		Game.session.enemies.addElement(new Entity());
		Scheduler.attackEnabled = true;
		new AutoChatThread().attackMonsters();
		Game.session.enemies = enemies;
		assertFalse(Scheduler.attackEnabled);
		assertTrue(printed().contains("MessagePopup.show Có lỗi xảy ra! 70"));
	}

	@Test
	public void checkTargetRunsUnlessSpecial() throws Exception {
		// Mode 1 with an ordinary name sets running. The mixed-case special name, the other
		// special name and mode 0 must each leave it false.
		BotMode.mode = 1;
		new AutoChatThread().checkTarget();
		assertTrue(Game.session.running);
		Game.session.running = false;
		player.name = "ngọc CẤP 6";
		new AutoChatThread().checkTarget();
		player.name = "Boss Gấu xám";
		new AutoChatThread().checkTarget();
		player.name = "Player";
		BotMode.mode = 0;
		new AutoChatThread().checkTarget();
		assertFalse(Game.session.running);
	}

	@Test
	public void petFollowsPlayer() throws Exception {
		// Ten right presses move the player 80 pixels. The pet should end at player.x minus half
		// the width minus 10, on the same row and facing 3. For example, 200 - 8 - 10 = 182.
		for (int i = 0; i < 10; i++) {
			canvas.keyPressed(canvas.getKeyCode(Canvas.RIGHT));
		}
		assertEquals(3, player.facing);
		int besideX = player.x - player.width / 2 - 10;
		for (int i = 0; i < 100 && pet.x != besideX; i++) {
			Thread.sleep(50);
		}
		assertEquals(besideX, pet.x);
		assertEquals(player.y, pet.y);
		assertEquals(3, pet.direction);
	}

	@Test
	public void petRendersSpriteAndShadow() throws Exception {
		// Filled in the default black, so white four pixels above the pet's anchor means the pet
		// drew there.
		Image image = Image.createImage(canvas.getWidth(), canvas.getHeight() + 100);
		image.getGraphics().fillRect(0, 0, image.getWidth(), image.getHeight());
		pet.render(image.getGraphics());
		int[] pixel = new int[1];
		image.getRGB(pixel, 0, 1, pet.x, pet.y - 4, 1, 1);
		assertEquals(0xffffffff, pixel[0]);
		assertEquals(24, pet.frameHeight);
	}

	@Test
	public void petFadesOutAfterItsLifetime() throws Exception {
		// Moving spawnTime back five minutes matches lifetime 5, so the next updates find it
		// expired. The pet is reset and re-added for the remaining tests.
		pet.spawnTime -= 5 * 60000;
		for (int i = 0; i < 100 && Game.session.enemies.contains(pet); i++) {
			Thread.sleep(50);
		}
		assertFalse(Game.session.enemies.contains(pet));
		assertTrue(printed().contains("Effects.spawn"));
		pet.state = 0;
		pet.spawnTime = System.currentTimeMillis();
		Game.session.enemies.addElement(pet);
	}

	@Test
	public void petLeavesAtOnceWithItsTarget() throws Exception {
		// A removed target makes the pet leave within about five frames, without the fade effect.
		player.removed = true;
		Thread.sleep(500);
		player.removed = false;
		assertFalse(Game.session.enemies.contains(pet));
		assertFalse(printed().contains("Effects.spawn"));
		Game.session.enemies.addElement(pet);
	}

	@Test
	public void regionsListDirectionsAndRunTheChosen() throws Exception {
		// The list holds the given name plus two prefixed variants; choosing the last one executes
		// that region.
		run(canvas.regionsCommand);
		List list = (List) shown(List.class);
		assertEquals(3, list.size());
		assertEquals("Server 1", list.getString(0));
		assertEquals("Đông Server 1", list.getString(1));
		assertEquals("Tây Server 1", list.getString(2));
		choose(list, 2);
		assertTrue(printed().contains("RegionData.execute Tây Server 1"));
	}

	@Test
	public void itemsFollowTheSelectedSlotType() throws Exception {
		// Slot 1 (type 2) yields one entry; type 5 yields none; an empty slot list shows no list
		// and the canvas stays current.
		player.selectedSlot = 1;
		new TargetListTask(player).execute();
		List list = (List) shown(List.class);
		assertEquals(1, list.size());
		choose(list, 0);
		assertTrue(printed().contains("Player.pickUp"));

		((Slot) player.slots.elementAt(1)).type = 5;
		new TargetListTask(player).execute();
		((Slot) player.slots.elementAt(1)).type = 2;
		assertEquals(0, ((List) shown(List.class)).size());

		showCanvas();
		Vector slots = player.slots;
		player.slots = new Vector();
		new TargetListTask(player).execute();
		player.slots = slots;
		Thread.sleep(300);
		assertSame(canvas, display().getCurrent());
	}

	@Test
	public void selectRunsMainTaskElseStopsPathing() throws Exception {
		// Key 1 starts moving. While paused, select only stops the panel and leaves moving on.
		canvas.keyPressed(Canvas.KEY_NUM1);
		Game.paused = true;
		run(canvas.selectCommand);
		Game.paused = false;
		assertTrue(printed().contains("Panel.stop"));
		assertTrue(player.moving);

		// With the saved position cleared to -1, select stores the current position, stops moving
		// and opens a list whose first entry attacks.
		player.savedX = player.savedY = -1;
		run(canvas.selectCommand);
		assertFalse(player.moving);
		assertEquals(player.currentX, player.savedX);
		assertEquals(player.currentY, player.savedY);
		choose((List) shown(List.class), 0);
		assertTrue(printed().contains("Player.attack"));
	}

	@Test
	public void resetClearsWorldResetsAndStops() throws Exception {
		// Reset must print exactly clear then reset and leave running false, even when it started
		// true.
		Game.session.running = true;
		run(canvas.resetCommand);
		assertEquals("Panel.clear\nSession.reset\n", printed());
		assertFalse(Game.session.running);
	}

	@Test
	public void panelShowsAndRestRestsThePlayer() throws Exception {
		// Panel and rest each print exactly one line, in order.
		run(canvas.panelCommand);
		run(canvas.restCommand);
		assertEquals("Panel.show\nPlayer.rest\n", printed());
	}
}
