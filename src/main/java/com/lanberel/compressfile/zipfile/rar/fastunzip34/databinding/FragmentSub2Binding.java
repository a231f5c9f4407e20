/*
 * Binds the fragment_sub_2 layout to an object whose public fields hold its required child views,
 * so callers need no lookups of their own. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds each child by ID, wraps the feature-list and time containers in nested
 * bindings, and throws if any lookup fails. All fields are final and set once in the private
 * constructor, and getRoot returns the root for display.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class FragmentSub2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding that bind makes from the view with ID layout_feature_list, not the raw view;
   * layoutTime is built the same way from layout_time.
   */
  @NonNull
  public final SubViewFeatureListBinding layoutFeatureList;

  @NonNull
  public final FrameLayout layoutMediaTop;

  @NonNull
  public final SubViewTimeBinding layoutTime;

  @NonNull
  public final AppCompatTextView tvSubDesc;

  private FragmentSub2Binding(@NonNull ConstraintLayout rootView,
      @NonNull SubViewFeatureListBinding layoutFeatureList,
      @NonNull FrameLayout layoutMediaTop, @NonNull SubViewTimeBinding layoutTime,
      @NonNull AppCompatTextView tvSubDesc) {
    this.rootView = rootView;
    this.layoutFeatureList = layoutFeatureList;
    this.layoutMediaTop = layoutMediaTop;
    this.layoutTime = layoutTime;
    this.tvSubDesc = tvSubDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSub2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the call returns the layout's own root rather than the
   * parent, while a non-null parent can still supply layout parameters. Passing attachToParent
   * true needs a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static FragmentSub2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sub_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSub2Binding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    missingId: {
      missingId = "layoutFeatureList";
      View layoutFeatureList = rootView.findViewById(R.id.layout_feature_list);
      if (layoutFeatureList == null) {
        break missingId;
      }
      SubViewFeatureListBinding binding_layoutFeatureList = SubViewFeatureListBinding.bind(layoutFeatureList);

      // Example: with no view of ID layout_media_top, missingId is "layoutMediaTop" at the break,
      // so the message reads "Missing required view with ID: layoutMediaTop".
      missingId = "layoutMediaTop";
      FrameLayout layoutMediaTop = rootView.findViewById(R.id.layout_media_top);
      if (layoutMediaTop == null) {
        break missingId;
      }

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

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSub2Binding((ConstraintLayout) rootView, binding_layoutFeatureList,
          layoutMediaTop, binding_layoutTime, tvSubDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
