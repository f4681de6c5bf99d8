/*
 * Room queries on the UploadEntity table, keyed by filename. It uses the same status groups as the
 * download queries: 0, 1 and 3 are unfinished and 4 is finished.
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
public interface UploadDao {

    @Query("select 1 from UploadEntity where filename = :filename")
    int isExists(String filename);

    /**
     * With IGNORE, a second upload under the same filename keeps the first row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(UploadEntity... entitys);

    @Delete
    void delete(UploadEntity uploadResources);

    @Update
    void update(UploadEntity uploadResources);

    @Query("UPDATE UploadEntity SET progressSize= :progressSize ,speed= :speed ,status= :status WHERE filename = :name")
    void updateByName(String name, long progressSize,long speed, int status);


    /**
     * Updates speed and status but leaves progressSize as stored.
     */
    @Query("UPDATE UploadEntity SET  speed= :speed ,status= :status WHERE filename = :name")
    void updateByName(String name, long speed, int status);


    /**
     * Stores the uploadId text for the row, which is null until this sets it.
     */
    @Query("UPDATE UploadEntity SET uploadId= :uploadId  WHERE filename = :name")
    void updateIDByName(String name,String uploadId);

    /**
     * Moves every unfinished row to the given status in one statement.
     */
    @Query("UPDATE UploadEntity SET status= :status WHERE (status = 0 or status = 1 or status = 3)")
    void resetStatus(int status);

    @Query("select * from UploadEntity")
    List<UploadEntity> getAll();

    /**
     * Unfinished uploads come back in no set order, unlike the finished list.
     */
    @Query("select * from UploadEntity  WHERE (status = 0 or status = 1 or status = 3) ")
    LiveData<List<UploadEntity>> getAllLoadingData();

    @Query("select * from UploadEntity  WHERE status = 4 ORDER BY time DESC")
    LiveData<List<UploadEntity>> getAllFinishData();

    @Query("select * from UploadEntity")
    LiveData<List<UploadEntity>> getAllLiveData();
}
