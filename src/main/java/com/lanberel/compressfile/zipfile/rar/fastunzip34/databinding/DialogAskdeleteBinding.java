/*
 * Binds the dialog_askdelete layout: a ConstraintLayout root holding two text views named btNo and
 * btYes, a nested ConstraintLayout and an info text view. inflate builds the tree, optionally adds
 * it to a parent and passes the root to bind. bind finds the four children in a fixed order and
 * constructs the binding only when all are present.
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

public final class DialogAskdeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btNo;

  @NonNull
  public final TextView btYes;

  @NonNull
  public final ConstraintLayout clDialogMessage;

  @NonNull
  public final TextView messageboxInfo;

  /**
   * Private, so every instance comes from bind with all four views already checked as non-null.
   */
  private DialogAskdeleteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btNo,
      @NonNull TextView btYes, @NonNull ConstraintLayout clDialogMessage,
      @NonNull TextView messageboxInfo) {
    this.rootView = rootView;
    this.btNo = btNo;
    this.btYes = btYes;
    this.clDialogMessage = clDialogMessage;
    this.messageboxInfo = messageboxInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAskdeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAskdeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root, not the parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_askdelete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAskdeleteBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // Lookups run btNo, btYes, clDialogMessage, messageboxInfo, and the first one missing ends the
    // block. If bt_yes and messagebox_info are both absent, only "btYes" is reported.
    missingId: {
      missingId = "btNo";
      TextView btNo = rootView.findViewById(R.id.bt_no);
      if (btNo == null) {
        break missingId;
      }

      missingId = "btYes";
      TextView btYes = rootView.findViewById(R.id.bt_yes);
      if (btYes == null) {
        break missingId;
      }

      missingId = "clDialogMessage";
      ConstraintLayout clDialogMessage = rootView.findViewById(R.id.cl_dialog_message);
      if (clDialogMessage == null) {
        break missingId;
      }

      missingId = "messageboxInfo";
      TextView messageboxInfo = rootView.findViewById(R.id.messagebox_info);
      if (messageboxInfo == null) {
        break missingId;
      }

      // Reached only after all four views were found; the cast requires the root to be a
      // ConstraintLayout.
      return new DialogAskdeleteBinding((ConstraintLayout) rootView, btNo, btYes, clDialogMessage,
          messageboxInfo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
