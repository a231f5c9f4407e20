/*
 * Runs a file or folder picker: onCreate reads the intent extras (folder-only, save mode, type
 * filters, start folder), builds the browser and the horizontal breadcrumb bar, and starts the
 * first load. The inner browser keeps currentDir and a history of folders; each reload refreshes
 * the list and then the breadcrumb, whose rootPath the segment clicks depend on. Picks go back to
 * the caller as a path in the "browseres" extra, followed by setResult and finish. Back presses
 * step through history before leaving, and currentDir survives recreation under "CurDir".
 */
package rar.supper.module.filebrowser;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

import rar.supper.core.ExFile;
import rar.supper.core.ListItem;
import rar.supper.module.fileadvanced.ExternalCard;
import rar.supper.module.fileadvanced.NewFolderDialog;

import unnamed.ArchiveUtils;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BaseActivity2;
import unnamed.ConfigOptionPopup;
import unnamed.FileBrowserBase;
import unnamed.ItemSpaceDecoration;
import unnamed.PathAdapter;
import unnamed.ScrollListener;
import unnamed.StorageSelectListener;

public class SelectFileActivity extends BaseActivity {
    /**
     * Shown while a load is running and hidden afterwards by
     * SelectFileEmptyBrowser.onLoadingChanged; it may be null if the layout lacks the view.
     */
    public View emptyView;

    /**
     * An inner, non-static class, so it reads the outer activity's filterTypes, folderOnly,
     * sdCardRoot, saveMode, pathAdapter and parentPathView directly; it is abstract, so the
     * activity builds it through a subclass.
     */
    public abstract class SelectFileBrowser extends FileBrowserBase implements PathAdapter.PathClickListener {
        public ItemSpaceDecoration itemDecoration;
        public final Handler handler2;
        public ConfigOptionPopup storageMenu;
        public String sdCardRootPath;
        public String internalRootPath;

