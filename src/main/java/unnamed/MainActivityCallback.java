package unnamed;

import rar.supper.module.main.MainActivity;

public class MainActivityCallback implements FilePickerFragment.PickerListener {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Throws ClassCastException if the activity's fragment is not a FileListFragment.
     */
    public void refresh() {
        ((FileListFragment) this.activity.fragment).presenter.reload();
    }
}
