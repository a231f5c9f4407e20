/*
 * Shared stateless Function that casts its argument to SupportSQLiteDatabase and always returns
 * null; any other argument type throws ClassCastException.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class NullResultFunction implements Function {
    public static final NullResultFunction instance = new NullResultFunction();

    private NullResultFunction() {
    }

    @Override
    public final Object apply(Object o) {
        SupportSQLiteDatabase resultItem = (SupportSQLiteDatabase) o;
        return null;
    }
}
