package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import rar.supper.module.main.HistoryActivity;

/**
 * Buttons of the history screen's storage-permission prompt: accept opens the app's system
 * settings page and has the permission checked again on return; cancel closes the screen.
 */
public class SettingsClickListener implements ConfirmDialog.ConfirmListener {
    public final HistoryActivity activity;
    public final ConfirmDialog dialog;

    public SettingsClickListener(HistoryActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAccept() {
        dialog.dismiss();
        activity.requireStoragePermission = true;
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
        activity.finish();
    }
}
