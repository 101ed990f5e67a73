/*
 * Stores small values in RMS, one record per named store. saveBytes creates the store if needed,
 * then overwrites record 1 or adds it. loadBytes returns record 1, or null on any failure.
 * saveByte and loadByte wrap these for a single byte, and loadByte gives -1 when nothing loads.
 */
package unnamed;

import java.util.Random;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordStoreUtil {
    private static Random random = new Random();

    /**
     * Returns random.nextInt(72), from 0 to 71, whatever the arguments.
     */
    public static int randomBelow(int min, int maxExclusive) {
        return 0 + random.nextInt(72);
    }

    public static void saveBytes(String name, byte[] data) throws RecordStoreException {
        RecordStore store = RecordStore.openRecordStore(name, true);
        try {
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
        } finally {
            // Closed in finally, so the store is closed even when the write throws.
            store.closeRecordStore();
        }
    }

    public static byte[] loadBytes(String name) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, false);
            try {
                byte[] data = store.getRecord(1);
                return data;
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception ignored) {
            return null;
        }
    }

    public static void saveByte(String name, int value) {
        try {
            saveBytes(name, new byte[] { (byte) value });
        } catch (Exception ignored) {
        }
    }

    public static int loadByte(String name) {
        byte[] data = loadBytes(name);
        if (data == null) {
            return -1;
        }
        // The byte is sign-extended, so 128 to 255 read back negative, e.g. 200 becomes -56, and
        // 255 matches the -1 for no data.
        return data[0];
    }
}
