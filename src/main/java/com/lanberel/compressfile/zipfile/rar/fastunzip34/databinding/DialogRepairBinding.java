/*
 * Wraps the dialog_repair layout, exposing btncancel and btnok text views, an inner
 * ConstraintLayout and two title text views as typed fields. inflate builds the tree and calls
 * bind, which checks the five children in order and throws an exception naming the first absent
 * one. Callers that already hold an inflated view can call bind on it directly.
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

/**
 * Every field is final and set only in the private constructor, so a binding never changes after
 * it is built.
 */
public final class DialogRepairBinding implements ViewBinding {
    /**
     * Kept private and read through getRoot; it is typed as ConstraintLayout to match the cast in
     * bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btncancel;

    @NonNull
    public final TextView btnok;

    @NonNull
    public final ConstraintLayout clDialogRepair;

    @NonNull
    public final TextView cmdrepairTitle;

    @NonNull
    public final TextView tvRepairTopTitle;

    private DialogRepairBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView btncancel,
            @NonNull TextView btnok,
            @NonNull ConstraintLayout clDialogRepair,
            @NonNull TextView cmdrepairTitle,
            @NonNull TextView tvRepairTopTitle
    ) {
        this.rootView = rootView;
        this.btncancel = btncancel;
        this.btnok = btnok;
        this.clDialogRepair = clDialogRepair;
        this.cmdrepairTitle = cmdrepairTitle;
        this.tvRepairTopTitle = tvRepairTopTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRepairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRepairBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflation itself never attaches the view; if attachToParent is true, the root is added
        // to parent afterwards, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_repair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRepairBinding bind(@NonNull View rootView) {
        int id;
        // Field name of the view being looked up, reported when it is missing
        String missingField;
        // The two button views are checked first, then the container, then the two titles; this
        // order decides which name an error reports when several views are missing.
        id = R.id.btncancel;
        missingField = "btncancel";
        TextView btncancel = rootView.findViewById(id);
        if (btncancel != null) {
            id = R.id.btnok;
            missingField = "btnok";
            TextView btnok = rootView.findViewById(id);
            if (btnok != null) {
                id = R.id.cl_dialog_repair;
                missingField = "clDialogRepair";
                ConstraintLayout clDialogRepair = rootView.findViewById(id);
                if (clDialogRepair != null) {
                    id = R.id.cmdrepair_title;
                    missingField = "cmdrepairTitle";
                    TextView cmdrepairTitle = rootView.findViewById(id);
                    if (cmdrepairTitle != null) {
                        id = R.id.tv_repair_top_title;
                        missingField = "tvRepairTopTitle";
                        TextView tvRepairTopTitle = rootView.findViewById(id);
                        if (tvRepairTopTitle != null) {
                            // The cast happens only after all five lookups succeed, so a root that
                            // is not a ConstraintLayout throws ClassCastException instead of the
                            // missing-view error.
                            return new DialogRepairBinding(
                                    (ConstraintLayout) rootView,
                                    btncancel,
                                    btnok,
                                    clDialogRepair,
                                    cmdrepairTitle,
                                    tvRepairTopTitle
                            );
                        }
                    }
                }
            }
        }
        // If both cmdrepair_title and tv_repair_top_title are missing, only "cmdrepairTitle" is
        // reported, because checking stops at the first failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingField));
    }
}
