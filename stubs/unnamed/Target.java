package unnamed;

/**
 * Stand-in for the game client's target.
 */
public class Target
{
    public int status;
    public int id;
}
