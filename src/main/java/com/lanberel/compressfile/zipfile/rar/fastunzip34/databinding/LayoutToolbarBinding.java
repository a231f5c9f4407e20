/*
 * Binds the layout_toolbar layout, whose root is a Toolbar, exposing its single required title
 * TextView; inflate builds the tree and hands the root to bind, which throws NullPointerException
 * if tv_title cannot be found.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class LayoutToolbarBinding implements ViewBinding {
    private final Toolbar rootView;

    public final TextView tvTitle;

    private LayoutToolbarBinding(
            Toolbar rootView,
            TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    public Toolbar getRoot() {
        return rootView;
    }

    public static LayoutToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent; adding after inflation keeps root as the
     * Toolbar itself so bind can cast it.
     */
    public static LayoutToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {

        final View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutToolbarBinding bind(View rootView) {
        final String missingId;

        int id = R.id.tv_title;
        TextView tvTitle = rootView.findViewById(id);
        if (tvTitle != null) {
            // The root view must be a Toolbar or this cast throws ClassCastException.
            return new LayoutToolbarBinding((Toolbar) rootView,
                    tvTitle);
        } else {
            // Set only when tv_title is absent, giving the message "Missing required view with ID:
            // tvTitle".
            missingId = "tvTitle";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
