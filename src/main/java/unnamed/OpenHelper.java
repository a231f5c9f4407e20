package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import rar.supper.core.BackgroundCommand;
import rar.supper.core.RarCore;

/**
 * Ctrl+V in the file browser: pastes what Ctrl+C / Ctrl+X kept in AppUtils.PendingSelection. busy
 * is set while a paste is being started.
 */
public class OpenHelper {
    public static final OpenHelper INSTANCE = new OpenHelper();
    public boolean busy;

    /**
     * With arcName, the files are added at that archive's root (request 17). Otherwise they go into
     * dir: archive entries are extracted there, files are copied, or moved after Ctrl+X (request
     * 20). Returns false when nothing was started.
     */
    public boolean open(Activity activity, String arcName, String dir) {
        AppUtils.PendingSelection selection = AppUtils.PendingSelection.INSTANCE;
        if (busy) return false;
        if (selection.fileNames == null) {
            Toast.makeText(activity, R.string.no_files_selected, Toast.LENGTH_SHORT).show();
            return false;
        }
        busy = true;
        RarCore.LibCmdData data = new RarCore.LibCmdData();
        data.fileNames = selection.fileNames;
        int opType;
        if (arcName != null) {
            data.arcName = arcName;
            data.arcFormat = arcName.toLowerCase().endsWith(".zip") ? 1 : 0;
            data.compMethod = 3;
            data.dictSize = 0x100000;
            data.deleteFiles = selection.internal;
            data.cmdType = 1;
            opType = 1;
        } else if (selection.arcDir != null) {
            data.arcName = selection.arcDir;
            data.destPath = ArchiveUtils.withTrailingSlash(dir);
            data.overwriteMode = '?';
            opType = 2;
        } else {
            data.destPath = dir;
            data.deleteFiles = selection.internal;
            opType = 8;
        }
        Intent intent = new Intent(activity, BackgroundCommand.class);
        intent.putExtra("cmdoptype", opType);
        intent.putExtra("cmddata", data);
        activity.startActivityForResult(intent, opType == 1 ? 17 : 20);
        return true;
    }
}
