/*
 * Activity for browsing local storage to choose files to compress or extract, built around an
 * ArchiveBrowserPresenter (fileBrowser) that holds the current folder, archive mode, selection and
 * navigation history, and an ExternalOpener that tracks a file waiting to be handed on. initViews
 * sets up the category grid, the toolbar back button, a one-time spotlight, a native ad slot and
 * the presenter. It then asks for storage permission on unscoped devices, and finally follows a
 * compress/extract intent, restores saved state or opens an incoming file. Screens and dialogs
 * report back through onActivityResult, which routes code 612 to a reload, lets ExFile claim its
 * own codes and sends the rest to handleResult's per-code branches. EventBus registration happens
 * in onStart and is undone in onDestroy, which also drops pending presenter and delay messages.
 */
package rar.supper.module.filebrowser;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.elnodex.nativead.NativeAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import rar.supper.RarApp;
import rar.supper.core.ArchiveInfoArchive;
import rar.supper.core.BackgroundCommand;
import rar.supper.core.ExFile;
import rar.supper.core.ListItem;
import rar.supper.core.msg.NoticeMessage;
import rar.supper.core.receiver.ClearExpiredDataReceiver;
import rar.supper.module.compress.dialog.RepairDialog;
import rar.supper.module.fileadvanced.ExternalCard;
import rar.supper.module.fileadvanced.NewFolderDialog;
import rar.supper.module.filebrowser.filter.FilterFileActivity;
import rar.supper.module.main.HistoryActivity;
import rar.supper.module.main.MainActivity;
import rar.supper.view.filepicker.FilePickerView;

import unnamed.CharMasker;
import unnamed.PreferenceStore;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileGridAdapter;
import unnamed.AppConfig;
import unnamed.FileListAdapter;
import unnamed.StringUtils;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ActivityFileBrowserBinding;
import unnamed.FileUpdateEvent;
import unnamed.ArchiveBrowserPresenter;
import androidx.viewbinding.ViewBinding;
import unnamed.SelectionManager;
import unnamed.NativeAdHolder;
import org.greenrobot.eventbus.Subscribe;
import unnamed.AppUtils;
import unnamed.BaseBindingActivity;
import unnamed.AppState;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ViewToolbarBinding;
import androidx.core.content.ContextCompat;
import unnamed.RemoteConfigFetcher;
import unnamed.FileUtils;
import unnamed.OpenHelper;
import unnamed.ExternalOpener;
import unnamed.ShowcaseSpotlight;
import unnamed.ArchiveUtils;
import unnamed.Analytics;
import unnamed.PurchaseManager;
import androidx.core.app.ActivityCompat;
import unnamed.IconCache;
import unnamed.AdConfigManager;

/**
 * The type argument gives the inherited binding field the ActivityFileBrowserBinding type, so
 * binding.pickerManage, binding.toolbar and the lists are typed; createBinding supplies that
 * instance.
 */
public class FileBrowserActivity extends BaseBindingActivity<ActivityFileBrowserBinding> {

    /**
     * Set by openFiles in send mode or restored from saved state; result branches for codes 1, 2,
     * 4 and 5 then call finishWithResult, so the screen closes once the started job reports back.
     */
    public boolean closeOnDone;
    /**
     * Tutorial overlay aimed at the check-all icon, created in a delayed post from initViews and
     * dismissed by a back press or the toolbar back button.
     */
    public ShowcaseSpotlight spotlight;
    public ExternalOpener externalOpener;
    /**
     * True from show() until a back press or the overlay's own callback clears it; it blocks a
     * second overlay and makes back dismiss the overlay before anything else.
     */
    public boolean spotlightShowing;
    public ArchiveBrowserPresenter fileBrowser;
    public FileGridAdapter adapter;
    /**
     * Main-looper handler used for the delayed long-back exit; onKeyUp removes that callback when
     * the key is released early.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posting and removing need the same Runnable instance, so it is kept in a field rather than
     * created on each key press.
     */
    public Runnable backPressRunnable = this::finishWithResult;
    /**
     * Guards against a second storage-permission dialog while one is pending, including across
     * recreation through the reqPrmDlg saved-state key; cleared when the result for request 1
     * arrives.
     */
    public boolean permissionRequested = false;
    /**
     * Carries the delayed refresh after folder creation; onDestroy removes all its callbacks so
     * none runs after teardown.
     */
    public final Handler delayHandler = new Handler(Looper.getMainLooper());

    static {
        // The native library is loaded once at class initialisation; an UnsatisfiedLinkError is
        // only printed, so class initialisation still completes.
        try {
            System.loadLibrary("supperrar");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the browser titled with the compress string; initViews reads the title extra and
     * falls back to the file browser string when it is empty.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, FileBrowserActivity.class);
        intent.putExtra("title", context.getString(R.string.compress));
        context.startActivity(intent);
    }

