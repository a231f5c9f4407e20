/*
 * Gives typed access to the views of the dialog_exfile_info layout, held in final public fields
 * next to its ConstraintLayout root. The two inflate methods inflate that layout and pass the
 * result to bind, and callers that already have an inflated root call bind directly. bind looks up
 * five child views by id and calls the private constructor only once every one is found, so a
 * returned binding never holds a null field. Otherwise it throws a NullPointerException naming the
 * first missing field.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class DialogExfileInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnhomefolder;

    @NonNull
    public final AppCompatTextView btnok;

    @NonNull
    public final ConstraintLayout clDialogExfileInfo;

    @NonNull
    public final TextView exfileInfo;

    @NonNull
    public final RelativeLayout llBody;

    private DialogExfileInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnhomefolder, @NonNull AppCompatTextView btnok, @NonNull ConstraintLayout clDialogExfileInfo, @NonNull TextView exfileInfo, @NonNull RelativeLayout llBody) {
        this.rootView = rootView;
        this.btnhomefolder = btnhomefolder;
        this.btnok = btnok;
        this.clDialogExfileInfo = clDialogExfileInfo;
        this.exfileInfo = exfileInfo;
        this.llBody = llBody;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogExfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExfileInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because with true LayoutInflater would
        // return parent rather than the inflated root that bind has to cast. A non-null parent
        // still lends its LayoutParams to the root.
        View root = inflater.inflate(R.layout.dialog_exfile_info, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; a null one throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExfileInfoBinding bind(@NonNull View rootView) {
        // Lookups run in alphabetical order of field name, and each is tried only if all earlier
        // ones succeeded, so when several views are absent only the first is reported.
        String missingId;
        AppCompatTextView btnhomefolder = rootView.findViewById(R.id.btnhomefolder);
        if (btnhomefolder != null) {
            AppCompatTextView btnok = rootView.findViewById(R.id.btnok);
            if (btnok != null) {
                ConstraintLayout clDialogExfileInfo = rootView.findViewById(R.id.cl_dialog_exfile_info);
                if (clDialogExfileInfo != null) {
                    TextView exfileInfo = rootView.findViewById(R.id.exfile_info);
                    if (exfileInfo != null) {
                        RelativeLayout llBody = rootView.findViewById(R.id.ll_body);
                        if (llBody != null) {
                            // The cast requires the layout root to be a ConstraintLayout; any
                            // other root class throws ClassCastException.
                            return new DialogExfileInfoBinding((ConstraintLayout) rootView, btnhomefolder, btnok, clDialogExfileInfo, exfileInfo, llBody);
                        }
                        missingId = "llBody";
                    } else {
                        missingId = "exfileInfo";
                    }
                } else {
                    missingId = "clDialogExfileInfo";
                }
            } else {
                missingId = "btnok";
            }
        } else {
            missingId = "btnhomefolder";
        }
        // The text names the field, not the resource id: a layout lacking only
        // R.id.cl_dialog_exfile_info gives "Missing required view with ID: clDialogExfileInfo".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
