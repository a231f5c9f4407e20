/*
 * Binds the item_selected_item layout to seven typed fields, including a remove view, a thumbnail
 * and two text views. inflate creates the view tree unattached, optionally adds it to a parent,
 * and hands the root to bind. bind checks the required children in a fixed order, builds the
 * binding only when all seven are present, and otherwise throws a NullPointerException naming the
 * first one it could not find.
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

import rar.supper.view.roundedview.RoundedImageView;

public final class ItemSelectedItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatImageView btRemove;
    public final ConstraintLayout clItemFile;
    public final LinearLayout itemViewGroup;
    public final RoundedImageView ivThumb;
    public final LinearLayout layoutInfo;
    public final AppCompatTextView tvFileInfo;
    public final AppCompatTextView tvTitle;

    private ItemSelectedItemBinding(LinearLayout rootView, AppCompatImageView btRemove, ConstraintLayout clItemFile, LinearLayout itemViewGroup, RoundedImageView ivThumb, LinearLayout layoutInfo, AppCompatTextView tvFileInfo, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btRemove = btRemove;
        this.clItemFile = clItemFile;
        this.itemViewGroup = itemViewGroup;
        this.ivThumb = ivThumb;
        this.layoutInfo = layoutInfo;
        this.tvFileInfo = tvFileInfo;
        this.tvTitle = tvTitle;
    }

    public final LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemSelectedItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * z true requires a non-null viewGroup; passing false to the inflater and adding by hand keeps
     * the returned view as this layout's root, which bind casts to LinearLayout.
     */
    public static ItemSelectedItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_selected_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The names are kept in locals so each failure branch can report its own field; check order is
     * btRemove, clItemFile, itemViewGroup, ivThumb, layoutInfo, tvFileInfo, tvTitle.
     */
    public static ItemSelectedItemBinding bind(View view) {
        String str = "tvTitle";
        String str2 = "layoutInfo";
        String str3 = "ivThumb";
        String str4 = "itemViewGroup";
        String str5 = "clItemFile";
        String str6 = "btRemove";
        String str7 = "Missing required view with ID: ";
        String str8 = "tvFileInfo";
        AppCompatImageView appCompatImageView = view.findViewById(R.id.bt_remove);
        if (appCompatImageView != null) {
            ConstraintLayout constraintLayout = view.findViewById(R.id.cl_item_file);
            if (constraintLayout != null) {
                LinearLayout linearLayout = view.findViewById(R.id.item_view_group);
                if (linearLayout != null) {
                    RoundedImageView roundedImageView = view.findViewById(R.id.iv_thumb);
                    if (roundedImageView != null) {
                        LinearLayout linearLayout2 = view.findViewById(R.id.layout_info);
                        if (linearLayout2 != null) {
                            AppCompatTextView appCompatTextView = view.findViewById(R.id.tv_file_info);
                            if (appCompatTextView != null) {
                                AppCompatTextView appCompatTextView2 = view.findViewById(R.id.tv_title);
                                if (appCompatTextView2 != null) {
                                    // The root must itself be a LinearLayout, else this cast
                                    // throws ClassCastException; the constructor takes the views
                                    // in the same order as the fields.
                                    return new ItemSelectedItemBinding((LinearLayout) view, appCompatImageView, constraintLayout, linearLayout, roundedImageView, linearLayout2, appCompatTextView, appCompatTextView2);
                                }
                                // Only tv_title is missing here, since the six earlier lookups
                                // succeeded.
                                throw new NullPointerException(str7.concat(str));
                            } else {
                                // Reached when tv_file_info is absent; tv_title is then never
                                // looked up, so a layout missing both reports only tvFileInfo.
                                throw new NullPointerException(str7.concat(str8));
                            }
                        } else {
                            throw new NullPointerException(str7.concat(str2));
                        }
                    } else {
                        throw new NullPointerException(str7.concat(str3));
                    }
                } else {
                    throw new NullPointerException(str7.concat(str4));
                }
            } else {
                throw new NullPointerException(str7.concat(str5));
            }
        }
        // Reached when bt_remove is absent, the first check, so no other child is searched.
        throw new NullPointerException(str7.concat(str6));
    }


}
