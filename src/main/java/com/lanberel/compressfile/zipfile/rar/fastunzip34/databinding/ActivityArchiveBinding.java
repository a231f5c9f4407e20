/*
 * Binds the activity_archive layout to an object whose final fields hold its ten required parts:
 * nine views and one nested binding for the included toolbar, each looked up once. Both inflate
 * overloads inflate the layout and hand its root to bind. A root inflated elsewhere can be passed
 * straight to bind. bind finds the children by id in constructor order, then either builds the
 * binding through the private constructor or throws a NullPointerException naming the first field
 * whose view was absent. The root itself must be a ConstraintLayout, because bind casts it to that
 * type.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.elnodex.nativead.NativeAdView;

import rar.supper.view.filepicker.FilePickerView;

public final class ActivityArchiveBinding implements ViewBinding {
    @NonNull
    public final ProgressBar animLoading;
    @NonNull
    public final ConstraintLayout clTool;
    /**
     * A nested binding rather than a view: bind builds it from the view with id cl_toolbar, so the
     * toolbar's own children are reached through this object.
     */
    @NonNull
    public final ViewToolbarBinding clToolbar;
    @NonNull
    public final AppCompatImageView ivSelectAll;
    @NonNull
    public final LinearLayout llEmpty;
    @NonNull
    public final LinearLayout llSortType;
    @NonNull
    public final NativeAdView nativeAdMediaView;
    @NonNull
    public final FilePickerView pickerManage;
    @NonNull
    public final RecyclerView rvDetailBrowser;
    @NonNull
    public final AppCompatTextView tvSortType;
    /**
     * Private and reachable only through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only bind calls this private constructor, and only after every lookup returned non-null, so
     * no field of a built instance is null.
     */
    private ActivityArchiveBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar animLoading, @NonNull ConstraintLayout clTool, @NonNull ViewToolbarBinding clToolbar, @NonNull AppCompatImageView ivSelectAll, @NonNull LinearLayout llEmpty, @NonNull LinearLayout llSortType, @NonNull NativeAdView nativeAdMediaView, @NonNull FilePickerView pickerManage, @NonNull RecyclerView rvDetailBrowser, @NonNull AppCompatTextView tvSortType) {
        this.rootView = rootView;
        this.animLoading = animLoading;
        this.clTool = clTool;
        this.clToolbar = clToolbar;
        this.ivSelectAll = ivSelectAll;
        this.llEmpty = llEmpty;
        this.llSortType = llSortType;
        this.nativeAdMediaView = nativeAdMediaView;
        this.pickerManage = pickerManage;
        this.rvDetailBrowser = rvDetailBrowser;
        this.tvSortType = tvSortType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityArchiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and stays detached
        // until the caller places getRoot somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityArchiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, while a
        // non-null parent still supplies layout params. When attachToParent is true, parent must
        // be non-null because addView is called on it directly.
        View root = inflater.inflate(R.layout.activity_archive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityArchiveBinding bind(@NonNull View rootView) {
        // Each lookup records the field name reported when that view is missing.
        String missingId;
        // Every else runs break missingId, which jumps past the return to the throw while
        // missingId still names the view just looked up. For example, if R.id.ll_empty is absent,
        // the first four lookups succeed, missingId becomes "llEmpty", and the message reads
        // "Missing required view with ID: llEmpty".
        missingId:
        {
            missingId = "animLoading";
            ProgressBar ProgressBar = rootView.findViewById(R.id.anim_loading);
            if (ProgressBar != null) {
                missingId = "clTool";
                ConstraintLayout constraintLayout = rootView.findViewById(R.id.cl_tool);
                if (constraintLayout != null) {
                    missingId = "clToolbar";
                    View cl_toolbar = rootView.findViewById(R.id.cl_toolbar);
                    if (cl_toolbar != null) {
                        // The toolbar view is wrapped in its own binding before the remaining
                        // lookups run, so a later missing view discards that binding.
                        ViewToolbarBinding viewToolbarBinding = ViewToolbarBinding.bind(cl_toolbar);
                        missingId = "ivSelectAll";
                        AppCompatImageView appCompatImageView = rootView.findViewById(R.id.iv_select_all);
                        if (appCompatImageView != null) {
                            missingId = "llEmpty";
                            LinearLayout linearLayout = rootView.findViewById(R.id.ll_empty);
                            if (linearLayout != null) {
                                missingId = "llSortType";
                                LinearLayout linearLayout2 = rootView.findViewById(R.id.ll_sort_type);
                                if (linearLayout2 != null) {
                                    missingId = "nativeAdMediaView";
                                    NativeAdView nativeAdView = rootView.findViewById(R.id.native_ad_media_view);
                                    if (nativeAdView != null) {
                                        missingId = "pickerManage";
                                        FilePickerView filePickerView = rootView.findViewById(R.id.picker_manage);
                                        if (filePickerView != null) {
                                            missingId = "rvDetailBrowser";
                                            RecyclerView recyclerView = rootView.findViewById(R.id.rv_detail_browser);
                                            if (recyclerView != null) {
                                                missingId = "tvSortType";
                                                AppCompatTextView appCompatTextView = rootView.findViewById(R.id.tv_sort_type);
                                                // This last check has no else: a null here leaves
                                                // the labeled block normally and still reaches the
                                                // throw with missingId "tvSortType".
                                                if (appCompatTextView != null) {
                                                    // The cast happens only after all children are
                                                    // found, so a root that is not a ConstraintLayout
                                                    // fails with ClassCastException, not the
                                                    // missing-view error.
                                                    return new ActivityArchiveBinding((ConstraintLayout) rootView, ProgressBar, constraintLayout, viewToolbarBinding, appCompatImageView, linearLayout, linearLayout2, nativeAdView, filePickerView, recyclerView, appCompatTextView);
                                                }
                                            } else {
                                                break missingId;
                                            }
                                        } else {
                                            break missingId;
                                        }
                                    } else {
                                        break missingId;
                                    }
                                } else {
                                    break missingId;
                                }
                            } else {
                                break missingId;
                            }
                        } else {
                            break missingId;
                        }
                    } else {
                        break missingId;
                    }
                } else {
                    break missingId;
                }
            } else {
                break missingId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
