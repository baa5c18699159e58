package unnamed;

/**
 * Stand-in for the game client's chat display.
 */
public class ChatDisplay
{
    public static void showMessage(Hero hero, String text, int time)
    {
        System.out.println("ChatDisplay.showMessage " + text + " " + time);
    }
}
