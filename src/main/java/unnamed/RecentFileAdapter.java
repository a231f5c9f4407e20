package unnamed;

import android.content.Context;
import android.view.View;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ItemFileListBinding;

import rar.supper.core.ListItem;

/**
 * FilePickerFragment's list: a row click and a check-box toggle go to the listener.
 */
public class RecentFileAdapter extends FileListAdapter<ListItem> {
    public AdapterListener listener;

    public interface AdapterListener {
        void onItemClick(ListItem item, int position);

        void onItemSelected(ListItem item, int position, boolean selected);

        boolean allowsSelection();
    }

    public RecentFileAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItem(ListItem item, int position) {
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }

    @Override
    public void bindItemWithSelection(ListItem item, int position, boolean selected) {
        if (listener != null) {
            listener.onItemSelected(item, position, selected);
        }
    }

    @Override
    public void bindItemView(ItemFileListBinding binding, ListItem item) {
        // A listener that allows no selection gets rows without a check box.
        if (listener != null && !listener.allowsSelection()) {
            binding.ivSelectStage.setVisibility(View.GONE);
        }
    }
}
