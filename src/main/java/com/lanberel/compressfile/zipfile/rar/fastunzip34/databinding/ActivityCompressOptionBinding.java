/*
 * Gives typed, final references to the views of the activity_compress_option layout, whose root is
 * a FrameLayout. The inflate overloads create the tree from R.layout.activity_compress_option and
 * pass it to bind. bind checks each ID in order and constructs the binding only when all of them
 * resolve. The two FrameLayout fields are plain containers whose contents the caller fills.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

/**
 * The constructor is private, so instances come only from bind.
 */
public final class ActivityCompressOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout advancedFragment;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final TextView btnok;

  @NonNull
  public final FrameLayout generalFragment;

  @NonNull
  public final NestedScrollView nsvParent;

  /**
   * Unlike the other bindings, toolbar here is a plain ConstraintLayout and not a nested binding.
   * Views inside it are not exposed, except those that bind also looks up by their own ID.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores the views as given, with no validation.
   */
  private ActivityCompressOptionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout advancedFragment, @NonNull AppCompatImageView appCompatImageView,
      @NonNull TextView btnok, @NonNull FrameLayout generalFragment,
      @NonNull NestedScrollView nsvParent, @NonNull ConstraintLayout toolbar,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.advancedFragment = advancedFragment;
    this.appCompatImageView = appCompatImageView;
    this.btnok = btnok;
    this.generalFragment = generalFragment;
    this.nsvParent = nsvParent;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompressOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompressOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root stays the layout's FrameLayout, which matches the
    // cast in bind.
    View root = inflater.inflate(R.layout.activity_compress_option, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompressOptionBinding bind(@NonNull View rootView) {
    String missingId;
    // A failed lookup breaks out of this block with missingId naming that view, so later IDs are
    // not checked.
    missingId: {
      missingId = "advancedFragment";
      FrameLayout advancedFragment = rootView.findViewById(R.id.advanced_fragment);
      if (advancedFragment == null) {
        break missingId;
      }

      missingId = "appCompatImageView";
      AppCompatImageView appCompatImageView = rootView.findViewById(R.id.appCompatImageView);
      if (appCompatImageView == null) {
        break missingId;
      }

      missingId = "btnok";
      TextView btnok = rootView.findViewById(R.id.btnok);
      if (btnok == null) {
        break missingId;
      }

      missingId = "generalFragment";
      FrameLayout generalFragment = rootView.findViewById(R.id.general_fragment);
      if (generalFragment == null) {
        break missingId;
      }

      missingId = "nsvParent";
      NestedScrollView nsvParent = rootView.findViewById(R.id.nsv_parent);
      if (nsvParent == null) {
        break missingId;
      }

      missingId = "toolbar";
      ConstraintLayout toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "tvTitle";
      AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ActivityCompressOptionBinding((FrameLayout) rootView, advancedFragment,
          appCompatImageView, btnok, generalFragment, nsvParent, toolbar, tvTitle);
    }
    // Example: if R.id.nsv_parent is absent, missingId is "nsvParent", and the message reads
    // "Missing required view with ID: nsvParent".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
