/*
 * Room database over the DownloadEntity and UploadEntity tables, kept as one shared instance that
 * getInstance builds on first call and returns afterwards until the public instance field is
 * cleared; the database file is chosen by a user id stored through SPUtils.
 */
package com.cyberia.hecaicloud.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.blankj.utilcode.util.SPUtils;

@Database(entities = {DownloadEntity.class, UploadEntity.class}, version = 3, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public static AppDatabase instance;

    public abstract DownloadDao getDownloadDao();

    public abstract UploadDao getUploadDao();

    public synchronized static AppDatabase getInstance(Context context) {
        if (instance == null) {
            Context applicationContext = context.getApplicationContext();
            long userid = SPUtils.getInstance().getLong("baiduUserId", 0);
            // With no stored id the default 0 gives the file name "BaiduDB_0"; DAO calls may run
            // on the main thread, and a version change without a migration drops and recreates the
            // tables.
            instance = Room.databaseBuilder(applicationContext, AppDatabase.class, "BaiduDB_" + userid)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }
}
