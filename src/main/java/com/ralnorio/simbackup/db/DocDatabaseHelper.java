/*
 * Keeps a list of document files, each stored as path, name, last-modified time and size, in one
 * SQLite table reached through a single shared instance. The public methods fix the table name and
 * pass the call to synchronized helpers, and most helpers open the database, run one statement or
 * query and then close it. The read helpers turn each cursor row into a FileBean from columns 1 to
 * 4, skipping the _id in column 0. The two recent-list readers walk the rows from last to first
 * and drop any row whose file no longer exists on disk. The nested classes create the table and
 * place the database file under a fixed data directory.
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

public class DocDatabaseHelper {

    /**
     * Every public method and the create statement in DatabaseHelper use this table name.
     */
    public static final String RECENT_DOC_TABLE_NAME = "recent_doc";

    /**
     * All calls share this one open helper. The helpers close the SQLiteDatabase after use, so
     * each later getWritableDatabase or getReadableDatabase call opens it again.
     */
    private final DatabaseHelper dbHelper;

    private static DocDatabaseHelper sRecentDatabaseHelper;
    private static Context mCtext;

    /**
     * Uses double-checked locking, so only the first caller's context builds the helper. Contexts
     * passed by later callers are stored in mCtext but do not change the helper.
     */
    public static DocDatabaseHelper getInstance(Context ctext) {
        mCtext = ctext;
        if (sRecentDatabaseHelper == null) {
            synchronized (DocDatabaseHelper.class) {
                if (sRecentDatabaseHelper == null) {
                    sRecentDatabaseHelper = new DocDatabaseHelper(ctext);
                }
            }
        }
        return sRecentDatabaseHelper;
    }

    private DocDatabaseHelper(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * The isWasted value is joined straight into the where clause, and rows are sorted by
     * lastmodify. For example, pageSize 20 with currentPage 3 gives offset (3-1)*20 = 40, so rows
     * 41 to 60 are returned. Passing true sorts ascending.
     */
    public ArrayList<FileBean> getListByCurrentPageSize(int isWasted, boolean order, int pageSize, int currentPage) {
        return order(RECENT_DOC_TABLE_NAME, " where iswasted="
                    + isWasted,
                "lastmodify",
                order,
                pageSize,
                currentPage);
    }

    /**
     * Returns at most 50 entries whose files exist. If none qualify, the list holds a single
     * placeholder entry.
     */
    public ArrayList<FileBean> getRecentDoc() {
        return order(RECENT_DOC_TABLE_NAME, 50);
    }

    /**
     * Keeps entries whose path is inside the main storage path when inMain is true, and entries
     * outside it when inMain is false.
     */
    public ArrayList<FileBean> getRecentDoc(boolean inMain) {
        return order(RECENT_DOC_TABLE_NAME, inMain);
    }

    public ArrayList<FileBean> getRecentDoc(boolean inMain, int limit) {
        return null;
    }

    /**
     * Counts the matching rows by loading them all into a cursor and reading getCount.
     */
    public int getAllWastedFileBeansCount() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String query = "select * from " + RECENT_DOC_TABLE_NAME + " where iswasted=1";
        Cursor cursor = db.rawQuery(query, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public ArrayList<FileBean> getAllWastedFileBeans(boolean inMain) {
        return null;
    }

    public int getFileBeansCount() {
        return getDataCount(RECENT_DOC_TABLE_NAME);
    }

    /**
     * The helper reads at most 50 rows, so the result is never above 50.
     */
    public int getFirstFileBeansCount() {
        return getFileBeansFirstCount(RECENT_DOC_TABLE_NAME);
    }

    /**
     * The row with the same path is deleted before the insert, so a path can appear only once. If
     * the two steps were swapped, the new row would be deleted as well.
     */
    public void insertFileBeans(FileBean file) {
        deleteFileBeans(file.getPath());
        insert(RECENT_DOC_TABLE_NAME, file);
    }

    /**
     * Sets iswasted to 1 and keeps the row. recoveryFileBeans sets it back to 0, and
     * deleteFileBeans removes the row.
     */
    public void removeFileBeans(int i) {
        remove(RECENT_DOC_TABLE_NAME, i);
    }

    public void recoveryFileBeans(int i) {
        recovery(RECENT_DOC_TABLE_NAME, i);
    }

    public void deleteFileBeans(int i) {
        delete(RECENT_DOC_TABLE_NAME, i);
    }

    public void deleteFileBeans(String path) {
        delete(RECENT_DOC_TABLE_NAME, path);
    }

    public void updateFileBeans(FileBean file) {
        update(RECENT_DOC_TABLE_NAME, file);
    }

    public void saveNote(FileBean Note) {
        save(RECENT_DOC_TABLE_NAME, Note);
    }

    public ArrayList<FileBean> getFileBeansByPattern(String keyword) {
        // escape single quotes so the keyword stays inside the string literal
        String escaped = keyword == null ? null : keyword.replace("'", "''");
        // SQL evaluates AND before OR, so this reads as (iswasted=0 and title matches) or
        // (iswasted=0 and content matches). That is why iswasted=0 is repeated. A null keyword is
        // joined in as the text "null".
        String where = " where iswasted=0" +
                " and title like '%" + escaped + "%' or" +
                " iswasted=0" +
                " and content like '%" + escaped + "%'";
        return query(RECENT_DOC_TABLE_NAME, where);
    }

    /**
     * Passing null for _id lets autoincrement choose the key. The long fields are turned into
     * strings for binding, which fits the text column types.
     */
    public synchronized void insert(String name, FileBean file) {
        String query = "insert into " + name;
        query += "(_id, path, name, lastModified, size) values( null,?,?, ?, ?)";
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL(query, new String[]{
                file.getPath(),
                file.getName(),
                file.getLastModified() + "",
                file.getSize() + ""
        });
        db.close();
    }

    public synchronized void delete(String name, int id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String query = "delete from " + name + " where _id=?";
        // The Integer array is passed as execSQL's Object[] bind arguments, filling the single ?
        // with the id.
        db.execSQL(query, new Integer[]{id});
        db.close();
    }

    public synchronized void delete(String name, String path) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String query = "delete from " + name + " where path=?";
        db.execSQL(query, new String[]{path});
        db.close();
    }

    public synchronized void remove(String name, int id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String query = "update " + name + " set iswasted=1 where _id=?";
        db.execSQL(query, new Integer[]{id});
        db.close();
    }

    public void save(String name, FileBean note) {

    }

    public synchronized void update(String name, FileBean note) {

    }

    public synchronized void recovery(String name, int id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String query = "update " + name + " set iswasted=0 where _id=?";
        db.execSQL(query, new Integer[]{id});
        db.close();
    }

    /**
     * The limit 0,50 caps the count at 50 rows.
     */
    public synchronized int getFileBeansFirstCount(String name) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String query = " select * from " + name + " asc limit 0,50";
        Cursor cursor = db.rawQuery(query, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public synchronized int getDataCount(String name) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String query = "select * from " + name;
        Cursor cursor = db.rawQuery(query, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Disk I/O errors and cannot-open errors are caught and give an empty list. Any other
     * exception goes to the caller.
     */
    public synchronized ArrayList<FileBean> order(String name, String where, String filed, boolean order, int pageSize, int currentPage) {
        String query;
        SQLiteDatabase db;
        try {
            db = dbHelper.getWritableDatabase();
            // currentPage counts from 1, so page 1 gives offset 0.
            int offset = (currentPage - 1) * pageSize;
            if (order) {
                query = "select * from " + name + where + " order by " + filed + " asc limit " + offset + "," + pageSize;
            } else {
                query = "select * from " + name + where + " order by " + filed + " desc limit " + offset + "," + pageSize;
            }
            ArrayList<FileBean> temp = new ArrayList<FileBean>();
            Cursor cursor = db.rawQuery(query, null);
            // On an empty result, moveToFirst leaves isAfterLast true, so the loop is skipped and
            // an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                FileBean recentFile = new FileBean();
                // The indexes follow the create order (path, name, lastModified, size).
                // lastModified and size are text columns, and getLong reads them as numbers.
                recentFile.setPath(cursor.getString(1));
                recentFile.setName(cursor.getString(2));
                recentFile.setLastModified(cursor.getLong(3));
                recentFile.setSize(cursor.getLong(4));
                temp.add(recentFile);
                cursor.moveToNext();
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            db.close();
            return temp;
        } catch (SQLiteDiskIOException | SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
            return new ArrayList<FileBean>();
        }
    }

    /**
     * The where string is appended as given, so it must start with a space, as in " where
     * iswasted=0". Unlike the paged order method, this one catches no exceptions.
     */
    public synchronized ArrayList<FileBean> query(String name, String where) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String query = "select * from " + name + where;
        ArrayList<FileBean> temp = new ArrayList<FileBean>();
        Cursor cursor = db.rawQuery(query, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            FileBean file = new FileBean();
            file.setPath(cursor.getString(1));
            file.setName(cursor.getString(2));
            file.setLastModified(cursor.getLong(3));
            file.setSize(cursor.getLong(4));
            temp.add(file);
            cursor.moveToNext();
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        return temp;
    }

    /**
     * moveToLast on an empty cursor leaves it before the first row, so the loop is skipped. Rows
     * whose file is missing are skipped without using up the limit. For example, with limit 50 and
     * 60 rows of which 15 files are missing, the newest 50 existing files in cursor order are
     * returned.
     */
    public synchronized ArrayList<FileBean> order(String name, int limit) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String query = "select * from " + name;
        ArrayList<FileBean> temp = new ArrayList<FileBean>();
        Cursor cursor = db.rawQuery(query, null);
        cursor.moveToLast();
        while (!cursor.isBeforeFirst() && temp.size() < limit) {
            String path = cursor.getString(1);
            boolean isExists = new File(path).exists();
            if (isExists) {
                FileBean file = new FileBean();
                file.setPath(cursor.getString(1));
                file.setName(cursor.getString(2));
                file.setLastModified(cursor.getLong(3));
                file.setSize(cursor.getLong(4));
                // Every entry returned by this method has its type set to 4.
                file.setType(4);
                temp.add(file);
            }
            cursor.moveToPrevious();
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        // When nothing qualifies, one FileBean with only its type set is returned, so this method
        // never returns an empty list.
        if (temp.size() == 0) {
            FileBean file = new FileBean();
            file.setType(4);
            temp.add(file);
        }

        return temp;
    }

    public synchronized ArrayList<FileBean> order(String name, boolean inMain) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String query = "select * from " + name;
        // The storage path comes from the application context, not the context passed to
        // getInstance. It is read once, before the loop.
        String storageMPath = Constanst.getStorageMPath(BaseApplication.getContext(), false);
        ArrayList<FileBean> temp = new ArrayList<FileBean>();
        Cursor cursor = db.rawQuery(query, null);
        cursor.moveToLast();
        while (!cursor.isBeforeFirst()) {
            String path = cursor.getString(1);
            // inMain is compared with startsWith. Paths under storageMPath pass only when inMain
            // is true, and other paths pass only when it is false. This method has no limit and no
            // placeholder.
            if (path.startsWith(storageMPath) == inMain && new File(path).exists()) {
                FileBean file = new FileBean();
                file.setPath(cursor.getString(1));
                file.setName(cursor.getString(2));
                file.setLastModified(cursor.getLong(3));
                file.setSize(cursor.getLong(4));
                file.setType(4);
                temp.add(file);
            }
            cursor.moveToPrevious();
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        return temp;
    }

    /**
     * A null list leaves the table untouched, while an empty list clears it. Each insertFileBeans
     * call opens and closes the database on its own.
     */
    public void reset(List<FileBean> files) {
        if (files != null) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String query = "delete from " + RECENT_DOC_TABLE_NAME;
            db.execSQL(query);
            for (FileBean file : files) {
                insertFileBeans(file);
            }
            db.close();
        }
    }

    public synchronized void close() {
        dbHelper.close();
    }

    /**
     * Opens the file super_doc.db at schema version 1. onCreate creates the only table.
     */
    public class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            // The path is resolved through DataBaseContext, so the absolute path handed to
            // SQLiteOpenHelper is always the fixed directory, not the context's default database
            // folder.
            super(context, new DataBaseContext(context).getDatabasePath("super_doc.db")
                    .getAbsolutePath(), null, 1);
        }

        public DatabaseHelper(Context context, String name,
                              SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        /**
         * Defines five columns, with _id as the autoincrement key. lastModified and size are
         * declared text.
         */
        public static final String CREATE_RECENT_DOC_TABLE = "create table "
                + RECENT_DOC_TABLE_NAME
                + " (_id integer primary key autoincrement, " +
                "path text," +
                "name text," +
                "lastModified text , size text)";

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_RECENT_DOC_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Changes only getDatabasePath. Every other Context call goes to the wrapped context.
     */
    public static class DataBaseContext extends ContextWrapper {
        private Context mContext;

        public DataBaseContext(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        public File getDatabasePath(String name) {
            // For the name super_doc.db, this returns that file inside the databases folder under
            // this fixed directory. The file is not created or checked here.
            String dbDir = "/data/data/com.ralnorio.simbackup"
                    + "/databases";
            String dbPath = dbDir + "/" + name;
            File result = new File(dbPath);
            return result;
        }
    }
}
