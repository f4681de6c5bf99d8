/*
 * Keeps a list of audio file records (path, name, last-modified time, size) in a single-table
 * SQLite database reached through one shared instance. getInstance builds that instance once; its
 * inner DatabaseHelper creates the recent_audio table, and DataBaseContext fixes where the file
 * lives. Public wrappers pass the table name to synchronized workers that open the database, run
 * SQL, read rows into FileBean objects by column indexes 1 to 4 and close the database on the
 * normal path. Some listing methods also check each path on disk and keep only files that still
 * exist.
 */
package com.ralnorio.simbackup.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralnorio.simbackup.BaseApplication;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.entity.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioDatabaseHelper {
    private static AudioDatabaseHelper sRecentDatabaseHelper;
    private final DatabaseHelper dbHelper;
    public static final String RECENT_AUDIO_TABLE_NAME = "recent_audio";
    private static Context mCtext;

    /**
     * Each call stores the given context in mCtext, but only the first call's context builds the
     * helper; the second null check, under the class lock, stops two threads from both building
     * one.
     */
    public static AudioDatabaseHelper getInstance(final Context context) {

        mCtext =context;
        if (AudioDatabaseHelper.sRecentDatabaseHelper == null) {
            synchronized (AudioDatabaseHelper.class) {
                if (AudioDatabaseHelper.sRecentDatabaseHelper == null) {
                    AudioDatabaseHelper.sRecentDatabaseHelper = new AudioDatabaseHelper(context);
                }
            }
        }
        return AudioDatabaseHelper.sRecentDatabaseHelper;
    }


    private AudioDatabaseHelper(Context context) {
        this.dbHelper = new DatabaseHelper(context);
    }

    public ArrayList<FileBean> getListByCurrentPageSize(int iswasted ,boolean order,int pageSize,int currentPage) {
        // Pages through rows filtered on iswasted and sorted by the lastmodify column; order true
        // sorts ascending, false descending, and currentPage counts from 1.
        return order(RECENT_AUDIO_TABLE_NAME," where iswasted="+ iswasted , "lastmodify",order,pageSize,currentPage);
    }

    public ArrayList<FileBean> getRecentAudio() {
        // Newest-first list of at most 50 files that still exist, or a single placeholder entry
        // when none do.
        return order(AudioDatabaseHelper.RECENT_AUDIO_TABLE_NAME, 50);
    }
    public ArrayList<FileBean> getRecentAudio(boolean b) {
        // Rows whose path starts with the current storage path when b is true, or does not when b
        // is false.
        return order(AudioDatabaseHelper.RECENT_AUDIO_TABLE_NAME,b);
    }

    public ArrayList<FileBean> getRecentAudio(boolean b, int num) {
        return null;
    }

    public ArrayList<FileBean> getAllWastedFileBeans(boolean reverse) {
        return null;
    }

    public int getAllWastedFileBeansCount() {
        SQLiteDatabase database = this.dbHelper.getWritableDatabase();
        Cursor cursor = database.rawQuery("select * from recent_audio where iswasted=1", null);
        int count = cursor.getCount();
        return count;
    }

    public int getFirstFileBeansCount() {
        return getFileBeansFirstCount("recent_audio");
    }

    public int getFileBeansCount() {
        return getDataCount("recent_audio");
    }

    public void removeFileBeans(int _id) {
        remove("recent_audio", _id);
    }

    public void deleteFileBeans(int _id) {
        delete("recent_audio", _id);
    }

    public void deleteFileBeans(String path) {
        delete("recent_audio", path);
    }

    public void updateFileBeans(FileBean fm) {
        update("recent_audio", fm);
    }

    public void insertFileBeans(FileBean fm) {
        // Deleting by path first keeps at most one row per path; the new row takes a fresh
        // autoincrement _id, so it comes after older rows in _id order.
        deleteFileBeans(fm.getPath());
        insert("recent_audio", fm);
    }

    public void recoveryFileBeans(int _id) {
        recovery("recent_audio", _id);
    }

    public void saveNote(FileBean fm) {
        save("recent_audio", fm);
    }

    public ArrayList<FileBean> getFileBeansByPattern(String str) {
        // quotes are doubled so the pattern stays inside the SQL literal
        String escaped = str == null ? null : str.replace("'", "''");
        // SQL AND binds tighter than OR, so this matches rows with iswasted=0 whose title contains
        // the text, or rows with iswasted=0 whose content contains it.
        return query("recent_audio", " where iswasted=0" + " and title like '%" + escaped + "%' or iswasted=0 and" + " content like '%" + escaped + "%'");
    }

    public synchronized void insert(String table_name, FileBean fm) {
        String sql = "insert into " + table_name;
        // Passing null for _id lets the autoincrement key assign it; lastModified and size are
        // bound as strings, matching the text columns.
        sql = sql + "(_id, path, name, lastModified, size) values( null,?,?, ?, ?)";
        SQLiteDatabase database = this.dbHelper.getWritableDatabase();
        database.execSQL(sql, new String[]{fm.getPath(), fm.getName(), fm.getLastModified() + "", fm.getSize() + ""});
        database.close();
    }


    public synchronized void update(String tableName, FileBean fileBean) {

    }

    public synchronized void delete(String table_name, int _id) {
        SQLiteDatabase database = this.dbHelper.getWritableDatabase();
        database.execSQL("delete from " + table_name + " where _id=?", new Integer[]{Integer.valueOf(_id)});
        database.close();
    }

    public synchronized void delete(String table_name, String path) {
        SQLiteDatabase database = this.dbHelper.getWritableDatabase();
        // Removes every row with exactly this path, however many there are.
        database.execSQL("delete from " + table_name + " where path=?", new String[]{path});
        database.close();
    }

    public synchronized void remove(String table_name, int _id) {
        SQLiteDatabase database = this.dbHelper.getWritableDatabase();
        // Marks the row instead of deleting it; recovery sets the same column back to 0.
        database.execSQL("update " + table_name + " set iswasted=1 where _id=?", new Integer[]{Integer.valueOf(_id)});
        database.close();
    }

    public synchronized void recovery(String table_name, int _id) {
        SQLiteDatabase database = this.dbHelper.getWritableDatabase();
        database.execSQL("update " + table_name + " set iswasted=0 where _id=?", new Integer[]{Integer.valueOf(_id)});
        database.close();
    }


    public synchronized int getFileBeansFirstCount(String table_name) {
        SQLiteDatabase database = this.dbHelper.getReadableDatabase();
        // The limit 0,50 caps the returned count at 50.
        Cursor cursor = database.rawQuery(" select * from " + table_name + " asc limit 0,50", null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    public synchronized int getDataCount(String table_name) {
        SQLiteDatabase database = this.dbHelper.getReadableDatabase();
        // Counts by loading every row into a cursor, so the cost grows with the table.
        Cursor cursor = database.rawQuery("select * from " + table_name, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }


    /***
     * 根据page 以及size 获取 相对应的数据
     */

    public synchronized ArrayList<FileBean> order(String table_name,String condition, String sortParameter,boolean order, int pageSize, int pageIndex) {
        try {
            SQLiteDatabase database = this.dbHelper.getWritableDatabase();
            // currentPage is 1-based: with pageSize 20 and currentPage 3 the offset is 20 * 2 =
            // 40, and the SQL ends in limit 40,20, giving rows 41 to 60.
            pageIndex = pageIndex - 1;
            int num = pageSize * pageIndex;
            String sql = null;
            ArrayList<FileBean> data = new ArrayList();
            if (order) {
                // condition is pasted straight after the table name, so it must start with a space
                // and where, as getListByCurrentPageSize supplies.
                sql = "select * from " + table_name + condition+" order by "+sortParameter+" asc limit " + num + "," + pageSize;
            } else {
                sql = "select * from " + table_name + condition +" order by "+sortParameter+" desc limit " + num + "," + pageSize;
            }
            Cursor cursor = database.rawQuery(sql, null);
            // On an empty result the cursor counts as after the last row, so the loop never runs
            // and an empty list comes back.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                FileBean fm = new FileBean();
                fm.setPath(cursor.getString(1));
                fm.setName(cursor.getString(2));
                fm.setLastModified(cursor.getLong(3));
                fm.setSize(cursor.getLong(4));
                data.add(fm);
                cursor.moveToNext();
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            database.close();
            return data;
        }catch (SQLiteDiskIOException e){
            e.printStackTrace();
        }catch (SQLiteCantOpenDatabaseException e){
            e.printStackTrace();
        }
       // Only disk I/O and cannot-open errors are caught and turned into an empty list; any other
       // exception reaches the caller.
       return new ArrayList<>();
    }

    public void save(String table_name, FileBean fm) {
    }

    public synchronized ArrayList<FileBean> query(String table_name, String field_value) {
        SQLiteDatabase database = this.dbHelper.getReadableDatabase();
        ArrayList<FileBean> data = new ArrayList();
        // field_value is appended as is, so it must begin with a space; the pattern search passes
        // its where clause this way.
        Cursor cursor = database.rawQuery("select * from " + table_name + field_value, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            FileBean fm = new FileBean();
            fm.setPath(cursor.getString(1));
            fm.setName(cursor.getString(2));
            fm.setLastModified(cursor.getLong(3));
            fm.setSize(cursor.getLong(4));
            data.add(fm);
            cursor.moveToNext();
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        database.close();
        return data;
    }

    /**
     * At most a rows come back, in reverse cursor order, all tagged type 3.
     */
    public synchronized ArrayList<FileBean> order(String table_name, int a) {
        SQLiteDatabase database = this.dbHelper.getWritableDatabase();
        String sql = "select * from " + table_name;
        ArrayList<FileBean> data = new ArrayList();
        Cursor cursor = database.rawQuery(sql, null);
        // Walking backward from the last row stops at the front or once a entries are kept.
        // Example: with a = 50 and 60 rows whose last 5 point to deleted files, those 5 are
        // skipped and rows 55 down to 6 are kept.
        cursor.moveToLast();
        while (!cursor.isBeforeFirst() && data.size() < a) {
            File file = new File(cursor.getString(1));
            if (file.exists()) {
                FileBean fm = new FileBean();
                fm.setPath(cursor.getString(1));
                fm.setName(cursor.getString(2));
                fm.setLastModified(cursor.getLong(3));
                fm.setSize(cursor.getLong(4));
                fm.setType(3);
                data.add(fm);
            }
            cursor.moveToPrevious();
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        database.close();
        // An empty table, or one where no listed file exists, yields one FileBean with only type 3
        // set, so callers always get at least one entry.
        if (data.size() == 0) {
            FileBean fm = new FileBean();
            fm.setType(3);
            data.add(fm);
        }
        return data;
    }

    public synchronized ArrayList<FileBean> order(String table_name, final boolean b) {
         SQLiteDatabase database = this.dbHelper.getWritableDatabase();
        String sql = "select * from " + table_name;
        // Each row's path is tested against this storage path, and b picks which side of the split
        // is kept.
        String currentPath = Constanst.getStorageMPath(BaseApplication.getContext(),false);
        ArrayList<FileBean> data = new ArrayList();
        Cursor cursor = database.rawQuery(sql, null);
        cursor.moveToLast();
        while (!cursor.isBeforeFirst()) {
            String filePath = cursor.getString(1);
            if (filePath.startsWith(currentPath) == b) {
                File file = new File(filePath);
                if (file.exists()) {
                    FileBean fm = new FileBean();
                    fm.setPath(cursor.getString(1));
                    fm.setName(cursor.getString(2));
                    fm.setLastModified(cursor.getLong(3));
                    fm.setSize(cursor.getLong(4));
                    fm.setType(3);
                    data.add(fm);
                }
            }
            cursor.moveToPrevious();
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        database.close();
        // Unlike the capped overload, every row is scanned, no limit applies and the list can be
        // empty.
        return data;
    }

    public void reset(List<FileBean> disk_data) {
        // A null list leaves the table untouched; a non-null one, even an empty one, first wipes
        // every row.
        if (disk_data != null) {
            SQLiteDatabase database = this.dbHelper.getWritableDatabase();
            database.execSQL("delete from recent_audio");
            for (FileBean fm : disk_data) {
                // Each insert deletes by path first, so when the list holds two entries with the
                // same path only the later one remains.
                insertFileBeans(fm);
            }
            database.close();
        }
    }

    public synchronized void close() {
        // Closes the helper's database; a later getWritableDatabase or getReadableDatabase call on
        // this instance opens it again.
        this.dbHelper.close();
    }


    public static class DataBaseContext extends ContextWrapper {
        private Context mContext;

        public DataBaseContext(Context context) {
            super(context);
            this.mContext = context;
        }


        @Override
        public File getDatabasePath(String name) {
            // Builds a fixed path under this package's private databases folder and ignores the
            // wrapped context's own lookup.
            String pName = "com.ralnorio.simbackup";
            return new File("/data/data/" + pName + "/databases/" + name);
        }
    }


    /**
     * Opens the audio database at schema version 1; the columns path, name, lastModified and size
     * sit at indexes 1 to 4, which every reader here relies on.
     */
    public class DatabaseHelper extends SQLiteOpenHelper {

        public static final String CREATE_RECENT_AUDIO_TABLE = "create table recent_audio (_id integer primary key autoincrement, path text,name text,lastModified text , size text)";

        public DatabaseHelper(Context context) {
            // The absolute path from DataBaseContext is passed as the name, so the file is opened
            // at that fixed location.
            super(context, new DataBaseContext(context).getDatabasePath("super_audio.db").getAbsolutePath(), null, 1);
        }

        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_RECENT_AUDIO_TABLE);
        }

        /**
         * There are no upgrade steps, so a version change leaves the table as it was created.
         */
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }


}
