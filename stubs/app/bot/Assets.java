package app.bot;

import javax.microedition.lcdui.Image;

/**
 * Stand-in for the game client's shared images: a blank placeholder.
 */
public class Assets {
	public static Image shadowImage = Image.createImage(16, 6);
}
