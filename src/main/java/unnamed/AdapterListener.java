package unnamed;

import rar.supper.view.filepicker.FilePickerView;

/**
 * The selection panel's link back to its picker view, read by RemoveFileClickListener.
 */
public class AdapterListener implements FilePreviewAdapter.ItemListener {
    public final FilePickerView pickerView;

    public AdapterListener(FilePickerView pickerView) {
        this.pickerView = pickerView;
    }
}
