/*
 * Gives typed, final references to the views of the activity_ask_replace layout. The two inflate
 * methods build the view tree from R.layout.activity_ask_replace and then call bind; a caller that
 * already has a tree can call bind directly. bind looks up each required view by resource ID in a
 * fixed order and hands them all to the private constructor. The toolbar entry is a nested
 * LayoutToolbarBinding built from the view found under R.id.toolbar.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so a
 * binding keeps pointing at the tree it was built from.
 */
public final class ActivityAskReplaceBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot as the ViewBinding interface requires. Its type is
   * LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final TextView askreplaceFileexist;

  @NonNull
  public final TextView askreplaceFilename1;

  /**
   * The only EditText here; the other text fields are plain TextViews or Buttons, so this is the
   * one view whose text the user can edit.
   */
  @NonNull
  public final EditText askreplaceFilename2;

  @NonNull
  public final TextView askreplaceInfo1;

  @NonNull
  public final Button askreplaceRename;

  @NonNull
  public final Button askreplaceRenameauto;

  @NonNull
  public final Button askreplaceReplace;

  @NonNull
  public final Button askreplaceReplaceall;

  @NonNull
  public final Button askreplaceSkip;

  @NonNull
  public final Button askreplaceSkipall;

  @NonNull
  public final TextView askreplaceWiththis;

  @NonNull
  public final LinearLayout btnpanel;

  @NonNull
  public final ConstraintLayout itemName;

  @NonNull
  public final ConstraintLayout itemNameHint;

  @NonNull
  public final ScrollView scrollId;

  /**
   * Holds a binding, not a raw view. Widgets inside the toolbar are reached through this object's
   * own fields.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final View viewSpaceTop;

  /**
   * Stores its arguments without any checks, so it relies on bind having already rejected null
   * lookups.
   */
  private ActivityAskReplaceBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull TextView askreplaceFileexist,
      @NonNull TextView askreplaceFilename1, @NonNull EditText askreplaceFilename2,
      @NonNull TextView askreplaceInfo1, @NonNull Button askreplaceRename,
      @NonNull Button askreplaceRenameauto, @NonNull Button askreplaceReplace,
      @NonNull Button askreplaceReplaceall, @NonNull Button askreplaceSkip,
      @NonNull Button askreplaceSkipall, @NonNull TextView askreplaceWiththis,
      @NonNull LinearLayout btnpanel, @NonNull ConstraintLayout itemName,
      @NonNull ConstraintLayout itemNameHint, @NonNull ScrollView scrollId,
      @NonNull LayoutToolbarBinding toolbar, @NonNull View viewSpaceTop) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.askreplaceFileexist = askreplaceFileexist;
    this.askreplaceFilename1 = askreplaceFilename1;
    this.askreplaceFilename2 = askreplaceFilename2;
    this.askreplaceInfo1 = askreplaceInfo1;
    this.askreplaceRename = askreplaceRename;
    this.askreplaceRenameauto = askreplaceRenameauto;
    this.askreplaceReplace = askreplaceReplace;
    this.askreplaceReplaceall = askreplaceReplaceall;
    this.askreplaceSkip = askreplaceSkip;
    this.askreplaceSkipall = askreplaceSkipall;
    this.askreplaceWiththis = askreplaceWiththis;
    this.btnpanel = btnpanel;
    this.itemName = itemName;
    this.itemNameHint = itemNameHint;
    this.scrollId = scrollId;
    this.toolbar = toolbar;
    this.viewSpaceTop = viewSpaceTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAskReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container. The caller must
    // place getRoot() in the window or hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater. A non-null parent still supplies layout params for the
    // root, but attaching is left to the branch below.
    View root = inflater.inflate(R.layout.activity_ask_replace, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so the parent must be non-null in that case or
      // this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAskReplaceBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set to a field name just before each lookup. A null result breaks out of this
    // labeled block, so the exception below names the first absent view, and later views are never
    // checked.
    missingId: {
      missingId = "appbarLayout";
      AppBarLayout appbarLayout = rootView.findViewById(R.id.appbar_layout);
      if (appbarLayout == null) {
        break missingId;
      }

      missingId = "askreplaceFileexist";
      TextView askreplaceFileexist = rootView.findViewById(R.id.askreplace_fileexist);
      if (askreplaceFileexist == null) {
        break missingId;
      }

      missingId = "askreplaceFilename1";
      TextView askreplaceFilename1 = rootView.findViewById(R.id.askreplace_filename1);
      if (askreplaceFilename1 == null) {
        break missingId;
      }

      missingId = "askreplaceFilename2";
      EditText askreplaceFilename2 = rootView.findViewById(R.id.askreplace_filename2);
      if (askreplaceFilename2 == null) {
        break missingId;
      }

      missingId = "askreplaceInfo1";
      TextView askreplaceInfo1 = rootView.findViewById(R.id.askreplace_info1);
      if (askreplaceInfo1 == null) {
        break missingId;
      }

      missingId = "askreplaceRename";
      Button askreplaceRename = rootView.findViewById(R.id.askreplace_rename);
      if (askreplaceRename == null) {
        break missingId;
      }

      missingId = "askreplaceRenameauto";
      Button askreplaceRenameauto = rootView.findViewById(R.id.askreplace_renameauto);
      if (askreplaceRenameauto == null) {
        break missingId;
      }

      missingId = "askreplaceReplace";
      Button askreplaceReplace = rootView.findViewById(R.id.askreplace_replace);
      if (askreplaceReplace == null) {
        break missingId;
      }

      missingId = "askreplaceReplaceall";
      Button askreplaceReplaceall = rootView.findViewById(R.id.askreplace_replaceall);
      if (askreplaceReplaceall == null) {
        break missingId;
      }

      missingId = "askreplaceSkip";
      Button askreplaceSkip = rootView.findViewById(R.id.askreplace_skip);
      if (askreplaceSkip == null) {
        break missingId;
      }

      missingId = "askreplaceSkipall";
      Button askreplaceSkipall = rootView.findViewById(R.id.askreplace_skipall);
      if (askreplaceSkipall == null) {
        break missingId;
      }

      missingId = "askreplaceWiththis";
      TextView askreplaceWiththis = rootView.findViewById(R.id.askreplace_withthis);
      if (askreplaceWiththis == null) {
        break missingId;
      }

      missingId = "btnpanel";
      LinearLayout btnpanel = rootView.findViewById(R.id.btnpanel);
      if (btnpanel == null) {
        break missingId;
      }

      missingId = "itemName";
      ConstraintLayout itemName = rootView.findViewById(R.id.item_name);
      if (itemName == null) {
        break missingId;
      }

      missingId = "itemNameHint";
      ConstraintLayout itemNameHint = rootView.findViewById(R.id.item_name_hint);
      if (itemNameHint == null) {
        break missingId;
      }

      missingId = "scrollId";
      ScrollView scrollId = rootView.findViewById(R.id.scroll_id);
      if (scrollId == null) {
        break missingId;
      }

      missingId = "toolbar";
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind surfaces here, before view_space_top is looked up.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      missingId = "viewSpaceTop";
      View viewSpaceTop = rootView.findViewById(R.id.view_space_top);
      if (viewSpaceTop == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type fails with
      // ClassCastException, even when every child lookup succeeded.
      return new ActivityAskReplaceBinding((LinearLayout) rootView, appbarLayout,
          askreplaceFileexist, askreplaceFilename1, askreplaceFilename2, askreplaceInfo1,
          askreplaceRename, askreplaceRenameauto, askreplaceReplace, askreplaceReplaceall,
          askreplaceSkip, askreplaceSkipall, askreplaceWiththis, btnpanel, itemName, itemNameHint,
          scrollId, binding_toolbar, viewSpaceTop);
    }
    // Reached only through a break. For example, if R.id.askreplace_rename is absent, missingId
    // was just set to "askreplaceRename", so the message reads "Missing required view with ID:
    // askreplaceRename".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