        public SelectFileBrowser(BaseActivity2 context) {
            super(context, R.id.browse_list, false);
            handler2 = new Handler();
            // Deferred to a later pass of the main thread's queue, so it runs after the
            // constructor has returned; clearing every decoration first keeps spacing from
            // stacking when more than one is present.
            handler2.post(() -> {
                try {

                    //remove old decorations
                    try {
                        while (recyclerView.getItemDecorationCount() > 0) {
                            recyclerView.removeItemDecorationAt(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //add current decoration
                    if (itemDecoration == null)
                        itemDecoration = new ItemSpaceDecoration(0, 0, 140);
                    recyclerView.addItemDecoration(itemDecoration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        @Override
        public void onDirChanged() {
            // The flag is true only for the length of this one reload and is cleared right after
            // it.
            needsRefresh = true;
            onReloadRequired();
            needsRefresh = false;
        }

        @Override
        public void onReloadRequired() {
            // The outer activity's filter and folder-only flag decide what is listed; the
            // breadcrumb is updated afterwards so it matches the new currentDir.
            loadDirectory(filterTypes, folderOnly);
            updatePathBar(currentDir);
        }

        /**
         * Set by updatePathBar and prepended by onPathSegmentClicked, so segment paths are only
         * valid once the bar has been updated at least once.
         */
        public String rootPath;

        public void updatePathBar(final String path) {
            boolean isSdCard = sdCardRoot;
            try {
                if (TextUtils.isEmpty(path))
                    return;

                if (isSdCard)
                    rootPath = ExternalCard.getExternalCardPath(false);
                else
                    rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

                // Only lengths are compared: a path as long as the root or shorter, such as the
                // root itself, shows an empty breadcrumb.
                if (path.length() <= rootPath.length()) {
                    pathAdapter.setPath("", isSdCard);
                    return;
                }

                // With root "/storage/emulated/0" and path "/storage/emulated/0/Download/a", the
                // adapter gets "/Download/a".
                String relativePath = path.substring(rootPath.length());
                pathAdapter.setPath(relativePath, isSdCard);
                try {
                    if (!suppressAutoScroll) {
                        int lastIndex = 0;
                        // Scrolls to the last segment so the current folder stays visible; with
                        // one segment or none, lastIndex stays 0 and nothing scrolls.
                        if (pathAdapter.segments != null && !pathAdapter.segments.isEmpty())
                            lastIndex = pathAdapter.segments.size() - 1;
                        if (lastIndex > 0) {
                            parentPathView.smoothScrollToPosition(lastIndex);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // The failure is reported to Crashlytics as well as printed, and the bar keeps its
                // previous state.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        public void showStorageMenu(View view) {
            // A new popup is built only when none is showing, so repeated taps don't stack menus.
            if (storageMenu == null || !storageMenu.isShowing()) {
                ArrayList<String> options = new ArrayList<>();
                options.add(activity.getString(R.string.intenal_storage_title));
                // The SD option is offered only when a card path is found, so the list holds
                // either internal storage alone or internal first and SD second.
                if (!TextUtils.isEmpty(ExternalCard.getExternalCardPath(false)))
                    options.add(activity.getString(R.string.sd_card_title));

                ConfigOptionPopup optionsMenu = storageMenu = new ConfigOptionPopup(activity, accountTypeIcon);
                optionsMenu.useFixedWidth = true;
                optionsMenu.multiSelect = false;
                optionsMenu.items = options;
                optionsMenu.selectListener = new StorageSelectListener(this);
                optionsMenu.show();
            }
        }

        public void openDirectory(String path) {
            if (!historyLocked) {
                String oldPath = currentDir;
                // historyLocked is set by onBackPressed so that going back does not push the
                // folder being left onto history again.
                super.addToHistory(oldPath);
            }

            String oldFolder = this.currentDir;
            // path may be a child name or a full path; resolvePath combines it with the folder
            // being left.
            this.currentDir = super.resolvePath(oldFolder, path);
            onReloadRequired();
            // After the reload, the list scrolls to the folder just left, which helps when moving
            // up a level.
            scrollToItem(oldFolder);
        }

        @Override
        public void onPathSegmentClicked(String path, int position) {
            // Position 0 is the storage root: history is discarded and the root for the current
            // storage is loaded, with no history entry added.
            if (position == 0) {
                currentDir = sdCardRoot ? sdCardRootPath : internalRootPath;
                history = new ArrayList<>();
                onReloadRequired();
                return;
            }

            // With 4 segments and position 1 clicked, backCount is 2, so the two history entries
            // for the deeper levels are dropped.
            int backCount = pathAdapter.getItemCount() - position - 1;
            // remove all current upper path
            trimHistory(backCount);
            // Segment paths are relative to rootPath, so they are made absolute before
            // openDirectory resolves them.
            path = rootPath + path;
            openDirectory(path);
            updatePathBar(path);
        }

        @Override
        public void onItemClick(ListItem item) {
            // Folders are opened. In save mode a file name only fills the name box, and otherwise
            // the file's full path is returned at once.
            if (item.dir) {
                openDirectory(item.name);
            } else if (saveMode) {
                EditText nameBox = findViewById(R.id.browse_savename);
                nameBox.setText(item.name);
            } else {
                Intent intent = new Intent();
                // Joins currentDir, passed through withTrailingSlash, with the item name.
                intent.putExtra("browseres", ArchiveUtils.withTrailingSlash(currentDir) + item.name);
                setResult(RESULT_OK, intent);
                finish();
            }
        }

        /**
         * Selection has no effect in this picker.
         */
        @Override
        public void onItemSelected(ListItem item, int index, boolean isSelected) {
        }
    }

    public SelectFileBrowser browser;

    /**
     * From the "browseflonly" extra; it is also passed to every directory load.
     */
    public boolean folderOnly;

    /**
     * From the "browsesavefile" extra; when true, the OK button returns the folder plus the typed
     * name.
     */
    public boolean saveMode;

    /**
     * From the "browseflt" extra; it is null when the caller sent no filter.
     */
    public String[] filterTypes;
    public RecyclerView parentPathView;
    /**
     * True when the start folder lies under the SD card path; it chooses the root that
     * updatePathBar and onPathSegmentClicked use.
     */
    public boolean sdCardRoot;
    public PathAdapter pathAdapter;

    public ImageView accountTypeIcon;
    /**
     * When true, updatePathBar does not scroll the breadcrumb to its last segment.
     */
    public boolean suppressAutoScroll;

    public void btnfolderonly_clicked(View view) {
        AppUtils.logSuperRarInfo();
        Intent intent = new Intent();
        // Without a browser the result is still RESULT_OK, but with no path extra.
        if (browser != null)
            intent.putExtra("browseres", ArchiveUtils.withTrailingSlash(browser.currentDir));
        setResult(RESULT_OK, intent);
        finish();
    }

    public void btnok_clicked(View view) {
        AppUtils.logSuperRarInfo();
        Intent intent = new Intent();
        try {
            // In save mode the result is the folder followed by the name typed into the box.
            if (saveMode) {
                EditText nameBox = findViewById(R.id.browse_savename);
                String name = nameBox.getText().toString();
                intent.putExtra("browseres", ArchiveUtils.withTrailingSlash(browser.currentDir) + name);
            } else intent.putExtra("browseres", browser.currentDir);

            // Uses the same key, so for a picked folder the slash-ended form replaces the value
            // put just above.
            if (browser != null && !saveMode) intent.putExtra("browseres", ArchiveUtils.withTrailingSlash(browser.currentDir));
        } catch (Exception e) {
            e.printStackTrace();
        }

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            switch (requestCode) {
                // Opens the returned "foldername"; a result that carries "arcname" is ignored.
                case 30:
                    if (resultCode == RESULT_OK) {
                        String name = intent.getStringExtra("arcname");
                        String folderName = intent.getStringExtra("foldername");
                        if (name != null) {
                            // nothing to do for archive results
                            return;
                        }

                        browser.openDirectory(folderName);
                    }
                    break;
                case 19:
                    // Creates the named folder, then reloads and scrolls to it so the new entry is
                    // in view.
                    if (resultCode == RESULT_OK) {
                        String name = intent.getStringExtra("foldername");
                        NewFolderDialog.createFolder(this, name);
                        browser.onReloadRequired();
                        browser.scrollToItem(name);
                    }
                    break;
                case 33:
                    // Handled entirely by ExFile.
                    ExFile.onActivityResult(this, requestCode, resultCode, intent);
                    break;
            }

            return;
        } catch (Exception e) {
            // Any failure here, such as a null result intent, is printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        var brw = browser;
        boolean poppedHistory = false;
        String hpath;
        // Pops one entry at a time, skipping entries that no longer exist or are no longer
        // folders, until a usable folder is found or history is empty.
        while ((hpath = brw.popHistory(1)) != null) {
            ExFile hdoc = new ExFile(hpath);
            if (hdoc.exists() && hdoc.isDirectory()) {
                poppedHistory = true;
                // Locking history stops openDirectory from pushing the current folder back on, so
                // repeated presses keep moving backwards.
                brw.historyLocked = true;
                brw.openDirectory(hpath);
                brw.historyLocked = false;
                break;
            }
        }

        if (!poppedHistory) {
            // With history used up, the default back handling runs and usually closes the picker.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        String currentDir;
        Intent intent = getIntent();
        folderOnly = intent.getBooleanExtra("browseflonly", false);
        saveMode = intent.getBooleanExtra("browsesavefile", false);
        boolean disableLongClick = intent.getBooleanExtra("browse_disable_long_click", false);
        boolean hideAction = intent.getBooleanExtra("browsef_hide_action", false);
        filterTypes = intent.getStringArrayExtra("browseflt");

        // Save mode takes precedence over folder-only when choosing the layout.
        setContentView(saveMode ? R.layout.activity_select_save : folderOnly ? R.layout.activity_select_folder : R.layout.activity_select_file);
        accountTypeIcon = findViewById(R.id.iv_account_type);
        parentPathView = findViewById(R.id.rv_parent_path);
        emptyView = findViewById(R.id.ll_empty_data);
        // The browser has to exist before restoreState is called on it below.
        browser = new SelectFileEmptyBrowser(this, this);

        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.iv_search).setVisibility(View.INVISIBLE);

        try {
            findViewById(R.id.btnok).setVisibility(hideAction ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (savedInstanceState == null) {
            // On a fresh start the folder comes from "browsesrc" and the save name from "fname";
            // after recreation it comes from the saved "CurDir".
            currentDir = intent.getStringExtra("browsesrc");
            if (saveMode) {
                EditText filename = findViewById(R.id.browse_savename);
                filename.setText(intent.getStringExtra("fname"));
            }
        } else {
            currentDir = savedInstanceState.getString("CurDir");
            browser.restoreState(savedInstanceState);
        }

        if (currentDir == null || currentDir.isEmpty()) {
            // The scoped start folder is used only when scoped storage is active and that folder
            // is non-null; otherwise the external storage root is used. The "prefs_start_folder"
            // preference overrides either.
            boolean useInternal = ExFile.isScoped() ? ExFile.getScopedStartDir() == null : true;
            String defStartFolder = useInternal ? Environment.getExternalStorageDirectory().getAbsolutePath() : ExFile.getScopedStartDir();
            currentDir = AppUtils.getSharedPref().getString("prefs_start_folder", defStartFolder);
        }

        // "/sdcard/Docs/" becomes "/sdcard/Docs", while "/" alone is kept, so the prefix and
        // length checks against root paths line up.
        if (currentDir.endsWith("/") && currentDir.length() > 1) {
            currentDir = currentDir.substring(0, currentDir.length() - 1);
        }

        TextView titleText = findViewById(R.id.tv_title);
        titleText.setText(intent.getIntExtra("browsetitle", R.string.browse_common));
        browser.currentDir = currentDir;
        pathAdapter = new PathAdapter(this);
        pathAdapter.listener = browser;

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        parentPathView.setLayoutManager(layoutManager);
        parentPathView.setAdapter(pathAdapter);
        parentPathView.addOnScrollListener(new ScrollListener(browser));

        browser.sdCardRootPath = ExternalCard.getExternalCardPath(false);
        // Follows the same rule as the default start folder above.
        browser.internalRootPath = (ExFile.isScoped() ? ExFile.getScopedStartDir() == null : true) ?
                Environment.getExternalStorageDirectory().getAbsolutePath() : ExFile.getScopedStartDir();


        // True only for a non-empty card path that currentDir starts with.
        sdCardRoot = browser.sdCardRootPath != null && (!TextUtils.isEmpty(browser.sdCardRootPath) && currentDir.startsWith(browser.sdCardRootPath));
        accountTypeIcon.setImageResource(sdCardRoot ?
                R.drawable.all_vector_folder_root_sd : R.drawable.all_vector_folder_root);
        accountTypeIcon.setOnClickListener(v -> browser.showStorageMenu(v));
        // The first load comes last because it needs pathAdapter, the root paths and currentDir,
        // which are all set above.
        browser.onReloadRequired();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (browser != null) {
            // Stops the folder watcher and drops queued work on the browser's handler, then
            // records when the pause began for the browser to use on resume.
            browser.stopWatchingDir();
            if (browser.handler != null)
                browser.handler.removeCallbacksAndMessages(null);
            browser.pendingSince = System.currentTimeMillis();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (browser != null)
            browser.onResumeRefresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (browser != null) {
            // Read back by onCreate as "CurDir" when the activity is recreated.
            outState.putString("CurDir", browser.currentDir);
            browser.saveState(outState);
        }
    }

    @Override
    public String getScreenViewNameForTracking() {
        return "select_file";
    }
}
