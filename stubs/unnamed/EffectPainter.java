package unnamed;

/**
 * Stand-in for the game client's effect painter.
 */
public class EffectPainter
{
    public static void spawnEffect(int x, int y, int kind)
    {
        System.out.println("EffectPainter.spawnEffect " + x + " " + y + " " + kind);
    }
}
