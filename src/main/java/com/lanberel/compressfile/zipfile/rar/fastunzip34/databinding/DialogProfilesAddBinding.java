/*
 * Wraps the dialog_profiles_add layout, exposing its btnok and btncancel text views, their panel,
 * the editable name field with its title, and the scroll view as typed fields. inflate builds the
 * tree and passes it to bind, which finds each child by id in order and throws on the first one
 * that is missing. A returned binding therefore has every field set. Its fields are final and
 * point into the single tree whose top getRoot returns.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class DialogProfilesAddBinding implements ViewBinding {
    /**
     * Top of the tree, held as a ConstraintLayout; bind casts the view it is given to that type,
     * so a root of another type throws ClassCastException after all lookups succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btncancel;

    @NonNull
    public final TextView btnok;

    @NonNull
    public final LinearLayout btnpanel;

    /**
     * An editable AutoCompleteTextView rather than a plain TextView, and the only input field this
     * binding exposes.
     */
    @NonNull
    public final AutoCompleteTextView profaddName;

    @NonNull
    public final TextView profaddNametitle;

    @NonNull
    public final ScrollView scrollId;

    private DialogProfilesAddBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView btncancel,
            @NonNull TextView btnok,
            @NonNull LinearLayout btnpanel,
            @NonNull AutoCompleteTextView profaddName,
            @NonNull TextView profaddNametitle,
            @NonNull ScrollView scrollId
    ) {
        this.rootView = rootView;
        this.btncancel = btncancel;
        this.btnok = btnok;
        this.btnpanel = btnpanel;
        this.profaddName = profaddName;
        this.profaddNametitle = profaddNametitle;
        this.scrollId = scrollId;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProfilesAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching; the caller must add getRoot to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProfilesAddBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.dialog_profiles_add, parent, false);
        // Adding happens after inflation rather than through inflate's attachToRoot flag, so bind
        // receives the layout root in both cases; with attachToRoot true, inflate would return the
        // parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProfilesAddBinding bind(@NonNull View rootView) {
        int id;
        // Field name of the view being looked up, reported when it is missing
        String missingField;
        // The search starts at btncancel, and each findViewById covers the root and all its
        // descendants.
        id = R.id.btncancel;
        missingField = "btncancel";
        TextView btncancel = rootView.findViewById(id);
        if (btncancel != null) {
            id = R.id.btnok;
            missingField = "btnok";
            TextView btnok = rootView.findViewById(id);
            if (btnok != null) {
                id = R.id.btnpanel;
                missingField = "btnpanel";
                LinearLayout btnpanel = rootView.findViewById(id);
                if (btnpanel != null) {
                    id = R.id.profadd_name;
                    missingField = "profaddName";
                    AutoCompleteTextView profaddName = rootView.findViewById(id);
                    if (profaddName != null) {
                        id = R.id.profadd_nametitle;
                        missingField = "profaddNametitle";
                        TextView profaddNametitle = rootView.findViewById(id);
                        if (profaddNametitle != null) {
                            id = R.id.scroll_id;
                            missingField = "scrollId";
                            ScrollView scrollId = rootView.findViewById(id);
                            if (scrollId != null) {
                                return new DialogProfilesAddBinding(
                                        (ConstraintLayout) rootView,
                                        btncancel,
                                        btnok,
                                        btnpanel,
                                        profaddName,
                                        profaddNametitle,
                                        scrollId
                                );
                            }
                        }
                    }
                }
            }
        }
        // If btncancel and btnok are found but btnpanel is not, missingField is "btnpanel" and the
        // message reads "Missing required view with ID: btnpanel".
        throw new NullPointerException("Missing required view with ID: ".concat(missingField));
    }
}
