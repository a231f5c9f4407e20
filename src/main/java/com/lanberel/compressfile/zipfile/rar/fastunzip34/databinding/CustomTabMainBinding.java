/*
 * Binds the custom_tab_main layout, whose root is a single AppCompatTextView. inflate builds it
 * and optionally attaches it to a parent, then bind checks for the custom_text_main view and
 * stores both references.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class CustomTabMainBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView customTextMain;

  private CustomTabMainBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView customTextMain) {
    this.rootView = rootView;
    this.customTextMain = customTextMain;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_tab_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabMainBinding bind(@NonNull View rootView) {
    // A TextView has no children, so findViewById here can only match the root itself. The lookup
    // succeeds only when the root carries custom_text_main, and then customTextMain and getRoot
    // refer to the same view.
    AppCompatTextView customTextMain = rootView.findViewById(R.id.custom_text_main);
    if (customTextMain == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("customTextMain"));
    }

    // The cast requires the root to be an AppCompatTextView, or a ClassCastException follows the
    // successful lookup.
    return new CustomTabMainBinding((AppCompatTextView) rootView, customTextMain);
  }
}
