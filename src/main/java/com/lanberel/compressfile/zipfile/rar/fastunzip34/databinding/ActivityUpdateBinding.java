/*
 * Binds the activity_update layout, a ConstraintLayout root holding one required button, btUpdate.
 * inflate builds the tree and passes its root to bind, which looks up the button and either
 * returns the binding or throws if the button is absent.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class ActivityUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btUpdate;

  private ActivityUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull Button btUpdate) {
    this.rootView = rootView;
    this.btUpdate = btUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; when attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    // With a single view there is no labelled block; a null lookup throws at once with a message
    // ending in btUpdate.
    Button btUpdate = rootView.findViewById(R.id.bt_update);
    if (btUpdate == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("btUpdate"));
    }
    // The cast requires the root to be a ConstraintLayout, or ClassCastException is thrown.
    return new ActivityUpdateBinding((ConstraintLayout) rootView, btUpdate);
  }
}
