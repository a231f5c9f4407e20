/*
 * Inflates the filter-file screen and checks, in a fixed order, that its views all exist: the
 * loading indicator, the file picker, the tool area, the ad container and native ad view, the app
 * bar, the sort controls, the tab strip, the included toolbar and the view pager. The constructor
 * runs only after every lookup succeeds, so a binding returned by inflate never holds a null
 * field. A missing view stops the chain and throws a NullPointerException naming the first one
 * that is absent. The layout's top element must be a ConstraintLayout, because inflate casts it to
 * one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ViewToolbarBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.elnodex.nativead.NativeAdView;

import rar.supper.view.filepicker.FilePickerView;

/**
 * View binding for the activity_filter_file layout. Each field holds a view found by ID, and the
 * included toolbar is wrapped in its own ViewToolbarBinding.
 */
public final class FilterFileBinding implements ViewBinding {
    /**
     * The same object getRoot returns, which is the top view of the inflated layout.
     */
    public final ConstraintLayout root;
    public final ProgressBar animLoading;
    public final FilePickerView cartFile;
    public final ConstraintLayout clTool;
    public final LinearLayout layoutRootAd;
    public final LinearLayout llAppBar;
    public final LinearLayout llSortType;
    public final NativeAdView nativeAdMediaView;
    public final SmartTabLayout smtToolbar;
    public final AppCompatTextView tvSortType;
    /**
     * Nested binding for the included toolbar, produced by ViewToolbarBinding.bind from the view
     * with ID view_toolbar rather than stored as a plain view.
     */
    public final ViewToolbarBinding toolbar;
    public final ViewPager vpBrowserContent;

    /**
     * Does no checks itself, so a caller using it directly may pass null views; only inflate
     * verifies that each view was found.
     */
    public FilterFileBinding(ConstraintLayout root,
                             ProgressBar animLoading,
                             FilePickerView cartFile,
                             ConstraintLayout clTool,
                             LinearLayout layoutRootAd,
                             LinearLayout llAppBar,
                             LinearLayout llSortType,
                             NativeAdView nativeAdMediaView,
                             SmartTabLayout smtToolbar,
                             AppCompatTextView tvSortType,
                             ViewToolbarBinding toolbar,
                             ViewPager vpBrowserContent)
    {
        this.root = root;
        this.animLoading = animLoading;
        this.cartFile = cartFile;
        this.clTool = clTool;
        this.layoutRootAd = layoutRootAd;
        this.llAppBar = llAppBar;
        this.llSortType = llSortType;
        this.nativeAdMediaView = nativeAdMediaView;
        this.smtToolbar = smtToolbar;
        this.tvSortType = tvSortType;
        this.toolbar = toolbar;
        this.vpBrowserContent = vpBrowserContent;
    }

    @Override public View getRoot() {
        return root;
    }

    public static FilterFileBinding inflate(LayoutInflater inflater) {
        // Holds the name of the first view not found; it is always assigned before the throw
        // below, because every failing branch sets it.
        String missingId;
        // A null parent with attachToRoot false returns a detached tree, and no parent layout
        // params are applied to the root.
        View view = inflater.inflate(R.layout.activity_filter_file, null, false);
        ProgressBar animLoading = view.findViewById(R.id.anim_loading);
        if (animLoading != null) {
            FilePickerView cartFile = view.findViewById(R.id.cart_file);
            if (cartFile != null) {
                ConstraintLayout clTool = view.findViewById(R.id.cl_tool);
                if (clTool != null) {
                    LinearLayout layoutRootAd = view.findViewById(R.id.layout_root_ad);
                    if (layoutRootAd != null) {
                        LinearLayout llAppBar = view.findViewById(R.id.ll_app_bar);
                        if (llAppBar != null) {
                            LinearLayout llSortType = view.findViewById(R.id.ll_sort_type);
                            if (llSortType != null) {
                                NativeAdView nativeAdMediaView = view.findViewById(R.id.native_ad_media_view);
                                if (nativeAdMediaView != null) {
                                    SmartTabLayout smtToolbar = view.findViewById(R.id.smt_toolbar);
                                    if (smtToolbar != null) {
                                        AppCompatTextView tvSortType = view.findViewById(R.id.tv_sort_type);
                                        if (tvSortType != null) {
                                            // The toolbar is an included layout, so it is found as
                                            // a plain View and then bound through ViewToolbarBinding.
                                            View _viewToolbar = view.findViewById(R.id.view_toolbar);
                                            if (_viewToolbar != null) {
                                                ViewToolbarBinding toolbar = ViewToolbarBinding.bind(_viewToolbar);
                                                // The pager is looked up only after the toolbar
                                                // binding has been built, so a missing toolbar is
                                                // reported even when the pager is also absent.
                                                ViewPager vpBrowserContent = view.findViewById(R.id.vp_browser_content);
                                                if (vpBrowserContent != null) {
                                                    // The cast to ConstraintLayout throws
                                                    // ClassCastException if the layout's top element is
                                                    // of another type.
                                                    return new FilterFileBinding((ConstraintLayout) view, animLoading, cartFile, clTool, layoutRootAd, llAppBar, llSortType, nativeAdMediaView, smtToolbar, tvSortType, toolbar, vpBrowserContent);
                                                } else {
                                                    missingId = "vpBrowserContent";
                                                }
                                            } else {
                                                // Reports "viewToolbar", the name taken from the
                                                // view's ID, not the field name "toolbar".
                                                missingId = "viewToolbar";
                                            }
                                        } else {
                                            missingId = "tvSortType";
                                        }
                                    } else {
                                        missingId = "smtToolbar";
                                    }
                                } else {
                                    missingId = "nativeAdMediaView";
                                }
                            } else {
                                missingId = "llSortType";
                            }
                        } else {
                            missingId = "llAppBar";
                        }
                    } else {
                        missingId = "layoutRootAd";
                    }
                } else {
                    missingId = "clTool";
                }
            } else {
                missingId = "cartFile";
            }
        } else {
            missingId = "animLoading";
        }
        // For example, if cart_file is missing, the lookups after it never run and the message
        // ends with "cartFile", even when later views are absent as well.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
