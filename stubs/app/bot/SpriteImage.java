package app.bot;

import javax.microedition.lcdui.Image;

/**
 * Stand-in for the game client's loaded sprite.
 */
public class SpriteImage {
	public boolean loading;
	public Image image;
}
