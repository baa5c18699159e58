package unnamed;

/**
 * Stand-in for the game client's math helpers.
 */
public class MathUtil
{
    public static int distance(int x1, int y1, int x2, int y2)
    {
        return (int) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
    }
}
