/*
 * An Action whose perform does nothing; the Scene argument is ignored.
 */
package unnamed;

public final class PassiveAction implements Action
{

    PassiveAction(Scene gameMap)
    {
    }

    public final void perform()
    {
    }
}
