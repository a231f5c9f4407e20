/*
 * Binds the activity_select_file layout: inflate builds it from R.layout.activity_select_file, and
 * bind finds nine child views and one toolbar include by ID, then gives them with the
 * RelativeLayout root to the private constructor. The toolbar view is wrapped by
 * ViewToolbarBinding.bind and stored as that nested binding. Lookups go in declaration order. The
 * first one that returns null stops the rest and throws a NullPointerException naming the field,
 * so a constructed binding has every member set.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivitySelectFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Declared as RelativeLayout, so the view under browse_justforpadding in this layout must be
   * one; ActivitySelectFolderBinding expects a ConstraintLayout under the same ID.
   */
  @NonNull
  public final RelativeLayout browseJustforpadding;

  @NonNull
  public final RecyclerView browseList;

  /**
   * A nested binding for the included toolbar, built in bind from the view found under
   * browse_toolbar.
   */
  @NonNull
  public final ViewToolbarBinding browseToolbar;

  @NonNull
  public final TextView btnok;

  @NonNull
  public final AppCompatImageView ivAccountType;

  @NonNull
  public final LinearLayout llEmptyData;

  @NonNull
  public final ConstraintLayout llReturnTop;

  @NonNull
  public final RecyclerView rvParentPath;

  @NonNull
  public final FrameLayout viewCloudFolder;

  private ActivitySelectFileBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull RelativeLayout browseJustforpadding,
      @NonNull RecyclerView browseList, @NonNull ViewToolbarBinding browseToolbar,
      @NonNull TextView btnok, @NonNull AppCompatImageView ivAccountType,
      @NonNull LinearLayout llEmptyData, @NonNull ConstraintLayout llReturnTop,
      @NonNull RecyclerView rvParentPath, @NonNull FrameLayout viewCloudFolder) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.browseJustforpadding = browseJustforpadding;
    this.browseList = browseList;
    this.browseToolbar = browseToolbar;
    this.btnok = btnok;
    this.ivAccountType = ivAccountType;
    this.llEmptyData = llEmptyData;
    this.llReturnTop = llReturnTop;
    this.rvParentPath = rvParentPath;
    this.viewCloudFolder = viewCloudFolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself; parent, if given, only sets layout params.
    // Attaching happens below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each assignment from findViewById casts to the declared type, so a view present under the
   * right ID but of another class throws ClassCastException instead of being reported through
   * missingId.
   */
  @NonNull
  public static ActivitySelectFileBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        missingId = "appbarLayout";
        break missingId;
      }

      id = R.id.browse_justforpadding;
      RelativeLayout browseJustforpadding = rootView.findViewById(id);
      if (browseJustforpadding == null) {
        missingId = "browseJustforpadding";
        break missingId;
      }

      id = R.id.browse_list;
      RecyclerView browseList = rootView.findViewById(id);
      if (browseList == null) {
        missingId = "browseList";
        break missingId;
      }

      id = R.id.browse_toolbar;
      // Fetched as a plain View since only its presence is checked here; typed access comes from
      // the nested binding.
      View browseToolbar = rootView.findViewById(id);
      if (browseToolbar == null) {
        missingId = "browseToolbar";
        break missingId;
      }
      // Called before the remaining lookups, so anything ViewToolbarBinding.bind throws surfaces
      // before btnok and the later views are checked.
      ViewToolbarBinding binding_browseToolbar = ViewToolbarBinding.bind(browseToolbar);

      id = R.id.btnok;
      TextView btnok = rootView.findViewById(id);
      if (btnok == null) {
        missingId = "btnok";
        break missingId;
      }

      id = R.id.iv_account_type;
      AppCompatImageView ivAccountType = rootView.findViewById(id);
      if (ivAccountType == null) {
        missingId = "ivAccountType";
        break missingId;
      }

      id = R.id.ll_empty_data;
      LinearLayout llEmptyData = rootView.findViewById(id);
      if (llEmptyData == null) {
        missingId = "llEmptyData";
        break missingId;
      }

      id = R.id.ll_return_top;
      ConstraintLayout llReturnTop = rootView.findViewById(id);
      if (llReturnTop == null) {
        missingId = "llReturnTop";
        break missingId;
      }

      id = R.id.rv_parent_path;
      RecyclerView rvParentPath = rootView.findViewById(id);
      if (rvParentPath == null) {
        missingId = "rvParentPath";
        break missingId;
      }

      id = R.id.view_cloud_folder;
      FrameLayout viewCloudFolder = rootView.findViewById(id);
      if (viewCloudFolder == null) {
        missingId = "viewCloudFolder";
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException after all
      // lookups have passed.
      return new ActivitySelectFileBinding((RelativeLayout) rootView, appbarLayout,
          browseJustforpadding, browseList, binding_browseToolbar, btnok, ivAccountType,
          llEmptyData, llReturnTop, rvParentPath, viewCloudFolder);
    }
    // Reached only by break; for example, a layout with no btnok view gives "Missing required view
    // with ID: btnok".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
