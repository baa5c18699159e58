package unnamed;

/**
 * Stand-in for the game client's menu item.
 */
public class ChatMessage
{
    public String title;
    public Action action;

    public ChatMessage(String title, Action action)
    {
        this.title = title;
        this.action = action;
    }
}
