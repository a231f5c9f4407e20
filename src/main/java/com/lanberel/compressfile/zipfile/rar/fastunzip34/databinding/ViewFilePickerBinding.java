/*
 * Holds typed references to the views of the view_file_picker layout, so callers reach them as
 * fields instead of looking each one up by ID. Both inflate overloads inflate the layout and pass
 * its root to bind. bind finds each of the fourteen child views in a fixed order and checks that
 * it is present, and only then calls the private constructor. The object keeps no state beyond
 * these final references, which are set once and never changed, and getRoot hands back the
 * LinearLayout they were all found under.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import rar.supper.view.ViewFeature;

public final class ViewFilePickerBinding implements ViewBinding {
  /**
   * The root of the layout; bind casts the view it is given to LinearLayout, so the root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and marked non-null; bind throws rather than build a binding
   * with any of them absent.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final TextView btDeselectAll;

  @NonNull
  public final ConstraintLayout btShowSelectedFiles;

  @NonNull
  public final ViewFeature featureCompress;

  @NonNull
  public final ViewFeature featureDelete;

  @NonNull
  public final ViewFeature featureExtract;

  @NonNull
  public final ViewFeature featureRename;

  @NonNull
  public final ViewFeature featureShare;

  @NonNull
  public final LinearLayout foreground;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final LinearLayout llBottomCart;

  @NonNull
  public final RecyclerView rvSelectedFile;

  @NonNull
  public final SlidingUpPanelLayout slidingFileSelected;

  @NonNull
  public final TextView tvNumberItemSelected;

  /**
   * Private, so instances come only from bind once every lookup has succeeded; the constructor
   * just stores its arguments.
   */
  private ViewFilePickerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout background, @NonNull TextView btDeselectAll,
      @NonNull ConstraintLayout btShowSelectedFiles, @NonNull ViewFeature featureCompress,
      @NonNull ViewFeature featureDelete, @NonNull ViewFeature featureExtract,
      @NonNull ViewFeature featureRename, @NonNull ViewFeature featureShare,
      @NonNull LinearLayout foreground, @NonNull AppCompatImageView ivMore,
      @NonNull LinearLayout llBottomCart, @NonNull RecyclerView rvSelectedFile,
      @NonNull SlidingUpPanelLayout slidingFileSelected, @NonNull TextView tvNumberItemSelected) {
    this.rootView = rootView;
    this.background = background;
    this.btDeselectAll = btDeselectAll;
    this.btShowSelectedFiles = btShowSelectedFiles;
    this.featureCompress = featureCompress;
    this.featureDelete = featureDelete;
    this.featureExtract = featureExtract;
    this.featureRename = featureRename;
    this.featureShare = featureShare;
    this.foreground = foreground;
    this.ivMore = ivMore;
    this.llBottomCart = llBottomCart;
    this.rvSelectedFile = rvSelectedFile;
    this.slidingFileSelected = slidingFileSelected;
    this.tvNumberItemSelected = tvNumberItemSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent: the root gets no layout params from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than the
    // parent. The parent is still passed so the inflater can build the root's layout params from
    // it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_file_picker, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root in both cases, so a layout that lacks a required view fails here
    // with the exception from bind.
    return bind(root);
  }

  @NonNull
  public static ViewFilePickerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of its field.
    String missingId;
    // Each failed lookup breaks to the throw below, and reaching the return means all fourteen
    // were found. For example, if no view with R.id.iv_more exists, the nine earlier lookups
    // succeed, missingId becomes "ivMore", and the four later lookups are never tried.
    missingId: {
      // missingId is set before each lookup, so on a break it names the view just tried rather
      // than the last one found.
      missingId = "background";
      ConstraintLayout background = rootView.findViewById(R.id.background);
      if (background == null) {
        break missingId;
      }

      missingId = "btDeselectAll";
      TextView btDeselectAll = rootView.findViewById(R.id.bt_deselect_all);
      if (btDeselectAll == null) {
        break missingId;
      }

      missingId = "btShowSelectedFiles";
      ConstraintLayout btShowSelectedFiles = rootView.findViewById(R.id.bt_show_selected_files);
      if (btShowSelectedFiles == null) {
        break missingId;
      }

      missingId = "featureCompress";
      ViewFeature featureCompress = rootView.findViewById(R.id.feature_compress);
      if (featureCompress == null) {
        break missingId;
      }

      missingId = "featureDelete";
      ViewFeature featureDelete = rootView.findViewById(R.id.feature_delete);
      if (featureDelete == null) {
        break missingId;
      }

      missingId = "featureExtract";
      ViewFeature featureExtract = rootView.findViewById(R.id.feature_extract);
      if (featureExtract == null) {
        break missingId;
      }

      missingId = "featureRename";
      ViewFeature featureRename = rootView.findViewById(R.id.feature_rename);
      if (featureRename == null) {
        break missingId;
      }

      missingId = "featureShare";
      ViewFeature featureShare = rootView.findViewById(R.id.feature_share);
      if (featureShare == null) {
        break missingId;
      }

      missingId = "foreground";
      LinearLayout foreground = rootView.findViewById(R.id.foreground);
      if (foreground == null) {
        break missingId;
      }

      missingId = "ivMore";
      AppCompatImageView ivMore = rootView.findViewById(R.id.iv_more);
      if (ivMore == null) {
        break missingId;
      }

      missingId = "llBottomCart";
      LinearLayout llBottomCart = rootView.findViewById(R.id.ll_bottom_cart);
      if (llBottomCart == null) {
        break missingId;
      }

      missingId = "rvSelectedFile";
      RecyclerView rvSelectedFile = rootView.findViewById(R.id.rv_selected_file);
      if (rvSelectedFile == null) {
        break missingId;
      }

      missingId = "slidingFileSelected";
      SlidingUpPanelLayout slidingFileSelected = rootView.findViewById(R.id.sliding_file_selected);
      if (slidingFileSelected == null) {
        break missingId;
      }

      missingId = "tvNumberItemSelected";
      TextView tvNumberItemSelected = rootView.findViewById(R.id.tv_number_item_selected);
      if (tvNumberItemSelected == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new ViewFilePickerBinding((LinearLayout) rootView, background, btDeselectAll,
          btShowSelectedFiles, featureCompress, featureDelete, featureExtract, featureRename,
          featureShare, foreground, ivMore, llBottomCart, rvSelectedFile, slidingFileSelected,
          tvNumberItemSelected);
    }
    // The message carries the field name in camel case, such as "btDeselectAll", not the resource
    // name bt_deselect_all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
