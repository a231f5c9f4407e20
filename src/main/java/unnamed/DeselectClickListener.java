package unnamed;

import android.view.View;

import rar.supper.view.filepicker.FilePickerView;

/**
 * The picker's extract button: runs action 13 on the selection.
 */
public class DeselectClickListener extends ClickListener {
    public final FilePickerView pickerView;

    public DeselectClickListener(FilePickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public void onClick(View v) {
        pickerView.presenter.handleMenuAction(13);
    }
}
