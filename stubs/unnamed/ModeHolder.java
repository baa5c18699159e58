package unnamed;

/**
 * Stand-in for the game client's current mode.
 */
public class ModeHolder
{
    public static int mode;
}
