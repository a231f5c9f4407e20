package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

// ViewBinding implementation for a ConstraintLayout root
public final class ItemPathFileBinding implements ViewBinding {
    // Root view of item_path_file.xml
    private final ConstraintLayout rootView;

    // Child views used by the item layout
    public final ConstraintLayout clBackground;       // Background container for the item
    public final AppCompatImageView ivIconPath;       // Icon image
    public final AppCompatTextView tvPathItem;        // Text showing the path item

    // Private constructor initializing all views at once
    private ItemPathFileBinding(
            ConstraintLayout rootView,
            ConstraintLayout clBackground,
            AppCompatImageView ivIconPath,
            AppCompatTextView tvPathItem) {

        this.rootView = rootView;
        this.clBackground = clBackground;
        this.ivIconPath = ivIconPath;
        this.tvPathItem = tvPathItem;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root ConstraintLayout of item_path_file.xml
        return rootView;
    }

    // Convenience method to inflate layout without attaching to a parent
    public static ItemPathFileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Standard inflation method used by ViewBinding
    public static ItemPathFileBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {

        // Inflate the XML layout
        View root = inflater.inflate(
                R.layout.item_path_file,
                parent,
                false
        );

        // Attach manually if needed
        if (attachToParent) {
            // parent must be non-null here. It was only used for layout params during inflation,
            // so this is the single place the root is attached.
            parent.addView(root);
        }

        // Bind inflated views to this binding object
        return bind(root);
    }

    /**
     * Walks the three children in order. Each lookup sets missingName first, so leaving the
     * labelled block always carries the name of the view just found null.
     */
    public static ItemPathFileBinding bind(View rootView) {
        int id;
        String missingName;
        missingId:
        {

            id = R.id.cl_background;
            missingName = "clBackground";
            ConstraintLayout clBackground =
                    rootView.findViewById(id);

            if (clBackground != null) {


                id = R.id.iv_icon_path;
                missingName = "ivIconPath";
                AppCompatImageView ivIconPath =
                        rootView.findViewById(id);

                if (ivIconPath != null) {


                    id = R.id.tv_path_item;
                    missingName = "tvPathItem";
                    AppCompatTextView tvPathItem =
                            rootView.findViewById(id);

                    if (tvPathItem != null) {

                        // The root itself is cast, so item_path_file must keep a ConstraintLayout
                        // root or this throws ClassCastException.
                        return new ItemPathFileBinding(
                                (ConstraintLayout) rootView,
                                clBackground,
                                ivIconPath,
                                tvPathItem
                        );
                    }

                    // tvPathItem was null, and missingName still holds its name.
                    break missingId;
                }

            } else break missingId;
        }

        // Reached only through a break; when all three lookups succeed, the method returns above.
        throw new NullPointerException(
                "Missing required view with ID: "
                        .concat(missingName)
        );
    }
}
