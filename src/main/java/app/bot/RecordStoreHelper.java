/*
 * A lazily created singleton that keeps one byte array per named RMS record store, always in
 * record 1, with UTF-8 string wrappers on top. Every call opens and closes the store. Reads return
 * null for a missing store or any RecordStoreException, and writes create the store on demand and
 * drop failures silently.
 */
package app.bot;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class RecordStoreHelper {
	public static RecordStoreHelper instance;

	static {
		Static.regClass(92);
		cinitclone();
	}

	public static RecordStoreHelper getInstance() {
		if (instance == null) {
			instance = new RecordStoreHelper();
		}
		return instance;
	}

	public final byte[] readRecord(String name) {
		byte[] data = null;
		try {
			// Passing false makes an absent store throw instead of being created, and the read
			// then returns null.
			RecordStore recordstore = RecordStore.openRecordStore(name, false);
			try {
				data = recordstore.getRecord(1);
			} finally {
				recordstore.closeRecordStore();
			}
		} catch (RecordStoreException e) {
		}
		return data;
	}

	public final void writeRecord(String name, byte[] data) {
		try {
			RecordStore recordstore = RecordStore.openRecordStore(name,
					true);
			try {
				// In an empty store a one-byte placeholder is added first, so that record 1 exists
				// for setRecord to overwrite.
				if (recordstore.getNumRecords() < 1) {
					recordstore.addRecord(new byte[1], 0, 1);
				}
				recordstore.setRecord(1, data, 0, data.length);
			} finally {
				recordstore.closeRecordStore();
			}
		} catch (RecordStoreException e) {
		}
	}

	/**
	 * Any failure, a null text included, is swallowed and nothing is written.
	 */
	public final void writeString(String name, String text) {
		try {
			writeRecord(name, text.getBytes("UTF-8"));
		} catch (Exception ex) {
		}
	}

	public final String readString(String name) {
		if (readRecord(name) == null) {
			return null;
		}
		try {
			return new String(readRecord(name), "UTF-8");
		} catch (Exception e) {
			// If UTF-8 decoding throws, the bytes are decoded with the platform default encoding.
			return new String(readRecord(name));
		}
	}

	public static void cinitclone() {
	}

	public static void clears() {
		instance = null;
	}
}
