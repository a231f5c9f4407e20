/*
 * Turns file-picker menu choices and activity results into actions on the current selection:
 * opening, sharing, renaming, deleting, showing info, repairing, testing, extracting and
 * compressing. handleMenuAction copies the selection from SelectionManager into selectedFiles, and
 * later calls such as shareFiles, extractSelected and the repair branch of onActivityResult read
 * that copy, so a menu action must come before them. Sharing, extracting and compressing are
 * checked against PurchaseManager and remote config flags before any work starts. Results that
 * come back to the hosting activity go through onActivityResult, which mostly clears the selection
 * and posts an EventBus notice. A finished extract or compress leads to the library screen and an
 * interstitial ad.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.petprojects.sub.SubActivity;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rar.supper.core.BackgroundCommand;
import rar.supper.core.ListItem;
import rar.supper.core.RarCore;
import rar.supper.core.msg.NoticeMessageDelete;
import rar.supper.module.compress.dialog.RepairDialog;
import rar.supper.module.fileadvanced.InfoFilesActivity;
import rar.supper.module.fileadvanced.NewFolderDialog;
import rar.supper.module.fileadvanced.RenameDialog;
import rar.supper.module.filebrowser.FileBrowserActivity;
import rar.supper.module.main.HistoryActivity;

/**
 * Holds the hosting activity for the lifetime of the instance; every dialog, toast and started
 * activity below uses it as the context.
 */
public class FilePickerActions {
    /**
     * Insertion-ordered map from selected path to item, replaced from SelectionManager on each
     * handleMenuAction. The "first" and "last" paths used below follow this map's iteration order.
     * onActivityResult and shareFiles see the copy taken by the most recent menu action.
     */
    public LinkedHashMap<String, FileItem> selectedFiles;
    /**
     * Created on the first share subscription and collects that subscription's Disposable.
     */
    public CompositeDisposable disposable;
    public final Activity activity;

