package unnamed;

public final class ExecSqlFunction implements Function2 {

    private final String sql;

    public ExecSqlFunction(String sql) {

        this.sql = sql;
    }

    /**
     * Runs the stored SQL on the given ResultItem and always returns null.
     */
    @Override
    public final Object apply(Object obj) {
        String str = this.sql;
        ((ResultItem)obj).execSQL(str);

        return null;
    }
}
