/*
 * Binds the activity_splash layout, whose root is a ConstraintLayout, to ten typed fields. inflate
 * builds the tree from the layout and hands its root to bind. bind looks up each child by ID in a
 * fixed order and constructs the binding only when all ten are found; otherwise it throws, naming
 * the first missing field. Two fields are ConstraintLayout Group helpers rather than drawn views,
 * and no field wraps a nested binding.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatButton btStart;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvDesc1;

  @NonNull
  public final AppCompatTextView tvDesc2;

  /**
   * Typed as a plain TextView while the other text fields are AppCompatTextView, so
   * AppCompat-specific methods need a cast when used through this field.
   */
  @NonNull
  public final TextView tvLoading;

  /**
   * A Group draws nothing itself; changing its visibility changes the visibility of the views it
   * references in the layout.
   */
  @NonNull
  public final Group viewAcceptPolicy;

  @NonNull
  public final LinearLayout viewLoading;

  /**
   * Also a Group, so it is a visibility handle for several referenced views rather than a
   * container.
   */
  @NonNull
  public final Group viewPolicyDesc;

  /**
   * Only stores the views; all null checks are done in bind before this is called.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatButton btStart,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatTextView tvAppName,
      @NonNull AppCompatTextView tvDesc1, @NonNull AppCompatTextView tvDesc2,
      @NonNull TextView tvLoading, @NonNull Group viewAcceptPolicy,
      @NonNull LinearLayout viewLoading, @NonNull Group viewPolicyDesc) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.btStart = btStart;
    this.ivLogo = ivLogo;
    this.tvAppName = tvAppName;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvLoading = tvLoading;
    this.viewAcceptPolicy = viewAcceptPolicy;
    this.viewLoading = viewLoading;
    this.viewPolicyDesc = viewPolicyDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own ConstraintLayout root instead of parent, so the cast
    // in bind holds; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups stop at the first null; e.g. if tv_desc_2 is missing, the five earlier lookups
    // succeed, missingId is tvDesc2 at the break, and the four later views are never searched.
    missingId: {
      missingId = "appCompatTextView";
      // This ID is R.id.appCompatTextView, the same text as the field name, unlike the snake_case
      // IDs used for the other views.
      AppCompatTextView appCompatTextView = rootView.findViewById(R.id.appCompatTextView);
      if (appCompatTextView == null) {
        break missingId;
      }

      missingId = "btStart";
      AppCompatButton btStart = rootView.findViewById(R.id.bt_start);
      if (btStart == null) {
        break missingId;
      }

      missingId = "ivLogo";
      AppCompatImageView ivLogo = rootView.findViewById(R.id.iv_logo);
      if (ivLogo == null) {
        break missingId;
      }

      missingId = "tvAppName";
      AppCompatTextView tvAppName = rootView.findViewById(R.id.tv_app_name);
      if (tvAppName == null) {
        break missingId;
      }

      missingId = "tvDesc1";
      AppCompatTextView tvDesc1 = rootView.findViewById(R.id.tv_desc_1);
      if (tvDesc1 == null) {
        break missingId;
      }

      missingId = "tvDesc2";
      AppCompatTextView tvDesc2 = rootView.findViewById(R.id.tv_desc_2);
      if (tvDesc2 == null) {
        break missingId;
      }

      missingId = "tvLoading";
      TextView tvLoading = rootView.findViewById(R.id.tv_loading);
      if (tvLoading == null) {
        break missingId;
      }

      missingId = "viewAcceptPolicy";
      Group viewAcceptPolicy = rootView.findViewById(R.id.view_accept_policy);
      if (viewAcceptPolicy == null) {
        break missingId;
      }

      missingId = "viewLoading";
      LinearLayout viewLoading = rootView.findViewById(R.id.view_loading);
      if (viewLoading == null) {
        break missingId;
      }

      missingId = "viewPolicyDesc";
      Group viewPolicyDesc = rootView.findViewById(R.id.view_policy_desc);
      if (viewPolicyDesc == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new ActivitySplashBinding((ConstraintLayout) rootView, appCompatTextView, btStart,
          ivLogo, tvAppName, tvDesc1, tvDesc2, tvLoading, viewAcceptPolicy, viewLoading,
          viewPolicyDesc);
    }
    // Only reachable through a break, so missingId holds the name of the view whose lookup
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
