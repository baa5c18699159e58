package unnamed;

/**
 * Stand-in for the game client's port class registry: it keeps nothing.
 */
public class Static
{
    public static void regClass(int id)
    {
    }
}
