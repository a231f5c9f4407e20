package unnamed;

import android.view.View;

import java.util.LinkedHashMap;

import rar.supper.core.ListItem;

/**
 * A row click in one of two lists: a row of the selection panel (FilePreviewAdapter) opens its
 * file; the check box of a FileListAdapter3 row toggles that file in the selection and its date
 * group.
 */
public class ItemClickListener extends ClickListener {
    public FilePreviewAdapter previewAdapter;
    public String path;
    public FileListAdapter3 listAdapter;
    public ListItem item;
    public final int position;

    public ItemClickListener(FilePreviewAdapter adapter, String path, int position) {
        this.previewAdapter = adapter;
        this.path = path;
        this.position = position;
    }

    public ItemClickListener(FileListAdapter3 adapter, ListItem item, int position) {
        this.listAdapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (previewAdapter != null) {
            FilePickerActions.openItem(previewAdapter.context, new ListItem(path));
            return;
        }
        item.selected = !item.selected;
        LinkedHashMap<String, FileItem> selectedMap = SelectionManager.getInstance().getSelectedMap();
        if (item.selected) {
            selectedMap.put(item.path, null);
        } else {
            selectedMap.remove(item.path);
        }
        listAdapter.setSelectedInGroup((DateFilter) item.fileGroup, item, item.selected);
        // Redraws the group header too, whose select-all state may have changed.
        listAdapter.notifyDataSetChanged();
        if (listAdapter.listener != null) {
            listAdapter.listener.onItemMenuClick(position);
        }
    }
}
