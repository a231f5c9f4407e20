/*
 * Binds the views of R.layout.activity_info_files, whose root is a LinearLayout, to typed final
 * fields. inflate builds the tree and passes it to bind, which looks up each required view by ID,
 * wraps the R.id.toolbar view in a LayoutToolbarBinding, and calls the private constructor only
 * when all are present. A missing view ends bind with a NullPointerException that names it. The
 * checksum buttons, checksum list, progress bar, save buttons and file-path field are exposed only
 * as views; nothing here attaches behaviour to them.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Only bind can create an instance, since the constructor is private; the public fields then give
 * direct access to the buttons, list, progress bar and text views of one inflated tree.
 */
public final class ActivityInfoFilesBinding implements ViewBinding {
    /**
     * The view fields are final and non-null once bind succeeds; they are never reassigned, so a
     * freshly inflated tree needs a new binding.
     */
    @NonNull
    public final AppBarLayout appbarLayout;
    @NonNull
    public final RelativeLayout bckcmdJustforpadding;
    @NonNull
    public final TextView infoCalcChecksumTitle;
    @NonNull
    public final LinearLayout infoChecksumButtons;
    @NonNull
    public final ListView infoChecksumList;
    @NonNull
    public final AppCompatButton infoCopy;
    @NonNull
    public final AppCompatButton infoCrc32;
    @NonNull
    public final TextView infoFileCount;
    @NonNull
    public final TextView infoFileCountTitle;
    @NonNull
    public final EditText infoFilePathname;
    @NonNull
    public final TextView infoFolderCount;
    @NonNull
    public final TextView infoFolderCountTitle;
    @NonNull
    public final AppCompatButton infoMd5;
    @NonNull
    public final ProgressBar infoProgress;
    @NonNull
    public final AppCompatButton infoSave;
    @NonNull
    public final LinearLayout infoSaveButtons;
    @NonNull
    public final AppCompatButton infoSha1;
    @NonNull
    public final AppCompatButton infoSha256;
    @NonNull
    public final TextView infoTotalSize;
    @NonNull
    public final TextView infoTotalSizeTitle;
    @NonNull
    public final LinearLayout llFilePath;
    /**
     * Holds the nested binding for the included toolbar rather than the toolbar view itself.
     */
    @NonNull
    public final LayoutToolbarBinding toolbar;
    /**
     * Typed as LinearLayout, matching the cast applied in bind and the return type of getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Assigns by position, so this parameter list and the argument list in bind must stay in the
     * same order; adjacent parameters of equal type, such as the AppCompatButton ones, would
     * silently trade views if reordered.
     */
    private ActivityInfoFilesBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appbarLayout,
            @NonNull RelativeLayout bckcmdJustforpadding,
            @NonNull TextView infoCalcChecksumTitle,
            @NonNull LinearLayout infoChecksumButtons,
            @NonNull ListView infoChecksumList,
            @NonNull AppCompatButton infoCopy,
            @NonNull AppCompatButton infoCrc32,
            @NonNull TextView infoFileCount,
            @NonNull TextView infoFileCountTitle,
            @NonNull EditText infoFilePathname,
            @NonNull TextView infoFolderCount,
            @NonNull TextView infoFolderCountTitle,
            @NonNull AppCompatButton infoMd5,
            @NonNull ProgressBar infoProgress,
            @NonNull AppCompatButton infoSave,
            @NonNull LinearLayout infoSaveButtons,
            @NonNull AppCompatButton infoSha1,
            @NonNull AppCompatButton infoSha256,
            @NonNull TextView infoTotalSize,
            @NonNull TextView infoTotalSizeTitle,
            @NonNull LinearLayout llFilePath,
            @NonNull LayoutToolbarBinding toolbar) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.bckcmdJustforpadding = bckcmdJustforpadding;
        this.infoCalcChecksumTitle = infoCalcChecksumTitle;
        this.infoChecksumButtons = infoChecksumButtons;
        this.infoChecksumList = infoChecksumList;
        this.infoCopy = infoCopy;
        this.infoCrc32 = infoCrc32;
        this.infoFileCount = infoFileCount;
        this.infoFileCountTitle = infoFileCountTitle;
        this.infoFilePathname = infoFilePathname;
        this.infoFolderCount = infoFolderCount;
        this.infoFolderCountTitle = infoFolderCountTitle;
        this.infoMd5 = infoMd5;
        this.infoProgress = infoProgress;
        this.infoSave = infoSave;
        this.infoSaveButtons = infoSaveButtons;
        this.infoSha1 = infoSha1;
        this.infoSha256 = infoSha256;
        this.infoTotalSize = infoTotalSize;
        this.infoTotalSizeTitle = infoTotalSizeTitle;
        this.llFilePath = llFilePath;
        this.toolbar = toolbar;
    }

    /**
     * Returns the root given to bind, narrowed from View to LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument form with a null parent and no attaching, so the root
     * carries no container layout parameters.
     */
    @NonNull
    public static ActivityInfoFilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent fails with NullPointerException at parent.addView.
     */
    @NonNull
    public static ActivityInfoFilesBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // false is passed so the inflater returns the new root, not the parent; attaching, if
        // requested, is done by hand just below.
        View root = inflater.inflate(R.layout.activity_info_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Succeeds only if every required ID resolves inside rootView; the first ID that does not
     * resolve, in the order below, decides the exception message.
     */
    @NonNull
    public static ActivityInfoFilesBinding bind(@NonNull View rootView) {
        // Name of the view that is looked up; reported if it is missing.
        String missing;
        // Each failed check breaks out of this block to the single throw after it; a full set of
        // views returns from inside, so the throw is never reached on success.
        missingId: {
            // missing is updated before every lookup; for example, if R.id.info_progress is
            // absent, missing holds "infoProgress" when the break occurs, and the lookups after it
            // never run.
            missing = "appbarLayout";
            AppBarLayout appbarLayout = rootView.findViewById(R.id.appbar_layout);
            if (appbarLayout == null) {
                break missingId;
            }

            missing = "bckcmdJustforpadding";
            RelativeLayout bckcmdJustforpadding = rootView.findViewById(R.id.bckcmd_justforpadding);
            if (bckcmdJustforpadding == null) {
                break missingId;
            }

            missing = "infoCalcChecksumTitle";
            TextView infoCalcChecksumTitle = rootView.findViewById(R.id.info_calc_checksum_title);
            if (infoCalcChecksumTitle == null) {
                break missingId;
            }

            missing = "infoChecksumButtons";
            LinearLayout infoChecksumButtons = rootView.findViewById(R.id.info_checksum_buttons);
            if (infoChecksumButtons == null) {
                break missingId;
            }

            missing = "infoChecksumList";
            // The result is cast to ListView on assignment, so a view with this ID of another
            // class throws ClassCastException before the null check.
            ListView infoChecksumList = rootView.findViewById(R.id.info_checksum_list);
            if (infoChecksumList == null) {
                break missingId;
            }

            missing = "infoCopy";
            AppCompatButton infoCopy = rootView.findViewById(R.id.info_copy);
            if (infoCopy == null) {
                break missingId;
            }

            missing = "infoCrc32";
            AppCompatButton infoCrc32 = rootView.findViewById(R.id.info_crc32);
            if (infoCrc32 == null) {
                break missingId;
            }

            missing = "infoFileCount";
            TextView infoFileCount = rootView.findViewById(R.id.info_file_count);
            if (infoFileCount == null) {
                break missingId;
            }

            missing = "infoFileCountTitle";
            TextView infoFileCountTitle = rootView.findViewById(R.id.info_file_count_title);
            if (infoFileCountTitle == null) {
                break missingId;
            }

            missing = "infoFilePathname";
            EditText infoFilePathname = rootView.findViewById(R.id.info_file_pathname);
            if (infoFilePathname == null) {
                break missingId;
            }

            missing = "infoFolderCount";
            TextView infoFolderCount = rootView.findViewById(R.id.info_folder_count);
            if (infoFolderCount == null) {
                break missingId;
            }

            missing = "infoFolderCountTitle";
            TextView infoFolderCountTitle = rootView.findViewById(R.id.info_folder_count_title);
            if (infoFolderCountTitle == null) {
                break missingId;
            }

            missing = "infoMd5";
            AppCompatButton infoMd5 = rootView.findViewById(R.id.info_md5);
            if (infoMd5 == null) {
                break missingId;
            }

            missing = "infoProgress";
            ProgressBar infoProgress = rootView.findViewById(R.id.info_progress);
            if (infoProgress == null) {
                break missingId;
            }

            missing = "infoSave";
            AppCompatButton infoSave = rootView.findViewById(R.id.info_save);
            if (infoSave == null) {
                break missingId;
            }

            missing = "infoSaveButtons";
            LinearLayout infoSaveButtons = rootView.findViewById(R.id.info_save_buttons);
            if (infoSaveButtons == null) {
                break missingId;
            }

            missing = "infoSha1";
            AppCompatButton infoSha1 = rootView.findViewById(R.id.info_sha1);
            if (infoSha1 == null) {
                break missingId;
            }

            missing = "infoSha256";
            AppCompatButton infoSha256 = rootView.findViewById(R.id.info_sha256);
            if (infoSha256 == null) {
                break missingId;
            }

            missing = "infoTotalSize";
            TextView infoTotalSize = rootView.findViewById(R.id.info_total_size);
            if (infoTotalSize == null) {
                break missingId;
            }

            missing = "infoTotalSizeTitle";
            TextView infoTotalSizeTitle = rootView.findViewById(R.id.info_total_size_title);
            if (infoTotalSizeTitle == null) {
                break missingId;
            }

            missing = "llFilePath";
            LinearLayout llFilePath = rootView.findViewById(R.id.ll_file_path);
            if (llFilePath == null) {
                break missingId;
            }

            missing = "toolbar";
            // Kept as a plain View, since only the binding built from it is stored.
            View toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }
            // Resolves the toolbar's inner views through LayoutToolbarBinding.bind; an exception
            // thrown there escapes this method directly instead of producing the message below.
            LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

            // The root must be a LinearLayout; another root type throws ClassCastException here
            // even though all lookups succeeded.
            return new ActivityInfoFilesBinding((LinearLayout) rootView, appbarLayout,
                    bckcmdJustforpadding, infoCalcChecksumTitle, infoChecksumButtons,
                    infoChecksumList, infoCopy, infoCrc32, infoFileCount, infoFileCountTitle,
                    infoFilePathname, infoFolderCount, infoFolderCountTitle, infoMd5, infoProgress,
                    infoSave, infoSaveButtons, infoSha1, infoSha256, infoTotalSize,
                    infoTotalSizeTitle, llFilePath, binding_toolbar);
        }
        // Reports the field name, not the resource name: an absent R.id.ll_file_path is reported
        // as "llFilePath".
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
