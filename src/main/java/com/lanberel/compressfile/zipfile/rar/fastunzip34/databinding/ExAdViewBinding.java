/*
 * Wraps the ex_ad_view layout, whose LinearLayout root holds twelve required children: an
 * ImageView, six container layouts, a MaterialCardView and four text views, each exposed as a
 * typed field. inflate builds the tree and calls bind. bind checks the twelve ids one after
 * another and throws an exception naming the first missing view, so a returned binding has every
 * field set. The fields are final and all point into the single tree that getRoot returns.
 */
package com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Like the other bindings in this package, it is built only by bind through the private
 * constructor.
 */
public final class ExAdViewBinding implements ViewBinding {
    /**
     * Both this field and rootAdView are LinearLayouts, but rootView is whatever view was passed
     * to bind, while rootAdView is found by the id root_ad_view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by the id iv_banner; a subclass in the layout is also accepted, since the lookup
     * result only has to be an ImageView.
     */
    @NonNull
    public final ImageView ivBanner;

    /**
     * Two containers with similar names have different types: layoutAdContent is a
     * ConstraintLayout with id layout_ad_content, and layoutContentAd below is a FrameLayout with
     * id layout_content_ad, so swapping them in the layout breaks the casts.
     */
    @NonNull
    public final ConstraintLayout layoutAdContent;

    @NonNull
    public final FrameLayout layoutContentAd;

    @NonNull
    public final RelativeLayout layoutMediaView;

    @NonNull
    public final LinearLayout nativeAdAdIconLayout;

    @NonNull
    public final TextView nativeAdAdLogo;

    @NonNull
    public final TextView nativeAdBody;

    /**
     * MaterialCardView comes from the Material Components library, so the layout must use that
     * class, or a subclass, under native_ad_content_layout.
     */
    @NonNull
    public final MaterialCardView nativeAdContentLayout;

    @NonNull
    public final TextView nativeAdTitle;

    @NonNull
    public final FrameLayout nativeAdchoiceView;

    @NonNull
    public final TextView nativeCta;

    @NonNull
    public final LinearLayout rootAdView;

    private ExAdViewBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivBanner,
            @NonNull ConstraintLayout layoutAdContent,
            @NonNull FrameLayout layoutContentAd,
            @NonNull RelativeLayout layoutMediaView,
            @NonNull LinearLayout nativeAdAdIconLayout,
            @NonNull TextView nativeAdAdLogo,
            @NonNull TextView nativeAdBody,
            @NonNull MaterialCardView nativeAdContentLayout,
            @NonNull TextView nativeAdTitle,
            @NonNull FrameLayout nativeAdchoiceView,
            @NonNull TextView nativeCta,
            @NonNull LinearLayout rootAdView
    ) {
        this.rootView = rootView;
        this.ivBanner = ivBanner;
        this.layoutAdContent = layoutAdContent;
        this.layoutContentAd = layoutContentAd;
        this.layoutMediaView = layoutMediaView;
        this.nativeAdAdIconLayout = nativeAdAdIconLayout;
        this.nativeAdAdLogo = nativeAdAdLogo;
        this.nativeAdBody = nativeAdBody;
        this.nativeAdContentLayout = nativeAdContentLayout;
        this.nativeAdTitle = nativeAdTitle;
        this.nativeAdchoiceView = nativeAdchoiceView;
        this.nativeCta = nativeCta;
        this.rootAdView = rootAdView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExAdViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached binding; the caller then has to add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExAdViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is passed as false, so bind receives the ex_ad_view root rather than the
        // parent, which inflate would return if it attached here.
        View root = inflater.inflate(R.layout.ex_ad_view, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws here, before any lookup runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExAdViewBinding bind(@NonNull View rootView) {
        int id;
        // Field name of the view being looked up, reported when it is missing
        String missingField;
        // Twelve nested checks follow in declaration order, and each one runs only after all
        // earlier views were found; the id and missingField pair is updated just before each
        // search.
        id = R.id.iv_banner;
        missingField = "ivBanner";
        ImageView ivBanner = rootView.findViewById(id);
        if (ivBanner != null) {
            id = R.id.layout_ad_content;
            missingField = "layoutAdContent";
            ConstraintLayout layoutAdContent = rootView.findViewById(id);
            if (layoutAdContent != null) {
                id = R.id.layout_content_ad;
                missingField = "layoutContentAd";
                FrameLayout layoutContentAd = rootView.findViewById(id);
                if (layoutContentAd != null) {
                    id = R.id.layout_media_view;
                    missingField = "layoutMediaView";
                    RelativeLayout layoutMediaView = rootView.findViewById(id);
                    if (layoutMediaView != null) {
                        id = R.id.native_ad_ad_icon_layout;
                        missingField = "nativeAdAdIconLayout";
                        LinearLayout nativeAdAdIconLayout = rootView.findViewById(id);
                        if (nativeAdAdIconLayout != null) {
                            id = R.id.native_ad_ad_logo;
                            missingField = "nativeAdAdLogo";
                            TextView nativeAdAdLogo = rootView.findViewById(id);
                            if (nativeAdAdLogo != null) {
                                id = R.id.native_ad_body;
                                missingField = "nativeAdBody";
                                TextView nativeAdBody = rootView.findViewById(id);
                                if (nativeAdBody != null) {
                                    id = R.id.native_ad_content_layout;
                                    missingField = "nativeAdContentLayout";
                                    MaterialCardView nativeAdContentLayout = rootView.findViewById(id);
                                    if (nativeAdContentLayout != null) {
                                        id = R.id.native_ad_title;
                                        missingField = "nativeAdTitle";
                                        TextView nativeAdTitle = rootView.findViewById(id);
                                        if (nativeAdTitle != null) {
                                            id = R.id.native_adchoice_view;
                                            missingField = "nativeAdchoiceView";
                                            FrameLayout nativeAdchoiceView = rootView.findViewById(id);
                                            if (nativeAdchoiceView != null) {
                                                id = R.id.native_cta;
                                                missingField = "nativeCta";
                                                TextView nativeCta = rootView.findViewById(id);
                                                if (nativeCta != null) {
                                                    // This is the last check; findViewById also tests
                                                    // the view it is called on, so the result can be
                                                    // rootView itself when the top of the layout carries
                                                    // the root_ad_view id.
                                                    id = R.id.root_ad_view;
                                                    missingField = "rootAdView";
                                                    LinearLayout rootAdView = rootView.findViewById(id);
                                                    if (rootAdView != null) {
                                                        // The cast to LinearLayout runs only here, after all
                                                        // twelve lookups, so a wrong root type raises
                                                        // ClassCastException rather than the missing-view
                                                        // error.
                                                        return new ExAdViewBinding(
                                                                (LinearLayout) rootView,
                                                                ivBanner,
                                                                layoutAdContent,
                                                                layoutContentAd,
                                                                layoutMediaView,
                                                                nativeAdAdIconLayout,
                                                                nativeAdAdLogo,
                                                                nativeAdBody,
                                                                nativeAdContentLayout,
                                                                nativeAdTitle,
                                                                nativeAdchoiceView,
                                                                nativeCta,
                                                                rootAdView
                                                        );
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If native_ad_body is the first missing id, the six lookups before it succeed and the
        // message reads "Missing required view with ID: nativeAdBody".
        throw new NullPointerException("Missing required view with ID: ".concat(missingField));
    }
}
