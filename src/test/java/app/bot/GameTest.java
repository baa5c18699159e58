/*
 * Starts the MIDlet once in a headless emulator and captures everything printed to check what each
 * job did. Before each test the canvas is shown again, the hero and pet are taken from the statics
 * Game filled, and the buffer is cleared. The tests then drive commands, keys and menus the way a
 * user would. Polling helpers wait for the display or the output to change, because the frame
 * thread, the auto thread and the display all work asynchronously. Tests that change shared state,
 * such as the entity list, the pet or the world's active flag, put it back so later tests see the
 * world the MIDlet built.
 */
package app.bot;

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

import app.bot.game.GameMidlet;

/**
 * Starts the real MIDlet headless and drives each job through the objects its start built.
 */
public class GameTest {
	/**
	 * One buffer for the whole class; each test clears it in showCanvas, so printed() holds only
	 * that test's output.
	 */
	static ByteArrayOutputStream out = new ByteArrayOutputStream();
	Game canvas;
	Hero hero;
	Monster pet;

	@BeforeClass
	public static void start() throws Exception {
		// The system class loader makes the MIDlet use the same classes as this test, so Game's
		// statics here are the ones the MIDlet filled.
		org.microemu.app.Headless.main(new String[] { "--appclassloader", "system", "app.bot.game.GameMidlet" });
		// Redirected only after start-up, so start-up output is not captured; autoflush makes each
		// print reach the buffer at once.
		System.setOut(new PrintStream(out, true, "UTF-8"));
	}

	@Before
	public void showCanvas() throws Exception {
		// Menu tests leave a list or form on screen, so every test first puts the canvas back and
		// waits until it is current.
		display().setCurrent(Game.canvas);
		shown(Game.class);
		canvas = Game.canvas;
		hero = Game.world.player;
		// Reached through the hero's companion, which Game's constructor sets.
		pet = (Monster) hero.companion;
		out.reset();
	}

	static Display display() {
		return Display.getDisplay(GameMidlet.instance);
	}

	static Displayable shown(Class type) throws Exception {
		// Polls up to 100 times at 50 ms, about five seconds, because display changes are not
		// immediate; the assertion then fails the test if the type never appears.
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
		// Up to 200 polls at 50 ms, about ten seconds; on failure the whole captured output is the
		// message.
		for (int i = 0; i < 200 && !printed().contains(text); i++) {
			Thread.sleep(50);
		}
		assertTrue(printed(), printed().contains(text));
	}

	/**
	 * Selects the entry, passes the list's select command straight to the shared menu listener,
	 * and waits for the canvas to return.
	 */
	static void choose(List list, int index) throws Exception {
		list.setSelectedIndex(index, true);
		Game.menu.commandAction(List.SELECT_COMMAND, list);
		shown(Game.class);
	}

	/**
	 * Invokes the canvas's own listener, as a soft-key press would.
	 */
	void run(Command command) {
		canvas.commandAction(command, canvas);
	}

	@Test
	public void autoChatTextIsStoredOnSaveOnly() throws Exception {
		run(canvas.autoChatCommand);
		Form form = (Form) shown(Form.class);
		assertEquals("Menu Auto Chat", form.getTitle());
		assertEquals("--Auto Chat--", ((TextField) form.get(0)).getString());

		// The text is split on the two-character marker /n, not on a newline, so a/nb is stored as
		// the two lines a and b.
		AutoChatMenu menu = new AutoChatMenu();
		menu.textField.setString("a/nb");
		menu.commandAction(menu.saveCommand, menu.form);
		shown(Game.class);
		assertArrayEquals(new String[] { "a", "b" }, AutoChatMenu.lines);

		// After cancel and cinitclone the stored text is still the saved a/nb, so cancel must not
		// have written c.
		menu = new AutoChatMenu();
		menu.textField.setString("c");
		menu.commandAction(menu.cancelCommand, menu.form);
		AutoChatMenu.cinitclone();
		assertEquals("a/nb", AutoChatMenu.autoChatText);
	}

