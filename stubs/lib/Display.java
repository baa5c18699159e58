package lib;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the porting library's Display: hands on to the MIDP Display.
 */
public class Display {
	public static javax.microedition.lcdui.Display getDisplay(MIDlet midlet) {
		return javax.microedition.lcdui.Display.getDisplay(midlet);
	}
}
