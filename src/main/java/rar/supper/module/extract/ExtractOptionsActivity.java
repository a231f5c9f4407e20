/*
 * Asks where and how to extract and returns the answer to the caller. createBinding checks that
 * every required view exists before binding. initViews fills the folder field with the default
 * extract path and offers subfolder names built from the "destpath" extra plus a timestamp.
 * btExtractClicked checks the name and folder and creates the folder. It then joins the folder and
 * name, records the path in history, maps the overwrite radio buttons to a mode code, and returns
 * them. The folder picker uses request code 3, and its result lands in onActivityResult.
 */
package rar.supper.module.extract;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import rar.supper.core.ExFile;
import rar.supper.core.RarCore;
import rar.supper.module.fileadvanced.ExternalCard;
import rar.supper.module.filebrowser.SelectFileActivity;

import unnamed.AppUtils;
import unnamed.Analytics;
import unnamed.BaseBindingActivity;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.DialogExtractOptionBinding;
import unnamed.FileUtils;
import unnamed.NameHintAdapter;
import unnamed.ArchiveUtils;
import unnamed.EndSpacingDecoration;
import androidx.viewbinding.ViewBinding;

/**
 * Collects the destination folder, a subfolder name and the overwrite mode. It returns "destpath",
 * "ovrmode" and the default extract options to the caller.
 */
public class ExtractOptionsActivity extends BaseBindingActivity<DialogExtractOptionBinding> {
    /**
     * Saved in onSaveInstanceState and read back in initViews.
     */
    public int pathType;
    /**
     * Set from the "destpath" extra, or "" when absent; when it is empty, no name hints are built.
     */
    public String destPath;

    /**
     * Sets the defaults on the given object in place; 63 is the same code btExtractClicked uses
     * for "ask before overwrite".
     */
    public static void applyDefaultOptions(RarCore.LibCmdData cmd) {
        cmd.overwriteMode = 63;
        cmd.keepBroken = false;
        cmd.noPath = false;
        cmd.arcToSubfolders = false;
        cmd.displayExtracted = true;
    }

