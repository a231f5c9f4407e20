package unnamed;

import android.view.View;

import rar.supper.view.filepicker.FilePickerView;

/**
 * The picker's compress button: runs action 14 on the selection.
 */
public class ShowSelectedClickListener extends ClickListener {
    public final FilePickerView pickerView;

    public ShowSelectedClickListener(FilePickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public void onClick(View v) {
        pickerView.presenter.handleMenuAction(14);
    }
}
