/*
 * Sets up a demo screen on a canvas and keeps it running with two threads. It creates one hero
 * with two slots and two chat-message entries, two plain targets and a timed pet, and registers
 * nine soft commands. The frame thread advances frame, updates a copy of screen.targets every 100
 * ms and asks for a repaint. paint draws its own copy: monsters paint themselves and other targets
 * are red boxes, with the hero added last in blue. Arrow keys move the hero in 8-pixel steps,
 * while keys 1 and 2 mark a pending move with a chosen slot. Each command either flips a
 * ThreadUtil flag or performs a freshly built action on the screen, its player or its panel.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * The game canvas: builds the screen, hands the add-on's classes to it and runs the frames.
 */
public class GameCore extends Canvas implements CommandListener, Runnable
{
    /**
     * Static handles filled by the constructor; the frame loop and other callers reach the screen,
     * the canvas and the shared panel only through them, so they are null before one GameCore
     * exists.
     */
    public static GameScreen screen;
    public static GameCore gameCanvas;
    public static MenuPanel menuPanel = new MenuPanel();
    public static boolean paused;
    /**
     * Counts passes of run and is never reset here.
     */
    public static int frame;

    /**
     * The numbers only order these in the command menu; commandAction matches each press against
     * these fields by identity, so a replaced field would no longer match.
     */
    Command autoChatCommand = new Command("Auto Chat", Command.SCREEN, 1);
    Command chatCommand = new Command("Chat", Command.SCREEN, 2);
    Command attackCommand = new Command("Attack", Command.SCREEN, 3);
    Command regionsCommand = new Command("Regions", Command.SCREEN, 4);
    Command optionsCommand = new Command("Options", Command.SCREEN, 5);
    Command selectCommand = new Command("Select", Command.SCREEN, 6);
    Command refreshCommand = new Command("Refresh", Command.SCREEN, 7);
    Command panelCommand = new Command("Panel", Command.SCREEN, 8);
    Command resetCommand = new Command("Reset", Command.SCREEN, 9);

    public GameCore()
    {
        // Set first because the threads started at the end read the screen through these statics.
        gameCanvas = this;
        screen = new GameScreen();
        Hero hero = new Hero();
        hero.name = "Hero";
        // Placed at the canvas centre, for example 120 by 160 on a 240x320 canvas.
        hero.posX = (short) (getWidth() / 2);
        hero.posY = (short) (getHeight() / 2);
        hero.width = hero.height = 16;
        // Two slots, of types 0 and 2; slotIndex, set by keys 1 and 2, picks between them.
        hero.slots.addElement(slot(0));
        hero.slots.addElement(slot(2));
        // The two entries each wrap an action bound to this hero.
        hero.itemA = new ChatMessage("Clear", new ClearPlayerAction(hero));
        hero.itemB = new ChatMessage("Flush", new FlushPlayerAction(hero));
        screen.player = hero;
        // Two plain targets with status 1, ids 1 and 2, at (40,40) and (80,40).
        for (int i = 1; i <= 2; i++)
        {
            Entity enemy = new Entity();
            enemy.status = 1;
            enemy.id = i;
            enemy.posX = (short) (40 * i);
            enemy.posY = 40;
            screen.targets.addElement(enemy);
        }
        // The pet follows the hero as its target and carries a five-minute lifeMinutes counted
        // from spawnTime.
        Monster pet = new Monster();
        pet.type = 4;
        pet.frameCount = 2;
        pet.rebuildFrames();
        pet.target = hero;
        pet.lifeMinutes = 5;
        pet.spawnTime = System.currentTimeMillis();
        // Starts 20 pixels left of the hero on the same row.
        pet.posX = (short) (hero.posX - 20);
        pet.posY = hero.posY;
        // Added after the two plain targets, so it is the list's last element and is updated and
        // painted last.
        screen.targets.addElement(pet);
        addCommand(autoChatCommand);
        addCommand(chatCommand);
        addCommand(attackCommand);
        addCommand(regionsCommand);
        addCommand(optionsCommand);
        addCommand(selectCommand);
        addCommand(refreshCommand);
        addCommand(panelCommand);
        addCommand(resetCommand);
        setCommandListener(this);
        // Both threads start only after the screen is fully built, since the frame loop reads
        // screen.targets from its first pass.
        new AutoChatThread().start();
        new Thread(this).start();
    }

