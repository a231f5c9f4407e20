/*
 * Hosts a LibraryFragment in the container view and forwards activity results to it. handleIntent
 * reads the opening state from intent extras in initViews and onNewIntent, and showLibraryFragment
 * hands two of those flags to the fragment as arguments, then resets them. When an intent marks a
 * completed library action, an interstitial ad is loaded and shown on back press. A rate dialog
 * may also open, and finish posts a CompressExtractCompletedEvent. Storage permissions are
 * requested on API 23 and above, and a refusal leads either to a settings dialog or to finishing
 * the activity.
 */
package rar.supper.module.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import rar.supper.RarApp;
import rar.supper.core.msg.NoticeMessage;
import rar.supper.module.rate.RateAppDialog;

import unnamed.CompressExtractCompletedEvent;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ActivityHistoryBinding;
import unnamed.AdCacheManager;
import unnamed.AdConfigManager;
import unnamed.AnalyticsAdListener;
import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.BackPressListener;
import unnamed.BaseBindingActivity;
import androidx.core.content.ContextCompat;
import unnamed.ConfirmDialog;
import org.greenrobot.eventbus.EventBus;
import rar.supper.core.receiver.ClearExpiredDataReceiver;
import androidx.fragment.app.FragmentTransaction;
import unnamed.InterstitialAdManager;
import unnamed.LibraryFragment;
import androidx.core.app.ActivityCompat;
import unnamed.SelectionManager;
import unnamed.SettingsClickListener;
import androidx.viewbinding.ViewBinding;

public class HistoryActivity extends BaseBindingActivity<ActivityHistoryBinding> implements BackPressListener {

    /**
     * Requested together under code 39129; the result handler treats the write permission as the
     * deciding entry.
     */
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    static {
        // UnsatisfiedLinkError is an Error rather than an Exception, so it is named explicitly to
        // keep class initialisation from failing. RarApp.instance.initialized is set true on
        // failure, and initViews checks it to show an error notice and stop.
        try {
            System.loadLibrary("supperrar");
        } catch (Exception | UnsatisfiedLinkError e) {
            RarApp.instance.initialized = true;
            e.printStackTrace();
        }
    }

    public FragmentManager fragmentManager;
    public LibraryFragment contentFragment;
    public InterstitialAdManager interstitialAd;
    /**
     * Read only in onResume; when true, a missing write permission on API 23 and above finishes
     * the activity.
     */
    public boolean requireStoragePermission;
    /**
     * actionCompleteFlag and libraryTab are one-shot values that showLibraryFragment copies into
     * the fragment arguments and then sets back to false. libraryActionComplete keeps whatever the
     * last intent said and drives the ad, the rate dialog and the completion event.
     */
    public boolean actionCompleteFlag;
    public boolean libraryTab;
    public boolean libraryActionComplete;

