/*
 * Room DAO for DownloadEntity rows keyed by filename: writes go through insert, update and
 * per-name or per-fsid UPDATE queries, and reads come back as LiveData lists for observers or as
 * plain lists and single values for direct calls. Status 0, 1 and 3 are grouped as in progress and
 * 4 as finished.
 */
package com.cyberia.hecaicloud.room;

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
     * IGNORE skips any entity whose filename already exists, leaving the stored row unchanged
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(DownloadEntity... entitys);

    @Update
    void update(DownloadEntity entity);

    @Delete
    void delete(DownloadEntity entity);

    /**
     * fsid is not a key column, so every row with that fsid is updated.
     */
    @Query("UPDATE downloadentity SET status= :status WHERE fsid = :fsid")
    void updateStatusById(long fsid, int status);

    @Query("UPDATE downloadentity SET status= :status WHERE filename = :name")
    void updateStatusByName(String name, int status);

    /**
     * The URL comes first and the filename second, the reverse of the other by-name queries.
     */
    @Query("UPDATE downloadentity SET  downloadUrl= :downloadUrl   WHERE filename = :filename")
    void setDownloadUrl(String downloadUrl, String filename);

    @Query("select downloadUrl from DownloadEntity where filename = :filename")
    String getDownloadUrl(String filename);

    /**
     * This overload sets progress, speed and status; the two below also set filePath, and the
     * four-argument one leaves progressSize as stored.
     */
    @Query("UPDATE downloadentity SET  progressSize= :progressSize ,speed= :speed ,status= :status WHERE filename = :name")
    void updateByName(String name, long progressSize, long speed, int status);

    @Query("UPDATE downloadentity SET downloadId= :downloadId WHERE fsid = :fsid")
    void updateDownloadidByFsid(long fsid, int downloadId);

    /**
     * Moves every in-progress row (status 0, 1 or 3, the same set getAllLoadingData returns) to
     * the given status in one statement.
     */
    @Query("UPDATE downloadentity SET status= :status WHERE (status = 0 or status = 1 or status = 3)")
    void resetStatus(int status);

    @Query("UPDATE downloadentity SET filePath= :filePath  ,speed= :speed ,status= :status WHERE filename = :name")
    void updateByName(String name,String filePath, long speed, int status);

    @Query("UPDATE downloadentity SET filePath= :filePath ,progressSize= :progressSize ,speed= :speed ,status= :status WHERE filename = :name")
    void updateByName(String name,String filePath,long progressSize, long speed, int status);

    /*数据库 filename作为唯一ID */
    @Query("select 1 from DownloadEntity where filename = :filename")
    int isExists(String filename);

    @Query("select * from DownloadEntity")
    LiveData<List<DownloadEntity>> getAllLiveData();

    /*不分组*/
    @Query("select * from DownloadEntity ORDER BY time DESC")
    LiveData<List<DownloadEntity>> getAllLiveDataDownload();

    /*下载中数据*/
    @Query("select * from DownloadEntity  WHERE (status = 0 or status = 1 or status = 3)")
    LiveData<List<DownloadEntity>> getAllLoadingData();

    /*下载完成数据*/
    @Query("select * from DownloadEntity  WHERE status = 4 ORDER BY time DESC")
    LiveData<List<DownloadEntity>> getAllFinishData();

    /**
     * Same query as getAllFinishData, but it runs at once and returns a plain list.
     */
    @Query("select * from DownloadEntity  WHERE status = 4 ORDER BY time DESC")
    List<DownloadEntity> getFinishData();

    @Query("select * from DownloadEntity")
    List<DownloadEntity> getAll();

    @Query("select progressSize from DownloadEntity where filename = :filename")
    long getDownloadProgress(String filename);

    @Query("select downloadId from DownloadEntity where filename = :filename")
    int getDownloadId(String filename);
}
