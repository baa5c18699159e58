package game.core;

/**
 * Stand-in for the game client's stage.
 */
public class Stage {
}
