/*
 * List adapter over ListItem rows that passes selection and click events to an optional
 * SelectionListener and can select or clear every visible row at once. When archiveInfo is set,
 * each row hides its selection indicator and shows packed and unpacked sizes. The owner sets
 * listener and archiveInfo after construction, and without a listener events are dropped.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ItemFileListBinding;

import rar.supper.core.ArchiveInfoArchive;
import rar.supper.core.ListItem;

public class SelectableListAdapter extends FileListAdapter<ListItem> {
    public SelectionListener listener;
    public ArchiveInfoArchive.ArcInfo archiveInfo;

    public SelectableListAdapter(Context context) {
        super(context);
    }

    public interface SelectionListener {
        void onItemSelected(ListItem item, int position, boolean selected);

        void onItemClick(ListItem item);
    }

    // Selects every item unless all real items are already selected, in which case all are cleared
    public boolean toggleSelectAll() {
        boolean allSelected;
        try {
            // Starting at true means an empty list counts as all selected, so nothing changes and
            // false is returned.
            allSelected = true;
            for (ListItem item : visibleItems) {
                // Dummy rows are skipped in this check, but the loop below still sets them.
                if (!item.selected && !item.isDummy()) {
                    allSelected = false;
                    break;
                }
            }
            for (ListItem item : visibleItems) {
                // Example: three real rows with two selected gives allSelected false, so all three
                // become selected and true is returned; a second call clears them and returns
                // false.
                item.selected = !allSelected;
            }
            // Every row may have changed, so the whole list is rebound.
            notifyDataSetChanged();
            return !allSelected;
        } catch (Exception err) {
            err.printStackTrace();
            return false;
        }
    }

    @Override
    public void bindItemWithSelection(ListItem file, int position, boolean selected) {
        var e = (ListItem) file;
        if (listener != null) listener.onItemSelected(e, position, selected);
    }

    @Override
    public void bindItem(ListItem file, int position) {
        var e = (ListItem) file;
        if (listener != null) listener.onItemClick(e);
    }

    @Override
    public void bindItemView(ItemFileListBinding binding, ListItem file) {
        var e = (ListItem) file;
        // With archive info, the selection indicator is hidden and the text shows the entry's
        // packed size, then its unpacked size.
        if (archiveInfo != null) {
            binding.ivSelectStage.setVisibility(View.GONE);
            binding.tvFileInfo.setText(AppUtils.formatFileSize(e.packedSize) + " / "
                    + AppUtils.formatFileSize(e.size));
        }
    }
}
