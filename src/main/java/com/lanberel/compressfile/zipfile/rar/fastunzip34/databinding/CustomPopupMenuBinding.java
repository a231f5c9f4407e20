/*
 * Binds the custom_popup_menu layout, whose LinearLayout root holds three text views named for
 * sorting by name, size and time. inflate builds the tree and optionally attaches it; then bind
 * looks up the three children in a fixed order and passes them to the private constructor. An
 * instance exists only if all three were found, so its fields are never null.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class CustomPopupMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvSortByName;

  @NonNull
  public final AppCompatTextView tvSortBySize;

  @NonNull
  public final AppCompatTextView tvSortByTime;

  /**
   * Private, so bind is the only way to construct an instance; the fields keep references to the
   * live views, not their text.
   */
  private CustomPopupMenuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvSortByName, @NonNull AppCompatTextView tvSortBySize,
      @NonNull AppCompatTextView tvSortByTime) {
    this.rootView = rootView;
    this.tvSortByName = tvSortByName;
    this.tvSortBySize = tvSortBySize;
    this.tvSortByTime = tvSortByTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the LinearLayout root; parent is still used
    // for its layout params, and an attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPopupMenuBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // A failed lookup breaks out with missingId naming that field; if tv_sort_by_size is absent,
    // the error names "tvSortBySize".
    missingId: {
      missingId = "tvSortByName";
      AppCompatTextView tvSortByName = rootView.findViewById(R.id.tv_sort_by_name);
      if (tvSortByName == null) {
        break missingId;
      }

      missingId = "tvSortBySize";
      AppCompatTextView tvSortBySize = rootView.findViewById(R.id.tv_sort_by_size);
      if (tvSortBySize == null) {
        break missingId;
      }

      missingId = "tvSortByTime";
      AppCompatTextView tvSortByTime = rootView.findViewById(R.id.tv_sort_by_time);
      if (tvSortByTime == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other view class throws
      // ClassCastException here, after the lookups.
      return new CustomPopupMenuBinding((LinearLayout) rootView, tvSortByName, tvSortBySize,
          tvSortByTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
