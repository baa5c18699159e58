/*
 * Wraps a hero so that perform calls its flush method.
 */
package unnamed;

public final class FlushPlayerAction implements Action
{

    private Hero player;

    FlushPlayerAction(Hero hero)
    {
        player = hero;
    }

    public final void perform()
    {
        player.flush();
    }
}
