/*
 * Binds the item_header_recent_file layout to an object exposing a select-all image, a header
 * title and two plain views under view_line and view_line2. inflate builds the tree and passes the
 * root to bind. bind resolves the four children by ID, throws naming the first missing one, and
 * otherwise builds the instance. getRoot returns the ConstraintLayout root.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class ItemHeaderRecentFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSelectedAll;

  @NonNull
  public final TextView tvTitleHeader;

  /**
   * Held as a plain View, so any view class under view_line is accepted without a type check;
   * viewLine2 is the same.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  private ItemHeaderRecentFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSelectedAll, @NonNull TextView tvTitleHeader,
      @NonNull View viewLine, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.ivSelectedAll = ivSelectedAll;
    this.tvTitleHeader = tvTitleHeader;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderRecentFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderRecentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root, not the parent; a true
    // attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_header_recent_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderRecentFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    missingId: {
      missingId = "ivSelectedAll";
      AppCompatImageView ivSelectedAll = rootView.findViewById(R.id.iv_selected_all);
      if (ivSelectedAll == null) {
        break missingId;
      }

      missingId = "tvTitleHeader";
      TextView tvTitleHeader = rootView.findViewById(R.id.tv_title_header);
      if (tvTitleHeader == null) {
        break missingId;
      }

      missingId = "viewLine";
      View viewLine = rootView.findViewById(R.id.view_line);
      if (viewLine == null) {
        break missingId;
      }

      // Checked last. For example, a layout that has view_line but lacks view_line2 yields a
      // message ending in "viewLine2" after the other three lookups pass.
      missingId = "viewLine2";
      View viewLine2 = rootView.findViewById(R.id.view_line2);
      if (viewLine2 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown after all lookups pass.
      return new ItemHeaderRecentFileBinding((ConstraintLayout) rootView, ivSelectedAll,
          tvTitleHeader, viewLine, viewLine2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
