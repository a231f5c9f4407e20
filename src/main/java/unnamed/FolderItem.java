package unnamed;

import rar.supper.core.ListItem;

/**
 * A media folder (album) row: the folder's path, its newest item as cover and its item count.
 */
public class FolderItem extends ListItem {
    public String coverPath;
    public int itemCount;

    public FolderItem(String path) {
        super(path);
    }
}
