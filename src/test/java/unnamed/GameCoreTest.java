/*
 * Boots the real MIDlet once in a headless MicroEmulator, then checks each canvas command by
 * reading the lines the stub classes print to System.out. start() runs first and captures stdout
 * into a shared buffer; showCanvas() runs before every test to put the game canvas back on screen
 * and empty that buffer, so each test sees only its own output. Several tests change shared world
 * state (targets, hero fields, static flags) and set it back before they end, so later tests start
 * from the same state.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.GameMidlet;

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

/**
 * Starts the real MIDlet headless and drives each job through the objects its start built.
 */
public class GameCoreTest
{
    /**
     * Everything printed after start() lands here; printed() decodes it as UTF-8 to match the
     * PrintStream's encoding.
     */
    static ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Taken once, in start(), from the MIDlet's world; the pet tests put it back into targets
     * after they remove it.
     */
    static Monster pet;
    GameCore canvas;
    Hero hero;

    @BeforeClass
    public static void start() throws Exception
    {
        // The tests read the MIDlet's own static fields (GameCore.screen, GameMidlet.instance), so
        // the emulator is asked to load the MIDlet with the system class loader.
        org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "game.GameMidlet"});
        // Redirected only after boot, so startup output is not captured. Autoflush makes each
        // println reach the buffer at once, which the polling helpers rely on.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        // Assumes the start left the pet as the last target.
        pet = (Monster) GameCore.screen.targets.lastElement();
    }

    @Before
    public void showCanvas() throws Exception
    {
        // The earlier test may have left a Form or List on screen.
        display().setCurrent(GameCore.gameCanvas);
        shown(GameCore.class);
        canvas = GameCore.gameCanvas;
        hero = GameCore.screen.player;
        // Reset last, so output from switching screens does not count; several tests compare the
        // whole buffer exactly.
        out.reset();
    }

    static Display display()
    {
        return Display.getDisplay(GameMidlet.instance);
    }

    static Displayable shown(Class type) throws Exception
    {
        // setCurrent takes effect later, so this polls up to 100 times at 50 ms, about 5 s, before
        // failing.
        for (int i = 0; i < 100 && !type.isInstance(display().getCurrent()); i++)
        {
            Thread.sleep(50);
        }
        assertTrue(type.isInstance(display().getCurrent()));
        return display().getCurrent();
    }

    static String printed() throws Exception
    {
        return out.toString("UTF-8");
    }

    static void waitPrinted(String text) throws Exception
    {
        // Up to 200 polls of 50 ms, about 10 s; a failure reports the whole output.
        for (int i = 0; i < 200 && !printed().contains(text); i++)
        {
            Thread.sleep(50);
        }
        assertTrue(printed(), printed().contains(text));
    }

    static void choose(List list, int index) throws Exception
    {
        list.setSelectedIndex(index, true);
        // Delivers the selection as the emulator would; the panel switches back to the canvas and
        // then performs the chosen item's action.
        GameCore.menuPanel.commandAction(List.SELECT_COMMAND, list);
        shown(GameCore.class);
    }

    void run(Command command)
    {
        // Acts as a soft key press on the canvas itself.
        canvas.commandAction(command, canvas);
    }

    @Test
    public void autoChatTextIsStoredOnSaveOnly() throws Exception
    {
        run(canvas.autoChatCommand);
        Form form = (Form) shown(Form.class);
        assertEquals("Menu Auto Chat", form.getTitle());
        assertEquals("--HS Vip--", ((TextField) form.get(0)).getString());

        AutoChatMenu menu = new AutoChatMenu();
        menu.messageField.setString("a/nb");
        // Saving splits the text on "/n", so "a/nb" becomes the two lines "a" and "b".
        menu.commandAction(menu.saveCommand, menu.form);
        shown(GameCore.class);
        assertArrayEquals(new String[] {"a", "b"}, AutoChatMenu.chatLines);

        menu = new AutoChatMenu();
        menu.messageField.setString("c");
        menu.commandAction(menu.cancelCommand, menu.form);
        // After cancel and cinitclone the stored text is still "a/nb", which shows cancel did not
        // store "c".
        AutoChatMenu.cinitclone();
        assertEquals("a/nb", AutoChatMenu.autoChatText);
    }

    @Test
    public void autoChatSendsLinesInTurnUntilOff() throws Exception
    {
        AutoChatMenu.chatLines = AutoChatMenu.splitLines("a/nb/nc", "/n");
        // The first command turns auto chat on; the second turns it off.
        run(canvas.chatCommand);
        waitPrinted("Connection.sendChat a");
        run(canvas.chatCommand);
        // Checked right after the second command, so lines b and c must already have gone out,
        // each shown for 100 before it is sent.
        assertTrue(printed().indexOf("ChatDisplay.showMessage b 100\nConnection.sendChat b\n"
                + "ChatDisplay.showMessage c 100\nConnection.sendChat c\n") >= 0);
        int length = printed().length();
        // If nothing more is printed in 3.5 s, the chat loop has stopped.
        Thread.sleep(3500);
        assertEquals(length, printed().length());
    }

    @Test
    public void autoAttackHitsTargetsOnly() throws Exception
    {
        run(canvas.attackCommand);
        waitPrinted("Connection.sendAttack 2 0");
        run(canvas.attackCommand);
        assertTrue(printed().contains("Connection.sendAttack 1 0"));
        // No attack is ever sent for id 0.
        assertFalse(printed().contains("Connection.sendAttack 0"));
    }

    @Test
    public void attackErrorTurnsAttackOff() throws Exception
    {
        Vector targets = GameCore.screen.targets;
        // elementAt always throws here, so the attack pass hits an error on its first target.
        GameCore.screen.targets = new Vector()
        {
            public synchronized Object elementAt(int i)
            {
                throw new ArrayIndexOutOfBoundsException(i);
            }
        };
        // Makes size 1, so the loop reaches elementAt.
        GameCore.screen.targets.addElement(new Entity());
        ThreadUtil.attackEnabled = true;
        // Runs synchronously on the test thread.
        new AutoChatThread().attackFlagged();
        // Restored before the asserts, so a failing assert does not leave the broken Vector
        // behind.
        GameCore.screen.targets = targets;
        assertFalse(ThreadUtil.attackEnabled);
        assertTrue(printed().contains("ChatDisplay.showMessage Có lỗi xảy ra! 70"));
    }

    @Test
    public void checkTargetChatFightsUnlessBoss() throws Exception
    {
        ModeHolder.mode = 1;
        new AutoChatThread().checkTargetChat();
        assertTrue(printed().contains("GameScreen.setAutoFight true"));
        out.reset();
        // With these two names, or with mode 0, no setAutoFight line may appear.
        hero.name = "Ngọc Cấp 6";
        new AutoChatThread().checkTargetChat();
        hero.name = "Boss Gấu xám";
        new AutoChatThread().checkTargetChat();
        hero.name = "Hero";
        ModeHolder.mode = 0;
        new AutoChatThread().checkTargetChat();
        assertFalse(printed().contains("setAutoFight"));
    }

    @Test
    public void petFollowsPlayer() throws Exception
    {
        // Puts the pet 60 px left of the hero. The next line guards against the short cast
        // wrapping.
        pet.setPosition((short) (hero.posX - 60), hero.posY);
        assertTrue(pet.posX <= hero.posX - 50);
        for (int i = 0; i < 10; i++)
        {
            canvas.keyPressed(canvas.getKeyCode(Canvas.RIGHT));
        }
        assertEquals(3, hero.facing);
        // The pet should settle 10 px left of the hero's left edge; with posX 100 and width 20
        // that is 100 - 10 - 10 = 80.
        int besideX = hero.posX - hero.width / 2 - 10;
        // The pet moves on its own thread, so this polls for up to about 5 s.
        for (int i = 0; i < 100 && pet.posX != besideX; i++)
        {
            Thread.sleep(50);
        }
        assertEquals(besideX, pet.posX);
        assertEquals(hero.posY, pet.posY);
        assertEquals(3, pet.direction);
    }

    @Test
    public void petPaintsSpriteAndShadow() throws Exception
    {
        Image image = Image.createImage(canvas.getWidth(), canvas.getHeight() + 100);
        // A new Graphics draws in black by default in MIDP, so a white pixel 4 px above the pet's
        // feet can only come from the pet's painting.
        image.getGraphics().fillRect(0, 0, image.getWidth(), image.getHeight());
        pet.paint(image.getGraphics());
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, pet.posX, pet.posY - 4, 1, 1);
        assertEquals(0xffffffff, pixel[0]);
        assertEquals(24, pet.frameHeight);
    }

    @Test
    public void petFadesOutAfterItsLifetime() throws Exception
    {
        // Moving spawnTime back 5 minutes makes the pet's lifetime run out.
        pet.spawnTime -= 5 * 60000;
        for (int i = 0; i < 100 && GameCore.screen.targets.contains(pet); i++)
        {
            Thread.sleep(50);
        }
        assertFalse(GameCore.screen.targets.contains(pet));
        assertTrue(printed().contains("EffectPainter.spawnEffect"));
        // Resets state and spawnTime and adds the pet back, so later tests find it alive.
        pet.state = 0;
        pet.spawnTime = System.currentTimeMillis();
        GameCore.screen.targets.addElement(pet);
    }

    @Test
    public void petLeavesAtOnceWhenItsTargetDies() throws Exception
    {
        hero.dead = true;
        // Gives the pet's thread time to see the dead hero.
        Thread.sleep(500);
        hero.dead = false;
        assertFalse(GameCore.screen.targets.contains(pet));
        // No effect is printed when the pet leaves this way, unlike when it fades out.
        assertFalse(printed().contains("EffectPainter.spawnEffect"));
        GameCore.screen.targets.addElement(pet);
    }

    @Test
    public void regionsListDirectionsAndRunTheChosen() throws Exception
    {
        run(canvas.regionsCommand);
        List list = (List) shown(List.class);
        assertEquals(3, list.size());
        assertEquals("Server 1", list.getString(0));
        assertEquals("Đông Server 1", list.getString(1));
        assertEquals("Tây Server 1", list.getString(2));
        // Index 2 must perform the path with that entry's title.
        choose(list, 2);
        assertTrue(printed().contains("PathData.perform Tây Server 1"));
    }

    @Test
    public void optionsFollowTheSelectedSlotType() throws Exception
    {
        // Selects a slot with key 2; the lines below treat this as the slot at index 1.
        canvas.keyPressed(Canvas.KEY_NUM2);
        run(canvas.optionsCommand);
        List list = (List) shown(List.class);
        assertEquals(1, list.size());
        choose(list, 0);
        assertTrue(printed().contains("Hero.flush"));

        ((SlotItem) hero.slots.elementAt(1)).type = 5;
        // The list is built during run, so slot type 5 applies to it even though the type is set
        // back before the assert.
        run(canvas.optionsCommand);
        ((SlotItem) hero.slots.elementAt(1)).type = 2;
        assertEquals(0, ((List) shown(List.class)).size());

        // Brings the canvas back after the list, so the next check starts from it.
        showCanvas();
        Vector slots = hero.slots;
        hero.slots = new Vector();
        run(canvas.optionsCommand);
        hero.slots = slots;
        // With no slots nothing should replace the canvas; the 300 ms wait gives a late screen
        // change time to show.
        Thread.sleep(300);
        assertSame(canvas, display().getCurrent());
    }

    @Test
    public void selectMovesToTheChosenSlotElseResets() throws Exception
    {
        canvas.keyPressed(Canvas.KEY_NUM1);
        GameCore.paused = true;
        // While paused, select only resets and leaves the move pending.
        run(canvas.selectCommand);
        GameCore.paused = false;
        assertEquals("Handler.reset\n", printed());
        assertTrue(hero.pendingMove);

        // Setting the previous target to -1 makes it differ from the current target, which must
        // then be copied over.
        hero.prevTargetX = hero.prevTargetY = -1;
        run(canvas.selectCommand);
        assertFalse(hero.pendingMove);
        assertEquals(hero.targetX, hero.prevTargetX);
        assertEquals(hero.targetY, hero.prevTargetY);
        assertTrue(printed().endsWith("Handler.move\n"));
    }

    @Test
    public void resetHidesPanelResetsAndDeactivates() throws Exception
    {
        run(canvas.resetCommand);
        // Order matters: the panel is hidden before the state is reset.
        assertEquals("Handler.hide\nGameScreen.resetState\n", printed());
        assertFalse(GameCore.screen.active);
        // Restores the flag for later tests.
        GameCore.screen.active = true;
    }

    @Test
    public void panelInvokesAndRefreshRefreshesThePlayer() throws Exception
    {
        run(canvas.panelCommand);
        run(canvas.refreshCommand);
        assertEquals("Handler.invoke\nHero.refresh\n", printed());
    }
}
