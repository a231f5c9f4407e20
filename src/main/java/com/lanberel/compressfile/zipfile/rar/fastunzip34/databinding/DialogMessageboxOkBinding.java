/*
 * Binds the dialog_messagebox_ok layout's ConstraintLayout root and five named children into final
 * fields. A caller either inflates the layout through an inflate method or passes an existing root
 * to bind. Both routes go through bind, which looks up btnok, clDialogMessage, ivPasswordWrong,
 * messageboxInfo and tvDeleteDialogTitle in turn and throws on the first one absent.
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

public final class DialogMessageboxOkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnok;

    @NonNull
    public final ConstraintLayout clDialogMessage;

    @NonNull
    public final AppCompatImageView ivPasswordWrong;

    @NonNull
    public final TextView messageboxInfo;

    @NonNull
    public final TextView tvDeleteDialogTitle;

    /**
     * bind has checked each argument for null before this runs, and nothing else creates an
     * instance.
     */
    private DialogMessageboxOkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnok, @NonNull ConstraintLayout clDialogMessage, @NonNull AppCompatImageView ivPasswordWrong, @NonNull TextView messageboxInfo, @NonNull TextView tvDeleteDialogTitle) {
        this.rootView = rootView;
        this.btnok = btnok;
        this.clDialogMessage = clDialogMessage;
        this.ivPasswordWrong = ivPasswordWrong;
        this.messageboxInfo = messageboxInfo;
        this.tvDeleteDialogTitle = tvDeleteDialogTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogMessageboxOkBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root is neither attached nor given
        // LayoutParams from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMessageboxOkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false on purpose: bind's cast needs the layout root, and true would
        // return parent in its place.
        View root = inflater.inflate(R.layout.dialog_messagebox_ok, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMessageboxOkBinding bind(@NonNull View rootView) {
        String missingId;
        TextView btnok = rootView.findViewById(R.id.btnok);
        if (btnok != null) {
            // findViewById only searches rootView's own subtree, so the same id in another
            // dialog's layout, such as cl_dialog_message in dialog_exit, does not satisfy this
            // lookup.
            ConstraintLayout clDialogMessage = rootView.findViewById(R.id.cl_dialog_message);
            if (clDialogMessage != null) {
                AppCompatImageView ivPasswordWrong = rootView.findViewById(R.id.iv_password_wrong);
                if (ivPasswordWrong != null) {
                    TextView messageboxInfo = rootView.findViewById(R.id.messagebox_info);
                    if (messageboxInfo != null) {
                        TextView tvDeleteDialogTitle = rootView.findViewById(R.id.tv_delete_dialog_title);
                        if (tvDeleteDialogTitle != null) {
                            // The cast needs the layout root to be a ConstraintLayout; any other
                            // root class throws ClassCastException.
                            return new DialogMessageboxOkBinding((ConstraintLayout) rootView, btnok, clDialogMessage, ivPasswordWrong, messageboxInfo, tvDeleteDialogTitle);
                        }
                        missingId = "tvDeleteDialogTitle";
                    } else {
                        missingId = "messageboxInfo";
                    }
                } else {
                    missingId = "ivPasswordWrong";
                }
            } else {
                missingId = "clDialogMessage";
            }
        } else {
            missingId = "btnok";
        }
        // A root lacking both iv_password_wrong and messagebox_info reports only
        // "ivPasswordWrong", the first in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
