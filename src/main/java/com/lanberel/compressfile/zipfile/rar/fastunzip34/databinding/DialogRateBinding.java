/*
 * Wraps the dialog_rate layout, whose FrameLayout root holds a rate text view, a ScaleRatingBar,
 * an image, two text views, two plain views and an inner FrameLayout, each exposed as a typed
 * field. inflate creates the tree and calls bind. bind checks the eight children one by one in a
 * fixed order and throws an exception naming the first absent one. A binding exists only when all
 * eight were found, and its fields keep pointing at that tree for its whole lifetime.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class DialogRateBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView btRate;

    /**
     * Typed only as View, so a widget of any class with id center_guide satisfies the lookup.
     */
    @NonNull
    public final View centerGuide;

    @NonNull
    public final AppCompatImageView ivTop;

    /**
     * Also a plain View, so bind accepts any view class under the outside id.
     */
    @NonNull
    public final View outside;

    @NonNull
    public final TextView rateDesc;

    /**
     * ScaleRatingBar comes from the com.willy.ratingbar library; the layout must declare that
     * class or a subclass under rb_star, or the assignment from findViewById throws
     * ClassCastException.
     */
    @NonNull
    public final ScaleRatingBar rbStar;

    /**
     * A separate FrameLayout found by the id root, held apart from rootView, which is the view
     * passed to bind.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView textView;

    private DialogRateBinding(
            @NonNull FrameLayout rootView,
            @NonNull AppCompatTextView btRate,
            @NonNull View centerGuide,
            @NonNull AppCompatImageView ivTop,
            @NonNull View outside,
            @NonNull TextView rateDesc,
            @NonNull ScaleRatingBar rbStar,
            @NonNull FrameLayout root,
            @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.btRate = btRate;
        this.centerGuide = centerGuide;
        this.ivTop = ivTop;
        this.outside = outside;
        this.rateDesc = rateDesc;
        this.rbStar = rbStar;
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRateBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // This local named root is the top of the inflated layout and is unrelated to the root
        // field that bind finds later by id.
        View root = inflater.inflate(R.layout.dialog_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRateBinding bind(@NonNull View rootView) {
        int id;
        // Field name of the view being looked up, reported when it is missing
        String missingField;
        id = R.id.bt_rate;
        missingField = "btRate";
        AppCompatTextView btRate = rootView.findViewById(id);
        if (btRate != null) {
            id = R.id.center_guide;
            missingField = "centerGuide";
            View centerGuide = rootView.findViewById(id);
            if (centerGuide != null) {
                id = R.id.iv_top;
                missingField = "ivTop";
                AppCompatImageView ivTop = rootView.findViewById(id);
                if (ivTop != null) {
                    id = R.id.outside;
                    missingField = "outside";
                    View outside = rootView.findViewById(id);
                    if (outside != null) {
                        id = R.id.rate_desc;
                        missingField = "rateDesc";
                        TextView rateDesc = rootView.findViewById(id);
                        if (rateDesc != null) {
                            id = R.id.rb_star;
                            missingField = "rbStar";
                            ScaleRatingBar rbStar = rootView.findViewById(id);
                            if (rbStar != null) {
                                // Like the other lookups, this one searches the whole tree, and
                                // findViewById also matches the view it is called on, so it can
                                // return rootView itself if that view carries this id.
                                id = R.id.root;
                                missingField = "root";
                                FrameLayout root = rootView.findViewById(id);
                                if (root != null) {
                                    id = R.id.textView;
                                    missingField = "textView";
                                    TextView textView = rootView.findViewById(id);
                                    if (textView != null) {
                                        return new DialogRateBinding(
                                                (FrameLayout) rootView,
                                                btRate,
                                                centerGuide,
                                                ivTop,
                                                outside,
                                                rateDesc,
                                                rbStar,
                                                root,
                                                textView
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any of the eight failed checks leads here; if only textView is missing, for example, all
        // seven earlier checks pass and the message ends in "textView".
        throw new NullPointerException("Missing required view with ID: ".concat(missingField));
    }
}
