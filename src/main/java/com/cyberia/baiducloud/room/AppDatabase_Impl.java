/*
 * Tells Room how to create, drop, open and check the DownloadEntity and UploadEntity tables, and
 * hands out one DAO of each kind per database object. createOpenHelper wraps a RoomOpenHelper
 * delegate with schema version 3 and two identity hashes. On first creation it builds the tables.
 * After a migration it checks that each table has exactly the expected columns. The invalidation
 * tracker watches both tables so LiveData queries rerun after writes. clearAllTables empties both
 * tables in one transaction and then checkpoints and vacuums the file.
 */
package com.cyberia.baiducloud.room;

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
  // The getters read these fields without a lock first, so volatile makes a DAO stored by one
  // thread visible to the others.
  private volatile DownloadDao _downloadDao;

  private volatile UploadDao _uploadDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version passed here has to equal the version in the @Database annotation. The hash
    // strings are checked against the one stored in room_master_table to detect a changed schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // filename is the primary key, so the table holds at most one row per file name. Only
        // thumbnail, filePath and downloadUrl may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadEntity` (`filename` TEXT NOT NULL, `downloadId` INTEGER NOT NULL, `time` INTEGER NOT NULL, `progressSize` INTEGER NOT NULL, `totalSize` INTEGER NOT NULL, `speed` INTEGER NOT NULL, `status` INTEGER NOT NULL, `thumbnail` TEXT, `fsid` INTEGER NOT NULL, `filePath` TEXT, `downloadUrl` TEXT, PRIMARY KEY(`filename`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UploadEntity` (`filename` TEXT NOT NULL, `time` INTEGER NOT NULL, `progressSize` INTEGER NOT NULL, `totalSize` INTEGER NOT NULL, `speed` INTEGER NOT NULL, `status` INTEGER NOT NULL, `uploadId` TEXT, `filePath` TEXT, `targetPath` TEXT, PRIMARY KEY(`filename`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row holding the schema hash, which later opens compare
        // against.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"234e2a6691a194dc5d980ff8a4393e58\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when the database is rebuilt destructively. It drops only the two entity tables.
        _db.execSQL("DROP TABLE IF EXISTS `DownloadEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `UploadEntity`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were added to the builder, hence the guard.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before the invalidation tracker is set up, because the tracker
        // works on this open connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Builds the expected shape of each table and compares it with the shape read from the file.
      // In a Column, the last argument is the primary key position: 1 for filename and 0 for every
      // other column. A missing, retyped or nullability-changed column makes equals fail, so a
      // wrong migration fails here at open time rather than in a later query.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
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
        final TableInfo _existingDownloadEntity = TableInfo.read(_db, "DownloadEntity");
        // The comparison covers columns, foreign keys and indices. Both sets are empty here, so
        // only the columns can differ.
        if (! _infoDownloadEntity.equals(_existingDownloadEntity)) {
          throw new IllegalStateException("Migration didn't properly handle DownloadEntity(com.cyberia.baiducloud.room.DownloadEntity).\n"
                  + " Expected:\n" + _infoDownloadEntity + "\n"
                  + " Found:\n" + _existingDownloadEntity);
        }
        // Same check for the upload table, with nine columns and filename again the only key.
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
          throw new IllegalStateException("Migration didn't properly handle UploadEntity(com.cyberia.baiducloud.room.UploadEntity).\n"
                  + " Expected:\n" + _infoUploadEntity + "\n"
                  + " Found:\n" + _existingUploadEntity);
        }
      }
    }, "234e2a6691a194dc5d980ff8a4393e58", "e127eaff7ea202809c5003cf2599b82c");
    // The file name comes from the DatabaseConfiguration, which is the per-account name chosen in
    // AppDatabase.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only writes to these named tables notify observers. Any new entity table must be added here
    // for its LiveData queries to refresh.
    return new InvalidationTracker(this, "DownloadEntity","UploadEntity");
  }

  @Override
  public void clearAllTables() {
    // This throws on the main thread unless main-thread queries were allowed, which AppDatabase's
    // builder does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure leaves both tables untouched.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DownloadEntity`");
      _db.execSQL("DELETE FROM `UploadEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so the checkpoint happens even if a delete threw. The cursor is closed at
      // once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DownloadDao getDownloadDao() {
    // Double-checked locking. The fast path has no lock, and the second null check inside
    // synchronized stops two racing threads from each building a DownloadDao_Impl.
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
