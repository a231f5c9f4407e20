/*
 * Binds the activity_history layout, exposing a ConstraintLayout and a FrameLayout as typed final
 * fields beside the private root. inflate builds the tree and passes it to bind, which checks both
 * IDs in order and returns a holder only when each is found.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHomeContainer;

  @NonNull
  public final FrameLayout container;

  private ActivityHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHomeContainer, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.clHomeContainer = clHomeContainer;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so root is the layout's own root; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first; a missing view breaks out to the error below.
    String missingId;
    missingId: {
      missingId = "clHomeContainer";
      ConstraintLayout clHomeContainer = rootView.findViewById(R.id.cl_home_container);
      if (clHomeContainer == null) {
        break missingId;
      }

      missingId = "container";
      // Reached only when cl_home_container was found; if container is absent the error names
      // "container".
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, or ClassCastException is thrown.
      return new ActivityHistoryBinding((ConstraintLayout) rootView, clHomeContainer, container);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
