/*
 * Gives typed access to the sub-view button layout: a ConstraintLayout root and a single
 * AppCompatTextView named btAction. Both inflate overloads create the tree and hand it to bind,
 * which checks that the view exists and then constructs the binding.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class SubViewButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btAction;

  private SubViewButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btAction) {
    this.rootView = rootView;
    this.btAction = btAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubViewButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubViewButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and addView attaches the view afterwards
    // when asked. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.sub_view_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubViewButtonBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before the lookup, so a layout without bt_action ends in the message
    // "Missing required view with ID: btAction". A root that is not a ConstraintLayout fails the
    // cast with ClassCastException.
    missingId: {
      missingId = "btAction";
      AppCompatTextView btAction = rootView.findViewById(R.id.bt_action);
      if (btAction == null) {
        break missingId;
      }

      return new SubViewButtonBinding((ConstraintLayout) rootView, btAction);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
