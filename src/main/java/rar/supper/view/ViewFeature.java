/*
 * A compound action button that inflates an icon, a premium badge, a progress indicator and a
 * title. It picks the icon and title from an integer attribute read once during inflation.
 * setEnabled tints the icon and title white or with a disabled colour. setActive changes the
 * enabled and selected states together. The premium badge is shown or hidden separately, and it is
 * dimmed if the button is disabled at the moment the badge is shown.
 */
package rar.supper.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ViewFileFeatureBinding;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class ViewFeature extends LinearLayout {

    /**
     * The binding is null until init runs, and only the attribute constructors call init.
     */
    public ViewFileFeatureBinding views;

    /**
     * Holds the same action codes that FilePickerView sends to its presenter, for example 1 for
     * share, 8 for delete and 7 for rename.
     */
    public int featureType;

    /**
     * A button built from code alone skips init, so no layout is inflated and views stays null.
     */
    public ViewFeature(Context context) {
        super(context);
    }

    public ViewFeature(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public ViewFeature(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context, attrs);
    }

    /**
     * Each required child is looked up and checked before binding, so a layout that lacks one
     * fails at once and names the missing view.
     */
    public final void init(Context context, AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_file_feature, this, false);
        addView(rootView);
        AppCompatImageView iconView = rootView.findViewById(R.id.iv_feature);
        if (iconView == null) throw new NullPointerException("Missing required view with ID: ivFeature");
        AppCompatImageView premiumView = rootView.findViewById(R.id.iv_premium);
        if (premiumView == null) throw new NullPointerException("Missing required view with ID: ivPremium");
        CircularProgressBar loadingView = rootView.findViewById(R.id.pg_loading);
        if (loadingView == null) throw new NullPointerException("Missing required view with ID: pgLoading");
        AppCompatTextView titleView = rootView.findViewById(R.id.tv_feature_title);
        if (titleView == null) throw new NullPointerException("Missing required view with ID: tvFeatureTitle");
        views = ViewFileFeatureBinding.bind(rootView);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewLibraryFeature);
        // Feature type attribute, share by default
        this.featureType = typedArray.getInt(0, 1);
        // Any attribute value the switch does not list keeps these defaults: the upload icon with
        // the share title. For example, 13 gives the extract icon and title, and 2 falls through
        // to the defaults.
        int icon = R.drawable.vector_library_upload;
        int title = R.string.ft_share;
        switch (this.featureType) {
            case 1:
                icon = R.drawable.picker_vector_share;
                title = R.string.ft_share;
                break;
            case 13:
                icon = R.drawable.selector_library_extract;
                title = R.string.ft_extract;
                break;
            case 14:
                icon = R.drawable.selector_library_compress;
                title = R.string.ft_compress;
                break;
            case 15:
                icon = R.drawable.selector_library_info;
                title = R.string.ft_info;
                break;
            case 8:
                icon = R.drawable.all_vector_delete;
                title = R.string.ft_delete;
                break;
            case 7:
                icon = R.drawable.all_vector_edit;
                title = R.string.library_feature_rename;
                break;
        }
        views.ivFeature.setImageResource(icon);
        views.tvFeatureTitle.setText(title);
        // Returns the styled-attribute array to the system pool; it must not be read after this
        // call.
        typedArray.recycle();
    }

    /**
     * Enabled and selected are set together so that state-based drawables and the tint below
     * always show the same value.
     */
    public void setActive(boolean active) {
        setEnabled(active);
        setSelected(active);
    }

    @Override
    public void setEnabled(boolean active) {
        // The null check covers calls made before init has bound views, such as on a button built
        // from code alone.
        super.setEnabled(active);
        if (this.views != null) {
            int colorResId = active ? R.color.white : R.color.file_picker_disable;
            int colorRes = ContextCompat.getColor(getContext(), colorResId);
            views.ivFeature.setColorFilter(colorRes);
            views.tvFeatureTitle.setTextColor(colorRes);
        }
    }

    /**
     * The alpha is fixed when the badge is shown, and a later setEnabled does not update it, so
     * call setPremium after setEnabled to keep the two in step.
     */
    public void setPremium(boolean premium) {
        this.views.ivPremium.setVisibility(premium ? VISIBLE : GONE);
        if (premium)
            this.views.ivPremium.setAlpha(this.isEnabled() ? 1.0f : 0.8f);
    }


}
