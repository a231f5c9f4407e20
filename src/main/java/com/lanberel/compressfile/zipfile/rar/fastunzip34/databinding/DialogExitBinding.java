/*
 * Collects the five child views of the dialog_exit layout and its ConstraintLayout root into one
 * immutable object. Either inflate overload inflates that layout and hands it to bind, which can
 * also be used alone on a root inflated elsewhere. bind resolves btNo, btYes, clDialogMessage,
 * ivPasswordWrong and messageboxInfo in turn and builds the instance only when all five exist;
 * otherwise it throws.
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

public final class DialogExitBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btNo;

    @NonNull
    public final TextView btYes;

    @NonNull
    public final ConstraintLayout clDialogMessage;

    @NonNull
    public final AppCompatImageView ivPasswordWrong;

    @NonNull
    public final TextView messageboxInfo;

    /**
     * Private, so instances come only from bind, after each argument has been checked against
     * null.
     */
    private DialogExitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btNo, @NonNull TextView btYes, @NonNull ConstraintLayout clDialogMessage, @NonNull AppCompatImageView ivPasswordWrong, @NonNull TextView messageboxInfo) {
        this.rootView = rootView;
        this.btNo = btNo;
        this.btYes = btYes;
        this.clDialogMessage = clDialogMessage;
        this.ivPasswordWrong = ivPasswordWrong;
        this.messageboxInfo = messageboxInfo;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is inflated detached, gets no LayoutParams from a container,
        // and is left for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExitBinding bind(@NonNull View rootView) {
        String missingId;
        TextView btNo = rootView.findViewById(R.id.bt_no);
        if (btNo != null) {
            TextView btYes = rootView.findViewById(R.id.bt_yes);
            if (btYes != null) {
                ConstraintLayout clDialogMessage = rootView.findViewById(R.id.cl_dialog_message);
                if (clDialogMessage != null) {
                    // findViewById searches rootView and its descendants, and the result is cast
                    // to the field's type on assignment. A view with this id that is not an
                    // AppCompatImageView therefore throws ClassCastException rather than counting
                    // as missing.
                    AppCompatImageView ivPasswordWrong = rootView.findViewById(R.id.iv_password_wrong);
                    if (ivPasswordWrong != null) {
                        TextView messageboxInfo = rootView.findViewById(R.id.messagebox_info);
                        if (messageboxInfo != null) {
                            return new DialogExitBinding((ConstraintLayout) rootView, btNo, btYes, clDialogMessage, ivPasswordWrong, messageboxInfo);
                        }
                        missingId = "messageboxInfo";
                    } else {
                        missingId = "ivPasswordWrong";
                    }
                } else {
                    missingId = "clDialogMessage";
                }
            } else {
                missingId = "btYes";
            }
        } else {
            missingId = "btNo";
        }
        // Example: a root holding bt_no and bt_yes but not cl_dialog_message throws with "Missing
        // required view with ID: clDialogMessage", and the views after it are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
