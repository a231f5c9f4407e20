/*
 * Binds the listview_checksums layout, a RelativeLayout holding two required TextViews,
 * checksumsName and checksumsValue; inflate creates the tree and passes its root to bind, which
 * returns the binding or throws NullPointerException for the first missing child.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class ListviewChecksumsBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView checksumsName;
    public final TextView checksumsValue;

    private ListviewChecksumsBinding(
            RelativeLayout rootView,
            TextView checksumsName,
            TextView checksumsValue) {

        this.rootView = rootView;
        this.checksumsName = checksumsName;
        this.checksumsValue = checksumsValue;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ListviewChecksumsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent; inflating unattached keeps root as the
     * RelativeLayout that bind casts.
     */
    public static ListviewChecksumsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {

        final View root = inflater.inflate(R.layout.listview_checksums, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListviewChecksumsBinding bind(View rootView) {
        final String missingId;

        // checksums_name is looked up first, so a layout missing both views reports
        // "checksumsName" and never searches for checksums_value.
        int id = R.id.checksums_name;
        TextView checksumsName = rootView.findViewById(id);
        if (checksumsName != null) {
            id = R.id.checksums_value;
            TextView checksumsValue = rootView.findViewById(id);
            if (checksumsValue != null) {
                // The root must be a RelativeLayout, or this cast throws ClassCastException.
                return new ListviewChecksumsBinding((RelativeLayout) rootView,
                        checksumsName, checksumsValue);
            }
            // Reached when only checksums_value is absent.
            missingId = "checksumsValue";
        } else {
            missingId = "checksumsName";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
