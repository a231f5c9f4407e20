/*
 * Shows a dialog-style activity with a title, message text and buttons, and reports the user's
 * choice back to the caller. show packs the type, title and text into intent extras and starts the
 * activity for result with the caller's request code. onCreate reads the extras back, picks an
 * OK-only or a no/yes layout, and wires whichever buttons that layout has. Yes and OK return
 * RESULT_OK and no returns RESULT_CANCELED. Tapping the outer container finishes without setting a
 * result, so the caller receives RESULT_CANCELED.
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

public class NoticeMessage extends BaseActivity {


    public static void show(Activity activity, int msgtype, String msgtitle, String msgtext, int req) {
        Intent intent = new Intent(activity, NoticeMessage.class);

        intent.putExtra("msgtype", msgtype);
        intent.putExtra("msgtitle", msgtitle);
        intent.putExtra("msgtext", msgtext);
        activity.startActivityForResult(intent, req);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the close transition, so the dialog disappears at
        // once.
        overridePendingTransition(0, 0);
    }


    @Override
    public void onCreate(Bundle xx) {
        super.onCreate(xx);
        Intent intent = getIntent();
        // The mask clears bit 0x40000000 before the comparison below, so 0x40000000 still picks
        // the OK layout, while 1 picks the no/yes layout.
        int msgtype = intent.getIntExtra("msgtype", 0) & 0xbfffffff;

        setContentView((msgtype == 0) ? R.layout.dialog_messagebox_ok : R.layout.dialog_messagebox_noyes);
        TextView title = findViewById(R.id.tv_delete_dialog_title);

        String msgtitle = intent.getStringExtra("msgtitle");
        View iv_password_wrong = findViewById(R.id.iv_password_wrong);
        // A null or empty title hides the title view and shows iv_password_wrong, but only if the
        // chosen layout contains that view; otherwise the title stays visible with its layout
        // text.
        if (TextUtils.isEmpty(msgtitle)) {
            if (iv_password_wrong != null) {
                iv_password_wrong.setVisibility(View.VISIBLE);
                title.setVisibility(View.INVISIBLE);
            }
        } else {
            // A non-empty title gets a question mark appended, e.g. "Delete" is shown as
            // "Delete?".
            msgtitle += "?";
            title.setText(msgtitle);
        }
        String msgtext = intent.getStringExtra("msgtext");
        TextView textView = findViewById(R.id.messagebox_info);
        textView.setText(msgtext);
        findViewById(R.id.cl_dialog_message).setOnClickListener(v -> finish());
        // Each lookup is null-checked because a layout holds only some of btnno, btnyes and btnok.
        View viewbtnno = findViewById(R.id.btnno);
        if (viewbtnno != null) {
            viewbtnno.setOnClickListener(v -> {
                setResult(Activity.RESULT_CANCELED);
                finish();
            });
        }
        View viewbtnyes = findViewById(R.id.btnyes);
        if (viewbtnyes != null) {
            viewbtnyes.setOnClickListener(v -> {
                setResult(Activity.RESULT_OK);
                finish();
            });
        }
        View viewbtnok = findViewById(R.id.btnok);
        if (viewbtnok != null) {
            viewbtnok.setOnClickListener(v -> {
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
