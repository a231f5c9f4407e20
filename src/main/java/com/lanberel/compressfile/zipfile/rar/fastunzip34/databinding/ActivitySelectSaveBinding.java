/*
 * Holds typed references to the views of the activity_select_save layout, so callers need no
 * findViewById calls of their own. The inflate overloads build the view tree from that layout and
 * hand its root to bind. bind looks up eleven child views by ID and wraps the toolbar view in a
 * ViewToolbarBinding, and only then calls the private constructor. bind can also be called
 * directly on a tree inflated elsewhere. Every field is final and set once, so a binding always
 * points at the tree it was made from.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Instances come only from bind, since the constructor is private; getRoot returns the
 * RelativeLayout at the top of the tree.
 */
public final class ActivitySelectSaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final RelativeLayout browseJustforpadding;

  @NonNull
  public final RecyclerView browseList;

  @NonNull
  public final EditText browseSavename;

  @NonNull
  public final TextView browseSavenameTitle;

  /**
   * A nested binding for the included toolbar layout rather than a View; that layout's own views
   * are reached through it.
   */
  @NonNull
  public final ViewToolbarBinding browseToolbar;

  @NonNull
  public final TextView btnok;

  @NonNull
  public final AppCompatImageView ivAccountType;

  @NonNull
  public final ConstraintLayout llReturnTop;

  @NonNull
  public final RecyclerView rvParentPath;

  @NonNull
  public final FrameLayout viewCloudFolder;

  /**
   * Only stores views that bind has already checked; no null check happens here.
   */
  private ActivitySelectSaveBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull RelativeLayout browseJustforpadding,
      @NonNull RecyclerView browseList, @NonNull EditText browseSavename,
      @NonNull TextView browseSavenameTitle, @NonNull ViewToolbarBinding browseToolbar,
      @NonNull TextView btnok, @NonNull AppCompatImageView ivAccountType,
      @NonNull ConstraintLayout llReturnTop, @NonNull RecyclerView rvParentPath,
      @NonNull FrameLayout viewCloudFolder) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.browseJustforpadding = browseJustforpadding;
    this.browseList = browseList;
    this.browseSavename = browseSavename;
    this.browseSavenameTitle = browseSavenameTitle;
    this.browseToolbar = browseToolbar;
    this.btnok = btnok;
    this.ivAccountType = ivAccountType;
    this.llReturnTop = llReturnTop;
    this.rvParentPath = rvParentPath;
    this.viewCloudFolder = viewCloudFolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivitySelectSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout's own root rather than parent, which the
    // cast in bind relies on; parent still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_select_save, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSaveBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup sets missingId first and breaks out of the labelled block on a null result, so
    // only the first missing view in this order is reported; e.g. if browse_list is absent, the
    // block exits there with missingId equal to browseList, and the eight later views are never
    // looked up.
    missingId: {
      missingId = "appbarLayout";
      AppBarLayout appbarLayout = rootView.findViewById(R.id.appbar_layout);
      if (appbarLayout == null) {
        break missingId;
      }

      missingId = "browseJustforpadding";
      RelativeLayout browseJustforpadding = rootView.findViewById(R.id.browse_justforpadding);
      if (browseJustforpadding == null) {
        break missingId;
      }

      missingId = "browseList";
      RecyclerView browseList = rootView.findViewById(R.id.browse_list);
      if (browseList == null) {
        break missingId;
      }

      missingId = "browseSavename";
      EditText browseSavename = rootView.findViewById(R.id.browse_savename);
      if (browseSavename == null) {
        break missingId;
      }

      missingId = "browseSavenameTitle";
      TextView browseSavenameTitle = rootView.findViewById(R.id.browse_savename_title);
      if (browseSavenameTitle == null) {
        break missingId;
      }

      missingId = "browseToolbar";
      View browseToolbar = rootView.findViewById(R.id.browse_toolbar);
      if (browseToolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped in its own binding as soon as its lookup succeeds, before the later
      // views are checked.
      ViewToolbarBinding bindingBrowseToolbar = ViewToolbarBinding.bind(browseToolbar);

      missingId = "btnok";
      TextView btnok = rootView.findViewById(R.id.btnok);
      if (btnok == null) {
        break missingId;
      }

      missingId = "ivAccountType";
      AppCompatImageView ivAccountType = rootView.findViewById(R.id.iv_account_type);
      if (ivAccountType == null) {
        break missingId;
      }

      missingId = "llReturnTop";
      ConstraintLayout llReturnTop = rootView.findViewById(R.id.ll_return_top);
      if (llReturnTop == null) {
        break missingId;
      }

      missingId = "rvParentPath";
      RecyclerView rvParentPath = rootView.findViewById(R.id.rv_parent_path);
      if (rvParentPath == null) {
        break missingId;
      }

      missingId = "viewCloudFolder";
      FrameLayout viewCloudFolder = rootView.findViewById(R.id.view_cloud_folder);
      if (viewCloudFolder == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ActivitySelectSaveBinding((RelativeLayout) rootView, appbarLayout,
          browseJustforpadding, browseList, browseSavename, browseSavenameTitle,
          bindingBrowseToolbar, btnok, ivAccountType, llReturnTop, rvParentPath, viewCloudFolder);
    }
    // Reached only through a break, so missingId always names the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
