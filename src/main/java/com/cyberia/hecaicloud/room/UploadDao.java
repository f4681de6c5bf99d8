/*
 * Room DAO for UploadEntity rows keyed by filename, mirroring the download DAO: inserts, status,
 * progress and id updates by name, and LiveData or plain-list reads, with status 0, 1 and 3
 * treated as in progress and 4 as finished.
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
public interface UploadDao {

    /**
     * IGNORE leaves an existing row with the same filename untouched instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(UploadEntity... entitys);

    @Update
    void update(UploadEntity entity);

    @Delete
    void delete(UploadEntity entity);

    @Query("UPDATE UploadEntity SET progressSize= :progressSize ,speed= :speed ,status= :status WHERE filename = :name")
    void updateByName(String name, long progressSize, long speed, int status);

    /**
     * Moves every row in status 0, 1 or 3 to the given status in one statement.
     */
    @Query("UPDATE UploadEntity SET status= :status WHERE (status = 0 or status = 1 or status = 3)")
    void resetStatus(int status);

    @Query("select 1 from UploadEntity where filename = :filename")
    int isExists(String filename);

    /*上传完成*/
    @Query("select * from UploadEntity  WHERE status = 4 ORDER BY time DESC")
    LiveData<List<UploadEntity>> getAllFinishData();

    /*上传中数据*/
    @Query("select * from UploadEntity  WHERE (status = 0 or status = 1 or status = 3) ")
    LiveData<List<UploadEntity>> getAllLoadingData();

    @Query("select * from UploadEntity")
    LiveData<List<UploadEntity>> getAllLiveData();

    @Query("select * from UploadEntity")
    List<UploadEntity> getAll();

    /**
     * Unlike the four-argument overload, this one leaves progressSize as stored.
     */
    @Query("UPDATE UploadEntity SET  speed= :speed ,status= :status WHERE filename = :name")
    void updateByName(String name, long speed, int status);

    @Query("UPDATE UploadEntity SET uploadId= :uploadId  WHERE filename = :name")
    void updateIDByName(String name, String uploadId);

}
