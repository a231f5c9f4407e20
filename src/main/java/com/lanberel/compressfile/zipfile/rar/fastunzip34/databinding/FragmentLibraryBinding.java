/*
 * Binds the fragment_library layout, rooted in a ConstraintLayout, to typed references for its
 * tool area, app bar, sort controls, a FilePickerView, a NativeAdView, a SmartTabLayout, a
 * ViewPager and an included toolbar. inflate builds the tree and passes it to bind, which finds
 * each of the nine IDs in order and throws on the first one absent. The constructor therefore only
 * ever receives non-null references. The toolbar is stored as a nested ViewToolbarBinding rather
 * than as a view.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.elnodex.nativead.NativeAdView;

import rar.supper.view.filepicker.FilePickerView;

public final class FragmentLibraryBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ConstraintLayout clTool;

   @NonNull
   public final FilePickerView layoutSmartFilePicker;

   @NonNull
   public final LinearLayout llAppBar;

   @NonNull
   public final LinearLayout llSortType;

   @NonNull
   public final NativeAdView nativeAdMediaView;

   @NonNull
   public final SmartTabLayout smtToolbar;

   /**
    * Typed as ViewToolbarBinding, not as a view: bind passes the view with ID toolbar to
    * ViewToolbarBinding.bind and stores what that returns.
    */
   @NonNull
   public final ViewToolbarBinding toolbar;

   @NonNull
   public final AppCompatTextView tvSortType;

   @NonNull
   public final ViewPager vpBrowserContent;

   private FragmentLibraryBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ConstraintLayout clTool,
            @NonNull final FilePickerView layoutSmartFilePicker,
            @NonNull final LinearLayout llAppBar, @NonNull final LinearLayout llSortType,
            @NonNull final NativeAdView nativeAdMediaView,
            @NonNull final SmartTabLayout smtToolbar, @NonNull final ViewToolbarBinding toolbar,
            @NonNull final AppCompatTextView tvSortType, @NonNull final ViewPager vpBrowserContent) {
      this.rootView = rootView;
      this.clTool = clTool;
      this.layoutSmartFilePicker = layoutSmartFilePicker;
      this.llAppBar = llAppBar;
      this.llSortType = llSortType;
      this.nativeAdMediaView = nativeAdMediaView;
      this.smtToolbar = smtToolbar;
      this.toolbar = toolbar;
      this.tvSortType = tvSortType;
      this.vpBrowserContent = vpBrowserContent;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FragmentLibraryBinding inflate(@NonNull final LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentLibraryBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
      // The inflater gets the parent only for layout params. attachToRoot is false so root is the
      // layout root and not the parent, and the addView below needs a non-null parent when
      // attachToParent is true.
      final View root = inflater.inflate(R.layout.fragment_library, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentLibraryBinding bind(@NonNull final View rootView) {
      // IDs are checked in field order. For example, if smt_toolbar is missing, the
      // NullPointerException names smtToolbar after the first five lookups have succeeded, and
      // toolbar, tv_sort_type and vp_browser_content are never checked. A view with one of these
      // IDs but another class fails with ClassCastException at the assignment.
      final ConstraintLayout clTool = rootView.findViewById(R.id.cl_tool);
      if (clTool == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("clTool"));
      }

      final FilePickerView layoutSmartFilePicker = rootView.findViewById(R.id.layout_smart_file_picker);
      if (layoutSmartFilePicker == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("layoutSmartFilePicker"));
      }

      final LinearLayout llAppBar = rootView.findViewById(R.id.ll_app_bar);
      if (llAppBar == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("llAppBar"));
      }

      final LinearLayout llSortType = rootView.findViewById(R.id.ll_sort_type);
      if (llSortType == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("llSortType"));
      }

      final NativeAdView nativeAdMediaView = rootView.findViewById(R.id.native_ad_media_view);
      if (nativeAdMediaView == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("nativeAdMediaView"));
      }

      final SmartTabLayout smtToolbar = rootView.findViewById(R.id.smt_toolbar);
      if (smtToolbar == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("smtToolbar"));
      }

      // Looked up as a plain View, so the null check does not depend on the class of the included
      // layout's root. The result goes to ViewToolbarBinding.bind, whose exceptions propagate
      // before tv_sort_type is checked.
      final View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("toolbar"));
      }
      final ViewToolbarBinding binding_toolbar = ViewToolbarBinding.bind(toolbar);

      final AppCompatTextView tvSortType = rootView.findViewById(R.id.tv_sort_type);
      if (tvSortType == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("tvSortType"));
      }

      final ViewPager vpBrowserContent = rootView.findViewById(R.id.vp_browser_content);
      if (vpBrowserContent == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("vpBrowserContent"));
      }

      // The final cast needs rootView to be a ConstraintLayout. It runs after every lookup, so a
      // wrong root type shows up as ClassCastException.
      return new FragmentLibraryBinding((ConstraintLayout) rootView, clTool, layoutSmartFilePicker, llAppBar, llSortType, nativeAdMediaView, smtToolbar, binding_toolbar, tvSortType, vpBrowserContent);
   }
}
