/*
 * Shows text upper-cased by the locale of the context's configuration, leaving the source text
 * itself unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public class AllCapsTransformationMethod implements TransformationMethod {
    public Locale locale;

    public AllCapsTransformationMethod(Context context) {
        // The locale is read once, so a later configuration change reaches this instance only if
        // the public field is reassigned.
        locale = context.getResources().getConfiguration().locale;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // A null source gives null. Otherwise, for example, "title" becomes "TITLE" under the
        // stored locale's case rules.
        if (source != null) {
            return source.toString().toUpperCase(locale);
        }
        return null;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }
}
