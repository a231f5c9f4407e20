/*
 * Binds the item_image_header layout, whose root is a single AppCompatTextView, to an object with
 * one public text view field. inflate creates the view and passes it to bind, which looks up
 * tv_image_header and throws if it is absent.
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

public final class ItemImageHeaderBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvImageHeader;

  private ItemImageHeaderBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvImageHeader) {
    this.rootView = rootView;
    this.tvImageHeader = tvImageHeader;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageHeaderBinding bind(@NonNull View rootView) {
    // findViewById also checks the view it is called on, so when the root itself carries ID
    // tv_image_header, this returns the root and both fields refer to the same view.
    AppCompatTextView tvImageHeader = rootView.findViewById(R.id.tv_image_header);
    if (tvImageHeader == null) {
      // With only one view to find, the missing name is given directly instead of through a
      // labeled block.
      throw new NullPointerException("Missing required view with ID: ".concat("tvImageHeader"));
    }

    // The cast requires the inflated root to be an AppCompatTextView.
    return new ItemImageHeaderBinding((AppCompatTextView) rootView, tvImageHeader);
  }
}
