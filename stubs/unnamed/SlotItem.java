package unnamed;

/**
 * Stand-in for the game client's slot.
 */
public class SlotItem
{
    public int type;
}
