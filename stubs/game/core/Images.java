package game.core;

import javax.microedition.lcdui.Image;

/**
 * Stand-in for the game client's shared images: a blank placeholder.
 */
public class Images {
	public static Image shadow = Image.createImage(16, 6);
}
