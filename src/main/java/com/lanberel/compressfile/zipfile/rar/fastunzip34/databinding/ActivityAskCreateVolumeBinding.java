/*
 * Binds the activity_ask_create_volume layout to an object whose final fields hold its nineteen
 * required parts: eighteen views plus a nested binding for the included toolbar, all found once
 * when the binding is made. Both inflate overloads inflate that layout and pass the root to bind.
 * A root inflated elsewhere can go to bind directly. bind looks the children up one at a time in
 * constructor order and stops at the first absent one, throwing a NullPointerException whose
 * message names that field. When every child is present, bind casts the root to RelativeLayout and
 * hands all nineteen parts to the private constructor, so the root must be of that type.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityAskCreateVolumeBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appbarLayout;
    @NonNull
    public final TextView askcreatevolActioninfo;
    @NonNull
    public final EditText askcreatevolName;
    @NonNull
    public final TextView askcreatevolNametitle;
    @NonNull
    public final TextView askcreatevolQuestion;
    /**
     * Typed AutoCompleteTextView, so bind accepts only a view of that class, or a subclass, under
     * askcreatevol_volsize.
     */
    @NonNull
    public final AutoCompleteTextView askcreatevolVolsize;
    /**
     * Looked up under askcreatevol_volsizeitem. The result is assigned to a Spinner variable, so a
     * view of another class there fails with ClassCastException rather than the missing-view
     * message.
     */
    @NonNull
    public final Spinner askcreatevolVolsizeitem;
    @NonNull
    public final TextView askcreatevolVolsizetitle;
    @NonNull
    public final AppCompatImageView btnbrowse;
    /**
     * btncancel, btncreate and btncreateall are each typed Button, so code using them can rely on
     * Button methods without casting.
     */
    @NonNull
    public final Button btncancel;
    @NonNull
    public final Button btncreate;
    @NonNull
    public final Button btncreateall;
    @NonNull
    public final LinearLayout btnpanel;
    @NonNull
    public final ConstraintLayout itemFolder;
    @NonNull
    public final ConstraintLayout itemVolsize;
    @NonNull
    public final ScrollView scrollId;
    /**
     * A nested binding built by LayoutToolbarBinding.bind from the view with id toolbar; that view
     * itself is not kept as a field.
     */
    @NonNull
    public final LayoutToolbarBinding toolbar;
    @NonNull
    public final TextView tvFolderTitle;
    /**
     * Typed as plain View, so any widget class with id view_space_top satisfies bind.
     */
    @NonNull
    public final View viewSpaceTop;
    /**
     * Private and exposed only through getRoot, which returns it as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Reached only from bind once all nineteen lookups have succeeded, so every field of a built
     * instance is non-null.
     */
    private ActivityAskCreateVolumeBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbarLayout, @NonNull TextView askcreatevolActioninfo, @NonNull EditText askcreatevolName, @NonNull TextView askcreatevolNametitle, @NonNull TextView askcreatevolQuestion, @NonNull AutoCompleteTextView askcreatevolVolsize, @NonNull Spinner askcreatevolVolsizeitem, @NonNull TextView askcreatevolVolsizetitle, @NonNull AppCompatImageView btnbrowse, @NonNull Button btncancel, @NonNull Button btncreate, @NonNull Button btncreateall, @NonNull LinearLayout btnpanel, @NonNull ConstraintLayout itemFolder, @NonNull ConstraintLayout itemVolsize, @NonNull ScrollView scrollId, @NonNull LayoutToolbarBinding toolbar, @NonNull TextView tvFolderTitle, @NonNull View viewSpaceTop) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.askcreatevolActioninfo = askcreatevolActioninfo;
        this.askcreatevolName = askcreatevolName;
        this.askcreatevolNametitle = askcreatevolNametitle;
        this.askcreatevolQuestion = askcreatevolQuestion;
        this.askcreatevolVolsize = askcreatevolVolsize;
        this.askcreatevolVolsizeitem = askcreatevolVolsizeitem;
        this.askcreatevolVolsizetitle = askcreatevolVolsizetitle;
        this.btnbrowse = btnbrowse;
        this.btncancel = btncancel;
        this.btncreate = btncreate;
        this.btncreateall = btncreateall;
        this.btnpanel = btnpanel;
        this.itemFolder = itemFolder;
        this.itemVolsize = itemVolsize;
        this.scrollId = scrollId;
        this.toolbar = toolbar;
        this.tvFolderTitle = tvFolderTitle;
        this.viewSpaceTop = viewSpaceTop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAskCreateVolumeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false. The root is then detached and has
        // no container layout params until the caller adds getRoot somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAskCreateVolumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout root itself instead of the parent. The parent,
        // when given, still shapes the layout params. With attachToParent true, parent must be
        // non-null because addView is called on it directly.
        View root = inflater.inflate(R.layout.activity_ask_create_volume, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAskCreateVolumeBinding bind(@NonNull View rootView) {
        // Each lookup records the field name reported when that view is missing.
        String missingId;
        // Each else runs break missingId, which skips the rest of the block and lands on the throw
        // with missingId naming the view just looked up. For example, if R.id.btncreateall is
        // absent, eleven lookups succeed, missingId is set to "btncreateall", and the error reads
        // "Missing required view with ID: btncreateall".
        missingId:
        {
            missingId = "appbarLayout";
            AppBarLayout appBarLayout = rootView.findViewById(R.id.appbar_layout);
            if (appBarLayout != null) {
                missingId = "askcreatevolActioninfo";
                // The local is named TextView, the same as its type. Later declarations still read
                // TextView as the type. A qualified name such as a static member access through
                // TextView would resolve to this variable instead.
                TextView TextView = rootView.findViewById(R.id.askcreatevol_actioninfo);
                if (TextView != null) {
                    missingId = "askcreatevolName";
                    EditText editText = rootView.findViewById(R.id.askcreatevol_name);
                    if (editText != null) {
                        missingId = "askcreatevolNametitle";
                        TextView askcreatevolNametitle = rootView.findViewById(R.id.askcreatevol_nametitle);
                        if (askcreatevolNametitle != null) {
                            missingId = "askcreatevolQuestion";
                            TextView askcreatevolQuestion = rootView.findViewById(R.id.askcreatevol_question);
                            if (askcreatevolQuestion != null) {
                                missingId = "askcreatevolVolsize";
                                AutoCompleteTextView autoCompleteTextView = rootView.findViewById(R.id.askcreatevol_volsize);
                                if (autoCompleteTextView != null) {
                                    missingId = "askcreatevolVolsizeitem";
                                    Spinner spinner = rootView.findViewById(R.id.askcreatevol_volsizeitem);
                                    if (spinner != null) {
                                        missingId = "askcreatevolVolsizetitle";
                                        TextView askcreatevolVolsizetitle = rootView.findViewById(R.id.askcreatevol_volsizetitle);
                                        if (askcreatevolVolsizetitle != null) {
                                            missingId = "btnbrowse";
                                            AppCompatImageView btnbrowse = rootView.findViewById(R.id.btnbrowse);
                                            if (btnbrowse != null) {
                                                missingId = "btncancel";
                                                Button btncancel = rootView.findViewById(R.id.btncancel);
                                                if (btncancel != null) {
                                                    missingId = "btncreate";
                                                    Button btncreate = rootView.findViewById(R.id.btncreate);
                                                    if (btncreate != null) {
                                                        missingId = "btncreateall";
                                                        Button btncreateall = rootView.findViewById(R.id.btncreateall);
                                                        if (btncreateall != null) {
                                                            missingId = "btnpanel";
                                                            LinearLayout btnpanel = rootView.findViewById(R.id.btnpanel);
                                                            if (btnpanel != null) {
                                                                missingId = "itemFolder";
                                                                // itemFolder and itemVolsize are both
                                                                // ConstraintLayouts. The constructor tells them
                                                                // apart only by argument position, so
                                                                // constraintLayout and constraintLayout2 must stay
                                                                // in this order.
                                                                ConstraintLayout constraintLayout = rootView.findViewById(R.id.item_folder);
                                                                if (constraintLayout != null) {
                                                                    missingId = "itemVolsize";
                                                                    ConstraintLayout constraintLayout2 = rootView.findViewById(R.id.item_volsize);
                                                                    if (constraintLayout2 != null) {
                                                                        missingId = "scrollId";
                                                                        ScrollView scrollView = rootView.findViewById(R.id.scroll_id);
                                                                        if (scrollView != null) {
                                                                            missingId = "toolbar";
                                                                            View toolbar = rootView.findViewById(R.id.toolbar);
                                                                            if (toolbar != null) {
                                                                                // The toolbar binding is built as soon as its view
                                                                                // is found. If tv_folder_title or view_space_top is
                                                                                // then missing, the throw discards this binding.
                                                                                LayoutToolbarBinding layoutToolbarBinding = LayoutToolbarBinding.bind(toolbar);
                                                                                missingId = "tvFolderTitle";
                                                                                TextView tvFolderTitle = rootView.findViewById(R.id.tv_folder_title);
                                                                                if (tvFolderTitle != null) {
                                                                                    missingId = "viewSpaceTop";
                                                                                    View viewSpaceTop = rootView.findViewById(R.id.view_space_top);
                                                                                    // The final check has no else. A null here falls out
                                                                                    // of the labeled block normally and still reaches
                                                                                    // the throw with missingId "viewSpaceTop".
                                                                                    if (viewSpaceTop != null) {
                                                                                        // The RelativeLayout cast runs only after every
                                                                                        // child is found, so a root of another type fails
                                                                                        // with ClassCastException instead of the
                                                                                        // missing-view message.
                                                                                        return new ActivityAskCreateVolumeBinding((RelativeLayout) rootView, appBarLayout, TextView, editText, askcreatevolNametitle, askcreatevolQuestion, autoCompleteTextView, spinner, askcreatevolVolsizetitle, btnbrowse, btncancel, btncreate, btncreateall, btnpanel, constraintLayout, constraintLayout2, scrollView, layoutToolbarBinding, tvFolderTitle, viewSpaceTop);
                                                                                    }
                                                                                } else {
                                                                                    break missingId;
                                                                                }
                                                                            } else {
                                                                                break missingId;
                                                                            }
                                                                        } else {
                                                                            break missingId;
                                                                        }
                                                                    } else {
                                                                        break missingId;
                                                                    }
                                                                } else {
                                                                    break missingId;
                                                                }
                                                            } else {
                                                                break missingId;
                                                            }
                                                        } else {
                                                            break missingId;
                                                        }
                                                    } else {
                                                        break missingId;
                                                    }
                                                } else {
                                                    break missingId;
                                                }
                                            } else {
                                                break missingId;
                                            }
                                        } else {
                                            break missingId;
                                        }
                                    } else {
                                        break missingId;
                                    }
                                } else {
                                    break missingId;
                                }
                            } else {
                                break missingId;
                            }
                        } else {
                            break missingId;
                        }
                    } else {
                        break missingId;
                    }
                } else {
                    break missingId;
                }
            } else {
                break missingId;
            }
        }
        // The message carries the Java field name, not the XML id: a missing scroll_id is reported
        // as "scrollId".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
