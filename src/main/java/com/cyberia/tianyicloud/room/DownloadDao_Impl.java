/*
 * Persists download records in the DownloadEntity table of a Room database and reads them back,
 * either as plain lists and single values or as LiveData lists that refresh themselves when the
 * table changes. The constructor builds one insertion adapter, two whole-entity adapters keyed on
 * filename, and a set of reusable single-statement updates. Each write method borrows one of
 * these, binds its arguments by position and runs it inside its own transaction. Read methods
 * acquire a RoomSQLiteQuery, map each cursor row into a DownloadEntity, then close the cursor and
 * release the query. The LiveData readers instead keep their query for repeated runs and release
 * it only in finalize. Single-record writes and lookups match on filename, except the two updates
 * that match on the fsid column.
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

/**
 * room 数据表 DownloadEntity 操作实现类
 *
 */
public final class DownloadDao_Impl implements DownloadDao {
  /**
   * Database that owns the connection, the transactions and the invalidation tracker used by every
   * method here; it is supplied by the caller and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Writes all twelve columns with INSERT OR IGNORE. A row that would break a uniqueness
   * constraint of the table is skipped without an error, and the stored row keeps its old values.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDownloadEntity;

  /**
   * Deletes by filename only; the other fields of the passed entity play no part in choosing which
   * row goes.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDownloadEntity;

  /**
   * Rewrites every column of the rows whose filename equals the entity's filename.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDownloadEntity;

  /**
   * Update for the four-argument updateByName overload that sets progressSize, speed and status.
   * Like every SharedSQLiteStatement field below, it is compiled once, handed out by acquire and
   * taken back by release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateByName;

  /**
   * Update for the five-argument updateByName overload, which also sets filePath along with the
   * progress figures.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateByName_1;

  /**
   * Update for the updateByName overload that sets filePath, speed and status but leaves
   * progressSize as stored.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateByName_2;

  /**
   * Sets status on the rows whose fsid column matches, used by updateStatusById.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusById;

  /**
   * Sets downloadId on the rows whose fsid column matches.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadidByFsid;

  /**
   * Sets status on the rows whose filename matches.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusByName;

  /**
   * Sets status on every row whose status is 0, 1 or 3, the same rows that getAllLoadingData
   * selects.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetStatus;

  /**
   * Sets only the downloadUrl column of the rows whose filename matches.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetDownloadUrl;

  /**
   * Builds every adapter and shared statement up front but compiles no SQL yet; each createQuery
   * is asked for its text when its statement is first acquired.
   */
  public DownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadEntity = new EntityInsertionAdapter<DownloadEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `DownloadEntity`(`filename`,`downloadId`,`time`,`progressSize`,`totalSize`,`speed`,`status`,`thumbnail`,`fsid`,`filePath`,`mediaType`,`downloadUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders in the order of the column list in createQuery: 1 filename, 2
      // downloadId, 3 time, 4 progressSize, 5 totalSize, 6 speed, 7 status, 8 thumbnail, 9 fsid,
      // 10 filePath, 11 mediaType, 12 downloadUrl. Reordering one side without the other writes
      // values into the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
        // Each string field is checked for null, so a null value is stored as SQL NULL.
        if (value.filename == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.filename);
        }
        // Numeric values are primitives and cannot be null, so they go straight to bindLong; int
        // values are widened without loss.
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
        stmt.bindLong(11, value.mediaType);
        if (value.downloadUrl == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.downloadUrl);
        }
      }
    };
    this.__deletionAdapterOfDownloadEntity = new EntityDeletionOrUpdateAdapter<DownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // An entity with a null filename binds NULL here, and since `filename = NULL` is never
        // true in SQL, such an entity deletes no row.
        return "DELETE FROM `DownloadEntity` WHERE `filename` = ?";
      }

      // Binds only the key, because the WHERE clause is the only placeholder in this DELETE.
      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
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
        // Filename appears twice: as the new value in position 1 and as the match key in position
        // 13. Both take the same field, so this update can never rename a record. With OR ABORT, a
        // constraint violation throws, and the caller's transaction is then rolled back.
        return "UPDATE OR ABORT `DownloadEntity` SET `filename` = ?,`downloadId` = ?,`time` = ?,`progressSize` = ?,`totalSize` = ?,`speed` = ?,`status` = ?,`thumbnail` = ?,`fsid` = ?,`filePath` = ?,`mediaType` = ?,`downloadUrl` = ? WHERE `filename` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
        // Positions 1 to 12 follow the same order as the insertion adapter, so the same
        // field-to-column mapping holds for both.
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
        stmt.bindLong(11, value.mediaType);
        if (value.downloadUrl == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.downloadUrl);
        }
        // Position 13 is the WHERE key; a null filename binds NULL here, which matches no row, so
        // nothing is updated.
        if (value.filename == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.filename);
        }
      }
    };
    // Each createQuery below returns a fixed UPDATE. The bind positions in the matching method
    // must follow the order of the question marks in this text, not the method's parameter order.
    this.__preparedStmtOfUpdateByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE downloadentity SET  progressSize= ? ,speed= ? ,status= ? WHERE filename = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateByName_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE downloadentity SET filePath= ? ,progressSize= ? ,speed= ? ,status= ? WHERE filename = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateByName_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE downloadentity SET filePath= ?  ,speed= ? ,status= ? WHERE filename = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatusById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE downloadentity SET status= ? WHERE fsid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadidByFsid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE downloadentity SET downloadId= ? WHERE fsid = ?";
        return _query;
      }
    };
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
        // Example: resetStatus(2) rewrites rows whose status is 0, 1 or 3 to 2. Rows with status
        // 4, or any other value, are untouched.
        final String _query = "UPDATE downloadentity SET status= ? WHERE (status = 0 or status = 1 or status = 3)";
        return _query;
      }
    };
    this.__preparedStmtOfSetDownloadUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Position 1 is the new URL and position 2 is the filename, the reverse of
        // setDownloadUrl's parameter order.
        final String _query = "UPDATE downloadentity SET  downloadUrl= ?   WHERE filename = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts all given entities inside one transaction, so they become visible together. An
   * exception partway through rolls back the ones already written. An empty array commits an empty
   * transaction.
   */
  @Override
  public void insert(DownloadEntity... filses) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadEntity.insert(filses);
      // Success is marked only after the adapter returns. If the adapter throws, this line is
      // skipped and endTransaction in finally rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the rows matching the entity's filename in its own transaction. The count of deleted
   * rows returned by handle is dropped, so deleting an absent record is silent.
   */
  @Override
  public void delete(DownloadEntity files) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfDownloadEntity.handle(files);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites all columns of the matching rows from the entity in one transaction. A filename
   * that matches nothing changes nothing and raises no error.
   */
  @Override
  public void update(DownloadEntity files) {
    __db.beginTransaction();
    try {
      // If OR ABORT throws here, setTransactionSuccessful is skipped and the transaction ends in
      // rollback.
      __updateAdapterOfDownloadEntity.handle(files);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes progress figures for the rows named by filename. The statement is acquired before the
   * transaction begins and released in finally after endTransaction, so it is handed back even if
   * binding or execution throws.
   */
  @Override
  public void updateByName(String filename, long progressSize, long speed, int status) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByName.acquire();
    __db.beginTransaction();
    try {
      // Positions follow the SQL text: 1 progressSize, 2 speed, 3 status, 4 filename in the WHERE
      // clause.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, progressSize);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, speed);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 4;
      // A null filename binds NULL, which the `=` comparison never matches, so the call changes no
      // row.
      if (filename == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, filename);
      }
      // executeUpdateDelete returns how many rows changed. The count is dropped, so a filename
      // that matches nothing passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path: endTransaction commits only if setTransactionSuccessful was reached,
      // and release lets the next caller reuse the same compiled statement.
      __db.endTransaction();
      __preparedStmtOfUpdateByName.release(_stmt);
    }
  }
  //根据 filename 更新
  @Override
  public void updateByName(String filename, String filePath, long progressSize, long speed, int status) {
    // Same pattern as the four-argument overload, but it stores the file's path together with the
    // progress in one statement. Positions are 1 filePath, 2 progressSize, 3 speed, 4 status and 5
    // filename.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByName_1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null filePath is stored as SQL NULL, clearing any path that was saved before.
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
  //根据 filename 更新
  @Override
  public void updateByName(String filename, String filePath, long speed, int status) {
    // Writes filePath, speed and status but leaves progressSize as stored. Java picks between this
    // and the other four-argument overload by the type of the second argument. For example,
    // updateByName("a", "p", 5, 1) lands here, while updateByName("a", 10L, 5, 1) sets progress
    // instead.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByName_2.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Positions are 1 filePath, 2 speed, 3 status and 4 filename. No progressSize is bound
      // because the SQL has no slot for it.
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
  //根据 id 更新状态
  @Override
  public void updateStatusById(long id, int status) {
    // The id argument goes into the WHERE fsid = ? slot, not a primary-key column. Every row
    // sharing that fsid takes the new status.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusById.acquire();
    __db.beginTransaction();
    try {
      // Position 1 is status and position 2 is the fsid match, the reverse of the parameter order.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatusById.release(_stmt);
    }
  }

  //根据 id 更新
  @Override
  public void updateDownloadidByFsid(long id, int downloadidKey) {
    // downloadidKey becomes the new downloadId in position 1, and id is matched against fsid in
    // position 2. All rows with that fsid receive the same downloadId.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadidByFsid.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, downloadidKey);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadidByFsid.release(_stmt);
    }
  }

  //根据 filename 更新状态
  @Override
  public void updateStatusByName(String filename, int status) {
    // Changes only the status column of the rows named by filename; progress, path and URL stay as
    // stored.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusByName.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      // Position 2 is the match key; a null filename binds NULL and changes no row.
      if (filename == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, filename);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatusByName.release(_stmt);
    }
  }

  /**
   * Moves every row whose status is 0, 1 or 3 to the given status in a single statement; other
   * rows keep their status. Passing 0, 1 or 3 leaves those rows inside the same set.
   */
  @Override
  public void resetStatus(int status) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The only placeholder is the new status; the set of rows touched is fixed in the SQL text.
      _stmt.bindLong(_argIndex, status);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetStatus.release(_stmt);
    }
  }

  //设置文件下载地址
  @Override
  public void setDownloadUrl(String filename, String downloadUrl) {
    // Stores a URL for the named record without touching any other column. A null downloadUrl
    // clears the stored URL to NULL.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetDownloadUrl.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // downloadUrl is bound first because its placeholder comes first in the SQL. Swapping the
      // two binds would write the filename into downloadUrl and match on the URL.
      if (downloadUrl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, downloadUrl);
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
      __preparedStmtOfSetDownloadUrl.release(_stmt);
    }
  }

  /**
   * Reads every row, in no declared order, on the calling thread, and returns it as a plain list
   * that does not update later.
   */
  @Override
  public List<DownloadEntity> getAll() {
    final String _sql = "select * from DownloadEntity";
    // The query object is sized for zero arguments. It must be released once, after the cursor is
    // closed, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    Cursor cursor = __db.query(_statement);
    try {
      // Column indexes are resolved once, before the loop, rather than per row.
      // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a named column.
      int _cursorIndexOfFilename = cursor.getColumnIndexOrThrow("filename");
      int _cursorIndexOfDownloadId = cursor.getColumnIndexOrThrow("downloadId");
      int _cursorIndexOfTime = cursor.getColumnIndexOrThrow("time");
      int _cursorIndexOfProgressSize = cursor.getColumnIndexOrThrow("progressSize");
      int _cursorIndexOfTotalSize = cursor.getColumnIndexOrThrow("totalSize");
      int _cursorIndexOfSpeed = cursor.getColumnIndexOrThrow("speed");
      int _cursorIndexOfStatus = cursor.getColumnIndexOrThrow("status");
      int _cursorIndexOfThumbnail = cursor.getColumnIndexOrThrow("thumbnail");
      int _cursorIndexOfFsid = cursor.getColumnIndexOrThrow("fsid");
      int _cursorIndexOfFilePath = cursor.getColumnIndexOrThrow("filePath");
      int _cursorIndexOfMediaType = cursor.getColumnIndexOrThrow("mediaType");
      int _cursorIndexOfDownloadUrl = cursor.getColumnIndexOrThrow("downloadUrl");
      // The list is presized to the row count; an empty table yields an empty list, never null.
      final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(cursor.getCount());
      while(cursor.moveToNext()) {
        final String _tmpFilename;
        _tmpFilename = cursor.getString(_cursorIndexOfFilename);
        final int _tmpDownloadId;
        // downloadId, speed, status and mediaType are read with getInt, matching the int
        // parameters of the DownloadEntity constructor.
        _tmpDownloadId = cursor.getInt(_cursorIndexOfDownloadId);
        final long _tmpTime;
        _tmpTime = cursor.getLong(_cursorIndexOfTime);
        final long _tmpProgressSize;
        _tmpProgressSize = cursor.getLong(_cursorIndexOfProgressSize);
        final long _tmpTotalSize;
        _tmpTotalSize = cursor.getLong(_cursorIndexOfTotalSize);
        final int _tmpSpeed;
        _tmpSpeed = cursor.getInt(_cursorIndexOfSpeed);
        final int _tmpStatus;
        _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
        final String _tmpThumbnail;
        _tmpThumbnail = cursor.getString(_cursorIndexOfThumbnail);
        final long _tmpFsid;
        _tmpFsid = cursor.getLong(_cursorIndexOfFsid);
        final String _tmpFilePath;
        _tmpFilePath = cursor.getString(_cursorIndexOfFilePath);
        final int _tmpMediaType;
        _tmpMediaType = cursor.getInt(_cursorIndexOfMediaType);
        // The constructor takes eleven values in its own order, downloadId first and filename
        // second, which differs from the column order. Swapping two of the long or int arguments
        // would still compile, so the order must be checked by eye.
        final DownloadEntity _item = new DownloadEntity(_tmpDownloadId, _tmpFilename, _tmpProgressSize, _tmpTotalSize, _tmpTime, _tmpSpeed, _tmpStatus,_tmpThumbnail,_tmpFsid,_tmpFilePath,_tmpMediaType);
        // downloadUrl is not a constructor parameter, so it is assigned to the field after
        // construction; dropping this line would leave every URL unset in the result.
        _item.downloadUrl = cursor.getString(_cursorIndexOfDownloadUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws: the cursor is closed first, then the query object is
      // released.
      cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData that reruns the full-table query whenever the DownloadEntity table changes.
   * The query object is acquired once here and reused by every compute run, so it is released in
   * finalize rather than after each run.
   */
  @Override
  public LiveData<List<DownloadEntity>> getAllLiveData() {
    final String _sql = "select * from DownloadEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute on the database's query executor, not on the caller's
    // thread, and publishes each result through getLiveData.
    return new ComputableLiveData<List<DownloadEntity>>(__db.getQueryExecutor()) {
      // Held in a field so the weakly registered observer stays reachable for as long as this
      // ComputableLiveData does.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<DownloadEntity> compute() {
        // The observer is created and registered only on the first compute; later runs reuse it,
        // so each LiveData registers once.
        if (_observer == null) {
          // Watches only the DownloadEntity table; writes to other tables do not trigger a rerun.
          _observer = new InvalidationTracker.Observer("DownloadEntity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate marks the data as stale and makes ComputableLiveData run compute again,
              // which rereads the whole table.
              invalidate();
            }
          };
          // addWeakObserver keeps only a weak reference, so the tracker alone does not keep this
          // LiveData alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same _statement runs on every compute; only the cursor is new each run, and it is
        // closed in finally.
        final Cursor cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfFilename = cursor.getColumnIndexOrThrow("filename");
          final int _cursorIndexOfDownloadId = cursor.getColumnIndexOrThrow("downloadId");
          final int _cursorIndexOfTime = cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfProgressSize = cursor.getColumnIndexOrThrow("progressSize");
          final int _cursorIndexOfTotalSize = cursor.getColumnIndexOrThrow("totalSize");
          final int _cursorIndexOfSpeed = cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfStatus = cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfThumbnail = cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfFsid = cursor.getColumnIndexOrThrow("fsid");
          final int _cursorIndexOfFilePath = cursor.getColumnIndexOrThrow("filePath");
          final int _cursorIndexOfMediaType = cursor.getColumnIndexOrThrow("mediaType");
          final int _cursorIndexOfDownloadUrl = cursor.getColumnIndexOrThrow("downloadUrl");
          // Each run builds a fresh list, so observers receive a new list object after every table
          // change.
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(cursor.getCount());
          while(cursor.moveToNext()) {
            final String _tmpFilename;
            _tmpFilename = cursor.getString(_cursorIndexOfFilename);
            final int _tmpDownloadId;
            _tmpDownloadId = cursor.getInt(_cursorIndexOfDownloadId);
            final long _tmpTime;
            _tmpTime = cursor.getLong(_cursorIndexOfTime);
            final long _tmpProgressSize;
            _tmpProgressSize = cursor.getLong(_cursorIndexOfProgressSize);
            final long _tmpTotalSize;
            _tmpTotalSize = cursor.getLong(_cursorIndexOfTotalSize);
            final int _tmpSpeed;
            _tmpSpeed = cursor.getInt(_cursorIndexOfSpeed);
            final int _tmpStatus;
            _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
            final String _tmpThumbnail;
            _tmpThumbnail = cursor.getString(_cursorIndexOfThumbnail);
            final long _tmpFsid;
            _tmpFsid = cursor.getLong(_cursorIndexOfFsid);
            final String _tmpFilePath;
            _tmpFilePath = cursor.getString(_cursorIndexOfFilePath);
            final int _tmpMediaType;
            _tmpMediaType = cursor.getInt(_cursorIndexOfMediaType);
            final DownloadEntity _item = new DownloadEntity(_tmpDownloadId, _tmpFilename, _tmpProgressSize, _tmpTotalSize, _tmpTime, _tmpSpeed, _tmpStatus,_tmpThumbnail,_tmpFsid,_tmpFilePath,_tmpMediaType);
            _item.downloadUrl = cursor.getString(_cursorIndexOfDownloadUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          cursor.close();
        }
      }

      // Releasing the query here ties its lifetime to this object: it goes back to Room only when
      // the garbage collector finalizes this instance.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  //查询 下载的数据 DownloadEntity
  @Override
  public LiveData<List<DownloadEntity>> getAllLiveDataDownload() {
    // Same mechanism as getAllLiveData, but rows come newest first by the time column, descending.
    final String _sql = "select * from DownloadEntity ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<DownloadEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<DownloadEntity> compute() {
        // Registered on the first run only, as in getAllLiveData; any write to DownloadEntity
        // reruns the ordered query.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("DownloadEntity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Reuses the single ordered query object for every run; the cursor is per run.
        final Cursor cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfFilename = cursor.getColumnIndexOrThrow("filename");
          final int _cursorIndexOfDownloadId = cursor.getColumnIndexOrThrow("downloadId");
          final int _cursorIndexOfTime = cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfProgressSize = cursor.getColumnIndexOrThrow("progressSize");
          final int _cursorIndexOfTotalSize = cursor.getColumnIndexOrThrow("totalSize");
          final int _cursorIndexOfSpeed = cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfStatus = cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfThumbnail = cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfFsid = cursor.getColumnIndexOrThrow("fsid");
          final int _cursorIndexOfFilePath = cursor.getColumnIndexOrThrow("filePath");
          final int _cursorIndexOfMediaType = cursor.getColumnIndexOrThrow("mediaType");
          final int _cursorIndexOfDownloadUrl = cursor.getColumnIndexOrThrow("downloadUrl");
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(cursor.getCount());
          while(cursor.moveToNext()) {
            final String _tmpFilename;
            _tmpFilename = cursor.getString(_cursorIndexOfFilename);
            final int _tmpDownloadId;
            _tmpDownloadId = cursor.getInt(_cursorIndexOfDownloadId);
            final long _tmpTime;
            _tmpTime = cursor.getLong(_cursorIndexOfTime);
            final long _tmpProgressSize;
            _tmpProgressSize = cursor.getLong(_cursorIndexOfProgressSize);
            final long _tmpTotalSize;
            _tmpTotalSize = cursor.getLong(_cursorIndexOfTotalSize);
            final int _tmpSpeed;
            _tmpSpeed = cursor.getInt(_cursorIndexOfSpeed);
            final int _tmpStatus;
            _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
            final String _tmpThumbnail;
            _tmpThumbnail = cursor.getString(_cursorIndexOfThumbnail);
            final long _tmpFsid;
            _tmpFsid = cursor.getLong(_cursorIndexOfFsid);
            final String _tmpFilePath;
            _tmpFilePath = cursor.getString(_cursorIndexOfFilePath);
            final int _tmpMediaType;
            _tmpMediaType = cursor.getInt(_cursorIndexOfMediaType);
            final DownloadEntity _item = new DownloadEntity(_tmpDownloadId, _tmpFilename, _tmpProgressSize, _tmpTotalSize, _tmpTime, _tmpSpeed, _tmpStatus,_tmpThumbnail,_tmpFsid,_tmpFilePath,_tmpMediaType);
            _item.downloadUrl = cursor.getString(_cursorIndexOfDownloadUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          cursor.close();
        }
      }

      // The query object outlives each compute run and is released only when this instance is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }



  @Override
  public LiveData<List<DownloadEntity>> getAllLoadingData() {
    // Selects rows whose status is 0, 1 or 3, the same rows resetStatus rewrites. With no ORDER
    // BY, the row order is whatever SQLite returns.
    final String _sql = "select * from DownloadEntity  WHERE (status = 0 or status = 1 or status = 3)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write to DownloadEntity reruns this query, including writes to rows outside the selected
    // statuses, so observers may receive an unchanged list.
    return new ComputableLiveData<List<DownloadEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<DownloadEntity> compute() {
        // A single observer per LiveData, created on the first run and reused afterwards.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("DownloadEntity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfFilename = cursor.getColumnIndexOrThrow("filename");
          final int _cursorIndexOfDownloadId = cursor.getColumnIndexOrThrow("downloadId");
          final int _cursorIndexOfTime = cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfProgressSize = cursor.getColumnIndexOrThrow("progressSize");
          final int _cursorIndexOfTotalSize = cursor.getColumnIndexOrThrow("totalSize");
          final int _cursorIndexOfSpeed = cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfStatus = cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfThumbnail = cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfFsid = cursor.getColumnIndexOrThrow("fsid");
          final int _cursorIndexOfFilePath = cursor.getColumnIndexOrThrow("filePath");
          final int _cursorIndexOfMediaType = cursor.getColumnIndexOrThrow("mediaType");
          final int _cursorIndexOfDownloadUrl = cursor.getColumnIndexOrThrow("downloadUrl");
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(cursor.getCount());
          while(cursor.moveToNext()) {
            final String _tmpFilename;
            _tmpFilename = cursor.getString(_cursorIndexOfFilename);
            final int _tmpDownloadId;
            _tmpDownloadId = cursor.getInt(_cursorIndexOfDownloadId);
            final long _tmpTime;
            _tmpTime = cursor.getLong(_cursorIndexOfTime);
            final long _tmpProgressSize;
            _tmpProgressSize = cursor.getLong(_cursorIndexOfProgressSize);
            final long _tmpTotalSize;
            _tmpTotalSize = cursor.getLong(_cursorIndexOfTotalSize);
            final int _tmpSpeed;
            _tmpSpeed = cursor.getInt(_cursorIndexOfSpeed);
            final int _tmpStatus;
            _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
            final String _tmpThumbnail;
            _tmpThumbnail = cursor.getString(_cursorIndexOfThumbnail);
            final long _tmpFsid;
            _tmpFsid = cursor.getLong(_cursorIndexOfFsid);
            final String _tmpFilePath;
            _tmpFilePath = cursor.getString(_cursorIndexOfFilePath);
            final int _tmpMediaType;
            _tmpMediaType = cursor.getInt(_cursorIndexOfMediaType);
            final DownloadEntity _item = new DownloadEntity(_tmpDownloadId, _tmpFilename, _tmpProgressSize, _tmpTotalSize, _tmpTime, _tmpSpeed, _tmpStatus,_tmpThumbnail,_tmpFsid,_tmpFilePath,_tmpMediaType);
            _item.downloadUrl = cursor.getString(_cursorIndexOfDownloadUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
  @Override
  public LiveData<List<DownloadEntity>> getAllFinishData() {
    // Only rows with status 4, newest first. getFinishData runs the same SQL once without
    // observing changes.
    final String _sql = "select * from DownloadEntity  WHERE status = 4 ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns on every DownloadEntity invalidation, so a row whose status changes to or from 4
    // appears in or leaves the next list.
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
        final Cursor cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfFilename = cursor.getColumnIndexOrThrow("filename");
          final int _cursorIndexOfDownloadId = cursor.getColumnIndexOrThrow("downloadId");
          final int _cursorIndexOfTime = cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfProgressSize = cursor.getColumnIndexOrThrow("progressSize");
          final int _cursorIndexOfTotalSize = cursor.getColumnIndexOrThrow("totalSize");
          final int _cursorIndexOfSpeed = cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfStatus = cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfThumbnail = cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfFsid = cursor.getColumnIndexOrThrow("fsid");
          final int _cursorIndexOfFilePath = cursor.getColumnIndexOrThrow("filePath");
          final int _cursorIndexOfMediaType = cursor.getColumnIndexOrThrow("mediaType");
          final int _cursorIndexOfDownloadUrl = cursor.getColumnIndexOrThrow("downloadUrl");
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(cursor.getCount());
          while(cursor.moveToNext()) {
            final String _tmpFilename;
            _tmpFilename = cursor.getString(_cursorIndexOfFilename);
            final int _tmpDownloadId;
            _tmpDownloadId = cursor.getInt(_cursorIndexOfDownloadId);
            final long _tmpTime;
            _tmpTime = cursor.getLong(_cursorIndexOfTime);
            final long _tmpProgressSize;
            _tmpProgressSize = cursor.getLong(_cursorIndexOfProgressSize);
            final long _tmpTotalSize;
            _tmpTotalSize = cursor.getLong(_cursorIndexOfTotalSize);
            final int _tmpSpeed;
            _tmpSpeed = cursor.getInt(_cursorIndexOfSpeed);
            final int _tmpStatus;
            _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
            final String _tmpThumbnail;
            _tmpThumbnail = cursor.getString(_cursorIndexOfThumbnail);
            final long _tmpFsid;
            _tmpFsid = cursor.getLong(_cursorIndexOfFsid);
            final String _tmpFilePath;
            _tmpFilePath = cursor.getString(_cursorIndexOfFilePath);
            final int _tmpMediaType;
            _tmpMediaType = cursor.getInt(_cursorIndexOfMediaType);
            final DownloadEntity _item = new DownloadEntity(_tmpDownloadId, _tmpFilename, _tmpProgressSize, _tmpTotalSize, _tmpTime, _tmpSpeed, _tmpStatus,_tmpThumbnail,_tmpFsid,_tmpFilePath,_tmpMediaType);
            _item.downloadUrl = cursor.getString(_cursorIndexOfDownloadUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          cursor.close();
        }
      }

      // Releases the shared query only when this instance is finalized, as in the other LiveData
      // readers.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
  @Override
  public List<DownloadEntity> getFinishData() {
    // Same query as getAllFinishData, but it is read once on the calling thread and returned as a
    // plain list.
    final String _sql = "select * from DownloadEntity  WHERE status = 4 ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query and cursor are released in finally, unlike the LiveData forms, because nothing
    // reruns this query.
    Cursor cursor = __db.query(_statement);
    try {
      int _cursorIndexOfFilename = cursor.getColumnIndexOrThrow("filename");
      int _cursorIndexOfDownloadId = cursor.getColumnIndexOrThrow("downloadId");
      int _cursorIndexOfTime = cursor.getColumnIndexOrThrow("time");
      int _cursorIndexOfProgressSize = cursor.getColumnIndexOrThrow("progressSize");
      int _cursorIndexOfTotalSize = cursor.getColumnIndexOrThrow("totalSize");
      int _cursorIndexOfSpeed = cursor.getColumnIndexOrThrow("speed");
      int _cursorIndexOfStatus = cursor.getColumnIndexOrThrow("status");
      int _cursorIndexOfThumbnail = cursor.getColumnIndexOrThrow("thumbnail");
      int _cursorIndexOfFsid = cursor.getColumnIndexOrThrow("fsid");
      int _cursorIndexOfFilePath = cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfMediaType = cursor.getColumnIndexOrThrow("mediaType");
      int _cursorIndexOfDownloadUrl = cursor.getColumnIndexOrThrow("downloadUrl");
      // Presized to the row count; with no status-4 rows, the result is an empty list.
      final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(cursor.getCount());
      while(cursor.moveToNext()) {
        final String _tmpFilename;
        _tmpFilename = cursor.getString(_cursorIndexOfFilename);
        final int _tmpDownloadId;
        _tmpDownloadId = cursor.getInt(_cursorIndexOfDownloadId);
        final long _tmpTime;
        _tmpTime = cursor.getLong(_cursorIndexOfTime);
        final long _tmpProgressSize;
        _tmpProgressSize = cursor.getLong(_cursorIndexOfProgressSize);
        final long _tmpTotalSize;
        _tmpTotalSize = cursor.getLong(_cursorIndexOfTotalSize);
        final int _tmpSpeed;
        _tmpSpeed = cursor.getInt(_cursorIndexOfSpeed);
        final int _tmpStatus;
        _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
        final String _tmpThumbnail;
        _tmpThumbnail = cursor.getString(_cursorIndexOfThumbnail);
        final long _tmpFsid;
        _tmpFsid = cursor.getLong(_cursorIndexOfFsid);
        final String _tmpFilePath;
        _tmpFilePath = cursor.getString(_cursorIndexOfFilePath);
        final int _tmpMediaType;
        _tmpMediaType = cursor.getInt(_cursorIndexOfMediaType);
        final DownloadEntity _item = new DownloadEntity(_tmpDownloadId, _tmpFilename, _tmpProgressSize, _tmpTotalSize, _tmpTime, _tmpSpeed, _tmpStatus,_tmpThumbnail,_tmpFsid,_tmpFilePath,_tmpMediaType);
        _item.downloadUrl = cursor.getString(_cursorIndexOfDownloadUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      cursor.close();
      _statement.release();
    }
  }

  @Override
  public int isExists(String filename) {
    // Selects the constant 1 rather than a column, so the answer depends only on whether a row
    // exists.
    final String _sql = "select 1 from DownloadEntity where filename = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null filename binds NULL, which `filename = ?` never matches, so the result is 0.
    if (filename == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filename);
    }
    Cursor cursor = __db.query(_statement);
    try {
      final int _result;
      // Returns 1 if at least one row matches and 0 otherwise. Duplicate filenames still give 1,
      // since only the first row is read.
      if(cursor.moveToFirst()) {
        _result = cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      cursor.close();
      _statement.release();
    }
  }
  //查询 已下载的大小
  @Override
  public long getDownloadProgress(String filename) {
    // Returns progressSize of the first row for the filename, or 0 when none matches. A missing
    // record and one with no progress both give 0.
    final String _sql = "select progressSize from DownloadEntity where filename = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (filename == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filename);
    }
    Cursor cursor = __db.query(_statement);
    try {
      final long _result;
      // Only the first row is read if several share the filename.
      if(cursor.moveToFirst()) {
        _result = cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getDownloadId(String filename) {
    // Returns downloadId of the first matching row, read as an int. It is 0 when nothing matches,
    // which cannot be told apart from a stored 0.
    final String _sql = "select downloadId from DownloadEntity where filename = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (filename == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filename);
    }
    Cursor cursor = __db.query(_statement);
    try {
      final int _result;
      if(cursor.moveToFirst()) {
        _result = cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      cursor.close();
      _statement.release();
    }
  }

  //获取文件下载地址
  @Override
  public String getDownloadUrl(String filename) {
    // Returns null when no row matches, so callers must check for null before using the result.
    final String _sql = "select downloadUrl from DownloadEntity where filename = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (filename == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filename);
    }
    Cursor cursor = __db.query(_statement);
    try {
      final String _result;
      if(cursor.moveToFirst()) {
        _result = cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      cursor.close();
      _statement.release();
    }
  }

}