    private static SlotItem slot(int type)
    {
        // Builds a slot item with only its type set.
        SlotItem slot = new SlotItem();
        slot.type = type;
        return slot;
    }

    /**
     * Absolute value; Integer.MIN_VALUE stays negative because its negation overflows.
     */
    public static int abs(int i)
    {
        return i < 0 ? -i : i;
    }

    /**
     * A copy of the screen's list, since the pet removes itself while the frames walk it.
     */
    private static Object[] entities()
    {
        // Sized from the current count so that copyInto fills the array exactly.
        Object[] entities = new Object[screen.targets.size()];
        screen.targets.copyInto(entities);
        return entities;
    }

    /**
     * Never returns; each pass walks a snapshot, so a target that removes itself during update
     * does not shift the indexes still to be visited.
     */
    public void run()
    {
        while (true)
        {
            frame++;
            Object[] entities = entities();
            for (int i = 0; i < entities.length; i++)
            {
                ((Entity) entities[i]).update();
            }
            // repaint only queues a paint; paint takes a separate snapshot, which may differ from
            // the one just updated.
            repaint();
            // About ten passes a second, plus the time the updates take.
            ThreadUtil.sleep(100);
        }
    }

    protected void paint(Graphics g)
    {
        // Clears the canvas first, since nothing else erases the previous frame.
        g.setColor(0x205020);
        g.fillRect(0, 0, getWidth(), getHeight());
        Object[] entities = entities();
        for (int i = 0; i < entities.length; i++)
        {
            Entity entity = (Entity) entities[i];
            // Monsters draw themselves; any other target is drawn as a red box.
            if (entity instanceof Monster)
            {
                ((Monster) entity).paint(g);
            }
            else
            {
                box(g, entity, 0xc03030);
            }
        }
        // The hero is not in screen.targets, so it is drawn here, last and in blue, on top of
        // everything else.
        box(g, screen.player, 0x3060e0);
    }

    /**
     * The 16x16 box sits on the entity's bottom centre: posX 120, posY 160 fills 112 to 127 across
     * and 144 to 159 down.
     */
    private static void box(Graphics g, Entity entity, int color)
    {
        g.setColor(color);
        g.fillRect(entity.posX - 8, entity.posY - 16, 16, 16);
    }

    protected void keyPressed(int key)
    {
        Hero hero = screen.player;
        // Keys 1 and 2 choose slot 0 or 1, since KEY_NUM2 minus KEY_NUM1 is 1. They copy the
        // current position into targetX and targetY and flag a pending move, returning before any
        // step.
        if (key == KEY_NUM1 || key == KEY_NUM2)
        {
            hero.slotIndex = key - KEY_NUM1;
            hero.targetX = hero.posX;
            hero.targetY = hero.posY;
            hero.pendingMove = true;
            return;
        }
        // Each direction moves 8 pixels and sets facing: 0 down, 1 up, 2 left, 3 right; keys with
        // no game action change nothing.
        switch (getGameAction(key))
        {
        case DOWN:
            hero.posY += 8;
            hero.facing = 0;
            break;
        case UP:
            hero.posY -= 8;
            hero.facing = 1;
            break;
        case LEFT:
            hero.posX -= 8;
            hero.facing = 2;
            break;
        case RIGHT:
            hero.posX += 8;
            hero.facing = 3;
            break;
        }
    }

    /**
     * Chat and attack only flip ThreadUtil flags. Each other command performs a newly built action
     * on the current screen, its player or its panel.
     */
    public void commandAction(Command c, Displayable d)
    {
        if (c == autoChatCommand) new AutoChatMenu().show();
        if (c == chatCommand) ThreadUtil.chatEnabled = !ThreadUtil.chatEnabled;
        if (c == attackCommand) ThreadUtil.attackEnabled = !ThreadUtil.attackEnabled;
        if (c == regionsCommand) new RegionGroup("Server 1", new short[] {1, 100, 100, 2, 200, 100, 3, 100, 200}).perform();
        if (c == optionsCommand) new PickupAction(screen.player).perform();
        if (c == selectCommand) new SwitchMapAction(screen.player).perform();
        if (c == refreshCommand) new RefreshPlayerAction(screen.player).perform();
        if (c == panelCommand) new HandlerAction(screen.panel).perform();
        if (c == resetCommand) new CloseScreenAction(screen).perform();
    }
}
