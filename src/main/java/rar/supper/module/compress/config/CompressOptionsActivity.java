/*
 * Shows the compress options screen, made of a basic fragment and an advanced fragment, and
 * returns the chosen settings to the calling screen. onCreate attaches both fragments and loads
 * the saved archiving profiles from the database on an IO thread. Picking a profile copies it into
 * the working profile and pushes it into both fragments. The OK button calls btPositiveClicked,
 * which validates the form and reads it into profile through fillProfile. It then sends every
 * field as Intent extras, records the volume size in a history list, logs an analytics event and
 * finishes. The password is kept as a char array in an activity field, survives recreation through
 * the saved instance state, and is overwritten once the result is sent.
 */
package rar.supper.module.compress.config;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rar.supper.database.AppDatabase;
import rar.supper.dialog.ProfilesAddDialog;

import androidx.fragment.app.FragmentTransaction;
import unnamed.CompressBasicFragment;
import io.reactivex.schedulers.Schedulers;
import unnamed.ProfilesLoadObserver;
import unnamed.ProfileDialogListener;
import unnamed.PathSelectionListener;
import unnamed.ConfigOptionPopup;
import unnamed.ConfigAdapter;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ActivityCompressOptionBinding;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BaseActivity;
import unnamed.AppUtils;
import unnamed.ArchivingOptions;
import unnamed.HeightAnimation;
import unnamed.HeightCollapseAnimation;
import unnamed.FileUtils;
import io.reactivex.Completable;
import unnamed.AdvanceOptionsFragment;
import unnamed.ArchiveUtils;
import unnamed.Analytics;
import io.reactivex.Single;

/**
 * Listens for the basic fragment's path selections, so a chosen entry arrives in onPathSelected
 * with an index into profiles.
 */
public class CompressOptionsActivity extends BaseActivity implements PathSelectionListener {

   /**
    * Filled by fillProfile from the password field, restored in onCreate after recreation, and
    * overwritten with NUL chars after the result is sent.
    */
   public char[] password;
   /**
    * Set to a fixed code when a non-empty password is taken, and to null when the password is off
    * or blank; fillProfile copies it into pswCode.
    */
   public String passwordCode;
   /**
    * Working options: onPathSelected overwrites them from a stored profile, fillProfile overwrites
    * them from the form, and btPositiveClicked turns them into result extras.
    */
   public ArchivingOptions profile = new ArchivingOptions();
   public CompressBasicFragment generalFragment;
   public AdvanceOptionsFragment advancedOptionsFragment;
   public ConfigAdapter dialogHelper;
   /**
    * onActivityResult appends to profileNames and profiles in the same call, so a new entry lands
    * at the same index in both lists.
    */
   public List<String> profileNames;
   public List<ArchivingOptions> profiles;
   /**
    * Last entry of the selnames extra, or null when that extra is absent or empty.
    */
   public String selectedName;
   public ActivityCompressOptionBinding binding;

   /**
    * Animates the advanced panel open or closed. The duration in milliseconds equals the panel
    * height in dp.
    */
   @Override
   public void onModeChanged(boolean expanded) {
      if (expanded) {
         final View v = binding.advancedFragment;
         // Measures at the parent's exact width with unbounded height, which gives the panel's
         // full content height before it is shown.
         final int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
         final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
         v.measure(widthSpec, heightSpec);
         final int ht = v.getMeasuredHeight();
         // Starts the panel at 1 px, so the animation grows it from almost nothing to ht.
         v.getLayoutParams().height = 1;
         v.setVisibility(View.VISIBLE);
         Animation a = new HeightAnimation(v, ht);
         // For example, ht 900 px at density 3.0 gives a 300 ms animation.
         a.setDuration((int) (ht / v.getContext().getResources().getDisplayMetrics().density));
         v.startAnimation(a);

         // After 500 ms, scrolls to four fifths of the basic panel's bottom. A bottom of 1000 px
         // scrolls to y 800. Multiplying before dividing keeps the integer result exact for such
         // values.
         binding.nsvParent.postDelayed(() -> {
            int bottom = binding.generalFragment.getBottom() * 4 / 5;
            binding.nsvParent.smoothScrollTo(0, bottom);
         }, 500L);
      } else {
         final View v = binding.advancedFragment;
         // Uses the height measured on the last expansion as the collapse's starting height.
         final int height = v.getMeasuredHeight();
         Animation a = new HeightCollapseAnimation(v, height);
         a.setDuration((int) (height / v.getContext().getResources().getDisplayMetrics().density));
         v.startAnimation(a);
      }
   }

