/*
 * Presents one browser screen that lists either a folder on storage or the entries of an opened
 * archive, with inArchiveMode choosing which. openArchive starts a background command for the
 * archive, and loadArchiveItems projects the flat entry list in allItems onto the inner folder
 * named by archivePath, building the visible items. browseTo, openItemAt and reopenArchive move
 * between locations; reloadLocation records the old one in history unless historyLocked is set,
 * and openItemAt sets that flag around its own moves. Selection lives both on each
 * ListItem.selected and as path keys in the shared SelectionManager map. saveState and
 * restoreState carry the archive state across recreation, handing allItems over through the RarApp
 * instance instead of the Bundle.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ActivityFileBrowserBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;

import rar.supper.RarApp;
import rar.supper.core.ArchiveInfoArchive;
import rar.supper.core.BackgroundCommand;
import rar.supper.core.ExFile;
import rar.supper.core.ListItem;
import rar.supper.core.RarCore;
import rar.supper.module.compress.dialog.RepairDialog;
import rar.supper.module.fileadvanced.ExternalCard;
import rar.supper.module.fileadvanced.NewFolderDialog;
import rar.supper.module.filebrowser.FileBrowserActivity;
import rar.supper.view.filepicker.FilePickerView;

public abstract class ArchiveBrowserPresenter extends FileBrowserBase implements FilePickerView.Callback, ConfigAdapter.ItemActionListener {
    public String lastArcName;
    public ExternalOpener controllerCallbacks;
    public final ActivityFileBrowserBinding binding;
    /**
     * Uses the scoped start folder when scoped storage is active and that folder is non-null,
     * otherwise the external storage root.
     */
    public final String defaultStartDir = (ExFile.isScoped() ? ExFile.getScopedStartDir() : null) == null
            ? Environment.getExternalStorageDirectory().getAbsolutePath() : ExFile.getScopedStartDir();
    public ConfigOptionPopup optionsPopup;
    public ConfigOptionPopup sortPopup;
    public ConfigOptionPopup storagePopup;
    public boolean autoSelected;
    /**
     * When non-null, getSelectedNames returns this array as is and ignores row selection; it is
     * kept across saveState and restoreState.
     */
    public String[] fixedSelection;
    /**
     * May be null or empty, in which case onSdCard starts false.
     */
    public final String sdCardDir = ExternalCard.getExternalCardPath(false);
    public boolean onSdCard;
    /**
     * Every entry of the open archive with its full inner name; items holds only the rows of the
     * current inner folder built from it.
     */
    public ArrayList<ListItem> allItems;
    public boolean reloadOnNextOpen;
    public boolean selectionMode;
    public RarApp app = RarApp.instance;
    public boolean decorated;
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Built once on first use in onSelectionChanged and reused after that; decorationHeight caches
     * the size it was built with.
     */
    public ItemSpaceDecoration itemDecoration;
    public int decorationHeight = 0;
    public boolean shareLaunched;
    public long commandStartTime;

    @Override
    public void onItemAdded(String uri, int pos) {
        // Both callbacks only uncheck the visible row whose path equals uri, so an added item is
        // treated like a deleted one.
        onItemDeleted(uri, pos);
    }

    @Override
    public void onItemSelected(ListItem li, int position, boolean selected) {
        this.binding.pickerManage.updateSelectedCount();
    }

    public ArchiveBrowserPresenter(FileBrowserActivity activity, ExternalOpener controllerCallbacks) {
        super(activity, R.id.mainlist_list, true);
        // The stored start folder wins; defaultStartDir is only the fallback.
        this.currentDir = AppUtils.getSharedPref().getString("prefs_start_folder", this.defaultStartDir);
        // The browser counts as on the SD card only when that path is known and currentDir lies
        // under it.
        this.onSdCard = this.sdCardDir != null && !TextUtils.isEmpty(this.sdCardDir) && this.currentDir.startsWith(this.sdCardDir);
        this.inArchiveMode = false;
        this.activity = activity;
        this.binding = activity.binding;
        this.decorated = false;
        this.binding.pickerManage.setCallback(this);
        this.binding.pickerManage.updateSelectedCount();
        updateRootIcon();
        this.controllerCallbacks = controllerCallbacks;
        this.dataLoader = new FileBrowserAdapter(activity, this, this.binding.rvParentPath);
        // Tapping Home while the storage popup is showing does nothing; otherwise a fresh popup is
        // built with internal storage at index 0 and SD card at index 1.
        this.binding.ivHome.setOnClickListener(view -> {
            exitSelectionMode();
            if (this.storagePopup == null || !this.storagePopup.isShowing()) {
                ArrayList items = new ArrayList<>(Collections.singletonList(this.activity.getString(R.string.intenal_storage_title)));
                items.add(this.activity.getString(R.string.sd_card_title));
                this.storagePopup = new ConfigOptionPopup(this.activity, this.binding.ivHome);
                this.storagePopup.useFixedWidth = true;
                this.storagePopup.multiSelect = false;
                this.storagePopup.items = items;
                this.storagePopup.selectListener = new StoragePathSelectListener(this);
                this.storagePopup.show();
            }
        });
        // Index 0 opens the sort popup and index 1 starts a new folder; onItemClicked handles
        // both.
        ArrayList optionItems = new ArrayList<>(Arrays.asList(this.activity.getString(R.string.sort_by), this.activity.getString(R.string.menu_mainctx_new_folder)));
        this.optionsPopup = new ConfigOptionPopup(this.activity, this.binding.ivCheckAll);
        this.optionsPopup.useFixedWidth = true;
        this.optionsPopup.multiSelect = false;
        this.optionsPopup.items = optionItems;
        this.optionsPopup.selectListener = this;
        this.binding.ivCheckAll.setOnClickListener(new ListSelectClickListener(this));
        // The choice goes to DialogCallbackAdapter; applySortOrder is what stores the sort mode
        // and re-sorts.
        ArrayList sortItems = new ArrayList<>(Arrays.asList(this.activity.getString(R.string.sort_by_name), this.activity.getString(R.string.sort_by_time), this.activity.getString(R.string.sort_by_size)));
        this.sortPopup = new ConfigOptionPopup(this.activity, this.binding.ivCheckAll);
        this.sortPopup.useFixedWidth = true;
        this.sortPopup.multiSelect = false;
        this.sortPopup.items = sortItems;
        this.sortPopup.selectListener = new DialogCallbackAdapter(this);
        // Search is only offered when there is at least one row to filter.
        this.binding.toolbar.ivSearch.setOnClickListener(view -> {
            if (this.items != null && !this.items.isEmpty()) {
                setSelectionMode(true);
            }
        });
        SearchTextWatcher mSearchWatcher = new SearchTextWatcher(this);
        this.binding.toolbar.edSearch.setOnEditorActionListener(FileUtils::onEditorAction);
        this.binding.toolbar.edSearch.addTextChangedListener(mSearchWatcher);
    }

    public String[] getSelectedNames(boolean requirePath) {
        if (this.fixedSelection != null) {
            return this.fixedSelection;
        }
        int selected = 0;
        // Acts as a boolean: it stays 1 until a real row is found unchecked.
        int allSelected = 1;
        for (ListItem item : this.items) {
            if (!item.isDummy()) {
                if (item.selected) {
                    selected++;
                }
                if (!item.selected) {
                    allSelected = 0;
                }
            }
        }
        if (allSelected != 0 && requirePath && selected > 1) {
            return new String[]{ArchiveUtils.withTrailingSlash(this.inArchiveMode ? this.archivePath : this.currentDir) + "*"};
        }
        String[] names = new String[selected];
        int i = 0;
        for (ListItem item2 : this.items) {
            if (item2.selected && !item2.isDummy()) {
                names[i] = ArchiveUtils.withTrailingSlash(this.inArchiveMode ? this.archivePath : this.currentDir) + item2.name;
                i++;
            }
        }
        return names;
    }

    public void loadArchiveItems() {
        // Hides the empty-data view before the address bar is set to "archive/innerFolder".
        this.binding.llEmptyData.setVisibility(8);
        this.dataLoader.navigateTo(StringUtils.newBuilder(this.lastArcName, "/").append(this.archivePath).toString());
        try {
            this.items = new ArrayList<>();
            ArrayList<String> names = new ArrayList();
            // Each entry is copied so that renaming it to its last path part leaves allItems
            // untouched for later folders.
            for (ListItem source : this.allItems) {
                ListItem item = new ListItem(source);
                int length = item.name.length();
                String archivePath = ArchiveUtils.withTrailingSlash(this.archivePath);
                // Skips entries outside the current inner folder; at the archive root (empty
                // archivePath) every entry is kept.
                if (!this.archivePath.isEmpty() && !item.name.startsWith(archivePath)) {
                    continue;
                }
                int fileStart;
                if (this.archivePath.isEmpty()) {
                    fileStart = 0;
                } else {
                    fileStart = archivePath.length();
                }
                // Skip leading separators and dots; fileSep ends up just past the last separator
                int fileSep = fileStart;
                // A leading "./" or "/" is skipped, so an entry "./a.txt" at the root gives
                // fileSep 2 and the name "a.txt".
                for (int i = fileStart; i < length; i++) {
                    char ch = item.name.charAt(i);
                    if (ch != '/' && ch != '\\' && ch != '.') {
                        break;
                    }
                    if (ch == '/' || ch == '\\') {
                        fileSep = i + 1;
                    }
                }
                if (fileSep < length) {
                    // Only '/' marks a deeper folder here. With archivePath "docs" and the entry
                    // "docs/img/a.png", fileStart is 5, the slash is found at 8, and the row
                    // becomes the folder "img" with both sizes zeroed.
                    int slashPos = item.name.indexOf(47, fileSep);
                    if (slashPos != -1 && slashPos > fileStart) {
                        item.name = item.name.substring(fileSep, slashPos);
                        item.dir = true;
                        item.size = 0L;
                        item.packedSize = 0L;
                    } else {
                        // No further slash means a file directly in this folder, for example
                        // "docs/readme.txt" gives "readme.txt".
                        item.name = item.name.substring(fileSep, length);
                    }
                    if (item.dir) {
                        for (int i2 = 0; i2 < this.items.size(); i2++) {
                            ListItem elem = this.items.get(i2);
                            if (elem.dir && elem.name.equals(item.name)) {
                                break;
                            }
                        }
                    }
                    // Many entries under one subfolder all map to the same folder name; only the
                    // first one is kept as a row.
                    if (!names.contains(item.name)) {
                        if (item.dir) {
                            // Folders get type 30, and files get a type looked up from their name
                            // in the shared type map.
                            item.type = 30;
                        } else {
                            item.type = MediaFileLoader.getFileType(item.name, FileUtils.getTypeMap());
                        }
                        // The selection keys rows by path: inside an archive, the entry's name in it.
                        item.path = archivePath + item.name;
                        this.items.add(item);
                        names.add(item.name);
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            this.allItems.clear();
            this.items = new ArrayList<>();
            System.gc();
            Toast.makeText(this.activity, R.string.error_out_of_memory, 0).show();
            this.inArchiveMode = false;
            onReloadRequired();
        }
        sortAndRefresh();
    }

    /**
     * Records the current location in history first once a listing has been loaded, meaning
     * lastRefreshTime is nonzero. An absolute arcName moves currentDir to its parent folder, while
     * a relative one is resolved against currentDir. The list command runs as a separate activity
     * with op type 5 and request code 8, so lastArcName and archivePath are already set when its
     * result comes back.
     */
    public void openArchive(String arcName, String arcDir) {
        if (this.lastRefreshTime != 0L) {
            reloadLocation();
        }
        if (ArchiveUtils.isAbsolutePath(arcName)) {
            this.currentDir = ArchiveUtils.parentPath(arcName);
        } else {
            arcName = ArchiveUtils.withTrailingSlash(this.currentDir) + arcName;
        }
        RarCore.LibCmdData data = new RarCore.LibCmdData();
        data.arcName = arcName;
        Intent intent = new Intent(this.activity, BackgroundCommand.class);
        intent.putExtra("cmdoptype", 5);
        intent.putExtra("cmddata", data);
        this.activity.startActivityForResult(intent, 8);
        this.lastArcName = arcName;
        this.archivePath = arcDir;
    }

    /**
     * Dummy rows are never changed. Only the keys of the shared selection map are used; the
     * values are left null.
     */
    public void selectAll(boolean select) {
        // With no rows, neither the flags nor the map are touched.
        if (this.items != null && !this.items.isEmpty()) {
            LinkedHashMap<String, FileItem> selection = SelectionManager.getInstance().getSelectedMap();
            for (ListItem item : this.items) {
                if (!item.isDummy()) {
                    item.selected = select;
                    if (select) {
                        selection.put(item.path, null);
                    } else {
                        selection.remove(item.path);
                    }
                }
            }
            try {
                // An adapter failure here is only logged.
                this.recyclerView.getAdapter().notifyDataSetChanged();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onCleared() {
        try {
            // With no rows, deselection is skipped; otherwise the adapter clears its own
            // selection.
            if (this.items == null || this.items.isEmpty()) {
                return;
            }
            ((SelectableListAdapter) this.recyclerView.getAdapter()).deselectAll();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean isRefreshBlocked() {
        // Refreshing is blocked while any real row is checked.
        if (this.items != null) {
            for (ListItem item : this.items) {
                if (item.selected && !item.isDummy()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns false for -1, for an index past the end, or while a selection already exists.
     * Picking the dummy row selects every real row.
     */
    public boolean onItemSelected(int position) {
        if (position == -1 || isRefreshBlocked() || position >= this.items.size()) {
            return false;
        }
        ListItem item = this.items.get(position);
        if (item.isDummy()) {
            selectAll(true);
            return true;
        }
        item.selected = true;
        try {
            this.recyclerView.getAdapter().notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    @Override
    public void onItemDeleted(String uri, int pos) {
        try {
            if (this.items == null || this.items.isEmpty()) {
                return;
            }
            SelectableListAdapter adapter = (SelectableListAdapter) this.recyclerView.getAdapter();
            // Searches the adapter's visible rows, not items, and unchecks only the first row
            // whose path matches.
            for (int i = 0; i < adapter.visibleItems.size(); i++) {
                if (TextUtils.equals(uri, adapter.visibleItems.get(i).path)) {
                    adapter.visibleItems.get(i).selected = false;
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A history entry is either a plain folder or "archive|innerFolder"; openItemAt splits it on
     * '|'. While historyLocked is set nothing is recorded, so moves made from history or a reopen
     * do not push entries again.
     */
    public void reloadLocation() {
        if (this.historyLocked) {
            return;
        }
        if (this.inArchiveMode) {
            super.addToHistory(this.lastArcName + "|" + this.archivePath);
        } else {
            super.addToHistory(this.currentDir);
        }
    }

    public void updateAddressBar() {
        if (this.inArchiveMode) {
            this.dataLoader.navigateTo(this.lastArcName + "/" + this.archivePath);
        } else {
            this.dataLoader.navigateTo(this.currentDir);
        }
    }

    @Override
    public void onDirChanged() {
        // Inside an archive this does nothing, because reopenArchive returns early when all is
        // true.
        reopenArchive(true, true);
    }

    public String getCurrentArcDirOrEmpty() {
        // Returns the archive file path, not the inner folder.
        return !this.inArchiveMode ? "" : this.lastArcName;
    }

    /**
     * Sets needsRefresh from cond and locks history for the duration. If the browser is not in an
     * archive, or the archive file is gone, the folder listing is reloaded; otherwise the same
     * archive is reopened at the same inner folder.
     */
    public void reopenArchive(boolean all, boolean cond) {
        if (this.inArchiveMode && all) {
            return;
        }
        this.needsRefresh = cond;
        this.historyLocked = true;
        if (!this.inArchiveMode || !new ExFile(this.lastArcName).exists()) {
            onReloadRequired();
        } else {
            openArchive(this.lastArcName, this.archivePath);
        }
        this.historyLocked = false;
    }

    public void setStorage(boolean sdCard, boolean reload) {
        this.onSdCard = sdCard;
        updateRootIcon();
        // Switching storage always jumps to the root of the chosen storage.
        this.currentDir = this.onSdCard ? this.sdCardDir : this.defaultStartDir;
        if (reload) {
            onReloadRequired();
        }
    }

    public final void updateRootIcon() {
        this.binding.ivHome.setImageResource(this.onSdCard ? R.drawable.all_vector_folder_root_sd : R.drawable.all_vector_folder_root);
    }

    @Override
    public void onReloadRequired() {
        // Leaves archive mode and lists currentDir again through the base class; reloadOnNextOpen
        // is cleared here.
        this.binding.llEmptyData.setVisibility(View.VISIBLE);
        this.reloadOnNextOpen = false;
        this.inArchiveMode = false;
        this.dataLoader.navigateTo(this.currentDir);
        super.loadDirectory(null, false);
    }

    /**
     * Position 0 is never opened. Each popHistory call consumes an entry, so entries whose file no
     * longer exists are dropped on the way back.
     */
    public boolean openItemAt(int position) {
        if (position == 0) {
            return false;
        }
        String[] entry;
        ExFile file;
        // Skip history entries that no longer exist
        do {
            String location = popHistory(position);
            if (location == null) {
                return false;
            }
            // The bar is escaped because split takes a regex. A string made only of bars splits to
            // zero parts.
            entry = location.split("\\|");
            if (entry.length < 1) {
                return false;
            }
            file = new ExFile(entry[0]);
        } while (!file.exists());
        this.historyLocked = true;
        if (file.isDirectory()) {
            boolean wasArchive = this.inArchiveMode;
            // absPath makes browseTo leave an open archive; the old archive is then saved to the
            // archive history.
            browseTo(entry[0], true, true);
            if (wasArchive && !this.inArchiveMode) {
                saveArchiveHistory(this.lastArcName);
            }
        } else {
            // An entry without a bar means the archive root.
            String dirInArchive = entry.length == 2 ? entry[1] : "";
            // While the same archive is already open, only the inner folder changes and the listing
            // in memory is reused instead of reopening the archive.
            if (this.inArchiveMode && entry[0].equals(this.lastArcName)) {
                this.archivePath = dirInArchive;
                loadArchiveItems();
                scrollToItem(this.archivePath);
            } else {
                openArchive(entry[0], dirInArchive);
            }
        }
        this.historyLocked = false;
        return true;
    }

    /**
     * Here selection mode means the search field: it replaces the title and search icon, gets
     * focus and the keyboard, and on exit its text is cleared and the keyboard hidden.
     */
    public void setSelectionMode(boolean selectionModeOn) {
        this.selectionMode = selectionModeOn;
        this.binding.toolbar.edSearch.setVisibility(selectionModeOn ? View.VISIBLE : View.GONE);
        this.binding.toolbar.tvTitle.setVisibility(selectionModeOn ? View.GONE : View.VISIBLE);
        this.binding.toolbar.ivSearch.setVisibility(selectionModeOn ? View.GONE : View.VISIBLE);
        if (!selectionModeOn) {
            this.binding.toolbar.edSearch.setText("");
            this.binding.toolbar.edSearch.clearFocus();
            FileUtils.hideKeyboard(this.activity);
            return;
        }
        FileUtils.showKeyboard(this.activity);
        this.binding.toolbar.edSearch.requestFocus();
    }

    public void exitSelectionMode() {
        if (this.selectionMode) {
            setSelectionMode(false);
        }
    }

    /**
     * The local currentDir holds what to scroll to after the move. Inside an archive there are
     * three cases. An absolute path leaves the archive. ".." at the archive root also leaves it,
     * and then the list scrolls to the archive file. Any other path is resolved within the
     * archive, and "/" becomes "" for the root. Outside an archive, the old folder becomes the
     * scroll target and the path is resolved against currentDir.
     */
    public void browseTo(String filePath, boolean absPath, boolean shouldReload) {
        if (shouldReload) {
            reloadLocation();
        }
        String currentDir;
        if (this.inArchiveMode) {
            if (absPath && ArchiveUtils.isAbsolutePath(filePath)) {
                this.currentDir = super.resolvePath(this.currentDir, filePath);
                currentDir = this.lastArcName;
                this.inArchiveMode = false;
            } else if (this.archivePath.isEmpty() && filePath.equals("..")) {
                currentDir = this.lastArcName;
                this.inArchiveMode = false;
            } else {
                currentDir = this.archivePath;
                this.archivePath = super.resolvePath(this.archivePath, filePath);
                if (this.archivePath.equals("/")) {
                    this.archivePath = "";
                }
            }
        } else {
            currentDir = this.currentDir;
            this.currentDir = super.resolvePath(this.currentDir, filePath);
        }
        if (this.inArchiveMode) {
            loadArchiveItems();
        } else {
            onReloadRequired();
        }
        if (currentDir != null) {
            scrollToItem(currentDir);
        }
    }

    public void resetPendingFlag() {
        // Clears the shared busy flag on the OpenHelper instance.
        OpenHelper.INSTANCE.busy = false;
    }

    @Override
    public void onAction(int actionType) {
    }

    @Override
    public void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        this.archivePath = bundle.getString("arcDir");
        this.lastArcName = bundle.getString("lastArcName");
        this.autoSelected = bundle.getBoolean("autoSelected");
        this.archiveInfo = (ArchiveInfoArchive.ArcInfo) bundle.getSerializable("arcinfo");
        this.fixedSelection = bundle.getStringArray("fixedSelection");
        RarApp app = this.app;
        // The listing is taken from the app instance once and the field is cleared, so a later
        // restore without a matching save finds null there.
        ArrayList<ListItem> newItems = this.allItems = app.archiveItems;
        app.archiveItems = null;
        // If the state says an archive was open but its listing was not handed over, the archive
        // is opened again instead of showing stale rows.
        if (this.inArchiveMode && (newItems == null || this.items == null)) {
            this.inArchiveMode = false;
            openArchive(this.lastArcName, this.archivePath);
            return;
        }
        updateAddressBar();
        updateAdapter();
    }

    /**
     * Dismisses the sort popup if present, stores the mode and re-sorts the current rows.
     */
    public static void applySortOrder(ArchiveBrowserPresenter presenter, int sortOrder) {
        if (presenter.sortPopup != null) {
            presenter.sortPopup.dismiss();
        }
        presenter.sortMode = sortOrder;
        presenter.sortAndRefresh();
    }

    @Override
    public void saveState(Bundle bundle) {
        super.saveState(bundle);
        bundle.putString("arcDir", this.archivePath);
        bundle.putString("lastArcName", this.lastArcName);
        bundle.putBoolean("autoSelected", this.autoSelected);
        bundle.putSerializable("arcinfo", this.archiveInfo);
        bundle.putStringArray("fixedSelection", this.fixedSelection);
        // allItems is kept on the app instance rather than in the Bundle; restoreState takes it
        // back from there.
        this.app.archiveItems = this.allItems;
    }

    @Override
    public void onItemClicked(String path, int position) {
        // Options popup: index 0 shows the sort popup and index 1 starts a new folder in
        // currentDir. The popup is dismissed in every case.
        if (position != 0) {
            if (position == 1) {
                NewFolderDialog.startNewFolder(this.activity, this.currentDir);
            }
        } else if (this.sortPopup != null) {
            this.sortPopup.show();
        }
        this.optionsPopup.dismiss();
    }

    @Override
    public void onSelectionChanged(boolean show) {
        // show true hides the picker panel and removes the spacing decoration. show false shows
        // the panel and adds the decoration, and the icon follows this state.
        this.binding.pickerManage.setVisibility(show ? View.GONE : View.VISIBLE);
        this.decorated = !show;
        this.binding.ivCheckAll.setImageResource(this.decorated ? R.drawable.selector_check_all : R.drawable.ic_baseline_sort_24);
        if (this.recyclerView == null || this.activity == null) {
            return;
        }
        if (!this.decorated) {
            try {
                this.recyclerView.removeItemDecoration(this.itemDecoration);
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }
        if (this.mHandler != null) {
            // Posted to run later, because right after the panel becomes visible its height can
            // still be 0.
            this.mHandler.post(() -> {
                try {
                    // Removes every decoration first, so repeated calls never stack spacing.
                    while (this.recyclerView.getItemDecorationCount() > 0) {
                        this.recyclerView.removeItemDecorationAt(0);
                    }
                } catch (Exception ex) {
                    try {
                        ex.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                try {
                    if (this.itemDecoration == null) {
                        // The height is taken once: the panel height plus 8, for example 120 gives
                        // 128. If the panel has not been measured yet, a quarter of the screen
                        // height is used instead.
                        if (this.decorationHeight == 0 && this.binding.pickerManage.getHeight() > 0) {
                            this.decorationHeight = this.binding.pickerManage.getHeight() + 8;
                        }
                        if (this.decorationHeight == 0) {
                            this.decorationHeight = AppUtils.getScreenHeight(this.activity) / 4;
                        }
                        this.itemDecoration = new ItemSpaceDecoration(0, 0, this.decorationHeight);
                    }
                    this.recyclerView.addItemDecoration(this.itemDecoration);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });
        }
    }

    /**
     * Folders are entered with their name resolved relative to the current location. Inside an
     * archive, the entry is extracted without its path into a temporary folder, and fileToOpen
     * points at the extracted file there.
     */
    @Override
    public void onItemClick(ListItem item) {
        boolean decoded = false;
        setSelectionMode(false);
        // Folders are entered relative to the current location and recorded in history.
        if (item.dir) {
            browseTo(item.name, false, true);
        } else if (this.inArchiveMode) {
            // Extract the entry into a temporary folder; it is opened once the command finishes
            ExternalOpener controller = this.controllerCallbacks;
            String arcName = this.lastArcName;
            String entryName = ArchiveUtils.withTrailingSlash(this.archivePath) + item.name;
            String tempDir = ExternalOpener.getTempDir(controller.activity);
            if (tempDir != null) {
                RarCore.LibCmdData data = new RarCore.LibCmdData();
                data.arcName = arcName;
                data.fileNames = new String[]{entryName};
                data.destPath = tempDir;
                data.noPath = true;
                // Op type 2 runs under request code 15; nothing is extracted if there is no
                // temporary folder.
                data.overwriteMode = 89;
                controller.fileToOpen = ArchiveUtils.withTrailingSlash(tempDir) + ArchiveUtils.fileName(entryName);
                Intent intent = new Intent(controller.activity, BackgroundCommand.class);
                intent.putExtra("cmdoptype", 2);
                intent.putExtra("cmddata", data);
                controller.activity.startActivityForResult(intent, 15);
            }
        } else if (item.name.endsWith(".rev")) {
            selectAll(false);
            item.selected = true;
            this.autoSelected = true;
            RepairDialog.launchRepairDialog(this.activity, this);
        } else {
            ExternalOpener controller = this.controllerCallbacks;
            String path = ArchiveUtils.withTrailingSlash(this.currentDir) + item.name;
            if (controller == null) {
                throw new NullPointerException();
            }
            if (!ArchiveUtils.isArchive(path)) {
                // Files that are not archives and have a known MIME type from their lowercased
                // extension open directly.
                String mimeType = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(ArchiveUtils.extension(path).toLowerCase(Locale.US));
                if (mimeType == null) {
                    // Unknown type: open only if some activity can handle it
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setDataAndType(controller.getUri(path), mimeType);
                    // Flags 3 grant read and write URI permission; the query with
                    // MATCH_DEFAULT_ONLY checks that some activity can handle the intent.
                    intent.addFlags(3);
                    if (controller.activity.getPackageManager().queryIntentActivities(intent, 65536).size() != 0) {
                        controller.fileToOpen = path;
                        controller.openPending();
                        decoded = true;
                    }
                } else {
                    controller.fileToOpen = path;
                    controller.openPending();
                    decoded = true;
                }
            }
            // Archives, and files that nothing else can open, are tried as archives by name
            // relative to currentDir, starting at their root.
            if (!decoded) {
                openArchive(item.name, "");
            }
        }
    }
}
