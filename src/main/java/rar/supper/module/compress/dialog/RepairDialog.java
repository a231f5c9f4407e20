/*
 * Confirms a repair of one or more archives and starts the repair job. The launchRepairDialog
 * overloads open this activity with request code 16 and pass the names in "selnames". The
 * startRepairCommand overloads later start BackgroundCommand with operation 6 and request code 17.
 * In both, the names come from an array or from the presenter's archive mode or selection. OK and
 * cancel only set the result, so the caller must call startRepairCommand after an OK.
 */
package rar.supper.module.compress.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import rar.supper.core.BackgroundCommand;
import rar.supper.core.RarCore;

import unnamed.AppUtils;
import unnamed.ArchiveBrowserPresenter;
import unnamed.BaseActivity;
import unnamed.ArchiveUtils;

public class RepairDialog extends BaseActivity {

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_repair);
        String[] selNames = getIntent().getStringArrayExtra("selnames");
        String dlgtitle = "";
        if (selNames != null) {
            if (selNames.length == 1) {
                String arcname = selNames[0];
                // A ".rev" name is shown with its extension replaced by "rar".
                if (arcname.endsWith(".rev")) {
                    arcname = ArchiveUtils.replaceExtension(arcname , "rar");
                }
                String fmt = AppUtils.getStringById(R.string.ak_repair_one);
                dlgtitle = String.format(fmt , arcname);
            } else {
                String fmt = AppUtils.getStringById(R.string.ak_repair_multiple);
                // With several names the title is formatted with the count, so 3 selections give
                // the format filled with 3.
                dlgtitle = String.format(fmt , selNames.length);
            }
        }
        TextView cmdrepairTitle = findViewById(R.id.cmdrepair_title);
        if (cmdrepairTitle != null) {
            cmdrepairTitle.setText(dlgtitle);
        }

        // Tapping the dialog's backdrop behaves like pressing back.
        View view = findViewById(R.id.cl_dialog_repair);
        if (view != null)
            view.setOnClickListener(v -> {
                getOnBackPressedDispatcher().onBackPressed();
            });

    }

    public static void launchRepairDialog(
            Activity activity , String[] selNames) {
        // A null or empty selection shows a toast instead of opening the dialog.
        if (selNames == null || selNames.length == 0) {
            Toast.makeText(activity , R.string.no_files_selected , Toast.LENGTH_SHORT).show();
        } else {
            Intent extrdlg = new Intent(activity , RepairDialog.class);
            extrdlg.putExtra("selnames" , selNames);
            // The caller's onActivityResult must match request code 16 to learn the user's choice.
            activity.startActivityForResult(extrdlg , 16);
        }
    }

    public static void startRepairCommand(
            Activity activity , String[] selNames) {
        if (selNames == null || selNames.length == 0) return;
        RarCore.LibCmdData cmd = new RarCore.LibCmdData();
        cmd.fileNames = selNames;
        // The destination is the parent folder of the first name, even when several are selected.
        cmd.destPath = ArchiveUtils.parentPath(cmd.fileNames[0]);

        Intent opintent = new Intent(activity , BackgroundCommand.class);
        opintent.putExtra("cmdoptype" , 6);
        opintent.putExtra("cmddata" , cmd);
        activity.startActivityForResult(opintent , 17);
    }

    public static void launchRepairDialog(
            Activity activity , ArchiveBrowserPresenter filelist) {
        String[] selNames = null;
        // In archive mode only the currently open archive is repaired, and any selection is
        // ignored.
        if (filelist.inArchiveMode) {
            selNames = new String[1];
            selNames[0] = filelist.getCurrentArcDirOrEmpty();
        } else {
            selNames = filelist.getSelectedNames(false);
        }
        if (selNames.length == 0) {
            Toast.makeText(activity , R.string.no_files_selected , Toast.LENGTH_SHORT).show();
        } else {
            Intent extrdlg = new Intent(activity , RepairDialog.class);
            extrdlg.putExtra("selnames" , selNames);
            activity.startActivityForResult(extrdlg , 16);
        }
    }

    public static void startRepairCommand(
            Activity activity , ArchiveBrowserPresenter filelist) {
        RarCore.LibCmdData cmd = new RarCore.LibCmdData();

        if (filelist.inArchiveMode) {
            cmd.fileNames = new String[1];
            cmd.fileNames[0] = filelist.getCurrentArcDirOrEmpty();
        } else {
            cmd.fileNames = filelist.getSelectedNames(false);
        }

        // Unlike launchRepairDialog, an empty selection returns here without a toast.
        if (cmd.fileNames.length == 0) return;

        cmd.destPath = ArchiveUtils.parentPath(cmd.fileNames[0]);

        Intent opintent = new Intent(activity , BackgroundCommand.class);
        opintent.putExtra("cmdoptype" , 6);
        opintent.putExtra("cmddata" , cmd);
        activity.startActivityForResult(opintent , 17);
    }

    public void btnok_clicked(View view) {
        setResult(RESULT_OK);
        finish();
    }

    public void btncancel_clicked(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public String getScreenViewNameForTracking() {
        return "repair_dialog";
    }
}
