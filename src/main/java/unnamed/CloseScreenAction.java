/*
 * Closes a GameScreen by hiding its panel, resetting its state and then marking it inactive.
 */
package unnamed;

public final class CloseScreenAction implements Action
{

    private GameScreen screen;

    CloseScreenAction(GameScreen gameScreen)
    {
        screen = gameScreen;
    }

    public final void perform()
    {
        screen.panel.hide();
        screen.resetState();
        screen.active = false;
    }
}
