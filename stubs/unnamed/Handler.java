package unnamed;

/**
 * Stand-in for the game client's handler.
 */
public class Handler
{
    public void invoke()
    {
        System.out.println("Handler.invoke");
    }

    public void hide()
    {
        System.out.println("Handler.hide");
    }

    public void reset()
    {
        System.out.println("Handler.reset");
    }

    public void move()
    {
        System.out.println("Handler.move");
    }
}
