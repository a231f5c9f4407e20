/*
 * Gives typed, final references to the views of the activity_background_benchmark layout: an app
 * bar, pairs of TextViews, a ListView, a Spinner and a nested toolbar binding. Both inflate
 * overloads create the tree from R.layout.activity_background_benchmark and then call bind. bind
 * resolves each required ID in declaration order and builds the binding only when every lookup
 * succeeds. Callers read the exposed fields to fill in text, list contents and the spinner; the
 * binding itself sets no values on any view.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The constructor is private, so bind is the only way to create an instance, and it returns one
 * only after every required view was found.
 */
public final class ActivityBackgroundBenchmarkBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. Every public field is a view found inside
   * the tree that starts here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final TextView bckcmdCurspeed;

  @NonNull
  public final TextView bckcmdCurspeedTitle;

  @NonNull
  public final TextView bckcmdElapsedtime;

  @NonNull
  public final TextView bckcmdElapsedtimeTitle;

  @NonNull
  public final TextView bckcmdErrcount;

  @NonNull
  public final TextView bckcmdErrors;

  @NonNull
  public final TextView bckcmdErrorsTitle;

  @NonNull
  public final RelativeLayout bckcmdJustforpadding;

  /**
   * Only the ListView itself is exposed. The caller must attach an adapter before any rows appear.
   */
  @NonNull
  public final ListView bckcmdMsglist;

  @NonNull
  public final TextView bckcmdProcessed;

  @NonNull
  public final TextView bckcmdProcessedTitle;

  @NonNull
  public final TextView bckcmdResspeed;

  @NonNull
  public final TextView bckcmdResspeedTitle;

  @NonNull
  public final TextView bckcmdSubtitle;

  /**
   * Exposed as a bare Spinner with no adapter or selection listener attached. Both are the
   * caller's responsibility.
   */
  @NonNull
  public final Spinner bckcmdThreads;

  @NonNull
  public final TextView bckcmdThreadsTitle;

  /**
   * A nested binding wrapped around the view found under R.id.toolbar, rather than that view
   * itself.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  /**
   * Assigns fields one-to-one in parameter order. Because many parameters share the type TextView,
   * swapping two arguments here would still compile while silently mixing up views.
   */
  private ActivityBackgroundBenchmarkBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull TextView bckcmdCurspeed,
      @NonNull TextView bckcmdCurspeedTitle, @NonNull TextView bckcmdElapsedtime,
      @NonNull TextView bckcmdElapsedtimeTitle, @NonNull TextView bckcmdErrcount,
      @NonNull TextView bckcmdErrors, @NonNull TextView bckcmdErrorsTitle,
      @NonNull RelativeLayout bckcmdJustforpadding, @NonNull ListView bckcmdMsglist,
      @NonNull TextView bckcmdProcessed, @NonNull TextView bckcmdProcessedTitle,
      @NonNull TextView bckcmdResspeed, @NonNull TextView bckcmdResspeedTitle,
      @NonNull TextView bckcmdSubtitle, @NonNull Spinner bckcmdThreads,
      @NonNull TextView bckcmdThreadsTitle, @NonNull LayoutToolbarBinding toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.bckcmdCurspeed = bckcmdCurspeed;
    this.bckcmdCurspeedTitle = bckcmdCurspeedTitle;
    this.bckcmdElapsedtime = bckcmdElapsedtime;
    this.bckcmdElapsedtimeTitle = bckcmdElapsedtimeTitle;
    this.bckcmdErrcount = bckcmdErrcount;
    this.bckcmdErrors = bckcmdErrors;
    this.bckcmdErrorsTitle = bckcmdErrorsTitle;
    this.bckcmdJustforpadding = bckcmdJustforpadding;
    this.bckcmdMsglist = bckcmdMsglist;
    this.bckcmdProcessed = bckcmdProcessed;
    this.bckcmdProcessedTitle = bckcmdProcessedTitle;
    this.bckcmdResspeed = bckcmdResspeed;
    this.bckcmdResspeedTitle = bckcmdResspeedTitle;
    this.bckcmdSubtitle = bckcmdSubtitle;
    this.bckcmdThreads = bckcmdThreads;
    this.bckcmdThreadsTitle = bckcmdThreadsTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundBenchmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The caller later adds getRoot() to
    // a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundBenchmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned root is the layout's own top view
    // and not the parent. That keeps bind's LinearLayout cast valid even when a parent is given.
    View root = inflater.inflate(R.layout.activity_background_benchmark, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundBenchmarkBinding bind(@NonNull View rootView) {
    String missingId;
    // A labeled block instead of nested ifs. Each failed lookup breaks straight to the throw, with
    // missingId already holding the name of the view that failed.
    missingId: {
      missingId = "appbarLayout";
      AppBarLayout appbarLayout = rootView.findViewById(R.id.appbar_layout);
      if (appbarLayout == null) {
        break missingId;
      }

      missingId = "bckcmdCurspeed";
      TextView bckcmdCurspeed = rootView.findViewById(R.id.bckcmd_curspeed);
      if (bckcmdCurspeed == null) {
        break missingId;
      }

      missingId = "bckcmdCurspeedTitle";
      TextView bckcmdCurspeedTitle = rootView.findViewById(R.id.bckcmd_curspeed_title);
      if (bckcmdCurspeedTitle == null) {
        break missingId;
      }

      missingId = "bckcmdElapsedtime";
      TextView bckcmdElapsedtime = rootView.findViewById(R.id.bckcmd_elapsedtime);
      if (bckcmdElapsedtime == null) {
        break missingId;
      }

      missingId = "bckcmdElapsedtimeTitle";
      TextView bckcmdElapsedtimeTitle = rootView.findViewById(R.id.bckcmd_elapsedtime_title);
      if (bckcmdElapsedtimeTitle == null) {
        break missingId;
      }

      missingId = "bckcmdErrcount";
      TextView bckcmdErrcount = rootView.findViewById(R.id.bckcmd_errcount);
      if (bckcmdErrcount == null) {
        break missingId;
      }

      missingId = "bckcmdErrors";
      TextView bckcmdErrors = rootView.findViewById(R.id.bckcmd_errors);
      if (bckcmdErrors == null) {
        break missingId;
      }

      missingId = "bckcmdErrorsTitle";
      TextView bckcmdErrorsTitle = rootView.findViewById(R.id.bckcmd_errors_title);
      if (bckcmdErrorsTitle == null) {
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

      missingId = "bckcmdProcessed";
      TextView bckcmdProcessed = rootView.findViewById(R.id.bckcmd_processed);
      if (bckcmdProcessed == null) {
        break missingId;
      }

      missingId = "bckcmdProcessedTitle";
      TextView bckcmdProcessedTitle = rootView.findViewById(R.id.bckcmd_processed_title);
      if (bckcmdProcessedTitle == null) {
        break missingId;
      }

      missingId = "bckcmdResspeed";
      TextView bckcmdResspeed = rootView.findViewById(R.id.bckcmd_resspeed);
      if (bckcmdResspeed == null) {
        break missingId;
      }

      missingId = "bckcmdResspeedTitle";
      TextView bckcmdResspeedTitle = rootView.findViewById(R.id.bckcmd_resspeed_title);
      if (bckcmdResspeedTitle == null) {
        break missingId;
      }

      missingId = "bckcmdSubtitle";
      TextView bckcmdSubtitle = rootView.findViewById(R.id.bckcmd_subtitle);
      if (bckcmdSubtitle == null) {
        break missingId;
      }

      missingId = "bckcmdThreads";
      Spinner bckcmdThreads = rootView.findViewById(R.id.bckcmd_threads);
      if (bckcmdThreads == null) {
        break missingId;
      }

      missingId = "bckcmdThreadsTitle";
      TextView bckcmdThreadsTitle = rootView.findViewById(R.id.bckcmd_threads_title);
      if (bckcmdThreadsTitle == null) {
        break missingId;
      }

      missingId = "toolbar";
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is the last lookup, so any failure inside the nested bind happens after all
      // the other views were found.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityBackgroundBenchmarkBinding((LinearLayout) rootView, appbarLayout,
          bckcmdCurspeed, bckcmdCurspeedTitle, bckcmdElapsedtime, bckcmdElapsedtimeTitle,
          bckcmdErrcount, bckcmdErrors, bckcmdErrorsTitle, bckcmdJustforpadding, bckcmdMsglist,
          bckcmdProcessed, bckcmdProcessedTitle, bckcmdResspeed, bckcmdResspeedTitle, bckcmdSubtitle,
          bckcmdThreads, bckcmdThreadsTitle, binding_toolbar);
    }
    // Example: if R.id.bckcmd_threads is missing, every earlier lookup has already passed and
    // missingId is "bckcmdThreads", giving "Missing required view with ID: bckcmdThreads".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
