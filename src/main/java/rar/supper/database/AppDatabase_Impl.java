/*
 * Implements AppDatabase for Room. It builds the SQLite open helper that creates, validates and
 * drops the history and archive_opt tables, sets up change tracking for both tables, and lazily
 * hands out a single ArchiveDao_Impl. When an existing file is opened, RoomOpenHelper compares the
 * stored identity hash with the one given here and calls onValidateSchema. That method rebuilds
 * the expected layout of each table and compares it with what the file holds. The schema is
 * version 1, so no migration steps exist, and the delegate forwards create, open and
 * destructive-migration events to any callbacks registered on the database.
 */
package rar.supper.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ArchiveDao;
import unnamed.ArchiveDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO. It is volatile so that the unsynchronized first check in queryDB sees a fully
  // built instance that another thread published.
  public volatile ArchiveDao _appDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version. The two hash strings passed after the delegate are the
    // identity hash and its legacy form, and they are checked against room_master_table when an
    // existing file is opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column i is an auto-increment key, so each insert gets a fresh row id, while t and p
        // must both be given.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`i` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `t` INTEGER NOT NULL, `p` TEXT NOT NULL)");
        // The index is unique over the pair (t, p). A second row with the same t and p violates
        // it, but the same p with a different t is allowed.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_history_t_p` ON `history` (`t`, `p`)");
        // Holds one row per profile, keyed by name. arc_mask is the only nullable column, and
        // every flag and size is stored as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `archive_opt` (`name` TEXT NOT NULL, `blake2` INTEGER NOT NULL, `method` INTEGER NOT NULL, `selFiles` INTEGER NOT NULL, `format` INTEGER NOT NULL, `arc_mask` TEXT, `rar4` INTEGER NOT NULL, `rec_volNum` INTEGER NOT NULL, `dictSize` INTEGER NOT NULL, `gen_name` INTEGER NOT NULL, `rec_size` INTEGER NOT NULL, `sep_arc` INTEGER NOT NULL, `time_show` INTEGER NOT NULL, `solid` INTEGER NOT NULL, `test_arc` INTEGER NOT NULL, `vol_pause` INTEGER NOT NULL, `vol_size` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash in a fixed row so that a later open can detect a file whose
        // schema no longer matches this code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0a890223071a7547ce2c03639faa073e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `history`");
        _db.execSQL("DROP TABLE IF EXISTS `archive_opt`");
        // Registered callbacks are told only after both tables are dropped, so they can react to
        // the lost data.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the base class for later queries and transactions, then
        // prepares change tracking before any user callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text sync triggers left by Room before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(3);
        // The Column arguments are name, declared type, not-null flag, position in the primary key
        // (0 when the column is not part of it), default value and the source of the definition.
        // Column i is the sole key column, at position 1.
        _columnsHistory.put("i", new TableInfo.Column("i", "INTEGER", true, 1, null, 1));
        _columnsHistory.put("t", new TableInfo.Column("t", "INTEGER", true, 0, null, 1));
        _columnsHistory.put("p", new TableInfo.Column("p", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(1);
        _indicesHistory.add(new TableInfo.Index("index_history_t_p", true, Arrays.asList("t", "p")));
        final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _existingHistory = TableInfo.read(_db, "history");
        // The equality covers columns, foreign keys and indices. Any difference, such as a missing
        // index_history_t_p, returns a failed result whose message lists the expected and found
        // layouts, and Room then refuses to open the database.
        if (! _infoHistory.equals(_existingHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "history(unnamed.HistoryEntry).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsArchiveOpt = new HashMap<String, TableInfo.Column>(17);
        _columnsArchiveOpt.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
        _columnsArchiveOpt.put("blake2", new TableInfo.Column("blake2", "INTEGER", true, 0, null, 1));
        _columnsArchiveOpt.put("method", new TableInfo.Column("method", "INTEGER", true, 0, null, 1));
        _columnsArchiveOpt.put("selFiles", new TableInfo.Column("selFiles", "INTEGER", true, 0, null, 1));
        _columnsArchiveOpt.put("format", new TableInfo.Column("format", "INTEGER", true, 0, null, 1));
        // This column is nullable, matching the CREATE statement, so an absent mask is stored as
        // NULL instead of being rejected.
        _columnsArchiveOpt.put("arc_mask", new TableInfo.Column("arc_mask", "TEXT", false, 0, null, 1));
        _columnsArchiveOpt.put("rar4", new TableInfo.Column("rar4", "INTEGER", true, 0, null, 1));
        _columnsArchiveOpt.put("rec_volNum", new TableInfo.Column("rec_volNum", "INTEGER", true, 0, null, 1));
        _columnsArchiveOpt.put("dictSize", new TableInfo.Column("dictSize", "INTEGER", true, 0, null, 1));
        _columnsArchiveOpt.put("gen_name", new TableInfo.Column("gen_name", "INTEGER", true, 0, null, 1));
        _columnsArchiveOpt.put("rec_size", new TableInfo.Column("rec_size", "INTEGER", true, 0, null, 1));
        _columnsArchiveOpt.put("sep_arc", new TableInfo.Column("sep_arc", "INTEGER", true, 0, null, 1));
        _columnsArchiveOpt.put("time_show", new TableInfo.Column("time_show", "INTEGER", true, 0, null, 1));
        _columnsArchiveOpt.put("solid", new TableInfo.Column("solid", "INTEGER", true, 0, null, 1));
        _columnsArchiveOpt.put("test_arc", new TableInfo.Column("test_arc", "INTEGER", true, 0, null, 1));
        _columnsArchiveOpt.put("vol_pause", new TableInfo.Column("vol_pause", "INTEGER", true, 0, null, 1));
        _columnsArchiveOpt.put("vol_size", new TableInfo.Column("vol_size", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArchiveOpt = new HashSet<TableInfo.ForeignKey>(0);
        // No index exists beyond the primary key on name, so none is expected here.
        final HashSet<TableInfo.Index> _indicesArchiveOpt = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArchiveOpt = new TableInfo("archive_opt", _columnsArchiveOpt, _foreignKeysArchiveOpt, _indicesArchiveOpt);
        final TableInfo _existingArchiveOpt = TableInfo.read(_db, "archive_opt");
        if (! _infoArchiveOpt.equals(_existingArchiveOpt)) {
          return new RoomOpenHelper.ValidationResult(false, "archive_opt(unnamed.ArchivingOptions).\n"
                  + " Expected:\n" + _infoArchiveOpt + "\n"
                  + " Found:\n" + _existingArchiveOpt);
        }
        // Both tables matched, so opening continues.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0a890223071a7547ce2c03639faa073e", "266bd16d8043871c9f394d0ab7e31ad7");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A null context is rejected before the SQLite helper is configured, because the helper is
    // built from it.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The factory from the configuration builds the concrete helper. The file is opened, and the
    // delegate above runs, only when that helper is first asked for a database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both tables are watched for changes. The empty maps mean there are no full-text shadow
    // tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "history","archive_opt");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, even though the builder allows main-thread queries for
    // DAO calls.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `history`");
      _db.execSQL("DELETE FROM `archive_opt`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs even if a delete failed. A full WAL checkpoint writes logged pages back into the
      // main file, and VACUUM then shrinks that file, but only when no transaction is still open,
      // because SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps ArchiveDao to the type converter classes its implementation needs, so Room can check that
  // each of them was supplied when the database was built.
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ArchiveDao.class, ArchiveDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ArchiveDao queryDB() {
    // Uses double-checked lazy creation. The fast path skips locking once the DAO exists, and the
    // second check inside the lock stops two threads from each building one.
    if (_appDao != null) {
      return _appDao;
    } else {
      synchronized(this) {
        if(_appDao == null) {
          _appDao = new ArchiveDao_Impl(this);
        }
        return _appDao;
      }
    }
  }
}
