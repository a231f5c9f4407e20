/*
 * Binds the item_main_header layout to an object exposing a container, icon and premium images, a
 * FrameLayout under layout_icon and a name text view. The inflate overloads build the tree and
 * pass its root to bind. bind finds five children by ID and throws a NullPointerException naming
 * the first one absent, before the private constructor stores them. All fields are final and
 * non-null once bind returns, and getRoot returns the ConstraintLayout root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class ItemMainHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID cl_container; this is a separate view from the root unless the root itself carries
   * that ID, since findViewById also matches its starting view.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivPremium;

  @NonNull
  public final FrameLayout layoutIcon;

  @NonNull
  public final TextView tvName;

  private ItemMainHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivPremium, @NonNull FrameLayout layoutIcon,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivIcon = ivIcon;
    this.ivPremium = ivPremium;
    this.layoutIcon = layoutIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root is returned unattached, and layout attributes on the layout's
   * root get no parent to resolve against.
   */
  @NonNull
  public static ItemMainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the header root itself; attaching is a
    // separate step that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_main_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    // Example: with cl_container and iv_icon present but iv_premium absent, the break leaves
    // missingId as "ivPremium" and the remaining two lookups are skipped.
    missingId: {
      missingId = "clContainer";
      ConstraintLayout clContainer = rootView.findViewById(R.id.cl_container);
      if (clContainer == null) {
        break missingId;
      }

      missingId = "ivIcon";
      AppCompatImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "ivPremium";
      AppCompatImageView ivPremium = rootView.findViewById(R.id.iv_premium);
      if (ivPremium == null) {
        break missingId;
      }

      missingId = "layoutIcon";
      FrameLayout layoutIcon = rootView.findViewById(R.id.layout_icon);
      if (layoutIcon == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast then requires a ConstraintLayout
      // root.
      return new ItemMainHeaderBinding((ConstraintLayout) rootView, clContainer, ivIcon, ivPremium,
          layoutIcon, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
