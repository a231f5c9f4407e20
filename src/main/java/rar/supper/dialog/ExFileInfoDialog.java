/*
 * Shows, as a dialog-styled activity, an explanation of writing to an external card built from
 * five string resources, and reports the user's choice to the launching activity. OK returns
 * RESULT_OK with the caller's resint value. Cancel, back, or a tap on the background leaves the
 * result as RESULT_CANCELED.
 */
package rar.supper.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import unnamed.AppUtils;
import unnamed.BaseActivity;

//**********************************************************
// Dialog for displaying info about writing to SD card.
//**********************************************************
public class ExFileInfoDialog extends BaseActivity
{
  @Override
  public String getScreenViewNameForTracking() {
    return null;
  }

  @Override
  public void onCreate (Bundle savedInstanceState)
  {
    super.onCreate (savedInstanceState);

    setContentView (R.layout.dialog_exfile_info);

    String s = AppUtils.getStringById(R.string.extcard_wr_info1) + " "
        + AppUtils.getStringById(R.string.extcard_wr_info2);
    // Each "<p>- " starts a new paragraph with a leading dash once the string is rendered as HTML.
    s = s + "<p>- "
        + AppUtils.getStringById(R.string.extcard_wr_info3);
    s = s + "<p>- "
        + AppUtils.getStringById(R.string.extcard_wr_info4);
    s = s + "<p>- "
        + AppUtils.getStringById(R.string.extcard_wr_info5);

    TextView information = findViewById (R.id.exfile_info);
    information.setText(AppUtils.fromHtmlCompat(s));

    findViewById(R.id.cl_dialog_exfile_info).setOnClickListener(view->{
      getOnBackPressedDispatcher().onBackPressed();
    });
  }

  /**
   * @noinspection unused
   */
  public void btnok_clicked (View view)
  {
    Intent res = new Intent();
    // Echoes the request's resint, or 0 if it is absent, so the caller gets back the same value it
    // sent.
    res.putExtra("resint", getIntent().getIntExtra("resint", 0));
    setResult (RESULT_OK, res);
    this.finish();
  }

  public void btncancel_clicked (View view)
  {
    setResult (RESULT_CANCELED);
    this.finish();
  }

  @Override // Activity
  public void finish ()
  {
    super.finish();
    // Zero animations make the dialog close without a transition.
    overridePendingTransition(0, 0);
  }
}
