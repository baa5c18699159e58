package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Stand-in for the game client's loaded image.
 */
public class ImageRef
{
    public boolean ready;
    public Image image;
}
