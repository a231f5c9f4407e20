/*
 * Adapts FileListAdapter to ListItem rows and forwards clicks and long clicks to an optional
 * listener. bindItemView leaves the row binding untouched.
 */
package unnamed;

import android.content.Context;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ItemFileListBinding;

import rar.supper.core.ListItem;

public class ListItemView extends FileListAdapter<ListItem> {


    public OnItemClickListener listener;

    public ListItemView(Context context) {
        super(context);
    }

    @Override
    public void bindItemView(ItemFileListBinding holder, ListItem item) {
        // The cast is a no-op because item is already a ListItem, and nothing is written to the
        // holder.
        ListItem listItem = ((ListItem) item);

    }

    @Override
    public void bindItem(ListItem item, final int position) {
        ListItem listItem = ((ListItem) item);
        // With no listener set, a click is silently ignored.
        if (listener != null) {
            listener.onItemClick(listItem, position);
        }
    }

    @Override
    public void bindItemWithSelection(ListItem item, final int position, final boolean bound) {
        ListItem listItem = ((ListItem) item);
        // The bound flag is passed through unchanged as isBound.
        if (listener != null) {
            listener.onItemLongClick(listItem, position, bound);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(ListItem item, int position);

        void onItemLongClick(ListItem item, int position, boolean isBound);
    }
}
