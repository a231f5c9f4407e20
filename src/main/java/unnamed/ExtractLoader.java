package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rar.supper.core.ListItem;

/**
 * Lists the archives that the media store knows on the device, newest first.
 */
public class ExtractLoader implements ExtractPresenter {
    public final Context context;
    public final ExtractView view;

    public ExtractLoader(Context context, ExtractView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Runs on a worker thread. Rows that are gone, folders and empty files are left out; a row is
     * selected when its path is in the shared selection.
     */
    @Override
    public List<ListItem> loadItems() {
        List<ListItem> items = new ArrayList<>();
        LinkedHashMap<String, FileItem> selectedMap = SelectionManager.getInstance().getSelectedMap();
        try (Cursor cursor = context.getContentResolver().query(FileUtils.getFilesUri(),
                MediaFileLoader.PROJECTION, null, null,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Column 1 of MediaFileLoader.PROJECTION is the file path.
                String path = cursor.getString(1);
                if (path == null || !ArchiveUtils.isDefaultArchive(path)) {
                    continue;
                }
                ListItem item = new ListItem(path);
                if (!item.exists() || item.dir || item.size == 0) {
                    continue;
                }
                item.type = MediaFileLoader.getFileType(item.name, FileUtils.getTypeMap());
                item.isNormalView = true;
                item.selected = selectedMap.containsKey(path);
                items.add(item);
            }
        }
        return items;
    }
}
