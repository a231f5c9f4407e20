/*
 * Function that runs one fixed SQL statement on the database passed to apply, then returns null.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ExecSqlFunction implements Function {

    private final String sql;

    public ExecSqlFunction(String sql) {

        this.sql = sql;
    }

    @Override
    public final Object apply(Object obj) {
        // The argument must be a SupportSQLiteDatabase; anything else fails the cast with a
        // ClassCastException.
        String str = this.sql;
        ((SupportSQLiteDatabase)obj).execSQL(str);

        return null;
    }
}
