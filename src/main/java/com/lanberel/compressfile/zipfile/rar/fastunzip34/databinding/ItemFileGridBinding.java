/*
 * Binds the item_file_grid layout, whose root is a LinearLayout, to an object exposing a preview
 * container, preview and selector images, and child-count, duration and media-name text views.
 * inflate creates the tree and passes its root to bind. bind looks up the six children by ID,
 * stops with a NullPointerException naming the first one not found, and otherwise builds the
 * instance. getRoot returns that LinearLayout root.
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

public final class ItemFileGridBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind; getRoot overrides with this narrower return
   * type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout flPreview;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final AppCompatImageView ivSelector;

  @NonNull
  public final AppCompatTextView tvChildCount;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvMediaName;

  private ItemFileGridBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout flPreview, @NonNull AppCompatImageView ivPreview,
      @NonNull AppCompatImageView ivSelector, @NonNull AppCompatTextView tvChildCount,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvMediaName) {
    this.rootView = rootView;
    this.flPreview = flPreview;
    this.ivPreview = ivPreview;
    this.ivSelector = ivSelector;
    this.tvChildCount = tvChildCount;
    this.tvDuration = tvDuration;
    this.tvMediaName = tvMediaName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root even when a parent is given;
    // attaching is done separately and only on request.
    View root = inflater.inflate(R.layout.item_file_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants, and its generic return type is checked
   * on assignment. A view with the right ID but a different class therefore fails with
   * ClassCastException, not with the null check.
   */
  @NonNull
  public static ItemFileGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    missingId: {
      missingId = "flPreview";
      ConstraintLayout flPreview = rootView.findViewById(R.id.fl_preview);
      if (flPreview == null) {
        break missingId;
      }

      // Example: if fl_preview is found but iv_preview is absent, the block is left with missingId
      // "ivPreview", and the selector and text views are never searched.
      missingId = "ivPreview";
      AppCompatImageView ivPreview = rootView.findViewById(R.id.iv_preview);
      if (ivPreview == null) {
        break missingId;
      }

      missingId = "ivSelector";
      AppCompatImageView ivSelector = rootView.findViewById(R.id.iv_selector);
      if (ivSelector == null) {
        break missingId;
      }

      missingId = "tvChildCount";
      AppCompatTextView tvChildCount = rootView.findViewById(R.id.tv_child_count);
      if (tvChildCount == null) {
        break missingId;
      }

      missingId = "tvDuration";
      AppCompatTextView tvDuration = rootView.findViewById(R.id.tv_duration);
      if (tvDuration == null) {
        break missingId;
      }

      missingId = "tvMediaName";
      AppCompatTextView tvMediaName = rootView.findViewById(R.id.tv_media_name);
      if (tvMediaName == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, matching the rootView field.
      return new ItemFileGridBinding((LinearLayout) rootView, flPreview, ivPreview, ivSelector,
          tvChildCount, tvDuration, tvMediaName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
