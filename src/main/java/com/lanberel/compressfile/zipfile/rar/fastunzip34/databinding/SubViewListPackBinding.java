/*
 * Binds a CardView layout built as three parallel packs. Each pack has a ConstraintLayout
 * container, a check-box image, a best-offer image, a title and a price text. The fields share a
 * digit per pack, so pack 2's views are chkBox2, ivPack2BestOffer, layoutPack2, tvPack2Title and
 * tvPack2Price. inflate builds the tree, and bind resolves all fifteen children. If any is absent,
 * it throws a NullPointerException naming the first one it could not find.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class SubViewListPackBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The chkBox fields are image views, not compound buttons, so they hold no checked state of
   * their own.
   */
  @NonNull
  public final AppCompatImageView chkBox1;

  @NonNull
  public final AppCompatImageView chkBox2;

  @NonNull
  public final AppCompatImageView chkBox3;

  @NonNull
  public final AppCompatImageView ivPack1BestOffer;

  @NonNull
  public final AppCompatImageView ivPack2BestOffer;

  @NonNull
  public final AppCompatImageView ivPack3BestOffer;

  /**
   * findViewById searches the whole tree below the card root, so the other pack views are found
   * whether or not they sit inside these containers.
   */
  @NonNull
  public final ConstraintLayout layoutPack1;

  @NonNull
  public final ConstraintLayout layoutPack2;

  @NonNull
  public final ConstraintLayout layoutPack3;

  /**
   * The type of each field must match the view class declared in the layout. Otherwise the
   * implicit cast on the findViewById result throws ClassCastException rather than returning null.
   */
  @NonNull
  public final TextView tvPack1Price;

  @NonNull
  public final TextView tvPack1Title;

  @NonNull
  public final TextView tvPack2Price;

  @NonNull
  public final TextView tvPack2Title;

  @NonNull
  public final TextView tvPack3Price;

  @NonNull
  public final TextView tvPack3Title;

  /**
   * The parameter order must match the argument list in bind. Many arguments share a type, so
   * swapping two of them would still compile but would wire the wrong views.
   */
  private SubViewListPackBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView chkBox1, @NonNull AppCompatImageView chkBox2,
      @NonNull AppCompatImageView chkBox3, @NonNull AppCompatImageView ivPack1BestOffer,
      @NonNull AppCompatImageView ivPack2BestOffer, @NonNull AppCompatImageView ivPack3BestOffer,
      @NonNull ConstraintLayout layoutPack1, @NonNull ConstraintLayout layoutPack2,
      @NonNull ConstraintLayout layoutPack3, @NonNull TextView tvPack1Price,
      @NonNull TextView tvPack1Title, @NonNull TextView tvPack2Price,
      @NonNull TextView tvPack2Title, @NonNull TextView tvPack3Price,
      @NonNull TextView tvPack3Title) {
    this.rootView = rootView;
    this.chkBox1 = chkBox1;
    this.chkBox2 = chkBox2;
    this.chkBox3 = chkBox3;
    this.ivPack1BestOffer = ivPack1BestOffer;
    this.ivPack2BestOffer = ivPack2BestOffer;
    this.ivPack3BestOffer = ivPack3BestOffer;
    this.layoutPack1 = layoutPack1;
    this.layoutPack2 = layoutPack2;
    this.layoutPack3 = layoutPack3;
    this.tvPack1Price = tvPack1Price;
    this.tvPack1Title = tvPack1Title;
    this.tvPack2Price = tvPack2Price;
    this.tvPack2Title = tvPack2Title;
    this.tvPack3Price = tvPack3Price;
    this.tvPack3Title = tvPack3Title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubViewListPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubViewListPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters during inflation. addView attaches the card when
    // attachToParent is true, and a null parent then fails.
    View root = inflater.inflate(R.layout.sub_view_list_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubViewListPackBinding bind(@NonNull View rootView) {
    String missingId;
    // The fifteen lookups run in this order: check boxes, best-offer images, containers, then
    // price before title for each pack. Example: if only tv_pack_2_title is missing, twelve
    // lookups succeed and the thirteenth breaks out, so the message ends in tvPack2Title.
    missingId: {
      missingId = "chkBox1";
      AppCompatImageView chkBox1 = rootView.findViewById(R.id.chk_box_1);
      if (chkBox1 == null) {
        break missingId;
      }

      missingId = "chkBox2";
      AppCompatImageView chkBox2 = rootView.findViewById(R.id.chk_box_2);
      if (chkBox2 == null) {
        break missingId;
      }

      missingId = "chkBox3";
      AppCompatImageView chkBox3 = rootView.findViewById(R.id.chk_box_3);
      if (chkBox3 == null) {
        break missingId;
      }

      missingId = "ivPack1BestOffer";
      AppCompatImageView ivPack1BestOffer = rootView.findViewById(R.id.iv_pack_1_best_offer);
      if (ivPack1BestOffer == null) {
        break missingId;
      }

      missingId = "ivPack2BestOffer";
      AppCompatImageView ivPack2BestOffer = rootView.findViewById(R.id.iv_pack_2_best_offer);
      if (ivPack2BestOffer == null) {
        break missingId;
      }

      missingId = "ivPack3BestOffer";
      AppCompatImageView ivPack3BestOffer = rootView.findViewById(R.id.iv_pack_3_best_offer);
      if (ivPack3BestOffer == null) {
        break missingId;
      }

      missingId = "layoutPack1";
      ConstraintLayout layoutPack1 = rootView.findViewById(R.id.layout_pack_1);
      if (layoutPack1 == null) {
        break missingId;
      }

      missingId = "layoutPack2";
      ConstraintLayout layoutPack2 = rootView.findViewById(R.id.layout_pack_2);
      if (layoutPack2 == null) {
        break missingId;
      }

      missingId = "layoutPack3";
      ConstraintLayout layoutPack3 = rootView.findViewById(R.id.layout_pack_3);
      if (layoutPack3 == null) {
        break missingId;
      }

      missingId = "tvPack1Price";
      TextView tvPack1Price = rootView.findViewById(R.id.tv_pack_1_price);
      if (tvPack1Price == null) {
        break missingId;
      }

      missingId = "tvPack1Title";
      TextView tvPack1Title = rootView.findViewById(R.id.tv_pack_1_title);
      if (tvPack1Title == null) {
        break missingId;
      }

      missingId = "tvPack2Price";
      TextView tvPack2Price = rootView.findViewById(R.id.tv_pack_2_price);
      if (tvPack2Price == null) {
        break missingId;
      }

      missingId = "tvPack2Title";
      TextView tvPack2Title = rootView.findViewById(R.id.tv_pack_2_title);
      if (tvPack2Title == null) {
        break missingId;
      }

      missingId = "tvPack3Price";
      TextView tvPack3Price = rootView.findViewById(R.id.tv_pack_3_price);
      if (tvPack3Price == null) {
        break missingId;
      }

      missingId = "tvPack3Title";
      TextView tvPack3Title = rootView.findViewById(R.id.tv_pack_3_title);
      if (tvPack3Title == null) {
        break missingId;
      }

      // This runs only when every lookup returned a view, and the root cast requires a CardView.
      return new SubViewListPackBinding((CardView) rootView, chkBox1, chkBox2, chkBox3,
          ivPack1BestOffer, ivPack2BestOffer, ivPack3BestOffer, layoutPack1, layoutPack2,
          layoutPack3, tvPack1Price, tvPack1Title, tvPack2Price, tvPack2Title, tvPack3Price,
          tvPack3Title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
