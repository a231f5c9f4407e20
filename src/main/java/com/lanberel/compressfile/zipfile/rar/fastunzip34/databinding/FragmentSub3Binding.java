/*
 * Binds the fragment_sub_3 layout to an object exposing a background image, the feature-list and
 * time sections as nested bindings, and a description text view. inflate builds the tree and hands
 * its root to bind. bind looks up each child by ID in a fixed order and throws on the first one
 * absent. Otherwise the private constructor stores the references once, and getRoot returns the
 * root.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class FragmentSub3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final SubViewFeatureListBinding layoutFeatureList;

  @NonNull
  public final SubViewTimeBinding layoutTime;

  @NonNull
  public final AppCompatTextView tvSubDesc;

  private FragmentSub3Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBg,
      @NonNull SubViewFeatureListBinding layoutFeatureList, @NonNull SubViewTimeBinding layoutTime,
      @NonNull AppCompatTextView tvSubDesc) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.layoutFeatureList = layoutFeatureList;
    this.layoutTime = layoutTime;
    this.tvSubDesc = tvSubDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSub3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is left unattached and layout attributes on the layout's
    // root have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSub3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the returned view is the layout's
    // own root, which bind needs; any attaching happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_sub_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSub3Binding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    missingId: {
      // Lookups run in this order and stop at the first absent view, so if both iv_bg and
      // tv_sub_desc are missing, only "ivBg" is reported.
      missingId = "ivBg";
      AppCompatImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      missingId = "layoutFeatureList";
      View layoutFeatureList = rootView.findViewById(R.id.layout_feature_list);
      if (layoutFeatureList == null) {
        break missingId;
      }
      SubViewFeatureListBinding binding_layoutFeatureList = SubViewFeatureListBinding.bind(layoutFeatureList);

      missingId = "layoutTime";
      View layoutTime = rootView.findViewById(R.id.layout_time);
      if (layoutTime == null) {
        break missingId;
      }
      SubViewTimeBinding binding_layoutTime = SubViewTimeBinding.bind(layoutTime);

      missingId = "tvSubDesc";
      AppCompatTextView tvSubDesc = rootView.findViewById(R.id.tv_sub_desc);
      if (tvSubDesc == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast then requires a ConstraintLayout
      // root.
      return new FragmentSub3Binding((ConstraintLayout) rootView, ivBg, binding_layoutFeatureList,
          binding_layoutTime, tvSubDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
