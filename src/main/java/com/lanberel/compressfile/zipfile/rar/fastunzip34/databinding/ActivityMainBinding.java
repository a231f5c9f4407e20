/*
 * Binds the activity_main layout to typed fields: inflate builds the view tree from
 * R.layout.activity_main, and bind looks up eighteen child views by resource ID and passes them,
 * with the root, to the private constructor. The lookups run in a fixed order. The first lookup
 * that returns null ends the search with a NullPointerException naming that field, so a binding
 * that is returned holds every view. The root itself must be a DrawerLayout.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.elnodex.nativead.NativeAdView;

import rar.supper.view.filepicker.FilePickerView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to DrawerLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppCompatImageView btConsumePurchase;

  @NonNull
  public final AppCompatImageView btShowDrawer;

  @NonNull
  public final AppCompatImageView btShowHistory;

  /**
   * Found by ID like the other views. findViewById also tests the view it is called on, so if the
   * root itself carries drawer_layout, this field and rootView are the same object.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final LinearLayout layoutCompress;

  @NonNull
  public final LinearLayout layoutExtract;

  @NonNull
  public final LinearLayout layoutPath;

  @NonNull
  public final LinearLayout layoutPol;

  @NonNull
  public final LinearLayout layoutRate;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final LinearLayout layoutUpgradePremium;

  @NonNull
  public final LinearLayout layoutVersion;

  @NonNull
  public final LinearLayout leftDrawer;

  @NonNull
  public final NativeAdView nativeAdMediaView;

  @NonNull
  public final FilePickerView pickerManage;

  @NonNull
  public final FrameLayout recentData;

  @NonNull
  public final TextView tvAppVersion;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each argument
   * is non-null and the final fields never change afterward.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull AppCompatImageView btConsumePurchase, @NonNull AppCompatImageView btShowDrawer,
      @NonNull AppCompatImageView btShowHistory, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout layoutAd, @NonNull LinearLayout layoutCompress,
      @NonNull LinearLayout layoutExtract, @NonNull LinearLayout layoutPath,
      @NonNull LinearLayout layoutPol, @NonNull LinearLayout layoutRate,
      @NonNull ConstraintLayout layoutToolbar, @NonNull LinearLayout layoutUpgradePremium,
      @NonNull LinearLayout layoutVersion, @NonNull LinearLayout leftDrawer,
      @NonNull NativeAdView nativeAdMediaView, @NonNull FilePickerView pickerManage,
      @NonNull FrameLayout recentData, @NonNull TextView tvAppVersion) {
    this.rootView = rootView;
    this.btConsumePurchase = btConsumePurchase;
    this.btShowDrawer = btShowDrawer;
    this.btShowHistory = btShowHistory;
    this.drawerLayout = drawerLayout;
    this.layoutAd = layoutAd;
    this.layoutCompress = layoutCompress;
    this.layoutExtract = layoutExtract;
    this.layoutPath = layoutPath;
    this.layoutPol = layoutPol;
    this.layoutRate = layoutRate;
    this.layoutToolbar = layoutToolbar;
    this.layoutUpgradePremium = layoutUpgradePremium;
    this.layoutVersion = layoutVersion;
    this.leftDrawer = leftDrawer;
    this.nativeAdMediaView = nativeAdMediaView;
    this.pickerManage = pickerManage;
    this.recentData = recentData;
    this.tvAppVersion = tvAppVersion;
  }

  /**
   * Gives the caller the inflated tree to place on screen; the child fields all point into this
   * same tree.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is returned
   * detached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds; when attachToParent is true, parent must be
   * non-null because it receives addView.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root rather than parent.
    // Parent still supplies layout params, and attaching is done on the next line instead.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child under rootView. It also works on a view inflated elsewhere, as
   * long as that view is a DrawerLayout that holds all eighteen IDs.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A failed lookup breaks out of this labeled block with missingId set, skipping the
    // constructor and falling through to the throw. A full pass returns from inside, so the throw
    // is reached only on failure.
    missingId: {
      id = R.id.bt_consume_purchase;
      AppCompatImageView btConsumePurchase = rootView.findViewById(id);
      if (btConsumePurchase == null) {
        missingId = "btConsumePurchase";
        break missingId;
      }

      id = R.id.bt_show_drawer;
      AppCompatImageView btShowDrawer = rootView.findViewById(id);
      if (btShowDrawer == null) {
        missingId = "btShowDrawer";
        break missingId;
      }

      id = R.id.bt_show_history;
      AppCompatImageView btShowHistory = rootView.findViewById(id);
      if (btShowHistory == null) {
        missingId = "btShowHistory";
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        missingId = "drawerLayout";
        break missingId;
      }

      id = R.id.layout_ad;
      FrameLayout layoutAd = rootView.findViewById(id);
      if (layoutAd == null) {
        missingId = "layoutAd";
        break missingId;
      }

      id = R.id.layout_compress;
      LinearLayout layoutCompress = rootView.findViewById(id);
      if (layoutCompress == null) {
        missingId = "layoutCompress";
        break missingId;
      }

      id = R.id.layout_extract;
      LinearLayout layoutExtract = rootView.findViewById(id);
      if (layoutExtract == null) {
        missingId = "layoutExtract";
        break missingId;
      }

      id = R.id.layout_path;
      LinearLayout layoutPath = rootView.findViewById(id);
      if (layoutPath == null) {
        missingId = "layoutPath";
        break missingId;
      }

      id = R.id.layout_pol;
      LinearLayout layoutPol = rootView.findViewById(id);
      if (layoutPol == null) {
        missingId = "layoutPol";
        break missingId;
      }

      id = R.id.layout_rate;
      LinearLayout layoutRate = rootView.findViewById(id);
      if (layoutRate == null) {
        missingId = "layoutRate";
        break missingId;
      }

      id = R.id.layout_toolbar;
      ConstraintLayout layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        missingId = "layoutToolbar";
        break missingId;
      }

      id = R.id.layout_upgrade_premium;
      LinearLayout layoutUpgradePremium = rootView.findViewById(id);
      if (layoutUpgradePremium == null) {
        missingId = "layoutUpgradePremium";
        break missingId;
      }

      id = R.id.layout_version;
      LinearLayout layoutVersion = rootView.findViewById(id);
      if (layoutVersion == null) {
        missingId = "layoutVersion";
        break missingId;
      }

      id = R.id.left_drawer;
      LinearLayout leftDrawer = rootView.findViewById(id);
      if (leftDrawer == null) {
        missingId = "leftDrawer";
        break missingId;
      }

      id = R.id.native_ad_media_view;
      NativeAdView nativeAdMediaView = rootView.findViewById(id);
      if (nativeAdMediaView == null) {
        missingId = "nativeAdMediaView";
        break missingId;
      }

      // findViewById's generic result is cast to the declared type at assignment, so a view with
      // this ID but of another class throws ClassCastException rather than being reported through
      // missingId.
      id = R.id.picker_manage;
      FilePickerView pickerManage = rootView.findViewById(id);
      if (pickerManage == null) {
        missingId = "pickerManage";
        break missingId;
      }

      id = R.id.recent_data;
      FrameLayout recentData = rootView.findViewById(id);
      if (recentData == null) {
        missingId = "recentData";
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = rootView.findViewById(id);
      if (tvAppVersion == null) {
        missingId = "tvAppVersion";
        break missingId;
      }

      // The cast needs rootView to be a DrawerLayout; any other root throws ClassCastException
      // here, even when every lookup passed.
      return new ActivityMainBinding((DrawerLayout) rootView, btConsumePurchase, btShowDrawer,
          btShowHistory, drawerLayout, layoutAd, layoutCompress, layoutExtract, layoutPath,
          layoutPol, layoutRate, layoutToolbar, layoutUpgradePremium, layoutVersion, leftDrawer,
          nativeAdMediaView, pickerManage, recentData, tvAppVersion);
    }
    // The message carries the field name, not the XML ID; for example, a layout lacking layout_ad
    // gives "Missing required view with ID: layoutAd".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
