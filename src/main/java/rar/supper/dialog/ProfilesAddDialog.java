/*
 * Lets the user name a new archiving profile, and provides static helpers that copy profiles or
 * read, insert, update and delete them through the shared AppDatabase. The dialog loads the
 * existing names from the database at creation and offers the names stored under CProfNames as
 * suggestions. On OK it returns the entered name as profname, but only if the name is non-empty
 * and not already used. The insert and update helpers run inside a Completable and report
 * completion through its emitter, while deleteProfile starts its own background Completable.
 */
package rar.supper.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import java.util.List;

import rar.supper.database.AppDatabase;

import unnamed.AppUtils;
import unnamed.ArchivingOptions;
import unnamed.BaseActivity;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import unnamed.FileUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ProfilesAddDialog extends BaseActivity
{
  @Override
  public String getScreenViewNameForTracking() {
    return "add_profile";
  }

  public static void copyProfile (ArchivingOptions dest, ArchivingOptions src)
  {
    // Copies profileName along with the settings, so dest also takes src's name.
    dest.profileName = src.profileName; 
    dest.arcFormat = src.arcFormat; 
    dest.rar4 = src.rar4; 
    dest.delFiles = src.delFiles;
    dest.solid = src.solid;  
    dest.compMethod = src.compMethod; 
    dest.dictSize = src.dictSize;
    dest.recoverySize = src.recoverySize;
    dest.volSize = src.volSize; 
    dest.volPause = src.volPause; 
    dest.recVolNum = src.recVolNum; 
    dest.testArchived = src.testArchived;
    dest.separateArc = src.separateArc; 
    dest.blake2 = src.blake2;
    dest.showTime = src.showTime; 
    dest.genArcName = src.genArcName; 
    dest.arcNameMask = src.arcNameMask; 
  }

  public static ArchivingOptions createProfileCopy (ArchivingOptions src, String new_name)
  {
    ArchivingOptions dest = new ArchivingOptions ();
    // Copies the same fields as copyProfile, but into a fresh object carrying the new name, so src
    // is left untouched.
    dest.profileName = new_name; 
    dest.arcFormat = src.arcFormat; 
    dest.rar4 = src.rar4; 
    dest.delFiles = src.delFiles; 
    dest.solid = src.solid;  
    dest.compMethod = src.compMethod; 
    dest.dictSize = src.dictSize;
    dest.recoverySize = src.recoverySize;
    dest.volSize = src.volSize; 
    dest.volPause = src.volPause; 
    dest.recVolNum = src.recVolNum; 
    dest.testArchived = src.testArchived;
    dest.separateArc = src.separateArc; 
    dest.blake2 = src.blake2;
    dest.showTime = src.showTime; 
    dest.genArcName = src.genArcName; 
    dest.arcNameMask = src.arcNameMask; 
    
    return dest;
  }

  public static void resetToDefault (Context context, ArchivingOptions prof)
  {
    AppDatabase db = AppDatabase.getInstance(context);
    // Reads synchronously on the calling thread. A row named Default setting must exist, because
    // copyProfile dereferences the result, and prof ends up renamed to Default setting as well.
    ArchivingOptions profile = db.queryDB().getProfileByName("Default setting");
    copyProfile(prof, profile);
  }

  public static void insertProfile2(Context context, ArchivingOptions ao, CompletableEmitter closeable)
          throws Exception {
    AppDatabase db = AppDatabase.getInstance(context);
    db.queryDB().insertProfile(ao);
    // Completion is signalled only after the DAO call returns. An exception from that call leaves
    // the method before onComplete, and the surrounding Completable reports it as an error.
    closeable.onComplete();
  }

  public static void updateProfile2(Context context, ArchivingOptions ao, CompletableEmitter closeable)
          throws Exception {
    AppDatabase db = AppDatabase.getInstance(context);
    db.queryDB().updateProfile(ao);
    closeable.onComplete();
  }

  public static void deleteProfile (Context context, String prof_name)
  {
    // The default profile is never deleted here, which keeps the row that resetToDefault reads
    // from.
    if (TextUtils.equals("Default setting", prof_name))
      return;

    // The delete runs on the io scheduler and the observer ignores the outcome, so callers get no
    // signal of completion or failure.
    Completable.create(emitter -> {
    AppDatabase db = AppDatabase.getInstance(context);
      db.queryDB().deleteProfileByName(prof_name);
      emitter.onComplete();
    }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
      @Override
      public void onSubscribe(Disposable d) {
      }

      @Override
      public void onComplete() {
      }

      @Override
      public void onError(Throwable e) {

      }
    });

  }

  /**
   * Holds the existing names, loaded once in onCreate, which btnok_clicked uses to reject
   * duplicates.
   */
  public List<String> archiveNames;
  @Override
  public void onCreate (Bundle savedInstanceState)
  {
    super.onCreate (savedInstanceState);

    setContentView (R.layout.dialog_profiles_add);

    AppDatabase db = AppDatabase.getInstance(this);
    archiveNames = db.queryDB().getAllArchiveName();
    // Suggestions come from the CProfNames list in shared preferences, not from the database.
    String[] strings = AppUtils.prefStringsRead(
        AppUtils.getSharedPref (), "CProfNames").toArray(new String[0]);

    AutoCompleteTextView pname_edit =
        (AutoCompleteTextView) findViewById (R.id.profadd_name);
    ArrayAdapter<String> cls_adapter = new ArrayAdapter<> (this,
        android.R.layout.simple_dropdown_item_1line, strings);
    pname_edit.setAdapter(cls_adapter);
  }

  /** @noinspection unused*/
  public void btnok_clicked (View view)
  {
    EditText etext = (EditText) findViewById (R.id.profadd_name);
    String new_prof_name = etext.getText().toString();

    // The comparison is exact and case-sensitive. An empty name and a taken name both show the
    // same profile_empty message and keep the dialog open.
    if (TextUtils.isEmpty(new_prof_name) || archiveNames.contains(new_prof_name))
    {
      Toast.makeText(this, getString(R.string.profile_empty), Toast.LENGTH_SHORT).show();
      return;
    }

    Intent res = new Intent ();
    // Only the name is returned, and creating the profile is left to the caller.
    res.putExtra("profname", new_prof_name);
    setResult (RESULT_OK, res);

    finish();
  }

  public void btncancel_clicked (View view)
  {
    setResult (RESULT_CANCELED);
    finish();
  }

  @Override // Activity
  public void onDestroy ()
  {
    // Hides any soft keyboard the name field opened before the activity goes away.
    FileUtils.hideKeyboard(this);
    super.onDestroy();
  }
}
