package lib;

/**
 * Stand-in for the porting library's Form: a MIDP Form.
 */
public class Form extends javax.microedition.lcdui.Form {
	public Form(String title) {
		super(title);
	}
}
