/*
 * Holds typed references to the views of the item_name_hint layout: inflate builds the view tree
 * and hands its root to bind, which looks up the two required children and returns a binding, or
 * throws NullPointerException naming the first one it cannot find.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class ItemNameHintBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout llItemClick;
    public final TextView tvName;

    private ItemNameHintBinding(ConstraintLayout rootView, LinearLayout llItemClick, TextView tvName) {
        this.rootView = rootView;
        this.llItemClick = llItemClick;
        this.tvName = tvName;
    }

    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemNameHintBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is inflated unattached so that the returned view is the layout's own root rather
     * than the parent. When z is true it is then added by hand, which needs a non-null viewGroup.
     */
    public static ItemNameHintBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_name_hint, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemNameHintBinding bind(View view) {
        // str holds the name of the view being looked up so the throw can report it; it is
        // switched to "tvName" before the second lookup.
        String str = "llItemClick";
        LinearLayout linearLayout = view.findViewById(R.id.ll_item_click);
        if (linearLayout != null) {
            str = "tvName";
            TextView textView = view.findViewById(R.id.tv_name);
            if (textView != null) {
                return new ItemNameHintBinding((ConstraintLayout) view, linearLayout, textView);
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(str));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
