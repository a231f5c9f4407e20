/*
 * Wraps the activity_exit_ad layout so callers reach its four child views through typed final
 * fields. Both inflate overloads end in bind, which looks up each view by ID in a fixed order and
 * builds the holder only when every one is found. The private constructor leaves these static
 * methods as the only way to get an instance. getRoot returns the same root that bind received.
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
import com.elnodex.nativead.NativeAdView;

public final class ActivityExitAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final AppCompatTextView btExit;

  @NonNull
  public final FrameLayout layoutButton;

  @NonNull
  public final NativeAdView nativeAdMediaView;

  private ActivityExitAdBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
      @NonNull AppCompatTextView btExit, @NonNull FrameLayout layoutButton,
      @NonNull NativeAdView nativeAdMediaView) {
    this.rootView = rootView;
    this.border = border;
    this.btExit = btExit;
    this.layoutButton = layoutButton;
    this.nativeAdMediaView = nativeAdMediaView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExitAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is left detached and no parent supplies its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExitAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so root is the layout's own root rather than the parent;
    // the parent only supplies layout params here. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_exit_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExitAdBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first; a missing view breaks out to the error below.
    String missingId;
    missingId: {
      missingId = "border";
      View border = rootView.findViewById(R.id.border);
      if (border == null) {
        break missingId;
      }

      missingId = "btExit";
      AppCompatTextView btExit = rootView.findViewById(R.id.bt_exit);
      if (btExit == null) {
        break missingId;
      }

      missingId = "layoutButton";
      FrameLayout layoutButton = rootView.findViewById(R.id.layout_button);
      if (layoutButton == null) {
        break missingId;
      }

      missingId = "nativeAdMediaView";
      NativeAdView nativeAdMediaView = rootView.findViewById(R.id.native_ad_media_view);
      if (nativeAdMediaView == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other view throws
      // ClassCastException.
      return new ActivityExitAdBinding((ConstraintLayout) rootView, border, btExit, layoutButton,
          nativeAdMediaView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
