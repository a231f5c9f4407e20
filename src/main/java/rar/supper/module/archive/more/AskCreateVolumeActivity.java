/*
 * Asks for the name and volume size of a split archive and returns the answer to the calling
 * activity as one "resstr" string extra. onCreate fills the name from the "arcname" extra, builds
 * size suggestions from the saved "vollist" preference, and shows the "volsize" extra as a number
 * plus a unit in the spinner. The browse button opens SelectFileActivity with request code 3, and
 * onActivityResult swaps in the chosen folder while keeping the file name. Each button ends the
 * screen with RESULT_OK, and the first letter of the string tells cancel apart from the two create
 * choices.
 */
package rar.supper.module.archive.more;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import java.util.ArrayList;

import rar.supper.module.filebrowser.SelectFileActivity;

import androidx.appcompat.app.ActionBar;
import unnamed.AppUtils;
import unnamed.ArchiveUtils;
import unnamed.BaseActivity;
import unnamed.DropdownClickListener;

public class AskCreateVolumeActivity extends BaseActivity {

    @Override
    public String getScreenViewNameForTracking() {
        return "ask_create_vol";
    }

    /**
     * Opens the picker in folder-only mode, starting at the parent of the path now typed; request
     * code 3 is the one onActivityResult checks for.
     */
    public void btnbrowse_clicked(View v) {
        Intent intent = new Intent(this, SelectFileActivity.class);
        intent.putExtra("browseflonly", true);
        intent.putExtra("browsetitle", R.string.browse_common);
        intent.putExtra("browsesrc", ArchiveUtils.parentPath(((EditText) findViewById(R.id.askcreatevol_name)).getText().toString()));
        startActivityForResult(intent, 3);
    }

    /**
     * Cancel still reports RESULT_OK, so a caller has to read "C" from resstr rather than rely on
     * the result code.
     */
    public void btncancel_clicked(View v) {
        Intent retres = new Intent();
        retres.putExtra("resstr", "C");
        setResult(RESULT_OK, retres);
        finish();
    }

    public void btncreate_clicked(View v) {
        setCreateResult(false);
    }

    public void btncreateall_clicked(View v) {
        setCreateResult(true);
    }

    /**
     * Builds "A" (create all, mode true) or "Y" (create this one), then the size, a "|" separator
     * and the name; for example, size 1048576 and name /x/a.rar give "Y1048576|/x/a.rar".
     */
    public final void setCreateResult(boolean mode) {
        String name = ((EditText) findViewById(R.id.askcreatevol_name)).getText().toString();

        // Stays 0 when the size field is not in the layout; otherwise the typed text and the
        // spinner's unit index go to AppUtils.parseSize together.
        long size = 0;
        EditText et = findViewById(R.id.askcreatevol_volsize);
        Spinner sp = findViewById(R.id.askcreatevol_volsizeitem);
        if (et != null) {
            size = AppUtils.parseSize(et.getText(), sp.getSelectedItemPosition());
        }

        String res = (mode ? "A" : "Y") + size + "|" + name;

        Intent retres = new Intent();
        retres.putExtra("resstr", res);
        setResult(RESULT_OK, retres);
        finish();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 3 && resultCode == RESULT_OK) {
            if (data != null) {
                String filepath = data.getStringExtra("browseres");
                filepath = ArchiveUtils.withTrailingSlash(filepath);

                EditText et = findViewById(R.id.askcreatevol_name);
                String name = et.getText().toString();
                // Joins the picked folder, with a trailing slash, to the file-name part of the
                // current text, so only the directory changes.
                et.setText(ArchiveUtils.withTrailingSlash(filepath) + ArchiveUtils.fileName(name));
                // Moves the cursor to the end of the new path; any failure is only logged.
                try {
                    ((EditText) findViewById(R.id.askcreatevol_name)).setSelection(((EditText) findViewById(R.id.askcreatevol_name)).getText().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ask_create_volume);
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
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.ak_create_vol_title));

        Intent i = getIntent();
        String arcname = i.getStringExtra("arcname");

        ((EditText) findViewById(R.id.askcreatevol_name)).append(arcname);
        AutoCompleteTextView autoTv = findViewById(R.id.askcreatevol_volsize);
        Spinner spinner = findViewById(R.id.askcreatevol_volsizeitem);

        // Each saved entry is a byte count as text; an entry that fails Long.parseLong is logged
        // and left out of the suggestions.
        ArrayList<String> vols = AppUtils.prefStringsRead(AppUtils.getSharedPref(), "vollist");
        ArrayList<String> list = new ArrayList<>();
        for (String v : vols) {
            try {
                long num = Long.parseLong(v);

                int[] comma = new int[]{R.string.b, R.string.kb, R.string.mb, R.string.gb, R.string.tb};
                int ipow = 0;
                // Divides by 1024 while the division stays exact, at most four times, to pick the
                // largest whole unit up to TB; 2097152 becomes 2 at index 2 (MB), 1536 stays 1536
                // B, and 0 ends as 0 TB.
                while ((num % 1024) == 0 && ipow < 4) {
                    num /= 1024;
                    ipow++;
                }
                String str = num + " " + AppUtils.getStringById(comma[ipow]);

                list.add(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, list);
        autoTv.setAdapter(adapter);
        autoTv.setOnClickListener(new DropdownClickListener(autoTv));
        // A chosen suggestion is handled by AppUtils.onSizeUnitSelected, which gets the adapter,
        // the spinner and the text view together.
        autoTv.setOnItemClickListener((parent, v, position, id) -> AppUtils.onSizeUnitSelected(adapter, spinner, autoTv, parent, v, position, id));

        // Only four units, B to GB at indexes 0 to 3, while the suggestion list reaches TB; the
        // volsize loop at the end of onCreate relies on this order.
        ArrayList<String> list1 = new ArrayList<>();
        list1.add(AppUtils.getStringById(R.string.b));
        list1.add(AppUtils.getStringById(R.string.kb));
        list1.add(AppUtils.getStringById(R.string.mb));
        list1.add(AppUtils.getStringById(R.string.gb));

        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, R.layout.simple_spinner_item, list1);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter1);
        // MB is only a default; the volsize handling at the end of onCreate sets the spinner
        // again.
        spinner.setSelection(2);

        // A missing volsize reads as 0, which always divides evenly, so it shows "0" with the
        // spinner on GB.
        long num = i.getLongExtra("volsize", 0);
        int ipow = 0;
        // Same reduction as the saved-size list, but capped at GB to match the spinner. A volsize
        // of 1048576 shows "1" with the spinner on index 2 (MB).
        while ((num % 1024) == 0 && ipow < 3) {
            num /= 1024;
            ipow++;
        }

        // Clearing the text and then appending leaves the cursor after the number.
        autoTv.setText("");
        autoTv.append(String.valueOf(num));
        spinner.setSelection(ipow);
    }
}
