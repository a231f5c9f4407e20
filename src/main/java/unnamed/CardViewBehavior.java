/*
 * Declares what a card view implementation must supply for a CardViewHost. initialize sets the
 * background colour, corner radius, elevation and maximum elevation, and the other methods read or
 * change each of these later. Two callbacks react to changes in compat padding and corner-overlap
 * prevention. Every method receives the host it acts on.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

public interface CardViewBehavior {

    float getMinHeight(CardViewHost host);

    void updatePadding(CardViewHost host);

    float getMinWidth(CardViewHost host);

    ColorStateList getBackgroundColor(CardViewHost host);

    void setElevation(CardViewHost host, float elevation);

    void onCompatPaddingChanged(CardViewHost host);

    float getMaxElevation(CardViewHost host);

    void setMaxElevation(CardViewHost host, float maxElevation);

    void onPreventCornerOverlapChanged(CardViewHost host);

    float getElevation(CardViewHost host);

    float getRadius(CardViewHost host);

    void setRadius(CardViewHost host, float radius);

    void initialize(CardViewHost host, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);

    void setBackgroundColor(CardViewHost host, ColorStateList color);
}
