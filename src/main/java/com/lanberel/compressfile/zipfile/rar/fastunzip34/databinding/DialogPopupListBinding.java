/*
 * Wraps the dialog_popup_list layout so callers reach its header, title, scroll area and inner
 * list container through typed fields instead of repeated lookups. Either inflate overload builds
 * the view tree and hands it to bind, which looks up each required child by id and stops at the
 * first one that is absent. A caller that already holds an inflated tree can call bind on it
 * directly. The resulting object holds final references into that one tree and never changes them.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once an object exists.
 */
public final class DialogPopupListBinding implements ViewBinding {
    /**
     * The top view of the inflated tree, cast to RelativeLayout in bind and returned by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout folderPathInfo;

    @NonNull
    public final LinearLayout popuplistHeader;

    @NonNull
    public final LinearLayout popuplistLinearlayout;

    @NonNull
    public final TextView popuplistTitle;

    @NonNull
    public final ScrollView scrollId;

    private DialogPopupListBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout folderPathInfo,
            @NonNull LinearLayout popuplistHeader,
            @NonNull LinearLayout popuplistLinearlayout,
            @NonNull TextView popuplistTitle,
            @NonNull ScrollView scrollId
    ) {
        this.rootView = rootView;
        this.folderPathInfo = folderPathInfo;
        this.popuplistHeader = popuplistHeader;
        this.popuplistLinearlayout = popuplistLinearlayout;
        this.popuplistTitle = popuplistTitle;
        this.scrollId = scrollId;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPopupListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes have no parent to be applied
        // against, and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPopupListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is passed as false, so the parent only supplies layout params and attaching
        // is done separately below; attachToParent set to true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.dialog_popup_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPopupListBinding bind(@NonNull View rootView) {
        int id;
        // Field name of the view being looked up, reported when it is missing
        String missingField;
        id = R.id.folder_path_info;
        missingField = "folderPathInfo";
        // The lookups nest in a fixed order, so each later view is searched for only after every
        // earlier one was found.
        RelativeLayout folderPathInfo = rootView.findViewById(id);
        if (folderPathInfo != null) {
            id = R.id.popuplist_header;
            missingField = "popuplistHeader";
            LinearLayout popuplistHeader = rootView.findViewById(id);
            if (popuplistHeader != null) {
                id = R.id.popuplist_linearlayout;
                missingField = "popuplistLinearlayout";
                LinearLayout popuplistLinearlayout = rootView.findViewById(id);
                if (popuplistLinearlayout != null) {
                    id = R.id.popuplist_title;
                    missingField = "popuplistTitle";
                    TextView popuplistTitle = rootView.findViewById(id);
                    if (popuplistTitle != null) {
                        id = R.id.scroll_id;
                        missingField = "scrollId";
                        ScrollView scrollId = rootView.findViewById(id);
                        if (scrollId != null) {
                            return new DialogPopupListBinding(
                                    (RelativeLayout) rootView,
                                    folderPathInfo,
                                    popuplistHeader,
                                    popuplistLinearlayout,
                                    popuplistTitle,
                                    scrollId
                            );
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null, and missingField still holds that view's name; if
        // popuplist_header is absent, for example, the message ends in "popuplistHeader".
        throw new NullPointerException("Missing required view with ID: ".concat(missingField));
    }
}
