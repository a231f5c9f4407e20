package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.cardview.widget.CardViewDelegate;

/**
 * Operations a card implementation applies to a host. Every method takes the host explicitly, so
 * nothing here ties a behavior to one card.
 */
public interface CardViewBehavior {

    float getMinHeight(CardViewDelegate host);

    void updatePadding(CardViewDelegate host);

    float getMinWidth(CardViewDelegate host);

    ColorStateList getBackgroundColor(CardViewDelegate host);

    void setElevation(CardViewDelegate host, float elevation);

    void onCompatPaddingChanged(CardViewDelegate host);

    float getMaxElevation(CardViewDelegate host);

    void setMaxElevation(CardViewDelegate host, float maxElevation);

    void onPreventCornerOverlapChanged(CardViewDelegate host);

    float getElevation(CardViewDelegate host);

    float getRadius(CardViewDelegate host);

    void setRadius(CardViewDelegate host, float radius);

    /**
     * Receives the starting color, corner radius, elevation and maximum elevation for the host in
     * one call.
     */
    void initialize(CardViewDelegate host, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);

    void setBackgroundColor(CardViewDelegate host, ColorStateList color);
}
