/*
 * Implements AppDatabase by wiring Room's open helper to this schema. On first open it creates
 * both tables and the master table that records the schema identity. A destructive migration drops
 * and recreates the two tables, and validateMigration checks each table against its expected
 * columns after a migration. The invalidation tracker watches both tables so LiveData queries
 * re-run after writes. Each DAO is created lazily, once per database instance.
 */
package com.cyberia.tianyicloud.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so the double-checked lazy init in getDownloadDao hands other threads a fully built
  // DAO.
  private volatile DownloadDao _downloadDao;

  private volatile UploadDao _uploadDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 3 here matches the @Database version. RoomOpenHelper compares the identity hash
    // stored in room_master_table with the one passed below, so it can tell whether the file holds
    // this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // filename is the primary key, so each file name has at most one download row. The NOT
        // NULL flags here must match the Column entries in validateMigration, or every migration
        // fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadEntity` (`filename` TEXT NOT NULL, `downloadId` INTEGER NOT NULL, `time` INTEGER NOT NULL, `progressSize` INTEGER NOT NULL, `totalSize` INTEGER NOT NULL, `speed` INTEGER NOT NULL, `status` INTEGER NOT NULL, `thumbnail` TEXT, `fsid` INTEGER NOT NULL, `filePath` TEXT, `mediaType` INTEGER NOT NULL, `downloadUrl` TEXT, PRIMARY KEY(`filename`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UploadEntity` (`filename` TEXT NOT NULL, `time` INTEGER NOT NULL, `progressSize` INTEGER NOT NULL, `totalSize` INTEGER NOT NULL, `speed` INTEGER NOT NULL, `status` INTEGER NOT NULL, `uploadId` TEXT, `filePath` TEXT, `targetId` INTEGER, PRIMARY KEY(`filename`))");
        // The master table keeps the schema identity hash, which later opens read back to confirm
        // the file matches this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"72f49b7c8b8d25fff0c0548e62daca6b\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped. With the destructive fallback set in
        // AppDatabase, Room calls this on a version change and then runs createAllTables again, so
        // all rows are lost.
        _db.execSQL("DROP TABLE IF EXISTS `DownloadEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `UploadEntity`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds any callbacks registered on the builder and can be null when none were
        // added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is stored before the tracker is set up, because the tracker and the rest of
        // RoomDatabase work through this open connection.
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
        // The capacity 12 equals the column count. In each Column, the boolean is the not-null
        // flag and the last number is the primary-key position: 1 marks filename as the first key
        // column, 0 means not in the key.
        final HashMap<String, TableInfo.Column> _columnsDownloadEntity = new HashMap<String, TableInfo.Column>(12);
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
        _columnsDownloadEntity.put("mediaType", new TableInfo.Column("mediaType", "INTEGER", true, 0));
        _columnsDownloadEntity.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadEntity = new TableInfo("DownloadEntity", _columnsDownloadEntity, _foreignKeysDownloadEntity, _indicesDownloadEntity);
        // TableInfo.read inspects the real table in SQLite. equals compares columns, foreign keys
        // and indices, so any drift throws and stops the database from opening.
        final TableInfo _existingDownloadEntity = TableInfo.read(_db, "DownloadEntity");
        if (! _infoDownloadEntity.equals(_existingDownloadEntity)) {
          throw new IllegalStateException("Migration didn't properly handle DownloadEntity(com.cyberia.tianyicloud.room.DownloadEntity).\n"
                  + " Expected:\n" + _infoDownloadEntity + "\n"
                  + " Found:\n" + _existingDownloadEntity);
        }
        // The same check runs for uploads with 9 columns. uploadId, filePath and targetId are the
        // only nullable ones.
        final HashMap<String, TableInfo.Column> _columnsUploadEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsUploadEntity.put("filename", new TableInfo.Column("filename", "TEXT", true, 1));
        _columnsUploadEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsUploadEntity.put("progressSize", new TableInfo.Column("progressSize", "INTEGER", true, 0));
        _columnsUploadEntity.put("totalSize", new TableInfo.Column("totalSize", "INTEGER", true, 0));
        _columnsUploadEntity.put("speed", new TableInfo.Column("speed", "INTEGER", true, 0));
        _columnsUploadEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsUploadEntity.put("uploadId", new TableInfo.Column("uploadId", "TEXT", false, 0));
        _columnsUploadEntity.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0));
        _columnsUploadEntity.put("targetId", new TableInfo.Column("targetId", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadEntity = new TableInfo("UploadEntity", _columnsUploadEntity, _foreignKeysUploadEntity, _indicesUploadEntity);
        final TableInfo _existingUploadEntity = TableInfo.read(_db, "UploadEntity");
        if (! _infoUploadEntity.equals(_existingUploadEntity)) {
          throw new IllegalStateException("Migration didn't properly handle UploadEntity(com.cyberia.tianyicloud.room.UploadEntity).\n"
                  + " Expected:\n" + _infoUploadEntity + "\n"
                  + " Found:\n" + _existingUploadEntity);
        }
      }
    }, "72f49b7c8b8d25fff0c0548e62daca6b", "ef1988fc73a77423f4dac6669918d435");
    // configuration.name is the file name chosen in AppDatabase, so each user id gets its own
    // SQLite file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only tables named here can trigger LiveData refreshes, so a new entity table must be added
    // to this list.
    return new InvalidationTracker(this, "DownloadEntity","UploadEntity");
  }

  @Override
  public void clearAllTables() {
    // Checks the builder's main-thread rule before taking the writable connection.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables end up empty or neither changes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DownloadEntity`");
      _db.execSQL("DELETE FROM `UploadEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint copies the write-ahead log into the main file. VACUUM runs only outside a
      // transaction because SQLite refuses it inside one; if the caller holds an outer
      // transaction, the file is not compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DownloadDao getDownloadDao() {
    // The fast path reads the volatile field without a lock. Only the first callers take the lock,
    // and the second null check stops two threads from each creating a DAO.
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
