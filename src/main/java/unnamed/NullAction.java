/*
 * An Action whose perform does nothing; the GameScreen argument is ignored.
 */
package unnamed;

public final class NullAction implements Action
{

    NullAction(GameScreen gameScreen)
    {
    }

    public final void perform()
    {
    }
}
