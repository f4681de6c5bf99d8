/*
 * Room queries on the DownloadEntity table. Most are keyed by filename and a few by fsid. The
 * status groups used here are 0, 1 and 3 for unfinished rows and 4 for finished rows.
 */
package com.cyberia.baiducloud.room;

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
     * Returns 1 when the row exists. When there is no row, the primitive int comes back as 0.
     */
    @Query("select 1 from DownloadEntity where filename = :filename")
    int isExists(String filename);

    /**
     * With IGNORE, inserting an existing filename keeps the old row and raises no error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(DownloadEntity... entitys);

    /**
     * Matches the row by the primary key, filename.
     */
    @Delete
    void delete(DownloadEntity downloadResources);

    @Update
    void update(DownloadEntity downloadResources);

    /**
     * The three overloads differ in which columns they set. This one leaves filePath unchanged.
     */
    @Query("UPDATE downloadentity SET  progressSize= :progressSize ,speed= :speed ,status= :status WHERE filename = :name")
    void updateByName(String name, long progressSize, long speed, int status);

    @Query("UPDATE downloadentity SET filePath= :filePath ,progressSize= :progressSize ,speed= :speed ,status= :status WHERE filename = :name")
    void updateByName(String name, String filePath, long progressSize, long speed, int status);

    /**
     * This overload leaves progressSize unchanged.
     */
    @Query("UPDATE downloadentity SET filePath= :filePath  ,speed= :speed ,status= :status WHERE filename = :name")
    void updateByName(String name, String filePath, long speed, int status);

    @Query("UPDATE downloadentity SET status= :status WHERE filename = :name")
    void updateStatusByName(String name, int status);

    /**
     * fsid is not a key, so every row sharing the fsid is updated.
     */
    @Query("UPDATE downloadentity SET status= :status WHERE fsid = :fsid")
    void updateStatusById(long fsid, int status);

    @Query("UPDATE downloadentity SET  downloadUrl= :downloadUrl   WHERE filename = :filename")
    void setDownloadUrl(String filename,String downloadUrl);

    @Query("select downloadUrl from DownloadEntity where filename = :filename")
    String getDownloadUrl(String filename);

    /**
     * Returns 0 when no row matches.
     */
    @Query("select downloadId from DownloadEntity where filename = :filename")
    int getDownloadId(String filename);


    @Query("UPDATE downloadentity SET downloadId= :downloadId WHERE fsid = :fsid")
    void updateDownloadidByFsid(long fsid, int downloadId);

    /**
     * Moves every unfinished row, those with status 0, 1 or 3, to the given status in one
     * statement.
     */
    @Query("UPDATE downloadentity SET status= :status WHERE (status = 0 or status = 1 or status = 3)")
    void resetStatus(int status);

    @Query("select * from DownloadEntity")
    List<DownloadEntity> getAll();

    /**
     * Newest first. getAllLiveData at the bottom returns the same rows in no set order.
     */
    @Query("select * from DownloadEntity ORDER BY time DESC")
    LiveData<List<DownloadEntity>> getAllLiveDataDownload();

    /**
     * Unlike the finished list, this one has no ORDER BY.
     */
    @Query("select * from DownloadEntity  WHERE (status = 0 or status = 1 or status = 3)")
    LiveData<List<DownloadEntity>> getAllLoadingData();

    @Query("select * from DownloadEntity  WHERE status = 4 ORDER BY time DESC")
    LiveData<List<DownloadEntity>> getAllFinishData();

    @Query("select * from DownloadEntity  WHERE status = 4 ORDER BY time DESC")
    List<DownloadEntity> getFinishData();

    @Query("select progressSize from DownloadEntity where filename = :filename")
    long getDownloadProgress(String filename);

    @Query("select * from DownloadEntity")
    LiveData<List<DownloadEntity>> getAllLiveData();

}
