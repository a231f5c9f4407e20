/*
 * Binds the layout_customize_dialog layout: an edit field, a RelativeLayout body and four text
 * views. inflate creates the tree unattached, optionally adds it to a parent, and passes the root
 * to bind. bind resolves the six required children in order and returns a binding only when all
 * are found; otherwise it throws NullPointerException naming the first missing field.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class LayoutCustomizeDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatEditText edtText;
    public final RelativeLayout llBody;

    public final AppCompatTextView tvMessage;

    public final AppCompatTextView tvNegativeButton;

    public final AppCompatTextView tvPositiveButton;

    public final AppCompatTextView tvTitle;

    private LayoutCustomizeDialogBinding(
            LinearLayout rootView,

            AppCompatEditText edtText,
            RelativeLayout llBody,
            AppCompatTextView tvMessage,
            AppCompatTextView tvNegativeButton,
            AppCompatTextView tvPositiveButton,
            AppCompatTextView tvTitle) {

        this.rootView = rootView;
        this.edtText = edtText;
        this.llBody = llBody;
        this.tvMessage = tvMessage;
        this.tvNegativeButton = tvNegativeButton;
        this.tvPositiveButton = tvPositiveButton;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutCustomizeDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent; inflating with false and adding afterwards
     * keeps root as the layout's own view for the cast in bind.
     */
    public static LayoutCustomizeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {

        final View root = inflater.inflate(R.layout.layout_customize_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutCustomizeDialogBinding bind(View rootView) {
        // missingId is final but gets exactly one assignment on every failure path, so the
        // compiler guarantees it is set before the throw below.
        final String missingId;

        // id is advanced before each lookup, so it holds the resource ID currently being searched
        // for.
        int id = R.id.edt_text;
        AppCompatEditText edtText = rootView.findViewById(id);
        if (edtText != null) {
            id = R.id.ll_body;
            RelativeLayout llBody = rootView.findViewById(id);
            if (llBody != null) {
                id = R.id.tv_message;
                AppCompatTextView tvMessage = rootView.findViewById(id);
                if (tvMessage != null) {
                    id = R.id.tv_negative_button;
                    AppCompatTextView tvNegativeButton = rootView.findViewById(id);
                    if (tvNegativeButton != null) {
                        id = R.id.tv_positive_button;
                        AppCompatTextView tvPositiveButton = rootView.findViewById(id);
                        if (tvPositiveButton != null) {
                            id = R.id.tv_title;
                            AppCompatTextView tvTitle = rootView.findViewById(id);
                            if (tvTitle != null) {
                                // The root must be a LinearLayout; a different root type makes
                                // this cast throw ClassCastException.
                                return new LayoutCustomizeDialogBinding((LinearLayout) rootView,
                                        edtText, llBody, tvMessage, tvNegativeButton,
                                        tvPositiveButton, tvTitle);
                            }
                            // For example, a layout with every view but tv_title falls through to
                            // here and ends with "Missing required view with ID: tvTitle".
                            missingId = "tvTitle";
                        } else {
                            missingId = "tvPositiveButton";
                        }
                    } else {
                        missingId = "tvNegativeButton";
                    }
                } else {
                    missingId = "tvMessage";
                }
            } else {
                missingId = "llBody";
            }
        } else {
            missingId = "edtText";
        }
        // Only the first absent view is named, because each failure branch skips all later
        // lookups.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
