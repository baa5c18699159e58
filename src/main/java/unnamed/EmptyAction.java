/*
 * An Action whose perform does nothing; the hero argument is ignored.
 */
package unnamed;

public final class EmptyAction implements Action
{

    EmptyAction(Hero hero)
    {
    }

    public final void perform()
    {
    }
}
