package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Stand-in for the game client's shared images: a blank placeholder.
 */
public class Resources
{
    public static Image shadow = Image.createImage(16, 6);
}
