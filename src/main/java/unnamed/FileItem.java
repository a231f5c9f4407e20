package unnamed;

import java.io.Serializable;
import java.util.Comparator;

/**
 * A file or folder row. The path is the selection key (see SelectionManager); type is the
 * category code (1 image, 2 video, 4 apk, 13 zip, 14 rar, 30 folder, -1 date header).
 */
public class FileItem implements Serializable {
    public String path;
    public String name;
    public int type;
    public long size;
    public long mtime;
    public boolean dir;
    public boolean selected;

    /**
     * Sort order 1 = name (A to Z), 2 = size (largest first), 3 = time (newest first); any other
     * value sorts by name. Folders always come before files, and equal keys fall back to the name.
     */
    public static class SortComparator implements Comparator<FileItem> {
        private final int sortOrder;

        public SortComparator(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        @Override
        public int compare(FileItem a, FileItem b) {
            // A null row is an adapter's ad slot; it goes first.
            if (a == null || b == null) {
                return a == b ? 0 : (a == null ? -1 : 1);
            }
            if (a.dir != b.dir) {
                return a.dir ? -1 : 1;
            }
            if (sortOrder == 2 && a.size != b.size) {
                return Long.compare(b.size, a.size);
            }
            if (sortOrder == 3 && a.mtime != b.mtime) {
                return Long.compare(b.mtime, a.mtime);
            }
            return String.CASE_INSENSITIVE_ORDER.compare(a.name == null ? "" : a.name, b.name == null ? "" : b.name);
        }
    }
}
