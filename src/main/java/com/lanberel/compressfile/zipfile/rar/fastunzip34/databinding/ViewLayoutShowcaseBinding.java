/*
 * Gives typed access to the two text views in view_layout_showcase, under a ConstraintLayout root.
 * The inflate overloads inflate that layout and hand its root to bind, which looks up tv_next and
 * then tv_tool_details and builds the binding only when both are present.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class ViewLayoutShowcaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvToolDetails;

  private ViewLayoutShowcaseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvNext,
      @NonNull TextView tvToolDetails) {
    this.rootView = rootView;
    this.tvNext = tvNext;
    this.tvToolDetails = tvToolDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayoutShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the parent only shapes the root's layout params.
    // addView below attaches the root when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.view_layout_showcase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayoutShowcaseBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of its field.
    String missingId;
    // If tv_next is missing, the lookup for tv_tool_details is skipped and the exception names
    // "tvNext".
    missingId: {
      missingId = "tvNext";
      TextView tvNext = rootView.findViewById(R.id.tv_next);
      if (tvNext == null) {
        break missingId;
      }

      missingId = "tvToolDetails";
      TextView tvToolDetails = rootView.findViewById(R.id.tv_tool_details);
      if (tvToolDetails == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException for a root of any other type.
      return new ViewLayoutShowcaseBinding((ConstraintLayout) rootView, tvNext, tvToolDetails);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
