/*
 * Binds the activity_ask_next_volume layout to an object whose final fields hold its thirteen
 * required parts: twelve views and a nested binding for the included toolbar. Both inflate
 * overloads inflate that layout and hand its root to bind. An existing root can also go to bind
 * directly. bind finds each child in constructor order, throws a NullPointerException naming the
 * first field whose view is missing, and otherwise casts the root to RelativeLayout and builds the
 * binding.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityAskNextVolumeBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appbarLayout;
    @NonNull
    public final TextView asknextvolActioninfo;
    @NonNull
    public final TextView asknextvolInfo;
    @NonNull
    public final EditText asknextvolName;
    @NonNull
    public final AppCompatImageView btnbrowse;
    /**
     * btncancel and btnok are typed TextView rather than Button, so only TextView methods are
     * available on them without a cast.
     */
    @NonNull
    public final TextView btncancel;
    @NonNull
    public final TextView btnok;
    @NonNull
    public final LinearLayout btnpanel;
    @NonNull
    public final ConstraintLayout itemFolder;
    @NonNull
    public final ScrollView scrollId;
    /**
     * A nested binding created from the view with id toolbar. The toolbar's children are reached
     * through it, not through this class.
     */
    @NonNull
    public final LayoutToolbarBinding toolbar;
    /**
     * viewSpaceBot and viewSpaceTop are plain View fields, so any widget class under
     * view_space_bot or view_space_top passes bind.
     */
    @NonNull
    public final View viewSpaceBot;
    @NonNull
    public final View viewSpaceTop;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Called only by bind after all thirteen lookups succeed, so no field of an instance is null.
     */
    private ActivityAskNextVolumeBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbarLayout, @NonNull TextView asknextvolActioninfo, @NonNull TextView asknextvolInfo, @NonNull EditText asknextvolName, @NonNull AppCompatImageView btnbrowse, @NonNull TextView btncancel, @NonNull TextView btnok, @NonNull LinearLayout btnpanel, @NonNull ConstraintLayout itemFolder, @NonNull ScrollView scrollId, @NonNull LayoutToolbarBinding toolbar, @NonNull View viewSpaceBot, @NonNull View viewSpaceTop) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.asknextvolActioninfo = asknextvolActioninfo;
        this.asknextvolInfo = asknextvolInfo;
        this.asknextvolName = asknextvolName;
        this.btnbrowse = btnbrowse;
        this.btncancel = btncancel;
        this.btnok = btnok;
        this.btnpanel = btnpanel;
        this.itemFolder = itemFolder;
        this.scrollId = scrollId;
        this.toolbar = toolbar;
        this.viewSpaceBot = viewSpaceBot;
        this.viewSpaceTop = viewSpaceTop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAskNextVolumeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, which leaves the root detached without container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAskNextVolumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's root rather than the parent, and addView then
        // attaches it when asked. With attachToParent true a null parent makes addView throw, so
        // parent must be supplied.
        View root = inflater.inflate(R.layout.activity_ask_next_volume, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAskNextVolumeBinding bind(@NonNull View rootView) {
        // Each lookup records the field name reported when that view is missing.
        String missingId;
        // Every else performs break missingId, jumping straight to the throw with missingId set to
        // the view just searched for. For example, if R.id.view_space_bot is absent, eleven
        // lookups succeed, missingId becomes "viewSpaceBot", and the error reads "Missing required
        // view with ID: viewSpaceBot".
        missingId:
        {
            missingId = "appbarLayout";
            AppBarLayout appBarLayout = rootView.findViewById(R.id.appbar_layout);
            if (appBarLayout != null) {
                missingId = "asknextvolActioninfo";
                // The locals TextView and TextView2 reuse the type's name. Type declarations below
                // still resolve TextView as the class, but a qualified static access through
                // TextView would resolve to the variable.
                TextView TextView = rootView.findViewById(R.id.asknextvol_actioninfo);
                if (TextView != null) {
                    missingId = "asknextvolInfo";
                    TextView TextView2 = rootView.findViewById(R.id.asknextvol_info);
                    if (TextView2 != null) {
                        missingId = "asknextvolName";
                        EditText editText = rootView.findViewById(R.id.asknextvol_name);
                        if (editText != null) {
                            missingId = "btnbrowse";
                            AppCompatImageView btnbrowse = rootView.findViewById(R.id.btnbrowse);
                            if (btnbrowse != null) {
                                missingId = "btncancel";
                                TextView btncancel = rootView.findViewById(R.id.btncancel);
                                if (btncancel != null) {
                                    missingId = "btnok";
                                    TextView btnok = rootView.findViewById(R.id.btnok);
                                    if (btnok != null) {
                                        missingId = "btnpanel";
                                        LinearLayout btnpanel = rootView.findViewById(R.id.btnpanel);
                                        if (btnpanel != null) {
                                            missingId = "itemFolder";
                                            ConstraintLayout constraintLayout = rootView.findViewById(R.id.item_folder);
                                            if (constraintLayout != null) {
                                                missingId = "scrollId";
                                                ScrollView scrollView = rootView.findViewById(R.id.scroll_id);
                                                if (scrollView != null) {
                                                    missingId = "toolbar";
                                                    View toolbar = rootView.findViewById(R.id.toolbar);
                                                    if (toolbar != null) {
                                                        // The toolbar binding is made before the two spacer
                                                        // lookups. If either spacer is missing, it is
                                                        // dropped when the throw fires.
                                                        LayoutToolbarBinding layoutToolbarBinding = LayoutToolbarBinding.bind(toolbar);
                                                        missingId = "viewSpaceBot";
                                                        View viewSpaceBot = rootView.findViewById(R.id.view_space_bot);
                                                        if (viewSpaceBot != null) {
                                                            missingId = "viewSpaceTop";
                                                            View viewSpaceTop = rootView.findViewById(R.id.view_space_top);
                                                            // No else follows this last check. A null falls out
                                                            // of the labeled block and still reaches the throw
                                                            // with missingId "viewSpaceTop".
                                                            if (viewSpaceTop != null) {
                                                                return new ActivityAskNextVolumeBinding((RelativeLayout) rootView, appBarLayout, TextView, TextView2, editText, btnbrowse, btncancel, btnok, btnpanel, constraintLayout, scrollView, layoutToolbarBinding, viewSpaceBot, viewSpaceTop);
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
        // Reports the Java field name rather than the XML id, for example "asknextvolName" for
        // asknextvol_name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
