/*
 * Shows, as a dialog-styled activity, a vertical list of buttons built from the intent's strlist
 * labels, with optional drawable ids from intlist and an optional popuptitle. The buttons are
 * created inside a global-layout callback once the list layout has been laid out. Tapping a button
 * returns its text and index with RESULT_OK, and tapping outside the list acts as back.
 */
package rar.supper.dialog;

import android.app.ActionBar;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import java.util.ArrayList;

import unnamed.BaseActivity;

public class PopupListDialog extends BaseActivity {
  @Override
  public String getScreenViewNameForTracking() {
    return "";
  }

  /**
   * Stays zero until a layout pass records the list's width. After that, the nonzero value stops
   * later passes from adding the buttons again, because the listener stays registered.
   */
  public int layoutWidth = 0;

  // Overridden Activity methods

  @Override // Activity
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.setContentView(R.layout.dialog_popup_list);
    if(getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(false);
    findViewById(R.id.folder_path_info).setOnClickListener(view->{
      getOnBackPressedDispatcher().onBackPressed();
    });

    final LinearLayout ll = findViewById(R.id.popuplist_linearlayout);
    final ViewTreeObserver vto = ll.getViewTreeObserver();

    vto.addOnGlobalLayoutListener(()->{
      if (layoutWidth == 0) {
        layoutWidth = ll.getWidth();
        Intent intent = this.getIntent();
        ArrayList<String> values = intent.getStringArrayListExtra("strlist");
        // Icons are matched to labels by position, so when intlist is given it needs an entry for
        // every label.
        ArrayList<Integer> icons = intent.getIntegerArrayListExtra("intlist");

        LinearLayout llayout = findViewById(R.id.popuplist_linearlayout);

        // Set the title if it was send with the intent
        String pupipupTitle = intent.getStringExtra("popuptitle");
        TextView pupiuplayout_title = findViewById(R.id.popuplist_title);
        if (pupipupTitle != null) {
          pupiuplayout_title.setText(pupipupTitle);
          // With a title, dividers are shown at the start of the layout as well as between items.
          // Without one, the layout keeps its own divider setting.
          llayout.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING
              | LinearLayout.SHOW_DIVIDER_MIDDLE);
        } else
          pupiuplayout_title.setVisibility(View.GONE);

        // Display the availible options
        if (values != null) {
          for (int i = 0; i < values.size(); i++) {
            final String listItem = values.get(i);
            Button bnt = new Button(this, null, android.R.attr.buttonStyleSmall);

            if (icons != null) {
              bnt.setCompoundDrawablesWithIntrinsicBounds(
                  getResources().getDrawable(icons.get(i)), null, null, null);
              bnt.setCompoundDrawablePadding(12);
            }

            // Takes the theme's selectable background, so each button shows the platform's press
            // feedback in place of the style's own background.
            TypedArray ta = obtainStyledAttributes(new int[] {android.R.attr.selectableItemBackground});
            Drawable d = ta.getDrawable(0);
            ta.recycle();
            bnt.setBackground(d);
            bnt.setText(listItem);
            bnt.setAllCaps(false);
            bnt.setTextColor(getResources().getColor(R.color.app_color_title));

            bnt.setLayoutParams(
                new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.WRAP_CONTENT));
            bnt.setGravity(Gravity.FILL);

            // Converts 8 dp to pixels. At density 2.0 this gives 16, and the result is truncated
            // toward zero for fractional results.
            final int LLR_PADDING = (int)(8 *
                getResources().getDisplayMetrics().density);
            bnt.setPadding(LLR_PADDING, 0, LLR_PADDING, 0);
            bnt.setTag(R.id.tag_text, listItem);
            // The label and its index travel on the view, so the click handler reads them from the
            // tapped view instead of from the loop.
            bnt.setTag(R.id.tag_id, i);
            llayout.addView(bnt);

            // Returns resstr with the label and resint with its position. For example, tapping the
            // third button gives resint 2.
            bnt.setOnClickListener(view->{
              int tag_id = (int) view.getTag (R.id.tag_id);
              Intent res = new Intent();
              String tag_text = (String) view.getTag (R.id.tag_text);
              res.putExtra("resstr", tag_text);
              res.putExtra("resint", tag_id);
              setResult (RESULT_OK, res);
              finish();
            });
          }
        }
      }
    });

    View badge_view = findViewById(R.id.folder_path_info);
    if (badge_view != null) {
      badge_view.setOnClickListener(view->{
        getOnBackPressedDispatcher().onBackPressed();
      });
    }
  }

  @Override // Activity
  public void finish() {
    super.finish();
    overridePendingTransition(0, 0);
  }

}
