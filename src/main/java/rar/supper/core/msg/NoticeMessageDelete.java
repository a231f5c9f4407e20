/*
 * Shows a delete confirmation dialog as an activity started for result with the fixed request code
 * 42. The yes button returns RESULT_OK to the caller, and the no button returns RESULT_CANCELED.
 * Tapping the outer container finishes without a result, which also arrives as RESULT_CANCELED.
 * Closing skips the exit animation.
 */
package rar.supper.core.msg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import unnamed.BaseActivity;

public class NoticeMessageDelete extends BaseActivity {


    public static void show(Activity activity, String msgtext) {
        Intent intent = new Intent(activity, NoticeMessageDelete.class);
        intent.putExtra("msgtext", msgtext);
        activity.startActivityForResult(intent, 42);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }


    @Override
    public void onCreate(Bundle xx) {
        super.onCreate(xx);
        setContentView(R.layout.dialog_askdelete);
        TextView textView = findViewById(R.id.messagebox_info);
        Intent intent = getIntent();
        String msgtext = intent.getStringExtra("msgtext");

        // A null or empty message keeps the text defined in the layout instead of blanking it.
        if (!TextUtils.isEmpty(msgtext)) {
            textView.setText(msgtext);
        }
        findViewById(R.id.cl_dialog_message).setOnClickListener(v -> finish());
        // Null checks keep the dialog working with a layout that lacks either button.
        View viewbtnno = findViewById(R.id.bt_no);
        if (viewbtnno != null) {
            viewbtnno.setOnClickListener(v -> {
                setResult(Activity.RESULT_CANCELED);
                finish();
            });
        }
        View viewbtnyes = findViewById(R.id.bt_yes);
        if (viewbtnyes != null) {
            viewbtnyes.setOnClickListener(v -> {
                setResult(Activity.RESULT_OK);
                finish();
            });
        }
    }

    @Override
    public String getScreenViewNameForTracking() {
        return null;
    }
}
