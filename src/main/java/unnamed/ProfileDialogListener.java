/*
 * Handles taps and deletions in a CompressBasicFragment's profile list. Position -1 opens
 * ProfilesAddDialog with request code 13. Any other position shows the chosen name, passes it to
 * pathSelectionListener when one is set, calls setSaveEnabled(false) and closes the dialog.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import rar.supper.dialog.ProfilesAddDialog;

public class ProfileDialogListener implements ConfigAdapter.ItemActionListener {
    public final CompressBasicFragment host;

    public ProfileDialogListener(CompressBasicFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClicked(String item, int position) {
        if (position == -1) {
            // Add New Profile option clicked
            Intent intent = new Intent(host.activity, ProfilesAddDialog.class);
            host.activity.startActivityForResult(intent, 13);
            host.dialog.dismiss();
        } else {
            // Set selected profile
            host.binding.tvProfileName.setText(item);
            if (host.pathSelectionListener != null) {
                host.pathSelectionListener.onPathSelected(item, position);
            }
            host.setSaveEnabled(false);
            host.dialog.dismiss();
        }
    }

    @Override
    public void onItemDeleted(String item, int position) {
        try {
            // The name check must run before the removals below, because afterwards this position
            // refers to another profile; if the shown profile is deleted, profiles.get(0) goes to
            // copyProfile with the current profile and the label resets.
            if (TextUtils.equals(host.activity.profiles.get(position).profileName, host.binding.tvProfileName.getText().toString())) {
                ArchivingOptions options = host.activity.profiles.get(0);
                ProfilesAddDialog.copyProfile(host.activity.profile, options);
                host.binding.tvProfileName.setText("Default setting");
            }
            host.activity.profiles.remove(position);
            host.activity.profileNames.remove(item);
            ProfilesAddDialog.deleteProfile(host.activity, item);
            host.setSaveEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
            ArchivingOptions options = host.activity.profiles.get(0);
            ProfilesAddDialog.copyProfile(host.activity.profile, options);
            host.binding.tvProfileName.setText("Default setting");
        }
    }

}
