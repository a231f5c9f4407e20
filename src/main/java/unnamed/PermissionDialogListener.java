package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import rar.supper.module.main.MainActivity;

/**
 * Buttons of a screen's storage-permission prompt: accept opens the app's system settings page and
 * has the screen check the permission again on return; cancel closes the screen.
 */
public class PermissionDialogListener implements ConfirmDialog.ConfirmListener {
    public final Activity activity;
    public final ConfirmDialog dialog;
    public final Runnable recheckOnReturn;

    public PermissionDialogListener(MainActivity activity, ConfirmDialog dialog) {
        this(activity, dialog, () -> activity.checkPermissionOnResume = true);
    }

    public PermissionDialogListener(Activity activity, ConfirmDialog dialog, Runnable recheckOnReturn) {
        this.activity = activity;
        this.dialog = dialog;
        this.recheckOnReturn = recheckOnReturn;
    }

    @Override
    public void onAccept() {
        dialog.dismiss();
        recheckOnReturn.run();
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
        activity.finish();
    }
}
