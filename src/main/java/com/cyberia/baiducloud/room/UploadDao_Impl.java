/*
 * Stores upload records in the `UploadEntity` table and reads them back, through Room's
 * `RoomDatabase` and its statement helpers. Entity-level insert, delete and update go through
 * three adapters that bind an `UploadEntity` to SQL parameters. Partial updates by filename go
 * through four `SharedSQLiteStatement`s, each acquired, bound, run and released per call. Every
 * write runs inside a database transaction. Reads either query once on the caller's thread or
 * return `LiveData` that re-runs its query whenever the `InvalidationTracker` reports a change to
 * `UploadEntity`.
 */
package com.cyberia.baiducloud.room;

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
  // Database that every statement, query and transaction in this class runs against; the adapters
  // and shared statements below are bound to it in the constructor.
  private final RoomDatabase __db;

  // Uses INSERT OR IGNORE, so a record whose filename (the primary key) is already stored is
  // silently skipped rather than overwritten, and the stored progress survives a repeat insert.
  private final EntityInsertionAdapter __insertionAdapterOfUploadEntity;

  // Deletes by primary key only: the rest of the passed entity's fields play no part in which row
  // goes.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUploadEntity;

  // Rewrites all nine columns of the row whose filename matches the entity's; because the same
  // filename is bound as both new value and key, this path can never change a row's filename.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUploadEntity;

  // Shared statements are compiled once and lent out through acquire/release, so each must be
  // released after use or later callers get a freshly compiled copy.
  private final SharedSQLiteStatement __preparedStmtOfUpdateByName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateByName_1;

  // Backs resetStatus; it touches every row in the status set 0, 1 or 3 at once, not a single
  // file.
  private final SharedSQLiteStatement __preparedStmtOfResetStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIDByName;

  public UploadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadEntity = new EntityInsertionAdapter<UploadEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind indexes 1 to 9 used in bind below; reordering one
        // without the other puts values into the wrong columns.
        return "INSERT OR IGNORE INTO `UploadEntity`(`filename`,`time`,`progressSize`,`totalSize`,`speed`,`status`,`uploadId`,`filePath`,`targetPath`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadEntity value) {
        // A null filename is bound as SQL NULL rather than throwing; whether the insert then
        // succeeds is up to the table's primary-key constraint.
        if (value.filename == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.filename);
        }
        // The int fields speed and status are widened to long for binding; the getters are read,
        // so any logic in them decides what is stored.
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
        // UPDATE OR ABORT makes a constraint conflict abort this statement and throw, which skips
        // setTransactionSuccessful in update and so rolls the transaction back.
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
        // Parameter 10 is the WHERE key, bound from the same filename as parameter 1.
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
        // Overwrites progressSize, speed and status but leaves totalSize, time, uploadId and both
        // paths untouched; placeholders are bound in order progressSize, speed, status, filename.
        final String _query = "UPDATE UploadEntity SET progressSize= ? ,speed= ? ,status= ? WHERE filename = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateByName_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the statement above, this one leaves progressSize as it was and changes only
        // speed and status.
        final String _query = "UPDATE UploadEntity SET  speed= ? ,status= ? WHERE filename = ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single parameter is the new status; for example resetStatus(2) turns rows with
        // status 0, 1 or 3 into 2 and leaves rows with status 4 alone. The same three values are
        // selected by getAllLoadingData.
        final String _query = "UPDATE UploadEntity SET status= ? WHERE (status = 0 or status = 1 or status = 3)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIDByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new uploadId and parameter 2 the filename key, which is the reverse
        // of the argument order of updateIDByName.
        final String _query = "UPDATE UploadEntity SET uploadId= ?  WHERE filename = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(UploadEntity... users) {
    // One transaction around the whole varargs array, so either all rows are written or, if
    // anything throws, none are; duplicate keys do not throw here because of OR IGNORE.
    __db.beginTransaction();
    try {
      // An empty array inserts nothing and still commits an empty transaction.
      __insertionAdapterOfUploadEntity.insert(users);
      // Must come before endTransaction; if the adapter throws, this line is skipped and
      // endTransaction in the finally block rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(UploadEntity user) {
    __db.beginTransaction();
    try {
      // The count of deleted rows returned by handle is dropped, so deleting a filename that is
      // not stored is a silent no-op.
      __deletionAdapterOfUploadEntity.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(UploadEntity user) {
    __db.beginTransaction();
    try {
      // If no row has this filename, nothing is updated and no row is inserted; the caller gets no
      // signal either way.
      __updateAdapterOfUploadEntity.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateByName(String filename, long fileSize, long speed, int status) {
    // The statement is acquired before the transaction opens and released in the finally block
    // after it closes, so it goes back to the shared statement even when binding or execution
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByName.acquire();
    __db.beginTransaction();
    try {
      // Arguments are bound in placeholder order: fileSize goes into progressSize, then speed,
      // status and the filename key.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, fileSize);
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
      // The affected-row count is discarded; an unknown filename updates zero rows without error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateByName.release(_stmt);
    }
  }

  @Override
  public void updateByName(String filename, long speed, int status) {
    // Same acquire, bind, execute and release sequence as the four-argument overload, but with
    // three placeholders, so progressSize is kept.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByName_1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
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
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The only parameter is the target status; the WHERE clause's 0, 1 and 3 are fixed in the
      // SQL and cannot be passed in.
      _stmt.bindLong(_argIndex, status);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetStatus.release(_stmt);
    }
  }

  @Override
  public void updateIDByName(String cachePath, String id) {
    // cachePath is matched against the filename column, and id becomes the new uploadId.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIDByName.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id stores NULL in uploadId, which clears any earlier value for that file.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _argIndex = 2;
      // A null cachePath binds NULL, and `filename = NULL` matches no row, so nothing is updated.
      if (cachePath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, cachePath);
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
    // Runs the query synchronously on the calling thread and returns a snapshot list that later
    // writes do not update.
    final String _sql = "select * from UploadEntity";
    // RoomSQLiteQuery instances come from a pool; this one takes zero arguments and is handed back
    // by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once per query rather than per row; getColumnIndexOrThrow
      // throws IllegalArgumentException if a column is missing from the result set.
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfProgressSize = _cursor.getColumnIndexOrThrow("progressSize");
      final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfUploadId = _cursor.getColumnIndexOrThrow("uploadId");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfTargetPath = _cursor.getColumnIndexOrThrow("targetPath");
      // Sized to the cursor's row count so the list does not grow while rows are added; an empty
      // table yields an empty list, never null.
      final List<UploadEntity> _result = new ArrayList<UploadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadEntity _item;
        final String _tmpFilename;
        // getString returns null for a NULL column, so nullable columns such as uploadId or the
        // paths arrive as null fields.
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfProgressSize);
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
        // Constructor arguments follow the entity's column order: filename, time, progressSize,
        // totalSize, speed, status, uploadId, filePath, targetPath.
        _item = new UploadEntity(_tmpFilename,_tmpTime,_tmpSize,_tmpTotalSize,_tmpSpeed,_tmpStatus,_tmpUploadId,_tmpFilePath,_tmpTargetPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, and both happen even if row
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<UploadEntity>> getAllLiveData() {
    // The returned LiveData computes its list on Room's query executor, not the calling thread,
    // and recomputes after any write to UploadEntity.
    final String _sql = "select * from UploadEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<UploadEntity>>(__db.getQueryExecutor()) {
      // Created lazily inside the first compute, so registration happens on the executor thread
      // only when the LiveData first becomes active.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<UploadEntity> compute() {
        // The null check registers the observer once; without it every recompute would add another
        // observer and trigger extra recomputes.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("UploadEntity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate schedules compute to run again, which reissues the query and posts a
              // fresh list to active observers.
              invalidate();
            }
          };
          // Registered weakly, so the tracker does not keep this LiveData alive; the `_observer`
          // field holds the strong reference for as long as the LiveData exists.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same acquired statement is reused on every recompute, so it is not released here.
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
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfProgressSize);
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
            _item = new UploadEntity(_tmpFilename,_tmpTime,_tmpSize,_tmpTotalSize,_tmpSpeed,_tmpStatus,_tmpUploadId,_tmpFilePath,_tmpTargetPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays acquired for the next
          // recompute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when this object is finalized by the garbage
        // collector, since it must outlive every compute call.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<UploadEntity>> getAllLoadingData() {
    // Selects the same status set (0, 1 or 3) that resetStatus rewrites, in no stated order.
    final String _sql = "select * from UploadEntity  WHERE (status = 0 or status = 1 or status = 3) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<UploadEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<UploadEntity> compute() {
        if (_observer == null) {
          // Watches the whole UploadEntity table, so a write to any row, matching or not, triggers
          // a re-query.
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
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfProgressSize);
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
            _item = new UploadEntity(_tmpFilename,_tmpTime,_tmpSize,_tmpTotalSize,_tmpSpeed,_tmpStatus,_tmpUploadId,_tmpFilePath,_tmpTargetPath);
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

  @Override
  public LiveData<List<UploadEntity>> getAllFinishData() {
    // Only rows with status 4, newest time first; for example times 100, 300 and 200 come out as
    // 300, 200, 100.
    final String _sql = "select * from UploadEntity  WHERE status = 4 ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<UploadEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<UploadEntity> compute() {
        if (_observer == null) {
          // Same lazy, once-only observer registration as in getAllLiveData.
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
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfProgressSize);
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
            _item = new UploadEntity(_tmpFilename,_tmpTime,_tmpSize,_tmpTotalSize,_tmpSpeed,_tmpStatus,_tmpUploadId,_tmpFilePath,_tmpTargetPath);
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

  @Override
  public int isExists(final String filename) {
    final String _sql = "select 1 from UploadEntity where filename = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null filename binds NULL; `filename = NULL` is never true in SQL, so the result is 0.
    if (filename == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filename);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // moveToFirst is false for an empty result, which is the not-found case; since filename is
      // the primary key there is at most one matching row.
      if(_cursor.moveToFirst()) {
        // Column 0 is the literal 1 from the SELECT, not any stored value.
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
