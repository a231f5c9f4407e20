/*
 * Wraps one SQL statement string as a SQLiteEventStore.Function: apply casts its argument to
 * SQLiteDatabase, passes the statement and the database to SQLiteEventStore.ooooooo, and returns
 * null.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public final class SqlStatementFunction implements SQLiteEventStore.Function {
    private final String statement;
    public SqlStatementFunction(String statement) {
        this.statement = statement;
    }
  @Override
  public final Object apply(Object o) {
    // An argument that is not a SQLiteDatabase throws ClassCastException here.
    SQLiteEventStore.ooooooo(statement, (SQLiteDatabase) o);
    return null;
  }
}
