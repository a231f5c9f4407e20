/*
 * Wraps the dialog_rename layout, exposing its btnok text view, two nested ConstraintLayouts, an
 * info text, an editable AutoCompleteTextView and an edit icon as typed fields. Either inflate
 * overload builds the tree and passes it to bind. bind looks up the six children by id in a fixed
 * order and throws on the first one that is missing. The binding holds final references into that
 * one tree, whose top getRoot returns.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

/**
 * The private constructor is reached only from bind, after every lookup has succeeded, which is
 * why each field can carry NonNull.
 */
public final class DialogRenameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnok;

    /**
     * The root is itself a ConstraintLayout, and two more are found inside it under the ids
     * cl_dialog_new_folder and item_folder; they are held as distinct fields.
     */
    @NonNull
    public final ConstraintLayout clDialogNewFolder;

    @NonNull
    public final TextView getstringInfo;

    /**
     * An AutoCompleteTextView rather than a plain TextView, so it accepts typed text; it is found
     * under the id getstring_string.
     */
    @NonNull
    public final AutoCompleteTextView getstringString;

    @NonNull
    public final ConstraintLayout itemFolder;

    @NonNull
    public final AppCompatImageView ivEdit;

    private DialogRenameBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView btnok,
            @NonNull ConstraintLayout clDialogNewFolder,
            @NonNull TextView getstringInfo,
            @NonNull AutoCompleteTextView getstringString,
            @NonNull ConstraintLayout itemFolder,
            @NonNull AppCompatImageView ivEdit
    ) {
        this.rootView = rootView;
        this.btnok = btnok;
        this.clDialogNewFolder = clDialogNewFolder;
        this.getstringInfo = getstringInfo;
        this.getstringString = getstringString;
        this.itemFolder = itemFolder;
        this.ivEdit = ivEdit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument inflate with a null parent and attachToParent false,
        // so the view comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRenameBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToRoot false keeps the returned view as the layout root even when a
        // parent is given, and the parent then only lends layout params.
        View root = inflater.inflate(R.layout.dialog_rename, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRenameBinding bind(@NonNull View rootView) {
        int id;
        // Field name of the view being looked up, reported when it is missing
        String missingField;
        // The id local is updated at each step together with missingField, so when an exception is
        // thrown both describe the same failed lookup.
        id = R.id.btnok;
        missingField = "btnok";
        AppCompatTextView btnok = rootView.findViewById(id);
        if (btnok != null) {
            id = R.id.cl_dialog_new_folder;
            missingField = "clDialogNewFolder";
            ConstraintLayout clDialogNewFolder = rootView.findViewById(id);
            if (clDialogNewFolder != null) {
                id = R.id.getstring_info;
                missingField = "getstringInfo";
                TextView getstringInfo = rootView.findViewById(id);
                if (getstringInfo != null) {
                    id = R.id.getstring_string;
                    missingField = "getstringString";
                    AutoCompleteTextView getstringString = rootView.findViewById(id);
                    if (getstringString != null) {
                        id = R.id.item_folder;
                        missingField = "itemFolder";
                        ConstraintLayout itemFolder = rootView.findViewById(id);
                        if (itemFolder != null) {
                            id = R.id.iv_edit;
                            missingField = "ivEdit";
                            AppCompatImageView ivEdit = rootView.findViewById(id);
                            if (ivEdit != null) {
                                return new DialogRenameBinding(
                                        (ConstraintLayout) rootView,
                                        btnok,
                                        clDialogNewFolder,
                                        getstringInfo,
                                        getstringString,
                                        itemFolder,
                                        ivEdit
                                );
                            }
                        }
                    }
                }
            }
        }
        // With btnok and cl_dialog_new_folder present but getstring_info absent, the third check
        // fails and the message ends in "getstringInfo".
        throw new NullPointerException("Missing required view with ID: ".concat(missingField));
    }
}
