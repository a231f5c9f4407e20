/*
 * Handles a tap that removes one file from a file picker's selection. It drops the file's key from
 * the picker's selection map, refreshes the picker list and its count, notifies the picker
 * callback, and posts an update event on the default EventBus.
 */
package unnamed;

import android.view.View;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

import rar.supper.view.filepicker.FilePickerView;

public class RemoveFileClickListener extends ClickListener {

    public final FilePreviewAdapter adapter;
    public final String key;
    public final int position;

    public RemoveFileClickListener(FilePreviewAdapter adapter, String key, int position) {
        this.adapter = adapter;
        this.key = key;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FilePreviewAdapter.ItemListener adapterListener = adapter.listener;
        // Nothing happens when the adapter has no listener.
        if (adapterListener == null) return;
        String key = this.key;
        int position = this.position;
        // The cast requires the adapter's listener to be an AdapterListener, or it throws
        // ClassCastException.
        AdapterListener removeListener = (AdapterListener) adapterListener;
        LinkedHashMap selectedFiles = FilePickerView.pickerObjectsOf(removeListener.pickerView);
        // The map changes only when both the map and the picker adapter exist. A key that is not
        // in the map leaves the map unchanged.
        if (selectedFiles != null && removeListener.pickerView.adapter != null) {
            selectedFiles.remove(key);
            removeListener.pickerView.adapter.notifyDataSetChanged();
        }
        removeListener.pickerView.updateSelectedCount();
        FilePickerView.Callback pickerListener = removeListener.pickerView.callback;
        if (pickerListener != null) {
            // The callback is told through onItemAdded, with the removed key and this item's
            // position.
            pickerListener.onItemAdded(key, position);
        }
        EventBus.getDefault().post(new FilePickerUpdateEvent(true));
    }
}