	@Test
	public void autoChatSendsLinesInTurnUntilOff() throws Exception {
		// Three lines, with chat switched on and then off. The expected output shows b, then c,
		// each shown in a bubble with 100 and then sent. After 3.5 s without new output, the loop
		// must have stopped.
		AutoChatMenu.lines = AutoChatMenu.split("a/nb/nc", "/n");
		run(canvas.chatCommand);
		waitPrinted("NetSender.sendChat a");
		run(canvas.chatCommand);
		assertTrue(printed().indexOf("ChatBubble.show b 100\nNetSender.sendChat b\nChatBubble.show c 100\nNetSender.sendChat c\n") >= 0);
		int length = printed().length();
		Thread.sleep(3500);
		assertEquals(length, printed().length());
	}

	@Test
	public void autoAttackHitsEnemiesOnly() throws Exception {
		// Enemies 2 and 1 are attacked, but nothing is sent for id 0, the pet, whose id is never
		// set.
		run(canvas.attackCommand);
		waitPrinted("NetSender.sendAttack 2 0");
		run(canvas.attackCommand);
		assertTrue(printed().contains("NetSender.sendAttack 1 0"));
		assertFalse(printed().contains("NetSender.sendAttack 0"));
	}

	@Test
	public void attackErrorTurnsAttackOff() throws Exception {
		// Every elementAt on this list throws. attackNearby must catch the error, clear autoAttack
		// and show an error bubble. The real list is restored before the assertions.
		Vector entities = Game.world.entities;
		Game.world.entities = new Vector() {
			public synchronized Object elementAt(int i) {
				throw new ArrayIndexOutOfBoundsException(i);
			}
		};
		Game.world.entities.addElement(new Entity());
		ThreadUtil.autoAttack = true;
		new AutoRunner().attackNearby();
		Game.world.entities = entities;
		assertFalse(ThreadUtil.autoAttack);
		assertTrue(printed().contains("ChatBubble.show Có lỗi xảy ra! 70"));
	}

	@Test
	public void checkTargetChangesFocusUnlessProtected() throws Exception {
		// In mode 1 an ordinary name changes focus; the two special names, and mode 0, must not.
		Mode.current = 1;
		new AutoRunner().checkTarget();
		assertTrue(printed().contains("Screen.changeFocus true"));
		out.reset();
		hero.name = "Ngọc Cấp 6";
		new AutoRunner().checkTarget();
		hero.name = "Boss Gấu xám";
		new AutoRunner().checkTarget();
		hero.name = "Hero";
		Mode.current = 0;
		new AutoRunner().checkTarget();
		assertFalse(printed().contains("changeFocus"));
	}

	@Test
	public void petFollowsPlayer() throws Exception {
		// Ten right presses move the hero 80 pixels. The pet should settle at hero.x minus half
		// the width minus 10, on the same row and facing 3. For example, a hero at 200 gives 200 -
		// 8 - 10 = 182.
		for (int i = 0; i < 10; i++) {
			canvas.keyPressed(canvas.getKeyCode(Canvas.RIGHT));
		}
		assertEquals(3, hero.facing);
		int besideX = hero.x - hero.width / 2 - 10;
		for (int i = 0; i < 100 && pet.x != besideX; i++) {
			Thread.sleep(50);
		}
		assertEquals(besideX, pet.x);
		assertEquals(hero.y, pet.y);
		assertEquals(3, pet.direction);
	}

	@Test
	public void petDrawsSpriteAndShadow() throws Exception {
		// The image is filled in the graphics default black, so reading white four pixels above
		// the pet's anchor shows the pet painted there.
		Image image = Image.createImage(canvas.getWidth(), canvas.getHeight() + 100);
		image.getGraphics().fillRect(0, 0, image.getWidth(), image.getHeight());
		pet.paint(image.getGraphics());
		int[] pixel = new int[1];
		image.getRGB(pixel, 0, 1, pet.x, pet.y - 4, 1, 1);
		assertEquals(0xffffffff, pixel[0]);
		assertEquals(24, pet.frameHeight);
	}

