/*
 * Binds the activity_file_browser layout, exposing twelve child views plus a nested toolbar
 * binding as typed final fields. inflate builds the view tree and passes it to bind. bind resolves
 * thirteen IDs in declaration order and returns a holder only when all are present. The view with
 * ID toolbar is not stored directly: bind wraps it with ViewToolbarBinding.bind and keeps that
 * result. Callers reach the root ConstraintLayout through getRoot.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import rar.supper.view.filepicker.FilePickerView;

public final class ActivityFileBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout clCollapToolbar;

  @NonNull
  public final FrameLayout flTreeFile;

  @NonNull
  public final AppCompatImageView ivCheckAll;

  @NonNull
  public final AppCompatImageView ivHome;

  @NonNull
  public final LinearLayout llEmptyData;

  @NonNull
  public final ConstraintLayout llReturnTop;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final RecyclerView mainlistList;

  @NonNull
  public final FilePickerView pickerManage;

  @NonNull
  public final RecyclerView rvListDetails;

  @NonNull
  public final RecyclerView rvParentPath;

  /**
   * Holds what ViewToolbarBinding.bind returned for the view with ID toolbar, not that view
   * itself.
   */
  @NonNull
  public final ViewToolbarBinding toolbar;

  @NonNull
  public final View viewLineTop;

  private ActivityFileBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull CollapsingToolbarLayout clCollapToolbar, @NonNull FrameLayout flTreeFile,
      @NonNull AppCompatImageView ivCheckAll, @NonNull AppCompatImageView ivHome,
      @NonNull LinearLayout llEmptyData, @NonNull ConstraintLayout llReturnTop,
      @NonNull ConstraintLayout mainContainer, @NonNull RecyclerView mainlistList,
      @NonNull FilePickerView pickerManage, @NonNull RecyclerView rvListDetails,
      @NonNull RecyclerView rvParentPath, @NonNull ViewToolbarBinding toolbar,
      @NonNull View viewLineTop) {
    this.rootView = rootView;
    this.clCollapToolbar = clCollapToolbar;
    this.flTreeFile = flTreeFile;
    this.ivCheckAll = ivCheckAll;
    this.ivHome = ivHome;
    this.llEmptyData = llEmptyData;
    this.llReturnTop = llReturnTop;
    this.mainContainer = mainContainer;
    this.mainlistList = mainlistList;
    this.pickerManage = pickerManage;
    this.rvListDetails = rvListDetails;
    this.rvParentPath = rvParentPath;
    this.toolbar = toolbar;
    this.viewLineTop = viewLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, narrowed to ConstraintLayout from the View that ViewBinding
    // declares.
    return rootView;
  }

  @NonNull
  public static ActivityFileBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so root is the layout's own root and the parent
    // only supplies layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_file_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileBrowserBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first; a missing view breaks out to the error below.
    String missingId;
    missingId: {
      missingId = "clCollapToolbar";
      // Example: if cl_collap_toolbar is found but fl_tree_file is not, the next check breaks out
      // with missingId set to "flTreeFile", and none of the eleven later IDs are looked up.
      CollapsingToolbarLayout clCollapToolbar = rootView.findViewById(R.id.cl_collap_toolbar);
      if (clCollapToolbar == null) {
        break missingId;
      }

      missingId = "flTreeFile";
      FrameLayout flTreeFile = rootView.findViewById(R.id.fl_tree_file);
      if (flTreeFile == null) {
        break missingId;
      }

      missingId = "ivCheckAll";
      AppCompatImageView ivCheckAll = rootView.findViewById(R.id.iv_check_all);
      if (ivCheckAll == null) {
        break missingId;
      }

      missingId = "ivHome";
      AppCompatImageView ivHome = rootView.findViewById(R.id.iv_home);
      if (ivHome == null) {
        break missingId;
      }

      missingId = "llEmptyData";
      LinearLayout llEmptyData = rootView.findViewById(R.id.ll_empty_data);
      if (llEmptyData == null) {
        break missingId;
      }

      missingId = "llReturnTop";
      ConstraintLayout llReturnTop = rootView.findViewById(R.id.ll_return_top);
      if (llReturnTop == null) {
        break missingId;
      }

      missingId = "mainContainer";
      ConstraintLayout mainContainer = rootView.findViewById(R.id.main_container);
      if (mainContainer == null) {
        break missingId;
      }

      missingId = "mainlistList";
      RecyclerView mainlistList = rootView.findViewById(R.id.mainlist_list);
      if (mainlistList == null) {
        break missingId;
      }

      missingId = "pickerManage";
      FilePickerView pickerManage = rootView.findViewById(R.id.picker_manage);
      if (pickerManage == null) {
        break missingId;
      }

      missingId = "rvListDetails";
      RecyclerView rvListDetails = rootView.findViewById(R.id.rv_list_details);
      if (rvListDetails == null) {
        break missingId;
      }

      missingId = "rvParentPath";
      RecyclerView rvParentPath = rootView.findViewById(R.id.rv_parent_path);
      if (rvParentPath == null) {
        break missingId;
      }

      missingId = "toolbar";
      // Kept as a plain View because it is handed to ViewToolbarBinding.bind rather than stored in
      // a field.
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before viewLineTop is checked, so it executes even when that last lookup fails and
      // nothing is returned.
      ViewToolbarBinding binding_toolbar = ViewToolbarBinding.bind(toolbar);

      missingId = "viewLineTop";
      View viewLineTop = rootView.findViewById(R.id.view_line_top);
      if (viewLineTop == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the toolbar slot receives
      // binding_toolbar, and the cast requires rootView to be a ConstraintLayout.
      return new ActivityFileBrowserBinding((ConstraintLayout) rootView, clCollapToolbar, flTreeFile,
          ivCheckAll, ivHome, llEmptyData, llReturnTop, mainContainer, mainlistList, pickerManage,
          rvListDetails, rvParentPath, binding_toolbar, viewLineTop);
    }
    // The message names the Java field, not the resource ID, so a missing R.id.iv_home reports
    // "ivHome".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
