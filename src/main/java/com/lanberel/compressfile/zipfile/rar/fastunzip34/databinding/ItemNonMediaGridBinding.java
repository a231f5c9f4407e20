/*
 * Binds the item_non_media_grid layout to five typed fields: inflate creates the view tree
 * unattached, optionally adds it to a parent, and passes its root to bind. bind looks up each
 * required child in a fixed order and builds the binding only when every lookup succeeds; the
 * first missing view ends the search with a NullPointerException that names it.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class ItemNonMediaGridBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ConstraintLayout flPreview;
    public final LinearLayout itemViewGroup;
    public final AppCompatImageView ivPreview;
    public final AppCompatImageView ivSelector;
    public final AppCompatTextView tvFileName;

    private ItemNonMediaGridBinding(LinearLayout rootView, ConstraintLayout flPreview, LinearLayout itemViewGroup, AppCompatImageView ivPreview, AppCompatImageView ivSelector, AppCompatTextView tvFileName) {
        this.rootView = rootView;
        this.flPreview = flPreview;
        this.itemViewGroup = itemViewGroup;
        this.ivPreview = ivPreview;
        this.ivSelector = ivSelector;
        this.tvFileName = tvFileName;
    }

    public final LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemNonMediaGridBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating with attachToRoot false keeps inflate's return value as the layout root, which
     * bind needs for its cast, while the parent still supplies layout params; z true requires a
     * non-null viewGroup.
     */
    public static ItemNonMediaGridBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_non_media_grid, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups run in the order flPreview, itemViewGroup, ivPreview, ivSelector, tvFileName, and
     * only the first missing one is reported; for example, if both iv_preview and tv_file_name are
     * absent the message is "Missing required view with ID: ivPreview".
     */
    public static ItemNonMediaGridBinding bind(View view) {
        String str = "tvFileName";
        String str2 = "itemViewGroup";
        String str3 = "ivSelector";
        String str4 = "ivPreview";
        String str5 = "Missing required view with ID: ";
        String str6 = "flPreview";
        ConstraintLayout constraintLayout = view.findViewById(R.id.fl_preview);
        if (constraintLayout != null) {
            LinearLayout linearLayout = view.findViewById(R.id.item_view_group);
            if (linearLayout != null) {
                AppCompatImageView appCompatImageView = view.findViewById(R.id.iv_preview);
                if (appCompatImageView != null) {
                    AppCompatImageView appCompatImageView2 = view.findViewById(R.id.iv_selector);
                    if (appCompatImageView2 != null) {
                        AppCompatTextView appCompatTextView = view.findViewById(R.id.tv_file_name);
                        if (appCompatTextView != null) {
                            // The root must be a LinearLayout, otherwise this cast throws
                            // ClassCastException even though all five lookups have passed.
                            return new ItemNonMediaGridBinding((LinearLayout) view, constraintLayout, linearLayout, appCompatImageView, appCompatImageView2, appCompatTextView);
                        }
                        throw new NullPointerException(str5.concat(str));
                    } else {
                        throw new NullPointerException(str5.concat(str3));
                    }
                } else {
                    throw new NullPointerException(str5.concat(str4));
                }
            } else {
                throw new NullPointerException(str5.concat(str2));
            }
        }
        // Reached only when fl_preview is absent, since every other path returns or throws inside
        // the first branch.
        throw new NullPointerException(str5.concat(str6));
    }
}
