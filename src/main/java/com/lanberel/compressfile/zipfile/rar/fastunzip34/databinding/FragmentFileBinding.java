/*
 * Holds typed references to six child views of the fragment_file layout, whose root is a
 * ConstraintLayout. inflate builds the tree and hands it to bind, which finds each child by ID in
 * a fixed order. bind throws on the first missing ID before the constructor runs, so every field
 * of a built instance is non-null.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class FragmentFileBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final LinearLayout btMore;

   @NonNull
   public final AppCompatImageView ivCheckAll;

   @NonNull
   public final ConstraintLayout layoutRecentFile;

   @NonNull
   public final RecyclerView rvRecentFile;

   @NonNull
   public final TextView tvRecentFileChecked;

   /**
    * Typed as a plain View, so bind accepts any view class for the view_picker_space ID with no
    * type constraint.
    */
   @NonNull
   public final View viewPickerSpace;

   private FragmentFileBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final LinearLayout btMore, @NonNull final AppCompatImageView ivCheckAll,
            @NonNull final ConstraintLayout layoutRecentFile,
            @NonNull final RecyclerView rvRecentFile,
            @NonNull final TextView tvRecentFileChecked, @NonNull final View viewPickerSpace) {
      this.rootView = rootView;
      this.btMore = btMore;
      this.ivCheckAll = ivCheckAll;
      this.layoutRecentFile = layoutRecentFile;
      this.rvRecentFile = rvRecentFile;
      this.tvRecentFileChecked = tvRecentFileChecked;
      this.viewPickerSpace = viewPickerSpace;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FragmentFileBinding inflate(@NonNull final LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentFileBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
      // attachToRoot stays false so the returned View is the layout root, and the parent, when
      // given, only supplies layout params. attachToParent true with a null parent throws at
      // addView.
      final View root = inflater.inflate(R.layout.fragment_file, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * rootView must be a ConstraintLayout; otherwise the cast at the end throws ClassCastException,
    * but only after all six lookups have passed.
    */
   @NonNull
   public static FragmentFileBinding bind(@NonNull final View rootView) {
      // A missing bt_more throws a NullPointerException whose message ends in btMore, and the
      // remaining IDs are not looked up.
      final LinearLayout btMore = rootView.findViewById(R.id.bt_more);
      if (btMore == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("btMore"));
      }

      final AppCompatImageView ivCheckAll = rootView.findViewById(R.id.iv_check_all);
      if (ivCheckAll == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("ivCheckAll"));
      }

      final ConstraintLayout layoutRecentFile = rootView.findViewById(R.id.layout_recent_file);
      if (layoutRecentFile == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("layoutRecentFile"));
      }

      final RecyclerView rvRecentFile = rootView.findViewById(R.id.rv_recent_file);
      if (rvRecentFile == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("rvRecentFile"));
      }

      final TextView tvRecentFileChecked = rootView.findViewById(R.id.tv_recent_file_checked);
      if (tvRecentFileChecked == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("tvRecentFileChecked"));
      }

      final View viewPickerSpace = rootView.findViewById(R.id.view_picker_space);
      if (viewPickerSpace == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("viewPickerSpace"));
      }

      return new FragmentFileBinding((ConstraintLayout) rootView, btMore, ivCheckAll, layoutRecentFile, rvRecentFile, tvRecentFileChecked, viewPickerSpace);
   }
}
