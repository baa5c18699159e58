package game.core;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Stand-in for the game client's sprite cache: blank placeholders, made on first use.
 */
public class Sprites {
	private static Hashtable frames = new Hashtable();

	public static SpriteFrame getFrame(short id) {
		SpriteFrame frame = (SpriteFrame) frames.get(new Short(id));
		if (frame == null) {
			frame = new SpriteFrame();
			frame.image = Image.createImage(24, 48);
			frames.put(new Short(id), frame);
		}
		return frame;
	}
}
