/*
 * Binds the listview_errmsg layout, whose root is a single TextView, exposing it again as text1;
 * bind throws NullPointerException when no view with android.R.id.text1 is found.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class ListviewErrmsgBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView text1;

    private ListviewErrmsgBinding(TextView rootView, TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ListviewErrmsgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent.
     */
    public static ListviewErrmsgBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {

        final View root = inflater.inflate(R.layout.listview_errmsg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListviewErrmsgBinding bind(View rootView) {
        final String missingId;

        // The ID comes from the platform's android.R class, not from the app's own R class.
        int id = android.R.id.text1;
        TextView text1 = rootView.findViewById(id);
        if (text1 != null) {
            // A TextView has no children, so findViewById can only match the root itself; on
            // success text1 and rootView are the same object.
            return new ListviewErrmsgBinding((TextView) rootView, text1);
        } else {
            missingId = "text1";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
