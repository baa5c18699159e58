package lib;

import javax.microedition.rms.RecordStoreException;

/**
 * Stand-in for the porting library's record store opener: each build's name for it opens a MIDP
 * record store.
 */
public class RecordStore {
	public static javax.microedition.rms.RecordStore apenRecordStore(String name, boolean create)
			throws RecordStoreException {
		return javax.microedition.rms.RecordStore.openRecordStore(name, create);
	}

	public static javax.microedition.rms.RecordStore bpenRecordStore(String name, boolean create)
			throws RecordStoreException {
		return apenRecordStore(name, create);
	}

	public static javax.microedition.rms.RecordStore cpenRecordStore(String name, boolean create)
			throws RecordStoreException {
		return apenRecordStore(name, create);
	}
}
