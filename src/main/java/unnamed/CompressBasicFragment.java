/*
 * Basic page of the compress-options screen: a fragment that edits the host activity's profile,
 * covering output folder, archive name, format, password and the selected saved profile.
 * onCreateView checks that every required view exists and then binds them. onViewCreated wires the
 * views: the format radio group writes arcFormat and rar4 into activity.profile, and applyOptions
 * maps that profile back onto the radios and the advanced fragment. The folder browser and the
 * profile popup report back through onActivityResult and the dialog field, while
 * pathSelectionListener receives profile picks and expand/collapse changes. The saveEnabled flag
 * gates the save-profile button; format edits turn it on, and setup or a profile pick turns it
 * off.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.FragmentCompressOptionBasicBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import rar.supper.module.compress.config.CompressOptionsActivity;
import rar.supper.module.fileadvanced.ExternalCard;
import rar.supper.module.filebrowser.SelectFileActivity;

public class CompressBasicFragment extends RegistrableFragment {
    /**
     * Host activity whose profile, profileNames, selectedName and advancedOptionsFragment this
     * fragment reads and writes; null until onAttach runs.
     */
    public CompressOptionsActivity activity;
    /**
     * Value of the "destpath" intent extra, read in onCreateView; it becomes the browser's start
     * folder when the folder field yields none.
     */
    public String destPath;
    /**
     * Default archive directory read in onCreate and shown in the folder field once the view
     * exists.
     */
    public String defaultName;
    /**
     * Latest profile popup, rebuilt on each click of the profile row and reused by
     * onActivityResult to refresh and close it; null until the first click.
     */
    public ConfigOptionPopup dialog;
    public PathSelectionListener pathSelectionListener;
    /**
     * Drive names and open ids copied from the last OK browser result and passed back on the next
     * browse launch; null until such a result arrives.
     */
    public ArrayList<String> driveNameList, driveOpenIds;
    public boolean expanded;
    public boolean saveEnabled;
    /**
     * When true the password is masked and the eye-show icon is displayed; the eye icon flips it.
     */
    public boolean passwordVisible = true;
    /**
     * Chosen format: 0 RAR, 1 ZIP, 2 RAR4, kept in step with the radio group by its listener and
     * by applyOptions.
     */
    public int format;
    public NameHintAdapter nameHintAdapter;
    public FragmentCompressOptionBasicBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // Only an Activity host is taken, and the cast then requires a
            // CompressOptionsActivity; any other activity throws ClassCastException.
            this.activity = (CompressOptionsActivity) context;
        }
    }

    /**
     * Opens SelectFileActivity with a title, a rar/zip filter and a start folder taken from the
     * folder field minus a trailing slash. For example, "Docs/out/" becomes "Docs/out", and
     * "Docs/out" stays as it is. Text with no slash, or an empty field, falls back to destPath.
     * Drive lists from an earlier result are passed along, and the answer arrives in
     * onActivityResult.
     */
    public void btPositiveClicked(View view) {
        AppUtils.logSuperRarInfo();
        Intent intent = new Intent(this.activity, SelectFileActivity.class);
        intent.putExtra("browseflonly", true);
        intent.putExtra("browsetitle", R.string.browse_for_archive);
        String str = null;
        try {
            str = this.binding.edtFolderName.getText().toString();
            if (TextUtils.isEmpty(str)) {
                str = "";
            } else {
                int lastIndexOf = str.lastIndexOf("/");
                if (lastIndexOf >= 0) {
                    str = str.endsWith("/") ? str.substring(0, lastIndexOf) : str;
                } else {
                    str = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (str == null || str.isEmpty()) {
            str = this.destPath;
        }
        intent.putExtra("browsesrc", str);
        intent.putExtra("browseflt", new String[]{".rar", ".zip"});
        if (this.driveNameList != null) {
            intent.putExtra("extra_browser_google_drive_name_list", this.driveNameList);
        }
        if (this.driveOpenIds != null) {
            intent.putExtra("extra_browser_google_drive_open_id", this.driveOpenIds);
        }
        startActivityForResult(intent, 3);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i != 13 || i2 != Activity.RESULT_OK) {
            if (i2 == Activity.RESULT_OK) {
                this.driveOpenIds = intent.getStringArrayListExtra("extra_browser_google_drive_open_id");
                this.driveNameList = intent.getStringArrayListExtra("extra_browser_google_drive_name_list");
                this.binding.edtFolderName.setText(intent.getStringExtra("browseres"));
            }
            return;
        }
        // A copy of profileNames, so the popup and the lookup below work on the same snapshot.
        ArrayList<String> arrayList = new ArrayList<>(this.activity.profileNames);
        ConfigOptionPopup configDialog = this.dialog;
        if (configDialog != null) {
            configDialog.items = arrayList;
            configDialog.multiSelect = true;
            if (this.dialog.adapter != null) {
                this.dialog.adapter.setItems(arrayList, true);
            }
            this.dialog.show();
        }
        // Needs a non-empty profileNames; with none, get(-1) throws IndexOutOfBoundsException.
        int lastIndex = arrayList.size() - 1;
        String nameProfile = arrayList.get(lastIndex);
        this.binding.tvProfileName.setText(nameProfile);
        PathSelectionListener pathSelectionListener = this.pathSelectionListener;
        if (pathSelectionListener != null) {
            pathSelectionListener.onPathSelected(nameProfile, lastIndex);
        }
        setSaveEnabled(false);
        ConfigOptionPopup configDialog2 = this.dialog;
        if (configDialog2 != null) {
            configDialog2.dismiss();
        }
    }

   @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Read before any view exists so onViewCreated can fill the folder field.
        this.defaultName = FileUtils.getDefaultArchiveDir();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; each view the binding needs is looked up first, so a layout
        // lacking one fails here with that view's name in the message.
        View root = inflater.inflate(R.layout.fragment_compress_option_basic, container, false);
        AutoCompleteTextView editFileName = root.findViewById(R.id.edit_file_name);
        AutoCompleteTextView edtFolderName = root.findViewById(R.id.edt_folder_name);
        AppCompatEditText edtPasswordName = root.findViewById(R.id.edt_password_name);
        LinearLayout itemFileName = root.findViewById(R.id.item_file_name);
        ConstraintLayout itemFolder = root.findViewById(R.id.item_folder);
        RadioGroup itemFormatGroup = root.findViewById(R.id.item_format_group);
        ConstraintLayout itemPassword = root.findViewById(R.id.item_password);
        ConstraintLayout itemProfile = root.findViewById(R.id.item_profile);
        SwitchCompat itemUsePassword = root.findViewById(R.id.item_use_password);
        AppCompatImageView ivBrowseFolder = root.findViewById(R.id.iv_browse_folder);
        AppCompatImageView ivPasswordType = root.findViewById(R.id.iv_password_type);
        AppCompatImageView ivProfile = root.findViewById(R.id.iv_profile);
        AppCompatImageView ivSaveProfile = root.findViewById(R.id.iv_save_profile);
        AppCompatRadioButton rbFormatRar = root.findViewById(R.id.rb_format_rar);
        AppCompatRadioButton rbFormatRar4 = root.findViewById(R.id.rb_format_rar4);
        AppCompatRadioButton rbFormatZip = root.findViewById(R.id.rb_format_zip);
        RecyclerView rvNameHint = root.findViewById(R.id.rv_name_hint);
        ScrollView scrollId = root.findViewById(R.id.scroll_id);
        TextView tvAdvanced = root.findViewById(R.id.tv_advanced);
        TextView tvProfileName = root.findViewById(R.id.tv_profile_name);
        // The first view missing from the layout is reported
        String missingId = null;
        if (editFileName == null) {
            missingId = "editFileName";
        } else if (edtFolderName == null) {
            missingId = "edtFolderName";
        } else if (edtPasswordName == null) {
            missingId = "edtPasswordName";
        } else if (itemFileName == null) {
            missingId = "itemFileName";
        } else if (itemFolder == null) {
            missingId = "itemFolder";
        } else if (itemFormatGroup == null) {
            missingId = "itemFormatGroup";
        } else if (itemPassword == null) {
            missingId = "itemPassword";
        } else if (itemProfile == null) {
            missingId = "itemProfile";
        } else if (itemUsePassword == null) {
            missingId = "itemUsePassword";
        } else if (ivBrowseFolder == null) {
            missingId = "ivBrowseFolder";
        } else if (ivPasswordType == null) {
            missingId = "ivPasswordType";
        } else if (ivProfile == null) {
            missingId = "ivProfile";
        } else if (ivSaveProfile == null) {
            missingId = "ivSaveProfile";
        } else if (rbFormatRar == null) {
            missingId = "rbFormatRar";
        } else if (rbFormatRar4 == null) {
            missingId = "rbFormatRar4";
        } else if (rbFormatZip == null) {
            missingId = "rbFormatZip";
        } else if (rvNameHint == null) {
            missingId = "rvNameHint";
        } else if (scrollId == null) {
            missingId = "scrollId";
        } else if (tvAdvanced == null) {
            missingId = "tvAdvanced";
        } else if (tvProfileName == null) {
            missingId = "tvProfileName";
        }
        if (missingId != null) {
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        binding = FragmentCompressOptionBasicBinding.bind(root);
        // Read here because the host activity is only known after onAttach.
        destPath = activity.getIntent().getStringExtra("destpath");
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.edtFolderName.setText(this.defaultName);
        binding.ivBrowseFolder.setOnClickListener(this::btPositiveClicked);
        binding.ivProfile.setAlpha(0.5f);
        // The radio matching the host profile is selected before the format listener is attached,
        // so this first selection neither writes the profile nor enables saving.
        applyOptions(this.activity.profile);
        binding.itemFormatGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_format_zip) {
                this.format = 1;
            } else if (checkedId == R.id.rb_format_rar4) {
                this.format = 2;
            } else {
                this.format = 0;
            }
            // RAR and RAR4 both store arcFormat 0 and differ only in rar4. For example, picking
            // RAR4 gives format 2, arcFormat 0 and rar4 true; applyOptions then re-checks the same
            // radio and refreshes the advanced controls.
            activity.profile.arcFormat = (format == 0 || format == 2) ? 0 : 1;
            activity.profile.rar4 = format == 2;
            applyOptions(activity.profile);
            setSaveEnabled(true);
        });
        binding.edtPasswordName.setSelected(true);
        // Flips the mask flag, shows the eye icon matching it and applies or removes the password
        // transformation.
        binding.ivPasswordType.setOnClickListener(view1 -> {
            passwordVisible = !passwordVisible;
            binding.ivPasswordType.setImageResource(passwordVisible ? R.drawable.ic_config_eyeshow : R.drawable.ic_config_eyehide);
            binding.edtPasswordName.setTransformationMethod(passwordVisible ? new PasswordTransformationMethod() : null);
            Editable text = binding.edtPasswordName.getText();
            if (text != null) {
                // Keeps the caret at the end after the transformation is swapped.
                binding.edtPasswordName.setSelection(text.length());
            }
        });
        binding.itemUsePassword.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Turning the switch on unlocks the profile and eye icons and focuses the field with
            // the keyboard; turning it off dims the profile icon, erases any typed password and
            // hides the keyboard.
            binding.edtPasswordName.setSelected(!isChecked);
            binding.ivProfile.setEnabled(isChecked);
            binding.ivPasswordType.setEnabled(isChecked);
            if (isChecked) {
                binding.ivProfile.setAlpha(1f);
                FileUtils.showKeyboard(this.activity);
                binding.edtPasswordName.requestFocus();
            } else {
                binding.ivProfile.setAlpha(0.5f);
                binding.edtPasswordName.setText("");
                FileUtils.hideKeyboard(this.activity);
                binding.edtPasswordName.clearFocus();
            }
        });
        binding.edtPasswordName.setOnTouchListener((view1, motionEvent) -> {
            // Action 1 is MotionEvent.ACTION_UP, so lifting a finger on the field turns the switch
            // on; returning false leaves the touch to the field itself.
            if (1 == motionEvent.getAction() && !binding.itemUsePassword.isChecked()) {
                binding.itemUsePassword.setChecked(true);
            }
            return false;
        });
        binding.edtPasswordName.setOnEditorActionListener((view1, actionId, keyEvent) -> {
            // Action id 6 is EditorInfo.IME_ACTION_DONE; returning false keeps the default editor
            // handling.
            if (actionId == 6) {
                binding.edtPasswordName.clearFocus();
            }
            return false;
        });
        this.binding.tvProfileName.setText("Default setting");
        this.binding.itemProfile.setOnClickListener(view1 -> {
            // A new popup is built per click and kept in dialog so onActivityResult can refresh
            // it; its title is the current profile label, and picks go to ProfileDialogListener.
            this.dialog = new ConfigOptionPopup(this.activity, this.binding.itemProfile);
            ArrayList<String> arrayList = new ArrayList<>(this.activity.profileNames);
            this.dialog.multiSelect = true;
            this.dialog.items = arrayList;
            this.dialog.title = this.binding.tvProfileName.getText().toString();
            this.dialog.selectListener = new ProfileDialogListener(this);
            this.dialog.show();
        });
        this.binding.tvAdvanced.setOnClickListener(view1 -> {
            // Flips the advanced state, swaps the end drawable to match and tells
            // pathSelectionListener the new mode.
            this.expanded = !this.expanded;
            this.binding.tvAdvanced.setCompoundDrawablesWithIntrinsicBounds(0, 0, this.expanded ? R.drawable.ic_config_back : R.drawable.ic_config_next, 0);
            PathSelectionListener pathSelectionListener = this.pathSelectionListener;
            if (pathSelectionListener != null) {
                pathSelectionListener.onModeChanged(this.expanded);
            }
        });
        this.binding.ivSaveProfile.setOnClickListener(view1 -> {
            // Clicks do nothing while saving is disabled; otherwise a confirm dialog with create
            // and save buttons is shown, and SaveProfileCallback handles the choice.
            if (!this.saveEnabled) {
                return;
            }
            ConfirmDialog confirmDialog = new ConfirmDialog(this.activity);
            confirmDialog.interactive = true;
            confirmDialog.setTitle(R.string.arcopt_title);
            String text = getString(R.string.text_desc_save);
            confirmDialog.binding.tvMessage.setText(text);
            confirmDialog.setNegativeText(R.string.create_setting);
            confirmDialog.setPositiveText(R.string.btn_save);
            confirmDialog.listener = new SaveProfileCallback(this, confirmDialog);
            confirmDialog.show();
        });
        this.nameHintAdapter = new NameHintAdapter(this.activity);
        // A tapped suggestion replaces the file name and puts the caret at its end; empty
        // suggestions are ignored.
        this.nameHintAdapter.listener = (str, i) -> {
            if (!TextUtils.isEmpty(str)) {
                this.binding.editFileName.setText(str);
                this.binding.editFileName.setSelection(str.length());
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
        // Orientation 0 is horizontal, so suggestions scroll sideways.
        linearLayoutManager.setOrientation(0);
        this.binding.rvNameHint.setLayoutManager(linearLayoutManager);
        this.binding.rvNameHint.setAdapter(this.nameHintAdapter);
        this.binding.rvNameHint.addItemDecoration(new EndSpacingDecoration(this, (int) getResources().getDimension(R.dimen.dp16)));
        // Suggest archive names built from the folders of the current path
        String destPath = activity.selectedName;
        // The storage root or external-card prefix and one leading slash are removed. Each folder
        // then has its dots dropped, its spaces turned into underscores, is cut to 50 characters
        // and gets a ddMM_HHmmss stamp. Each name is inserted at index 0, so the deepest folder
        // comes first and Archive_<stamp> comes last. For example, "Download/My v1.0" yields
        // My_v10_<stamp>, Download_<stamp>, Archive_<stamp>.
        Calendar instance = Calendar.getInstance();
        String format = new SimpleDateFormat("ddMM_HHmmss", Locale.getDefault()).format(instance.getTime());
        ArrayList<String> arrayList = new ArrayList<>();
        String externalCardPath = ExternalCard.getExternalCardPath(false);
        if (destPath.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            destPath = destPath.substring(Environment.getExternalStorageDirectory().getAbsolutePath().length());
        } else if (externalCardPath != null && destPath.startsWith(externalCardPath)) {
            destPath = destPath.substring(externalCardPath.length());
        }
        if (destPath.startsWith("/")) {
            destPath = destPath.substring(1);
        }
        if (destPath.trim().contains("/")) {
            String[] split = destPath.trim().split("/");
            for (String destDir : split) {
                if (!TextUtils.isEmpty(destDir)) {
                    destDir = destDir.replace(".", "").replace(" ", "_");
                    if (destDir.length() > 50) {
                        destDir = destDir.substring(0, 50);
                    }
                    arrayList.add(0, destDir + "_" + format);
                }
            }
        } else {
            // A path without a slash yields one folder suggestion, built by the same cleanup.
            String destDir = destPath.replace(".", "").replace(" ", "_");
            if (destDir.length() > 50) {
                destDir = destDir.substring(0, 50);
            }
            arrayList.add(0, destDir + "_" + format);
        }
        arrayList.add("Archive_" + format);
        Editable text = this.binding.editFileName.getText();
        // The first suggestion fills the name field only when that field is empty.
        if (text == null || TextUtils.isEmpty(text)) {
            this.binding.editFileName.setText(arrayList.get(0));
        }
        NameHintAdapter nameHintAdapter = this.nameHintAdapter;
        if (nameHintAdapter != null) {
            nameHintAdapter.items = arrayList;
            this.nameHintAdapter.notifyDataSetChanged();
        }
        // Setup ends with saving disabled, so only later user changes enable it.
        setSaveEnabled(false);
    }

    /**
     * Maps a profile onto the format radios: arcFormat 1 (ZIP) takes precedence over the rar4
     * flag, and format is set to match. If the advanced fragment exists, it is asked to update its
     * format controls. Needs binding to be set.
     */
    public void applyOptions(ArchivingOptions archivingOptions) {
        if (archivingOptions.arcFormat == 1) {
            this.format = 1;
            this.binding.itemFormatGroup.check(R.id.rb_format_zip);
        } else if (archivingOptions.rar4) {
            this.format = 2;
            this.binding.itemFormatGroup.check(R.id.rb_format_rar4);
        } else {
            this.format = 0;
            this.binding.itemFormatGroup.check(R.id.rb_format_rar);
        }
        CompressOptionsActivity activity = this.activity;
        AdvanceOptionsFragment advanceOptionsFragment = activity.advancedOptionsFragment;
        if (advanceOptionsFragment != null) {
            advanceOptionsFragment.updateFormatControls(activity);
        }
    }

    @Override
    public void setMenuVisibility(boolean z) {
        super.setMenuVisibility(z);
    }

    /**
     * Stores the flag read by the save click, then swaps the save icon between its on and off
     * drawables and sets its enabled state.
     */
    public void setSaveEnabled(boolean z) {
        this.saveEnabled = z;
        this.binding.ivSaveProfile.setImageResource(this.saveEnabled ? R.drawable.ic_profile_save : R.drawable.ic_profile_save_off);
        this.binding.ivSaveProfile.setEnabled(z);
    }
}
