/*
 * Shows a password prompt as an activity and returns what the user typed to the caller. onCreate
 * builds the title from the "pswtype", "arcname" and "fname" extras. It also restores whether the
 * password is shown from the "show_pw" preference, which showPassword later updates. OK returns
 * the password as a char array in "respsw", with "resstr" set to "Y" and RESULT_OK. Cancel returns
 * only RESULT_CANCELED.
 */
package rar.supper.module.compress.dialog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import java.util.Arrays;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ArchiveUtils;
import unnamed.PasswordType;
import unnamed.StringUtils;

public class EnterPasswordDialog extends BaseActivity {

    public EnterPasswordDialog() {
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations turns off the closing transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_enter_password);

        Intent intent = getIntent();
        // The two CRLF pairs put a blank line between the generic hint and any archive or file
        // name added below.
        String info = AppUtils.getStringById(R.string.get_password_hint) + "\r\n\r\n";
        PasswordType[] pswarray = PasswordType.values();
        // The "pswtype" extra is used as an index into PasswordType.values() and defaults to 1. It
        // must be a valid position, or the lookup throws ArrayIndexOutOfBoundsException.
        PasswordType pswtype = pswarray[intent.getIntExtra("pswtype", 1)];
        String fname = intent.getStringExtra("fname");

        // Other PasswordType values add nothing, so info holds only the generic hint.
        switch (pswtype) {
            case UIPASSWORD_FILE: {
                String archive = intent.getStringExtra("arcname");

                if (archive != null) {
                    // The archive name comes first, and ": " is added only when a file name will
                    // follow it.
                    info = StringUtils.newBuilder(info).append(ArchiveUtils.fileName(archive)).toString();

                    if (fname != null && !fname.isEmpty()) {
                        info += ": ";
                    }
                }

                if (fname != null && !fname.isEmpty()) {
                    String format = AppUtils.getStringById(R.string.file_string);
                    info += String.format(format, fname);
                }
            }
            break;
            case UIPASSWORD_ARCHIVE: {
                String format = AppUtils.getStringById(R.string.archive_string);
                // In this case "fname" holds the archive path, and only its ArchiveUtils.fileName
                // result is shown.
                info += String.format(format, ArchiveUtils.fileName(fname));
            }
            break;
        }
        TextView title = findViewById(R.id.tv_repair_top_title);
        title.setText(info);
        EditText edit = findViewById(R.id.getpsw_edit);
        edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        edit.setOnEditorActionListener((v, actionId, event) -> {
            // Action 0 is EditorInfo.IME_NULL, which covers Enter from a hardware keyboard. The
            // isFinishing check stops a second submit once finish has begun.
            if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == 0) && !isFinishing()) {
                btnok_clicked(findViewById(R.id.btnok));
                return true;
            }
            return false;
        });

        // cmdoptype defaults to 2, and for 2 the method returns before the backdrop listener is
        // set, so tapping outside does not dismiss the prompt.
        int cmdoptype = intent.getIntExtra("cmdoptype", 2);
        View viewPassWordType = findViewById(R.id.iv_password_type);
        boolean showPass = AppUtils.getSharedPref().getBoolean("show_pw", false);
        if (showPass) {
            edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            viewPassWordType.setSelected(true);
        } else {
            viewPassWordType.setSelected(false);
        }
        if (cmdoptype == 2)
            return;

        findViewById(R.id.cl_dialog_password).setOnClickListener(v -> {
            getOnBackPressedDispatcher().onBackPressed();
        });
    }

    public void btnok_clicked(View view) {
        Intent intent = new Intent();
        EditText passwordEdit = findViewById(R.id.getpsw_edit);
        // The text is copied straight into a char array, so no String copy of the password is
        // created here.
        int pswlen = passwordEdit.length();
        char[] password = new char[pswlen];
        passwordEdit.getText().getChars(0, pswlen, password, 0);
        // A leading U+FEFF byte-order-mark character is dropped, so a 5-char entry starting with
        // it becomes 4 chars.
        if (pswlen > 0 && password[0] == '\uFEFF')
            password = Arrays.copyOfRange(password, 1, pswlen);
        // The extra gets a clone because the local array is zeroed after finish, and that would
        // otherwise blank the returned password.
        intent.putExtra("respsw", password.clone());
        intent.putExtra("resstr", "Y");
        setResult(RESULT_OK, intent);
        finish();
        Arrays.fill(password, '\0');
    }

    public void btncancel_clicked(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    public void showPassword(View view) {
        EditText editText = findViewById(R.id.getpsw_edit);
        View viewPassWordType = findViewById(R.id.iv_password_type);
        // The icon's selected state is what records visibility, and each call flips it.
        boolean isShow = !viewPassWordType.isSelected();
        viewPassWordType.setSelected(isShow);
        try {
            // The cursor position is saved before the input type changes and put back afterwards.
            int index = editText.getSelectionStart();
            if (isShow)
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            else
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setSelection(index);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The preference is saved so that the next prompt opens in the same visibility mode.
        SharedPreferences.Editor editor = AppUtils.getSharedPref().edit();
        editor.putBoolean("show_pw", isShow);
        editor.apply();
    }

    @Override
    public String getScreenViewNameForTracking() {
        return "enter_password";
    }
}
