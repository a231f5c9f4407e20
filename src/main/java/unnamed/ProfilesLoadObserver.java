package unnamed;

import java.util.List;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import rar.supper.dialog.ProfilesAddDialog;
import rar.supper.module.compress.config.CompressOptionsActivity;

public class ProfilesLoadObserver implements SingleObserver {
    public final CompressOptionsActivity activity;

    public ProfilesLoadObserver(CompressOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Object t) {
        // The result must be a List of ArchivingOptions; anything else fails this cast.
        List<ArchivingOptions> profiles = (List<ArchivingOptions>) t;
        this.activity.profiles.addAll(profiles);
        ArchivingOptions d;
        try {
            // With no saved profiles, get(0) throws and a new ArchivingOptions named "Default
            // setting" is used.
            d = activity.profiles.get(0);
        } catch (Exception err) {
            d = new ArchivingOptions();
            d.profileName = "Default setting";

        }

        // The current profile is reset before the fragments read it below.
        ProfilesAddDialog.copyProfile(
                activity.profile,
                d
        );

        // Fragments may not exist yet; a null fragment is skipped.
        if (activity.generalFragment != null)
            activity.generalFragment.applyOptions(activity.profile);
        if (activity.advancedOptionsFragment != null)
            activity.advancedOptionsFragment.loadOptions(activity, activity.profile);
    }

    @Override
    public void onError(Throwable e) {

    }
}
