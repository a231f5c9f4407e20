/*
 * Renames one file, folder or archive item through a dialog. startRenameItem and startRenamePath
 * check for elevated access and then open the dialog with request code 22, passing "arcname",
 * "fname" and "dir". When OK is pressed with a non-empty arcname, the rename is handed to
 * BackgroundCommand under request 23 and the dialog answers when that returns. Otherwise the file
 * is renamed on disk, and replacing an existing target first needs a confirmation whose result
 * (request 45) calls OK again. Either way, the result carries the new name and the original path.
 */
package rar.supper.module.fileadvanced;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import java.io.File;
import java.util.LinkedHashMap;

import rar.supper.RarApp;
import rar.supper.core.BackgroundCommand;
import rar.supper.core.ExFile;
import rar.supper.core.ListItem;
import rar.supper.core.RarCore;
import rar.supper.core.msg.NoticeMessage;
import rar.supper.core.receiver.ScanMedia;

import io.reactivex.disposables.Disposable;
import unnamed.ArchiveBrowserPresenter;
import unnamed.SelectionManager;
import unnamed.FileItem;
import unnamed.BaseActivity;
import unnamed.AppUtils;
import unnamed.FileUtils;
import io.reactivex.CompletableObserver;
import unnamed.ArchiveUtils;

public class RenameDialog extends BaseActivity {
    /**
     * The full path from the "fname" extra. Relative names are resolved against its parent, and it
     * is reported back as "old_path".
     */
    public String originalPath;
    /**
     * Set only by a confirmed replacement, and read and cleared by the next OK, so one
     * confirmation covers one attempt.
     */
    public boolean replaceConfirmed;
    /**
     * Held until request 23 returns, because the archive command's result does not carry the name.
     */
    public String archiveNewName;

    public static void startRenameItem(Activity activity, ArchiveBrowserPresenter presenter) {
        String[] names = presenter.getSelectedNames(false);

        // Any selection other than exactly one name opens nothing.
        if (names.length != 1) {
            return;
        }

        // renaming inside an archive is supported for RAR and ZIP only
        if (presenter.inArchiveMode) {
            int arcFormat = presenter.archiveInfo.arcFormat;
            if (arcFormat != 0 && arcFormat != 1) {
                String title = AppUtils.getStringById(R.string.warning);
                String msg = AppUtils.getStringById(R.string.error_rar_zip_only);
                NoticeMessage.show(activity, 0, title, msg, 44);
                return;
            }
        }

        // Inside an archive, access is checked for the archive directory; outside, it is checked
        // for the selected path.
        String elevateTarget = ExFile.requireElevation(presenter.inArchiveMode ? presenter.getCurrentArcDirOrEmpty() : names[0]);
        if (elevateTarget != null) {
            ExFile.elevate(elevateTarget, activity, 32);
            return;
        }

        Intent intent = new Intent(activity, RenameDialog.class);
        intent.putExtra("arcname", presenter.getCurrentArcDirOrEmpty());
        intent.putExtra("fname", names[0]);
        // Counts non-dummy listed items that are in the selection. "dir" is true only when exactly
        // one is counted and it is a directory, so two selected items give false.
        LinkedHashMap<String, FileItem> selection = SelectionManager.getInstance().getSelectedMap();
        int selectionCount = 0;
        ListItem lastItem = null;
        boolean dirChecked;
        for (ListItem i : presenter.items) {
            dirChecked = selection != null && selection.containsKey(i.path);
            if (dirChecked && !i.isDummy()) {
                ++selectionCount;
                lastItem = i;
            }
        }
        if (selectionCount != 1)
            lastItem = null;
        dirChecked = lastItem != null && lastItem.dir;
        intent.putExtra("dir", dirChecked);
        activity.startActivityForResult(intent, 22);
    }

    public static void startRenamePath(Activity activity, String path) {
        String elevateTarget = ExFile.requireElevation(path);
        if (elevateTarget != null) {
            ExFile.elevate(elevateTarget, activity, 32);
            return;
        }
        Intent intent = new Intent(activity, RenameDialog.class);
        File file = new File(path);
        intent.putExtra("arcname", "");
        intent.putExtra("fname", path);
        intent.putExtra("dir", file.isDirectory());
        activity.startActivityForResult(intent, 22);
    }

