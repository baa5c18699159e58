package unnamed;

import java.util.Vector;

/**
 * Stand-in for the game client's game screen.
 */
public class GameScreen
{
    public Hero player;
    public Vector targets = new Vector();
    public Handler panel = new Handler();
    public boolean active = true;

    public void setAutoFight(boolean autoFight)
    {
        System.out.println("GameScreen.setAutoFight " + autoFight);
    }

    public void resetState()
    {
        System.out.println("GameScreen.resetState");
    }
}
