/*
 * Exposes the four views of the view_toolbar layout as final fields: an edit text, two image views
 * and a text view, under a ConstraintLayout root. Inflation goes through bind, which looks them up
 * in the order edSearch, ivBack, ivSearch, tvTitle and creates the binding only when all four are
 * found. getRoot then returns the root view that was given to bind.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class ViewToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText edSearch;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Called only from bind, after every argument has been checked against null.
   */
  private ViewToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText edSearch, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivSearch, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested. Passing true would make the
    // inflater return the parent, and bind would then search the wrong view, so addView below
    // attaches the root instead.
    View root = inflater.inflate(R.layout.view_toolbar, parent, false);
    // parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of its field.
    String missingId;
    // Lookups run in the declared order and stop at the first missing view. For example, with
    // iv_search absent, edSearch and ivBack are found, missingId becomes "ivSearch", and tv_title
    // is never looked up.
    missingId: {
      missingId = "edSearch";
      AppCompatEditText edSearch = rootView.findViewById(R.id.ed_search);
      if (edSearch == null) {
        break missingId;
      }

      missingId = "ivBack";
      AppCompatImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivSearch";
      AppCompatImageView ivSearch = rootView.findViewById(R.id.iv_search);
      if (ivSearch == null) {
        break missingId;
      }

      missingId = "tvTitle";
      AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ViewToolbarBinding((ConstraintLayout) rootView, edSearch, ivBack, ivSearch,
          tvTitle);
    }
    // The exception names the field, such as "tvTitle", not the resource id tv_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
