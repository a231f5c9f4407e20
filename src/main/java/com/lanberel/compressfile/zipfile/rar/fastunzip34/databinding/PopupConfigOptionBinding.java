/*
 * Binds the popup_config_option layout, a ConstraintLayout containing one required RecyclerView;
 * inflate builds the tree unattached, optionally adds it to a parent, and passes the root to bind.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class PopupConfigOptionBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView rcvOptionPdfFile;

    private PopupConfigOptionBinding(ConstraintLayout rootView, RecyclerView rcvOptionPdfFile) {
        this.rootView = rootView;
        this.rcvOptionPdfFile = rcvOptionPdfFile;
    }

    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PopupConfigOptionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * z true needs a non-null viewGroup; adding after inflation keeps the returned view as the
     * layout root for the cast in bind.
     */
    public static PopupConfigOptionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.popup_config_option, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * If rcv_option_pdf_file is absent the message is "Missing required view with ID:
     * rcvOptionPdfFile"; a root that is not a ConstraintLayout instead fails with
     * ClassCastException.
     */
    public static PopupConfigOptionBinding bind(View view) {
        String str = "rcvOptionPdfFile";
        RecyclerView recyclerView = view.findViewById(R.id.rcv_option_pdf_file);
        if (recyclerView != null) {
            return new PopupConfigOptionBinding((ConstraintLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
