package unnamed;

import rar.supper.module.main.MainActivity;

public class MainActivityCallback implements FilePickerFragment.PickerListener {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * A selection changed in the recent list: the home screen's selection bar shows the new count.
     */
    public void refresh() {
        this.activity.binding.pickerManage.updateSelectedCount();
    }
}
