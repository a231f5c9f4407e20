/*
 * Maps the dialog_extract_option layout, whose root is a RelativeLayout, onto sixteen typed
 * child-view fields. Inflation through either inflate method ends in bind, the only caller of the
 * private constructor. bind resolves the sixteen views one after another in alphabetical order of
 * field name, nesting each lookup inside the success of the one before. It either returns a
 * complete binding or throws a NullPointerException naming the first field it could not find. The
 * instance keeps no other state and does no wiring, so listeners, adapters and text are left to
 * the caller.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class DialogExtractOptionBinding implements ViewBinding {
    /**
     * Unlike the child fields, it is private and reached through getRoot; it is the same object
     * bind received, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView appCompatImageView5;

    @NonNull
    public final TextView btnok;

    @NonNull
    public final AutoCompleteTextView editFileName;

    @NonNull
    public final AutoCompleteTextView edtFolderName;

    @NonNull
    public final RadioButton getextrOverwriteAll;

    @NonNull
    public final RadioButton getextrOverwriteAsk;

    /**
     * The three RadioButton fields are found separately from the root by their own ids, so bind
     * does not check that they sit inside getextrOverwriteGroup.
     */
    @NonNull
    public final RadioGroup getextrOverwriteGroup;

    @NonNull
    public final RadioButton getextrOverwriteSkip;

    @NonNull
    public final LinearLayout itemFileName;

    @NonNull
    public final ConstraintLayout itemFolder;

    @NonNull
    public final AppCompatImageView ivBrowseFolder;

    /**
     * Only located here: no adapter or LayoutManager is set, and a RecyclerView without both shows
     * no items until the caller supplies them.
     */
    @NonNull
    public final RecyclerView rvNameHint;

    @NonNull
    public final LinearLayout scrollId;

    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final TextView tvFolderTitle;

    @NonNull
    public final TextView tvRepairTopTitle;

    /**
     * Parameters arrive in the same alphabetical order as bind's lookups. Every one has already
     * been found non-null, and each is stored once in a final field.
     */
    private DialogExtractOptionBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView appCompatImageView5, @NonNull TextView btnok, @NonNull AutoCompleteTextView editFileName, @NonNull AutoCompleteTextView edtFolderName, @NonNull RadioButton getextrOverwriteAll, @NonNull RadioButton getextrOverwriteAsk, @NonNull RadioGroup getextrOverwriteGroup, @NonNull RadioButton getextrOverwriteSkip, @NonNull LinearLayout itemFileName, @NonNull ConstraintLayout itemFolder, @NonNull AppCompatImageView ivBrowseFolder, @NonNull RecyclerView rvNameHint, @NonNull LinearLayout scrollId, @NonNull ConstraintLayout toolbar, @NonNull TextView tvFolderTitle, @NonNull TextView tvRepairTopTitle) {
        this.rootView = rootView;
        this.appCompatImageView5 = appCompatImageView5;
        this.btnok = btnok;
        this.editFileName = editFileName;
        this.edtFolderName = edtFolderName;
        this.getextrOverwriteAll = getextrOverwriteAll;
        this.getextrOverwriteAsk = getextrOverwriteAsk;
        this.getextrOverwriteGroup = getextrOverwriteGroup;
        this.getextrOverwriteSkip = getextrOverwriteSkip;
        this.itemFileName = itemFileName;
        this.itemFolder = itemFolder;
        this.ivBrowseFolder = ivBrowseFolder;
        this.rvNameHint = rvNameHint;
        this.scrollId = scrollId;
        this.toolbar = toolbar;
        this.tvFolderTitle = tvFolderTitle;
        this.tvRepairTopTitle = tvRepairTopTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogExtractOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root carries no LayoutParams until the
        // caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExtractOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachToRoot, because true would make LayoutInflater return
        // parent, and bind would then search and cast the wrong view. Attaching happens on the
        // next lines instead.
        View root = inflater.inflate(R.layout.dialog_extract_option, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here, before
            // bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExtractOptionBinding bind(@NonNull View rootView) {
        // Holds the field name reported on failure; exactly one branch assigns it, and only when
        // the lookups stop short of the return.
        String missingId;
        // If appCompatImageView5 is absent, none of the other fifteen lookups runs; every later
        // level likewise runs only after all earlier ones succeeded.
        AppCompatImageView appCompatImageView5 = rootView.findViewById(R.id.appCompatImageView5);
        if (appCompatImageView5 != null) {
            TextView btnok = rootView.findViewById(R.id.btnok);
            if (btnok != null) {
                AutoCompleteTextView editFileName = rootView.findViewById(R.id.edit_file_name);
                if (editFileName != null) {
                    AutoCompleteTextView edtFolderName = rootView.findViewById(R.id.edt_folder_name);
                    if (edtFolderName != null) {
                        RadioButton getextrOverwriteAll = rootView.findViewById(R.id.getextr_overwrite_all);
                        if (getextrOverwriteAll != null) {
                            RadioButton getextrOverwriteAsk = rootView.findViewById(R.id.getextr_overwrite_ask);
                            if (getextrOverwriteAsk != null) {
                                // A found view of the wrong class fails differently: the
                                // assignment casts it, so a non-RadioGroup view with this id
                                // throws ClassCastException, not the missing-view exception.
                                RadioGroup getextrOverwriteGroup = rootView.findViewById(R.id.getextr_overwrite_group);
                                if (getextrOverwriteGroup != null) {
                                    RadioButton getextrOverwriteSkip = rootView.findViewById(R.id.getextr_overwrite_skip);
                                    if (getextrOverwriteSkip != null) {
                                        LinearLayout itemFileName = rootView.findViewById(R.id.item_file_name);
                                        if (itemFileName != null) {
                                            ConstraintLayout itemFolder = rootView.findViewById(R.id.item_folder);
                                            if (itemFolder != null) {
                                                AppCompatImageView ivBrowseFolder = rootView.findViewById(R.id.iv_browse_folder);
                                                if (ivBrowseFolder != null) {
                                                    RecyclerView rvNameHint = rootView.findViewById(R.id.rv_name_hint);
                                                    if (rvNameHint != null) {
                                                        LinearLayout scrollId = rootView.findViewById(R.id.scroll_id);
                                                        if (scrollId != null) {
                                                            ConstraintLayout toolbar = rootView.findViewById(R.id.toolbar);
                                                            if (toolbar != null) {
                                                                TextView tvFolderTitle = rootView.findViewById(R.id.tv_folder_title);
                                                                if (tvFolderTitle != null) {
                                                                    TextView tvRepairTopTitle = rootView.findViewById(R.id.tv_repair_top_title);
                                                                    if (tvRepairTopTitle != null) {
                                                                        // Reached only when all sixteen lookups succeeded;
                                                                        // the cast throws ClassCastException if the layout
                                                                        // root is not a RelativeLayout.
                                                                        return new DialogExtractOptionBinding((RelativeLayout) rootView, appCompatImageView5, btnok, editFileName, edtFolderName, getextrOverwriteAll, getextrOverwriteAsk, getextrOverwriteGroup, getextrOverwriteSkip, itemFileName, itemFolder, ivBrowseFolder, rvNameHint, scrollId, toolbar, tvFolderTitle, tvRepairTopTitle);
                                                                    }
                                                                    missingId = "tvRepairTopTitle";
                                                                } else {
                                                                    missingId = "tvFolderTitle";
                                                                }
                                                            } else {
                                                                missingId = "toolbar";
                                                            }
                                                        } else {
                                                            missingId = "scrollId";
                                                        }
                                                    } else {
                                                        missingId = "rvNameHint";
                                                    }
                                                } else {
                                                    missingId = "ivBrowseFolder";
                                                }
                                            } else {
                                                missingId = "itemFolder";
                                            }
                                        } else {
                                            missingId = "itemFileName";
                                        }
                                    } else {
                                        missingId = "getextrOverwriteSkip";
                                    }
                                } else {
                                    missingId = "getextrOverwriteGroup";
                                }
                            } else {
                                missingId = "getextrOverwriteAsk";
                            }
                        } else {
                            missingId = "getextrOverwriteAll";
                        }
                    } else {
                        missingId = "edtFolderName";
                    }
                } else {
                    missingId = "editFileName";
                }
            } else {
                missingId = "btnok";
            }
        } else {
            missingId = "appCompatImageView5";
        }
        // The message gives the field name rather than the id. For example, a layout missing
        // R.id.rv_name_hint, with the eleven views before it present, throws "Missing required
        // view with ID: rvNameHint", even if toolbar or later views are missing too.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
