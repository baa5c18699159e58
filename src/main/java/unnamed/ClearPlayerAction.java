/*
 * Wraps a hero so that perform calls its clear method.
 */
package unnamed;

public final class ClearPlayerAction implements Action
{

    private Hero player;

    ClearPlayerAction(Hero hero)
    {
        player = hero;
    }

    public final void perform()
    {
        player.clear();
    }
}