    @Override
    public String getScreenViewNameForTracking() {
        return "rename_dialog";
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 45 && resultCode == RESULT_OK) {
            replaceConfirmed = true;
            btnok_clicked(findViewById(R.id.btnok));
        }
        // Request 23 is the in-archive rename; its result closes the dialog.
        if (requestCode == 23) {
            if (resultCode == RESULT_OK) {
                sendResult(this, archiveNewName);
            } else {
                btncancel_clicked(null);
            }
        }
    }

    public void btncancel_clicked(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    public void btnok_clicked(View view) {
        // An empty name shows a toast and keeps the dialog open.
        String enteredName = ((EditText) findViewById(R.id.getstring_string)).getText().toString();
        if (TextUtils.isEmpty(enteredName)) {
            AppUtils.showToast(this, getString(R.string.rename_error_empty));
            return;
        }
        String newName = enteredName;
        if (!ArchiveUtils.isAbsolutePath(enteredName))
            newName = ArchiveUtils.withTrailingSlash(ArchiveUtils.parentPath(originalPath)) + enteredName;

        String orig = originalPath;
        boolean success = false;
        boolean confirmed = replaceConfirmed;
        replaceConfirmed = false;
        Intent i = getIntent();
        String arcName = i.getStringExtra("arcname");
        // A non-empty arcname means an archive rename, run by BackgroundCommand as op 9 with the
        // {old, new} pair; the dialog answers when that command returns.
        if (arcName != null && !arcName.isEmpty()) {
            RarApp app = RarApp.instance;
            // characters not allowed in archive item names
            for (int j = 0; j < enteredName.length(); ++j) {
                char c = enteredName.charAt(j);
                // Rejects backslash, slash, asterisk, question mark and double quote. Because
                // slash is rejected, an archive name is always resolved against the original
                // parent.
                if ("\\/*?\"".indexOf(c) != -1) {
                    String msg = String.format(AppUtils.getStringById(R.string.error_invalid_name), enteredName);
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // The full new name is compared with the name of each loaded archive item, and a match
            // stops the rename with a toast.
            if (app.archiveItems != null) {
                for (ListItem li : app.archiveItems) {
                    if (li.name.equals(newName)) {
                        String msg = String.format(AppUtils.getStringById(R.string.error_item_exists), newName);
                        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

            String[] targetNames = {orig, newName};
            RarCore.LibCmdData cmdData = new RarCore.LibCmdData();
            cmdData.fileNames = targetNames;
            cmdData.arcName = arcName;
            Intent intent = new Intent(this, BackgroundCommand.class);
            intent.putExtra("cmdoptype", 9);
            intent.putExtra("cmddata", cmdData);
            archiveNewName = newName;
            startActivityForResult(intent, 23);
            return;
        } else if (!orig.equals(newName)) {
            try {
                ExFile newFile = new ExFile(newName);
                // A change of letter case only skips the clash check, so renaming a.txt to A.txt
                // does not ask to replace itself.
                if (newFile.exists() && !orig.equalsIgnoreCase(newName)) {
                    // Without confirmation a question is shown under request 45 and the method
                    // returns. A confirmed answer comes back through onActivityResult.
                    if (!confirmed) {
                        String title = AppUtils.getStringById(R.string.ak_replace_title);
                        String msg = String.format(AppUtils.getStringById(R.string.rename_replace_existing), newName);
                        NoticeMessage.show(this, 1, title, msg, 45);
                        return;
                    }
                    // The existing target is removed before the rename; the result of the delete
                    // is only printed.
                    boolean deleted = newFile.delete();
                    System.out.println("delete: " + deleted);
                }
                ExFile file = new ExFile(orig);
                // An original that no longer exists counts as success, so the caller still gets
                // the new name.
                if (!file.exists()) {
                    success = true;
                } else if (file.renameTo(newFile)) {
                    ScanMedia.scanMedia(new String[]{orig, newName});
                    success = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed rename, or an exception on the way, is reported as a rename error.
            if (!success) {
                String title = AppUtils.getStringById(R.string.error_title);
                String msg = String.format(AppUtils.getStringById(R.string.error_file_rename), orig, newName);
                NoticeMessage.show(this, 0, title, msg, 44);
            }
        } else {
            // An unchanged name counts as success without touching the file.
            success = true;
        }
        if (success) {
            // Asks the media scanner to index the new path, then updates through FileUtils.rename.
            // The dialog returns the new path whether that completes or fails.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(newName))));
            final String newPath = newName;
            FileUtils.rename(this, originalPath, newName)
                    .subscribe(new CompletableObserver() {
                        @Override public void onSubscribe(Disposable d) { }
                        @Override public void onComplete() { sendResult(RenameDialog.this, newPath); }
                        @Override public void onError(Throwable e) {
                            sendResult(RenameDialog.this, newPath);
                            e.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Static, but it always works on the given dialog. old_path is taken from its originalPath.
     */
    public static void sendResult(RenameDialog renameDialog, String fname) {
        Intent intent = new Intent();
        intent.putExtra("fname", fname);
        intent.putExtra("old_path", renameDialog.originalPath);
        renameDialog.setResult(RESULT_OK, intent);
        renameDialog.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_rename);
        setTitle(R.string.rename_title);
        Intent i = getIntent();
        originalPath = i.getStringExtra("fname");
        String currentFname = ArchiveUtils.fileName(originalPath);
        TextView tv = findViewById(R.id.getstring_info);
        tv.setText(R.string.rename_title);
        EditText et = findViewById(R.id.getstring_string);
        et.append(currentFname);
        et.setShowSoftInputOnFocus(true);
        // select the name without its extension
        try {
            // For photo.jpg the extension is jpg and the length 9, so 0 to 5 selects "photo". With
            // no extension the whole name is selected.
            String ext = MimeTypeMap.getFileExtensionFromUrl(currentFname);
            int ln = currentFname.length();
            et.setSelection(0, !TextUtils.isEmpty(ext) ? ln - ext.length() - 1 : ln);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.bindTextWatcher(this, R.id.getstring_string, R.id.btnok);
        et.setOnEditorActionListener((v, actionId, event) -> {
            // IME_NULL covers the Enter key. isFinishing stops a second submit after the dialog
            // has started closing.
            if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) && !isFinishing()) {
                btnok_clicked(findViewById(R.id.btnok));
                return true;
            }
            return false;
        });

        findViewById(R.id.cl_dialog_new_folder).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
    }
}
