/*
 * Room shared statement base whose subclasses bind one value of type T onto the compiled SQLite
 * statement.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class nd<T> extends SharedSQLiteStatement {
    public abstract void bind(SupportSQLiteStatement statement, T value);

    public nd(RoomDatabase database) {
        super(database);
    }
}
