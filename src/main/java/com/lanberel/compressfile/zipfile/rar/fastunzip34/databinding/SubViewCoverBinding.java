/*
 * Binds the cover sub-view layout, whose ConstraintLayout root holds an image, a CircleIndicator,
 * a VideoView and a ViewPager, each exposed as a final field. inflate produces the tree, and bind
 * resolves the four children in a fixed order. The binding is constructed only when all four are
 * found. Beyond those view references the binding holds no state.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import me.relex.circleindicator.CircleIndicator;

public final class SubViewCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSubCover;

  @NonNull
  public final CircleIndicator subIndicator;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ViewPager vpCover;

  private SubViewCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSubCover, @NonNull CircleIndicator subIndicator,
      @NonNull VideoView videoView, @NonNull ViewPager vpCover) {
    this.rootView = rootView;
    this.ivSubCover = ivSubCover;
    this.subIndicator = subIndicator;
    this.videoView = videoView;
    this.vpCover = vpCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubViewCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubViewCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching happens through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.sub_view_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubViewCoverBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in the order ivSubCover, subIndicator, videoView, vpCover, and the first null
    // stops the search. If both video_view and vp_cover were absent, the message would name only
    // videoView.
    missingId: {
      missingId = "ivSubCover";
      AppCompatImageView ivSubCover = rootView.findViewById(R.id.iv_sub_cover);
      if (ivSubCover == null) {
        break missingId;
      }

      missingId = "subIndicator";
      CircleIndicator subIndicator = rootView.findViewById(R.id.sub_indicator);
      if (subIndicator == null) {
        break missingId;
      }

      missingId = "videoView";
      VideoView videoView = rootView.findViewById(R.id.video_view);
      if (videoView == null) {
        break missingId;
      }

      missingId = "vpCover";
      ViewPager vpCover = rootView.findViewById(R.id.vp_cover);
      if (vpCover == null) {
        break missingId;
      }

      // This is reached only after all four lookups return views, and the cast requires the root
      // to be a ConstraintLayout.
      return new SubViewCoverBinding((ConstraintLayout) rootView, ivSubCover, subIndicator,
          videoView, vpCover);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
