/*
 * Stores WorkTag rows, each pairing a tag with a work spec id, through an insertion adapter bound
 * to the given database.
 */
package unnamed;

public final class WorkTagDaoImpl implements WorkTagDao {
    public final Database database;
    public final InsertionAdapter insertionAdapter;

    public WorkTagDaoImpl(Database database) {
        this.database = database;
        this.insertionAdapter = new InsertionAdapter(database) { 
            @Override 
            public void bind(SqliteStatement statement, Object obj) {
                WorkTag workTag = (WorkTag) obj;
                String tag = workTag.tag;
                // A null field binds SQL NULL instead of a string; tag fills placeholder 1 and
                // workSpecId fills placeholder 2, matching the column order in the query.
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
                // OR IGNORE makes SQLite skip a row that breaks a uniqueness or other constraint
                // instead of raising an error.
                return "INSERT OR IGNORE INTO `WorkTag`(`tag`,`work_spec_id`) VALUES (?,?)";
            }
        };
    }
}