    public static void start(final Context context) {
        Intent intent = new Intent(context, HistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_history, null, false);
        ConstraintLayout clHomeContainer = root.findViewById(R.id.cl_home_container);
        String missingId;
        if (clHomeContainer != null) {
            FrameLayout container = root.findViewById(R.id.container);
            if (container != null) {
                return ActivityHistoryBinding.bind(root);
            }
            missingId = "container";
        } else {
            missingId = "clHomeContainer";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void finish() {
        if (libraryActionComplete) {
            EventBus.getDefault().post(new CompressExtractCompletedEvent());
        }
        super.finish();
    }

    public final void showLibraryFragment() {
        // Expired data is cleared before each showing of the fragment, including every new intent.
        ClearExpiredDataReceiver.deleteOld(this, true);
        // Any exception from beginning the transaction, setArguments or commit is printed and
        // ignored. The flags below are still reset afterwards.
        try {

            FragmentTransaction transactionBase = fragmentManager.beginTransaction();

            Bundle arguments = new Bundle();
            arguments.putBoolean("extra_library_action_complete", actionCompleteFlag);
            arguments.putBoolean("extra_library_tab", libraryTab);
            contentFragment.setArguments(arguments);
            transactionBase.show(contentFragment);

            transactionBase.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resetting here means a later call without fresh extras passes false. For example,
        // startLibrary(ctx, true, true) shows the fragment with true/true, and a following plain
        // start intent passes false/false.
        actionCompleteFlag = false;
        libraryTab = false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever its request code, so the fragment can handle
        // requests it started itself.
        if (contentFragment != null) {
            contentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (libraryActionComplete) {
            // The ad is shown and the dispatcher still runs the normal back handling right after,
            // so back navigation does not wait for the ad to close.
            if (interstitialAd != null && interstitialAd.isReady()) {
                interstitialAd.show(this);
            }
        }
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews adds a new library screen with new tabs, so the manager restores none of the
        // old ones.
        super.onCreate(null);
        SelectionManager.getInstance();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleIntent receives the new intent directly, so the new extras replace the flags
        // before the fragment is refreshed.
        handleIntent(intent);
        showLibraryFragment();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only permissions whose rationale will not be shown are inspected. A granted write
            // permission returns at once, with no dialog and no finish. A denied write permission
            // stores k_is_dont_show_again. After the loop, a stored flag (from this call or an
            // earlier one) opens the settings dialog, and otherwise the activity finishes. For
            // example, a plain denial that still allows a rationale leaves the flag unset, and the
            // activity finishes.
            case 39129:
                //Đẩy sang màn setting nếu không cấp đúng quyền
                AppState appState = AppState.instance;
                for (String permission : permissions) {
                    boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                    if (!shouldShowRequestPermissionRationale) {
                        boolean storageGranted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
                        if (storageGranted) {
                            if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                return;
                            }
                        } else {
                            if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                appState.prefs.edit().putBoolean("k_is_dont_show_again", true).apply();
                            }
                        }
                    }
                }

                if (appState.prefs.getBoolean("k_is_dont_show_again", false)) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(this);
                    confirmDialog.setTitle(R.string.title_permission);
                    confirmDialog.binding.tvMessage.setText(R.string.description_read_external_storage);
                    confirmDialog.setNegativeText(R.string.cancel);
                    confirmDialog.setPositiveText(R.string.go_setting);
                    confirmDialog.listener = new SettingsClickListener(this, confirmDialog);
                    confirmDialog.show();

                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Finishes when the storage permission is still missing on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (requireStoragePermission) {

            // Below API 23 permissions are granted at install, so the check counts as passed.
            boolean hasPermission = (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                    || (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED);
            if (!hasPermission) {
                finish();
            }
        }
    }

    public static void startLibrary(final Context context, final boolean actionComplete, final boolean libraryTab) {
        Intent intent = new Intent(context, HistoryActivity.class);
        intent.putExtra("extra_library_action_complete", actionComplete);
        intent.putExtra("extra_library_tab", libraryTab);
        context.startActivity(intent);
    }

    @Override
    public void initViews(Bundle bundle) {
        contentFragment = new LibraryFragment();
        fragmentManager = getSupportFragmentManager();

        FragmentTransaction transactionBase = fragmentManager.beginTransaction();
        transactionBase.add(R.id.container, contentFragment);
        transactionBase.commit();
        // On native library failure the notice is shown and the method returns before the
        // permission request and handleIntent, so the fragment is added but showLibraryFragment
        // never runs.
        if (RarApp.instance.initialized) {
            NoticeMessage.show(this, 0, AppUtils.getStringById(R.string.error_title)
                    , AppUtils.getStringById(R.string.error_rarlib_load), 43);
            return;
        }
        // The request is asynchronous, so the intent is handled and the fragment shown without
        // waiting for the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, 39129);
        }
        handleIntent(getIntent());
        showLibraryFragment();
        if (libraryActionComplete) {
            // The observer is bound to this activity's lifecycle, and the rate dialog launches
            // each time statusData delivers false while the activity is active.
            AdCacheManager.getInstance().statusData.observe(this, allCacheLoaded -> {
                if (!allCacheLoaded) {
                    RateAppDialog.launch(this);
                }
            });
        }
    }

    public final void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Overwritten by every intent, with false when the extra is absent. libraryTab is read
        // only when this is true, and otherwise keeps its last value, which is false after any
        // showLibraryFragment.
        libraryActionComplete = intent.getBooleanExtra("extra_library_action_complete", false);
        if (libraryActionComplete) {
            actionCompleteFlag = true;
            libraryTab = intent.getBooleanExtra("extra_library_tab", false);

            //Admob Interstitial
            AdConfigManager config = new AdConfigManager(HistoryActivity.this);
            // A new ad manager is built only when none exists or the current one is not ready. An
            // already loaded ad is therefore kept across repeated intents instead of being
            // requested again.
            if (interstitialAd == null || (interstitialAd != null && !interstitialAd.isReady())) {
                // The unit id is looked up by placement key, and the second argument is used when
                // the config has none.
                String f = config.getAdUnitId("it_back2home", "ca-app-pub-0000000000000000/0000000000");
                interstitialAd = new InterstitialAdManager(this, f);
                interstitialAd.requestTag = "it_back2home";
                interstitialAd.adListener = new AnalyticsAdListener(this, "it_back2home");
                interstitialAd.placementName = "it_back2home";
                interstitialAd.requestAd();
            }
        }
    }

    @Override
    public String getScreenViewNameForTracking() {
        return "history";
    }
}
