/*
 * Stores and reads download records in the DownloadEntity SQLite table through a RoomDatabase,
 * implementing DownloadDao with whole-entity writes, column updates, single-value lookups and list
 * queries. Every write follows one pattern: take a reusable adapter or statement built in the
 * constructor, bind values by position, run it inside a transaction, then in finally end the
 * transaction and give the statement back. Plain-list reads query on the calling thread and turn
 * each cursor row into a DownloadEntity. The LiveData reads run the same row mapping on the
 * database's query executor and recompute whenever a write invalidates the table. Most updates and
 * lookups find rows by filename, the id-based ones by fsid, and status values 0, 1 and 3 form one
 * group shared by resetStatus and getAllLoadingData, while 4 is the group read by the two finish
 * queries.
 */
package com.cyberia.hecaicloud.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * All fields are final and set in the constructor, so one instance can serve every caller; each
 * method takes its own cursor or statement and closes or returns it before exiting.
 */
public final class DownloadDao_Impl implements DownloadDao {
  /**
   * The database every adapter, shared statement and query in this class is bound to; transactions
   * begun here all run on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR IGNORE, used only by insert.
   */
  private final EntityInsertionAdapter<DownloadEntity> __insertionAdapterOfDownloadEntity;

  /**
   * Deletes the row whose filename equals the given entity's filename, used only by delete.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadEntity> __deletionAdapterOfDownloadEntity;

  /**
   * Rewrites every column of the row found by the entity's filename, used only by update.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadEntity> __updateAdapterOfDownloadEntity;

  /**
   * Each SharedSQLiteStatement field holds one fixed UPDATE; acquire hands out a compiled
   * statement and release gives it back, so every method acquires exactly one and releases it in
   * finally even when binding or execution throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateByName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateByName_1;

  private final SharedSQLiteStatement __preparedStmtOfUpdateByName_2;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadidByFsid;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusByName;

  private final SharedSQLiteStatement __preparedStmtOfResetStatus;

  private final SharedSQLiteStatement __preparedStmtOfSetDownloadUrl;

  public DownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding positions in bind must follow the column list in createQuery one to one; adding a
    // column means changing both the list and the bind calls in the same order.
    this.__insertionAdapterOfDownloadEntity = new EntityInsertionAdapter<DownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite skip a row that would break a uniqueness or primary-key
        // constraint without raising an error, so inserting an entity whose key already exists
        // leaves the stored row unchanged; use update to change an existing row.
        return "INSERT OR IGNORE INTO `DownloadEntity`(`filename`,`downloadId`,`time`,`progressSize`,`totalSize`,`speed`,`status`,`thumbnail`,`fsid`,`filePath`,`downloadUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
        if (value.filename == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.filename);
        }
        stmt.bindLong(2, value.getDownloadId());
        stmt.bindLong(3, value.getTime());
        stmt.bindLong(4, value.getProgressSize());
        stmt.bindLong(5, value.getTotalSize());
        stmt.bindLong(6, value.getSpeed());
        stmt.bindLong(7, value.getStatus());
        if (value.thumbnail == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.thumbnail);
        }
        // fsid is read straight from the field rather than through a getter, unlike positions 2 to
        // 7.
        stmt.bindLong(9, value.fsid);
        if (value.filePath == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.filePath);
        }
        if (value.downloadUrl == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.downloadUrl);
        }
      }
    };
    // Only filename is bound, so the other fields of the passed entity play no part; any object
    // carrying the same filename deletes the row.
    this.__deletionAdapterOfDownloadEntity = new EntityDeletionOrUpdateAdapter<DownloadEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DownloadEntity` WHERE `filename` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
        // A null filename binds NULL, and because filename = NULL is never true in SQL, that
        // delete removes no row.
        if (value.filename == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.filename);
        }
      }
    };
    this.__updateAdapterOfDownloadEntity = new EntityDeletionOrUpdateAdapter<DownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes the statement throw on a constraint violation; update() then skips
        // setTransactionSuccessful and the change rolls back. Positions 1 to 11 set the new values
        // and position 12 selects the row, so filename is rewritten with the value it already
        // holds.
        return "UPDATE OR ABORT `DownloadEntity` SET `filename` = ?,`downloadId` = ?,`time` = ?,`progressSize` = ?,`totalSize` = ?,`speed` = ?,`status` = ?,`thumbnail` = ?,`fsid` = ?,`filePath` = ?,`downloadUrl` = ? WHERE `filename` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
        if (value.filename == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.filename);
        }
        stmt.bindLong(2, value.getDownloadId());
        stmt.bindLong(3, value.getTime());
        stmt.bindLong(4, value.getProgressSize());
        stmt.bindLong(5, value.getTotalSize());
        stmt.bindLong(6, value.getSpeed());
        stmt.bindLong(7, value.getStatus());
        if (value.thumbnail == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.thumbnail);
        }
        stmt.bindLong(9, value.fsid);
        if (value.filePath == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.filePath);
        }
        if (value.downloadUrl == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.downloadUrl);
        }
        // Position 12 repeats the filename for the WHERE clause; a null filename matches no row,
        // so nothing is updated.
        if (value.filename == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.filename);
        }
      }
    };
    // Backs the four-argument updateByName and changes only progressSize, speed and status,
    // leaving filePath, totalSize and the rest as stored.
    this.__preparedStmtOfUpdateByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE downloadentity SET  progressSize= ? ,speed= ? ,status= ? WHERE filename = ?";
        return _query;
      }
    };
    // Backs the five-argument updateByName and also rewrites filePath; its placeholders run
    // filePath, progressSize, speed, status, filename.
    this.__preparedStmtOfUpdateByName_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE downloadentity SET filePath= ? ,progressSize= ? ,speed= ? ,status= ? WHERE filename = ?";
        return _query;
      }
    };
    // Backs the overload that takes filePath but no progress, so progressSize keeps its stored
    // value while filePath, speed and status change.
    this.__preparedStmtOfUpdateByName_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE downloadentity SET filePath= ?  ,speed= ? ,status= ? WHERE filename = ?";
        return _query;
      }
    };
    // Matches on fsid, not filename, so every row carrying that fsid gets the new status.
    this.__preparedStmtOfUpdateStatusById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE downloadentity SET status= ? WHERE fsid = ?";
        return _query;
      }
    };
    // Also keyed by fsid; every row with the given fsid receives the same downloadId.
    this.__preparedStmtOfUpdateDownloadidByFsid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE downloadentity SET downloadId= ? WHERE fsid = ?";
        return _query;
      }
    };
    // Sets status only, for the rows whose filename matches.
    this.__preparedStmtOfUpdateStatusByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE downloadentity SET status= ? WHERE filename = ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rewrites status only on rows whose status is 0, 1 or 3; this is the same group
        // getAllLoadingData selects, so the two conditions must be kept identical for a reset to
        // empty that list.
        final String _query = "UPDATE downloadentity SET status= ? WHERE (status = 0 or status = 1 or status = 3)";
        return _query;
      }
    };
    this.__preparedStmtOfSetDownloadUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Replaces downloadUrl alone on the row with the given filename.
        final String _query = "UPDATE downloadentity SET  downloadUrl= ?   WHERE filename = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(DownloadEntity... downloadEntities) {
    // All entities go in one transaction, so a failure other than an ignored conflict rolls back
    // every entity of the call, including ones already written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadEntity.insert(downloadEntities);
      // Must follow the last write: endTransaction in finally commits only when this ran and rolls
      // back otherwise, so an exception from insert discards the whole batch.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DownloadEntity downloadEntity) {
    __db.beginTransaction();
    try {
      // The count of deleted rows that handle returns is discarded, so deleting an entity with no
      // matching row is a silent no-op.
      __deletionAdapterOfDownloadEntity.handle(downloadEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DownloadEntity downloadEntity) {
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded as well; updating an entity whose filename is not
      // stored changes nothing and raises no error.
      __updateAdapterOfDownloadEntity.handle(downloadEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateByName(String filename, long progress, long speed, int status) {
    // The statement is acquired before the transaction begins and released at the very end of
    // finally, after endTransaction, so it is never handed back while still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByName.acquire();
    __db.beginTransaction();
    try {
      // Bind indexes follow the placeholder order of the SQL: progress is 1, speed 2, status 3 and
      // filename 4; the int status widens to long.
      int _argIndex = 1; 
      _stmt.bindLong(_argIndex, progress);
      _argIndex = 2; 
      _stmt.bindLong(_argIndex, speed);
      _argIndex = 3; 
      _stmt.bindLong(_argIndex, status);
      _argIndex = 4; 
      if (filename == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, filename);
      }
      // executeUpdateDelete returns how many rows changed, but the value is dropped, so a filename
      // with no row leaves the table as it was and the caller cannot tell.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateByName.release(_stmt);
    }
  }

  /**
   * Java picks among the updateByName overloads by the static argument types: updateByName("a",
   * "/p", 10L, 5L, 2) lands here because the second argument is a String and five arguments are
   * given.
   */
  @Override
  public void updateByName(String filename, String filePath, long progressSize, long speed,
      int status) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByName_1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1; 
      // A null filePath binds NULL and clears the stored path, unlike a null filename, which
      // matches no row at all.
      if (filePath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, filePath);
      }
      _argIndex = 2; 
      _stmt.bindLong(_argIndex, progressSize);
      _argIndex = 3; 
      _stmt.bindLong(_argIndex, speed);
      _argIndex = 4; 
      _stmt.bindLong(_argIndex, status);
      _argIndex = 5; 
      if (filename == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, filename);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateByName_1.release(_stmt);
    }
  }

  /**
   * Same as the five-argument overload without progressSize, so a call such as updateByName("a",
   * "/p", 5L, 2) changes filePath, speed and status but keeps the stored progressSize.
   */
  @Override
  public void updateByName(String filename, String filePath, long speed, int status) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByName_2.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1; 
      if (filePath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, filePath);
      }
      _argIndex = 2; 
      _stmt.bindLong(_argIndex, speed);
      _argIndex = 3; 
      _stmt.bindLong(_argIndex, status);
      _argIndex = 4; 
      if (filename == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, filename);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateByName_2.release(_stmt);
    }
  }

  /**
   * The status is bound first and fsId second, following the SET-then-WHERE placeholder order;
   * swapping them would write the id into status.
   */
  @Override
  public void updateStatusById(long fsId, int status) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1; 
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2; 
      _stmt.bindLong(_argIndex, fsId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatusById.release(_stmt);
    }
  }

  /**
   * downloadId arrives as an int and widens to long on binding; fsid fills the second placeholder
   * for the WHERE clause.
   */
  @Override
  public void updateDownloadidByFsid(long fsid, int downloadId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadidByFsid.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1; 
      _stmt.bindLong(_argIndex, downloadId);
      _argIndex = 2; 
      _stmt.bindLong(_argIndex, fsid);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadidByFsid.release(_stmt);
    }
  }

  /**
   * Changes the status of the row with the given name; a null name binds NULL and matches nothing.
   */
  @Override
  public void updateStatusByName(String name, int status) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusByName.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1; 
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2; 
      if (name == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, name);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatusByName.release(_stmt);
    }
  }

  /**
   * Every row with status 0, 1 or 3 takes the given value. For example resetStatus(2) turns rows
   * holding 0, 1 and 3 into 2, leaves a row holding 4 untouched, and after it getAllLoadingData
   * emits an empty list.
   */
  @Override
  public void resetStatus(int status) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1; 
      _stmt.bindLong(_argIndex, status);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetStatus.release(_stmt);
    }
  }

  /**
   * downloadUrl fills placeholder 1 and name placeholder 2; passing a null downloadUrl clears the
   * stored URL for that row.
   */
  @Override
  public void setDownloadUrl(String name, String downloadUrl) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetDownloadUrl.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1; 
      if (downloadUrl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, downloadUrl);
      }
      _argIndex = 2; 
      if (name == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, name);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetDownloadUrl.release(_stmt);
    }
  }

  /**
   * Runs on the calling thread with no ORDER BY, so the row order is whatever SQLite returns and
   * callers should not rely on it.
   */
  @Override
  public List<DownloadEntity> getAll() {
    final String _sql = "select * from DownloadEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name and getColumnIndexOrThrow throws when one is missing, so
      // select * still maps correctly if the table's column order changes.
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfProgressSize = _cursor.getColumnIndexOrThrow("progressSize");
      final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfFsid = _cursor.getColumnIndexOrThrow("fsid");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      // The list is sized from the cursor's row count up front, so filling it never needs to grow
      // the backing array.
      final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadEntity _item;
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final int _tmpDownloadId;
        // downloadId and speed are read with getInt even though writes bind them with bindLong, so
        // each value comes back as an int.
        _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
        final long _tmpProgress;
        _tmpProgress = _cursor.getLong(_cursorIndexOfProgressSize);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpSpeed;
        _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        final long _tmpFsId;
        _tmpFsId = _cursor.getLong(_cursorIndexOfFsid);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        // The constructor takes its values in this order: downloadId, filename, progress,
        // totalSize, time, speed, status, thumbnail, fsid, filePath, which differs from the column
        // order. downloadUrl is not among them and is set on the field right after.
        _item = new DownloadEntity(_tmpDownloadId,_tmpFilename,_tmpProgress,_tmpTotalSize,_tmpTime,_tmpSpeed,_tmpStatus,_tmpThumbnail,_tmpFsId,_tmpFilePath);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _item.downloadUrl = _tmpDownloadUrl;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, since release returns the
      // RoomSQLiteQuery to a shared pool and it must not be touched afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * One statement is acquired when the LiveData is built and reused by every recompute, rather
   * than once per query.
   */
  @Override
  public LiveData<List<DownloadEntity>> getAllLiveData() {
    final String _sql = "select * from DownloadEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute on the query executor when the LiveData becomes active and
    // again after each invalidate, then posts the fresh list to observers.
    return new ComputableLiveData<List<DownloadEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<DownloadEntity> compute() {
        // The observer is created on the first compute and registered only once. Because
        // addWeakObserver keeps just a weak reference, this field is what keeps the observer
        // reachable; without it the observer could be collected and table changes would stop
        // reaching the LiveData.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("DownloadEntity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to DownloadEntity marks the data stale and schedules another compute,
              // which builds a new list instead of changing the one already emitted.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The query runs without a transaction; the cursor is closed in finally, but the statement
        // stays alive for the next recompute.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
          final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfProgressSize = _cursor.getColumnIndexOrThrow("progressSize");
          final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfFsid = _cursor.getColumnIndexOrThrow("fsid");
          final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
          final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadEntity _item;
            final String _tmpFilename;
            _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            final int _tmpDownloadId;
            _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfProgressSize);
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpSpeed;
            _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final long _tmpFsId;
            _tmpFsId = _cursor.getLong(_cursorIndexOfFsid);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            _item = new DownloadEntity(_tmpDownloadId,_tmpFilename,_tmpProgress,_tmpTotalSize,_tmpTime,_tmpSpeed,_tmpStatus,_tmpThumbnail,_tmpFsId,_tmpFilePath);
            final String _tmpDownloadUrl;
            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            _item.downloadUrl = _tmpDownloadUrl;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared statement is released only when this object is garbage collected, because
      // compute needs it on every run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Same mapping as getAllLiveData, but ordered by time descending, so the row with the largest
   * time comes first.
   */
  @Override
  public LiveData<List<DownloadEntity>> getAllLiveDataDownload() {
    final String _sql = "select * from DownloadEntity ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<DownloadEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<DownloadEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("DownloadEntity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
          final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfProgressSize = _cursor.getColumnIndexOrThrow("progressSize");
          final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfFsid = _cursor.getColumnIndexOrThrow("fsid");
          final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
          final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadEntity _item;
            final String _tmpFilename;
            _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            final int _tmpDownloadId;
            _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfProgressSize);
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpSpeed;
            _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final long _tmpFsId;
            _tmpFsId = _cursor.getLong(_cursorIndexOfFsid);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            _item = new DownloadEntity(_tmpDownloadId,_tmpFilename,_tmpProgress,_tmpTotalSize,_tmpTime,_tmpSpeed,_tmpStatus,_tmpThumbnail,_tmpFsId,_tmpFilePath);
            final String _tmpDownloadUrl;
            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            _item.downloadUrl = _tmpDownloadUrl;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Selects the same status group (0, 1, 3) that resetStatus rewrites, so a resetStatus(4) moves
   * those rows out of this list and into getAllFinishData on the next recompute.
   */
  @Override
  public LiveData<List<DownloadEntity>> getAllLoadingData() {
    final String _sql = "select * from DownloadEntity  WHERE (status = 0 or status = 1 or status = 3)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<DownloadEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<DownloadEntity> compute() {
        // Lazy registration here works the same way as in getAllLiveData: one observer per
        // LiveData, kept reachable by the field.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("DownloadEntity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
          final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfProgressSize = _cursor.getColumnIndexOrThrow("progressSize");
          final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfFsid = _cursor.getColumnIndexOrThrow("fsid");
          final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
          final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadEntity _item;
            final String _tmpFilename;
            _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            final int _tmpDownloadId;
            _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfProgressSize);
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpSpeed;
            _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final long _tmpFsId;
            _tmpFsId = _cursor.getLong(_cursorIndexOfFsid);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            _item = new DownloadEntity(_tmpDownloadId,_tmpFilename,_tmpProgress,_tmpTotalSize,_tmpTime,_tmpSpeed,_tmpStatus,_tmpThumbnail,_tmpFsId,_tmpFilePath);
            final String _tmpDownloadUrl;
            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            _item.downloadUrl = _tmpDownloadUrl;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Emits only rows with status 4, largest time first, and recomputes after any write to the
   * table, even one that touches no finished row.
   */
  @Override
  public LiveData<List<DownloadEntity>> getAllFinishData() {
    final String _sql = "select * from DownloadEntity  WHERE status = 4 ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<DownloadEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<DownloadEntity> compute() {
        // The observer watches the whole table, not just status 4 rows, so unrelated updates also
        // trigger a fresh query and a fresh list.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("DownloadEntity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
          final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfProgressSize = _cursor.getColumnIndexOrThrow("progressSize");
          final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfFsid = _cursor.getColumnIndexOrThrow("fsid");
          final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
          final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadEntity _item;
            final String _tmpFilename;
            _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            final int _tmpDownloadId;
            _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfProgressSize);
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpSpeed;
            _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final long _tmpFsId;
            _tmpFsId = _cursor.getLong(_cursorIndexOfFsid);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            _item = new DownloadEntity(_tmpDownloadId,_tmpFilename,_tmpProgress,_tmpTotalSize,_tmpTime,_tmpSpeed,_tmpStatus,_tmpThumbnail,_tmpFsId,_tmpFilePath);
            final String _tmpDownloadUrl;
            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            _item.downloadUrl = _tmpDownloadUrl;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * One-shot version of getAllFinishData: the same SQL and row mapping, run on the calling thread,
   * with the statement released as soon as the cursor closes.
   */
  @Override
  public List<DownloadEntity> getFinishData() {
    final String _sql = "select * from DownloadEntity  WHERE status = 4 ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfProgressSize = _cursor.getColumnIndexOrThrow("progressSize");
      final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfFsid = _cursor.getColumnIndexOrThrow("fsid");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadEntity _item;
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final int _tmpDownloadId;
        _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
        final long _tmpProgress;
        _tmpProgress = _cursor.getLong(_cursorIndexOfProgressSize);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpSpeed;
        _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        final long _tmpFsId;
        _tmpFsId = _cursor.getLong(_cursorIndexOfFsid);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item = new DownloadEntity(_tmpDownloadId,_tmpFilename,_tmpProgress,_tmpTotalSize,_tmpTime,_tmpSpeed,_tmpStatus,_tmpThumbnail,_tmpFsId,_tmpFilePath);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _item.downloadUrl = _tmpDownloadUrl;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * select 1 yields 1 when at least one row has that filename and the empty-cursor branch yields
   * 0, so the result is 1 or 0; a null name always gives 0.
   */
  @Override
  public int isExists(String name) {
    final String _sql = "select 1 from DownloadEntity where filename = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // moveToFirst returns false for an empty result, which is the only case that takes the 0
      // branch.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns 0 when no row matches, so a missing file and a stored progress of 0 give the same
   * result. If several rows share the name, the first one SQLite returns wins.
   */
  @Override
  public long getDownloadProgress(String name) {
    final String _sql = "select progressSize from DownloadEntity where filename = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns 0 for a missing row, just like getDownloadProgress, so the caller cannot tell an
   * unknown name from a stored downloadId of 0.
   */
  @Override
  public int getDownloadId(String name) {
    final String _sql = "select downloadId from DownloadEntity where filename = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns null both when no row matches and when the stored downloadUrl is NULL, since getString
   * yields null for a NULL column.
   */
  @Override
  public String getDownloadUrl(String name) {
    final String _sql = "select downloadUrl from DownloadEntity where filename = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
