/*
 * Binds the dialog_cancel_compress layout: a ConstraintLayout root with a nested ConstraintLayout
 * and four text views, named for a title, a message and two choices. inflate creates the tree from
 * R.layout.dialog_cancel_compress, attaches it to a parent only when asked, and passes the root to
 * bind. bind resolves each child by id in a fixed order and builds the binding only if none is
 * missing, so the public fields are always non-null on a constructed object.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class DialogCancelCompressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDialogExfileInfo;

  @NonNull
  public final TextView tvContiuneCompress;

  @NonNull
  public final TextView tvDialogCancelCompressMessage;

  @NonNull
  public final TextView tvDialogCancelCompressTitle;

  @NonNull
  public final TextView tvExtiCompress;

  /**
   * Private constructor with no checks of its own; it relies on bind having rejected every null
   * view before calling it.
   */
  private DialogCancelCompressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialogExfileInfo, @NonNull TextView tvContiuneCompress,
      @NonNull TextView tvDialogCancelCompressMessage,
      @NonNull TextView tvDialogCancelCompressTitle, @NonNull TextView tvExtiCompress) {
    this.rootView = rootView;
    this.clDialogExfileInfo = clDialogExfileInfo;
    this.tvContiuneCompress = tvContiuneCompress;
    this.tvDialogCancelCompressMessage = tvDialogCancelCompressMessage;
    this.tvDialogCancelCompressTitle = tvDialogCancelCompressTitle;
    this.tvExtiCompress = tvExtiCompress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelCompressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false so that bind gets the ConstraintLayout root;
    // parent only supplies layout params unless attachToParent asks for addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_cancel_compress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelCompressBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // Each lookup sets missingId before the search, so a break always leaves the name of the view
    // that failed. For example, if tv_dialog_cancel_compress_title is missing, the first three
    // lookups pass and the exception names "tvDialogCancelCompressTitle".
    missingId: {
      missingId = "clDialogExfileInfo";
      ConstraintLayout clDialogExfileInfo = rootView.findViewById(R.id.cl_dialog_exfile_info);
      if (clDialogExfileInfo == null) {
        break missingId;
      }

      missingId = "tvContiuneCompress";
      TextView tvContiuneCompress = rootView.findViewById(R.id.tv_contiune_compress);
      if (tvContiuneCompress == null) {
        break missingId;
      }

      missingId = "tvDialogCancelCompressMessage";
      TextView tvDialogCancelCompressMessage = rootView.findViewById(R.id.tv_dialog_cancel_compress_message);
      if (tvDialogCancelCompressMessage == null) {
        break missingId;
      }

      missingId = "tvDialogCancelCompressTitle";
      TextView tvDialogCancelCompressTitle = rootView.findViewById(R.id.tv_dialog_cancel_compress_title);
      if (tvDialogCancelCompressTitle == null) {
        break missingId;
      }

      missingId = "tvExtiCompress";
      TextView tvExtiCompress = rootView.findViewById(R.id.tv_exti_compress);
      if (tvExtiCompress == null) {
        break missingId;
      }

      // Reached only when all five children exist; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DialogCancelCompressBinding((ConstraintLayout) rootView, clDialogExfileInfo,
          tvContiuneCompress, tvDialogCancelCompressMessage, tvDialogCancelCompressTitle,
          tvExtiCompress);
    }
    // Thrown only through a break, so missingId always holds one of the five field names here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
