/*
 * Keeps a process-wide list of char arrays under file paths, each stored masked and with an expiry
 * time. store() first prunes expired entries, then adds a masked copy, tagged with the file's size
 * and modification time unless the path is "*". clear() wipes everything. mask() XORs in place and
 * undoes itself when applied again. No method is synchronized, and all exceptions are printed and
 * swallowed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import rar.supper.core.ExFile;

public enum CharMasker {
    INSTANCE;

    /**
     * Read by mask() as the XOR base; getInstance() assigns it only when it equals -1.
     */
    public int key;

    public ArrayList<Entry> entries = new ArrayList<>();


    public static CharMasker getInstance() {
        if (INSTANCE.key == -1)
            INSTANCE.key = (int) System.currentTimeMillis();
        return INSTANCE;
    }

    // XORs each char in place with the key plus its index
    public final void mask(char[] chars) {
        try {
            // The cast keeps the low 16 bits of key. key1 + i is an int, and the compound XOR
            // narrows the result back to char, so calling mask twice with the same key restores
            // the original chars.
            char key1 = (char) key;
            for (int i = 0; i < chars.length; i++) {
                chars[i] ^= (key1 + i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void store(String path, char[] chars, long timeoutMillis) {
        try {
            long currentTime = System.currentTimeMillis();
            //Clear old entries
            for (Iterator<Entry> iterator = entries.iterator(); iterator.hasNext(); ) {
                Entry entry = iterator.next();
                // An entry stored at 1000 with a timeout of 500 is removed by any store call made
                // at 1500 or later. A timeout of 0 expires at the next store.
                if ((currentTime - entry.storedAt) >= entry.timeoutMillis) {
                    // Expired chars are zero-filled before removal so the masked copy does not
                    // linger in the dropped array.
                    Arrays.fill(entry.chars, (char) 0x0);
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Entry entry = new Entry();
            // "*" skips the file check. For any other path that does not exist, the method returns
            // and nothing is stored.
            if (!path.equals("*")) {
                ExFile file = new ExFile(path);
                if (!file.exists())
                    return;
                entry.fileLastModified = file.lastModified();
                entry.fileLength = file.length();
            }
            entry.path = path;
            // The caller's array is cloned, so masking affects only the stored copy.
            entry.chars = chars.clone();
            entry.storedAt = System.currentTimeMillis();
            entry.timeoutMillis = timeoutMillis;
            mask(entry.chars);
            entries.add(entry);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clear() {
        try {
            for (Iterator<Entry> iterator = entries.iterator(); iterator.hasNext(); ) {
                Entry entry = iterator.next();
                // Every stored array is zero-filled before the list is emptied.
                Arrays.fill(entry.chars, (char) 0x0);
            }
            entries.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class Entry {
        public long fileLastModified;
        public long fileLength;
        public String path;
        public char[] chars;
        public long storedAt;
        public long timeoutMillis;
    }
}
