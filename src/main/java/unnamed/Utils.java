/*
 * Static helpers for text, random numbers and persistence. Accented characters fold to plain
 * uppercase letters, random integers are reduced to a range, and one string is saved to or loaded
 * from a named record store. Each store method opens the store, does its work and closes it in a
 * finally block.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class Utils {

    private static Random random = new Random();

    /**
     * Each listed group of codes maps to one uppercase vowel; characters in no group go through
     * Character.toUpperCase, so lowercase letters outside the groups are uppercased too.
     */
    public static final char stripAccent(char ch) {
        if (ch == 193 || ch == 192 || ch == 196 || ch == 225 || ch == 228 || ch == 224) {
            return 'A';
        }

        if (ch == 201 || ch == 200 || ch == 203 || ch == 233 || ch == 235 || ch == 232) {
            return 'E';
        }

        if (ch == 205 || ch == 204 || ch == 207 || ch == 237 || ch == 239 || ch == 236) {
            return 'I';
        }

        if (ch == 211 || ch == 210 || ch == 214 || ch == 243 || ch == 246 || ch == 242) {
            return 'O';
        }

        if (ch == 218 || ch == 217 || ch == 220 || ch == 250 || ch == 252 || ch == 249) {
            return 'U';
        }

        if (ch == 209 || ch == 193 || ch == 241) {
            return 209;
        }

        return Character.toUpperCase(ch);
    }

    public static final String stripAccents(String text) {
        char[] chars = text.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            chars[i] = stripAccent(chars[i]);
        }

        // The array has one char per input char, so the result has the same length as text.
        return new String(chars);
    }

    public static final int randomInt(int bound) {
        int value = random.nextInt();
        if (value < 0) {
            // Negating Integer.MIN_VALUE leaves it negative, so the sign bit is masked off and it
            // gives 0; bound must be nonzero.
            value = -value & Integer.MAX_VALUE;
        }

        // value is non-negative here, so for a positive bound the result lies in 0..bound-1; for
        // example, 17 with bound 5 gives 2.
        return value % bound;
    }

    // Replaces every record in the store with a single UTF-encoded string. Both record store
    // methods close the store when done, and are synchronized so that one thread's close does not
    // cut short another thread's use of the same store.
    public static final synchronized void saveString(String storeName, String value) {
        RecordStore store = null;
        try {
            // Opening with true creates a missing store, and every existing record is deleted
            // first so the store ends up holding only this string.
            RecordEnumeration records = (store = RecordStore.openRecordStore(storeName, true)).enumerateRecords(null, null, false);

            while (records.hasNextElement()) {
                store.deleteRecord(records.nextRecordId());
            }

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            (new DataOutputStream(stream)).writeUTF(value);
            byte[] bytes = stream.toByteArray();
            store.addRecord(bytes, 0, bytes.length);
            records.destroy();
        } catch (Exception e) {
            // Failures are only printed; the finally block still closes the store.
            e.printStackTrace();
        } finally {
            closeStore(store);
        }
    }

    private static final void closeStore(RecordStore store) {
        if (store != null) {
            try {
                // Errors from closing are swallowed, so the caller of a save or load never sees
                // them.
                store.closeRecordStore();
            } catch (Exception ignored) {
            }
        }
    }

    public static final synchronized String loadString(String storeName) {
        String value = "";
        RecordStore store = null;

        try {
            // With false, a missing store throws instead of being created; that, an empty store or
            // an unreadable record all land in the catch and leave value at its initial setting.
            store = RecordStore.openRecordStore(storeName, false);
            RecordEnumeration records = store.enumerateRecords(null, null, false);
            // Only the first record the enumeration yields is read, which matches saveString
            // leaving exactly one record.
            ByteArrayInputStream stream = new ByteArrayInputStream(records.nextRecord());
            value = (new DataInputStream(stream)).readUTF();
            records.destroy();
        } catch (Exception ignored) {
        } finally {
            closeStore(store);
        }

        return value;
    }
}
