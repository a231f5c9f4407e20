package unnamed;

import rar.supper.core.ListItem;

/**
 * A row of the Room table `history` (i = id, t = subcribeType, p = path): 13 zip, 14 rar, 30 an
 * extracted folder.
 */
public class HistoryEntry {
    public int id;
    public int subcribeType;
    public String path;

    public HistoryEntry(int subcribeType, String path) {
        this.subcribeType = subcribeType;
        this.path = path;
    }

    /** The file or folder at path, read from disk. */
    public FileItem getFileItem() {
        return new ListItem(path);
    }
}
