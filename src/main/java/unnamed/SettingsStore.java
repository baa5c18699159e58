/*
 * Keeps small settings in MIDP record stores, one store per name with the value in record 1.
 * getInstance creates the shared instance on first use. writeRecord and readRecord handle raw
 * bytes and swallow store errors, while writeString and readString convert through UTF-8.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class SettingsStore
{

    public static SettingsStore instance;

    static
    {
        Static.regClass(92);
        SettingsStore.cinitclone();
    }

    public static SettingsStore getInstance()
    {
        if (instance == null)
        {
            instance = new SettingsStore();
        }
        return instance;
    }

    public final byte[] readRecord(String recordName)
    {
        byte[] buffer = null;
        try
        {
            // Opening with create set to false throws for a store that does not exist, which ends
            // as a null result.
            RecordStore rs = RecordStore
                    .openRecordStore(recordName, false);
            try
            {
                buffer = rs.getRecord(1);
            }
            finally
            {
                // The finally block closes the store even when getRecord throws.
                rs.closeRecordStore();
            }
        }
        catch (RecordStoreException rse)
        {
        }
        return buffer;
    }

    public final void writeRecord(String recordName, byte[] data)
    {
        try
        {
            RecordStore rs = RecordStore.openRecordStore(recordName,
                    true);
            try
            {
                if (rs.getNumRecords() < 1)
                {
                    // A new store gets a one-byte placeholder so that record 1 exists for
                    // setRecord to overwrite.
                    rs.addRecord(new byte[1], 0, 1);
                }
                rs.setRecord(1, data, 0, data.length);
            }
            finally
            {
                rs.closeRecordStore();
            }
        }
        catch (RecordStoreException rse)
        {
        }
    }

    //ghi file auto chat
    public final void writeString(String recordName, String text)
    {
        try
        {
            writeRecord(recordName, text.getBytes("UTF-8"));
        }
        catch (Exception e)
        {
        }
    }

    //đọc file autochat
    public final String readString(String recordName)
    {
        if (readRecord(recordName) == null)
        {
            return null;
        }
        try
        {
            return new String(readRecord(recordName), "UTF-8");
        }
        catch (Exception e)
        {
        }
        // Reached only when UTF-8 decoding throws; the platform's default charset is used instead.
        return new String(readRecord(recordName));
    }

    public static void cinitclone()
    {
    }

    public static void clears()
    {
        // The next getInstance call creates a new instance.
        instance = null;
    }
}
