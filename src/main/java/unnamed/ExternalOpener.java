package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import java.io.File;
import java.util.ArrayList;

import rar.supper.core.ListItem;
import rar.supper.module.fileadvanced.OpenExternalStream;
import rar.supper.module.filebrowser.FileBrowserActivity;

/**
 * The file browser's link to other apps: it takes the files another app opens or sends here, and
 * shows fileToOpen in a viewer app.
 */
public class ExternalOpener {
    public final FileBrowserActivity activity;
    public String fileToOpen;
    /**
     * When the viewer was started, 0 when none is pending.
     */
    public long started;

    public ExternalOpener(FileBrowserActivity activity) {
        this.activity = activity;
    }

    /**
     * VIEW opens its file, SEND and SEND_MULTIPLE compress or extract theirs. Local paths are used
     * in place; content URIs are first copied by OpenExternalStream, whose result is request 47.
     */
    public void openExternal(Activity act) {
        Intent intent = act.getIntent();
        String action = intent.getAction();
        ArrayList<Uri> uris = new ArrayList<>();
        if (Intent.ACTION_VIEW.equals(action) && intent.getData() != null) {
            uris.add(intent.getData());
        } else if (Intent.ACTION_SEND.equals(action)) {
            Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (stream != null) uris.add(stream);
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
            ArrayList<Uri> streams = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (streams != null) uris.addAll(streams);
        }
        if (uris.isEmpty()) {
            activity.fileBrowser.onReloadRequired();
            return;
        }
        boolean send = !Intent.ACTION_VIEW.equals(action);
        String[] paths = new String[uris.size()];
        for (int i = 0; i < paths.length; i++) {
            if (!"file".equals(uris.get(i).getScheme())) {
                Intent copy = new Intent(act, OpenExternalStream.class);
                copy.putParcelableArrayListExtra("openexturilist", uris);
                copy.putExtra("openextsend", send);
                act.startActivityForResult(copy, 47);
                return;
            }
            paths[i] = uris.get(i).getPath();
        }
        activity.openFiles(paths, send);
    }

    public void openPending() {
        if (fileToOpen == null) return;
        try {
            FileUtils.openFile(activity, new ListItem(fileToOpen));
            started = System.currentTimeMillis();
        } catch (ActivityNotFoundException e) {
            AppUtils.showToast(activity, String.format(AppUtils.getStringById(R.string.error_not_supported),
                    ArchiveUtils.fileName(fileToOpen)));
        }
    }

    public Uri getUri(String path) {
        return FileUtils.getShareUri(activity, path);
    }

    /**
     * A new "_rartemp_<time>" folder in the app's files folder; ClearExpiredDataReceiver deletes it
     * after 30 minutes. Null when it cannot be made.
     */
    public static String getTempDir(Activity activity) {
        File base = activity.getExternalFilesDir(null);
        if (base == null) return null;
        File dir = new File(base, "_rartemp_" + System.currentTimeMillis());
        return dir.mkdirs() ? dir.getAbsolutePath() : null;
    }
}
