/*
 * Binds the dialog_enter_password layout: a ConstraintLayout root holding two text views, a nested
 * ConstraintLayout, an AppCompatEditText and an AppCompatImageView. inflate creates the tree,
 * optionally attaches it, and hands the root to bind. bind looks up the five children in order and
 * builds the binding only when all are found; otherwise it throws a NullPointerException naming
 * the first missing field.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class DialogEnterPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnok;

  @NonNull
  public final ConstraintLayout clDialogPassword;

  @NonNull
  public final AppCompatEditText getpswEdit;

  @NonNull
  public final AppCompatImageView ivPasswordType;

  @NonNull
  public final TextView tvRepairTopTitle;

  /**
   * Private, so the only route to an instance is bind, which guarantees that every argument is
   * non-null.
   */
  private DialogEnterPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnok,
      @NonNull ConstraintLayout clDialogPassword, @NonNull AppCompatEditText getpswEdit,
      @NonNull AppCompatImageView ivPasswordType, @NonNull TextView tvRepairTopTitle) {
    this.rootView = rootView;
    this.btnok = btnok;
    this.clDialogPassword = clDialogPassword;
    this.getpswEdit = getpswEdit;
    this.ivPasswordType = ivPasswordType;
    this.tvRepairTopTitle = tvRepairTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root; an attach request with a null
    // parent fails at addView after inflation.
    View root = inflater.inflate(R.layout.dialog_enter_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // Order of lookups is btnok, clDialogPassword, getpswEdit, ivPasswordType, tvRepairTopTitle,
    // and the first null breaks out. If getpsw_edit is absent, the error names "getpswEdit",
    // whatever follows it.
    missingId: {
      missingId = "btnok";
      TextView btnok = rootView.findViewById(R.id.btnok);
      if (btnok == null) {
        break missingId;
      }

      missingId = "clDialogPassword";
      ConstraintLayout clDialogPassword = rootView.findViewById(R.id.cl_dialog_password);
      if (clDialogPassword == null) {
        break missingId;
      }

      missingId = "getpswEdit";
      AppCompatEditText getpswEdit = rootView.findViewById(R.id.getpsw_edit);
      if (getpswEdit == null) {
        break missingId;
      }

      missingId = "ivPasswordType";
      AppCompatImageView ivPasswordType = rootView.findViewById(R.id.iv_password_type);
      if (ivPasswordType == null) {
        break missingId;
      }

      missingId = "tvRepairTopTitle";
      TextView tvRepairTopTitle = rootView.findViewById(R.id.tv_repair_top_title);
      if (tvRepairTopTitle == null) {
        break missingId;
      }

      // The getpswEdit field refers to the live edit text, so its contents are read from the view
      // at call time and are not held in this object.
      return new DialogEnterPasswordBinding((ConstraintLayout) rootView, btnok, clDialogPassword,
          getpswEdit, ivPasswordType, tvRepairTopTitle);
    }
    // Only reachable through a break, so the message always ends with one of the five field names.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
