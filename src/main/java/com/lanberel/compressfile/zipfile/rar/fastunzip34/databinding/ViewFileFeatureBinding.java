/*
 * Binds a feature tile layout: a LinearLayout root holding two images (ivFeature, ivPremium), a
 * CircularProgressBar and a title text view. inflate creates the tree, and bind resolves the four
 * children in order and builds the binding. If a child cannot be found, bind throws a
 * NullPointerException naming the first missing one.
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
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class ViewFileFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivFeature;

  @NonNull
  public final AppCompatImageView ivPremium;

  /**
   * The layout must declare a CircularProgressBar at pg_loading. A different class there makes the
   * implicit cast in bind throw ClassCastException instead of reaching the null check.
   */
  @NonNull
  public final CircularProgressBar pgLoading;

  @NonNull
  public final AppCompatTextView tvFeatureTitle;

  private ViewFileFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivFeature, @NonNull AppCompatImageView ivPremium,
      @NonNull CircularProgressBar pgLoading, @NonNull AppCompatTextView tvFeatureTitle) {
    this.rootView = rootView;
    this.ivFeature = ivFeature;
    this.ivPremium = ivPremium;
    this.pgLoading = pgLoading;
    this.tvFeatureTitle = tvFeatureTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFileFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFileFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, and addView attaches the root only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_file_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFileFeatureBinding bind(@NonNull View rootView) {
    String missingId;
    // Example: a layout lacking iv_premium passes the ivFeature check and then breaks with
    // missingId set to ivPremium, so pgLoading and tvFeatureTitle are never looked up.
    missingId: {
      missingId = "ivFeature";
      AppCompatImageView ivFeature = rootView.findViewById(R.id.iv_feature);
      if (ivFeature == null) {
        break missingId;
      }

      missingId = "ivPremium";
      AppCompatImageView ivPremium = rootView.findViewById(R.id.iv_premium);
      if (ivPremium == null) {
        break missingId;
      }

      missingId = "pgLoading";
      CircularProgressBar pgLoading = rootView.findViewById(R.id.pg_loading);
      if (pgLoading == null) {
        break missingId;
      }

      missingId = "tvFeatureTitle";
      AppCompatTextView tvFeatureTitle = rootView.findViewById(R.id.tv_feature_title);
      if (tvFeatureTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, and any other root throws ClassCastException
      // here.
      return new ViewFileFeatureBinding((LinearLayout) rootView, ivFeature, ivPremium, pgLoading,
          tvFeatureTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
