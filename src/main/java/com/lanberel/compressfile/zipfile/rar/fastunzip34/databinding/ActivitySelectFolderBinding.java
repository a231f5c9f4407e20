/*
 * Binds the activity_select_folder layout: inflate creates the tree from
 * R.layout.activity_select_folder, and bind locates nine child views and the browse_toolbar
 * include by ID, then passes them with the RelativeLayout root to the private constructor. Rather
 * than a raw View, the toolbar is stored as the binding that ViewToolbarBinding.bind returns for
 * it. The checks follow declaration order. The first lookup that yields null skips the rest and
 * throws a NullPointerException naming that field, so any binding this class returns has all
 * members non-null.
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

public final class ActivitySelectFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Typed as ConstraintLayout, so the layout's view with browse_justforpadding must be one;
   * ActivitySelectFileBinding expects a RelativeLayout under the same ID.
   */
  @NonNull
  public final ConstraintLayout browseJustforpadding;

  @NonNull
  public final RecyclerView browseList;

  /**
   * Nested binding for the included toolbar, created in bind from the view found under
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

  private ActivitySelectFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ConstraintLayout browseJustforpadding,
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
  public static ActivitySelectFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call never attaches; parent only shapes the layout params. When attachToParent is true,
    // the root is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_select_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup assigns the generic findViewById result to a specific type, so a view with the
   * right ID but the wrong class throws ClassCastException and never reaches the missingId path.
   */
  @NonNull
  public static ActivitySelectFolderBinding bind(@NonNull View rootView) {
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
      ConstraintLayout browseJustforpadding = rootView.findViewById(id);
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
      // Only its presence is tested here, so it is held as a plain View; typed access comes
      // through the nested binding built next.
      View browseToolbar = rootView.findViewById(id);
      if (browseToolbar == null) {
        missingId = "browseToolbar";
        break missingId;
      }
      // Runs before btnok and the later lookups, so an exception from ViewToolbarBinding.bind
      // leaves this method before those views are checked.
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

      // Needs a RelativeLayout root; with any other root type this cast throws ClassCastException
      // even after all lookups succeeded.
      return new ActivitySelectFolderBinding((RelativeLayout) rootView, appbarLayout,
          browseJustforpadding, browseList, binding_browseToolbar, btnok, ivAccountType,
          llEmptyData, llReturnTop, rvParentPath, viewCloudFolder);
    }
    // Reached only through break; for example, a layout lacking rv_parent_path yields "Missing
    // required view with ID: rvParentPath".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
