/*
 * Flags the history screen's requireStoragePermission before settings open, instead of
 * MainActivity's checkPermissionOnResume.
 */
package unnamed;

import rar.supper.module.main.HistoryActivity;

/** The history screen's storage-permission prompt (see PermissionDialogListener). */
public class SettingsClickListener extends PermissionDialogListener {

    public SettingsClickListener(HistoryActivity activity, ConfirmDialog dialog) {
        super(activity, dialog, () -> activity.requireStoragePermission = true);
    }
}
