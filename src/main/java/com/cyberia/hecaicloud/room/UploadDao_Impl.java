/*
 * Implements UploadDao on the Room database passed in, mapping UploadEntity objects to rows of the
 * UploadEntity table keyed by filename. The constructor builds one insert adapter, one delete
 * adapter and one update adapter, plus four shared UPDATE statements. Each write method runs one
 * of these inside its own transaction; for the shared statements it acquires the statement first
 * and releases it after the transaction ends. getAll and isExists query on the calling thread,
 * while the three LiveData getters wrap a query in a ComputableLiveData that re-runs on the
 * database's query executor whenever the invalidation tracker reports a change to the UploadEntity
 * table. Every row read builds an UploadEntity through its nine-argument constructor in column
 * order.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadDao_Impl implements UploadDao {
  // Every statement and query runs against this database, which also supplies the transactions,
  // the query executor and the invalidation tracker.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUploadEntity;

  // Deletes by primary key only: it binds the entity's filename and ignores every other field.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUploadEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUploadEntity;

  // The two updateByName overloads each need their own compiled statement, hence this field and
  // the one suffixed _1.
  private final SharedSQLiteStatement __preparedStmtOfUpdateByName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateByName_1;

  private final SharedSQLiteStatement __preparedStmtOfResetStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIDByName;

  public UploadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadEntity = new EntityInsertionAdapter<UploadEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means that inserting an entity whose filename already exists leaves the stored
        // row as it was and raises no error, so overwriting an existing row needs update instead.
        return "INSERT OR IGNORE INTO `UploadEntity`(`filename`,`time`,`progressSize`,`totalSize`,`speed`,`status`,`uploadId`,`filePath`,`targetPath`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadEntity value) {
        // Placeholders are numbered from 1 in the INSERT's column order; a null string is bound as
        // SQL NULL rather than skipped, so the later indexes stay aligned.
        if (value.filename == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.filename);
        }
        // The primitive getters cannot return null, so they are bound directly; speed and status
        // are ints widened to long.
        stmt.bindLong(2, value.getTime());
        stmt.bindLong(3, value.getProgressSize());
        stmt.bindLong(4, value.getTotalSize());
        stmt.bindLong(5, value.getSpeed());
        stmt.bindLong(6, value.getStatus());
        if (value.uploadId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.uploadId);
        }
        if (value.filePath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.filePath);
        }
        if (value.targetPath == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.targetPath);
        }
      }
    };
    this.__deletionAdapterOfUploadEntity = new EntityDeletionOrUpdateAdapter<UploadEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UploadEntity` WHERE `filename` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadEntity value) {
        if (value.filename == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.filename);
        }
      }
    };
    this.__updateAdapterOfUploadEntity = new EntityDeletionOrUpdateAdapter<UploadEntity>(__db) {
      @Override
      public String createQuery() {
        // The WHERE key is the same filename that is bound into the SET list, so update rewrites
        // only the row whose filename equals the entity's current one. After setFilename, it
        // targets the row with the new name, not the old one. OR ABORT makes a constraint
        // violation fail the statement.
        return "UPDATE OR ABORT `UploadEntity` SET `filename` = ?,`time` = ?,`progressSize` = ?,`totalSize` = ?,`speed` = ?,`status` = ?,`uploadId` = ?,`filePath` = ?,`targetPath` = ? WHERE `filename` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadEntity value) {
        if (value.filename == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.filename);
        }
        stmt.bindLong(2, value.getTime());
        stmt.bindLong(3, value.getProgressSize());
        stmt.bindLong(4, value.getTotalSize());
        stmt.bindLong(5, value.getSpeed());
        stmt.bindLong(6, value.getStatus());
        if (value.uploadId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.uploadId);
        }
        if (value.filePath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.filePath);
        }
        if (value.targetPath == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.targetPath);
        }
        // Parameter 10 is the WHERE key and repeats the value of parameter 1.
        if (value.filename == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.filename);
        }
      }
    };
    this.__preparedStmtOfUpdateByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes only progressSize, speed and status; time, totalSize, uploadId and both paths
        // keep their stored values.
        final String _query = "UPDATE UploadEntity SET progressSize= ? ,speed= ? ,status= ? WHERE filename = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateByName_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same as the statement above, but progressSize is left untouched.
        final String _query = "UPDATE UploadEntity SET  speed= ? ,status= ? WHERE filename = ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rewrites the status of every row whose status is 0, 1 or 3, which is the same set
        // getAllLoadingData selects, to the bound value.
        final String _query = "UPDATE UploadEntity SET status= ? WHERE (status = 0 or status = 1 or status = 3)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIDByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only uploadId; no other column is touched.
        final String _query = "UPDATE UploadEntity SET uploadId= ?  WHERE filename = ?";
        return _query;
      }
    };
  }

  // All given entities go in through one transaction, so an exception escaping the adapter rolls
  // back every row of the batch; an empty array commits an empty transaction.
  @Override
  public void insert(UploadEntity... UploadEntitys) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadEntity.insert(UploadEntitys);
      // Marking success before endTransaction is what commits; if the insert throws, this line is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(UploadEntity UploadEntity) {
    __db.beginTransaction();
    try {
      // handle runs the DELETE; a filename that matches no row is a no-op.
      __deletionAdapterOfUploadEntity.handle(UploadEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(UploadEntity UploadEntity) {
    __db.beginTransaction();
    try {
      // Updates the stored row in full, overwriting every column with the entity's current values.
      __updateAdapterOfUploadEntity.handle(UploadEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateByName(String filename, long progressSize, long speed, int status) {
    // Acquired before the transaction and released in finally after endTransaction, so the same
    // compiled statement is handed back for the next call even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByName.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Parameters follow the SQL order, not the argument order: updateByName("a.txt", 512, 64, 1)
      // binds 512, 64, 1 and then "a.txt".
      _stmt.bindLong(_argIndex, progressSize);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, speed);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 4;
      // A null filename binds NULL, and since filename = NULL is never true in SQL, no row is
      // updated.
      if (filename == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, filename);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateByName.release(_stmt);
    }
  }

  @Override
  public void updateByName(String filename, long speed, int status) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByName_1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Here speed is parameter 1 and status is parameter 2, because this statement has no
      // progressSize slot.
      _stmt.bindLong(_argIndex, speed);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 3;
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

  @Override
  public void resetStatus(int status) {
    // For example, resetStatus(2) moves every row with status 0, 1 or 3 to status 2, so
    // getAllLoadingData then omits all of them; passing 0, 1 or 3 keeps them in that set.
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

  @Override
  public void updateIDByName(String filename, String uploadId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIDByName.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // uploadId is bound first and filename second, matching the SET-before-WHERE layout; a null
      // uploadId stores NULL and so clears the id.
      if (uploadId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uploadId);
      }
      _argIndex = 2;
      if (filename == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, filename);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIDByName.release(_stmt);
    }
  }

  @Override
  public List<UploadEntity> getAll() {
    // Runs on the calling thread and returns a new list with one UploadEntity per row, which is
    // empty when the table has no rows.
    final String _sql = "select * from UploadEntity";
    // The second argument, 0, is the number of bind arguments; this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if a column is absent.
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfProgressSize = _cursor.getColumnIndexOrThrow("progressSize");
      final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfUploadId = _cursor.getColumnIndexOrThrow("uploadId");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfTargetPath = _cursor.getColumnIndexOrThrow("targetPath");
      // Capacity is set to the row count so the list never has to grow while it is filled.
      final List<UploadEntity> _result = new ArrayList<UploadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadEntity _item;
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final long _tmpProgressSize;
        _tmpProgressSize = _cursor.getLong(_cursorIndexOfProgressSize);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        final int _tmpSpeed;
        // speed and status are read as int, matching the entity's field types.
        _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpUploadId;
        _tmpUploadId = _cursor.getString(_cursorIndexOfUploadId);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final String _tmpTargetPath;
        _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
        _item = new UploadEntity(_tmpFilename,_tmpTime,_tmpProgressSize,_tmpTotalSize,_tmpSpeed,_tmpStatus,_tmpUploadId,_tmpFilePath,_tmpTargetPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query is released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<UploadEntity>> getAllLiveData() {
    // Results reach the caller through the LiveData rather than a return value; the query runs on
    // the query executor, not the calling thread.
    final String _sql = "select * from UploadEntity";
    // This single query object is reused by every compute, which is why it is released only in
    // finalize below and not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<UploadEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<UploadEntity> compute() {
        // The observer is created and registered on the first compute only; the null check stops
        // later recomputes from adding duplicates.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("UploadEntity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate schedules a fresh compute, which is how inserts, updates and deletes
              // reach observers.
              invalidate();
            }
          };
          // It is added as a weak observer, so the tracker's reference alone does not keep this
          // LiveData alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfProgressSize = _cursor.getColumnIndexOrThrow("progressSize");
          final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfUploadId = _cursor.getColumnIndexOrThrow("uploadId");
          final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
          final int _cursorIndexOfTargetPath = _cursor.getColumnIndexOrThrow("targetPath");
          final List<UploadEntity> _result = new ArrayList<UploadEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UploadEntity _item;
            final String _tmpFilename;
            _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final long _tmpProgressSize;
            _tmpProgressSize = _cursor.getLong(_cursorIndexOfProgressSize);
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            final int _tmpSpeed;
            _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpUploadId;
            _tmpUploadId = _cursor.getString(_cursorIndexOfUploadId);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpTargetPath;
            _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
            _item = new UploadEntity(_tmpFilename,_tmpTime,_tmpProgressSize,_tmpTotalSize,_tmpSpeed,_tmpStatus,_tmpUploadId,_tmpFilePath,_tmpTargetPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed for each computation; the statement stays open for the next
          // run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared query object to its pool once this LiveData is collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<UploadEntity>> getAllLoadingData() {
    // Same mechanism as getAllLiveData, restricted to rows with status 0, 1 or 3; with no ORDER
    // BY, the row order is whatever SQLite returns.
    final String _sql = "select * from UploadEntity  WHERE (status = 0 or status = 1 or status = 3) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<UploadEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<UploadEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("UploadEntity") {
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
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfProgressSize = _cursor.getColumnIndexOrThrow("progressSize");
          final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfUploadId = _cursor.getColumnIndexOrThrow("uploadId");
          final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
          final int _cursorIndexOfTargetPath = _cursor.getColumnIndexOrThrow("targetPath");
          final List<UploadEntity> _result = new ArrayList<UploadEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UploadEntity _item;
            final String _tmpFilename;
            _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final long _tmpProgressSize;
            _tmpProgressSize = _cursor.getLong(_cursorIndexOfProgressSize);
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            final int _tmpSpeed;
            _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpUploadId;
            _tmpUploadId = _cursor.getString(_cursorIndexOfUploadId);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpTargetPath;
            _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
            _item = new UploadEntity(_tmpFilename,_tmpTime,_tmpProgressSize,_tmpTotalSize,_tmpSpeed,_tmpStatus,_tmpUploadId,_tmpFilePath,_tmpTargetPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping fails; the statement is kept for recomputes.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<UploadEntity>> getAllFinishData() {
    // Selects only rows with status 4, newest first: rows with time 200 and 100 come out as 200
    // and then 100.
    final String _sql = "select * from UploadEntity  WHERE status = 4 ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<UploadEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<UploadEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("UploadEntity") {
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
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfProgressSize = _cursor.getColumnIndexOrThrow("progressSize");
          final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfUploadId = _cursor.getColumnIndexOrThrow("uploadId");
          final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
          final int _cursorIndexOfTargetPath = _cursor.getColumnIndexOrThrow("targetPath");
          final List<UploadEntity> _result = new ArrayList<UploadEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UploadEntity _item;
            final String _tmpFilename;
            _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final long _tmpProgressSize;
            _tmpProgressSize = _cursor.getLong(_cursorIndexOfProgressSize);
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            final int _tmpSpeed;
            _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpUploadId;
            _tmpUploadId = _cursor.getString(_cursorIndexOfUploadId);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpTargetPath;
            _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
            _item = new UploadEntity(_tmpFilename,_tmpTime,_tmpProgressSize,_tmpTotalSize,_tmpSpeed,_tmpStatus,_tmpUploadId,_tmpFilePath,_tmpTargetPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          // As in the other getters, only the cursor is closed per run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public int isExists(String filename) {
    // select 1 yields the constant 1 for a matching row, and because filename is the primary key
    // there is at most one, so the result is 1 when the row exists and 0 when moveToFirst finds
    // nothing.
    final String _sql = "select 1 from UploadEntity where filename = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (filename == null) {
      // A null filename never matches under =, so the method returns 0.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filename);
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
}
