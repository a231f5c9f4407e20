/*
 * Holds direct references to the views of the advance_option layout, so callers can read and set
 * its check boxes, text inputs and rows without repeated lookups. The two inflate methods and bind
 * form one path. inflate builds the tree from R.layout.advance_option, optionally adds it to a
 * parent, and hands the root to bind. bind finds each required child by id and passes them all to
 * the private constructor. Because bind is the only route to an instance, every public field is
 * non-null once an object exists, and a missing view stops bind with a NullPointerException naming
 * that field.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

/**
 * All fields are final and set once, so a binding reflects the view tree as it stood when bind
 * ran; views added or replaced later are not picked up.
 */
public final class AdvanceOptionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract returns the same
   * ScrollView that bind received.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The six check boxes store references to the live views, so their checked state is read from
   * the view each time and is never held in this object.
   */
  @NonNull
  public final CheckBox cbBlake2;

  @NonNull
  public final CheckBox cbDelfiles;

  @NonNull
  public final CheckBox cbShowtime;

  @NonNull
  public final CheckBox cbSolid;

  @NonNull
  public final CheckBox cbTestarchived;

  @NonNull
  public final CheckBox cbVolpause;

  /**
   * Reading these inputs yields whatever text is in the view, with no parsing or range check done
   * here.
   */
  @NonNull
  public final AppCompatEditText editRecvolnum;

  @NonNull
  public final AppCompatEditText editVolsize;

  @NonNull
  public final AppCompatEditText edtNameRecrecpercent;

  /**
   * Each field type must match the view class in the layout; findViewById's generic result is cast
   * at runtime, so a mismatch fails with ClassCastException inside bind rather than at compile
   * time.
   */
  @NonNull
  public final ConstraintLayout itemCompressionspinner;

  @NonNull
  public final ConstraintLayout itemDictsizespinner;

  @NonNull
  public final ConstraintLayout itemRecrecpercent;

  @NonNull
  public final LinearLayout itemRecvolnum;

  @NonNull
  public final LinearLayout itemVolsize;

  @NonNull
  public final ConstraintLayout itemVoltype;

  @NonNull
  public final AppCompatImageView ivCompressionspinner;

  @NonNull
  public final AppCompatImageView ivDictsizespinner;

  @NonNull
  public final AppCompatImageView ivVoltype;

  @NonNull
  public final LinearLayout llVolumeSizeGroup;

  /**
   * Looked up like the other children. If the root ScrollView itself carried scroll_id,
   * findViewById would return the root, and this field and getRoot would refer to the same view.
   */
  @NonNull
  public final ScrollView scrollId;

  @NonNull
  public final TextView tvNameCompressionspinner;

  @NonNull
  public final TextView tvNameDictsizespinner;

  @NonNull
  public final TextView tvNameVoltype;

  @NonNull
  public final TextView tvTitleCompressionspinner;

  @NonNull
  public final TextView tvTitleDictsizespinner;

  @NonNull
  public final TextView tvTitleRecrecpercent;

  @NonNull
  public final TextView tvTitleVoltype;

  /**
   * Private, so bind, which checks every view before calling it, is the only way to build an
   * instance.
   */
  private AdvanceOptionBinding(@NonNull ScrollView rootView, @NonNull CheckBox cbBlake2,
      @NonNull CheckBox cbDelfiles, @NonNull CheckBox cbShowtime, @NonNull CheckBox cbSolid,
      @NonNull CheckBox cbTestarchived, @NonNull CheckBox cbVolpause,
      @NonNull AppCompatEditText editRecvolnum, @NonNull AppCompatEditText editVolsize,
      @NonNull AppCompatEditText edtNameRecrecpercent,
      @NonNull ConstraintLayout itemCompressionspinner,
      @NonNull ConstraintLayout itemDictsizespinner, @NonNull ConstraintLayout itemRecrecpercent,
      @NonNull LinearLayout itemRecvolnum, @NonNull LinearLayout itemVolsize,
      @NonNull ConstraintLayout itemVoltype, @NonNull AppCompatImageView ivCompressionspinner,
      @NonNull AppCompatImageView ivDictsizespinner, @NonNull AppCompatImageView ivVoltype,
      @NonNull LinearLayout llVolumeSizeGroup, @NonNull ScrollView scrollId,
      @NonNull TextView tvNameCompressionspinner, @NonNull TextView tvNameDictsizespinner,
      @NonNull TextView tvNameVoltype, @NonNull TextView tvTitleCompressionspinner,
      @NonNull TextView tvTitleDictsizespinner, @NonNull TextView tvTitleRecrecpercent,
      @NonNull TextView tvTitleVoltype) {
    // Plain assignments with no checks; the non-null guarantee of every field comes entirely from
    // bind.
    this.rootView = rootView;
    this.cbBlake2 = cbBlake2;
    this.cbDelfiles = cbDelfiles;
    this.cbShowtime = cbShowtime;
    this.cbSolid = cbSolid;
    this.cbTestarchived = cbTestarchived;
    this.cbVolpause = cbVolpause;
    this.editRecvolnum = editRecvolnum;
    this.editVolsize = editVolsize;
    this.edtNameRecrecpercent = edtNameRecrecpercent;
    this.itemCompressionspinner = itemCompressionspinner;
    this.itemDictsizespinner = itemDictsizespinner;
    this.itemRecrecpercent = itemRecrecpercent;
    this.itemRecvolnum = itemRecvolnum;
    this.itemVolsize = itemVolsize;
    this.itemVoltype = itemVoltype;
    this.ivCompressionspinner = ivCompressionspinner;
    this.ivDictsizespinner = ivDictsizespinner;
    this.ivVoltype = ivVoltype;
    this.llVolumeSizeGroup = llVolumeSizeGroup;
    this.scrollId = scrollId;
    this.tvNameCompressionspinner = tvNameCompressionspinner;
    this.tvNameDictsizespinner = tvNameDictsizespinner;
    this.tvNameVoltype = tvNameVoltype;
    this.tvTitleCompressionspinner = tvTitleCompressionspinner;
    this.tvTitleDictsizespinner = tvTitleDictsizespinner;
    this.tvTitleRecrecpercent = tvTitleRecrecpercent;
    this.tvTitleVoltype = tvTitleVoltype;
  }

  /**
   * Returns the stored root unchanged; the ScrollView return type narrows the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root gets no layout params from a parent and the caller
   * must add it to a container.
   */
  @NonNull
  public static AdvanceOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException after inflation has already happened.
   */
  @NonNull
  public static AdvanceOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent. Passing parent still lets LayoutInflater build the root's layout params from it, and
    // the attaching is done by hand below.
    View root = inflater.inflate(R.layout.advance_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only after the root is already inside
    // the parent.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate. rootView must be a ScrollView, or the cast
   * at construction throws ClassCastException, and only after all lookups have succeeded.
   */
  @NonNull
  public static AdvanceOptionBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // The labeled block lets each failed lookup jump straight to the throw below, and only a full
    // pass reaches the return. For example, if cb_solid is absent, missingId holds "cbSolid" when
    // the break runs, and the 23 later lookups are skipped.
    missingId: {
      missingId = "cbBlake2";
      // findViewById searches rootView and its descendants. When several views are missing, the
      // order of these lookups decides which name is reported.
      CheckBox cbBlake2 = rootView.findViewById(R.id.cb_blake2);
      if (cbBlake2 == null) {
        break missingId;
      }

      missingId = "cbDelfiles";
      CheckBox cbDelfiles = rootView.findViewById(R.id.cb_delfiles);
      if (cbDelfiles == null) {
        break missingId;
      }

      missingId = "cbShowtime";
      CheckBox cbShowtime = rootView.findViewById(R.id.cb_showtime);
      if (cbShowtime == null) {
        break missingId;
      }

      missingId = "cbSolid";
      CheckBox cbSolid = rootView.findViewById(R.id.cb_solid);
      if (cbSolid == null) {
        break missingId;
      }

      missingId = "cbTestarchived";
      CheckBox cbTestarchived = rootView.findViewById(R.id.cb_testarchived);
      if (cbTestarchived == null) {
        break missingId;
      }

      missingId = "cbVolpause";
      CheckBox cbVolpause = rootView.findViewById(R.id.cb_volpause);
      if (cbVolpause == null) {
        break missingId;
      }

      missingId = "editRecvolnum";
      AppCompatEditText editRecvolnum = rootView.findViewById(R.id.edit_recvolnum);
      if (editRecvolnum == null) {
        break missingId;
      }

      missingId = "editVolsize";
      AppCompatEditText editVolsize = rootView.findViewById(R.id.edit_volsize);
      if (editVolsize == null) {
        break missingId;
      }

      missingId = "edtNameRecrecpercent";
      AppCompatEditText edtNameRecrecpercent = rootView.findViewById(R.id.edt_name_recrecpercent);
      if (edtNameRecrecpercent == null) {
        break missingId;
      }

      missingId = "itemCompressionspinner";
      ConstraintLayout itemCompressionspinner = rootView.findViewById(R.id.item_compressionspinner);
      if (itemCompressionspinner == null) {
        break missingId;
      }

      missingId = "itemDictsizespinner";
      ConstraintLayout itemDictsizespinner = rootView.findViewById(R.id.item_dictsizespinner);
      if (itemDictsizespinner == null) {
        break missingId;
      }

      missingId = "itemRecrecpercent";
      ConstraintLayout itemRecrecpercent = rootView.findViewById(R.id.item_recrecpercent);
      if (itemRecrecpercent == null) {
        break missingId;
      }

      missingId = "itemRecvolnum";
      LinearLayout itemRecvolnum = rootView.findViewById(R.id.item_recvolnum);
      if (itemRecvolnum == null) {
        break missingId;
      }

      missingId = "itemVolsize";
      LinearLayout itemVolsize = rootView.findViewById(R.id.item_volsize);
      if (itemVolsize == null) {
        break missingId;
      }

      missingId = "itemVoltype";
      ConstraintLayout itemVoltype = rootView.findViewById(R.id.item_voltype);
      if (itemVoltype == null) {
        break missingId;
      }

      missingId = "ivCompressionspinner";
      AppCompatImageView ivCompressionspinner = rootView.findViewById(R.id.iv_compressionspinner);
      if (ivCompressionspinner == null) {
        break missingId;
      }

      missingId = "ivDictsizespinner";
      AppCompatImageView ivDictsizespinner = rootView.findViewById(R.id.iv_dictsizespinner);
      if (ivDictsizespinner == null) {
        break missingId;
      }

      missingId = "ivVoltype";
      AppCompatImageView ivVoltype = rootView.findViewById(R.id.iv_voltype);
      if (ivVoltype == null) {
        break missingId;
      }

      missingId = "llVolumeSizeGroup";
      LinearLayout llVolumeSizeGroup = rootView.findViewById(R.id.ll_volume_size_group);
      if (llVolumeSizeGroup == null) {
        break missingId;
      }

      missingId = "scrollId";
      ScrollView scrollId = rootView.findViewById(R.id.scroll_id);
      if (scrollId == null) {
        break missingId;
      }

      missingId = "tvNameCompressionspinner";
      TextView tvNameCompressionspinner = rootView.findViewById(R.id.tv_name_compressionspinner);
      if (tvNameCompressionspinner == null) {
        break missingId;
      }

      missingId = "tvNameDictsizespinner";
      TextView tvNameDictsizespinner = rootView.findViewById(R.id.tv_name_dictsizespinner);
      if (tvNameDictsizespinner == null) {
        break missingId;
      }

      missingId = "tvNameVoltype";
      TextView tvNameVoltype = rootView.findViewById(R.id.tv_name_voltype);
      if (tvNameVoltype == null) {
        break missingId;
      }

      missingId = "tvTitleCompressionspinner";
      TextView tvTitleCompressionspinner = rootView.findViewById(R.id.tv_title_compressionspinner);
      if (tvTitleCompressionspinner == null) {
        break missingId;
      }

      missingId = "tvTitleDictsizespinner";
      TextView tvTitleDictsizespinner = rootView.findViewById(R.id.tv_title_dictsizespinner);
      if (tvTitleDictsizespinner == null) {
        break missingId;
      }

      missingId = "tvTitleRecrecpercent";
      TextView tvTitleRecrecpercent = rootView.findViewById(R.id.tv_title_recrecpercent);
      if (tvTitleRecrecpercent == null) {
        break missingId;
      }

      missingId = "tvTitleVoltype";
      TextView tvTitleVoltype = rootView.findViewById(R.id.tv_title_voltype);
      if (tvTitleVoltype == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null, and the arguments follow the
      // constructor's parameter order one for one.
      return new AdvanceOptionBinding((ScrollView) rootView, cbBlake2, cbDelfiles, cbShowtime,
          cbSolid, cbTestarchived, cbVolpause, editRecvolnum, editVolsize, edtNameRecrecpercent,
          itemCompressionspinner, itemDictsizespinner, itemRecrecpercent, itemRecvolnum, itemVolsize,
          itemVoltype, ivCompressionspinner, ivDictsizespinner, ivVoltype, llVolumeSizeGroup,
          scrollId, tvNameCompressionspinner, tvNameDictsizespinner, tvNameVoltype,
          tvTitleCompressionspinner, tvTitleDictsizespinner, tvTitleRecrecpercent, tvTitleVoltype);
    }
    // The message carries the field name, not the resource id name; in the example above it reads
    // "Missing required view with ID: cbSolid".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
