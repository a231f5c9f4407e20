/*
 * Implements ArchiveDao on a Room database covering two tables. history has columns i, t and p,
 * mapped to a HistoryEntry's id, subcribeType and path. archive_opt holds named archiving profiles
 * mapped to ArchivingOptions. Writes use adapters or shared statements built once in the
 * constructor and run inside a transaction, so a failure before setTransactionSuccessful rolls the
 * change back. Reads acquire a RoomSQLiteQuery, run it through DBUtil.query and copy each cursor
 * row into a new object, then close the cursor and release the query in finally. Both
 * insertEntityRX methods defer their work to a Completable, while the other DAO methods run at
 * once on the calling thread.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ArchiveDao_Impl implements ArchiveDao {

    /**
     * The database every adapter and statement below is bound to; it also supplies the transaction
     * each write runs in.
     */
    public final RoomDatabase __db;

    /**
     * Inserts history rows. With OR REPLACE, a row that conflicts on a unique constraint is
     * replaced instead of the insert failing.
     */
    public final EntityInsertionAdapter<HistoryEntry> __insertionAdapterOfHistory;

    /**
     * Inserts profiles under the same replace-on-conflict rule, so a conflicting existing profile
     * row is overwritten.
     */
    public final EntityInsertionAdapter<ArchivingOptions> __insertionAdapterOfArchivingOptions;

    /**
     * Deletes history rows by their i value alone; the other fields of the entity play no part.
     */
    public final EntityDeletionOrUpdateAdapter<HistoryEntry> __deletionAdapterOfHistory;

    /**
     * Rewrites a whole profile row found by name. With OR ABORT, a constraint violation fails the
     * statement.
     */
    public final EntityDeletionOrUpdateAdapter<ArchivingOptions> __updateAdapterOfArchivingOptions;

    /**
     * A compiled statement kept for reuse. Each call takes it with acquire and must hand it back
     * with release.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteProfileByName;

    /**
     * A reusable statement that rewrites a stored path; see updateEntity for its parameter order.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateEntity;

    public ArchiveDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistory = new EntityInsertionAdapter<HistoryEntry>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends NULL instead of 0 for column i. An id of 0 is therefore
                // stored as no value and left to the column's own rule, while an id of, for
                // example, 7 is written as 7 and replaces any conflicting row.
                return "INSERT OR REPLACE INTO `history` (`i`,`t`,`p`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryEntry value) {
                // Indexes follow the column list of the query above: i, then t, then p.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.subcribeType);
                // A null path is bound explicitly as SQL NULL rather than passed to bindString.
                if (value.path == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.path);
                }
            }
        };
        this.__insertionAdapterOfArchivingOptions = new EntityInsertionAdapter<ArchivingOptions>(__db) {
            @Override
            public String createQuery() {
                // There are seventeen columns and seventeen placeholders, and bind must fill them
                // in exactly this order. Some column names differ from field names: method holds
                // compMethod, selFiles holds delFiles, format holds arcFormat and rec_size holds
                // recoverySize.
                return "INSERT OR REPLACE INTO `archive_opt` (`name`,`blake2`,`method`,`selFiles`,`format`,`arc_mask`,`rar4`,`rec_volNum`,`dictSize`,`gen_name`,`rec_size`,`sep_arc`,`time_show`,`solid`,`test_arc`,`vol_pause`,`vol_size`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ArchivingOptions value) {
                if (value.profileName == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.profileName);
                }
                final int _tmp;
                // Booleans are stored as 1 or 0. The readers convert back with != 0, so any
                // non-zero stored value reads as true.
                _tmp = value.blake2 ? 1 : 0;
                stmt.bindLong(2, _tmp);
                stmt.bindLong(3, value.compMethod);
                final int _tmp_1;
                _tmp_1 = value.delFiles ? 1 : 0;
                stmt.bindLong(4, _tmp_1);
                stmt.bindLong(5, value.arcFormat);
                if (value.arcNameMask == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.arcNameMask);
                }
                final int _tmp_2;
                _tmp_2 = value.rar4 ? 1 : 0;
                stmt.bindLong(7, _tmp_2);
                stmt.bindLong(8, value.recVolNum);
                stmt.bindLong(9, value.dictSize);
                final int _tmp_3;
                _tmp_3 = value.genArcName ? 1 : 0;
                stmt.bindLong(10, _tmp_3);
                stmt.bindLong(11, value.recoverySize);
                final int _tmp_4;
                _tmp_4 = value.separateArc ? 1 : 0;
                stmt.bindLong(12, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.showTime ? 1 : 0;
                stmt.bindLong(13, _tmp_5);
                final int _tmp_6;
                _tmp_6 = value.solid ? 1 : 0;
                stmt.bindLong(14, _tmp_6);
                final int _tmp_7;
                _tmp_7 = value.testArchived ? 1 : 0;
                stmt.bindLong(15, _tmp_7);
                final int _tmp_8;
                _tmp_8 = value.volPause ? 1 : 0;
                stmt.bindLong(16, _tmp_8);
                // volSize is read back with getLong. The other numbers are read back with getInt,
                // so only this one keeps a full 64-bit value on the round trip.
                stmt.bindLong(17, value.volSize);
            }
        };
        this.__deletionAdapterOfHistory = new EntityDeletionOrUpdateAdapter<HistoryEntry>(__db) {
            @Override
            public String createQuery() {
                // The row is matched on i only; an entry whose id matches no row deletes nothing.
                return "DELETE FROM `history` WHERE `i` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryEntry value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfArchivingOptions = new EntityDeletionOrUpdateAdapter<ArchivingOptions>(__db) {
            @Override
            public String createQuery() {
                // Placeholder 18 in the WHERE clause is the profile name again, so the row is
                // found by the name the object carries now. If profileName was changed on the
                // object, the statement hits the row already holding the new name, if any, and
                // does not rename the old one.
                return "UPDATE OR ABORT `archive_opt` SET `name` = ?,`blake2` = ?,`method` = ?,`selFiles` = ?,`format` = ?,`arc_mask` = ?,`rar4` = ?,`rec_volNum` = ?,`dictSize` = ?,`gen_name` = ?,`rec_size` = ?,`sep_arc` = ?,`time_show` = ?,`solid` = ?,`test_arc` = ?,`vol_pause` = ?,`vol_size` = ? WHERE `name` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ArchivingOptions value) {
                if (value.profileName == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.profileName);
                }
                final int _tmp;
                _tmp = value.blake2 ? 1 : 0;
                stmt.bindLong(2, _tmp);
                stmt.bindLong(3, value.compMethod);
                final int _tmp_1;
                _tmp_1 = value.delFiles ? 1 : 0;
                stmt.bindLong(4, _tmp_1);
                stmt.bindLong(5, value.arcFormat);
                if (value.arcNameMask == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.arcNameMask);
                }
                final int _tmp_2;
                _tmp_2 = value.rar4 ? 1 : 0;
                stmt.bindLong(7, _tmp_2);
                stmt.bindLong(8, value.recVolNum);
                stmt.bindLong(9, value.dictSize);
                final int _tmp_3;
                _tmp_3 = value.genArcName ? 1 : 0;
                stmt.bindLong(10, _tmp_3);
                stmt.bindLong(11, value.recoverySize);
                final int _tmp_4;
                _tmp_4 = value.separateArc ? 1 : 0;
                stmt.bindLong(12, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.showTime ? 1 : 0;
                stmt.bindLong(13, _tmp_5);
                final int _tmp_6;
                _tmp_6 = value.solid ? 1 : 0;
                stmt.bindLong(14, _tmp_6);
                final int _tmp_7;
                _tmp_7 = value.testArchived ? 1 : 0;
                stmt.bindLong(15, _tmp_7);
                final int _tmp_8;
                _tmp_8 = value.volPause ? 1 : 0;
                stmt.bindLong(16, _tmp_8);
                stmt.bindLong(17, value.volSize);
                // Binds the name a second time, this time for the WHERE placeholder.
                if (value.profileName == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.profileName);
                }
            }
        };
        this.__preparedStmtOfDeleteProfileByName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every profile with the given name. A bound null matches nothing, since
                // name = NULL is never true in SQL.
                return "DELETE FROM archive_opt WHERE name =?";
            }
        };
        this.__preparedStmtOfUpdateEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Rewrites p only where it equals the old path exactly. Rows found by prefix, as
                // getEntyties(String) does, are not rewritten unless their path matches exactly.
                return "UPDATE History SET p=? WHERE p=?";
            }
        };
    }

    @Override
    public Completable insertEntityRX(final HistoryEntry entity) {
        // The insert is wrapped in a Callable, so it runs only when the returned Completable is
        // subscribed, on the subscriber's thread.
        final Callable<Void> _callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // The insert and the success mark share one transaction. If insert throws,
                    // endTransaction runs without the mark and the change is rolled back.
                    __insertionAdapterOfHistory.insert(entity);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        };
        // An exception thrown inside call reaches the subscriber as an error rather than the
        // caller of this method.
        return Completable.fromCallable(_callable);
    }

    @Override
    public void insertProfile(final ArchivingOptions profile) {
        // A Room check that throws when this blocking call is made within a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfArchivingOptions.insert(profile);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateProfile(final ArchivingOptions profile) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle runs the UPDATE for this one object. If no row has its name, nothing changes
            // and no error is raised.
            __updateAdapterOfArchivingOptions.handle(profile);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Completable insertEntityRX(final List<HistoryEntry> entities) {
        final Callable<Void> _callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // All entries go in under one transaction, so a failure part way through
                    // leaves none of them written.
                    __insertionAdapterOfHistory.insert(entities);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        };
        return Completable.fromCallable(_callable);
    }

    /**
     * Builds IN(?,?,...) with one placeholder per requested type. For example, getEntyties(1, 3)
     * runs IN(?,?) with 1 bound at index 1 and 3 at index 2. Called with no arguments, the clause
     * becomes IN() with nothing bound.
     */
    @Override
    public List<HistoryEntry> getEntyties(final int... profileType) {
        final StringBuilder _stringBuilder = new StringBuilder();
        // History and history name the same table, since SQLite table names ignore case.
        _stringBuilder.append("SELECT * FROM History WHERE t IN(");
        final int _inputSize = profileType.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
        int _argIndex = 1;
        for (int _item : profileType) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        // The finally block closes the cursor and releases the pooled query even if mapping a row
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // Columns are looked up by name once, before the loop, so the mapping does not depend
            // on the table's column order. A missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "i");
            final int _cursorIndexOfSubcribeType = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "p");
            final List<HistoryEntry> _result = new ArrayList<HistoryEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HistoryEntry _item_1;
                final int _tmpSubcribeType;
                _tmpSubcribeType = _cursor.getInt(_cursorIndexOfSubcribeType);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                // Type and path go through the constructor, and the id is set afterwards on the
                // public field.
                _item_1 = new HistoryEntry(_tmpSubcribeType, _tmpPath);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item_1.id = _tmpId;
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    @Override
    public List<HistoryEntry> getEntyties(final String name) {
        // Prefix match on the argument followed by %. For example, "/data/a" matches "/data/a" and
        // "/data/abc/x". Any % or _ inside name also act as wildcards. A null name makes the
        // pattern NULL, which matches no row.
        final String _sql = "SELECT * FROM History WHERE p LIKE ? || \'%\' ";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
        if (name == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, name);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "i");
            final int _cursorIndexOfSubcribeType = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "p");
            final List<HistoryEntry> _result = new ArrayList<HistoryEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HistoryEntry _item;
                final int _tmpSubcribeType;
                _tmpSubcribeType = _cursor.getInt(_cursorIndexOfSubcribeType);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item = new HistoryEntry(_tmpSubcribeType, _tmpPath);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.id = _tmpId;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    @Override
    public ArchivingOptions getProfileByName(final String name) {
        // With LIMIT 1 and moveToFirst, the method returns the first matching row only, or null
        // when none exists.
        final String _sql = "SELECT * FROM archive_opt WHERE name=? LIMIT 1";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
        if (name == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, name);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // These lookups pair stored column names with fields whose names differ in places, for
            // example selFiles with delFiles and rec_size with recoverySize.
            final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfBlake2 = CursorUtil.getColumnIndexOrThrow(_cursor, "blake2");
            final int _cursorIndexOfCompMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
            final int _cursorIndexOfDelFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "selFiles");
            final int _cursorIndexOfArcFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
            final int _cursorIndexOfArcNameMask = CursorUtil.getColumnIndexOrThrow(_cursor, "arc_mask");
            final int _cursorIndexOfRar4 = CursorUtil.getColumnIndexOrThrow(_cursor, "rar4");
            final int _cursorIndexOfRecVolNum = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_volNum");
            final int _cursorIndexOfDictSize = CursorUtil.getColumnIndexOrThrow(_cursor, "dictSize");
            final int _cursorIndexOfGenArcName = CursorUtil.getColumnIndexOrThrow(_cursor, "gen_name");
            final int _cursorIndexOfRecoverySize = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_size");
            final int _cursorIndexOfSeparateArc = CursorUtil.getColumnIndexOrThrow(_cursor, "sep_arc");
            final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time_show");
            final int _cursorIndexOfSolid = CursorUtil.getColumnIndexOrThrow(_cursor, "solid");
            final int _cursorIndexOfTestArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "test_arc");
            final int _cursorIndexOfVolPause = CursorUtil.getColumnIndexOrThrow(_cursor, "vol_pause");
            final int _cursorIndexOfVolSize = CursorUtil.getColumnIndexOrThrow(_cursor, "vol_size");
            final ArchivingOptions _result;
            // No matching row gives null rather than an empty profile, so callers must check for
            // null.
            if (_cursor.moveToFirst()) {
                _result = new ArchivingOptions();
                final String _tmpProfileName;
                if (_cursor.isNull(_cursorIndexOfProfileName)) {
                    _tmpProfileName = null;
                } else {
                    _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
                }
                _result.profileName = _tmpProfileName;
                final boolean _tmpBlake2;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfBlake2);
                // Any non-zero integer reads as true, matching the 1 or 0 written by the insert
                // and update adapters.
                _tmpBlake2 = _tmp != 0;
                _result.blake2 = _tmpBlake2;
                final int _tmpCompMethod;
                _tmpCompMethod = _cursor.getInt(_cursorIndexOfCompMethod);
                _result.compMethod = _tmpCompMethod;
                final boolean _tmpDelFiles;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDelFiles);
                _tmpDelFiles = _tmp_1 != 0;
                _result.delFiles = _tmpDelFiles;
                final int _tmpArcFormat;
                _tmpArcFormat = _cursor.getInt(_cursorIndexOfArcFormat);
                _result.arcFormat = _tmpArcFormat;
                final String _tmpArcNameMask;
                if (_cursor.isNull(_cursorIndexOfArcNameMask)) {
                    _tmpArcNameMask = null;
                } else {
                    _tmpArcNameMask = _cursor.getString(_cursorIndexOfArcNameMask);
                }
                _result.arcNameMask = _tmpArcNameMask;
                final boolean _tmpRar4;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRar4);
                _tmpRar4 = _tmp_2 != 0;
                _result.rar4 = _tmpRar4;
                final int _tmpRecVolNum;
                _tmpRecVolNum = _cursor.getInt(_cursorIndexOfRecVolNum);
                _result.recVolNum = _tmpRecVolNum;
                final int _tmpDictSize;
                _tmpDictSize = _cursor.getInt(_cursorIndexOfDictSize);
                _result.dictSize = _tmpDictSize;
                final boolean _tmpGenArcName;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfGenArcName);
                _tmpGenArcName = _tmp_3 != 0;
                _result.genArcName = _tmpGenArcName;
                final int _tmpRecoverySize;
                _tmpRecoverySize = _cursor.getInt(_cursorIndexOfRecoverySize);
                _result.recoverySize = _tmpRecoverySize;
                final boolean _tmpSeparateArc;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfSeparateArc);
                _tmpSeparateArc = _tmp_4 != 0;
                _result.separateArc = _tmpSeparateArc;
                final boolean _tmpShowTime;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfShowTime);
                _tmpShowTime = _tmp_5 != 0;
                _result.showTime = _tmpShowTime;
                final boolean _tmpSolid;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfSolid);
                _tmpSolid = _tmp_6 != 0;
                _result.solid = _tmpSolid;
                final boolean _tmpTestArchived;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfTestArchived);
                _tmpTestArchived = _tmp_7 != 0;
                _result.testArchived = _tmpTestArchived;
                final boolean _tmpVolPause;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfVolPause);
                _tmpVolPause = _tmp_8 != 0;
                _result.volPause = _tmpVolPause;
                final long _tmpVolSize;
                // vol_size is the only column read as long; the other numbers use getInt.
                _tmpVolSize = _cursor.getLong(_cursorIndexOfVolSize);
                _result.volSize = _tmpVolSize;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    @Override
    public List<ArchivingOptions> getAllArcProfile() {
        // Returns every profile in cursor order. An empty table yields an empty list, not null.
        final String _sql = "SELECT * FROM archive_opt";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfBlake2 = CursorUtil.getColumnIndexOrThrow(_cursor, "blake2");
            final int _cursorIndexOfCompMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
            final int _cursorIndexOfDelFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "selFiles");
            final int _cursorIndexOfArcFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
            final int _cursorIndexOfArcNameMask = CursorUtil.getColumnIndexOrThrow(_cursor, "arc_mask");
            final int _cursorIndexOfRar4 = CursorUtil.getColumnIndexOrThrow(_cursor, "rar4");
            final int _cursorIndexOfRecVolNum = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_volNum");
            final int _cursorIndexOfDictSize = CursorUtil.getColumnIndexOrThrow(_cursor, "dictSize");
            final int _cursorIndexOfGenArcName = CursorUtil.getColumnIndexOrThrow(_cursor, "gen_name");
            final int _cursorIndexOfRecoverySize = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_size");
            final int _cursorIndexOfSeparateArc = CursorUtil.getColumnIndexOrThrow(_cursor, "sep_arc");
            final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time_show");
            final int _cursorIndexOfSolid = CursorUtil.getColumnIndexOrThrow(_cursor, "solid");
            final int _cursorIndexOfTestArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "test_arc");
            final int _cursorIndexOfVolPause = CursorUtil.getColumnIndexOrThrow(_cursor, "vol_pause");
            final int _cursorIndexOfVolSize = CursorUtil.getColumnIndexOrThrow(_cursor, "vol_size");
            // The list is sized from the cursor's row count before filling, so it never has to
            // grow.
            final List<ArchivingOptions> _result = new ArrayList<ArchivingOptions>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ArchivingOptions _item;
                _item = new ArchivingOptions();
                final String _tmpProfileName;
                if (_cursor.isNull(_cursorIndexOfProfileName)) {
                    _tmpProfileName = null;
                } else {
                    _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
                }
                _item.profileName = _tmpProfileName;
                final boolean _tmpBlake2;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfBlake2);
                _tmpBlake2 = _tmp != 0;
                _item.blake2 = _tmpBlake2;
                final int _tmpCompMethod;
                _tmpCompMethod = _cursor.getInt(_cursorIndexOfCompMethod);
                _item.compMethod = _tmpCompMethod;
                final boolean _tmpDelFiles;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDelFiles);
                _tmpDelFiles = _tmp_1 != 0;
                _item.delFiles = _tmpDelFiles;
                final int _tmpArcFormat;
                _tmpArcFormat = _cursor.getInt(_cursorIndexOfArcFormat);
                _item.arcFormat = _tmpArcFormat;
                final String _tmpArcNameMask;
                if (_cursor.isNull(_cursorIndexOfArcNameMask)) {
                    _tmpArcNameMask = null;
                } else {
                    _tmpArcNameMask = _cursor.getString(_cursorIndexOfArcNameMask);
                }
                _item.arcNameMask = _tmpArcNameMask;
                final boolean _tmpRar4;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRar4);
                _tmpRar4 = _tmp_2 != 0;
                _item.rar4 = _tmpRar4;
                final int _tmpRecVolNum;
                _tmpRecVolNum = _cursor.getInt(_cursorIndexOfRecVolNum);
                _item.recVolNum = _tmpRecVolNum;
                final int _tmpDictSize;
                _tmpDictSize = _cursor.getInt(_cursorIndexOfDictSize);
                _item.dictSize = _tmpDictSize;
                final boolean _tmpGenArcName;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfGenArcName);
                _tmpGenArcName = _tmp_3 != 0;
                _item.genArcName = _tmpGenArcName;
                final int _tmpRecoverySize;
                _tmpRecoverySize = _cursor.getInt(_cursorIndexOfRecoverySize);
                _item.recoverySize = _tmpRecoverySize;
                final boolean _tmpSeparateArc;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfSeparateArc);
                _tmpSeparateArc = _tmp_4 != 0;
                _item.separateArc = _tmpSeparateArc;
                final boolean _tmpShowTime;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfShowTime);
                _tmpShowTime = _tmp_5 != 0;
                _item.showTime = _tmpShowTime;
                final boolean _tmpSolid;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfSolid);
                _tmpSolid = _tmp_6 != 0;
                _item.solid = _tmpSolid;
                final boolean _tmpTestArchived;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfTestArchived);
                _tmpTestArchived = _tmp_7 != 0;
                _item.testArchived = _tmpTestArchived;
                final boolean _tmpVolPause;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfVolPause);
                _tmpVolPause = _tmp_8 != 0;
                _item.volPause = _tmpVolPause;
                final long _tmpVolSize;
                _tmpVolSize = _cursor.getLong(_cursorIndexOfVolSize);
                _item.volSize = _tmpVolSize;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    @Override
    public List<String> getAllArchiveName() {
        // Only the name column is selected, so it is read at index 0 without a name lookup. Null
        // names come back as null list elements.
        final String _sql = "SELECT (name) FROM archive_opt";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    @Override
    public void delete(final List<HistoryEntry> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs one DELETE per entry, matched by id, inside the single
            // transaction. Entries with no matching row are passed over without error.
            __deletionAdapterOfHistory.handleMultiple(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteProfileByName(final String profileName) {
        __db.assertNotSuspendingTransaction();
        // The shared statement must go back through release in finally, or later calls cannot
        // reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfileByName.acquire();
        if (profileName == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, profileName);
        }
        // The statement is bound before the transaction begins; only its execution runs inside.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteProfileByName.release(_stmt);
        }
    }

    @Override
    public void updateEntity(final String targetPath, final String newName) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEntity.acquire();
        // Parameter order is swapped from the signature: newName fills placeholder 1 (SET) and
        // targetPath fills placeholder 2 (WHERE). For example, updateEntity("/x/old", "/x/new")
        // changes every row with p = "/x/old" to "/x/new".
        if (newName == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, newName);
        }
        if (targetPath == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, targetPath);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateEntity.release(_stmt);
        }
    }

    /**
     * Returns an empty list because every field maps straight to an integer or text column.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
