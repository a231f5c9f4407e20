/*
 * Binds the item_path_setting layout to typed fields for an icon, a text container, a switch and
 * two text views. inflate builds the tree unattached, optionally adds it to a parent, and passes
 * the root to bind, which resolves five required children one after another. A successful bind
 * returns a binding whose getRoot is the FrameLayout root; any missing child aborts with a
 * NullPointerException that names the field.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

// ViewBinding implementation for a FrameLayout root
public final class ItemPathSettingBinding implements ViewBinding {
    // Root view of item_path_setting.xml
    private final FrameLayout rootView;

    // Child views used by the setting item layout
    public final AppCompatImageView ivSettingIcon;         // Main setting icon
    public final LinearLayout llSettingContent;            // Container for text content
    public final SwitchCompat swSettingOpt;                // Setting option toggle (ON/OFF)
    public final AppCompatTextView tvSettingDes;           // Setting description text
    public final AppCompatTextView tvSettingTitle;         // Setting title text

    // Private constructor initializing all views at once
    private ItemPathSettingBinding(
            FrameLayout rootView,
            AppCompatImageView ivSettingIcon,
            LinearLayout llSettingContent,
            SwitchCompat swSettingOpt,
            AppCompatTextView tvSettingDes,
            AppCompatTextView tvSettingTitle) {

        this.rootView = rootView;
        this.ivSettingIcon = ivSettingIcon;
        this.llSettingContent = llSettingContent;
        this.swSettingOpt = swSettingOpt;
        this.tvSettingDes = tvSettingDes;
        this.tvSettingTitle = tvSettingTitle;
    }

    @Override
    public FrameLayout getRoot() {
        // Returns the root FrameLayout of item_path_setting.xml
        return rootView;
    }

    // Convenience method to inflate layout without attaching to a parent
    public static ItemPathSettingBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no container to build LayoutParams from, so the
        // root's layout_ attributes are not applied until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    // Standard inflation method used by ViewBinding
    public static ItemPathSettingBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {

        // Inflate the XML layout
        View root = inflater.inflate(
                R.layout.item_path_setting,
                parent,
                false
        );

        // Attach manually if needed
        if (attachToParent) {
            // attachToParent true requires a non-null parent; the view is added after inflation so
            // this method still returns the layout root and not the parent.
            parent.addView(root);
        }

        // Bind inflated views to this binding object
        return bind(root);
    }

    /**
     * Walks the lookups in the order icon, content, switch, description, title; missingName is set
     * just before each lookup, so when a lookup returns null the labelled break leaves it naming
     * that view.
     */
    public static ItemPathSettingBinding bind(View rootView) {
        int id;
        String missingName;
        // The labelled block lets every failure branch share the single throw below instead of
        // repeating it.
        missingId:
        {

            id = R.id.iv_setting_icon;
            missingName = "ivSettingIcon";
            AppCompatImageView ivSettingIcon =
                    rootView.findViewById(id);

            if (ivSettingIcon != null) {


                id = R.id.ll_setting_content;
                missingName = "llSettingContent";
                LinearLayout llSettingContent =
                        rootView.findViewById(id);

                if (llSettingContent != null) {


                    id = R.id.sw_setting_opt;
                    missingName = "swSettingOpt";
                    SwitchCompat swSettingOpt =
                            rootView.findViewById(id);

                    if (swSettingOpt != null) {


                        id = R.id.tv_setting_des;
                        missingName = "tvSettingDes";
                        AppCompatTextView tvSettingDes =
                                rootView.findViewById(id);

                        if (tvSettingDes != null) {


                            id = R.id.tv_setting_title;
                            missingName = "tvSettingTitle";
                            AppCompatTextView tvSettingTitle =
                                    rootView.findViewById(id);

                            if (tvSettingTitle != null) {

                                // Reached only when all five lookups returned non-null; the root
                                // must be a FrameLayout or the cast throws ClassCastException.
                                return new ItemPathSettingBinding(
                                        (FrameLayout) rootView,
                                        ivSettingIcon,
                                        llSettingContent,
                                        swSettingOpt,
                                        tvSettingDes,
                                        tvSettingTitle
                                );
                            }

                            break missingId;
                        }

                    } else break missingId;

                } else break missingId;

            } else break missingId;
        }

        // Only failure paths get here; for instance if sw_setting_opt is absent the message is
        // "Missing required view with ID: swSettingOpt", and later views such as the title are
        // never looked up.
        throw new NullPointerException(
                "Missing required view with ID: "
                        .concat(missingName)
        );
    }
}
