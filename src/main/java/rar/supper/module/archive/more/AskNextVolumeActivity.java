/*
 * Asks for the path of the next volume of a split archive and returns it to the caller in the
 * "resstr" extra. The field starts with the "arcname" extra. The browse button opens
 * SelectFileActivity for files with request code 3, and onActivityResult puts the picked path into
 * the field. OK answers "Y" followed by the path, and cancel answers "C", both with RESULT_OK.
 */
package rar.supper.module.archive.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import rar.supper.module.filebrowser.SelectFileActivity;

import androidx.appcompat.app.ActionBar;
import unnamed.ArchiveUtils;
import unnamed.BaseActivity;
import unnamed.StringUtils;

public class AskNextVolumeActivity extends BaseActivity {

    @Override
    public String getScreenViewNameForTracking() {
        return "ask_next_vol";
    }

    /**
     * Browses for files, not folders, starting at the parent of the typed path, or at "/" when
     * that parent is empty. It filters by the typed file's extension with a leading dot.
     */
    public void btChooseFolder(View v) {
        Intent intent = new Intent(this, SelectFileActivity.class);
        intent.putExtra("browseflonly", false);
        intent.putExtra("browsetitle", R.string.browse_for_archive);
        String filename = ((EditText) findViewById(R.id.asknextvol_name)).getText().toString();
        String parent = ArchiveUtils.parentPath(filename);
        if (parent.isEmpty()) {
            parent = "/";
        }
        intent.putExtra("browsesrc", parent);
        intent.putExtra("browseflt", new String[]{
                new StringBuilder().append(".").append(ArchiveUtils.extension(filename)).toString()
        });
        startActivityForResult(intent, 3);
    }

    /**
     * The result code is RESULT_OK even here; "C" is what marks the cancel.
     */
    public void btncancel_clicked(View v) {
        Intent retres = new Intent();
        retres.putExtra("resstr", "C");
        setResult(RESULT_OK, retres);
        finish();
    }

    public void btnok_clicked(View v) {
        String name = ((EditText) findViewById(R.id.asknextvol_name)).getText().toString();
        String res = StringUtils.concat("Y", name);
        Intent retres = new Intent();
        retres.putExtra("resstr", res);
        setResult(RESULT_OK, retres);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Unlike the create-volume dialog, the picked path replaces the whole field, and the
        // cursor moves to its end.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            String filepath = data.getStringExtra("browseres");

            EditText et = ((EditText) findViewById(R.id.asknextvol_name));
            et.setText(filepath);
            et.setSelection(et.getText().length());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ask_next_volume);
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
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.ak_next_vol_title));

        // A missing arcname becomes an empty string, so the field starts blank.
        String arcname = getIntent().getStringExtra("arcname") != null ? getIntent().getStringExtra("arcname") : "";
        ((EditText) findViewById(R.id.asknextvol_name)).append(arcname);
    }
}
