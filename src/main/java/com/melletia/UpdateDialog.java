/*
 * Drives an in-app update prompt. checkForUpdate ties a ShowDialogCallback to the calling activity
 * and creates the shared AppUpdater if it does not exist yet. It then starts a remote config fetch
 * and sends the result to AppUpdater.onFetchComplete through an UpdateCheckHost. startUpdateDialog
 * launches this activity with a force flag in the intent. onCreate reads that flag into
 * mForceUpdate, which onBackPressed uses to block dismissal. The update button opens the app's
 * store listing, falls back to a web URL when no app handles the market scheme, and then closes
 * the screen.
 */
package com.melletia;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import unnamed.BaseActivity2;
import unnamed.UpdateCallback;
import unnamed.UpdateCheckHost;
import unnamed.AppUpdater;

public class UpdateDialog extends BaseActivity2 {

    private static final String EXTRA_FORCE_UPDATE = "extra_force_update";

    /**
     * Set only from the launching intent in onCreate. When true, the back key is ignored, so the
     * update button is the only way to leave this screen.
     */
    public boolean mForceUpdate;

    // Shows the update screen from the screen that asked for the check.
    public static class ShowDialogCallback implements UpdateCallback {
        /**
         * Holds a strong reference to the activity passed to checkForUpdate.
         */
        public final Activity owner;

        public ShowDialogCallback(Activity owner) {
            this.owner = owner;
        }
    }

    public static void checkForUpdate(Activity activity) {
        Log.i("superman", "updateIfPossible: ");
        UpdateCallback callback = new ShowDialogCallback(activity);

        // Creates the shared AppUpdater on first use; later calls reuse the same object and
        // overwrite its remoteConfig field.
        if (AppUpdater.instance == null) {
            AppUpdater.instance = new AppUpdater();
        }

        AppUpdater updater = AppUpdater.instance;
        AppUpdater.FetchCallback listener = new UpdateCheckHost(activity, callback);
        // Always fetch fresh remote config values
        updater.remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0L).build();
        // The settings call returns a task that is not awaited before fetchAndActivate is called
        // below.
        updater.remoteConfig.setConfigSettingsAsync(settings);
        // Completion runs onFetchComplete on success and on failure alike. When the fetch fails,
        // logException is also called.
        updater.remoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> updater.onFetchComplete(listener, task))
                .addOnFailureListener(AppUpdater::logException);
    }

    @Override
    public void onBackPressed() {
        if (mForceUpdate) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);

        Intent intent = getIntent();
        mForceUpdate = intent.getBooleanExtra(EXTRA_FORCE_UPDATE, false);

        findViewById(R.id.bt_update).setOnClickListener(view -> {
            Context context = view.getContext();
            String packageName = context.getPackageName();
            if (!TextUtils.isEmpty(packageName)) {
                try {
                    // If no installed app handles the market scheme, startActivity throws
                    // ActivityNotFoundException, and the https details URL for the same package id
                    // is opened instead.
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                }
            }
            // Runs even when the package name is empty, so a tap always closes this screen,
            // including when mForceUpdate is true.
            finish();
        });
    }

    public static void startUpdateDialog(Activity activity, boolean forceUpdate) {
        // A caller that is already finishing gets no update screen; the request is dropped without
        // notice.
        if (activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, UpdateDialog.class);
        intent.putExtra(UpdateDialog.EXTRA_FORCE_UPDATE, forceUpdate);
        activity.startActivity(intent);
    }
}
