/*
 * Room's concrete database: it builds the SQLite open helper whose callbacks create, drop and
 * validate the DownloadEntity and UploadEntity tables, registers both tables with the invalidation
 * tracker so observed queries refresh, and lazily creates one DAO of each kind. Opening goes
 * through RoomOpenHelper, which runs createAllTables on a new file, validateMigration after
 * migrations, and onOpen each time the file is opened.
 */
package com.cyberia.hecaicloud.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that a DAO built by one thread inside the synchronized block is seen fully built
   * by threads taking the unsynchronized fast path.
   */
  private volatile DownloadDao _downloadDao;

  private volatile UploadDao _uploadDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 3 is the schema version and must match @Database(version = 3); the two
    // trailing strings are the identity hashes RoomOpenHelper compares with the one stored in
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // This column list must agree with the entity fields and with the TableInfo expected in
        // validateMigration, otherwise opening a migrated file throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadEntity` (`filename` TEXT NOT NULL, `downloadId` INTEGER NOT NULL, `time` INTEGER NOT NULL, `progressSize` INTEGER NOT NULL, `totalSize` INTEGER NOT NULL, `speed` INTEGER NOT NULL, `status` INTEGER NOT NULL, `thumbnail` TEXT, `fsid` INTEGER NOT NULL, `filePath` TEXT, `downloadUrl` TEXT, PRIMARY KEY(`filename`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UploadEntity` (`filename` TEXT NOT NULL, `time` INTEGER NOT NULL, `progressSize` INTEGER NOT NULL, `totalSize` INTEGER NOT NULL, `speed` INTEGER NOT NULL, `status` INTEGER NOT NULL, `uploadId` TEXT, `filePath` TEXT, `targetPath` TEXT, PRIMARY KEY(`filename`))");
        // room_master_table keeps a single row, id 42, holding the schema identity hash; INSERT OR
        // REPLACE overwrites that row instead of adding another.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"234e2a6691a194dc5d980ff8a4393e58\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is not dropped here; createAllTables rewrites its row afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `DownloadEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `UploadEntity`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs builder-registered callbacks only when the file is first created; the loop is
        // skipped when no list was set.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and the invalidation tracker set up before user callbacks
        // run, so anything they query finds a ready database and change tracking.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected DownloadEntity schema: each Column takes name, SQL type, not-null flag and
        // primary-key position, where 1 marks filename as the only key column and 0 means outside
        // the key.
        final HashMap<String, TableInfo.Column> _columnsDownloadEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsDownloadEntity.put("filename", new TableInfo.Column("filename", "TEXT", true, 1));
        _columnsDownloadEntity.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", true, 0));
        _columnsDownloadEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsDownloadEntity.put("progressSize", new TableInfo.Column("progressSize", "INTEGER", true, 0));
        _columnsDownloadEntity.put("totalSize", new TableInfo.Column("totalSize", "INTEGER", true, 0));
        _columnsDownloadEntity.put("speed", new TableInfo.Column("speed", "INTEGER", true, 0));
        _columnsDownloadEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsDownloadEntity.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0));
        _columnsDownloadEntity.put("fsid", new TableInfo.Column("fsid", "INTEGER", true, 0));
        _columnsDownloadEntity.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0));
        _columnsDownloadEntity.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadEntity = new TableInfo("DownloadEntity", _columnsDownloadEntity, _foreignKeysDownloadEntity, _indicesDownloadEntity);
        // Reads the schema actually in the file; any difference in columns, types, nullability,
        // keys, foreign keys or indices fails the open with both descriptions in the message.
        final TableInfo _existingDownloadEntity = TableInfo.read(_db, "DownloadEntity");
        if (! _infoDownloadEntity.equals(_existingDownloadEntity)) {
          throw new IllegalStateException("Migration didn't properly handle DownloadEntity(com.cyberia.hecaicloud.room.DownloadEntity).\n"
                  + " Expected:\n" + _infoDownloadEntity + "\n"
                  + " Found:\n" + _existingDownloadEntity);
        }
        // Same check for UploadEntity, whose nine columns again use filename as the only key.
        final HashMap<String, TableInfo.Column> _columnsUploadEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsUploadEntity.put("filename", new TableInfo.Column("filename", "TEXT", true, 1));
        _columnsUploadEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsUploadEntity.put("progressSize", new TableInfo.Column("progressSize", "INTEGER", true, 0));
        _columnsUploadEntity.put("totalSize", new TableInfo.Column("totalSize", "INTEGER", true, 0));
        _columnsUploadEntity.put("speed", new TableInfo.Column("speed", "INTEGER", true, 0));
        _columnsUploadEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsUploadEntity.put("uploadId", new TableInfo.Column("uploadId", "TEXT", false, 0));
        _columnsUploadEntity.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0));
        _columnsUploadEntity.put("targetPath", new TableInfo.Column("targetPath", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadEntity = new TableInfo("UploadEntity", _columnsUploadEntity, _foreignKeysUploadEntity, _indicesUploadEntity);
        final TableInfo _existingUploadEntity = TableInfo.read(_db, "UploadEntity");
        if (! _infoUploadEntity.equals(_existingUploadEntity)) {
          throw new IllegalStateException("Migration didn't properly handle UploadEntity(com.cyberia.hecaicloud.room.UploadEntity).\n"
                  + " Expected:\n" + _infoUploadEntity + "\n"
                  + " Found:\n" + _existingUploadEntity);
        }
      }
    }, "234e2a6691a194dc5d980ff8a4393e58", "e127eaff7ea202809c5003cf2599b82c");
    // Uses the file name chosen in AppDatabase, so the factory's helper opens that per-user file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Listing both tables lets LiveData queries in the DAOs re-run after writes to either table.
    return new InvalidationTracker(this, "DownloadEntity","UploadEntity");
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls unless main-thread queries were allowed, which AppDatabase's
    // builder does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so if an exception skips setTransactionSuccessful,
      // endTransaction rolls back both.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DownloadEntity`");
      _db.execSQL("DELETE FROM `UploadEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves pages into the main file, then VACUUM shrinks it; VACUUM runs
      // only outside a transaction because SQLite refuses it inside one, e.g. when this is called
      // within an outer transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DownloadDao getDownloadDao() {
    // Double-checked locking: the plain read serves later calls, and the second null check inside
    // the lock stops two threads from each creating a DownloadDao_Impl.
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDao_Impl(this);
        }
        return _downloadDao;
      }
    }
  }

  @Override
  public UploadDao getUploadDao() {
    // Same once-only lazy creation as getDownloadDao, for the upload DAO.
    if (_uploadDao != null) {
      return _uploadDao;
    } else {
      synchronized(this) {
        if(_uploadDao == null) {
          _uploadDao = new UploadDao_Impl(this);
        }
        return _uploadDao;
      }
    }
  }
}
