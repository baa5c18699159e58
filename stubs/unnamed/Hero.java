package unnamed;

import java.util.Vector;

/**
 * Stand-in for the game client's player.
 */
public class Hero extends Entity
{
    public String name;
    public Vector slots = new Vector();
    public int slotIndex;
    public boolean pendingMove;
    public ChatMessage itemA, itemB;
    public int prevTargetX, prevTargetY, targetX, targetY;
    public Handler mover = new Handler();
    public Handler moves = new Handler();

    public String getName()
    {
        return name;
    }

    public static int getSlotIndex(Hero hero)
    {
        return hero.slotIndex;
    }

    public static boolean hasPendingMove(Hero hero)
    {
        return hero.pendingMove;
    }

    public static void setPendingMove(Hero hero, boolean pending)
    {
        hero.pendingMove = pending;
    }

    public void clear()
    {
        System.out.println("Hero.clear");
    }

    public void flush()
    {
        System.out.println("Hero.flush");
    }

    public void refresh()
    {
        System.out.println("Hero.refresh");
    }
}
