package unnamed;

/**
 * Stand-in for the game client's thread helpers and its auto chat and auto attack flags.
 */
public class ThreadUtil
{
    public static boolean chatEnabled, attackEnabled;

    public static void sleep(long millis)
    {
        try
        {
            Thread.sleep(millis);
        }
        catch (Exception e)
        {
        }
    }
}
