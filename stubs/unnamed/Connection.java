package unnamed;

/**
 * Stand-in for the game client's connection to its server.
 */
public class Connection
{
    private static Connection instance = new Connection();

    public static Connection getInstance()
    {
        return instance;
    }

    public void sendChat(String text)
    {
        System.out.println("Connection.sendChat " + text);
    }

    public void sendAttack(int id, byte type)
    {
        System.out.println("Connection.sendAttack " + id + " " + type);
    }
}
