/*
 * Gives typed access to the spinner-item layout, whose root must itself be a TextView and which
 * must contain a view with the platform id text1. Both inflate overloads end in bind, which does
 * the single lookup and builds the binding.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class SimpleSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  /**
   * If the root view itself carries the id text1, findViewById returns the root, so rootView and
   * text1 refer to the same TextView.
   */
  private SimpleSpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout parameters, and addView below does the
    // attaching; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.simple_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSpinnerItemBinding bind(@NonNull View rootView) {
    // This looks up the platform id android.R.id.text1, not an app id, and the root must be a
    // TextView or the cast below throws ClassCastException.
    TextView text1 = rootView.findViewById(android.R.id.text1);
    if (text1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("text1"));
    }

    return new SimpleSpinnerItemBinding((TextView) rootView, text1);
  }
}
