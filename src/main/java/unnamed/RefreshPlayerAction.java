/*
 * Wraps a hero so that perform calls its refresh method.
 */
package unnamed;

public final class RefreshPlayerAction implements Action
{

    private Hero player;

    RefreshPlayerAction(Hero hero)
    {
        player = hero;
    }

    public final void perform()
    {
        player.refresh();
    }
}
