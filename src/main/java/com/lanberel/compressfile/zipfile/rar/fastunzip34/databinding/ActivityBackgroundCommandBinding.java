/*
 * Gives typed, final references to the views of the activity_background_command layout: TextViews,
 * a ListView, a ProgressBar and two layout containers. The inflate overloads build the tree from
 * R.layout.activity_background_command and delegate to bind. bind finds each view by ID and fails
 * fast on the first absent one. Unlike some other bindings, this one has no nested binding.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

/**
 * Immutable once built; the only way in is bind, through the private constructor.
 */
public final class ActivityBackgroundCommandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bckcmdErrcount;

  @NonNull
  public final TextView bckcmdFilename;

  @NonNull
  public final RelativeLayout bckcmdJustforpadding;

  @NonNull
  public final ListView bckcmdMsglist;

  @NonNull
  public final TextView bckcmdPercent;

  /**
   * The binding sets neither maximum nor progress; callers drive this bar through the field.
   */
  @NonNull
  public final ProgressBar bckcmdProgress;

  @NonNull
  public final TextView bckcmdSubtitle;

  /**
   * Declared as a TextView, not a Button, so click handling is attached through the general View
   * listener methods.
   */
  @NonNull
  public final TextView btnbackground;

  @NonNull
  public final LinearLayout btnpanel;

  /**
   * Trusts bind to pass only non-null views and does no checking of its own.
   */
  private ActivityBackgroundCommandBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bckcmdErrcount, @NonNull TextView bckcmdFilename,
      @NonNull RelativeLayout bckcmdJustforpadding, @NonNull ListView bckcmdMsglist,
      @NonNull TextView bckcmdPercent, @NonNull ProgressBar bckcmdProgress,
      @NonNull TextView bckcmdSubtitle, @NonNull TextView btnbackground,
      @NonNull LinearLayout btnpanel) {
    this.rootView = rootView;
    this.bckcmdErrcount = bckcmdErrcount;
    this.bckcmdFilename = bckcmdFilename;
    this.bckcmdJustforpadding = bckcmdJustforpadding;
    this.bckcmdMsglist = bckcmdMsglist;
    this.bckcmdPercent = bckcmdPercent;
    this.bckcmdProgress = bckcmdProgress;
    this.bckcmdSubtitle = bckcmdSubtitle;
    this.btnbackground = btnbackground;
    this.btnpanel = btnpanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned root is the layout's own top view, which bind
    // then casts.
    View root = inflater.inflate(R.layout.activity_background_command, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true; a null parent at this point throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundCommandBinding bind(@NonNull View rootView) {
    String missingId;
    // Each missingId assignment happens before its lookup, so a break always leaves the name of
    // the view that was not found.
    missingId: {
      missingId = "bckcmdErrcount";
      TextView bckcmdErrcount = rootView.findViewById(R.id.bckcmd_errcount);
      if (bckcmdErrcount == null) {
        break missingId;
      }

      missingId = "bckcmdFilename";
      TextView bckcmdFilename = rootView.findViewById(R.id.bckcmd_filename);
      if (bckcmdFilename == null) {
        break missingId;
      }

      missingId = "bckcmdJustforpadding";
      RelativeLayout bckcmdJustforpadding = rootView.findViewById(R.id.bckcmd_justforpadding);
      if (bckcmdJustforpadding == null) {
        break missingId;
      }

      missingId = "bckcmdMsglist";
      ListView bckcmdMsglist = rootView.findViewById(R.id.bckcmd_msglist);
      if (bckcmdMsglist == null) {
        break missingId;
      }

      missingId = "bckcmdPercent";
      TextView bckcmdPercent = rootView.findViewById(R.id.bckcmd_percent);
      if (bckcmdPercent == null) {
        break missingId;
      }

      missingId = "bckcmdProgress";
      ProgressBar bckcmdProgress = rootView.findViewById(R.id.bckcmd_progress);
      if (bckcmdProgress == null) {
        break missingId;
      }

      missingId = "bckcmdSubtitle";
      TextView bckcmdSubtitle = rootView.findViewById(R.id.bckcmd_subtitle);
      if (bckcmdSubtitle == null) {
        break missingId;
      }

      missingId = "btnbackground";
      TextView btnbackground = rootView.findViewById(R.id.btnbackground);
      if (btnbackground == null) {
        break missingId;
      }

      missingId = "btnpanel";
      LinearLayout btnpanel = rootView.findViewById(R.id.btnpanel);
      if (btnpanel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after every lookup
      // succeeded.
      return new ActivityBackgroundCommandBinding((LinearLayout) rootView, bckcmdErrcount,
          bckcmdFilename, bckcmdJustforpadding, bckcmdMsglist, bckcmdPercent, bckcmdProgress,
          bckcmdSubtitle, btnbackground, btnpanel);
    }
    // Example: without R.id.bckcmd_percent, the break happens with missingId set to
    // "bckcmdPercent", so the message ends in "bckcmdPercent".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
