/*
 * Binds the fragment_sub_1 layout, rooted in a ConstraintLayout, to two FrameLayout containers, a
 * description text view and two included sub-layouts held as nested bindings. bind finds the five
 * IDs in order and wraps each included view with its own binding class. It throws on the first
 * absent ID, so no instance is built with a missing reference.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class FragmentSub1Binding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Stores the SubViewFeatureListBinding built from the view with ID layout_feature_list, not
    * that view.
    */
   @NonNull
   public final SubViewFeatureListBinding layoutFeatureList;

   @NonNull
   public final FrameLayout layoutListPack;

   @NonNull
   public final FrameLayout layoutMediaTop;

   @NonNull
   public final SubViewTimeBinding layoutTime;

   @NonNull
   public final AppCompatTextView tvSubDesc;

   private FragmentSub1Binding(@NonNull final ConstraintLayout rootView,
            @NonNull final SubViewFeatureListBinding layoutFeatureList,
            @NonNull final FrameLayout layoutListPack, @NonNull final FrameLayout layoutMediaTop,
            @NonNull final SubViewTimeBinding layoutTime,
            @NonNull final AppCompatTextView tvSubDesc) {
      this.rootView = rootView;
      this.layoutFeatureList = layoutFeatureList;
      this.layoutListPack = layoutListPack;
      this.layoutMediaTop = layoutMediaTop;
      this.layoutTime = layoutTime;
      this.tvSubDesc = tvSubDesc;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FragmentSub1Binding inflate(@NonNull final LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentSub1Binding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
      // With attachToRoot false the returned View is the layout root, and the parent, if any, only
      // shapes its layout params. attachToParent true needs a non-null parent for addView.
      final View root = inflater.inflate(R.layout.fragment_sub_1, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentSub1Binding bind(@NonNull final View rootView) {
      // Included layouts are first found as a plain View and null-checked here, then handed to
      // their binding's bind. A failure inside SubViewFeatureListBinding.bind stops this method
      // before layout_list_pack is looked up.
      final View layoutFeatureList = rootView.findViewById(R.id.layout_feature_list);
      if (layoutFeatureList == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("layoutFeatureList"));
      }
      final SubViewFeatureListBinding binding_layoutFeatureList = SubViewFeatureListBinding.bind(layoutFeatureList);

      final FrameLayout layoutListPack = rootView.findViewById(R.id.layout_list_pack);
      if (layoutListPack == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("layoutListPack"));
      }

      final FrameLayout layoutMediaTop = rootView.findViewById(R.id.layout_media_top);
      if (layoutMediaTop == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("layoutMediaTop"));
      }

      final View layoutTime = rootView.findViewById(R.id.layout_time);
      if (layoutTime == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("layoutTime"));
      }
      // The nested SubViewTimeBinding is created only after layout_feature_list, layout_list_pack
      // and layout_media_top have all been found.
      final SubViewTimeBinding binding_layoutTime = SubViewTimeBinding.bind(layoutTime);

      final AppCompatTextView tvSubDesc = rootView.findViewById(R.id.tv_sub_desc);
      if (tvSubDesc == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("tvSubDesc"));
      }

      // The cast to ConstraintLayout happens last, so a root of another class fails with
      // ClassCastException only after all five IDs were found.
      return new FragmentSub1Binding((ConstraintLayout) rootView, binding_layoutFeatureList, layoutListPack, layoutMediaTop, binding_layoutTime, tvSubDesc);
   }
}
