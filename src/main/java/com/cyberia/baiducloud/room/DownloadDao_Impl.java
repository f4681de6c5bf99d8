/*
 * Keeps a table of DownloadEntity rows in a Room database, one row per entity, and offers typed
 * reads and writes over it. The constructor prepares three entity adapters (insert, delete,
 * whole-row update) and eight reusable single-purpose UPDATE statements, all tied to the same
 * RoomDatabase. Each write method takes one of these, binds its arguments by position, and runs it
 * inside its own transaction. Reads take two forms: synchronous methods that query, copy each
 * cursor row into a DownloadEntity and return at once, and LiveData methods that re-run their
 * query on the database's query executor whenever the table is invalidated. Rows are matched by
 * filename or by fsid, and several queries compare status with the literal values 0, 1, 3 and 4.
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

/**
 * Unchecked warnings are suppressed because the adapter fields below are declared without a type
 * argument, so passing DownloadEntity values to them is an unchecked call.
 */
@SuppressWarnings("unchecked")
public final class DownloadDao_Impl implements DownloadDao {
  /**
   * The database that owns every adapter and statement here; all transactions, queries and
   * invalidation tracking go through it.
   */
  private final RoomDatabase __db;
  /**
   * Writes whole entities using the INSERT OR IGNORE statement set up in the constructor.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDownloadEntity;
  /**
   * Deletes the row whose filename equals the entity's filename; no other field takes part in the
   * match.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDownloadEntity;
  /**
   * Rewrites all eleven columns of the row matched by the entity's filename.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDownloadEntity;
  /**
   * Backs the four-argument updateByName(String, long, long, int), which writes progressSize,
   * speed and status.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateByName;
  /**
   * Backs the five-argument updateByName, which also writes filePath.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateByName_1;
  /**
   * Backs updateByName(String, String, long, int), which writes filePath, speed and status but
   * leaves progressSize as stored.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateByName_2;
  /**
   * Status update keyed by fsid, not filename.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusById;
  /**
   * Writes downloadId on rows keyed by fsid.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadidByFsid;
  /**
   * Status update keyed by filename.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusByName;
  /**
   * Bulk status rewrite over rows whose status is 0, 1 or 3.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetStatus;
  /**
   * Writes only the downloadUrl column of the row matched by filename.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetDownloadUrl;

  /**
   * Runs no query. Each adapter and SharedSQLiteStatement only supplies its SQL through
   * createQuery, and all of them share the one database passed in.
   */
  public DownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadEntity = new EntityInsertionAdapter<DownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means a row that would break a primary-key or unique constraint is skipped
        // without an error, so inserting an entity whose key already exists leaves the stored row
        // as it was. Use update to overwrite it. The column order here fixes the bind indexes 1 to
        // 11 in bind below.
        return "INSERT OR IGNORE INTO `DownloadEntity`(`filename`,`downloadId`,`time`,`progressSize`,`totalSize`,`speed`,`status`,`thumbnail`,`fsid`,`filePath`,`downloadUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
        // A null String field is bound with bindNull, because bindString does not accept null; the
        // same pattern holds for thumbnail, filePath and downloadUrl.
        if (value.filename == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.filename);
        }
        // The getter values are bound with bindLong; int values widen to long without loss.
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
        // fsid is read directly from the field rather than through a getter.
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
    this.__deletionAdapterOfDownloadEntity = new EntityDeletionOrUpdateAdapter<DownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // A null filename is bound as NULL, and `filename = NULL` is never true in SQL, so such an
        // entity deletes nothing.
        return "DELETE FROM `DownloadEntity` WHERE `filename` = ?";
      }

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
        // OR ABORT: if the new values break a constraint, the statement throws, and update() then
        // ends its transaction without marking it successful, so the change is rolled back.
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
        // Index 12 is the WHERE key and takes the same filename as index 1. This update therefore
        // never renames a row, and it only reaches a row already stored under that filename.
        if (value.filename == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.filename);
        }
      }
    };
    this.__preparedStmtOfUpdateByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is progressSize, speed, status, filename; the matching updateByName
        // binds them at indexes 1 to 4 in that order.
        final String _query = "UPDATE downloadentity SET  progressSize= ? ,speed= ? ,status= ? WHERE filename = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateByName_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Five placeholders: filePath, progressSize, speed, status, then the filename key.
        final String _query = "UPDATE downloadentity SET filePath= ? ,progressSize= ? ,speed= ? ,status= ? WHERE filename = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateByName_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no progressSize column in this SET list, so this form keeps whatever progress
        // is stored.
        final String _query = "UPDATE downloadentity SET filePath= ?  ,speed= ? ,status= ? WHERE filename = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatusById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row carrying this fsid is updated, not just the first.
        final String _query = "UPDATE downloadentity SET status= ? WHERE fsid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadidByFsid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Like the status update above, this applies to every row with the given fsid.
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
        // The set 0, 1, 3 is the same one getAllLoadingData selects. Example: rows with status 0,
        // 3 and 4 under resetStatus(2) become 2, 2 and 4, so the first two leave the loading list
        // and the third is untouched.
        final String _query = "UPDATE downloadentity SET status= ? WHERE (status = 0 or status = 1 or status = 3)";
        return _query;
      }
    };
    this.__preparedStmtOfSetDownloadUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only downloadUrl changes; the other columns of the matched row keep their values.
        final String _query = "UPDATE downloadentity SET  downloadUrl= ?   WHERE filename = ?";
        return _query;
      }
    };
  }

  /**
   * All entities in the varargs array go in one transaction. If any insert throws, none are kept;
   * ignored conflicts do not throw. An empty array opens and commits an empty transaction.
   */
  @Override
  public void insert(DownloadEntity... downloadEntitys) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadEntity.insert(downloadEntitys);
      // This is reached only if the insert did not throw. endTransaction in finally commits when
      // it was called and rolls back when it was skipped.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * If no row has this filename, nothing is deleted and no error is raised; the row count returned
   * by handle is not used.
   */
  @Override
  public void delete(DownloadEntity downloadEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfDownloadEntity.handle(downloadEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The row is found by the entity's own filename, so the entity must carry the filename of a
   * stored row for anything to change.
   */
  @Override
  public void update(DownloadEntity downloadEntity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfDownloadEntity.handle(downloadEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes progress, speed and status for one filename. The shared statement is acquired before
   * the transaction and released in finally after endTransaction, so it goes back even when
   * binding or execution throws. Every acquire needs this release.
   */
  @Override
  public void updateByName(String filename, long progressSize, long speed, int status) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByName.acquire();
    __db.beginTransaction();
    try {
      // _argIndex follows the placeholder order in the SQL text; changing the query without
      // changing these indexes would put values in the wrong columns.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, progressSize);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, speed);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 4;
      // A null filename binds NULL, which matches no row, so the call changes nothing.
      if (filename == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, filename);
      }
      // The number of changed rows is discarded, so an unknown filename is a silent no-op rather
      // than an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateByName.release(_stmt);
    }
  }

  /**
   * Same as the four-argument form but also stores filePath. It is told apart from the other
   * three-value overload by the String filePath in second place and the extra long.
   */
  @Override
  public void updateByName(String filename, String filePath, long progressSize, long speed,
      int status) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByName_1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null filePath clears the stored path to NULL rather than keeping the old value.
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
   * Writes filePath, speed and status. Java picks this overload over updateByName(String, long,
   * long, int) from the String second argument, and the stored progressSize is left as is.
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
      // As in the other overloads, no matching filename means no change and no signal to the
      // caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateByName_2.release(_stmt);
    }
  }

  /**
   * The parameter order (fsid, status) is the reverse of the placeholder order, so status is bound
   * at 1 and fsid at 2.
   */
  @Override
  public void updateStatusById(long fsid, int status) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, fsid);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatusById.release(_stmt);
    }
  }

  /**
   * downloadId arrives as an int and is bound with bindLong; like updateStatusById, it is bound
   * value first and fsid second to follow the SQL.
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
   * Sets one status value on the row with this filename; a null filename updates nothing.
   */
  @Override
  public void updateStatusByName(String filename, int status) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusByName.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, status);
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
      __preparedStmtOfUpdateStatusByName.release(_stmt);
    }
  }

  /**
   * The given status goes into the single placeholder. Rows already holding 4 or any value outside
   * 0, 1 and 3 are never touched, whatever value is passed.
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
   * A null downloadUrl clears the column to NULL. The URL is bound first and the filename key
   * second, the reverse of the parameter order.
   */
  @Override
  public void setDownloadUrl(String filename, String downloadUrl) {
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
   * Runs on the calling thread, with no transaction, and returns a new list filled once; later
   * writes do not change it. The pooled RoomSQLiteQuery is released and the cursor closed in
   * finally, even when a column lookup throws.
   */
  @Override
  public List<DownloadEntity> getAll() {
    // There is no ORDER BY, so SQL defines no row order for the result.
    final String _sql = "select * from DownloadEntity";
    // The second argument is the number of bind arguments; this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once per query. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is absent from the result.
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
      // The list is sized up front from the row count, so it does not need to grow while rows are
      // copied.
      final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadEntity _item;
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final int _tmpDownloadId;
        // downloadId and speed are read with getInt although they are written with bindLong, so
        // they come back as int.
        _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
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
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        final long _tmpFsid;
        _tmpFsid = _cursor.getLong(_cursorIndexOfFsid);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        // The constructor argument order (downloadId, filename, progressSize, totalSize, time,
        // speed, status, thumbnail, fsid, filePath) differs from the column order, so adding a
        // column means changing both the reads and this call.
        _item = new DownloadEntity(_tmpDownloadId,_tmpFilename,_tmpProgressSize,_tmpTotalSize,_tmpTime,_tmpSpeed,_tmpStatus,_tmpThumbnail,_tmpFsid,_tmpFilePath);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        // downloadUrl is not a constructor argument, so it is set on the field after the entity is
        // built.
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
   * Returns a LiveData with all rows in no defined order. At call time only the query is acquired;
   * the query runs later in compute, on the database's query executor, and runs again after each
   * invalidation.
   */
  @Override
  public LiveData<List<DownloadEntity>> getAllLiveData() {
    final String _sql = "select * from DownloadEntity";
    // The statement is acquired once for the life of this LiveData and reused by every compute, so
    // it is not released in compute's finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<DownloadEntity>>(__db.getQueryExecutor()) {
      // Stays null until the first compute, which is what makes the registration below happen only
      // once.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<DownloadEntity> compute() {
        // The tracker holds this observer only weakly; the field keeps it alive as long as this
        // ComputableLiveData object is reachable.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("DownloadEntity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to the DownloadEntity table triggers this, even one that leaves the
              // returned rows unchanged, and the whole query is run again.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The query runs outside any transaction, so a compute that overlaps a write sees the
        // table either before or after that write commits.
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
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final long _tmpFsid;
            _tmpFsid = _cursor.getLong(_cursorIndexOfFsid);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            _item = new DownloadEntity(_tmpDownloadId,_tmpFilename,_tmpProgressSize,_tmpTotalSize,_tmpTime,_tmpSpeed,_tmpStatus,_tmpThumbnail,_tmpFsid,_tmpFilePath);
            final String _tmpDownloadUrl;
            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            _item.downloadUrl = _tmpDownloadUrl;
            _result.add(_item);
          }
          // Each compute builds a fresh list, so observers receive a new list object on every
          // invalidation, not an edited one.
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays held for the next compute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back only when this object is finalized, which depends on
        // garbage collection.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Like getAllLiveData, but the rows come newest first by time.
   */
  @Override
  public LiveData<List<DownloadEntity>> getAllLiveDataDownload() {
    // Rows with equal time have no defined order among themselves.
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
          // As in getAllLiveData, the table name given to the observer is what decides which
          // writes trigger a recompute.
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
          // An empty table yields an empty list rather than null.
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadEntity _item;
            final String _tmpFilename;
            _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            final int _tmpDownloadId;
            _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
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
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final long _tmpFsid;
            _tmpFsid = _cursor.getLong(_cursorIndexOfFsid);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            _item = new DownloadEntity(_tmpDownloadId,_tmpFilename,_tmpProgressSize,_tmpTotalSize,_tmpTime,_tmpSpeed,_tmpStatus,_tmpThumbnail,_tmpFsid,_tmpFilePath);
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
        // Released on finalization, as in getAllLiveData.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Observes only rows with status 0, 1 or 3, in no defined order. This is the same set
   * resetStatus rewrites, so a reset with another value empties this list of those rows on the
   * next recompute.
   */
  @Override
  public LiveData<List<DownloadEntity>> getAllLoadingData() {
    // The WHERE clause narrows only the result; invalidation still reacts to writes on any row of
    // the table.
    final String _sql = "select * from DownloadEntity  WHERE (status = 0 or status = 1 or status = 3)";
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
          // The observer is registered lazily, on the first compute, not when getAllLoadingData is
          // called.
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
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final long _tmpFsid;
            _tmpFsid = _cursor.getLong(_cursorIndexOfFsid);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            _item = new DownloadEntity(_tmpDownloadId,_tmpFilename,_tmpProgressSize,_tmpTotalSize,_tmpTime,_tmpSpeed,_tmpStatus,_tmpThumbnail,_tmpFsid,_tmpFilePath);
            final String _tmpDownloadUrl;
            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            _item.downloadUrl = _tmpDownloadUrl;
            _result.add(_item);
          }
          // The result can be empty but is never null.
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
   * Observes rows with status 4, newest first by time; getFinishData runs the same query once and
   * returns it synchronously.
   */
  @Override
  public LiveData<List<DownloadEntity>> getAllFinishData() {
    // The SQL is identical to getFinishData's, so a change here would make the two disagree unless
    // both are edited.
    final String _sql = "select * from DownloadEntity  WHERE status = 4 ORDER BY time DESC";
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
          // Weak registration: once this LiveData is collected, the tracker can drop the observer.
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
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final long _tmpFsid;
            _tmpFsid = _cursor.getLong(_cursorIndexOfFsid);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            _item = new DownloadEntity(_tmpDownloadId,_tmpFilename,_tmpProgressSize,_tmpTotalSize,_tmpTime,_tmpSpeed,_tmpStatus,_tmpThumbnail,_tmpFsid,_tmpFilePath);
            final String _tmpDownloadUrl;
            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            _item.downloadUrl = _tmpDownloadUrl;
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every compute, while the statement lives until finalize.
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
   * The synchronous twin of getAllFinishData. It blocks the calling thread for the query and
   * returns rows with status 4, newest first.
   */
  @Override
  public List<DownloadEntity> getFinishData() {
    final String _sql = "select * from DownloadEntity  WHERE status = 4 ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on the calling thread, so any threading rule Room applies to queries applies
    // to this call.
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
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        final long _tmpFsid;
        _tmpFsid = _cursor.getLong(_cursorIndexOfFsid);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item = new DownloadEntity(_tmpDownloadId,_tmpFilename,_tmpProgressSize,_tmpTotalSize,_tmpTime,_tmpSpeed,_tmpStatus,_tmpThumbnail,_tmpFsid,_tmpFilePath);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _item.downloadUrl = _tmpDownloadUrl;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData methods, the statement here is used once, so it is released right
      // after the cursor is closed.
      _statement.release();
    }
  }

  /**
   * Returns 1 when at least one row has this filename and 0 when none does. For example, a stored
   * "a.txt" gives 1 and an unknown name gives 0. A null filename always gives 0, because `= NULL`
   * matches no row.
   */
  @Override
  public int isExists(String filename) {
    final String _sql = "select 1 from DownloadEntity where filename = ?";
    // One bind argument, for the filename placeholder.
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
      // moveToFirst returns false on an empty result, which is how the no-row case falls through
      // to 0; only the first row is read.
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
   * Returns the stored progressSize, or 0 when no row has this filename. A stored progress of 0
   * gives the same result, so callers cannot tell those cases apart from the value alone.
   */
  @Override
  public long getDownloadProgress(String filename) {
    final String _sql = "select progressSize from DownloadEntity where filename = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (filename == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filename);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // Only the first row the cursor yields is read if several rows share the filename.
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
   * Returns the stored downloadId, or 0 when no row matches; a stored 0 looks the same.
   */
  @Override
  public int getDownloadId(String filename) {
    final String _sql = "select downloadId from DownloadEntity where filename = ?";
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
   * Returns null both when no row matches and when the matched row's downloadUrl is NULL.
   */
  @Override
  public String getDownloadUrl(String filename) {
    final String _sql = "select downloadUrl from DownloadEntity where filename = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (filename == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filename);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // getString on a NULL column returns null, which is the second way this method returns
        // null.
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