    @Override
    public ViewBinding createBinding() {
        // Inflated with no parent; the binding's root is this view.
        View view = getLayoutInflater().inflate(R.layout.dialog_extract_option, null, false);
        // Holds the first required view found missing, in the order checked; its name goes into
        // the NullPointerException thrown at the end.
        String missingId;
        AppCompatImageView appCompatImageView5 = view.findViewById(R.id.appCompatImageView5);
        if (appCompatImageView5 != null) {
            TextView btnok = view.findViewById(R.id.btnok);
            if (btnok != null) {
                AutoCompleteTextView editFileName = view.findViewById(R.id.edit_file_name);
                if (editFileName != null) {
                    AutoCompleteTextView edtFolderName = view.findViewById(R.id.edt_folder_name);
                    if (edtFolderName != null) {
                        RadioButton getextrOverwriteAll = view.findViewById(R.id.getextr_overwrite_all);
                        if (getextrOverwriteAll != null) {
                            RadioButton getextrOverwriteAsk = view.findViewById(R.id.getextr_overwrite_ask);
                            if (getextrOverwriteAsk != null) {
                                RadioGroup getextrOverwriteGroup = view.findViewById(R.id.getextr_overwrite_group);
                                if (getextrOverwriteGroup != null) {
                                    RadioButton getextrOverwriteSkip = view.findViewById(R.id.getextr_overwrite_skip);
                                    if (getextrOverwriteSkip != null) {
                                        LinearLayout itemFileName = view.findViewById(R.id.item_file_name);
                                        if (itemFileName != null) {
                                            ConstraintLayout itemFolder = view.findViewById(R.id.item_folder);
                                            if (itemFolder != null) {
                                                AppCompatImageView ivBrowseFolder = view.findViewById(R.id.iv_browse_folder);
                                                if (ivBrowseFolder != null) {
                                                    RecyclerView rvNameHint = view.findViewById(R.id.rv_name_hint);
                                                    if (rvNameHint != null) {
                                                        LinearLayout scrollId = view.findViewById(R.id.scroll_id);
                                                        if (scrollId != null) {
                                                            ConstraintLayout toolbar = view.findViewById(R.id.toolbar);
                                                            if (toolbar != null) {
                                                                TextView tvFolderTitle = view.findViewById(R.id.tv_folder_title);
                                                                if (tvFolderTitle != null) {
                                                                    TextView tvRepairTopTitle = view.findViewById(R.id.tv_repair_top_title);
                                                                    if (tvRepairTopTitle != null) {
                                                                        // Reached only when all sixteen looked-up views
                                                                        // exist.
                                                                        return DialogExtractOptionBinding.bind(view);
                                                                    }
                                                                    missingId = "tvRepairTopTitle";
                                                                } else {
                                                                    missingId = "tvFolderTitle";
                                                                }
                                                            } else {
                                                                missingId = "toolbar";
                                                            }
                                                        } else {
                                                            missingId = "scrollId";
                                                        }
                                                    } else {
                                                        missingId = "rvNameHint";
                                                    }
                                                } else {
                                                    missingId = "ivBrowseFolder";
                                                }
                                            } else {
                                                missingId = "itemFolder";
                                            }
                                        } else {
                                            missingId = "itemFileName";
                                        }
                                    } else {
                                        missingId = "getextrOverwriteSkip";
                                    }
                                } else {
                                    missingId = "getextrOverwriteGroup";
                                }
                            } else {
                                missingId = "getextrOverwriteAsk";
                            }
                        } else {
                            missingId = "getextrOverwriteAll";
                        }
                    } else {
                        missingId = "edtFolderName";
                    }
                } else {
                    missingId = "editFileName";
                }
            } else {
                missingId = "btnok";
            }
        } else {
            missingId = "appCompatImageView5";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public String getScreenViewNameForTracking() {
        return "extract_option";
    }

    public void btExtractClicked(View view) {
        Intent result = new Intent();
        String dest = "";
        try {
            // The checks run in order (empty name, invalid name, then empty folder), and the first
            // that fails shows its toast and stops the extract.
            String textPath = binding.edtFolderName.getText().toString().trim();
            String textName = binding.editFileName.getText().toString().trim();
            if (TextUtils.isEmpty(textName)) {
                Toast.makeText(this, String.format(getString(R.string.error_invalid_name), textName), Toast.LENGTH_SHORT).show();
                return;
            }
            if (FileUtils.isInvalidFileName(textName)) {
                Toast.makeText(this, getString(R.string.input_invalid_file_name), Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(textPath)) {
                Toast.makeText(this, getString(R.string.empty_folder), Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        FileUtils.hideKeyboard(this);
        try {
            String path = binding.edtFolderName.getText().toString().trim();
            File folder = new File(path);
            if (!folder.exists()) {
                // The mkdirs result is only printed, so dest is still built and returned when the
                // folder could not be created.
                boolean isCreate = folder.mkdirs();
                System.out.println("created: " + isCreate);
            }

            String name = binding.editFileName.getText().toString().trim();
            // The slash is added only when missing, so "/sdcard/Download/" and "/sdcard/Download"
            // with name "docs" both give "/sdcard/Download/docs".
            if (path.endsWith("/")) {
                dest = path + name;
            } else {
                dest = path + "/" + name;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A relative dest, including "" left by a failed try block, is prefixed with the "curdir"
        // extra plus a trailing slash when that extra is present.
        if (!ArchiveUtils.isAbsolutePath(dest)) {
            String curdir = getIntent().getStringExtra("curdir");
            if (curdir != null)
                dest = ArchiveUtils.withTrailingSlash(curdir) + dest;
        }
        result.putExtra("destpath", dest);
        // History is on unless the preference is false, and the path is appended to the
        // "ExtrPathHistory" list with the argument 3.
        if (AppUtils.getSharedPref().getBoolean(
                "prefs_extr_folder_history", true)) {
            AppUtils.prefStringsAppend("ExtrPathHistory",
                    dest,
                    3);
        }
        String optName = "";
        int ovrmod = 63;
        // All gives 89 and anything else first gives 63 (ask). The skip check runs second and
        // wins, so with skip checked the mode goes 63 and then 78.
        if (((RadioButton) findViewById(
                R.id.getextr_overwrite_all)).isChecked()) {
            optName = "overwrite_all";
            ovrmod = 89;
        } else {
            optName = "overwrite_ask";
            ovrmod = 63;
        }
        if (((RadioButton) findViewById(
                R.id.getextr_overwrite_skip)).isChecked()) {
            optName = "overwrite_skip";
            ovrmod = 78;
        }
        result.putExtra("ovrmode", ovrmod);
        // The other extract options keep their defaults; AppUtils.startCommand reads them.
        RarCore.LibCmdData defaults = new RarCore.LibCmdData();
        applyDefaultOptions(defaults);
        result.putExtra("keepbrk", defaults.keepBroken);
        result.putExtra("nopath", defaults.noPath);
        result.putExtra("arctosubf", defaults.arcToSubfolders);
        result.putExtra("dispextr", defaults.displayExtracted);

        // The analytics event records which overwrite choice was used.
        Bundle bundle = new Bundle();
        bundle.putString("option", optName);
        Analytics.getInstance().logEvent(
                "EXTRACT", bundle);
        setResult(RESULT_OK, result);
        finish();
    }

    public void btChooseFolder(View view) {
        String dest = "";
        Intent browse = new Intent(this, SelectFileActivity.class);
        browse.putExtra("browseflonly", true);
        browse.putExtra("browsetitle", R.string.browse_common);
        dest = binding.edtFolderName.getText().toString();
        // The path is replaced by its ArchiveUtils.parentPath until it exists or is one character
        // or shorter, so the picker opens at an existing folder.
        while (dest.length() > 1 && !new ExFile(dest).exists()) {
            dest = ArchiveUtils.parentPath(dest);
        }
        browse.putExtra("browsesrc", dest);
        // Request code 3 is the one handled in onActivityResult to fill the folder field.
        startActivityForResult(browse,
                3);
    }

    @Override
    public void onActivityResult(
            int requestCode, int resultCode, Intent intentArg) {
        super.onActivityResult(requestCode, resultCode, intentArg);
        // A result with no data is ignored for every request code, including cancellations without
        // an intent.
        if (intentArg == null) return;
        switch (requestCode) {
            case 3: {
                if (resultCode == RESULT_OK) {
                    // The browse result in "browseres" replaces the folder text.
                    binding.edtFolderName.setText("");
                    String extrdest = intentArg.getStringExtra("browseres");
                    binding.edtFolderName.append(extrdest);
                }
            }
            break;
            case 37:
                if (resultCode == RESULT_OK) {
                    // For request 37 the new folder comes from the "resstr" extra instead.
                    String extrdest = intentArg.getStringExtra("resstr");
                    binding.edtFolderName.setText("");
                    binding.edtFolderName.append(extrdest);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the back press is dispatched.
        FileUtils.hideKeyboard(this);
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onDestroy() {
        FileUtils.hideKeyboard(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only pathType is saved; initViews restores it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in initViews from the same "pathType" key.
        outState.putInt("pathType", pathType);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The 16dp dimension, converted to whole pixels, is the spacing passed to the hint list
        // decoration.
        int dpImg = (int) getResources().getDimension(R.dimen.dp16);
        if (savedInstanceState != null) {
            pathType = savedInstanceState.getInt("pathType");
        }
        binding.scrollId.setScrollY(0);
        Intent intent = getIntent();
        try {
            // A missing extra becomes "", which hides the hint list below.
            destPath = intent.getStringExtra("destpath") == null ? "" : intent.getStringExtra("destpath");
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        // The folder field always starts at the default extract path, whatever "destpath" says.
        binding.edtFolderName.setText(FileUtils.getDefaultExtractPath());
        intent.getStringExtra("arcname");

        try {
            // The skip button is checked only for mode 78; here the mode is 63, so the group keeps
            // its layout default.
            RarCore.LibCmdData cmd = new RarCore.LibCmdData();
            cmd.overwriteMode = 63;
            cmd.keepBroken = false;
            cmd.noPath = false;
            cmd.arcToSubfolders = false;
            cmd.displayExtracted = true;
            if (cmd.overwriteMode == 78) {
                binding.getextrOverwriteGroup.check(R.id.getextr_overwrite_skip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a destPath there is nothing to build hints from, so the list is hidden.
        if (TextUtils.isEmpty(destPath)) {
            binding.rvNameHint.setVisibility(View.GONE);
        } else {
            Calendar cal = Calendar.getInstance();
            // The suffix is 11 characters, so 5 March at 14:07:09 gives "0503_140709".
            SimpleDateFormat sdf = new SimpleDateFormat("ddMM_HHmmss", Locale.getDefault());
            String timeName = sdf.format(cal.getTime());
            ArrayList<String> listHint = new ArrayList<>();

            String path = destPath;
            String sdCardPath = ExternalCard.getExternalCardPath(false);
            // The storage root or SD card prefix is removed so hints come from the relative path;
            // root plus "/Download/a b.zip" becomes "Download/a b.zip".
            if (path.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                path = path.substring(Environment.getExternalStorageDirectory().getAbsolutePath().length());
            } else if (sdCardPath != null && path.startsWith(sdCardPath)) {
                path = path.substring(sdCardPath.length());
            }
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
            if (path.trim().contains("/")) {
                // Each non-empty segment becomes a hint inserted at the front, so the last segment
                // comes first. With "Download/a b.zip" and time 0503_140709 the list is
                // "a_bzip_0503_140709", then "Download_0503_140709".
                List<String> list = Arrays.asList(path.trim().split("/"));
                for (String folderName : list) {
                    if (!TextUtils.isEmpty(folderName)) {
                        String name = folderName;
                        // Dots are removed and spaces turned into underscores before the name is
                        // used.
                        name = name.replace(".", "");
                        name = name.replace(" ", "_");
                        // The name is cut to 50 characters before the 12-character "_" plus time
                        // suffix, so a hint is at most 62 characters.
                        if (name.length() > 50) {
                            name = name.substring(0, 50);
                        }
                        name += "_" + timeName;
                        listHint.add(0, name);
                    }
                }
            } else {
                String name = path;
                name = name.replace(".", "");
                name = name.replace(" ", "_");
                if (name.length() > 50) {
                    name = name.substring(0, 50);
                }
                name += "_" + timeName;
                listHint.add(0, name);
            }
            // A generic "Extract_" hint with the timestamp is always added last.
            listHint.add("Extract_" + timeName);

            // The first hint, taken from the deepest path segment, prefills the name field.
            binding.editFileName.setText(listHint.get(0));

            NameHintAdapter hintAdapter = new NameHintAdapter(this);
            // Tapping a hint replaces the name and moves the cursor to its end; empty text is
            // ignored.
            hintAdapter.listener = (text, position) -> {
                if (!TextUtils.isEmpty(text)) {
                    binding.editFileName.setText(text);
                    binding.editFileName.setSelection(text.length());
                }
            };

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ExtractOptionsActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.rvNameHint.setLayoutManager(linearLayoutManager);
            binding.rvNameHint.setAdapter(hintAdapter);
            binding.rvNameHint.addItemDecoration(new EndSpacingDecoration(this, dpImg));
            hintAdapter.items = listHint;
            // The items are assigned after the adapter is attached, so the adapter must be told
            // the data changed.
            hintAdapter.notifyDataSetChanged();
        }

    }
}
