/*
 * Accept copies the form into the activity's current profile, saves a copy under the shown name,
 * replaces the matching list entry, and writes it to storage on an io thread. The save button is
 * disabled meanwhile and is re-enabled only if the write fails.
 */
package unnamed;

import android.content.Intent;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import rar.supper.dialog.ProfilesAddDialog;
import rar.supper.module.compress.config.CompressOptionsActivity;

/**
 * The "save profile" prompt: accept stores the form in the profile shown, cancel asks for a new
 * profile name (request 13).
 */
public class SaveProfileCallback implements ConfirmDialog.ConfirmListener {
    public final CompressBasicFragment host;
    public final ConfirmDialog dialog;

    public SaveProfileCallback(CompressBasicFragment host, ConfirmDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onAccept() {
        dialog.dismissDialog();
        CompressOptionsActivity activity = host.activity;
        // The form must be written into the profile before it is copied, or the copy would hold
        // the old values.
        activity.fillProfile(activity.profile);
        String name = host.binding.tvProfileName.getText().toString();
        ArchivingOptions saved = ProfilesAddDialog.createProfileCopy(activity.profile, name);
        // A name not in profileNames leaves the list unchanged; only the stored copy is written.
        int index = activity.profileNames.indexOf(name);
        if (index >= 0) {
            activity.profiles.set(index, saved);
        }
        Completable.create(e -> ProfilesAddDialog.updateProfile2(activity, saved, e))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> { }, throwable -> host.setSaveEnabled(true));
        // Results arrive on the main thread later, so a failure's re-enable always runs after
        // this.
        host.setSaveEnabled(false);
    }

    @Override
    public void onCancel() {
        dialog.dismissDialog();
        host.activity.startActivityForResult(new Intent(host.activity, ProfilesAddDialog.class), 13);
    }
}
