package app.bot;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Stand-in for the game client's sprite cache: blank placeholders, made on first use.
 */
public class ImageCache {
	private static Hashtable sprites = new Hashtable();

	public static SpriteImage get(short id) {
		SpriteImage sprite = (SpriteImage) sprites.get(new Short(id));
		if (sprite == null) {
			sprite = new SpriteImage();
			sprite.image = Image.createImage(24, 48);
			sprites.put(new Short(id), sprite);
		}
		return sprite;
	}
}
