package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.WorkTag;
import androidx.work.impl.model.WorkTagDao;

public final class WorkTagDaoImpl implements WorkTagDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;

    public WorkTagDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) { 
            @Override 
            public void bind(SupportSQLiteStatement statement, Object obj) {
                WorkTag workTag = (WorkTag) obj;
                String tag = workTag.tag;
                if (tag == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, tag);
                }
                String workSpecId = workTag.workSpecId;
                if (workSpecId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, workSpecId);
                }
            }

            @Override 
            public String createQuery() {
                // OR IGNORE skips rows that break a unique or primary key constraint instead of
                // failing the insert.
                return "INSERT OR IGNORE INTO `WorkTag`(`tag`,`work_spec_id`) VALUES (?,?)";
            }
        };
    }
}
