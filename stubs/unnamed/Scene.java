package unnamed;

/**
 * Stand-in for the game client's scene.
 */
public class Scene
{
}
