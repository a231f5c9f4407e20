/*
 * Shows a titled HTML message from the intent together with a do-not-show-again checkbox, and
 * stores the choice in shared preferences under the extcard keys. Opening the dialog at once
 * writes the done flag from the saved checkbox state. With the default of true, the message
 * therefore counts as shown after the first display. Each tap on the checkbox rewrites both keys.
 */
package rar.supper.dialog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import unnamed.AppUtils;
import unnamed.BaseActivity;

//**********************************************************
// Notification dialog.
//**********************************************************
public class OneTimeNotifyDialog extends BaseActivity
{
  @Override
  public String getScreenViewNameForTracking() {
    return "one_time_notify";
  }

  @Override
  public void onCreate (Bundle savedInstanceState)
  {
    super.onCreate (savedInstanceState);

    setContentView (R.layout.dialog_one_time_notify);

    Intent intent = getIntent();

    String title = intent.getStringExtra("notifytitle");
    setTitle (title);
    TextView information = findViewById (R.id.onetimenotify_info);
    CharSequence s = AppUtils.fromHtmlCompat(intent.getStringExtra("notifymsg"));
    information.setText (s);

    // The state key defaults to true, so on first display the box is checked and the done flag is
    // set before the user does anything.
    SharedPreferences pref = AppUtils.getSharedPref ();
    boolean default_state =
        pref.getBoolean ("one_time_notify_state_extcard", true);
    SharedPreferences.Editor edit = pref.edit ();
    edit.putBoolean ("one_time_notify_done_extcard", default_state);
    edit.apply();

    CheckBox cbx = findViewById (R.id.onetimenotify_notshowagain);
    cbx.setChecked (default_state);
    // Reuses the same editor and applies both keys together, so after any click the done and state
    // keys hold the same value.
    cbx.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        boolean state = cbx.isChecked();
        edit.putBoolean ("one_time_notify_done_extcard", state);
        edit.putBoolean ("one_time_notify_state_extcard", state);
        edit.apply();
      }
    });
    // Tapping the outer layout behaves like back and closes the dialog without setting a result.
    findViewById(R.id.cl_dialog_notifi).setOnClickListener(view->{
      getOnBackPressedDispatcher().onBackPressed();
    });

  }

  /**
   * @noinspection unused
   */
  public void btnok_clicked (View view)
  {
    setResult(RESULT_OK);
    this.finish();
  }

  @Override // Activity
  public void finish ()
  {
    super.finish();
    overridePendingTransition(0, 0);
  }
}
