/*
 * Binds the activity_open_external_stream layout: inflate creates the tree from that resource, and
 * bind fetches three TextViews by ID and passes them with the RelativeLayout root to the private
 * constructor. The lookups run in field order, and the first one to return null aborts with a
 * NullPointerException naming that field, so a built binding has all three views set.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class ActivityOpenExternalStreamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btncancel;

  @NonNull
  public final TextView openextSize;

  @NonNull
  public final TextView tvTitle;

  private ActivityOpenExternalStreamBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btncancel, @NonNull TextView openextSize, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btncancel = btncancel;
    this.openextSize = openextSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenExternalStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenExternalStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; this call never attaches. addView below attaches
    // only when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_open_external_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenExternalStreamBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.btncancel;
      TextView btncancel = rootView.findViewById(id);
      if (btncancel == null) {
        missingId = "btncancel";
        break missingId;
      }

      id = R.id.openext_size;
      TextView openextSize = rootView.findViewById(id);
      if (openextSize == null) {
        missingId = "openextSize";
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException even
      // though all three lookups passed.
      return new ActivityOpenExternalStreamBinding((RelativeLayout) rootView, btncancel, openextSize,
          tvTitle);
    }
    // Reached only through break; for example, a layout without openext_size reports "Missing
    // required view with ID: openextSize".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
