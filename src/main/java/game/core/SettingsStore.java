package game.core;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class SettingsStore {
	
	public static SettingsStore instance;
	
	static {
		Static.regClass(92);
		cinitclone();
	}
	
	/**
	 * Created lazily on first call, with no synchronization.
	 */
	public static SettingsStore getInstance() {
		if (instance == null) {
			instance = new SettingsStore();
		}
		return instance;
	}
	
	/**
	 * Each name is its own record store holding one record with id 1. Returns null if the store is
	 * missing or cannot be read.
	 */
	public final byte[] readRecord(String name) {
		byte data[] = null;
        try {
			RecordStore store = RecordStore.openRecordStore(name, false);
            try {
                data = store.getRecord(1);
            } finally {
                store.closeRecordStore();
            }
        } catch(RecordStoreException e) {}
        return data;
	}
	
	/**
	 * Store errors are swallowed, so a failed write leaves the previous value.
	 */
	public final void writeRecord(String name, byte[] record) {
        try {
			RecordStore store = RecordStore.openRecordStore(name, true);
            try {
                // A new store's first addRecord gets id 1, so a one-byte placeholder is added
                // before record 1 is overwritten.
                if(store.getNumRecords() < 1)
                    store.addRecord(new byte[1], 0, 1);
                store.setRecord(1, record, 0, record.length);
            } finally {
                store.closeRecordStore();
            }
        } catch(RecordStoreException e) {}
	}
	
	public final void writeString(String name, String text) {
        try {
            writeRecord(name, text.getBytes("UTF-8"));
        } catch(Exception e) {}
	}
	
	/**
	 * Null when there is no record. Decodes as UTF-8, falling back to the platform charset.
	 */
	public final String readString(String name) {
        if (this.readRecord(name) == null) {
            return null;
        }
        try {
            return new String(readRecord(name), "UTF-8");
        } catch(Exception e) {
            return new String(readRecord(name));
        }
	}
	
	public static void cinitclone() {
	}
	
	public static void clears() {
		instance = null;
	}

}
