package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Stand-in for the game client's image cache: blank placeholders, made on first use.
 */
public class ImageCache
{
    private static Hashtable refs = new Hashtable();

    public static ImageRef get(short id)
    {
        ImageRef ref = (ImageRef) refs.get(new Short(id));
        if (ref == null)
        {
            ref = new ImageRef();
            ref.image = Image.createImage(24, 48);
            ref.ready = true;
            refs.put(new Short(id), ref);
        }
        return ref;
    }
}
