/*
 * Holds direct references to the views of the R.layout.activity_info_archive layout, so callers
 * need no repeated lookups. Both inflate overloads build the view tree and hand it to bind. bind
 * finds each required view by ID in a fixed order and creates the instance through the private
 * constructor; it can also be called on its own for a tree inflated elsewhere. The root must be a
 * RelativeLayout, and the view with ID R.id.toolbar is kept only as a nested LayoutToolbarBinding.
 * All fields are final and set once, so a binding always refers to the views of one tree.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; instances come only
 * from bind, because the constructor is private.
 */
public final class ActivityInfoArchiveBinding implements ViewBinding {
    /**
     * Every public view field is non-null once constructed, because bind calls the constructor
     * only after each lookup has succeeded; being final, each field keeps pointing at the same
     * view for the life of the binding.
     */
    @NonNull
    public final AppBarLayout appbarLayout;
    @NonNull
    public final RelativeLayout bckcmdJustforpadding;
    @NonNull
    public final TextView infoArcComment;
    @NonNull
    public final EditText infoArcCommentText;
    @NonNull
    public final TextView infoArcCommentTitle;
    @NonNull
    public final TextView infoArcType;
    @NonNull
    public final TextView infoArcTypeTitle;
    @NonNull
    public final TextView infoDictSize;
    @NonNull
    public final TextView infoDictSizeTitle;
    @NonNull
    public final TextView infoEncryptedFiles;
    @NonNull
    public final TextView infoEncryptedFilesTitle;
    @NonNull
    public final TextView infoFileCount;
    @NonNull
    public final TextView infoFileCountTitle;
    @NonNull
    public final TextView infoFolderCount;
    @NonNull
    public final TextView infoFolderCountTitle;
    @NonNull
    public final TextView infoHostOs;
    @NonNull
    public final TextView infoHostOsTitle;
    @NonNull
    public final TextView infoPackedSize;
    @NonNull
    public final TextView infoPackedSizeTitle;
    @NonNull
    public final TextView infoRatio;
    @NonNull
    public final TextView infoRatioTitle;
    @NonNull
    public final TextView infoRecoverySize;
    @NonNull
    public final TextView infoRecoverySizeTitle;
    @NonNull
    public final TextView infoTotalSize;
    @NonNull
    public final TextView infoTotalSizeTitle;
    @NonNull
    public final TextView infoUnpVersion;
    @NonNull
    public final TextView infoUnpVersionTitle;
    @NonNull
    public final ScrollView scrollId;
    /**
     * Not a raw view but the nested binding made from the view with ID R.id.toolbar, so the
     * toolbar's own children are reached through this object.
     */
    @NonNull
    public final LayoutToolbarBinding toolbar;
    /**
     * Typed as RelativeLayout; bind casts the given root to this type before storing it here, and
     * getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Only stores its arguments, matched by position; the parameter order must stay identical to
     * the argument order in bind, since most parameters are TextView and a swapped pair would
     * still compile but bind the wrong views.
     */
    private ActivityInfoArchiveBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appbarLayout,
            @NonNull RelativeLayout bckcmdJustforpadding,
            @NonNull TextView infoArcComment,
            @NonNull EditText infoArcCommentText,
            @NonNull TextView infoArcCommentTitle,
            @NonNull TextView infoArcType,
            @NonNull TextView infoArcTypeTitle,
            @NonNull TextView infoDictSize,
            @NonNull TextView infoDictSizeTitle,
            @NonNull TextView infoEncryptedFiles,
            @NonNull TextView infoEncryptedFilesTitle,
            @NonNull TextView infoFileCount,
            @NonNull TextView infoFileCountTitle,
            @NonNull TextView infoFolderCount,
            @NonNull TextView infoFolderCountTitle,
            @NonNull TextView infoHostOs,
            @NonNull TextView infoHostOsTitle,
            @NonNull TextView infoPackedSize,
            @NonNull TextView infoPackedSizeTitle,
            @NonNull TextView infoRatio,
            @NonNull TextView infoRatioTitle,
            @NonNull TextView infoRecoverySize,
            @NonNull TextView infoRecoverySizeTitle,
            @NonNull TextView infoTotalSize,
            @NonNull TextView infoTotalSizeTitle,
            @NonNull TextView infoUnpVersion,
            @NonNull TextView infoUnpVersionTitle,
            @NonNull ScrollView scrollId,
            @NonNull LayoutToolbarBinding toolbar) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.bckcmdJustforpadding = bckcmdJustforpadding;
        this.infoArcComment = infoArcComment;
        this.infoArcCommentText = infoArcCommentText;
        this.infoArcCommentTitle = infoArcCommentTitle;
        this.infoArcType = infoArcType;
        this.infoArcTypeTitle = infoArcTypeTitle;
        this.infoDictSize = infoDictSize;
        this.infoDictSizeTitle = infoDictSizeTitle;
        this.infoEncryptedFiles = infoEncryptedFiles;
        this.infoEncryptedFilesTitle = infoEncryptedFilesTitle;
        this.infoFileCount = infoFileCount;
        this.infoFileCountTitle = infoFileCountTitle;
        this.infoFolderCount = infoFolderCount;
        this.infoFolderCountTitle = infoFolderCountTitle;
        this.infoHostOs = infoHostOs;
        this.infoHostOsTitle = infoHostOsTitle;
        this.infoPackedSize = infoPackedSize;
        this.infoPackedSizeTitle = infoPackedSizeTitle;
        this.infoRatio = infoRatio;
        this.infoRatioTitle = infoRatioTitle;
        this.infoRecoverySize = infoRecoverySize;
        this.infoRecoverySizeTitle = infoRecoverySizeTitle;
        this.infoTotalSize = infoTotalSize;
        this.infoTotalSizeTitle = infoTotalSizeTitle;
        this.infoUnpVersion = infoUnpVersion;
        this.infoUnpVersionTitle = infoUnpVersionTitle;
        this.scrollId = scrollId;
        this.toolbar = toolbar;
    }

    /**
     * Covariant override: returns the very root object passed to bind, typed as RelativeLayout
     * instead of View.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and is
     * attached nowhere; the caller must add it to a window or view itself.
     */
    @NonNull
    public static ActivityInfoArchiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true needs a non-null parent, because the new root is then added with
     * parent.addView, and a null parent throws NullPointerException.
     */
    @NonNull
    public static ActivityInfoArchiveBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Always passes false to the inflater: the parent only supplies layout parameters here,
        // and with false LayoutInflater returns the new root itself rather than the parent, which
        // is the view bind needs.
        View root = inflater.inflate(R.layout.activity_info_archive, parent, false);
        if (attachToParent) {
            // addView with a single argument appends the root as the parent's last child.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view under rootView by ID (findViewById searches the root and all its
     * descendants) and returns a binding only if every one is found; otherwise it throws
     * NullPointerException naming the first absent view in lookup order.
     */
    @NonNull
    public static ActivityInfoArchiveBinding bind(@NonNull View rootView) {
        // Name of the view that is looked up; reported if it is missing.
        String missing;
        // The labeled block gives one failure exit: any failed lookup breaks out to the throw
        // below, while the success path returns from inside the block, so the throw runs only
        // after a break.
        missingId: {
            // missing is set before each lookup so that at a break it names the view that failed;
            // for example, if R.id.info_dict_size is absent, the seven earlier lookups succeed,
            // missing holds "infoDictSize", and the exception reads "Missing required view with
            // ID: infoDictSize".
            missing = "appbarLayout";
            // The generic findViewById result is cast to the declared variable type on assignment,
            // so a view with this ID but an unrelated class fails with ClassCastException instead
            // of reaching the null check.
            AppBarLayout appbarLayout = rootView.findViewById(R.id.appbar_layout);
            if (appbarLayout == null) {
                break missingId;
            }

            missing = "bckcmdJustforpadding";
            RelativeLayout bckcmdJustforpadding = rootView.findViewById(R.id.bckcmd_justforpadding);
            if (bckcmdJustforpadding == null) {
                break missingId;
            }

            missing = "infoArcComment";
            TextView infoArcComment = rootView.findViewById(R.id.info_arc_comment);
            if (infoArcComment == null) {
                break missingId;
            }

            missing = "infoArcCommentText";
            EditText infoArcCommentText = rootView.findViewById(R.id.info_arc_comment_text);
            if (infoArcCommentText == null) {
                break missingId;
            }

            missing = "infoArcCommentTitle";
            TextView infoArcCommentTitle = rootView.findViewById(R.id.info_arc_comment_title);
            if (infoArcCommentTitle == null) {
                break missingId;
            }

            missing = "infoArcType";
            TextView infoArcType = rootView.findViewById(R.id.info_arc_type);
            if (infoArcType == null) {
                break missingId;
            }

            missing = "infoArcTypeTitle";
            TextView infoArcTypeTitle = rootView.findViewById(R.id.info_arc_type_title);
            if (infoArcTypeTitle == null) {
                break missingId;
            }

            missing = "infoDictSize";
            TextView infoDictSize = rootView.findViewById(R.id.info_dict_size);
            if (infoDictSize == null) {
                break missingId;
            }

            missing = "infoDictSizeTitle";
            TextView infoDictSizeTitle = rootView.findViewById(R.id.info_dict_size_title);
            if (infoDictSizeTitle == null) {
                break missingId;
            }

            missing = "infoEncryptedFiles";
            TextView infoEncryptedFiles = rootView.findViewById(R.id.info_encrypted_files);
            if (infoEncryptedFiles == null) {
                break missingId;
            }

            missing = "infoEncryptedFilesTitle";
            TextView infoEncryptedFilesTitle = rootView.findViewById(R.id.info_encrypted_files_title);
            if (infoEncryptedFilesTitle == null) {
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

            missing = "infoHostOs";
            TextView infoHostOs = rootView.findViewById(R.id.info_host_os);
            if (infoHostOs == null) {
                break missingId;
            }

            missing = "infoHostOsTitle";
            TextView infoHostOsTitle = rootView.findViewById(R.id.info_host_os_title);
            if (infoHostOsTitle == null) {
                break missingId;
            }

            missing = "infoPackedSize";
            TextView infoPackedSize = rootView.findViewById(R.id.info_packed_size);
            if (infoPackedSize == null) {
                break missingId;
            }

            missing = "infoPackedSizeTitle";
            TextView infoPackedSizeTitle = rootView.findViewById(R.id.info_packed_size_title);
            if (infoPackedSizeTitle == null) {
                break missingId;
            }

            missing = "infoRatio";
            TextView infoRatio = rootView.findViewById(R.id.info_ratio);
            if (infoRatio == null) {
                break missingId;
            }

            missing = "infoRatioTitle";
            TextView infoRatioTitle = rootView.findViewById(R.id.info_ratio_title);
            if (infoRatioTitle == null) {
                break missingId;
            }

            missing = "infoRecoverySize";
            TextView infoRecoverySize = rootView.findViewById(R.id.info_recovery_size);
            if (infoRecoverySize == null) {
                break missingId;
            }

            missing = "infoRecoverySizeTitle";
            TextView infoRecoverySizeTitle = rootView.findViewById(R.id.info_recovery_size_title);
            if (infoRecoverySizeTitle == null) {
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

            missing = "infoUnpVersion";
            TextView infoUnpVersion = rootView.findViewById(R.id.info_unp_version);
            if (infoUnpVersion == null) {
                break missingId;
            }

            missing = "infoUnpVersionTitle";
            TextView infoUnpVersionTitle = rootView.findViewById(R.id.info_unp_version_title);
            if (infoUnpVersionTitle == null) {
                break missingId;
            }

            missing = "scrollId";
            ScrollView scrollId = rootView.findViewById(R.id.scroll_id);
            if (scrollId == null) {
                break missingId;
            }

            missing = "toolbar";
            // Looked up as a plain View, because only the nested binding built from it is stored.
            View toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }
            // Hands the toolbar's own child lookups to LayoutToolbarBinding.bind; any exception
            // from that call propagates out of this method unchanged, bypassing the message below.
            LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

            // The cast requires the layout's root to be a RelativeLayout; any other root type
            // throws ClassCastException here, after every lookup has already succeeded.
            return new ActivityInfoArchiveBinding((RelativeLayout) rootView, appbarLayout,
                    bckcmdJustforpadding, infoArcComment, infoArcCommentText, infoArcCommentTitle,
                    infoArcType, infoArcTypeTitle, infoDictSize, infoDictSizeTitle,
                    infoEncryptedFiles, infoEncryptedFilesTitle, infoFileCount, infoFileCountTitle,
                    infoFolderCount, infoFolderCountTitle, infoHostOs, infoHostOsTitle,
                    infoPackedSize, infoPackedSizeTitle, infoRatio, infoRatioTitle,
                    infoRecoverySize, infoRecoverySizeTitle, infoTotalSize, infoTotalSizeTitle,
                    infoUnpVersion, infoUnpVersionTitle, scrollId, binding_toolbar);
        }
        // The message names the field rather than the resource ID: an absent R.id.scroll_id is
        // reported as "scrollId".
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
