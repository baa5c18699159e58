package unnamed;

/**
 * Stand-in for the game client's action interface.
 */
public interface Action
{
    void perform();
}
