package unnamed;

/**
 * Stand-in for the game client's entity.
 */
public class Entity extends Target
{
    public short posX, posY, width, height;
    public byte facing, mode, lift;
    public boolean dead;

    public void update()
    {
    }
}
