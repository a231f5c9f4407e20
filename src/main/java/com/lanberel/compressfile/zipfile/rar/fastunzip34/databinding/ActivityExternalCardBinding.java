/*
 * Binds the activity_external_card layout, exposing its five child views, one ConstraintLayout and
 * four TextViews, as typed final fields beside the private root. inflate creates the view tree and
 * hands it to bind. bind resolves each ID in declaration order and either returns a fully filled
 * holder or throws. getRoot then yields the same ConstraintLayout that bind was given.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class ActivityExternalCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnhomefolder;

  @NonNull
  public final TextView btnok;

  @NonNull
  public final ConstraintLayout clDialogSdCard;

  @NonNull
  public final TextView extcardInfo;

  @NonNull
  public final TextView tvRepairTopTitle;

  private ActivityExternalCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnhomefolder, @NonNull TextView btnok,
      @NonNull ConstraintLayout clDialogSdCard, @NonNull TextView extcardInfo,
      @NonNull TextView tvRepairTopTitle) {
    this.rootView = rootView;
    this.btnhomefolder = btnhomefolder;
    this.btnok = btnok;
    this.clDialogSdCard = clDialogSdCard;
    this.extcardInfo = extcardInfo;
    this.tvRepairTopTitle = tvRepairTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExternalCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent nothing is attached, and the caller places getRoot() in a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExternalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_external_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExternalCardBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first; a missing view breaks out to the error below.
    String missingId;
    missingId: {
      missingId = "btnhomefolder";
      // findViewById searches rootView and all its descendants, so each view may sit at any depth
      // below the root.
      TextView btnhomefolder = rootView.findViewById(R.id.btnhomefolder);
      if (btnhomefolder == null) {
        break missingId;
      }

      missingId = "btnok";
      TextView btnok = rootView.findViewById(R.id.btnok);
      if (btnok == null) {
        break missingId;
      }

      missingId = "clDialogSdCard";
      ConstraintLayout clDialogSdCard = rootView.findViewById(R.id.cl_dialog_sd_card);
      if (clDialogSdCard == null) {
        break missingId;
      }

      missingId = "extcardInfo";
      TextView extcardInfo = rootView.findViewById(R.id.extcard_info);
      if (extcardInfo == null) {
        break missingId;
      }

      missingId = "tvRepairTopTitle";
      TextView tvRepairTopTitle = rootView.findViewById(R.id.tv_repair_top_title);
      if (tvRepairTopTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityExternalCardBinding((ConstraintLayout) rootView, btnhomefolder, btnok,
          clDialogSdCard, extcardInfo, tvRepairTopTitle);
    }
    // Only the first gap is reported: if cl_dialog_sd_card is absent, missingId still holds
    // "clDialogSdCard", the message ends with that field name, and extcard_info is never looked
    // up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
