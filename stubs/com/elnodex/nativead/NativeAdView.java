package com.elnodex.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Stand-in for the maker's native-ad view (no ad SDK is served here): a frame that the app's
 * layouts and code can hold and colour; no native ad ever loads, so it never shows one.
 */
public class NativeAdView extends FrameLayout {

    /** The view's layout style; only the media layout is asked for. */
    public enum ooooooo { MEDIA_VIEW }

    public NativeAd nativeAd;
    public int titleTextColor;
    public int descriptionTextColor;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, ooooooo style) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    /** The colour arguments are colour resource ids. */
    public void setAdBackgroundColor(int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setLayoutAdContentBackground(int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setTitleTextColor(int colorRes) {
        titleTextColor = ContextCompat.getColor(getContext(), colorRes);
    }

    public void setDescriptionTextColor(int colorRes) {
        descriptionTextColor = ContextCompat.getColor(getContext(), colorRes);
    }
}
