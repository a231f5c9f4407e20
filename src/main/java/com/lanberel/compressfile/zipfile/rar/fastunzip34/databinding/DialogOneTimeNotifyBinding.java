/*
 * Exposes the dialog_one_time_notify layout as a binding with its ConstraintLayout root and four
 * child views: btnok as a Button, clDialogNotifi, onetimenotifyInfo and the CheckBox
 * onetimenotifyNotshowagain. Inflation through either inflate overload ends in bind, which
 * resolves the four ids in that order and returns a binding only when all are found.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class DialogOneTimeNotifyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnok;

    @NonNull
    public final ConstraintLayout clDialogNotifi;

    @NonNull
    public final TextView onetimenotifyInfo;

    @NonNull
    public final CheckBox onetimenotifyNotshowagain;

    /**
     * Private; bind is the single path to an instance, so every final field is non-null.
     */
    private DialogOneTimeNotifyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnok, @NonNull ConstraintLayout clDialogNotifi, @NonNull TextView onetimenotifyInfo, @NonNull CheckBox onetimenotifyNotshowagain) {
        this.rootView = rootView;
        this.btnok = btnok;
        this.clDialogNotifi = clDialogNotifi;
        this.onetimenotifyInfo = onetimenotifyInfo;
        this.onetimenotifyNotshowagain = onetimenotifyNotshowagain;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogOneTimeNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving the root without LayoutParams from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOneTimeNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so LayoutInflater returns the inflated root instead of parent; the optional
        // attachment follows as a separate step.
        View root = inflater.inflate(R.layout.dialog_one_time_notify, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOneTimeNotifyBinding bind(@NonNull View rootView) {
        String missingId;
        Button btnok = rootView.findViewById(R.id.btnok);
        if (btnok != null) {
            ConstraintLayout clDialogNotifi = rootView.findViewById(R.id.cl_dialog_notifi);
            if (clDialogNotifi != null) {
                TextView onetimenotifyInfo = rootView.findViewById(R.id.onetimenotify_info);
                if (onetimenotifyInfo != null) {
                    // The assignment casts the found view, so a view with this id that is not a
                    // CheckBox throws ClassCastException instead of being reported missing.
                    CheckBox onetimenotifyNotshowagain = rootView.findViewById(R.id.onetimenotify_notshowagain);
                    if (onetimenotifyNotshowagain != null) {
                        return new DialogOneTimeNotifyBinding((ConstraintLayout) rootView, btnok, clDialogNotifi, onetimenotifyInfo, onetimenotifyNotshowagain);
                    }
                    missingId = "onetimenotifyNotshowagain";
                } else {
                    missingId = "onetimenotifyInfo";
                }
            } else {
                missingId = "clDialogNotifi";
            }
        } else {
            missingId = "btnok";
        }
        // For example, with btnok and cl_dialog_notifi found but onetimenotify_info absent, the
        // message is "Missing required view with ID: onetimenotifyInfo".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