    /**
     * Routes a tapped list item. Types 13 and 14 open inside the archive browser, and type 30
     * opens the browser under the extracted-files extra. Any other type goes to
     * FileUtils.openFile, and its failures are logged to Crashlytics instead of being thrown. The
     * click event is logged even when the context or the item is null.
     */
    public static void openItem(final Context context, final ListItem listItem) {
        Analytics.getInstance().logEvent("CLICK_OPEN_ITEM");
        if (context == null || listItem == null) {
            return;
        }
        boolean isArchive = listItem.type == 13 || listItem.type == 14;
        // For an archive, a non-purchaser with the remote flag on gets only the feature check and
        // nothing opens. The cast means the context must be an Activity whenever this branch can
        // run.
        if (isArchive && AppConfig.isEnabled("enable_sub_extract_file") && !PurchaseManager.getInstance().hasPurchased(context)) {
            AppConfig.checkFeature((Activity) context, "enable_sub_extract_file", null);
            return;
        }
        if (isArchive) {
            Intent intent = new Intent(context, FileBrowserActivity.class);
            intent.putExtra("compress_files_found", listItem.path);
            context.startActivity(intent);
        } else if (listItem.type == 30) {
            Intent intent2 = new Intent(context, FileBrowserActivity.class);
            intent2.putExtra("extracted_files_found", listItem.path);
            context.startActivity(intent2);
        } else {
            try {
                FileUtils.openFile(context, listItem);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    public FilePickerActions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Dispatches a menu action code after refreshing the selection copy; codes not listed do
     * nothing. Most branches show the no_files_selected toast for an empty selection. Several
     * branches clear the selection and post event 1 once their work is launched.
     */
    public void handleMenuAction(int action) {
        this.selectedFiles = SelectionManager.getInstance().getSelectedMap();
        switch (action) {
            case 1:
                Analytics.getInstance().logEvent("CLICK_FPICKER_SHARE");
                // Purchasers share at once, and so do non-purchasers when the flag is off. For
                // non-purchasers with the flag on, only the feature check runs and its result is
                // ignored, so this branch does not call shareFiles.
                if (!PurchaseManager.getInstance().hasPurchased(this.activity)) {
                    if (AppConfig.isEnabled("enable_sub_extract_file")) {
                        isSubExtractEnabled();
                        return;
                    } else {
                        shareFiles();
                        return;
                    }
                }
                shareFiles();
                return;
            case 4:
                Analytics.getInstance().logEvent("CLICK_FPICKER_SHOW_LOCATION");
                if (this.selectedFiles != null && !this.selectedFiles.isEmpty()) {
                    // Takes the first key in iteration order. The browser opens only if that path
                    // exists on disk, but the selection is cleared either way.
                    openFileBrowser(this.selectedFiles.keySet().toArray(new String[0])[0]);
                    SelectionManager.getInstance().clearSelection();
                    StringUtils.postEvent(1, EventBus.getDefault());
                }
                return;
            case 7:
                Analytics.getInstance().logEvent("CLICK_FPICKER_RENAME");
                if (this.selectedFiles != null && !this.selectedFiles.isEmpty()) {
                    String path = this.selectedFiles.keySet().toArray(new String[0])[0];
                    FileItem fileItem = this.selectedFiles.get(path);
                    // Only entries without an attached item are renamed here
                    if (fileItem == null) {
                        // A blank path or one missing on disk shows the rename error toast instead
                        // of the dialog.
                        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                            RenameDialog.startRenamePath(this.activity, path);
                            return;
                        }
                        Toast.makeText(this.activity, R.string.error_rename_file, 0).show();
                    }
                    return;
                }
                Toast.makeText(this.activity, R.string.no_files_selected, 0).show();
                return;
            case 8:
                Analytics.getInstance().logEvent("CLICK_FPICKER_DELETE");
                if (this.selectedFiles != null && !this.selectedFiles.isEmpty()) {
                    // The paths are read from SelectionManager's map again, not from the
                    // selectedFiles copy.
                    String[] paths = SelectionManager.getInstance().getSelectedMap().keySet().toArray(new String[0]);
                    if (paths.length == 0) {
                        Toast.makeText(this.activity, R.string.no_files_selected, 0).show();
                        return;
                    }
                    String message;
                    if (paths.length != 1) {
                        message = String.format(AppUtils.getStringById(R.string.ak_del_multiple), paths.length);
                    } else if (paths[0].equals("*")) {
                        message = AppUtils.getStringById(R.string.ak_del_entire_arc);
                    } else if (paths[0].endsWith("/*")) {
                        message = String.format(AppUtils.getStringById(R.string.ak_del_entire_folder),
                                paths[0].substring(0, paths[0].length() - 2));
                    } else {
                        File file = new File(paths[0]);
                        String name = !TextUtils.isEmpty(file.getName()) ? file.getName() : paths[0];
                        message = String.format(AppUtils.getStringById(R.string.ak_del_single), name);
                    }
                    // This branch only shows the confirmation; it does not start the delete
                    // itself.
                    NoticeMessageDelete.show(this.activity, message);
                    return;
                } else {
                    Toast.makeText(this.activity, R.string.no_files_selected, 0).show();
                    return;
                }
            case 9:
                Analytics.getInstance().logEvent("CLICK_FPICKER_FILE_INFO");
                if (this.selectedFiles != null && !this.selectedFiles.isEmpty()) {
                    // All selected paths go to the info screen in one array.
                    InfoFilesActivity.start(this.activity, this.selectedFiles.keySet().toArray(new String[0]));
                    SelectionManager.getInstance().clearSelection();
                    StringUtils.postEvent(1, EventBus.getDefault());
                    return;
                }
                Toast.makeText(this.activity, R.string.no_files_selected, 0).show();
                return;
            case 10:
                Analytics.getInstance().logEvent("CLICK_FPICKER_REPAIR");
                if (this.selectedFiles != null && !this.selectedFiles.isEmpty()) {
                    // Only opens the dialog; onActivityResult's request 16 branch is where
                    // RepairDialog.startRepairCommand runs on the selectedFiles copy.
                    RepairDialog.launchRepairDialog(this.activity, this.selectedFiles.keySet().toArray(new String[0]));
                    return;
                }
                Toast.makeText(this.activity, R.string.no_files_selected, 0).show();
                return;
            case 11:
                Analytics.getInstance().logEvent("CLICK_FPICKER_BENCHMARK");
                // Benchmark needs no selection. An empty LibCmdData with operation type 7 is sent
                // to BackgroundCommand under request code 18.
                RarCore.LibCmdData libCmdData = new RarCore.LibCmdData();
                Intent intent = new Intent(this.activity, BackgroundCommand.class);
                intent.putExtra("cmdoptype", 7);
                intent.putExtra("cmddata", libCmdData);
                this.activity.startActivityForResult(intent, 18);
                return;
            case 12:
                Analytics.getInstance().logEvent("CLICK_FPICKER_TEST");
                if (this.selectedFiles != null && !this.selectedFiles.isEmpty()) {
                    // Passes every selected path, with empty strings and null for the other
                    // arguments, and then clears the selection.
                    AppUtils.startCommand(this.activity, "", "", this.selectedFiles.keySet().toArray(new String[0]), null);
                    SelectionManager.getInstance().clearSelection();
                    StringUtils.postEvent(1, EventBus.getDefault());
                    return;
                }
                Toast.makeText(this.activity, R.string.no_files_selected, 0).show();
                return;
            case 13:
                Analytics.getInstance().logEvent("CLICK_FPICKER_EXTRACT");
                // Purchasers extract at once. For others, a true result from the feature check
                // ends the action, and a false one lets extraction go ahead.
                if (PurchaseManager.getInstance().hasPurchased(this.activity)) {
                    extractSelected();
                    return;
                } else if (isSubExtractEnabled()) {
                    return;
                }
                extractSelected();
                return;
            case 14:
                Analytics.getInstance().logEvent("CLICK_FPICKER_COMPRESS");
                if (PurchaseManager.getInstance().hasPurchased(this.activity)) {
                    compressSelected();
                    return;
                }
                // Too many files for a free compression: offer the subscription instead
                boolean blocked = false;
                // Example: with a limit of 5 and the flag on, selecting 5 or more files opens
                // SubActivity and skips compressing, while 4 files compress normally. The
                // reward-ads preference passed to SubActivity defaults to true. With the flag off,
                // any count compresses.
                if (this.selectedFiles.size() >= AppInitializer.getMaxCompressFiles()) {
                    Activity currentActivity = this.activity;
                    if (PurchaseManager.getInstance().hasPurchased(currentActivity)
                            || !ConfigManager.getInstance().isEnabled("enable_sub_max_file_for_compress")) {
                        blocked = false;
                    } else {
                        ConfigStore subConfig = ConfigManager.getInstance();
                        SubActivity.start(currentActivity,
                                subConfig.prefs.getBoolean("enable_sub_reward_ads", true));
                        blocked = true;
                    }
                }
                if (blocked) {
                    return;
                }
                compressSelected();
                return;
            default:
                return;
        }
    }

    /**
     * Opens the archive browser only for a non-empty path that exists; otherwise it does nothing,
     * without a message.
     */
    public final void openFileBrowser(final String arcname) {
        if (!TextUtils.isEmpty(arcname) && new File(arcname).exists()) {
            Intent intent = new Intent(this.activity, FileBrowserActivity.class);
            intent.putExtra("compress_files_found", arcname);
            this.activity.startActivity(intent);
        }
    }

    /**
     * Handles a started extract (true) or compress (false). Inside HistoryActivity it sets the
     * completion flag and switches to the library tab in place. Elsewhere it starts the library
     * screen and shows the interstitial cached under it_extracting or it_compressing, if there is
     * one. statusData ends up true only when that ad was found, overwriting the earlier value
     * based on the network check.
     */
    public final void onTaskStarted(boolean isExtracting) {
        if (this.activity instanceof HistoryActivity) {
            HistoryActivity historyActivity = (HistoryActivity) this.activity;
            historyActivity.actionCompleteFlag = true;
            historyActivity.libraryTab = isExtracting;
            historyActivity.showLibraryFragment();
            return;
        }
        if (AppUtils.isNetworkConnected(this.activity)) {
            AdCacheManager.getInstance().statusData.setValue(true);
        }
        HistoryActivity.startLibrary(this.activity, true, isExtracting);
        AdCacheManager cacheManager = AdCacheManager.getInstance();
        Activity activity = this.activity;
        String placement = isExtracting ? "it_extracting" : "it_compressing";
        InterstitialAdManager adManager = cacheManager.cache.get(placement);
        boolean show = true;
        if (adManager != null) {
            adManager.show(activity);
        } else {
            show = false;
        }
        AdCacheManager.getInstance().statusData.setValue(show);
    }

    /**
     * Routes results by request code; -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. Codes
     * without a case are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == -1 && data != null) {
                    AppUtils.startAddArchive(this.activity, data);
                }
                // Clearing and the event happen whether or not the add went through, so a
                // cancelled picker also drops the selection.
                SelectionManager.getInstance().clearSelection();
                StringUtils.postEvent(1, EventBus.getDefault());
                return;
            case 2:
                if (resultCode == -1 && data != null) {
                    AppUtils.startArchive(this.activity, "", FileUtils.getDefaultDir(), data);
                }
                SelectionManager.getInstance().clearSelection();
                StringUtils.postEvent(1, EventBus.getDefault());
                return;
            default:
                return;
            case 4:
                if (resultCode == -1 && data != null) {
                    String stringExtra = data.getStringExtra("arcname");
                    // An output archive that exists on disk counts as a started compress and opens
                    // the library on the compress side.
                    if (stringExtra != null && !TextUtils.isEmpty(stringExtra) && new File(stringExtra).exists()) {
                        onTaskStarted(false);
                        StringUtils.postEvent(2, EventBus.getDefault());
                        return;
                    }
                    return;
                }
                return;
            case 5:
                if (resultCode == -1 && data != null) {
                    String stringExtra2 = data.getStringExtra("destpath");
                    if (TextUtils.isEmpty(stringExtra2)) {
                        return;
                    }
                    // A destination folder that exists on disk counts as a started extract and
                    // opens the library on the extract side.
                    if (new File(stringExtra2).exists()) {
                        onTaskStarted(true);
                        return;
                    }
                    return;
                }
                return;
            case 6:
                SelectionManager.getInstance().clearSelection();
                StringUtils.postEvent(1, EventBus.getDefault());
                return;
            case 7:
                // Resets the shared deleting flag before reporting success; this branch does not
                // look at resultCode.
                DeleteTracker.INSTANCE.deleting = false;
                SelectionManager.getInstance().clearSelection();
                StringUtils.postEvent(2, EventBus.getDefault());
                Toast.makeText(this.activity, R.string.all_delete_success, 0).show();
                return;
            case 16:
                // Uses the copy from the latest handleMenuAction, not the live selection.
                if (this.selectedFiles != null && !this.selectedFiles.isEmpty()) {
                    RepairDialog.startRepairCommand(this.activity, this.selectedFiles.keySet().toArray(new String[0]));
                    SelectionManager.getInstance().clearSelection();
                    StringUtils.postEvent(1, EventBus.getDefault());
                    return;
                }
                Toast.makeText(this.activity, R.string.no_files_selected, 0).show();
                return;
            case 17:
                if (resultCode == -1) {
                    String stringExtra3 = data.getStringExtra("arcname");
                    if (stringExtra3 != null) {
                        openFileBrowser(stringExtra3);
                        return;
                    }
                    return;
                }
                return;
            case 19:
                if (resultCode == -1) {
                    NewFolderDialog.createFolder(this.activity, data.getStringExtra("foldername"));
                    return;
                }
                return;
            case 20:
                // Both OK and cancel clear the selection; any other code leaves it as it is.
                if (resultCode == -1 || resultCode == 0) {
                    SelectionManager.getInstance().clearSelection();
                    StringUtils.postEvent(1, EventBus.getDefault());
                    return;
                }
                return;
            case 22:
                // Cancel clears the selection and posts event 1. OK with data clears it and
                // instead posts a FileUpdateEvent carrying the old path and the new name.
                if (resultCode == 0) {
                    SelectionManager.getInstance().clearSelection();
                    StringUtils.postEvent(1, EventBus.getDefault());
                    return;
                } else if (resultCode == -1 && data != null) {
                    SelectionManager.getInstance().clearSelection();
                    EventBus.getDefault().post(new FileUpdateEvent(data.getStringExtra("old_path"), data.getStringExtra("fname")));
                    Toast.makeText(this.activity, R.string.all_rename_successfully, 0).show();
                    return;
                } else {
                    return;
                }
            case 24:
                if (resultCode == -1) {
                    // Shares the copy from the latest menu action once the result is OK.
                    shareFiles();
                    return;
                }
                return;
            case 42:
                // OK starts the delete. Any other result clears the selection and posts event 2
                // instead.
                if (resultCode == -1) {
                    // On OK, AppUtils.startCompressTo runs with an empty string; any exception is
                    // printed and the selection is left as it is.
                    try {
                        AppUtils.startCompressTo(this.activity, "");
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                SelectionManager.getInstance().clearSelection();
                StringUtils.postEvent(2, EventBus.getDefault());
                return;
        }
    }

    /**
     * Returns what AppConfig.checkFeature reports for the sub extract flag; handleMenuAction's
     * extract branch stops when this is true.
     */
    public final boolean isSubExtractEnabled() {
        return AppConfig.checkFeature(this.activity, "enable_sub_extract_file", null);
    }

    /**
     * Sends all selected paths to AppUtils.startExtract, with the last one in iteration order as
     * the separate first argument: [a.zip, b.rar] passes b.rar. It then requests an interstitial
     * for it_extracting.
     */
    public void extractSelected() {
        if (this.selectedFiles != null && !this.selectedFiles.isEmpty()) {
            String[] filePathsArray = this.selectedFiles.keySet().toArray(new String[0]);
            AppUtils.startExtract(this.activity, filePathsArray[filePathsArray.length - 1], filePathsArray);
            showAd(this.activity, "it_extracting", "YOUR_EXTRACT_AD_UNIT_ID");
            return;
        }
        Toast.makeText(this.activity, R.string.no_files_selected, 0).show();
    }

    /**
     * Checks the copy, then reads the live map again and stops without a message if that map is
     * empty. Otherwise the paths go to AppUtils.startRepair with an empty string and false,
     * followed by an interstitial request for it_compressing.
     */
    public void compressSelected() {
        if (this.selectedFiles != null && !this.selectedFiles.isEmpty()) {
            SelectionManager selectionManager = SelectionManager.getInstance();
            AppUtils.logSuperRarDebug("All file is ready. Action..!");
            LinkedHashMap<String, FileItem> selectedFiles = selectionManager.getSelectedMap();
            if (selectedFiles.isEmpty()) {
                return;
            }
            AppUtils.startRepair(this.activity, (String[]) selectedFiles.keySet().toArray(new String[0]), "", false);
            showAd(this.activity, "it_compressing", "YOUR_COMPRESS_AD_UNIT_ID");
            return;
        }
        Toast.makeText(this.activity, R.string.no_files_selected, 0).show();
    }

    /**
     * Builds one share Uri per path in the copy on the io scheduler and handles the list on the
     * main thread. An empty list does nothing and keeps the selection. Otherwise a SEND_MULTIPLE
     * chooser for any type starts under request 1010, and the selection is cleared even if no
     * activity can handle it.
     */
    public final void shareFiles() {
        Single.create(emitter -> {
            List<Uri> uris = new ArrayList<>();
            for (String path : this.selectedFiles.keySet()) {
                uris.add(FileUtils.getShareUri(this.activity, path));
            }
            ((SingleEmitter) emitter).onSuccess(uris);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver() {
            @Override
            public void onError(Throwable e) {
                // An exception thrown while building the Uris, including one from getShareUri,
                // arrives here and shows the share error toast.
                e.printStackTrace();
                Toast.makeText(FilePickerActions.this.activity, R.string.ft_share_error, 0).show();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Creates the container lazily, so every share subscription is collected in the
                // same one.
                if (FilePickerActions.this.disposable == null) {
                    FilePickerActions.this.disposable = new CompositeDisposable();
                }
                FilePickerActions.this.disposable.add(d);
            }

            @Override
            public void onSuccess(Object result) {
                List uris = (List) result;
                if (!uris.isEmpty()) {
                    Activity activity = FilePickerActions.this.activity;
                    ArrayList uriList = (ArrayList) uris;
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND_MULTIPLE");
                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uriList);
                    intent.setType("*/*");
                    try {
                        activity.startActivityForResult(Intent.createChooser(intent,
                                activity.getString(R.string.ft_share)), 1010);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    SelectionManager.getInstance().clearSelection();
                    StringUtils.postEvent(1, EventBus.getDefault());
                }
            }
        });
    }

    /**
     * Builds a new manager on each call, using the ad unit that AdConfigManager returns for the
     * placement or the given default. The tag, analytics listener and name are all set to the
     * placement before the request. This method only requests the ad; it does not show it.
     */
    public final void showAd(Context context, final String placement, String defaultAdUnitId) {
        InterstitialAdManager interstitialAdManager = new InterstitialAdManager(context, new AdConfigManager(context).getAdUnitId(placement, defaultAdUnitId));
        interstitialAdManager.requestTag = placement;
        interstitialAdManager.adListener = new AnalyticsAdListener(context, placement);
        interstitialAdManager.placementName = placement;
        interstitialAdManager.requestAd();
    }
}