   /**
    * Checks run in a fixed order: password (only when its checkbox is on), name present, name
    * valid, folder present. The first failing check shows a toast and returns without setting any
    * result.
    */
   public void btPositiveClicked(View view) {
      FileUtils.hideKeyboard(this);
      if (generalFragment != null) {
         Editable passwordText = generalFragment.binding.edtPasswordName.getText();
         if (generalFragment.binding.itemUsePassword.isChecked()
                 && (passwordText == null || TextUtils.isEmpty(passwordText.toString()))) {
            Toast.makeText(this, getString(R.string.password_empty), Toast.LENGTH_SHORT).show();
            return;
         }
      }
      // Without the basic fragment there is no name or folder to read, so no result is set.
      if (generalFragment == null) {
         return;
      }
      Editable archiveName = generalFragment.binding.editFileName.getText();
      if (archiveName == null || TextUtils.isEmpty(archiveName)) {
         Toast.makeText(generalFragment.getContext(),
                 String.format(generalFragment.getString(R.string.error_invalid_name), ""), Toast.LENGTH_SHORT).show();
         return;
      }
      if (FileUtils.isInvalidFileName(archiveName.toString())) {
         Toast.makeText(generalFragment.getContext(), generalFragment.getString(R.string.input_invalid_file_name),
                 Toast.LENGTH_SHORT).show();
         return;
      }
      Editable archivePath = generalFragment.binding.edtFolderName.getText();
      if (archivePath == null || TextUtils.isEmpty(archivePath)) {
         Toast.makeText(this, getString(R.string.empty_folder), Toast.LENGTH_SHORT).show();
         return;
      }
      // Reads both fragments into profile before any extra is copied from it.
      fillProfile(profile);
      Intent intent = new Intent();
      intent.putExtra("arcname", profile.arcName);
      intent.putExtra("arcfmt", profile.arcFormat);
      intent.putExtra("rar4", profile.rar4);
      intent.putExtra("delfiles", profile.delFiles);
      intent.putExtra("solid", profile.solid);
      // The extra gets its own array, so later changes to profile.pswResult do not reach it.
      intent.putExtra("respsw", profile.pswResult == null ? null : profile.pswResult.clone());
      intent.putExtra("resstr", profile.pswCode);
      intent.putExtra("compmethod", profile.compMethod);
      intent.putExtra("dictsize", profile.dictSize);
      intent.putExtra("rrsize", profile.recoverySize);
      intent.putExtra("volsize", profile.volSize);
      intent.putExtra("volpause", profile.volPause);
      intent.putExtra("recvolnum", profile.recVolNum);
      intent.putExtra("testarchived", profile.testArchived);
      intent.putExtra("separc", profile.separateArc);
      intent.putExtra("useblake2", profile.blake2);
      intent.putExtra("showtime", profile.showTime);
      intent.putExtra("genaname", profile.genArcName);
      intent.putExtra("anamemask", profile.arcNameMask);
      // Add volume size to volumes history
      long splitVolSize = profile.volSize;
      // Only positive volume sizes are added to the history.
      if (splitVolSize > 0) {
         SharedPreferences sp = AppUtils.getSharedPref();
         List<String> vols = AppUtils.prefStringsRead(sp, "vollist");
         String volStr = String.valueOf(splitVolSize);
         // Moves the size to the front without duplicates, then drops the last entry past eight.
         // For example, [4096, 1024] with size 1024 becomes [1024, 4096].
         vols.remove(volStr);
         vols.add(0, volStr);
         // keep at most 8 entries
         if (vols.size() > 8) vols.remove(vols.size() - 1);
         SharedPreferences.Editor ed = sp.edit();
         AppUtils.prefStringsSave(ed, "vollist", vols);
         ed.apply();
      }
      Bundle arguments = new Bundle();
      boolean usePassword = false;
      // Any exception while reading the checkbox leaves use_password false and does not stop the
      // result.
      try {
         usePassword = generalFragment.binding.itemUsePassword.isChecked();
      } catch (Exception ignored) {
      }
      arguments.putBoolean("use_password", usePassword);
      // rar4 takes precedence. Otherwise arcFormat 0 is logged as rar and any other value as zip.
      if (profile.rar4) {
         arguments.putString("file_type", "rar4x");
      } else {
         if (profile.arcFormat == 0) {
            arguments.putString("file_type", "rar");
         } else {
            arguments.putString("file_type", "zip");
         }
      }
      Analytics.getInstance().logEvent("COMPRESS", arguments);
      // setResult comes before finish, so the caller receives RESULT_OK together with the extras.
      setResult(RESULT_OK, intent);
      finish();
      // Cleanup runs after finish is requested. The Intent keeps its own clone of the password, so
      // zeroing the local buffer does not clear the sent value.
      profile.Clean();
      if (password != null) {
         Arrays.fill(password, '\0');
      }
   }

