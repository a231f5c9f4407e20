/*
 * Creates folders and offers a dialog for naming a new one. startNewFolder first checks whether
 * the current directory needs elevated access; if not, it picks an unused default name and opens
 * the dialog with request code 19. The dialog turns what was typed into a full path and returns it
 * as "foldername" without creating anything. createFolder makes a directory at a given path,
 * reports an existing or failed one with a notice, and requests a media scan when it succeeds.
 */
package rar.supper.module.fileadvanced;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import rar.supper.core.ExFile;
import rar.supper.core.msg.NoticeMessage;
import rar.supper.core.receiver.ScanMedia;

import unnamed.BaseActivity;
import unnamed.AppUtils;
import unnamed.ArchiveUtils;

public class NewFolderDialog extends BaseActivity {
    /**
     * The existence check comes first, so an existing folder is reported as a clash and not as a
     * failed mkdir.
     */
    public static void createFolder(Activity activity, String fname) {
        ExFile f = new ExFile(fname);
        if (f.exists()) {
            String title = AppUtils.getStringById(R.string.error_title);
            String msg = String.format(AppUtils.getStringById(R.string.error_folder_exists), fname);
            NoticeMessage.show(activity, 0, title, msg, 44);
        } else if (f.mkdir()) {
            ScanMedia.scanMedia(new String[]{fname});
        } else {
            String title = AppUtils.getStringById(R.string.error_title);
            String msg = String.format(AppUtils.getStringById(R.string.error_folder_create), fname);
            NoticeMessage.show(activity, 0, title, msg, 44);
        }
    }

    public static void startNewFolder(Activity activity, String currentDirectory) {
        // A non-null target means access has to be granted first. The request goes out with code
        // 31 and the dialog is not opened.
        String elevateTarget = ExFile.requireElevation(currentDirectory);
        if (elevateTarget != null) {
            ExFile.elevate(elevateTarget, activity, 31);
            return;
        }

        // pick the first unused name, appending a number if needed
        String name = null;
        // With a template such as "New folder", this tries dir/New folder, then dir/New folder1,
        // up to 99. If all 100 names exist, or an exception occurs, name keeps the last candidate
        // it was given.
        for (int i = 0; i < 100; ++i) {
            try {
                name = ArchiveUtils.withTrailingSlash(currentDirectory) + AppUtils.getStringById(R.string.new_folder_template) + (i == 0 ? "" : i);
                if (!new ExFile(name).exists()) {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final Intent intent = new Intent(activity, NewFolderDialog.class);
        intent.putExtra("foldername", name);
        activity.startActivityForResult(intent, 19);
    }

    @Override
    public String getScreenViewNameForTracking() {
        return "new_folder_dialog";
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    public void btncancel_clicked(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * A relative name is resolved against the parent of the suggested path, which is the current
     * directory. For example, the extra /sdcard/Docs/New folder with the typed name Photos gives
     * /sdcard/Docs/Photos. An absolute name is kept as typed.
     */
    public void btnok_clicked(View view) {
        Intent i = getIntent();
        String currentFolder = i.getStringExtra("foldername");
        String fname = ((EditText) findViewById(R.id.getstring_string)).getText().toString();
        if (!ArchiveUtils.isAbsolutePath(fname))
            fname = ArchiveUtils.withTrailingSlash(ArchiveUtils.parentPath(currentFolder)) + fname;
        i = new Intent();
        i.putExtra("foldername", fname);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_rename);
        setTitle(R.string.new_folder_title);

        Intent i = getIntent();
        TextView tv = findViewById(R.id.getstring_info);
        tv.setText(R.string.new_folder_name);
        EditText et = findViewById(R.id.getstring_string);
        // Only the last component of the suggested path is shown, and it is fully selected so
        // typing replaces it.
        et.append(ArchiveUtils.fileName(i.getStringExtra("foldername")));
        et.selectAll();
        AppUtils.bindTextWatcher(this, R.id.getstring_string, R.id.btnok);

        findViewById(R.id.cl_dialog_new_folder).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
    }
}
