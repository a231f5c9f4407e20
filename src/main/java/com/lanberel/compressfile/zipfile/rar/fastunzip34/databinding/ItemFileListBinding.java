/*
 * Binds the item_file_list layout to an object holding ten required child views. Among them are a
 * remove button, a Material circular progress indicator, a RoundedImageView thumbnail, and the
 * title and info text views. Either inflate overload builds the tree from the layout and hands the
 * root to bind. bind resolves each child by ID in the same order as the fields and throws a
 * NullPointerException naming the first one absent. On success the private constructor stores
 * every reference in a final field, and getRoot returns the LinearLayout root.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import rar.supper.view.roundedview.RoundedImageView;

public final class ItemFileListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btRemove;

  @NonNull
  public final ConstraintLayout clItemFile;

  @NonNull
  public final CircularProgressIndicator cpbDownloading;

  /**
   * A LinearLayout found under item_view_group; it is a separate child of the root unless the root
   * itself carries that ID, since findViewById also matches the view it starts from.
   */
  @NonNull
  public final LinearLayout itemViewGroup;

  @NonNull
  public final AppCompatImageView ivSelectStage;

  /**
   * Custom image view type; bind assigns the found view to it directly, so a view under iv_thumb
   * of another class fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivThumb;

  @NonNull
  public final ConstraintLayout layoutControls;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final AppCompatTextView tvFileInfo;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes each argument only after its null
   * check.
   */
  private ItemFileListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btRemove, @NonNull ConstraintLayout clItemFile,
      @NonNull CircularProgressIndicator cpbDownloading, @NonNull LinearLayout itemViewGroup,
      @NonNull AppCompatImageView ivSelectStage, @NonNull RoundedImageView ivThumb,
      @NonNull ConstraintLayout layoutControls, @NonNull LinearLayout layoutInfo,
      @NonNull AppCompatTextView tvFileInfo, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btRemove = btRemove;
    this.clItemFile = clItemFile;
    this.cpbDownloading = cpbDownloading;
    this.itemViewGroup = itemViewGroup;
    this.ivSelectStage = ivSelectStage;
    this.ivThumb = ivThumb;
    this.layoutControls = layoutControls;
    this.layoutInfo = layoutInfo;
    this.tvFileInfo = tvFileInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the row is returned unattached and its root gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row root rather than the parent. A true
    // attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileListBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    // Example: if the first four views are present but iv_select_stage is missing, the lookups
    // stop there, missingId holds "ivSelectStage", and no view from iv_thumb onward is searched.
    missingId: {
      missingId = "btRemove";
      AppCompatImageView btRemove = rootView.findViewById(R.id.bt_remove);
      if (btRemove == null) {
        break missingId;
      }

      missingId = "clItemFile";
      ConstraintLayout clItemFile = rootView.findViewById(R.id.cl_item_file);
      if (clItemFile == null) {
        break missingId;
      }

      missingId = "cpbDownloading";
      // The assignment checks the found view against CircularProgressIndicator, so a different
      // view class under cpb_downloading throws ClassCastException.
      CircularProgressIndicator cpbDownloading = rootView.findViewById(R.id.cpb_downloading);
      if (cpbDownloading == null) {
        break missingId;
      }

      missingId = "itemViewGroup";
      LinearLayout itemViewGroup = rootView.findViewById(R.id.item_view_group);
      if (itemViewGroup == null) {
        break missingId;
      }

      missingId = "ivSelectStage";
      AppCompatImageView ivSelectStage = rootView.findViewById(R.id.iv_select_stage);
      if (ivSelectStage == null) {
        break missingId;
      }

      missingId = "ivThumb";
      RoundedImageView ivThumb = rootView.findViewById(R.id.iv_thumb);
      if (ivThumb == null) {
        break missingId;
      }

      missingId = "layoutControls";
      ConstraintLayout layoutControls = rootView.findViewById(R.id.layout_controls);
      if (layoutControls == null) {
        break missingId;
      }

      missingId = "layoutInfo";
      LinearLayout layoutInfo = rootView.findViewById(R.id.layout_info);
      if (layoutInfo == null) {
        break missingId;
      }

      missingId = "tvFileInfo";
      AppCompatTextView tvFileInfo = rootView.findViewById(R.id.tv_file_info);
      if (tvFileInfo == null) {
        break missingId;
      }

      missingId = "tvTitle";
      AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only after all ten lookups succeed; the cast requires a LinearLayout root.
      return new ItemFileListBinding((LinearLayout) rootView, btRemove, clItemFile, cpbDownloading,
          itemViewGroup, ivSelectStage, ivThumb, layoutControls, layoutInfo, tvFileInfo, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
