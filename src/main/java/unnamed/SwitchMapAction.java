/*
 * When a move is flagged as pending and the game is not paused, perform clears the flag, saves the
 * old target and runs the move. Otherwise it resets player.moves.
 */
package unnamed;

public final class SwitchMapAction implements Action
{

    private Hero player;

    SwitchMapAction(Hero hero)
    {
        player = hero;
    }

    public final void perform()
    {
        if (Hero.hasPendingMove(player)
                && !GameCore.paused)
        {
            Hero.setPendingMove(player, false);
            player.prevTargetX = player.targetX;
            player.prevTargetY = player.targetY;
            player.mover.move();
        }
        else
        {
            player.moves.reset();
        }
    }
}
