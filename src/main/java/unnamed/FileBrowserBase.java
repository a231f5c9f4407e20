/*
 * Lists a directory into `ListItem` rows, sorts them and shows them through a
 * `SelectableListAdapter` on a vertical `RecyclerView`, leaving navigation, reload and click
 * handling to subclasses through five abstract callbacks. `loadDirectory` picks between a plain
 * `File` listing and the `ExFile` path (`loadArchiveEntries` or an elevation request). Both fill
 * `items` and go through `sortAndRefresh` into `updateAdapter`. A `FileObserver` on `currentDir`
 * calls `onDirChanged`, at most about once per five seconds measured from `lastRefreshTime`, and
 * `onResumeRefresh` applies the same five-second rule to pending reloads. A capped path history
 * supports back navigation, and `saveState`/`restoreState` carry it and the listing across
 * recreation.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.elnodex.nativead.NativeAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import rar.supper.RarApp;
import rar.supper.core.ArchiveInfoArchive;
import rar.supper.core.ExFile;
import rar.supper.core.ListItem;
import rar.supper.module.fileadvanced.ExternalCard;

public abstract class FileBrowserBase {
  public BaseActivity2 activity;
  public RecyclerView recyclerView;
  public String currentDir;
  public SelectableListAdapter adapter;
  /**
   * Current listing; null means nothing is loaded yet, which makes `onResumeRefresh` and
   * `restoreState` ask for a reload.
   */
  public ArrayList<ListItem> items;
  public FileBrowserAdapter dataLoader;
  public FileObserver dirObserver;
  public boolean detailView;
  public boolean inArchiveMode;
  
  public String archivePath;
  public ArchiveInfoArchive.ArcInfo archiveInfo;
  
  public boolean adsEnabled;
  public NativeAdView adView;
  
  public boolean historyLocked;
  /**
   * Visited paths with the newest at the end, each path at most once and at most 100 entries.
   */
  public ArrayList<String> history = new ArrayList<>();
  
  public boolean pendingReload;
  /**
   * When non-zero, `onResumeRefresh` reloads once this is over five seconds old; only
   * `restoreState` resets it here.
   */
  public long pendingSince;
  /**
   * Set after each listing and compared against the clock to throttle refreshes to one per five
   * seconds.
   */
  public long lastRefreshTime;
  /**
   * Cleared by every `updateAdapter` call; while false, a reused adapter also gets a zero-length
   * `smoothScrollBy`.
   */
  public boolean needsRefresh;
  /**
   * Directory the current observer was built for; a different `currentDir` makes
   * `startWatchingDir` build a new observer.
   */
  public String lastObservedDir;
  
  public Handler handler = new Handler();
  public final HashMap<String, Integer> iconTypeMap;
  
  public int sortMode = 1;

  public FileBrowserBase(BaseActivity2 act, int resID, boolean detailView) {
    activity = act;
    this.detailView = detailView;
    recyclerView = activity.findViewById(resID);

    LinearLayoutManager layout = new LinearLayoutManager(activity);
    layout.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(layout);
    
    // Passed to `MediaFileLoader.getFileType` so each listed file name gets its type code.
    iconTypeMap = FileUtils.getTypeMap();
  }
  
  public void sortAndRefresh() {
    // Sorts `items` itself, so a later `updateAdapter` that reuses the same list instance sees the
    // new order.
    Collections.sort(items, new FileItem.SortComparator(sortMode));
    // The adapter shows a copy of items, and keeps it while items is the same list: the copy is
    // sorted as well.
    if (adapter != null && adapter.allItems == items) Collections.sort(adapter.visibleItems, new FileItem.SortComparator(sortMode));
    updateAdapter();
  }
  
  public void scrollToItem(final String path) {
    // Only acts on paths in the shown directory: outside archives an absolute path must be a
    // direct child of `currentDir`, and a bare name passes.
    if (!inArchiveMode && ArchiveUtils.isAbsolutePath(path) && !ArchiveUtils.isDirectChild(currentDir, path)) return;
    // Inside an archive, any path with a "/" must be a direct child of `archivePath`.
    if (inArchiveMode && path.contains("/") && !ArchiveUtils.isDirectChild(archivePath, path)) return;
    
    final String name = ArchiveUtils.fileName(path);
    if (items == null) return;
    for (int i = 0; i < items.size(); i++) {
      try {
        // Matches by name alone and stops at the first hit; a row that throws is logged and
        // skipped.
        if (items.get(i).name.equals(name)) {
          final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
          // Rows past the third jump straight to the target and land 20 pixels below the top,
          // while the first three rows scroll smoothly.
          if (lm instanceof LinearLayoutManager && i > 2) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(i, 20);
          } else {
            recyclerView.smoothScrollToPosition(i);
          }

          break;
        }
      } catch (Exception ignoredAndContinue) {
        ignoredAndContinue.printStackTrace();
      }
    }
  }
  
  public void startWatchingDir() {
    // Keeps the existing observer while the directory is unchanged, so repeated calls just restart
    // watching.
    if (dirObserver == null || lastObservedDir == null || !lastObservedDir.equals(currentDir)) {
      lastObservedDir = currentDir;
      
      dirObserver = new FileObserver(currentDir,
          FileObserver.MODIFY | FileObserver.MOVED_FROM | FileObserver.MOVED_TO
          | FileObserver.CREATE | FileObserver.DELETE | FileObserver.DELETE_SELF) {
        @Override
        public void onEvent(int event, String path) {
          if ((event & (FileObserver.MODIFY | FileObserver.CREATE | FileObserver.DELETE | FileObserver.DELETE_SELF | FileObserver.MOVED_FROM | FileObserver.MOVED_TO)) != 0) {
            // `FileObserver` events come on a background thread, so the adapter work is posted to
            // the UI thread.
            activity.runOnUiThread(() -> {
              try {
                if (items == null || isRefreshBlocked()) return;

                // refresh at most once every 5 seconds
                final long diff = System.currentTimeMillis() - lastRefreshTime;
                // Example: the last refresh was 2000 ms ago, so watching stops and `onDirChanged`
                // runs after 3000 ms. A zero or negative difference, as after a clock change,
                // refreshes at once.
                if (diff < 5000 && diff > 0) {
                  // Stopping keeps further events from queuing more delayed calls; watching
                  // resumes only when `startWatchingDir` runs again, as from `loadDirectory` or
                  // `onResumeRefresh`.
                  dirObserver.stopWatching();
                  handler.postDelayed(() -> onDirChanged(), 5000 - diff);
                } else {
                  onDirChanged();
                }
              } catch (Exception ignored) {
                ignored.printStackTrace();
              }
            });
          }
        }
      };
    }

    dirObserver.startWatching();
  }
  
  public void stopWatchingDir() {
    if (dirObserver != null) dirObserver.stopWatching();
  }

  public void updateAdapter() {
  	try {
	  	adapter = (SelectableListAdapter) recyclerView.getAdapter();
  	  
  	  // Reuse is by identity: a new `ArrayList` in `items`, even with equal contents, gets a fresh
  	  // adapter.
  	  if (adapter == null || adapter.allItems != items) {
        adapter = new SelectableListAdapter(activity);
        // Selection boxes appear only in detail view.
        adapter.hideSelectionBox = !detailView;
        adapter.archiveInfo = inArchiveMode ? archiveInfo : null;
        
        adapter.setItems(items);
        
        Context ctx = adapter.context;
        // The ad view is attached only with a network connection, `adsEnabled` set, and no
        // purchase recorded.
        if (AppUtils.isNetworkConnected(ctx) && adsEnabled && !PurchaseManager.getInstance().hasPurchased(ctx)) adapter.setAdView(adView);
        
        recyclerView.setAdapter(adapter);
      } else {
        adapter.archiveInfo = inArchiveMode ? archiveInfo : null;
        if (!needsRefresh) {
          recyclerView.smoothScrollBy(0, 0);
        }
      }
  	  
      needsRefresh = false;
      adapter.notifyDataSetChanged();
      
      // Set again on every call so both the new and the reused adapter forward clicks and
      // selections to the subclass.
      adapter.listener = new SelectableListAdapter.SelectionListener() {
        public void onItemClick(ListItem item) {
          FileBrowserBase.this.onItemClick(item);
        }

        public void onItemSelected(ListItem item, int position, boolean selected) {
          FileBrowserBase.this.onItemSelected(item, position, selected);
        }
      };

    } catch (Exception ignoredAndContinue) {
      ignoredAndContinue.printStackTrace();
    }
  }
  
  public void onResumeRefresh() {
    if (!inArchiveMode && items == null) {
      final String action = activity.getIntent().getAction();
      // Share and view intents start with an empty list instead of loading `currentDir`.
      if (action != null && (action.equals(Intent.ACTION_SEND) ||
          action.equals(Intent.ACTION_SEND_MULTIPLE) || action.equals(Intent.ACTION_VIEW))) {
        items = new ArrayList<>();
      } else {
        onReloadRequired();
      }
    }

    final long now = System.currentTimeMillis();
    if (pendingSince != 0 && !inArchiveMode) {
      // Example: `pendingSince` 6000 ms ago and the last refresh 7000 ms ago reload unless
      // blocked, while `pendingReload` forces the reload regardless of time.
      if (pendingReload || ((now - pendingSince) > 5000 && (now - lastRefreshTime > 5000) && !isRefreshBlocked())) {
        needsRefresh = true;
        pendingReload = false;
        onReloadRequired();
      }
    }

    startWatchingDir();
  }
  
  public void addToHistory(String path) {
    // Removes every earlier copy so the path ends up once, at the newest end.
    for (Iterator<String> it = history.iterator(); it.hasNext(); ) {
      String s = it.next();
      if (s.equals(path)) it.remove();
    }

    history.add(path);
    // Dropping index 0 discards the oldest entry.
    if (history.size() > 100) history.remove(0);

    // Text before the first "|" goes to the archive history, as long as its preference allows it.
    int idx = path.indexOf("|");
    if (idx != -1) saveArchiveHistory(path.substring(0, idx));
  }
  
  /**
   * Drops the newest `last` entries; example: five entries with `last` 2 keep the first three, and
   * `last` at or above the size empties the list.
   */
  public void trimHistory(int last) {
    ArrayList<String> newHistory = new ArrayList<>();
    for (int i=0; i <  history.size(); i++) {
      if (i < history.size() - last) newHistory.add(history.get(i));
    }

    history = newHistory;
  }
  
  public void saveArchiveHistory(String path) {
    // Archive history is on unless the preference is turned off.
    if (!AppUtils.getSharedPref().getBoolean("prefs_archistory", true)) return;

    AppUtils.prefStringsAppend("ArcHistory", path, 8);
  }
  
  /**
   * Lists currentDir through ExFile into a new items list.
   */
  public void loadArchiveEntries(String[] exts, boolean dirOnly) {
    final boolean showHidden = AppUtils.getSharedPref().getBoolean("prefs_hidden_files", false);
    
    try {
      items = new ArrayList<>();
      items.clear();


      new File(currentDir);
      for (DocumentFile file : ExFile.listFiles(currentDir)) {
        try {
          ListItem item = new ListItem();
          item.name = file.getName();
          item.dir = file.isDirectory();
          
          // Hidden means a name starting with "."; entries without a name are skipped.
          if (item.name == null || (!showHidden && item.name.startsWith("."))) continue;
          if (dirOnly && !item.dir) continue;

          // The extension filter applies only to files and is case-sensitive, and null `exts`
          // accepts every file.
          if (!dirOnly && !item.dir && exts != null) {
            boolean matched = false;
            for (String ext : exts) {
              if (item.name.endsWith(ext)) { matched = true; break; }
            }
            if (!matched) continue;
          }

          // The path is built from `currentDir` and the entry name.
          item.path = ArchiveUtils.withTrailingSlash(currentDir) + item.name;
          item.size = item.dir ? 0 : file.length();
          item.mtime = file.lastModified();
          item.selected = SelectionManager.getInstance().getSelectedMap().containsKey(item.path);
          // Directories always get type 30, and files get the type looked up from their name.
          item.type = item.dir ? 30 : MediaFileLoader.getFileType(item.name, iconTypeMap);
          items.add(item);
        } catch (Exception ignoredAndContinue) {
          ignoredAndContinue.printStackTrace();
        }
      }

      lastRefreshTime = System.currentTimeMillis();
      sortAndRefresh();
    } catch (OutOfMemoryError e) {
      // On running out of memory the partial list is emptied, so the view shows nothing instead of
      // a half listing.
      if (items != null) items.clear();

      System.gc();
      
      Toast.makeText(activity, R.string.error_out_of_memory, Toast.LENGTH_SHORT).show();
    }
  }
  
  public String resolvePath(String dir, String newdir) {
    if (newdir.equals("..")) {
      ExternalCard.CardInfo card = null;
      // Under scoped storage, going up from a card's root stays put and only shows a toast.
      if (ExFile.isScoped() && ((card = ExternalCard.findCardFor(dir)) != null) && card.rootPath != null && card.rootPath.equals(dir)) {
        Toast.makeText(activity, R.string.already_root, Toast.LENGTH_SHORT).show();
      } else {
        final int sps = dir.lastIndexOf("/");
        if (sps > 0) {
          boolean sane = true;
          try {
            String newPath = dir;
            int sps2 = sps;
            // Example: "/a/../b" cuts to "/a/..", skips the ".." name, cuts again and ends at
            // "/a". "/sdcard/Download" gives "/sdcard".
            do {
              newPath = newPath.substring(0, sps2);

              sps2 = newPath.lastIndexOf("/");
              // No slash left, as in a relative archive path "x/y": the remaining "x" becomes the
              // result unless it is "." or "..".
              if (sps2 == -1) {
                if (newPath.equals("..") || newPath.equals(".")) sane = false;
                else dir = newPath;
                break;
              }
              
              // keep stripping while the last name is "." or ".."
              final String lastName = newPath.substring(sps2 + 1);
              if (lastName.equals("..") || lastName.equals(".")) continue;
              
              dir = newPath;
              break;
            } while (true);
          } catch (Exception ignored) {
            ignored.printStackTrace();
            sane = false;
          }
          
          // An unresolvable parent yields "", the top level.
          if (!sane) dir = "";
        } else if (dir.equals("/")) {
          Toast.makeText(activity, R.string.already_root, Toast.LENGTH_SHORT).show();
        } else {
          //check readable
          final File[] ch = new File("/").listFiles();
          // For a path like "/sdcard", if "/" can't be listed outside an archive, the result is
          // the external storage directory.
          if (!inArchiveMode && (ch == null || ch.length == 0)) {
            dir = Environment.getExternalStorageDirectory().getAbsolutePath();
          } else {
            // An absolute one-level path goes to "/", and a slash-free name (an archive's
            // top-level entry) goes to "".
            dir = sps == 0 ? "/" : "";
          }
        }
      }
    } else {
      // A relative non-empty name is appended to `dir`, while an absolute or empty one replaces
      // it.
      if ((!ArchiveUtils.isAbsolutePath(newdir) && !newdir.isEmpty())) {
        dir = ArchiveUtils.withTrailingSlash(dir) + newdir;
      } else {
        dir = newdir;
      }
    }

    return dir;
  }
  
  public String popHistory(int count) {
    final int hSize = history.size();
    if (hSize == 0) return null;

    // Example: five entries with `count` 3 drop the two newest and then return and remove the
    // third.
    if (count == 1) return history.remove(hSize - 1);

    trimHistory(count-1);
    if (history.isEmpty()) return null;
    return history.remove(history.size() - 1);
  }
  
  public void loadDirectory(final String[] exts, final boolean dirOnly) {

    if (!ExFile.isScoped()) {
      final boolean showHidden = AppUtils.getSharedPref().getBoolean("prefs_hidden_files", false);

      try {
        items = new ArrayList<>();

        final File dir = new File(currentDir);
        // enumerate files/directories
        final File[] files = dir.listFiles();
        // A null listing, as for an unreadable directory, leaves an empty list that still goes
        // through sort and display.
        if (files != null) {
          final LinkedHashMap<String, FileItem> selected = SelectionManager.getInstance().getSelectedMap();
          for (File file : files) {
            ListItem item = new ListItem();
            item.name = file.getName();
            item.path = file.getPath();
            item.dir = file.isDirectory();

            if (!showHidden && item.name.startsWith(".")) continue;
            if (dirOnly && !item.dir) continue;

            if (!dirOnly && !item.dir && exts != null) {
              boolean matched = false;
              for (String ext : exts) {
                if (item.name.endsWith(ext)) { matched = true; break; }
              }
              if (!matched) continue;
            }

            item.size = item.dir ? 0 : file.length();
            item.mtime = file.lastModified();
            item.selected = selected.containsKey(file.getPath());
            if (item.dir) item.type = 30;
            else item.type = MediaFileLoader.getFileType(item.name, iconTypeMap);
            items.add(item);
          }
        }

        lastRefreshTime = System.currentTimeMillis();
        sortAndRefresh();

        startWatchingDir();
      } catch (OutOfMemoryError e) {
        items = new ArrayList<>();
        System.gc();
        Toast.makeText(activity, R.string.error_out_of_memory, Toast.LENGTH_SHORT).show();
      }
    } else {
      // While an elevation is already in progress nothing is loaded and `items` keeps its old
      // value.
      if (!ExFile.elevateInProcess) {
        if (ExFile.requireElevation(currentDir) != null) {
          // When access still has to be granted, elevation for `currentDir` is started instead of
          // listing.
          ExFile.elevate(currentDir, activity, 33);
        } else {
          loadArchiveEntries(exts, dirOnly);
        }
      }
    }

    // Reports an empty listing whenever `items` is null or has no entries, whichever branch ran.
    onLoadingChanged(items == null || items.isEmpty());
  }
  
  public void restoreState(Bundle savedInstanceState) {
    history = savedInstanceState.getStringArrayList("history");
    historyLocked = savedInstanceState.getBoolean("historyLock");
    inArchiveMode = savedInstanceState.getBoolean("arcMode");
    currentDir = savedInstanceState.getString("CurDir");
    // The list is not in the `Bundle`; it comes back through the shared `RarApp` field set by
    // `saveState`.
    items = RarApp.instance.fileItems;

    pendingSince = 0;
    if (!inArchiveMode && items == null) {
      onReloadRequired();
    }
  }

  public void saveState(Bundle savedInstanceState) {
    savedInstanceState.putStringArrayList("history", history);
    savedInstanceState.putBoolean("historyLock", historyLocked);
    savedInstanceState.putBoolean("arcMode", inArchiveMode);
    savedInstanceState.putString("CurDir", currentDir);
    RarApp.instance.fileItems = items;
  }
  
  public boolean isRefreshBlocked() {
    // Subclasses can return true to suppress observer-driven and time-based resume reloads.
    return false;
  }

  public abstract void onDirChanged();
  public abstract void onReloadRequired();
  public abstract void onLoadingChanged(boolean empty);
  public abstract void onItemClick(ListItem item);
  public abstract void onItemSelected(ListItem item, int idx, boolean selected);

}
