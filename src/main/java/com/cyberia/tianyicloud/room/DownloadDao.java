/*
 * Reads and writes download rows keyed by filename. Whole rows are inserted, updated or deleted,
 * and single columns are set by filename or by fsid. Lists and LiveData are filtered on the status
 * column. SQLite table names ignore case, so downloadentity and DownloadEntity name the same
 * table.
 */
package com.cyberia.tianyicloud.room;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface DownloadDao {

    /**
     * IGNORE means inserting a filename that already has a row leaves the old row untouched and
     * raises no error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(DownloadEntity... downloadEntity);

    /**
     * Delete and update find the row by its primary key, filename.
     */
    @Delete
    void delete(DownloadEntity downloadEntity);

    @Update
    void update(DownloadEntity downloadEntity);

    /**
     * The three overloads differ only in which columns they set. A filename with no row makes any
     * of them a no-op.
     */
    @Query("UPDATE downloadentity SET  progressSize= :progressSize ,speed= :speed ,status= :status WHERE filename = :name")
    void updateByName(String name, long progressSize, long speed, int status);

    @Query("UPDATE downloadentity SET filePath= :filePath  ,speed= :speed ,status= :status WHERE filename = :name")
    void updateByName(String name, String filePath, long speed, int status);

    @Query("UPDATE downloadentity SET filePath= :filePath ,progressSize= :progressSize ,speed= :speed ,status= :status WHERE filename = :name")
    void updateByName(String name, String filePath, long progressSize, long speed, int status);

    /**
     * Matches on fsid rather than the key. The schema does not make fsid unique, so one call may
     * change several rows.
     */
    @Query("UPDATE downloadentity SET status= :status WHERE fsid = :fsid")
    void updateStatusById(long fsid, int status);

    @Query("UPDATE downloadentity SET downloadId= :downloadId WHERE fsid = :fsid")
    void updateDownloadidByFsid(long fsid, int downloadId);

    @Query("UPDATE downloadentity SET status= :status WHERE filename = :name")
    void updateStatusByName(String name, int status);

    @Query("UPDATE downloadentity SET  downloadUrl= :downloadUrl   WHERE filename = :filename")
    void setDownloadUrl(String filename, String downloadUrl);

    @Query("select downloadUrl from DownloadEntity where filename = :filename")
    String getDownloadUrl(String filename);

    /**
     * Moves every row whose status is 0, 1 or 3 to the given status. Rows with any other status,
     * such as 4, are left alone.
     */
    @Query("UPDATE downloadentity SET status= :status WHERE (status = 0 or status = 1 or status = 3)")
    void resetStatus(int status);

    @Query("select * from DownloadEntity")
    List<DownloadEntity> getAll();

    /**
     * With no matching row, a primitive return such as this comes back as 0.
     */
    @Query("select progressSize from DownloadEntity where filename = :filename")
    long getDownloadProgress(String filename);

    @Query("select downloadId from DownloadEntity where filename = :filename")
    int getDownloadId(String filename);

    /**
     * Gives 1 when the filename has a row and 0 when it has none.
     */
    @Query("select 1 from DownloadEntity where filename = :filename")
    int isExists(String filename);

    @Query("select * from DownloadEntity ORDER BY time DESC")
    LiveData<List<DownloadEntity>> getAllLiveDataDownload();

    /**
     * Has no ORDER BY, so the row order is up to SQLite.
     */
    @Query("select * from DownloadEntity  WHERE (status = 0 or status = 1 or status = 3)")
    LiveData<List<DownloadEntity>> getAllLoadingData();

    @Query("select * from DownloadEntity  WHERE status = 4 ORDER BY time DESC")
    LiveData<List<DownloadEntity>> getAllFinishData();

    /**
     * Runs the same query as getAllFinishData but returns the list at once instead of observing
     * it.
     */
    @Query("select * from DownloadEntity  WHERE status = 4 ORDER BY time DESC")
    List<DownloadEntity> getFinishData();


    @Query("select * from DownloadEntity")
    LiveData<List<DownloadEntity>> getAllLiveData();

}
