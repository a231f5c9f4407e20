/*
 * Binds the time sub-view, a FrameLayout containing two TextViews exposed as tvClose and tvTime.
 * Callers either inflate the layout or pass an existing tree to bind. bind resolves tvClose first
 * and tvTime second, then builds the binding or throws a NullPointerException naming whichever
 * view is missing first.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class SubViewTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvTime;

  private SubViewTimeBinding(@NonNull FrameLayout rootView, @NonNull TextView tvClose,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubViewTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubViewTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root matching layout parameters, and addView
    // attaches it afterwards only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.sub_view_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubViewTimeBinding bind(@NonNull View rootView) {
    String missingId;
    // If both views are missing, only tvClose is reported, because the search stops at the first
    // failure. A root that is not a FrameLayout fails the cast below.
    missingId: {
      missingId = "tvClose";
      TextView tvClose = rootView.findViewById(R.id.tv_close);
      if (tvClose == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      return new SubViewTimeBinding((FrameLayout) rootView, tvClose, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
