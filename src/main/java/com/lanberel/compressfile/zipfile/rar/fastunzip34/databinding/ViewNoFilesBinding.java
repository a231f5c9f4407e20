/*
 * Binds the view_no_files layout, a ConstraintLayout root holding an image view and a text view,
 * to final fields. inflate inflates the layout and passes its root to bind. bind finds
 * banner_no_file and then tv_content_no_file and throws if either is missing, so a returned
 * binding always holds both.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class ViewNoFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bannerNoFile;

  @NonNull
  public final TextView tvContentNoFile;

  private ViewNoFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bannerNoFile, @NonNull TextView tvContentNoFile) {
    this.rootView = rootView;
    this.bannerNoFile = bannerNoFile;
    this.tvContentNoFile = tvContentNoFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_no_files, parent, false);
    // Attaching here instead of through the inflater keeps root pointing at the layout's own root;
    // parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoFilesBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of its field.
    String missingId;
    // At the first lookup that returns null, control leaves the block and the throw reports that
    // view's field name.
    missingId: {
      missingId = "bannerNoFile";
      AppCompatImageView bannerNoFile = rootView.findViewById(R.id.banner_no_file);
      if (bannerNoFile == null) {
        break missingId;
      }

      missingId = "tvContentNoFile";
      TextView tvContentNoFile = rootView.findViewById(R.id.tv_content_no_file);
      if (tvContentNoFile == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws.
      return new ViewNoFilesBinding((ConstraintLayout) rootView, bannerNoFile, tvContentNoFile);
    }
    // Reached only after a break, when missingId holds either "bannerNoFile" or "tvContentNoFile".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
