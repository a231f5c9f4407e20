/*
 * Binds the activity_recent layout: inflate builds it from R.layout.activity_recent, and bind
 * looks up five child views plus the toolbar include, then passes them with the ConstraintLayout
 * root to the private constructor. The toolbar is not kept as a raw view; its view is bound again
 * by ViewToolbarBinding.bind, and that nested binding is stored. Lookups run in a fixed order, and
 * the first null aborts with a NullPointerException naming the field, so a returned binding has
 * every member set.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import rar.supper.view.filepicker.FilePickerView;

public final class ActivityRecentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar animLoading;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final FilePickerView pickerManage;

  @NonNull
  public final RecyclerView rvDetailBrowser;

  /**
   * Holds a nested binding rather than a View, so the toolbar's own children are reached through
   * it.
   */
  @NonNull
  public final ViewToolbarBinding toolbar;

  private ActivityRecentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar animLoading, @NonNull ConstraintLayout clToolbar,
      @NonNull LinearLayout llEmpty, @NonNull FilePickerView pickerManage,
      @NonNull RecyclerView rvDetailBrowser, @NonNull ViewToolbarBinding toolbar) {
    this.rootView = rootView;
    this.animLoading = animLoading;
    this.clToolbar = clToolbar;
    this.llEmpty = llEmpty;
    this.pickerManage = pickerManage;
    this.rvDetailBrowser = rvDetailBrowser;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent only provides layout params, and when
    // attachToParent is true it must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.anim_loading;
      ProgressBar animLoading = rootView.findViewById(id);
      if (animLoading == null) {
        missingId = "animLoading";
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        missingId = "clToolbar";
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        missingId = "llEmpty";
        break missingId;
      }

      id = R.id.picker_manage;
      FilePickerView pickerManage = rootView.findViewById(id);
      if (pickerManage == null) {
        missingId = "pickerManage";
        break missingId;
      }

      id = R.id.rv_detail_browser;
      RecyclerView rvDetailBrowser = rootView.findViewById(id);
      if (rvDetailBrowser == null) {
        missingId = "rvDetailBrowser";
        break missingId;
      }

      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested binding built next.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }
      // Runs only after the null check above, so ViewToolbarBinding.bind always receives a found
      // view. Any exception it raises leaves this method directly instead of going through
      // missingId.
      ViewToolbarBinding binding_toolbar = ViewToolbarBinding.bind(toolbar);

      // Requires a ConstraintLayout root; any other root type throws ClassCastException here.
      return new ActivityRecentBinding((ConstraintLayout) rootView, animLoading, clToolbar, llEmpty,
          pickerManage, rvDetailBrowser, binding_toolbar);
    }
    // Reached only by break; for example, a layout without rv_detail_browser reports "Missing
    // required view with ID: rvDetailBrowser".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
