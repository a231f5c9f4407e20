/*
 * Asks what to do when a target file name is already taken and returns the choice as a short code
 * in the "resstr" extra through finishWithResult. The codes are "N" skip, "AN" skip all, "Y"
 * replace, "AY" replace all, "AR" automatic rename, and "R" followed by a new name. onCreate shows
 * the "fname" path twice, once in an editable field, and reads the size and modified time of the
 * file at that path. The "fnoren" extra can disable both rename buttons.
 */
package rar.supper.module.archive.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import java.text.DateFormat;
import java.util.Date;

import rar.supper.core.ExFile;

import androidx.appcompat.app.ActionBar;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.StringUtils;

public class AskReplaceActivity extends BaseActivity {

    @Override
    public String getScreenViewNameForTracking() {
        return "ask_replace";
    }

    public void btnskip_clicked(View v) {
        finishWithResult("N");
    }

    public void btnskipall_clicked(View v) {
        finishWithResult("AN");
    }

    public void btnreplace_clicked(View v) {
        String newname = ((EditText) findViewById(R.id.askreplace_filename2)).getText().toString();
        String oldname = this.getIntent().getStringExtra("fname");

        // Replace with an edited name is sent as a rename: fname "a.txt" edited to "b.txt" gives
        // "Rb.txt", while an unchanged name gives "Y".
        String res = newname.equals(oldname) ? "Y" : StringUtils.concat("R", newname);

        finishWithResult(res);
    }

    public void btnreplaceall_clicked(View v) {
        finishWithResult("AY");
    }

    public void btnrename_clicked(View v) {
        String newname = ((EditText) findViewById(R.id.askreplace_filename2))
                .getText().toString();
        String oldname = this.getIntent().getStringExtra("fname");
        // Rename needs a name that differs from fname; otherwise a toast asks for one and the
        // screen stays open.
        if (newname.equals(oldname)) {
            Toast.makeText(this, R.string.rename_enter_name, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        String res = "R" + newname;
        finishWithResult(res);
    }

    public void btnrenameauto_clicked(View v) {
        String res = "AR";
        finishWithResult(res);
    }

    /**
     * Every button ends through here, so all choices share one result shape with RESULT_OK.
     */
    public final void finishWithResult(String res) {
        Intent retres = new Intent();
        retres.putExtra("resstr", res);
        setResult(RESULT_OK, retres);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ask_replace);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setTitle("");
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            }
            toolbar.setNavigationOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        }
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.ak_replace_title));

        Intent i = this.getIntent();

        String filename = i.getStringExtra("fname") != null ? i.getStringExtra("fname") : "";

        boolean noren = i.getBooleanExtra("fnoren", false);
        // With fnoren set, both rename buttons are disabled and dimmed to 30% opacity.
        if (noren) {
            findViewById(R.id.askreplace_rename).setEnabled(false);
            findViewById(R.id.askreplace_rename).setAlpha(.3f);
            findViewById(R.id.askreplace_renameauto).setEnabled(false);
            findViewById(R.id.askreplace_renameauto).setAlpha(.3f);
        }

        ((TextView) findViewById(R.id.askreplace_filename1)).append(filename);
        ((EditText) findViewById(R.id.askreplace_filename2)).append(filename);

        // Describes the file already at the fname path: its length in bytes and its last-modified
        // time in the locale's short date and time format. When no file exists there, info1 is
        // left empty.
        ExFile f = new ExFile(filename);
        String fileinfo = "";

        if (f.exists()) {
            fileinfo = f.length() + " " + AppUtils.getStringById(R.string.bytes);
            Date date = new Date(f.lastModified());

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
            fileinfo = StringUtils.newBuilder(fileinfo, ", ").append(AppUtils.getStringById(R.string.modified_on)).append(" ").append(df.format(date)).toString();
        }

        ((TextView) findViewById(R.id.askreplace_info1)).setText(fileinfo);

        String newfileinfo = "";
        // fsize defaults to 0 when absent; only a size below the constant in the check gets a byte
        // text.
        long filesize = i.getLongExtra("fsize", 0);
        if (filesize < 0x0fffffffffffffffl) {
            newfileinfo = filesize + " " + AppUtils.getStringById(R.string.bytes);
        }

        long filedate = i.getLongExtra("fmtime", 0);
    }
}