   /**
    * Acts only on request code 13 with RESULT_OK and a non-empty profname. It snapshots the
    * current form into a named copy, stores it on an IO thread, and appends it to the in-memory
    * lists without waiting for the insert.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      AppUtils.logSuperRarDebug(requestCode + " " + resultCode);
      // A null data Intent returns before any case is checked.
      if (data == null) return;
      switch (requestCode) {
         // result of the profile insert screen
         case 13:
            if (resultCode == RESULT_OK) {
               AppUtils.logSuperRarInfo();
               String profname = data.getStringExtra("profname");
               if (!TextUtils.isEmpty(profname)) {
                  fillProfile(profile);
                  ArchivingOptions newProfile = ProfilesAddDialog.createProfileCopy(profile, profname);

                  // The Completable is subscribed with no callbacks, so its outcome is not seen
                  // here; an error goes to RxJava's global error handler.
                  Completable.create(e -> ProfilesAddDialog.insertProfile2(CompressOptionsActivity.this, newProfile, e))
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe();

                  profiles.add(newProfile);
                  profileNames.add(profname);

                  // Passes the same result to the basic fragment after the lists are updated.
                  if (generalFragment != null) {
                     generalFragment.onActivityResult(requestCode, resultCode, data);
                  }
               }

               return;
            }
            break;
      }
   }

   @Override
   public void onBackPressed() {
      // Hides the keyboard before handing back navigation to the dispatcher.
      FileUtils.hideKeyboard(this);
      getOnBackPressedDispatcher().onBackPressed();
   }

   /**
    * Restores the password state, reads the intent extras, and builds both fragments. It then
    * checks the layout's required views, starts the profile load, attaches the fragments and hides
    * the advanced panel.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Uses the same keys that onSaveInstanceState writes.
      if (savedInstanceState != null) {
         password = savedInstanceState.getCharArray("respsw");
         passwordCode = savedInstanceState.getString("resstr");
      }
      boolean b = false;
      if (getIntent() != null) {
         // disable_deletefile, false by default, becomes the advanced fragment's locked flag.
         b = getIntent().getBooleanExtra("disable_deletefile", false);
         String[] names = getIntent().getStringArrayExtra("selnames");
         if (names != null && names.length > 0) {
            selectedName = names[names.length - 1];
         }

      }

      generalFragment = new CompressBasicFragment();
      generalFragment.pathSelectionListener = this;

      advancedOptionsFragment = new AdvanceOptionsFragment();
      advancedOptionsFragment.locked = b;
      // When the advanced fragment calls this listener, saving is enabled in the basic fragment.
      advancedOptionsFragment.listener = () -> {
         if (generalFragment != null) {
            generalFragment.setSaveEnabled(true);
         }
      };

      View inflate = this.getLayoutInflater().inflate(R.layout.activity_compress_option, null, false);
      // Each nested step names the next view before looking it up. When a lookup returns null,
      // missingId holds that view's name for the final throw. For example, a layout without
      // tv_title throws for tvTitle.
      String missingId = "advancedFragment";
      FrameLayout viewById = inflate.findViewById(R.id.advanced_fragment);
      if (viewById != null) {
         missingId = "appCompatImageView";
         AppCompatImageView viewById2 = inflate.findViewById(R.id.appCompatImageView);
         if (viewById2 != null) {
            missingId = "btnok";
            TextView viewById3 = inflate.findViewById(R.id.btnok);
            if (viewById3 != null) {
               missingId = "generalFragment";
               FrameLayout viewById4 = inflate.findViewById(R.id.general_fragment);
               if (viewById4 != null) {
                  missingId = "nsvParent";
                  NestedScrollView viewById5 = inflate.findViewById(R.id.nsv_parent);
                  if (viewById5 != null) {
                     missingId = "toolbar";
                     ConstraintLayout viewById6 = inflate.findViewById(R.id.toolbar);
                     if (viewById6 != null) {
                        missingId = "tvTitle";
                        AppCompatTextView viewById7 = inflate.findViewById(R.id.tv_title);
                        if (viewById7 != null) {
                           // Binding happens only after all seven views are found.
                           binding = ActivityCompressOptionBinding.bind(inflate);
                           setContentView(this.binding.getRoot());

                           // The lists exist before the async load starts, so the callback below
                           // can append to them.
                           profiles = new ArrayList<>();
                           profileNames = new ArrayList<>();
                           // The query and the insert of a default row run on an IO thread, and
                           // the result is delivered on the main thread.
                           Single.create(e -> {
                              List<ArchivingOptions> allArcProfile = AppDatabase.getInstance(CompressOptionsActivity.this).queryDB().getAllArcProfile();
                              // The first row is the "Default setting" profile that the form
                              // starts from; a new database gets it here.
                              if (allArcProfile.isEmpty()) {
                                 ArchivingOptions defaults = new ArchivingOptions();
                                 defaults.profileName = "Default setting";
                                 AppDatabase.getInstance(CompressOptionsActivity.this).queryDB().insertProfile(defaults);
                                 allArcProfile.add(defaults);
                              }

                              e.onSuccess(allArcProfile);
                           })
                                   .subscribeOn(Schedulers.io())
                                   .observeOn(AndroidSchedulers.mainThread())
                                   .doOnSuccess(loaded -> {
                                      // The Single's element type is not declared, so the loaded
                                      // value is cast back to a list. Names are added in
                                      // doOnSuccess, before the observer receives the list.
                                      for (ArchivingOptions mProfile : (List<ArchivingOptions>) loaded) {
                                         profileNames.add(mProfile.profileName);
                                      }
                                   })
                                   .subscribe(new ProfilesLoadObserver(this));

                           FragmentManager supportFragmentManager = getSupportFragmentManager();
                           FragmentTransaction simpleFragmentTransaction = supportFragmentManager.beginTransaction();
                           simpleFragmentTransaction.replace(R.id.general_fragment, generalFragment);
                           simpleFragmentTransaction.replace(R.id.advanced_fragment, advancedOptionsFragment);
                           // Unlike commit, this does not throw when state is already saved, but
                           // the transaction can then be lost on restore.
                           simpleFragmentTransaction.commitAllowingStateLoss();

                           // The panel starts hidden; onModeChanged(true) measures it and shows
                           // it.
                           binding.advancedFragment.setVisibility(View.GONE);

                           dialogHelper = new ConfigAdapter(this);
                           // Routes the dialog's item actions to the basic fragment.
                           dialogHelper.itemActionListener = new ProfileDialogListener(generalFragment);

                           return;
                        }
                     }
                  }
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public void onDestroy() {
      // Hides the keyboard before the activity is torn down.
      FileUtils.hideKeyboard(this);
      super.onDestroy();
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Stores the password array and its code so onCreate can restore them after recreation.
      outState.putCharArray("respsw", password);
      outState.putString("resstr", passwordCode);
   }

   /**
    * Copies form state into options. The basic part (password, path, format) is read only when
    * generalFragment exists, and the advanced part only when advancedOptionsFragment exists.
    * pswResult and pswCode are always set from the activity fields, so they are null when no
    * password was taken.
    */
   public void fillProfile(ArchivingOptions options) {
      if (generalFragment != null) {
         // Password, name, path and archive format
         ArchivingOptions generalOptions = new ArchivingOptions();
         boolean checked = generalFragment.binding.itemUsePassword.isChecked();
         if (!checked) {
            // Writes go through generalFragment.activity rather than through this directly.
            generalFragment.activity.passwordCode = null;
         } else {
            Editable text = generalFragment.binding.edtPasswordName.getText();
            if (text != null && !TextUtils.isEmpty(text.toString())) {
               int length = generalFragment.binding.edtPasswordName.length();
               char[] chars = new char[length];
               generalFragment.binding.edtPasswordName.getText().getChars(0, length, chars, 0);
               // drop a leading byte order mark
               char[] result = length > 0 && chars[0] == '\ufeff' ? Arrays.copyOfRange(chars, 1, length) : chars;
               CompressOptionsActivity activity = generalFragment.activity;
               activity.password = result;
               activity.passwordCode = "YH";
            } else {
               generalFragment.activity.passwordCode = null;
            }
         }
         String arcPath;
         try {
            // A missing folder is created here, and the mkdirs result is only printed. Any
            // exception in this block leaves arcPath empty.
            String folder = generalFragment.binding.edtFolderName.getText().toString();
            File dir = new File(folder);
            if (!dir.exists()) {
               System.out.println("created: " + dir.mkdirs());
            }
            String fileName = ArchiveUtils.addExtension(generalFragment.binding.editFileName.getText().toString(),
                    generalFragment.format == 1 ? "zip" : "rar");
            // A folder that already ends with "/" does not get a second separator.
            arcPath = folder.endsWith("/") ? folder + fileName : folder + "/" + fileName;
         } catch (Exception e) {
            e.printStackTrace();
            arcPath = "";
         }
         generalOptions.arcName = arcPath;
         // Format 1 maps to arcFormat 1. Format 2 maps to arcFormat 0 with rar4 true. Any other
         // value maps to arcFormat 0 with rar4 false.
         generalOptions.arcFormat = generalFragment.format == 1 ? 1 : 0;
         generalOptions.rar4 = generalFragment.format == 2;
         options.arcName = generalOptions.arcName;
         options.arcFormat = generalOptions.arcFormat;
         options.rar4 = generalOptions.rar4;
      }
      // options gets its own copy of the password array, or null when none was taken.
      options.pswResult = password != null ? Arrays.copyOf(password, password.length) : null;
      options.pswCode = passwordCode;
      // Advanced
      if (advancedOptionsFragment != null) {
         ArchivingOptions advancedOptions = new ArchivingOptions();
         advancedOptions.delFiles = advancedOptionsFragment.views.cbDelfiles.isChecked();
         advancedOptions.solid = advancedOptionsFragment.views.cbSolid.isChecked();
         ConfigOptionPopup methodPopup = advancedOptionsFragment.compressionSpinner;
         // Without a method popup, the method defaults to 3.
         advancedOptions.compMethod = methodPopup == null ? 3 : methodPopup.position;
         ConfigOptionPopup dictPopup = advancedOptionsFragment.dictSpinner;
         int dictIndex;
         if (dictPopup == null) {
            dictIndex = 0;
         } else {
            dictIndex = dictPopup.position;
         }
         CompressOptionsActivity activity = advancedOptionsFragment.activity;
         ArchivingOptions current;
         if (activity != null && (current = activity.profile) != null) {
            // Index -1 uses dictBits directly as a megabyte count.
            if (dictIndex == -1) {
               advancedOptions.dictSize = current.dictRange.dictBits * 1024 * 1024;
            } else {
               // Each index step doubles the minimum, e.g. minDict 1 and index 3 give 8 MB =
               // 8388608 bytes.
               advancedOptions.dictSize = (current.dictRange.minDict << dictIndex) * 1024 * 1024;
            }
         } else if (dictIndex == -1) {
            // Without the activity's profile, the advanced fragment's own base and minimum sizes
            // take its place.
            advancedOptions.dictSize = advancedOptionsFragment.dictBaseSize * 1024 * 1024;
         } else {
            advancedOptions.dictSize = (advancedOptionsFragment.dictMinSize << dictIndex) * 1024 * 1024;
         }
         // Set before parsing, so non-numeric text leaves the recovery size at 0.
         advancedOptions.recoverySize = 0;
         try {
            Editable recoveryText = advancedOptionsFragment.views.edtNameRecrecpercent.getText();
            if (recoveryText != null && !TextUtils.isEmpty(recoveryText)) {
               advancedOptions.recoverySize = Integer.parseInt(recoveryText.toString());
            } else {
               advancedOptions.recoverySize = 0;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         // parseSize combines the typed volume size with the index of the selected unit.
         advancedOptions.volSize = AppUtils.parseSize(advancedOptionsFragment.views.editVolsize.getText(),
                 advancedOptionsFragment.unitSpinner.position);
         advancedOptions.volPause = advancedOptionsFragment.views.cbVolpause.isChecked();
         Editable recVolText = advancedOptionsFragment.views.editRecvolnum.getText();
         String recVolStr;
         // A null text is treated as "0". Unparsable text leaves recVolNum at 0, set just above.
         if (recVolText == null) {
            recVolStr = "0";
         } else {
            recVolStr = recVolText.toString();
         }
         advancedOptions.recVolNum = 0;
         try {
            if (TextUtils.isEmpty(recVolStr)) {
               advancedOptions.recVolNum = 0;
            } else {
               advancedOptions.recVolNum = Integer.parseInt(recVolStr);
            }
         } catch (NumberFormatException e) {
            e.printStackTrace();
         }
         advancedOptions.testArchived = advancedOptionsFragment.views.cbTestarchived.isChecked();
         // separateArc, genArcName and arcNameMask are always fixed values here and are never read
         // from the form.
         advancedOptions.separateArc = false;
         advancedOptions.blake2 = advancedOptionsFragment.views.cbBlake2.isChecked();
         advancedOptions.showTime = advancedOptionsFragment.views.cbShowtime.isChecked();
         advancedOptions.genArcName = false;
         advancedOptions.arcNameMask = "";
         options.delFiles = advancedOptions.delFiles;
         options.solid = advancedOptions.solid;
         options.compMethod = advancedOptions.compMethod;
         options.dictSize = advancedOptions.dictSize;
         options.recoverySize = advancedOptions.recoverySize;
         options.volSize = advancedOptions.volSize;
         options.volPause = advancedOptions.volPause;
         options.recVolNum = advancedOptions.recVolNum;
         options.testArchived = advancedOptions.testArchived;
         options.separateArc = advancedOptions.separateArc;
         options.blake2 = advancedOptions.blake2;
         options.showTime = advancedOptions.showTime;
         options.genArcName = false;
         options.arcNameMask = "";
      }
   }

   /**
    * Copies the stored profile at position into the working profile, then loads it into both
    * fragments. Any exception, such as a position past the end of profiles, is printed and
    * ignored.
    */
   @Override
   public void onPathSelected(String name, int position) {
      try {
         ProfilesAddDialog.copyProfile(profile, profiles.get(position));
         if (generalFragment != null) {
            generalFragment.applyOptions(profile);
         }
         if (advancedOptionsFragment != null) {
            advancedOptionsFragment.loadOptions(this, profile);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Fixed screen name reported for tracking.
    */
   @Override
   public String getScreenViewNameForTracking() {
      return "compress_options";
   }
}
