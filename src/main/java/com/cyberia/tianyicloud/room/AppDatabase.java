/*
 * Opens the Room database that holds download and upload rows as one shared instance, built on
 * first use and tied to the user id saved in shared preferences at that moment.
 */
package com.cyberia.tianyicloud.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.blankj.utilcode.util.SPUtils;

@Database(entities = {DownloadEntity.class, UploadEntity.class}, version = 3, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public static AppDatabase instance;

    public abstract DownloadDao getDownloadDao();
    public abstract UploadDao  getUploadDao();

    // Synchronized so only one thread builds the instance. The user id is read only at build time,
    // so id 123 opens file tianyiDB_123 until instance is cleared.
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            context = context.getApplicationContext();
            String userId = SPUtils.getInstance().getString("tianyiUserId", "");
            // One database file per signed-in user
            instance = Room.databaseBuilder(context, AppDatabase.class, "tianyiDB_" + userId)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }
}