    /**
     * Inflates without a parent and checks each required view in order, so a layout lacking one
     * fails at once with that view's name rather than with a null view later.
     */
    @Override
    public ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_file_browser, null, false);
        String missingId;
        // Each failed lookup sets missingId and breaks out of the labeled block; when every view
        // is found the block returns the binding, so only a break reaches the throw.
        found: {
            CollapsingToolbarLayout clCollapToolbar = root.findViewById(R.id.cl_collap_toolbar);
            if (clCollapToolbar == null) {
                missingId = "clCollapToolbar";
                break found;
            }
            FrameLayout flTreeFile = root.findViewById(R.id.fl_tree_file);
            if (flTreeFile == null) {
                missingId = "flTreeFile";
                break found;
            }
            AppCompatImageView ivCheckAll = root.findViewById(R.id.iv_check_all);
            if (ivCheckAll == null) {
                missingId = "ivCheckAll";
                break found;
            }
            AppCompatImageView ivHome = root.findViewById(R.id.iv_home);
            if (ivHome == null) {
                missingId = "ivHome";
                break found;
            }
            LinearLayout llEmptyData = root.findViewById(R.id.ll_empty_data);
            if (llEmptyData == null) {
                missingId = "llEmptyData";
                break found;
            }
            ConstraintLayout llReturnTop = root.findViewById(R.id.ll_return_top);
            if (llReturnTop == null) {
                missingId = "llReturnTop";
                break found;
            }
            ConstraintLayout mainContainer = root.findViewById(R.id.main_container);
            if (mainContainer == null) {
                missingId = "mainContainer";
                break found;
            }
            RecyclerView mainlistList = root.findViewById(R.id.mainlist_list);
            if (mainlistList == null) {
                missingId = "mainlistList";
                break found;
            }
            FilePickerView pickerManage = root.findViewById(R.id.picker_manage);
            if (pickerManage == null) {
                missingId = "pickerManage";
                break found;
            }
            RecyclerView rvListDetails = root.findViewById(R.id.rv_list_details);
            if (rvListDetails == null) {
                missingId = "rvListDetails";
                break found;
            }
            RecyclerView rvParentPath = root.findViewById(R.id.rv_parent_path);
            if (rvParentPath == null) {
                missingId = "rvParentPath";
                break found;
            }
            View toolbar = root.findViewById(R.id.toolbar);
            if (toolbar == null) {
                missingId = "toolbar";
                break found;
            }
            // Binding the included toolbar here makes the generated binding check the toolbar's
            // own inner views; the returned object is not kept, since
            // ActivityFileBrowserBinding.bind builds its own.
            ViewToolbarBinding toolbarBinding = ViewToolbarBinding.bind(toolbar);
            View viewLineTop = root.findViewById(R.id.view_line_top);
            if (viewLineTop == null) {
                missingId = "viewLineTop";
                break found;
            }
            return ActivityFileBrowserBinding.bind(root);
        }
        // Names the first missing view in check order, for example "Missing required view with ID:
        // ivHome" when iv_home is absent but cl_collap_toolbar, fl_tree_file and iv_check_all
        // exist.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Handles at most one of the two extras, compress taking precedence; when both are null or
     * empty nothing happens. It needs fileBrowser, so it returns early until initViews has built
     * the presenter.
     */
    public final void handleCompressIntent(Intent intent) {
        if (intent == null) return;
        if (fileBrowser == null) return;
        
        String compressFileFound = intent.getStringExtra("compress_files_found");
        String extractedFileFound = intent.getStringExtra("extracted_files_found");
        // Fetched once for both branches; a null or empty card path makes inExtCard false, so
        // storage is set to the internal side.
        String sdCardPath = ExternalCard.getExternalCardPath(false);
        
        // Compress case: refresh the picker, switch to the volume holding the archive, show its
        // folder, reload, then open the archive through openFiles.
        if (compressFileFound != null && !TextUtils.isEmpty(compressFileFound)) {
            // Refresh the file browser
            binding.pickerManage.refresh();
            
            // Navigate to the compressed file location
            boolean inExtCard = sdCardPath != null && !TextUtils.isEmpty(sdCardPath) && compressFileFound.startsWith(sdCardPath);
            // Storage is chosen by path prefix: with card path /storage/ABCD and file
            // /storage/ABCD/a.zip, inExtCard is true; with /sdcard/a.zip it is false.
            fileBrowser.setStorage(inExtCard, false);
            
            String parentPath = ArchiveUtils.parentPath(compressFileFound);
            // browseTo runs only when the archive's parent differs from currentDir; for
            // /sdcard/Docs/a.rar while already in /sdcard/Docs the step is skipped.
            if (!parentPath.equals(fileBrowser.currentDir)) {
                fileBrowser.browseTo(parentPath, true, true);
            }
            
            fileBrowser.reopenArchive(true, true);
            // send is false, so openFiles takes its single-item branch and, the path being a file,
            // calls openArchive with an empty virtual path and sets reloadOnNextOpen.
            openFiles(new String[]{compressFileFound}, false);
            
        } else if (extractedFileFound != null && !TextUtils.isEmpty(extractedFileFound)) {
            // Extract case: the extra is the output folder itself, so that folder is browsed
            // directly instead of its parent, and the list then scrolls to its name.
            boolean inExtCard = sdCardPath != null && !TextUtils.isEmpty(sdCardPath) && extractedFileFound.startsWith(sdCardPath);
            fileBrowser.setStorage(inExtCard, false);
            
            // Navigate to the extracted folder
            fileBrowser.browseTo(extractedFileFound, false, true);
            
            fileBrowser.reopenArchive(true, true);
            
            // Scroll to the extracted folder in the list
            fileBrowser.scrollToItem(ArchiveUtils.fileName(extractedFileFound));
        }
    }

    /**
     * Empties the CharMasker singleton when one exists, then reports RESULT_OK and finishes.
     * Besides openHistory and the MainActivity fallback in onBackPressed, this is how the screen
     * closes.
     */
    public void finishWithResult() {
        CharMasker masker = CharMasker.getInstance();
        if (masker != null) {
            masker.clear();
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Replaces this screen with HistoryActivity. The library-tab flag is added only on request,
     * while the action-complete flag is always sent; handleResult calls it for codes 4 and 5 when
     * the returned path exists on disk.
     */
    public final void openHistory(boolean libraryTab) {
        Intent intent = new Intent(this, HistoryActivity.class);
        if (libraryTab) {
            intent.putExtra("extra_library_tab", true);
        }
        intent.putExtra("extra_library_action_complete", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 612 is the request code openFilterForType uses for FilterFileActivity; on return the
        // selected count and the list are refreshed whatever the result code.
        if(requestCode == 612){
            binding.pickerManage.updateSelectedCount();
            fileBrowser.onReloadRequired();
        }else {
            // let ExFile handle its own results first
            if (!ExFile.onActivityResult(this, requestCode, resultCode, intent)) {
                // Exceptions from any result branch are printed and swallowed here, so one failing
                // branch does not end the activity.
                try {
                    handleResult(requestCode, resultCode, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Back unwinds in order: spotlight, selection mode, navigation history, and only then leaves
     * the screen; each earlier step consumes the press.
     */
    @Override
    public void onBackPressed() {
        // First priority: Dismiss spotlight if it's showing
        if (spotlightShowing && spotlight != null) {
            spotlight.dismiss();
            spotlightShowing = false;
            return;
        }
        
        boolean exit = true;
        if (fileBrowser.selectionMode) {
            fileBrowser.setSelectionMode(false);
            exit = false;
        }
        if (!exit) {
            return;
        }
        // go back in history
        while (true) {
            // Pops one history entry per pass and skips entries whose path no longer exists, so a
            // deleted folder is passed over; a null pop means history is empty and the screen is
            // left.
            String item = fileBrowser.popHistory(1);
            if (item == null) {
                break;
            }
            // Entries are "path" or "path|virtualPath"; for example "/sdcard/a.zip|docs" yields
            // the archive file and a virtual path inside it.
            String[] parts = item.split("\\|"); // path, virtual path (optional)
            if (parts.length < 1) {
                break;
            }
            ExFile file = new ExFile(parts[0]);
            if (!file.exists()) {
                continue;
            }
            // historyLocked stays true only while this one entry is replayed and is cleared before
            // the loop ends.
            fileBrowser.historyLocked = true;
            if (file.isDirectory()) {
                boolean wasArcDir = fileBrowser.inArchiveMode;
                fileBrowser.browseTo(parts[0], true, true);
                // When going back takes the presenter out of archive mode, lastArcName is saved to
                // archive history.
                if (wasArcDir && !fileBrowser.inArchiveMode) {
                    fileBrowser.saveArchiveHistory(fileBrowser.lastArcName);
                }
            } else {
                // A file entry without a second part falls back to an empty virtual path.
                String vpath = parts.length == 2 ? parts[1] : "";
                // Inside an archive only the virtual path changes and items are reloaded, then the
                // list scrolls to it; outside one, the archive file is opened at that virtual
                // path.
                if (fileBrowser.inArchiveMode) {
                    fileBrowser.archivePath = vpath;
                    fileBrowser.loadArchiveItems();
                    fileBrowser.scrollToItem(fileBrowser.archivePath);
                } else {
                    fileBrowser.openArchive(parts[0], vpath);
                }
            }
            fileBrowser.historyLocked = false;
            exit = false;
            break;
        }
        if (!exit) {
            return;
        }
        // With no live MainActivity the main screen is started before this one finishes; otherwise
        // finishWithResult closes it with RESULT_OK.
        if (MainActivity.instance == null) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            finishWithResult();
        }
    }

    @Override
    public void onDestroy() {
        // The shared fetcher is created lazily before a fetch is requested with a null argument.
        if (RemoteConfigFetcher.instance == null) {
            RemoteConfigFetcher.instance = new RemoteConfigFetcher();
        }
        RemoteConfigFetcher.instance.fetchConfig(null);
        // The PreferenceStore singleton is cleared on every destroy, configuration changes
        // included.
        PreferenceStore.getInstance().clear();
        if (fileBrowser != null) {
            fileBrowser.resetPendingFlag();
            // Pending presenter messages are removed so none is handled after this activity is
            // gone.
            if (fileBrowser.mHandler != null) {
                fileBrowser.mHandler.removeCallbacksAndMessages(null);
            }
        }
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        // Pairs with the isRegistered-guarded register in onStart.
        EventBus.getDefault().unregister(this);
        System.gc();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back-down schedules finishWithResult after the long-press timeout and starts
            // tracking; releasing early cancels it in onKeyUp, whose call to super.onKeyUp then
            // delivers the short press to onBackPressed.
            handler.postDelayed(backPressRunnable, ViewConfiguration.getLongPressTimeout());
            event.startTracking();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_INSERT) {
            // Insert and D-pad up/down are consumed here and never reach the default key handling.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // Reached because onKeyDown called startTracking on the back event; holding back closes
        // the screen at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Removes the pending long-back exit, then falls through to super.onKeyUp instead of
            // returning.
            handler.removeCallbacks(backPressRunnable);
        } else if (keyCode == KeyEvent.KEYCODE_A) {
            // Only Ctrl+A selects all; a plain A release is still consumed by the return below.
            if (event.isCtrlPressed()) {
                // control+a - select all
                if (fileBrowser != null) {
                    fileBrowser.selectAll(true);
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_V) {
            if (event.isCtrlPressed()) {
                try {
                    // Ctrl+V hands OpenHelper the archive directory and virtual path in archive
                    // mode, or a null directory and currentDir otherwise; busy is reset only when
                    // open returns true.
                    OpenHelper oh = OpenHelper.INSTANCE;
                    fileBrowser.stopWatchingDir();
                    if ((fileBrowser.inArchiveMode ?
                            oh.open(this, fileBrowser.getCurrentArcDirOrEmpty(), fileBrowser.archivePath) :
                            oh.open(this, null, fileBrowser.currentDir))) {
                        oh.busy = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_X) {
            if (event.isCtrlPressed()) {
                // control+x
                AppUtils.prepareSelection(this, fileBrowser, true);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
            // select current item, then delete
            if (fileBrowser != null) {
                // Forward-delete selects the current item via onItemSelected(-1); the returned
                // flag is kept in autoSelected so results 22 and 25 can clear that automatic
                // selection afterwards.
                fileBrowser.autoSelected = fileBrowser.onItemSelected(-1);
                // Goes through the archive-format check, so inside an archive whose format is not
                // 0 or 1 a warning shows instead of deleting.
                checkCompressFormat();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_C) {
            if (event.isCtrlPressed()) {
                // control+c for copy selection
                AppUtils.prepareSelection(this, fileBrowser, false);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_D) {
            if (event.isAltPressed()) {
                // alt+d: select current item, then delete
                if (fileBrowser != null) {
                    fileBrowser.autoSelected = fileBrowser.onItemSelected(-1);
                    checkCompressFormat();
                }
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    public void recreate() {
        // Stamps the shared icon cache's lastUpdate with the current time before the activity is
        // rebuilt.
        IconCache cache = IconCache.INSTANCE;
        cache.lastUpdate = System.currentTimeMillis();
        super.recreate();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A new intent repeats initViews' first steps: bring the background command screen forward
        // if needed, then follow any compress or extract extra.
        super.onNewIntent(intent);
        startBackgroundCommand(intent);
        handleCompressIntent(intent);
    }



    @Override
    public void onPause() {
        super.onPause();

        if(fileBrowser != null){
            // While paused the presenter stops watching the folder and its handler's queued
            // messages are dropped; pendingSince records the pause time.
            fileBrowser.stopWatchingDir();
            if (fileBrowser.handler != null) {
                fileBrowser.handler.removeCallbacksAndMessages(null);
            }
            fileBrowser.pendingSince = System.currentTimeMillis();
            // Leaving the screen ends selection mode.
            fileBrowser.exitSelectionMode();
        }
        System.currentTimeMillis();

        // When the activity is finishing, the presenter reloads its location once more.
        if (isFinishing() && fileBrowser != null) {
            fileBrowser.reloadLocation();
        }

        // An external open started over 1 s before the pause is forgotten; for example one started
        // 1500 ms earlier resets started to 0, one started 800 ms earlier is kept.
        if (externalOpener.started != 0L && System.currentTimeMillis() - externalOpener.started > 1000L) {
            externalOpener.started = 0L;
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }


    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 1 is the storage request from initViews; the pending flag is cleared for either
        // outcome so a later start may ask again.
        if (requestCode == 1) {
            permissionRequested = false;
            // An empty grant array, as from an interrupted dialog, counts as a denial and shows
            // the permission notice with code 43; a grant reloads the list.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                NoticeMessage.show(this, 0,
                        AppUtils.getStringById(R.string.error_title), AppUtils.getStringById( R.string.file_access_permission_info), 43);
            } else {
                if (fileBrowser != null) {
                    fileBrowser.onReloadRequired();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (fileBrowser != null) {
            // Presenter refresh comes first, then the grid redraw, picker count and old-data
            // cleanup run on every resume.
            fileBrowser.onResumeRefresh();
        }

        if (adapter != null) adapter.notifyDataSetChanged();
        binding.pickerManage.updateSelectedCount();
        ClearExpiredDataReceiver.deleteOld(this, true);

        // Resume allows 5 s where onPause allows 1 s: an opener started 3 s ago survives this
        // check but is reset by the next pause.
        if (externalOpener.started != 0L && System.currentTimeMillis() - externalOpener.started > 5 * 1000L) {
            externalOpener.started = 0L;
        }
        System.currentTimeMillis();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Presenter state and the opener's pending file and start time are saved only when both
        // objects exist; the two flags are saved always, under the keys initViews reads back.
        if (fileBrowser != null && externalOpener != null) {
            fileBrowser.saveState(outState);
            outState.putString("fileToOpen", externalOpener.fileToOpen);
            outState.putLong("externalStarted", externalOpener.started);
        }
        outState.putBoolean("closeOnDone", closeOnDone);
        outState.putBoolean("reqPrmDlg", permissionRequested);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check stops repeated starts from registering twice, which EventBus
        // would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on the main thread; any file update event refreshes the selected count and clears the
     * presenter's selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFileEvent(FileUpdateEvent event) {
        if (event == null) return;
        if (binding != null) {
            binding.pickerManage.updateSelectedCount();
        }

        if (fileBrowser != null) {
            fileBrowser.selectAll(false);
        }
    }

    public final void checkCompressFormat() {
        try {
            // In archive mode only formats 0 and 1 may be deleted from; any other format shows
            // warning 44 and returns before deleteSelected. Outside archives deletion goes ahead
            // directly, and any exception is printed.
            if (fileBrowser.inArchiveMode) {
                int format = fileBrowser.archiveInfo.arcFormat;
                if (format != 0 && format != 1) {
                    NoticeMessage.show(this, 0,
                            AppUtils.getStringById(R.string.warning), AppUtils.getStringById(R.string.error_rar_zip_only), 44);
                    return;
                }
            }
            AppUtils.deleteSelected(this, fileBrowser);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        // readAgain is false, so preference defaults are written only for keys not yet set and
        // user choices are kept.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);

        try {
            // The toolbar back button repeats onBackPressed's spotlight and selection steps but
            // skips history, hiding the keyboard and finishing directly.
            binding.toolbar.ivBack.setOnClickListener(v ->{
                boolean exit = true;
                if(spotlightShowing && spotlight != null){
                    spotlight.dismiss();
                    spotlightShowing = false;
                    return;
                }
                if (fileBrowser.selectionMode) {
                    fileBrowser.setSelectionMode(false);
                    exit = false;
                }
                if (!exit) {
                    return;
                }
                FileUtils.hideKeyboard(binding.toolbar.edSearch);
                finishWithResult();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        String title = getIntent().getStringExtra("title");
        // A missing or empty title extra falls back to the file browser string.
        binding.toolbar.tvTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.file_browser) : title);
        // Category tiles sit three per row; a tap calls openFilterForType, which compares the
        // passed value with header drawable ids.
        binding.rvListDetails.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new FileGridAdapter(this, true);
        adapter.categoryClickListener = this::openFilterForType;
        binding.rvListDetails.setAdapter(adapter);

        IconCache cache = IconCache.INSTANCE;
        // If the thumbnail preference differs from the cache's loaded flag the icon map is
        // emptied; for example loaded true and prefs_thumbnails now false clears it, then loaded
        // becomes false.
        boolean t = AppUtils.getSharedPref().getBoolean("prefs_thumbnails", false);
        if (cache.loaded != t) {
            cache.iconMap.clear();
        }
        cache.loaded = t;

        // show spotlight if not shown yet
        try {
            // The spotlight is scheduled only while k_is_show_spotlight is false and none is
            // showing, and is built 500 ms later on the main looper.
            if (!AppState.instance.prefs.getBoolean("k_is_show_spotlight", false) && !spotlightShowing) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    try {
                        ShowcaseSpotlight newSpotlight = new ShowcaseSpotlight(this, binding.mainContainer);
                        newSpotlight.targetView = binding.ivCheckAll;
                        // The overlay's callback clears spotlightShowing when it closes by itself,
                        // so back handling does not try to dismiss it again.
                        newSpotlight.callback = () -> spotlightShowing = false;
                        spotlight = newSpotlight;
                        newSpotlight.show();
                        spotlightShowing = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        externalOpener = new ExternalOpener(this);
        // The anonymous subclass shows llEmptyData while loading and hides it otherwise, checking
        // binding for null first.
        fileBrowser = new ArchiveBrowserPresenter(this, externalOpener) {
            @Override
            public void onLoadingChanged(boolean loading) {
                if (FileBrowserActivity.this.binding != null) {
                    FileBrowserActivity.this.binding.llEmptyData.setVisibility(loading ? View.VISIBLE : View.GONE);
                }
            }
        };
        // Ads start enabled; only onAdFailed switches them off.
        fileBrowser.adsEnabled = true;
        // The callback either installs a loaded ad into the presenter and its list adapter, or
        // disables ads and rebuilds the adapter's visible list.
        NativeAdHolder.AdLoadCallback adCallback = new NativeAdHolder.AdLoadCallback() {
            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                if (fileBrowser == null) return;
                NativeAdView adView = new NativeAdView(FileBrowserActivity.this);
                adView.setNativeAd(nativeAd);
                adView.setAdBackgroundColor(R.color.white);
                adView.setTitleTextColor(R.color.ad_title);
                adView.setDescriptionTextColor(R.color.ad_desc);
                adView.setLayoutAdContentBackground(R.color.white);

                // The ad view is stored on the presenter even when no adapter exists yet; only an
                // existing adapter is given it and redrawn.
                fileBrowser.adView = adView;

                FileListAdapter listAdapter = fileBrowser.adapter;
                if (listAdapter != null) {
                    listAdapter.setAdView(adView);
                    fileBrowser.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAdFailed(String error) {
                // Without an ad, later folders get no ad slot either.
                if (fileBrowser != null) fileBrowser.adsEnabled = false;
                if (fileBrowser != null && fileBrowser.adapter != null) {
                    FileListAdapter listAdapter = fileBrowser.adapter;
                    // visibleItems becomes a copy of allItems in the same order before the redraw.
                    listAdapter.visibleItems.clear();
                    listAdapter.visibleItems.addAll(listAdapter.allItems);
                    listAdapter.notifyDataSetChanged();
                }
            }
        };
        // An ad is requested only for non-purchasers who are online; otherwise the failure path
        // runs at once with the "App is purchased" message, offline users included.
        if (!PurchaseManager.getInstance().hasPurchased(this) && AppUtils.isNetworkConnected(this)) {
            AdConfigManager adConfigManager = new AdConfigManager(this);
            NativeAdHolder nativeAdHolder = new NativeAdHolder();
            nativeAdHolder.tag = "nt_compress_filebrower";
            // getAdUnitId takes the placement key and a default unit id.
            nativeAdHolder.adUnitId = adConfigManager.getAdUnitId("nt_compress_filebrower", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            nativeAdHolder.placement = "nt_compress_filebrower";
            nativeAdHolder.listener = adCallback;
            nativeAdHolder.load(this);
        } else {
            adCallback.onAdFailed("App is purchased");
        }


        // restore or load archive or request permission
        if (savedInstanceState != null) {
            // The pending-request flag is restored before the check below, so recreation while the
            // dialog is open does not ask twice.
            permissionRequested = savedInstanceState.getBoolean("reqPrmDlg", false);
        }
        // Asked only for unscoped storage on API 23 and later, when write access is missing and no
        // request is pending; the answer arrives in onRequestPermissionsResult with code 1.
        if (!ExFile.isScoped() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !permissionRequested
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
            permissionRequested = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        startBackgroundCommand(getIntent());
        Intent templatedIntent = getIntent();

        // A compress or extract extra short-circuits the rest: saved state is not restored and no
        // external file is opened.
        if (templatedIntent != null && (!TextUtils.isEmpty(templatedIntent.getStringExtra("compress_files_found")) ||
                !TextUtils.isEmpty(templatedIntent.getStringExtra("extracted_files_found")))) {
            handleCompressIntent(getIntent());
            return;
        }

            Log.i("superman", "initViews: 1");
            // Saved state wins; a relaunch from recents only reloads; otherwise the external
            // opener is asked to open an initial file.
            if (savedInstanceState != null) {
                fileBrowser.restoreState(savedInstanceState);
                externalOpener.fileToOpen = savedInstanceState.getString("fileToOpen");
                externalOpener.started = savedInstanceState.getLong("externalStarted");
                closeOnDone = savedInstanceState.getBoolean("closeOnDone");
                Log.i("superman", "initViews: 2");
            } else {
                // FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY marks a start from the recents list, whose
                // old intent is not opened again.
                if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
                    fileBrowser.onReloadRequired();
                } else {
                    // open initial file from external application if valid
                    try {
                        externalOpener.openExternal(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.i("superman", "initViews: 4");
                }
            }
    }


    /**
     * Each request code has its own branch and codes without one are ignored. Many branches end by
     * clearing SelectionManager and posting event 1, or by refreshing and posting event 2.
     */
    public void handleResult(int requestCode, int resultCode, Intent intent) {
        // Code 1: on OK the watch is stopped and the returned intent goes to startAddArchive;
        // otherwise closeOnDone may close the screen. Picker and list reload in both cases.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                fileBrowser.stopWatchingDir();
                AppUtils.startAddArchive(this, intent);
            } else {
                if (closeOnDone) finishWithResult();
            }
            try {
                binding.pickerManage.refresh();
                fileBrowser.onReloadRequired();
            }catch (Exception e){
                e.printStackTrace();
            }

        } else if (requestCode == 2) {
            // Code 2 has the same shape as code 1 but starts archiving into
            // FileUtils.getDefaultDir with an empty first argument.
            if (resultCode == Activity.RESULT_OK) {
                fileBrowser.stopWatchingDir();
                if (fileBrowser != null)
                    AppUtils.startArchive(this, "", FileUtils.getDefaultDir(),
                            intent);
            } else {
                if (closeOnDone) finishWithResult();
            }
            try {
                binding.pickerManage.refresh();
                fileBrowser.onReloadRequired();
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (requestCode == 8) {
            if (resultCode == Activity.RESULT_OK) {
                ArchiveBrowserPresenter presenter = fileBrowser;
                // A missing rarx extra defaults to 7, which matches none of the cases below and
                // reaches only the final reload check.
                int result = intent.getIntExtra("rarx", 7);
                if (result == 1) {
                    Toast.makeText(presenter.activity, R.string.error_out_of_memory, Toast.LENGTH_SHORT).show();
                } else if (result == 0 && presenter.app.selectedItems != null) {
                    presenter.stopWatchingDir();
                    presenter.inArchiveMode = true;
                    presenter.archiveInfo = (ArchiveInfoArchive.ArcInfo) intent.getSerializableExtra("arcinfo");
                    RarApp app = presenter.app;
                    presenter.allItems = app.selectedItems;
                    app.selectedItems = null;
                    presenter.loadArchiveItems();
                } else {
                    // A result of 0 reaching here means no items were waiting, and is reported as
                    // a system interrupt.
                    if (result == 0) {
                        NoticeMessage.show(presenter.activity, 0,
                                AppUtils.getStringById(R.string.error_title),
                                AppUtils.getStringById(R.string.error_system_interrupt), 44);
                    }
                    // Result 6 shows the not-an-archive notice only when reloadOnNextOpen is set,
                    // as openFiles does. The file is then handed to the external opener either way.
                    if (result == 6) {
                        if (presenter.reloadOnNextOpen) {
                            NoticeMessage.show(presenter.activity, 0,
                                    AppUtils.getStringById(R.string.error_title),
                                    String.format(AppUtils.getStringById(R.string.err_not_archive),
                                            presenter.lastArcName), 44);
                        }
                        ExternalOpener opener = presenter.controllerCallbacks;
                        opener.fileToOpen = presenter.lastArcName;
                        opener.openPending();
                    }
                    // The list reloads unless commandStartTime is nonzero and a BackgroundCommand
                    // instance exists.
                    if (presenter.commandStartTime == 0L || BackgroundCommand.instance == null) {
                        presenter.onReloadRequired();
                    }
                }
            }
        } else if (requestCode == 4) {
            // Code 4: an existing arcname opens history on its default tab; an empty name returns
            // early and so also skips the closeOnDone finish below.
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String arcPath = intent.getStringExtra("arcname");
                if (TextUtils.isEmpty(arcPath)) return;
                if (new File(arcPath).exists()){
                    openHistory(false);
                }
            }
            if (closeOnDone) finishWithResult();
        } else if (requestCode == 5) {
            // Code 5 mirrors code 4 with destpath and opens history on the library tab.
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String destPath = intent.getStringExtra("destpath");
                if (TextUtils.isEmpty(destPath)) return;
                if (new File(destPath).exists()){
                    openHistory(true);
                }
            }
            if (closeOnDone) finishWithResult();
        } else if (requestCode == 7) {
            // Code 7 is handled whatever resultCode is: reset the pending flag, reload without
            // reopening the archive, refresh the picker, toast and post event 2.
            if (fileBrowser != null) {
                fileBrowser.resetPendingFlag();
            }
            refreshList(false, true);
            binding.pickerManage.refresh();
            Toast.makeText(this, R.string.all_delete_success, Toast.LENGTH_SHORT).show();
            StringUtils.postEvent(2, EventBus.getDefault());
        }else if (requestCode == 6) {
            // Code 6 clears the shared selection and posts event 1 for any result.
            SelectionManager.getInstance().clearSelection();
            StringUtils.postEvent(1, EventBus.getDefault());
        } else if (requestCode == 15) {
            // Code 15: on OK the opener opens its pending file.
            if (resultCode == Activity.RESULT_OK) {
                externalOpener.openPending();
            }
        } else if (requestCode == 16) {// rar repair
            // On OK the watch stops and the repair command starts for the presenter; otherwise the
            // selection is cleared and event 1 posted.
            if (resultCode == Activity.RESULT_OK) {
                fileBrowser.stopWatchingDir();
                        RepairDialog.startRepairCommand(this, fileBrowser);
            } else {
                SelectionManager.getInstance().clearSelection();
                StringUtils.postEvent(1, EventBus.getDefault());
            }
        } else if (requestCode == 43){
            // Code 43 finishes with RESULT_OK whatever resultCode is.
            finishWithResult();
        } else if (requestCode == 42) {
            // Code 42: on OK compresses to getCurrentArcDirOrEmpty after stopping the watch;
            // otherwise the selection is cleared.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    fileBrowser.stopWatchingDir();
                    AppUtils.startCompressTo(this, fileBrowser.getCurrentArcDirOrEmpty());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                SelectionManager.getInstance().clearSelection();
                StringUtils.postEvent(1, EventBus.getDefault());
            }
        }else if (requestCode == 47){
            // Code 47: only OK with data opens files; any other result, or missing data, finishes
            // the screen.
            if (resultCode == Activity.RESULT_OK && intent != null) {
                // background open files
                openFiles(intent.getStringArrayExtra("openextnames"),
                        intent.getBooleanExtra("openextsend", false));
            }else{
                finishWithResult();
            }

        } else if (requestCode == 17) { // archive add
            // reload archive or archive list
            refreshList(true, true);
            // The reload above runs before resultCode is checked, so a cancel also refreshes.
            if (resultCode == Activity.RESULT_OK) {
                // With an arcname the list moves to its parent folder when needed and scrolls to
                // the full path; the selection is cleared in every case.
                String path = intent.getStringExtra("arcname");
                if(path != null) {
                    String parentPath = ArchiveUtils.parentPath(path);
                    if (!parentPath.equals(fileBrowser.currentDir)) {
                        fileBrowser.browseTo(parentPath, true, true);
                    }
                    fileBrowser.scrollToItem(path);
                }
            }
            SelectionManager.getInstance().clearSelection();
            StringUtils.postEvent(1, EventBus.getDefault());


        } else if (requestCode == 19) {
            // Code 19: the folder is created only outside archive mode, and the refresh and scroll
            // run 250 ms later through delayHandler, whose callbacks onDestroy removes.
            String folderName = intent.getStringExtra("foldername");
            if (resultCode == Activity.RESULT_OK) {
                if (!fileBrowser.inArchiveMode) {
                    NewFolderDialog.createFolder(this, folderName);
                }
                if (delayHandler != null) {
                    delayHandler.postDelayed(() -> {
                        refreshList(true, true);
                        fileBrowser.scrollToItem(ArchiveUtils.fileName(folderName));
                    }, 250L);
                }
            }
        } else if (requestCode == 20) {
            // Code 20: results other than OK or CANCELED are ignored; both of those refresh the
            // list and scroll to fname when one is returned.
            if (resultCode != Activity.RESULT_OK && resultCode != Activity.RESULT_CANCELED) {
                return;
            }
            refreshList(false, true);
            String fileName = null;
            if (intent != null) {
                fileName = intent.getStringExtra("fname");
            }
            if (fileName != null) {
                fileBrowser.scrollToItem(fileName);
            }
        } else if (requestCode == 21) {
            // Code 21 reopens and recreates the screen, then empties ArcHistory or ExtrPathHistory
            // when their switches are off; both switches default to true.
            fileBrowser.reopenArchive(false, true);
            recreate();
            SharedPreferences sharedPref = AppUtils.getSharedPref();
            if (!sharedPref.getBoolean("prefs_archistory", true)) {
                SharedPreferences.Editor editor = sharedPref.edit();
                AppUtils.prefStringsSave(editor, "ArcHistory", new ArrayList<>());
                editor.apply();
            }
            if (!sharedPref.getBoolean("prefs_extr_folder_history", true)) {
                SharedPreferences.Editor editor = sharedPref.edit();
                AppUtils.prefStringsSave(editor, "ExtrPathHistory", new ArrayList<>());
                editor.apply();
            }
        } else if (requestCode == 22) {
            // Code 22, not OK: a selection made automatically by onItemSelected(-1) is cleared and
            // the count updated; on OK the list refreshes, scrolls to fname and a toast confirms.
            if (resultCode != Activity.RESULT_OK) {
                if (fileBrowser.autoSelected) {
                    fileBrowser.selectAll(false);
                    fileBrowser.autoSelected = false;
                    binding.pickerManage.updateSelectedCount();
                }
            } else {
                String fileName = intent.getStringExtra("fname");
                refreshList(false, true);
                fileBrowser.scrollToItem(fileName);
                Toast.makeText(this, R.string.all_rename_successfully, Toast.LENGTH_SHORT).show();
            }
            // Picker refresh and event 2 run for both outcomes.
            binding.pickerManage.refresh();
            StringUtils.postEvent(2, EventBus.getDefault());
        } else if (requestCode == 24) {
            if (resultCode == Activity.RESULT_OK) {
                ExternalOpener opener = externalOpener;
                ArrayList<String> paths = new ArrayList<>();
                // Code 24 shares every entry directly inside opener.fileToOpen; listFiles returns
                // null for a missing path or a non-directory, which leads to the no-files toast.
                File[] files = new File(opener.fileToOpen).listFiles();
                if (files != null) {
                    for (File file : files) {
                        paths.add(file.getAbsolutePath());
                    }
                }
                String[] sendPaths = paths.toArray(new String[0]);
                if (sendPaths.length == 0) {
                    AppUtils.showToastById(opener.activity, R.string.no_files_selected);
                } else {
                    ArrayList<Uri> uris = new ArrayList<>();
                    for (String sendPath : sendPaths) {
                        uris.add(opener.getUri(sendPath));
                    }
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                    // The wildcard type plus read and write grant flags let the chosen app open
                    // the content URIs.
                    sendIntent.setType("*/*");
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    try {
                        // The chooser title names the file when exactly one is sent, for example
                        // send_filename with report.pdf; two or more use the generic send label.
                        opener.activity.startActivity(Intent.createChooser(sendIntent,
                                sendPaths.length == 1
                                        ? String.format(AppUtils.getStringById(R.string.send_filename), ArchiveUtils.fileName(sendPaths[0]))
                                        : AppUtils.getStringById(R.string.maincmd_send)));
                    } catch (ActivityNotFoundException e) {
                        // With no chooser target the toast names fileToOpen, set to the first path
                        // when it was null.
                        if (opener.fileToOpen == null) {
                            opener.fileToOpen = sendPaths[0];
                        }
                        AppUtils.showToast(opener.activity,
                                String.format(AppUtils.getStringById(R.string.no_app_to_send), ArchiveUtils.fileName(opener.fileToOpen)));
                    }
                    // shareLaunched is set after any send attempt once at least one path exists,
                    // whether a chooser opened or not.
                    opener.activity.fileBrowser.shareLaunched = true;
                }
            }
        } else if (requestCode == 25) {
            // Code 25: OK with fname reopens and scrolls to it; an automatic selection is undone
            // for every result.
            if (resultCode == Activity.RESULT_OK) {
                String fileName = intent.getStringExtra("fname");
                if (fileName != null) {
                    fileBrowser.reopenArchive(true, true);
                    fileBrowser.scrollToItem(fileName);
                }
            }
            if (fileBrowser.autoSelected) {
                fileBrowser.selectAll(false);
                fileBrowser.autoSelected = false;
                binding.pickerManage.updateSelectedCount();
            }
        } else if (requestCode == 27) {
            // Code 27: on OK browses to the returned folder when present.
            if (resultCode == Activity.RESULT_OK) {
                String path = intent.getStringExtra("foldername");
                if (path != null)
                    fileBrowser.browseTo(path, true, true);
            }
        } else if (requestCode == 30) { // browse...
            // An arcname opens that archive with foldername as its virtual path; without one,
            // foldername is browsed as a folder.
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String arcFilePath = intent.getStringExtra("arcname");
                String extractPath = intent.getStringExtra("foldername");
                if (arcFilePath != null) {
                    fileBrowser.openArchive(arcFilePath, extractPath);
                } else {
                    fileBrowser.browseTo(extractPath, true, true);
                }
            }
        }
    }

    public final void openFilterForType(final int type, final String label, final boolean supported) {
        // Maps the tapped category's drawable id to a filter type: photo 1, video 2, docs 11,
        // music 3, download 12, apk 4; any other id keeps -2 and returns early.
        int t = -2;
        if (type == R.drawable.all_vector_header_photo) {
            t = 1;
        }
        if (type == R.drawable.all_vecotr_header_video) {
            t = 2;
        }
        if (type == R.drawable.all_vector_ic_header_docs) {
            t = 11;
        }
        if (type == R.drawable.all_vector_header_music) {
            t = 3;
        }
        // The download tile sets isDoc, which also exempts it from the subscription check below.
        boolean isDoc = type == R.drawable.all_vector_header_download;
        if (isDoc){
            t = 12;
        }
        if (type == R.drawable.all_vector_header_apk) {
            t = 4;
        }
        // negative: this type can't be filtered
        if (t < 0) {
            return;
        }
        if (fileBrowser != null) {
            fileBrowser.resetPendingFlag();
        }

        // The analytics tag is built lower-case and sent upper-case: label "Video" gives
        // CLICK_file_browser_video, logged as CLICK_FILE_BROWSER_VIDEO.
        String moduleName = label.toLowerCase(Locale.US);
        String tag = "CLICK_file_browser_" + moduleName;
        Analytics.getInstance().logEvent(tag.toUpperCase(Locale.US));
        // Purchasers go straight to the filter screen with request 612.
        boolean premium = PurchaseManager.getInstance().hasPurchased(this);
        if (premium) {
            Intent intent = new Intent(this, FilterFileActivity.class);
            intent.putExtra("extra_browser_type", t);
            startActivityForResult(intent, 612);
            return;
        }
        // For non-purchasers, a supported non-download category whose remote switch is on for this
        // module returns without opening anything; all other cases open the filter.
        boolean subscriptionEnabled = !isDoc && supported
                && AppConfig.isEnabled(this, "enable_sub_compress_filter", moduleName);
        if (subscriptionEnabled) {
            return;
        }
        Intent intent = new Intent(this, FilterFileActivity.class);
        intent.putExtra("extra_browser_type", t);
        startActivityForResult(intent, 612);
    }

    /**
     * Brings BackgroundCommand's screen forward when an instance exists, unless the intent sets
     * k_start_background_command to false; the extra defaults to true.
     */
    public final void startBackgroundCommand(Intent intent) {
        if (intent != null && intent.getBooleanExtra("k_start_background_command", true)
                && BackgroundCommand.instance != null) {
            startActivity(new Intent(this, BackgroundCommand.class));
        }
    }

    public void openFiles(String[] newItems, boolean send) {
        // A null or empty array returns silently, while any null entry aborts with the no-files
        // notice before anything changes.
        if (newItems == null || newItems.length == 0) return;
        for (String newItem : newItems) {
            if (newItem == null) {
                NoticeMessage.show(this, 0,
                        "", AppUtils.getStringById(R.string.no_files_selected), 43);
                return;
            }
        }
        // Send mode positions the list at the first item's folder, seeds the selection and starts
        // a job; otherwise only the first item is browsed or opened.
        if (send) {
            if (fileBrowser == null) return;
            String parentPath = ArchiveUtils.parentPath(newItems[0]);
            // The folder is browsed only when it is writable; otherwise the current list is just
            // reloaded.
            boolean canWrite = new File(parentPath).canWrite();
            if (canWrite) {
                fileBrowser.browseTo(parentPath, true, true);
            } else {
                fileBrowser.onReloadRequired();
            }
            ArchiveBrowserPresenter presenter = fileBrowser;
            // fixedSelection keeps the exact given paths on the presenter, next to the map entries
            // added below.
            presenter.fixedSelection = newItems;
            // the compress and extract jobs take their files from the shared selection
            SelectionManager.getInstance().clearSelection();
            for (String newItem : newItems) SelectionManager.getInstance().selectedMap.put(newItem, null);
            // mark the given files as selected in the list
            if (newItems.length <= 30) {
                // List highlighting is done only for 30 items or fewer; larger sets stay in
                // SelectionManager without highlighting or scrolling. Each non-dummy item's name
                // is compared with every given file name until one matches.
                int length = newItems.length;
                String[] names = new String[length];
                for (int i = 0; i < newItems.length; i++) {
                    names[i] = ArchiveUtils.fileName(newItems[i]);
                }
                for (ListItem item : presenter.items) {
                    if (!item.isDummy()) {
                        for (int i = 0; i < length; i++) {
                            if (item.name.equals(names[i])) {
                                item.selected = true;
                                break;
                            }
                        }
                    }
                }
                presenter.recyclerView.getAdapter().notifyDataSetChanged();
                if (length > 0) {
                    presenter.scrollToItem(names[0]);
                }
            }
            closeOnDone = true;  // close after compression
            // A single archive is extracted; any other set, including several archives, goes to
            // startRepair with the first item's parent folder.
            if (newItems.length == 1 && ArchiveUtils.isArchive(newItems[0])) {
                AppUtils.startExtract(this, "", newItems);
            } else {
                AppUtils.startRepair(this, newItems, parentPath, false);
            }
        } else {
            if (fileBrowser == null) return;
            String newItem = newItems[0];
            if (new File(newItem).isDirectory()) {
                String folderPath = newItem;
                // A trailing slash is trimmed except on root: /sdcard/Docs/ becomes /sdcard/Docs
                // while / stays /.
                if (folderPath.endsWith("/") && !folderPath.equals("/")) {
                    folderPath = folderPath.substring(0, folderPath.length() - 1);
                }
                fileBrowser.browseTo(folderPath, true, true);
            } else {
                // A non-directory is opened as an archive at an empty virtual path, and the flag
                // set next lets result 6 of code 8 report it.
                fileBrowser.openArchive(newItem, "");
                // reloadOnNextOpen lets result 6 of code 8 report the file as not an archive.
                fileBrowser.reloadOnNextOpen = true;
            }
        }
    }

    /**
     * Forwards both flags to reopenArchive; with no presenter it does nothing.
     */
    public void refreshList(boolean reopenArchive, boolean causedByReload) {
        if (fileBrowser != null) {
            fileBrowser.reopenArchive(reopenArchive, causedByReload);
        }
    }

    /**
     * Fixed screen name reported for view tracking.
     */
    @Override
    public String getScreenViewNameForTracking() {
        return "file_browser";
    }
}
