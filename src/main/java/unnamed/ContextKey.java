/*
 * Holds a Context together with a name, both fixed at construction, as a
 * ContextProvider.ContextHolder.
 */
package unnamed;

import android.content.Context;

public class ContextKey implements ContextProvider.ContextHolder {
    public final Context context;
    public final String name;

    public ContextKey(Context context, String name) {
        this.context = context;
        this.name = name;
    }
}