	@Test
	public void petFadesOutAfterItsLifetime() throws Exception {
		// Shifting spawnTime back five minutes matches lifeMinutes 5, so the next updates find the
		// life spent. The pet is reset and re-added afterwards because later tests use it.
		pet.spawnTime -= 5 * 60000;
		for (int i = 0; i < 100 && Game.world.entities.contains(pet); i++) {
			Thread.sleep(50);
		}
		assertFalse(Game.world.entities.contains(pet));
		assertTrue(printed().contains("Effects.spawn"));
		pet.state = 0;
		pet.spawnTime = System.currentTimeMillis();
		Game.world.entities.addElement(pet);
	}

	@Test
	public void petLeavesAtOnceWithItsTarget() throws Exception {
		// A removed target makes the pet leave within about five frames and without the fade
		// effect.
		hero.removed = true;
		Thread.sleep(500);
		hero.removed = false;
		assertFalse(Game.world.entities.contains(pet));
		assertFalse(printed().contains("Effects.spawn"));
		Game.world.entities.addElement(pet);
	}

	@Test
	public void regionsListDirectionsAndRunTheChosen() throws Exception {
		// The list holds the given name plus two prefixed variants; choosing the last one runs
		// that region.
		run(canvas.regionsCommand);
		List list = (List) shown(List.class);
		assertEquals(3, list.size());
		assertEquals("Server 1", list.getString(0));
		assertEquals("Đông Server 1", list.getString(1));
		assertEquals("Tây Server 1", list.getString(2));
		choose(list, 2);
		assertTrue(printed().contains("RegionAction.execute Tây Server 1"));
	}

	@Test
	public void optionsFollowTheSelectedSlotType() throws Exception {
		// With slot 1 (type 2) there is one option; type 5 gives none; with an empty slot list no
		// menu appears and the canvas stays shown.
		hero.selectedIndex = 1;
		new TargetMenuTask(hero).execute();
		List list = (List) shown(List.class);
		assertEquals(1, list.size());
		choose(list, 0);
		assertTrue(printed().contains("Hero.showGroup"));

		((ItemSlot) hero.items.elementAt(1)).type = 5;
		new TargetMenuTask(hero).execute();
		((ItemSlot) hero.items.elementAt(1)).type = 2;
		assertEquals(0, ((List) shown(List.class)).size());

		showCanvas();
		Vector items = hero.items;
		hero.items = new Vector();
		new TargetMenuTask(hero).execute();
		hero.items = items;
		Thread.sleep(300);
		assertSame(canvas, display().getCurrent());
	}

	@Test
	public void selectConfirmsTheChosenSlotElseCloses() throws Exception {
		// Key 1 starts selecting. While paused, select only closes the panel and leaves selecting
		// on.
		canvas.keyPressed(Canvas.KEY_NUM1);
		Game.paused = true;
		run(canvas.selectCommand);
		Game.paused = false;
		assertTrue(printed().contains("Panel.close"));
		assertTrue(hero.selecting);

		// With the last cell cleared to -1, select stores the current cell, ends selecting and
		// opens a list whose first entry focuses.
		hero.lastRow = hero.lastColumn = -1;
		run(canvas.selectCommand);
		assertFalse(hero.selecting);
		assertEquals(hero.row, hero.lastRow);
		assertEquals(hero.column, hero.lastColumn);
		choose((List) shown(List.class), 0);
		assertTrue(printed().contains("Hero.focus"));
	}

	@Test
	public void resetClosesContentRefreshesAndDeactivates() throws Exception {
		// Reset must print exactly close then refresh and clear active; active is set back for
		// later tests.
		run(canvas.resetCommand);
		assertEquals("Panel.close\nScreen.refresh\n", printed());
		assertFalse(Game.world.active);
		Game.world.active = true;
	}

	@Test
	public void panelOpensAndRefreshRefreshesThePlayer() throws Exception {
		run(canvas.panelCommand);
		run(canvas.refreshCommand);
		assertEquals("Panel.open\nHero.refresh\n", printed());
	}
}
