/*
 * Binds the activity_settings layout: inflate builds the tree and passes its root to bind. bind
 * then checks for a toolbar include, a RelativeLayout and a RecyclerView by ID before it
 * constructs the binding. The toolbar view is wrapped in a ViewToolbarBinding, so layoutToolbar
 * exposes that layout's views rather than a plain View.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewToolbarBinding layoutToolbar;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RecyclerView rvSetting;

  private ActivitySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewToolbarBinding layoutToolbar, @NonNull RelativeLayout rlToolbar,
      @NonNull RecyclerView rvSetting) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.rlToolbar = rlToolbar;
    this.rvSetting = rvSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's root as the return value, so bind receives the
    // RelativeLayout itself; addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run in field order and stop at the first null; e.g. a missing rv_setting gives a
    // message ending in rvSetting, after the toolbar binding and rlToolbar have already been
    // found.
    missingId: {
      missingId = "layoutToolbar";
      View layoutToolbar = rootView.findViewById(R.id.layout_toolbar);
      if (layoutToolbar == null) {
        break missingId;
      }
      ViewToolbarBinding bindingLayoutToolbar = ViewToolbarBinding.bind(layoutToolbar);

      missingId = "rlToolbar";
      RelativeLayout rlToolbar = rootView.findViewById(R.id.rl_toolbar);
      if (rlToolbar == null) {
        break missingId;
      }

      missingId = "rvSetting";
      RecyclerView rvSetting = rootView.findViewById(R.id.rv_setting);
      if (rvSetting == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other type throws
      // ClassCastException here.
      return new ActivitySettingsBinding((RelativeLayout) rootView, bindingLayoutToolbar, rlToolbar,
          rvSetting);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
