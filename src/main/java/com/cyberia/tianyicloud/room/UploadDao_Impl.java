/*
 * Stores and reads upload records in the `UploadEntity` SQLite table through Room. Every write
 * opens a transaction on the shared `RoomDatabase`, marks it successful only after the statement
 * has run, and ends it in `finally`, so an exception rolls the write back. Whole-row insert,
 * update and delete go through entity adapters keyed by `filename`. Partial updates use shared
 * prepared statements that are acquired, bound in placeholder order, executed and released on each
 * call. Reads copy each cursor row into a new `UploadEntity`: `getAll` runs on the caller's
 * thread, while the three LiveData queries run on the database query executor and run again
 * whenever the invalidation tracker reports a change to `UploadEntity`.
 */
package com.cyberia.tianyicloud.room;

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
  // Shared database behind every transaction, query, query executor and invalidation tracker in
  // this class.
  private final RoomDatabase __db;

  // Uses INSERT OR IGNORE, so a row whose `filename` already exists is skipped without error and
  // the stored row is kept unchanged.
  private final EntityInsertionAdapter __insertionAdapterOfUploadEntity;

  // Deletes by `filename` alone; no other field of the passed entity affects which row goes.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUploadEntity;

  // Rewrites all nine columns of the row whose `filename` matches, with UPDATE OR ABORT conflict
  // handling.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUploadEntity;

  // Sets `progressSize`, `speed` and `status` for one `filename`.
  private final SharedSQLiteStatement __preparedStmtOfUpdateByName;

  // Sets only `speed` and `status`, leaving `progressSize` as stored.
  private final SharedSQLiteStatement __preparedStmtOfUpdateByName_1;

  // Rewrites `status` only on rows whose status is 0, 1 or 3; rows with any other status are left
  // alone.
  private final SharedSQLiteStatement __preparedStmtOfResetStatus;

  // Sets `uploadId` for one `filename`.
  private final SharedSQLiteStatement __preparedStmtOfUpdateIDByName;

  public UploadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadEntity = new EntityInsertionAdapter<UploadEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `UploadEntity`(`filename`,`time`,`progressSize`,`totalSize`,`speed`,`status`,`uploadId`,`filePath`,`targetId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadEntity value) {
        // Null object fields are bound as SQL NULL, so `bindString` and `bindLong` are only
        // reached with a non-null value.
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
        if (value.targetId == null) {
          stmt.bindNull(9);
        } else {
          // `targetId` is a boxed `Long`; it is unboxed only after the null check, which avoids a
          // `NullPointerException`.
          stmt.bindLong(9, value.targetId);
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
        // `filename` appears both in SET and in WHERE, and both take the same field. The update
        // therefore cannot rename a row. An entity whose `filename` matches no row changes
        // nothing.
        return "UPDATE OR ABORT `UploadEntity` SET `filename` = ?,`time` = ?,`progressSize` = ?,`totalSize` = ?,`speed` = ?,`status` = ?,`uploadId` = ?,`filePath` = ?,`targetId` = ? WHERE `filename` = ?";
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
        if (value.targetId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.targetId);
        }
        // Index 10 is the WHERE key, bound again from the same `filename` as index 1.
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
        final String _query = "UPDATE UploadEntity SET progressSize= ? ,speed= ? ,status= ? WHERE filename = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateByName_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE UploadEntity SET  speed= ? ,status= ? WHERE filename = ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE UploadEntity SET status= ? WHERE (status = 0 or status = 1 or status = 3)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIDByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE UploadEntity SET uploadId= ?  WHERE filename = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final UploadEntity... entities) {
    // All entities go in one transaction, so they commit together or not at all if an exception
    // escapes. Empty varargs commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UploadEntity entity) {
    __db.beginTransaction();
    try {
      // A `filename` with no stored row deletes nothing and raises no error.
      __deletionAdapterOfUploadEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UploadEntity entity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfUploadEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateByName(final String filename, final long progressSize, final long speed,
      final int status) {
    // The shared statement is acquired before the transaction starts. It is released in `finally`
    // after `endTransaction`, so it returns for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByName.acquire();
    __db.beginTransaction();
    try {
      // Bind order follows the placeholders: `progressSize` 1, `speed` 2, `status` 3, `filename`
      // 4. For example, ("a.txt", 500, 20, 1) sets `progressSize`=500, `speed`=20, `status`=1 on
      // row "a.txt".
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, progressSize);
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
      // The affected-row count is discarded, so an unknown `filename` passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateByName.release(_stmt);
    }
  }

  @Override
  public void updateByName(final String filename, final long speed, final int status) {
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
  public void resetStatus(final int status) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Example: `resetStatus(2)` turns every row with status 0, 1 or 3 into status 2, and rows
      // with status 4 keep 4.
      _stmt.bindLong(_argIndex, status);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetStatus.release(_stmt);
    }
  }

  @Override
  public void updateIDByName(final String filename, final String uploadId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIDByName.acquire();
    __db.beginTransaction();
    try {
      // `uploadId` binds first because it is the first placeholder in the UPDATE text, ahead of
      // the `filename` in WHERE.
      int _argIndex = 1;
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
    final String _sql = "select * from UploadEntity";
    // The query has no arguments. The pooled statement is released together with the cursor close
    // in `finally`.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop. `getColumnIndexOrThrow`
      // throws `IllegalArgumentException` if a column is absent from the result.
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfProgressSize = _cursor.getColumnIndexOrThrow("progressSize");
      final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfUploadId = _cursor.getColumnIndexOrThrow("uploadId");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfTargetId = _cursor.getColumnIndexOrThrow("targetId");
      // Capacity is pre-sized to the cursor row count, so an empty table returns an empty list,
      // not null.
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
        // `speed` and `status` are int fields in the entity, so they are read with `getInt`.
        _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpUploadId;
        _tmpUploadId = _cursor.getString(_cursorIndexOfUploadId);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final Long _tmpTargetId;
        // NULL is checked first so that a missing `targetId` stays null instead of reading back as
        // a number from `getLong`.
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _tmpTargetId = null;
        } else {
          _tmpTargetId = _cursor.getLong(_cursorIndexOfTargetId);
        }
        // Arguments follow the `UploadEntity` constructor order; the third one fills
        // `progressSize`.
        _item = new UploadEntity(_tmpFilename,_tmpTime,_tmpProgressSize,_tmpTotalSize,_tmpSpeed,_tmpStatus,_tmpUploadId,_tmpFilePath,_tmpTargetId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<UploadEntity>> getAllLiveData() {
    final String _sql = "select * from UploadEntity";
    // Unlike `getAll`, the statement is acquired once and reused on every recomputation. It is
    // released only in `finalize`, when the LiveData holder is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<UploadEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<UploadEntity> compute() {
        // The observer is created and registered on the first `compute` only. The field keeps it
        // strongly reachable while this holder lives, because the tracker holds it weakly.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("UploadEntity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to `UploadEntity` marks the value stale, which schedules `compute`
              // again on the query executor.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Only the cursor is closed afterwards; the statement stays open for the next
        // recomputation.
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
          final int _cursorIndexOfTargetId = _cursor.getColumnIndexOrThrow("targetId");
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
            final Long _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getLong(_cursorIndexOfTargetId);
            }
            _item = new UploadEntity(_tmpFilename,_tmpTime,_tmpProgressSize,_tmpTotalSize,_tmpSpeed,_tmpStatus,_tmpUploadId,_tmpFilePath,_tmpTargetId);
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
  public LiveData<List<UploadEntity>> getAllLoadingData() {
    // Keeps only rows with status 0, 1 or 3, the same set `resetStatus` rewrites. There is no
    // ORDER BY, so row order is whatever SQLite returns.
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
          final int _cursorIndexOfTargetId = _cursor.getColumnIndexOrThrow("targetId");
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
            final Long _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getLong(_cursorIndexOfTargetId);
            }
            _item = new UploadEntity(_tmpFilename,_tmpTime,_tmpProgressSize,_tmpTotalSize,_tmpSpeed,_tmpStatus,_tmpUploadId,_tmpFilePath,_tmpTargetId);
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
    // Keeps only status 4 rows, newest `time` first.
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
          final int _cursorIndexOfTargetId = _cursor.getColumnIndexOrThrow("targetId");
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
            final Long _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getLong(_cursorIndexOfTargetId);
            }
            _item = new UploadEntity(_tmpFilename,_tmpTime,_tmpProgressSize,_tmpTotalSize,_tmpSpeed,_tmpStatus,_tmpUploadId,_tmpFilePath,_tmpTargetId);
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
    // `select 1` yields the value 1 for a matching row. Because `filename` is the primary key
    // there is at most one such row. A null `filename` binds NULL, which `=` never matches, so the
    // result is 0.
    final String _sql = "select 1 from UploadEntity where filename = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (filename == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filename);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // Only the first row is read: 1 when a row matched, 0 for an empty result.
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
