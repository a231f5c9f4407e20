/*
 * Binds the activity_filter_file layout, exposing ten child views and a nested toolbar binding as
 * typed final fields. inflate builds the view tree and hands it to bind. bind resolves eleven IDs
 * in declaration order and builds the holder only when all are found. The view with ID
 * view_toolbar is wrapped by ViewToolbarBinding.bind, and the field keeps that binding instead of
 * the view. getRoot returns the root ConstraintLayout that bind received.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.elnodex.nativead.NativeAdView;

import rar.supper.view.filepicker.FilePickerView;

public final class ActivityFilterFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar animLoading;

  @NonNull
  public final FilePickerView cartFile;

  @NonNull
  public final ConstraintLayout clTool;

  @NonNull
  public final LinearLayout layoutRootAd;

  @NonNull
  public final LinearLayout llAppBar;

  @NonNull
  public final LinearLayout llSortType;

  @NonNull
  public final NativeAdView nativeAdMediaView;

  @NonNull
  public final SmartTabLayout smtToolbar;

  @NonNull
  public final AppCompatTextView tvSortType;

  /**
   * Holds the result of ViewToolbarBinding.bind for the view with ID view_toolbar, not the view
   * itself.
   */
  @NonNull
  public final ViewToolbarBinding viewToolbar;

  @NonNull
  public final ViewPager vpBrowserContent;

  private ActivityFilterFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar animLoading, @NonNull FilePickerView cartFile,
      @NonNull ConstraintLayout clTool, @NonNull LinearLayout layoutRootAd,
      @NonNull LinearLayout llAppBar, @NonNull LinearLayout llSortType,
      @NonNull NativeAdView nativeAdMediaView, @NonNull SmartTabLayout smtToolbar,
      @NonNull AppCompatTextView tvSortType, @NonNull ViewToolbarBinding viewToolbar,
      @NonNull ViewPager vpBrowserContent) {
    this.rootView = rootView;
    this.animLoading = animLoading;
    this.cartFile = cartFile;
    this.clTool = clTool;
    this.layoutRootAd = layoutRootAd;
    this.llAppBar = llAppBar;
    this.llSortType = llSortType;
    this.nativeAdMediaView = nativeAdMediaView;
    this.smtToolbar = smtToolbar;
    this.tvSortType = tvSortType;
    this.viewToolbar = viewToolbar;
    this.vpBrowserContent = vpBrowserContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the caller places getRoot() in a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so root is the layout's own root; attaching happens by hand
    // below, which fails at addView if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_filter_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterFileBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first; a missing view breaks out to the error below.
    String missingId;
    missingId: {
      missingId = "animLoading";
      // Example: when anim_loading is absent, missingId is already "animLoading", the block exits
      // at once, and the other ten IDs are never looked up.
      ProgressBar animLoading = rootView.findViewById(R.id.anim_loading);
      if (animLoading == null) {
        break missingId;
      }

      missingId = "cartFile";
      FilePickerView cartFile = rootView.findViewById(R.id.cart_file);
      if (cartFile == null) {
        break missingId;
      }

      missingId = "clTool";
      ConstraintLayout clTool = rootView.findViewById(R.id.cl_tool);
      if (clTool == null) {
        break missingId;
      }

      missingId = "layoutRootAd";
      LinearLayout layoutRootAd = rootView.findViewById(R.id.layout_root_ad);
      if (layoutRootAd == null) {
        break missingId;
      }

      missingId = "llAppBar";
      LinearLayout llAppBar = rootView.findViewById(R.id.ll_app_bar);
      if (llAppBar == null) {
        break missingId;
      }

      missingId = "llSortType";
      LinearLayout llSortType = rootView.findViewById(R.id.ll_sort_type);
      if (llSortType == null) {
        break missingId;
      }

      missingId = "nativeAdMediaView";
      NativeAdView nativeAdMediaView = rootView.findViewById(R.id.native_ad_media_view);
      if (nativeAdMediaView == null) {
        break missingId;
      }

      missingId = "smtToolbar";
      SmartTabLayout smtToolbar = rootView.findViewById(R.id.smt_toolbar);
      if (smtToolbar == null) {
        break missingId;
      }

      missingId = "tvSortType";
      AppCompatTextView tvSortType = rootView.findViewById(R.id.tv_sort_type);
      if (tvSortType == null) {
        break missingId;
      }

      missingId = "viewToolbar";
      // Fetched as a plain View since only ViewToolbarBinding.bind consumes it.
      View viewToolbar = rootView.findViewById(R.id.view_toolbar);
      if (viewToolbar == null) {
        break missingId;
      }
      // Runs before vpBrowserContent is checked, so it executes even if that final lookup fails
      // and no holder is built.
      ViewToolbarBinding binding_viewToolbar = ViewToolbarBinding.bind(viewToolbar);

      missingId = "vpBrowserContent";
      ViewPager vpBrowserContent = rootView.findViewById(R.id.vp_browser_content);
      if (vpBrowserContent == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, or ClassCastException is thrown;
      // binding_viewToolbar fills the viewToolbar slot.
      return new ActivityFilterFileBinding((ConstraintLayout) rootView, animLoading, cartFile,
          clTool, layoutRootAd, llAppBar, llSortType, nativeAdMediaView, smtToolbar, tvSortType,
          binding_viewToolbar, vpBrowserContent);
    }
    // The message carries the field name, not the resource ID, such as "tvSortType" for a missing
    // R.id.tv_sort_type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
