/*
 * Binds the fragment_filter_file layout, whose root is a ConstraintLayout, to typed references for
 * a select-all frame and icon, a RecyclerView and an included sub-layout. bind finds each ID in
 * order and wraps the included view in its own binding. It builds the object only when all four
 * lookups succeed.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class FragmentFilterFileBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final FrameLayout flSelectAll;

   @NonNull
   public final AppCompatImageView ivSelectAll;

   /**
    * Holds the ViewNoFilesBinding built from the view with ID ll_empty, not that view itself.
    */
   @NonNull
   public final ViewNoFilesBinding llEmpty;

   @NonNull
   public final RecyclerView rvDetailBrowser;

   private FragmentFilterFileBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final FrameLayout flSelectAll, @NonNull final AppCompatImageView ivSelectAll,
            @NonNull final ViewNoFilesBinding llEmpty,
            @NonNull final RecyclerView rvDetailBrowser) {
      this.rootView = rootView;
      this.flSelectAll = flSelectAll;
      this.ivSelectAll = ivSelectAll;
      this.llEmpty = llEmpty;
      this.rvDetailBrowser = rvDetailBrowser;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FragmentFilterFileBinding inflate(@NonNull final LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentFilterFileBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
      // attachToRoot is false so the result is the layout root. Attaching to parent is done
      // afterwards and needs a non-null parent.
      final View root = inflater.inflate(R.layout.fragment_filter_file, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentFilterFileBinding bind(@NonNull final View rootView) {
      final FrameLayout flSelectAll = rootView.findViewById(R.id.fl_select_all);
      if (flSelectAll == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("flSelectAll"));
      }

      final AppCompatImageView ivSelectAll = rootView.findViewById(R.id.iv_select_all);
      if (ivSelectAll == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("ivSelectAll"));
      }

      // Found as a plain View, so the null check works whatever class the included layout's root
      // has. The view then goes to ViewNoFilesBinding.bind, and any exception from there leaves
      // this method before rv_detail_browser is looked up.
      final View llEmpty = rootView.findViewById(R.id.ll_empty);
      if (llEmpty == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("llEmpty"));
      }
      final ViewNoFilesBinding binding_llEmpty = ViewNoFilesBinding.bind(llEmpty);

      final RecyclerView rvDetailBrowser = rootView.findViewById(R.id.rv_detail_browser);
      if (rvDetailBrowser == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("rvDetailBrowser"));
      }

      // rootView is cast to ConstraintLayout only here, after all lookups, so a wrong root type
      // surfaces as ClassCastException rather than as a missing view.
      return new FragmentFilterFileBinding((ConstraintLayout) rootView, flSelectAll, ivSelectAll, binding_llEmpty, rvDetailBrowser);
   }
}
