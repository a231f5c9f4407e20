/*
 * Binds the item_config_compress layout, exposing two ConstraintLayout containers, avatar and
 * delete images, an add-profile row and a name text view. The inflate overloads create the tree
 * from the layout and route its root through bind. bind resolves six children by ID and throws,
 * naming the first one that is missing. The result keeps only final references, so it can be held
 * and reused without further lookups.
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
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class ItemConfigCompressBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached through getRoot; bind fills it by
   * casting the given view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clProfile;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final LinearLayout llAddProfile;

  @NonNull
  public final TextView tvName;

  private ItemConfigCompressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clProfile,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivDelete,
      @NonNull LinearLayout llAddProfile, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clProfile = clProfile;
    this.ivAvatar = ivAvatar;
    this.ivDelete = ivDelete;
    this.llAddProfile = llAddProfile;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root comes back unattached and without parent-derived layout
   * parameters.
   */
  @NonNull
  public static ItemConfigCompressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfigCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout root itself; a true attachToParent then
    // adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_config_compress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfigCompressBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    // Each step sets missingId before its lookup, so a break carries the name of the view just
    // tried. For example, if cl_container is found but cl_profile is absent, the exception message
    // ends in "clProfile".
    missingId: {
      missingId = "clContainer";
      ConstraintLayout clContainer = rootView.findViewById(R.id.cl_container);
      if (clContainer == null) {
        break missingId;
      }

      missingId = "clProfile";
      ConstraintLayout clProfile = rootView.findViewById(R.id.cl_profile);
      if (clProfile == null) {
        break missingId;
      }

      missingId = "ivAvatar";
      AppCompatImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "ivDelete";
      AppCompatImageView ivDelete = rootView.findViewById(R.id.iv_delete);
      if (ivDelete == null) {
        break missingId;
      }

      missingId = "llAddProfile";
      LinearLayout llAddProfile = rootView.findViewById(R.id.ll_add_profile);
      if (llAddProfile == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // Constructed only after all six lookups succeed, so no field of the result is ever null.
      return new ItemConfigCompressBinding((ConstraintLayout) rootView, clContainer, clProfile,
          ivAvatar, ivDelete, llAddProfile, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
