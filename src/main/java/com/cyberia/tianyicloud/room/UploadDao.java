/*
 * Reads and writes upload rows keyed by filename, in the same pattern as downloads. Inserts skip a
 * filename that is already stored, progress and status are updated by filename, and the uploadId
 * text is stored. Statuses 0, 1 and 3 can all be reset in one call, and LiveData lists are
 * filtered on status.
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
public interface UploadDao {
    /**
     * A row whose filename already exists is kept, and the new one is dropped without an error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(UploadEntity... uploadEntity);

    @Delete
    void delete(UploadEntity uploadEntity);

    @Update
    void update(UploadEntity uploadEntity);

    @Query("UPDATE UploadEntity SET progressSize= :progressSize ,speed= :speed ,status= :status WHERE filename = :name")
    void updateByName(String name, long progressSize, long speed, int status);

    /**
     * This overload sets speed and status only and leaves progressSize as stored.
     */
    @Query("UPDATE UploadEntity SET  speed= :speed ,status= :status WHERE filename = :name")
    void updateByName(String name, long speed, int status);

    @Query("UPDATE UploadEntity SET uploadId= :uploadId  WHERE filename = :name")
    void updateIDByName(String name, String uploadId);

    /**
     * Every row with status 0, 1 or 3 takes the given status, and all other rows are untouched.
     */
    @Query("UPDATE UploadEntity SET status= :status WHERE (status = 0 or status = 1 or status = 3)")
    void resetStatus(int status);

    /**
     * Gives 1 when the filename has a row and 0 when it has none.
     */
    @Query("select 1 from UploadEntity where filename = :filename")
    int isExists(String filename);

    @Query("select * from UploadEntity")
    List<UploadEntity> getAll();

    @Query("select * from UploadEntity")
    LiveData<List<UploadEntity>> getAllLiveData();

    /**
     * Has no ORDER BY, unlike the finished list below, which puts the newest time first.
     */
    @Query("select * from UploadEntity  WHERE (status = 0 or status = 1 or status = 3) ")
    LiveData<List<UploadEntity>> getAllLoadingData();

    @Query("select * from UploadEntity  WHERE status = 4 ORDER BY time DESC")
    LiveData<List<UploadEntity>> getAllFinishData();
}
