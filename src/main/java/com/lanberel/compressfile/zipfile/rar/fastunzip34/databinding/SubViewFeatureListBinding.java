/*
 * Provides typed handles into the feature-list layout: a LinearLayout root with five feature
 * TextViews and a plain View named viewExtraPadding. inflate creates the tree, then bind looks up
 * all six children and builds the binding. A missing child aborts with a NullPointerException
 * naming the field. The fields are final, so a binding keeps referring to the views it found when
 * it was bound.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class SubViewFeatureListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFeature1;

  @NonNull
  public final TextView tvFeature2;

  @NonNull
  public final TextView tvFeature3;

  @NonNull
  public final TextView tvFeature4;

  @NonNull
  public final TextView tvFeature5;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available on it without
   * a cast.
   */
  @NonNull
  public final View viewExtraPadding;

  private SubViewFeatureListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFeature1,
      @NonNull TextView tvFeature2, @NonNull TextView tvFeature3, @NonNull TextView tvFeature4,
      @NonNull TextView tvFeature5, @NonNull View viewExtraPadding) {
    this.rootView = rootView;
    this.tvFeature1 = tvFeature1;
    this.tvFeature2 = tvFeature2;
    this.tvFeature3 = tvFeature3;
    this.tvFeature4 = tvFeature4;
    this.tvFeature5 = tvFeature5;
    this.viewExtraPadding = viewExtraPadding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubViewFeatureListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubViewFeatureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout
    // parameters, and addView attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sub_view_feature_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubViewFeatureListBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step records the field name before its lookup, and breaking out of the labeled block
    // skips construction and reaches the throw. Example: if tv_feature_3 is absent, the checks for
    // tvFeature1 and tvFeature2 pass, missingId is tvFeature3, and the message reads "Missing
    // required view with ID: tvFeature3".
    missingId: {
      missingId = "tvFeature1";
      TextView tvFeature1 = rootView.findViewById(R.id.tv_feature_1);
      if (tvFeature1 == null) {
        break missingId;
      }

      missingId = "tvFeature2";
      TextView tvFeature2 = rootView.findViewById(R.id.tv_feature_2);
      if (tvFeature2 == null) {
        break missingId;
      }

      missingId = "tvFeature3";
      TextView tvFeature3 = rootView.findViewById(R.id.tv_feature_3);
      if (tvFeature3 == null) {
        break missingId;
      }

      missingId = "tvFeature4";
      TextView tvFeature4 = rootView.findViewById(R.id.tv_feature_4);
      if (tvFeature4 == null) {
        break missingId;
      }

      missingId = "tvFeature5";
      TextView tvFeature5 = rootView.findViewById(R.id.tv_feature_5);
      if (tvFeature5 == null) {
        break missingId;
      }

      missingId = "viewExtraPadding";
      View viewExtraPadding = rootView.findViewById(R.id.view_extra_padding);
      if (viewExtraPadding == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and any other root type fails this cast with
      // ClassCastException.
      return new SubViewFeatureListBinding((LinearLayout) rootView, tvFeature1, tvFeature2,
          tvFeature3, tvFeature4, tvFeature5, viewExtraPadding);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
