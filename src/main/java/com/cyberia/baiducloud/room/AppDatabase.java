/*
 * Builds and caches a single Room database holding the download and upload tables for the
 * signed-in account. The first getInstance call creates it, and later calls return the same object
 * until the static field is cleared.
 */
package com.cyberia.baiducloud.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.blankj.utilcode.util.SPUtils;

@Database(entities = {DownloadEntity.class,UploadEntity.class},exportSchema = false,version = 3)
public abstract class AppDatabase extends RoomDatabase {
    public abstract DownloadDao getDownloadDao();
    public abstract UploadDao getUploadDao();

    public static AppDatabase instance;

    public static synchronized AppDatabase getInstance(Context context){
        if (instance == null) {
            Context applicationContext = context.getApplicationContext();
            long userId = SPUtils.getInstance().getLong("baiduUserId", 0);
            // The file name carries the stored account id, which is 0 when none is saved, so each
            // account reads its own file. On a version change with no migration, the tables are
            // dropped and rebuilt.
            instance = Room.databaseBuilder(applicationContext, AppDatabase.class, "BaiduDB_"+userId)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }
}
