/*
 * An activity shown as a yes/no exit prompt, started for a result with request code 1000. Each
 * button logs an analytics event, puts a boolean "dialog_exit" extra in the result intent (true
 * with RESULT_OK, false with RESULT_CANCELED) and finishes. The caller hands its onActivityResult
 * request code and intent to handleResult, which returns that boolean. The static instance field
 * points at the dialog from initViews until onDestroy, so handleResult can reach it.
 */
package rar.supper.module.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import unnamed.Analytics;
import unnamed.BaseBindingActivity;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.DialogExitBinding;
import androidx.viewbinding.ViewBinding;

public class ExitDialog extends BaseBindingActivity<DialogExitBinding> {

    /**
     * Set in initViews and cleared in onDestroy; a second dialog would replace the reference, and
     * the first one's onDestroy would then clear it.
     */
    public static ExitDialog instance;

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ExitDialog.class), 1000);
    }

    @Override
    public ViewBinding createBinding() {
        // Views are checked in a fixed order: bt_no, bt_yes, cl_dialog_message, iv_password_wrong,
        // messagebox_info. The first one missing names the exception, so a layout without bt_yes
        // fails with a message ending in "btYes" even if later views are also absent.
        View root = getLayoutInflater().inflate(R.layout.dialog_exit, null, false);
        TextView btNo = root.findViewById(R.id.bt_no);
        String missingId;
        if (btNo != null) {
            TextView btYes = root.findViewById(R.id.bt_yes);
            if (btYes != null) {
                ConstraintLayout clDialogMessage = root.findViewById(R.id.cl_dialog_message);
                if (clDialogMessage != null) {
                    AppCompatImageView ivPasswordWrong = root.findViewById(R.id.iv_password_wrong);
                    if (ivPasswordWrong != null) {
                        TextView messageboxInfo = root.findViewById(R.id.messagebox_info);
                        if (messageboxInfo != null) {
                            return DialogExitBinding.bind(root);
                        }
                        missingId = "messageboxInfo";
                    } else {
                        missingId = "ivPasswordWrong";
                    }
                } else {
                    missingId = "clDialogMessage";
                }
            } else {
                missingId = "btYes";
            }
        } else {
            missingId = "btNo";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        binding.btNo.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("EXIT_DIALOG_NO");
            Intent res = new Intent();
            res.putExtra("dialog_exit", false);
            setResult(Activity.RESULT_CANCELED, res);
            finish();
        });
        binding.btYes.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("EXIT_DIALOG_YES");
            Intent res = new Intent();
            res.putExtra("dialog_exit", true);
            setResult(Activity.RESULT_OK, res);
            finish();
        });
    }

    /**
     * Returns true only for request code 1000 with a non-null intent whose extra is true. A
     * missing extra reads as false, so a result intent without it counts as "no".
     */
    public static boolean handleResult(int requestCode, Intent intent) {
        if (requestCode != 1000) {
            return false;
        }
        if (intent == null) {
            return false;
        }
        boolean exit = intent.getBooleanExtra("dialog_exit", false);
        // On "yes" the dialog instance, if still alive, is finished here too, as well as in its own
        // click handler.
        if (exit && instance != null) {
            instance.finish();
        }
        return exit;
    }


    @Override
    public String getScreenViewNameForTracking() {
        return "exit_dialog";
    }
}
