/*
 * Wraps the dialog_messagebox_noyes layout, turning its ConstraintLayout root and six children
 * into fields of one binding object. Both inflate methods inflate the layout and delegate to bind.
 * bind looks up btnno, btnyes, clDialogMessage, messageboxInfo, relativeLayout and
 * tvDeleteDialogTitle in that order and constructs the binding only when none is null.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class DialogMessageboxNoyesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnno;

    @NonNull
    public final TextView btnyes;

    @NonNull
    public final ConstraintLayout clDialogMessage;

    @NonNull
    public final TextView messageboxInfo;

    /**
     * Declared and looked up as a LinearLayout under R.id.relativeLayout; the view carrying that
     * id must be a LinearLayout, or bind throws ClassCastException on assignment.
     */
    @NonNull
    public final LinearLayout relativeLayout;

    @NonNull
    public final TextView tvDeleteDialogTitle;

    /**
     * Reachable only through bind, so callers never see a partly filled binding; all fields are
     * final.
     */
    private DialogMessageboxNoyesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnno, @NonNull TextView btnyes, @NonNull ConstraintLayout clDialogMessage, @NonNull TextView messageboxInfo, @NonNull LinearLayout relativeLayout, @NonNull TextView tvDeleteDialogTitle) {
        this.rootView = rootView;
        this.btnno = btnno;
        this.btnyes = btnyes;
        this.clDialogMessage = clDialogMessage;
        this.messageboxInfo = messageboxInfo;
        this.relativeLayout = relativeLayout;
        this.tvDeleteDialogTitle = tvDeleteDialogTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogMessageboxNoyesBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives no parent, so the root gets no LayoutParams from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMessageboxNoyesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so that inflate returns the layout root itself; with true,
        // LayoutInflater would return parent, which bind would then treat as the root.
        View root = inflater.inflate(R.layout.dialog_messagebox_noyes, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMessageboxNoyesBinding bind(@NonNull View rootView) {
        // Only the first failed lookup is recorded, since the nested ifs stop at it and later
        // views are never searched.
        String missingId;
        TextView btnno = rootView.findViewById(R.id.btnno);
        if (btnno != null) {
            TextView btnyes = rootView.findViewById(R.id.btnyes);
            if (btnyes != null) {
                ConstraintLayout clDialogMessage = rootView.findViewById(R.id.cl_dialog_message);
                if (clDialogMessage != null) {
                    TextView messageboxInfo = rootView.findViewById(R.id.messagebox_info);
                    if (messageboxInfo != null) {
                        LinearLayout relativeLayout = rootView.findViewById(R.id.relativeLayout);
                        if (relativeLayout != null) {
                            TextView tvDeleteDialogTitle = rootView.findViewById(R.id.tv_delete_dialog_title);
                            if (tvDeleteDialogTitle != null) {
                                return new DialogMessageboxNoyesBinding((ConstraintLayout) rootView, btnno, btnyes, clDialogMessage, messageboxInfo, relativeLayout, tvDeleteDialogTitle);
                            }
                            missingId = "tvDeleteDialogTitle";
                        } else {
                            missingId = "relativeLayout";
                        }
                    } else {
                        missingId = "messageboxInfo";
                    }
                } else {
                    missingId = "clDialogMessage";
                }
            } else {
                missingId = "btnyes";
            }
        } else {
            missingId = "btnno";
        }
        // Example: with btnno present and btnyes missing, the exception reads "Missing required
        // view with ID: btnyes".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
