package game.core;

import javax.microedition.lcdui.Image;

/**
 * Stand-in for the game client's loaded sprite.
 */
public class SpriteFrame {
	public boolean hidden;
	public Image image;
}
