/*
 * Drives a horizontal breadcrumb bar of path segments and turns taps on it into navigation on the
 * shared browser presenter. navigateTo strips the storage root from an absolute path, hands the
 * rest to the PathAdapter and scrolls to the end. onPathSegmentClicked either resets to the start
 * directory, opens an entry of the open archive, or trims history and browses to the root plus the
 * tapped relative path. rootPath is recomputed by navigateTo and getPathDepth and read by the
 * click handler.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import rar.supper.module.fileadvanced.ExternalCard;

public class FileBrowserAdapter implements PathAdapter.PathClickListener {
    public PathAdapter adapter;
    public ArchiveBrowserPresenter browserState;
    public Context context;
    public RecyclerView recyclerView;
    public String rootPath;

    public FileBrowserAdapter(Context context, ArchiveBrowserPresenter browserState, RecyclerView recycler) {
        this.context = context;
        this.browserState = browserState;
        this.recyclerView = recycler;
        this.adapter = new PathAdapter(context);
        PathAdapter pathadapter = this.adapter;
        // Registering this object as the listener routes segment taps to onPathSegmentClicked.
        pathadapter.listener = this;

        LinearLayoutManager llm = new LinearLayoutManager(this.context);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(llm);
        this.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onPathSegmentClicked(String relativePath, int position) {
        if (this.browserState == null) {
            return;
        }
        this.browserState.exitSelectionMode();
        // Position 0 goes back to the SD card directory or the default start directory, with empty
        // history and a forced reload.
        if (position == 0) {
            this.browserState.currentDir = this.browserState.onSdCard ? this.browserState.sdCardDir : this.browserState.defaultStartDir;
            this.browserState.history = new ArrayList<>();
            this.browserState.onReloadRequired();
            return;
        }
        try {
            if (this.browserState.inArchiveMode) {
                // Taps at or beyond the archive path's depth go to openItemAt with the count of
                // segments right of the tap, e.g. 5 items and position 3 give 1; shallower taps
                // leave archive mode.
                if (position >= getPathDepth()) {
                    this.browserState.openItemAt(adapter.getItemCount() - position - 1);
                    return;
                }
                this.browserState.inArchiveMode = false;
            }
            // History is trimmed by the segments right of the tapped one, then the bar is rebuilt
            // from the new absolute path.
            this.browserState.trimHistory(adapter.getItemCount() - position - 1);
            String newPath = this.rootPath + relativePath;
            this.browserState.browseTo(newPath, false, false);
            navigateTo(newPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void navigateTo(String path) {
        boolean sdCard = this.browserState.onSdCard;
        if (!TextUtils.isEmpty(path)) {
            this.rootPath = sdCard ? ExternalCard.getExternalCardPath(false) : Environment.getExternalStorageDirectory().getAbsolutePath();

            // A null root, or a path no longer than the root, shows an empty bar.
            if (this.rootPath == null || path.length() <= this.rootPath.length()) {
                this.adapter.setPath("", sdCard);
                return;
            }

            // The root is removed by its length, e.g. root /storage/emulated/0 and path
            // /storage/emulated/0/Download/a give /Download/a.
            path = path.substring(this.rootPath.length());
            PathAdapter madapter = this.adapter;
            madapter.setPath(path, sdCard);
            try {
                // scroll to the last path segment
                this.recyclerView.smoothScrollToPosition((madapter.segments == null || madapter.segments.isEmpty()) ? 0 : madapter.segments.size() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final int getPathDepth() {
        if (TextUtils.isEmpty(this.browserState.lastArcName))
            return 0;
        // This also overwrites the rootPath field that the click handler reads.
        this.rootPath = this.browserState.onSdCard ?
                ExternalCard.getExternalCardPath(false)
                : Environment.getExternalStorageDirectory().getAbsolutePath();

        if (this.rootPath == null || this.browserState.lastArcName.length() == this.rootPath.length())
            return 0;

        String path = this.browserState.lastArcName.substring(this.rootPath.length());
        if(TextUtils.isEmpty(path) || TextUtils.equals(path, "/"))
            return 0;

        ArrayList<String> pathList = new ArrayList<>();
        for (String subPath : path.split("/")) {
            if (!TextUtils.isEmpty(subPath)) {
                pathList.add(subPath);
            }
        }
        // The non-empty segments after the root are counted and one is subtracted, e.g.
        // /Docs/x.zip gives Docs and x.zip, so the depth is 1.
        return pathList.size() - 1;
    }
}
