/*
 * Wraps the view tree of the fragment_compress_option_basic layout, whose root is a ScrollView, in
 * one object holding typed references to twenty of its child views. The inflate overloads build
 * the tree from the layout resource and pass it to bind. bind looks up every child by ID, stops at
 * the first one absent, and only then calls the private constructor, so an instance never exists
 * with a missing view. Callers use getRoot for the view to show and the public final fields to
 * reach the controls, and those references never change after construction.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class FragmentCompressOptionBasicBinding implements ViewBinding {
   /**
    * Kept private and typed as ScrollView, and exposed only through getRoot; it is set from the
    * view passed to bind, after a cast.
    */
   @NonNull
   private final ScrollView rootView;

   @NonNull
   public final AutoCompleteTextView editFileName;

   @NonNull
   public final AutoCompleteTextView edtFolderName;

   @NonNull
   public final AppCompatEditText edtPasswordName;

   @NonNull
   public final LinearLayout itemFileName;

   @NonNull
   public final ConstraintLayout itemFolder;

   @NonNull
   public final RadioGroup itemFormatGroup;

   @NonNull
   public final ConstraintLayout itemPassword;

   @NonNull
   public final ConstraintLayout itemProfile;

   @NonNull
   public final SwitchCompat itemUsePassword;

   @NonNull
   public final AppCompatImageView ivBrowseFolder;

   @NonNull
   public final AppCompatImageView ivPasswordType;

   @NonNull
   public final AppCompatImageView ivProfile;

   @NonNull
   public final AppCompatImageView ivSaveProfile;

   @NonNull
   public final AppCompatRadioButton rbFormatRar;

   @NonNull
   public final AppCompatRadioButton rbFormatRar4;

   @NonNull
   public final AppCompatRadioButton rbFormatZip;

   @NonNull
   public final RecyclerView rvNameHint;

   /**
    * findViewById also matches the view it is called on, so if the root itself carries the
    * scroll_id ID, this field and getRoot return the same object.
    */
   @NonNull
   public final ScrollView scrollId;

   @NonNull
   public final TextView tvAdvanced;

   @NonNull
   public final TextView tvProfileName;

   /**
    * Only bind calls this, after every argument has been checked non-null; it just stores each
    * reference in the matching field.
    */
   private FragmentCompressOptionBasicBinding(@NonNull final ScrollView rootView,
            @NonNull final AutoCompleteTextView editFileName,
            @NonNull final AutoCompleteTextView edtFolderName,
            @NonNull final AppCompatEditText edtPasswordName,
            @NonNull final LinearLayout itemFileName, @NonNull final ConstraintLayout itemFolder,
            @NonNull final RadioGroup itemFormatGroup,
            @NonNull final ConstraintLayout itemPassword,
            @NonNull final ConstraintLayout itemProfile,
            @NonNull final SwitchCompat itemUsePassword,
            @NonNull final AppCompatImageView ivBrowseFolder,
            @NonNull final AppCompatImageView ivPasswordType,
            @NonNull final AppCompatImageView ivProfile,
            @NonNull final AppCompatImageView ivSaveProfile,
            @NonNull final AppCompatRadioButton rbFormatRar,
            @NonNull final AppCompatRadioButton rbFormatRar4,
            @NonNull final AppCompatRadioButton rbFormatZip, @NonNull final RecyclerView rvNameHint,
            @NonNull final ScrollView scrollId, @NonNull final TextView tvAdvanced,
            @NonNull final TextView tvProfileName) {
      this.rootView = rootView;
      this.editFileName = editFileName;
      this.edtFolderName = edtFolderName;
      this.edtPasswordName = edtPasswordName;
      this.itemFileName = itemFileName;
      this.itemFolder = itemFolder;
      this.itemFormatGroup = itemFormatGroup;
      this.itemPassword = itemPassword;
      this.itemProfile = itemProfile;
      this.itemUsePassword = itemUsePassword;
      this.ivBrowseFolder = ivBrowseFolder;
      this.ivPasswordType = ivPasswordType;
      this.ivProfile = ivProfile;
      this.ivSaveProfile = ivSaveProfile;
      this.rbFormatRar = rbFormatRar;
      this.rbFormatRar4 = rbFormatRar4;
      this.rbFormatZip = rbFormatZip;
      this.rvNameHint = rvNameHint;
      this.scrollId = scrollId;
      this.tvAdvanced = tvAdvanced;
      this.tvProfileName = tvProfileName;
   }

   /**
    * Returns the ScrollView that bind received, as ViewBinding requires; this is the view to
    * attach or display.
    */
   @NonNull
   public ScrollView getRoot() {
      return this.rootView;
   }

   /**
    * Same as inflate(inflater, null, false): with no parent the inflater has no container to build
    * layout params from, and the root is left detached.
    */
   @NonNull
   public static FragmentCompressOptionBasicBinding inflate(@NonNull final LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentCompressOptionBasicBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
      // attachToRoot is false even when a parent is given. The parent is used only so the inflater
      // can build layout params for the root. Attaching is done by hand below so that the View
      // returned here is the layout's own root rather than the parent.
      final View root = inflater.inflate(R.layout.fragment_compress_option_basic, parent, false);
      // Precondition: attachToParent true needs a non-null parent, or parent.addView throws a
      // NullPointerException. The view is added before bind runs, so if bind then throws, the root
      // stays attached to parent.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Accepts any view whose subtree holds the required IDs. rootView must itself be a ScrollView,
    * or the cast at the end throws ClassCastException, and that cast runs only after all lookups
    * succeed.
    */
   @NonNull
   public static FragmentCompressOptionBasicBinding bind(@NonNull final View rootView) {
      // Lookups run in field order and stop at the first absent ID. For example, if item_folder is
      // missing, the NullPointerException names itemFolder and no later ID is checked.
      // findViewById returns a generic type, so a view with the right ID but the wrong class fails
      // here with ClassCastException, not NullPointerException.
      final AutoCompleteTextView editFileName = rootView.findViewById(R.id.edit_file_name);
      if (editFileName == null) {
         // The message joins a fixed prefix with the Java field name, not the resource name, so it
         // reports editFileName while the layout ID is edit_file_name.
         throw new NullPointerException("Missing required view with ID: ".concat("editFileName"));
      }

      final AutoCompleteTextView edtFolderName = rootView.findViewById(R.id.edt_folder_name);
      if (edtFolderName == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("edtFolderName"));
      }

      final AppCompatEditText edtPasswordName = rootView.findViewById(R.id.edt_password_name);
      if (edtPasswordName == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("edtPasswordName"));
      }

      final LinearLayout itemFileName = rootView.findViewById(R.id.item_file_name);
      if (itemFileName == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("itemFileName"));
      }

      final ConstraintLayout itemFolder = rootView.findViewById(R.id.item_folder);
      if (itemFolder == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("itemFolder"));
      }

      final RadioGroup itemFormatGroup = rootView.findViewById(R.id.item_format_group);
      if (itemFormatGroup == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("itemFormatGroup"));
      }

      final ConstraintLayout itemPassword = rootView.findViewById(R.id.item_password);
      if (itemPassword == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("itemPassword"));
      }

      final ConstraintLayout itemProfile = rootView.findViewById(R.id.item_profile);
      if (itemProfile == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("itemProfile"));
      }

      final SwitchCompat itemUsePassword = rootView.findViewById(R.id.item_use_password);
      if (itemUsePassword == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("itemUsePassword"));
      }

      final AppCompatImageView ivBrowseFolder = rootView.findViewById(R.id.iv_browse_folder);
      if (ivBrowseFolder == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("ivBrowseFolder"));
      }

      final AppCompatImageView ivPasswordType = rootView.findViewById(R.id.iv_password_type);
      if (ivPasswordType == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("ivPasswordType"));
      }

      final AppCompatImageView ivProfile = rootView.findViewById(R.id.iv_profile);
      if (ivProfile == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("ivProfile"));
      }

      final AppCompatImageView ivSaveProfile = rootView.findViewById(R.id.iv_save_profile);
      if (ivSaveProfile == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("ivSaveProfile"));
      }

      final AppCompatRadioButton rbFormatRar = rootView.findViewById(R.id.rb_format_rar);
      if (rbFormatRar == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("rbFormatRar"));
      }

      final AppCompatRadioButton rbFormatRar4 = rootView.findViewById(R.id.rb_format_rar4);
      if (rbFormatRar4 == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("rbFormatRar4"));
      }

      final AppCompatRadioButton rbFormatZip = rootView.findViewById(R.id.rb_format_zip);
      if (rbFormatZip == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("rbFormatZip"));
      }

      final RecyclerView rvNameHint = rootView.findViewById(R.id.rv_name_hint);
      if (rvNameHint == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("rvNameHint"));
      }

      final ScrollView scrollId = rootView.findViewById(R.id.scroll_id);
      if (scrollId == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("scrollId"));
      }

      final TextView tvAdvanced = rootView.findViewById(R.id.tv_advanced);
      if (tvAdvanced == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("tvAdvanced"));
      }

      final TextView tvProfileName = rootView.findViewById(R.id.tv_profile_name);
      if (tvProfileName == null) {
         throw new NullPointerException("Missing required view with ID: ".concat("tvProfileName"));
      }

      // Reaching here means all twenty lookups returned non-null, which is what lets every field
      // carry @NonNull.
      return new FragmentCompressOptionBasicBinding((ScrollView) rootView, editFileName, edtFolderName, edtPasswordName, itemFileName, itemFolder, itemFormatGroup, itemPassword, itemProfile, itemUsePassword, ivBrowseFolder, ivPasswordType, ivProfile, ivSaveProfile, rbFormatRar, rbFormatRar4, rbFormatZip, rvNameHint, scrollId, tvAdvanced, tvProfileName);
   }
}
