/*
 * Keeps a table of recently seen picture files in its own SQLite database, reached through one
 * lazily built shared instance that owns a single SQLiteOpenHelper. Each public wrapper passes the
 * table name to a synchronized worker that opens the database, runs raw SQL and closes it again.
 * Row readers map columns by position: 1 is path, 2 is name, 3 is lastModified and 4 is size. The
 * recent-list readers walk rows from last to first, so later inserts come first, and they skip
 * rows whose file is gone from disk. insertFileBeans deletes any row with the same path before
 * inserting, so a path is stored once as long as every insert goes through it.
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

/**
 * 数据库操作类
 */
public class PictureDatabaseHelper {
	/**
	 * Same name as the table created in DatabaseHelper; every wrapper below hands it to the worker
	 * methods.
	 */
	public static final String RECENT_PICTURE_TABLE_NAME = "recent_picture";
    private final DatabaseHelper dbHelper;
	/**
	 * Built on first use by getInstance and never cleared, so the context from the first call is
	 * the one that opens the database.
	 */
	private static PictureDatabaseHelper sRecentDatabaseHelper;
	/**
	 * Replaced by every getInstance call with the latest context passed in.
	 */
	private static Context mCtext;

	/**
	 * 单一例模式
	 * @param context 上下文
	 * @return PictureDatabaseHelper
	 */
	public static PictureDatabaseHelper getInstance(Context context) {
		mCtext = context;
		// The outer check skips the lock once the instance exists. The inner check stops two
		// threads that both passed the outer check from building two instances.
		if (sRecentDatabaseHelper == null) {
			synchronized (PictureDatabaseHelper.class) {
				if (sRecentDatabaseHelper == null) {
					sRecentDatabaseHelper = new PictureDatabaseHelper(context);
				}
			}
		}
		return sRecentDatabaseHelper;
	}
    /**
     * 数据库打开帮助类，负责建表
     */
    public class DatabaseHelper extends SQLiteOpenHelper {
    	
    	/**
    	 * Column order here is what the readers rely on by index. lastModified and size are text
    	 * columns: insert stores the longs as decimal strings, and readers turn them back with
    	 * getLong.
    	 */
    	public static final String CREATE_RECENT_PICTURE_TABLE = "create table recent_" +
    			"picture (_id integer primary key autoincrement, path text,name text,lastModified text , size text)";
    	public static final String RECENT_PICTURE_TABLE_NAME = "recent_picture";

        /**
         * Passes a full absolute path from DataBaseContext as the name, at version 1, so
         * SQLiteOpenHelper opens that file as given.
         */
        public DatabaseHelper(Context context) {
            //在指定目录保存db
            super(context, new DataBaseContext(context).getDatabasePath("super_picture.db").getAbsolutePath(), null, 1);
        }

        public DatabaseHelper(Context context, String name,
                SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // SQLiteOpenHelper calls this only when the database file has just been created.
            db.execSQL(CREATE_RECENT_PICTURE_TABLE);
        }
        
        /**
         * The version is fixed at 1 in the constructor above, so this is not invoked for files
         * that constructor created.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
	/**
	 * 数据管理器 保存到应用的databases目录中
	 */
    public static class DataBaseContext extends ContextWrapper {

        private Context mContext;

        public DataBaseContext(Context base){
            super(base);
            mContext = base;
        }

        @Override
        public File getDatabasePath(String name) {
            File result;
            // Ignores the wrapped context's own database directory and joins the name onto a fixed
            // absolute directory, so "super_picture.db" becomes that directory plus the file name.
            result=new File("/data/data/com.ralnorio.simbackup/databases/"+name);
            return result;
        }
    }

	/**
	 * currentPage counts from 1. For example, pageSize 20 and currentPage 3 give offset 40, and
	 * the worker asks for "limit 40,20".
	 */
	public ArrayList<FileBean> getListByCurrentPageSize(int wasted, boolean desc, int pageSize, int currentPage){
    	return order(PictureDatabaseHelper.RECENT_PICTURE_TABLE_NAME,
                " where iswasted="+wasted, "lastmodify", desc, pageSize, currentPage);
    }
	public ArrayList<FileBean> getAllWastedFileBeans(boolean desc){
		return null;
    }

	public ArrayList<FileBean> getRecentPicture(boolean inStorage,int count){
		return null;
    }
	
	/**
	 * 获得所有的数据
	 */
	public ArrayList<FileBean> getRecentPicture(){
    	// Returns up to 50 of the newest rows whose files exist, or one placeholder bean if none
    	// qualify.
    	return order(PictureDatabaseHelper.RECENT_PICTURE_TABLE_NAME, 50);
    }
    /**
     * 根据存储类型，查找存储的文件列表
     * @param inStorage 是否是内置存储
     */
	public ArrayList<FileBean> getRecentPicture(boolean inStorage){
    	// Keeps only rows on the chosen side of the storage root; there is no count cap here.
    	return order(PictureDatabaseHelper.RECENT_PICTURE_TABLE_NAME, inStorage);
    }

    /**
     * 获得所有的已经被移除列表条数
     * @return  int条数
     */
	public int getAllWastedFileBeansCount(){
    	// Counts by reading every row that is flagged 1, rather than using count(*).
    	return dbHelper.getWritableDatabase().rawQuery(
    			"select * from "+PictureDatabaseHelper.RECENT_PICTURE_TABLE_NAME+
    			" where iswasted=1",null).getCount();
    }
    /**
     * 获得前50条数据条数
     */
	public int getFirstFileBeansCount(){
    	// Capped at 50 by the limit in getFileBeansFirstCount. With 120 rows it returns 50.
    	return getFileBeansFirstCount(PictureDatabaseHelper.RECENT_PICTURE_TABLE_NAME);
    }
    /**
     * 查的所有数据
     * @return int 条数
     */
	public int getFileBeansCount(){
    	return getDataCount(PictureDatabaseHelper.RECENT_PICTURE_TABLE_NAME);
    }

   /**
    * 移除
    * 通过id移除
    */
    public void removeFileBeans(int id){
    	// Soft removal: the row stays in the table with its flag set to 1, and recoveryFileBeans
    	// sets it back.
    	remove(PictureDatabaseHelper.RECENT_PICTURE_TABLE_NAME, id);
    }

    /**
     * 删除
     *  通过id删除
     */
    public void deleteFileBeans(int id){
    	// Hard delete: the row is gone and cannot be recovered.
    	delete(PictureDatabaseHelper.RECENT_PICTURE_TABLE_NAME, id);
    }
    /**
     *  通过路径删除
     */
    public void deleteFileBeans(String path){
    	delete(PictureDatabaseHelper.RECENT_PICTURE_TABLE_NAME, path);
    }

    /**
     * 更新数据
     */
    public void updateFileBeans(FileBean fileBean){
    	update(PictureDatabaseHelper.RECENT_PICTURE_TABLE_NAME, fileBean);
    }

    /**
     * 插入数据
     */
    public void insertFileBeans(FileBean fileBean){
    	// Deleting first means re-adding a path drops its old row, and the new row gets a higher
    	// _id. This moves the path to the front of the last-to-first readers.
    	deleteFileBeans(fileBean.getPath());
    	insert(PictureDatabaseHelper.RECENT_PICTURE_TABLE_NAME, fileBean);
    }
    /**
     * 恢复数据
     */
    public void recoveryFileBeans(int id){
    	// Clears the flag that removeFileBeans set.
    	recovery(PictureDatabaseHelper.RECENT_PICTURE_TABLE_NAME, id);
    }
    /**
     * 存储
     */
    public void saveNote(FileBean fileBean){
    	save(PictureDatabaseHelper.RECENT_PICTURE_TABLE_NAME, fileBean);
    }
    // 查询
    public ArrayList<FileBean> getFileBeansByPattern(String pattern){
    	// 转义单引号，防止拼接进SQL
    	String keyword = pattern == null ? null : pattern.replace("'", "''");
    	// AND binds tighter than OR, so this matches rows flagged 0 whose title or content
    	// contains the keyword. A quote is doubled, so "it's" becomes "it''s". A null pattern is
    	// concatenated as the text "null".
    	return query(PictureDatabaseHelper.RECENT_PICTURE_TABLE_NAME,
    			" where iswasted=0 and title like '%"+keyword+"%' or iswasted=0 and content like '%"+keyword+"%'");
    }
	/**
	 * Private, so getInstance is the only way to get an instance.
	 */
	private PictureDatabaseHelper(Context context) {
        dbHelper = new DatabaseHelper(context);
    }
	/**
	* 添加数据
	* 参数说明:
	* table String 数据库的表名称
	* fileBeans FileBean 数据封装
	*/
    public synchronized void insert(String table, FileBean fileBeans) {
        // Passing null for _id lets autoincrement assign the next id.
        String sql = "insert into " + table;
        sql += "(_id, path, name, lastModified, size) values( null,?,?, ?, ?)";
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL(sql, new String[] { fileBeans.getPath(), fileBeans.getName(),
                "" + fileBeans.getLastModified(), ""+fileBeans.getSize()});
        // Each write closes the database. The next getWritableDatabase call reopens it.
        db.close();
    }

    public synchronized void delete(String table, int id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The id goes in as a bound argument, not concatenated into the SQL.
        db.execSQL("delete from " + table + " where _id=?",
                new Integer[] { id });
        db.close();
    }
    public synchronized void delete(String table, String path) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from " + table + " where path=?",
                new String[] { path });
        db.close();
    }
    public synchronized void remove(String table, int id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Sets the flag that the wasted-count and paging queries filter on.
        db.execSQL("update " + table + " set iswasted=1 where _id=?",
                new Integer[] { id });
        db.close();
    }
    public synchronized void update(String table, FileBean fileBean) {

    }

    public void save(String table, FileBean fileBean) {

    }
    public synchronized void recovery(String table, int id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("update " + table + " set iswasted=0 where _id=?",
                new Integer[] { id });
        db.close();
    }
    public synchronized int getFileBeansFirstCount(String table) {
    	// "limit 0,50" bounds the cursor, so the count is never above 50.
    	String sql = " select * from " + table + " asc limit 0,50";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        // The finally block closes the cursor even if getCount throws. The database itself is left
        // open here.
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }
    public synchronized int getDataCount(String table) {
    	// Counts by loading the whole result set and taking its size.
    	String sql = "select * from " + table ;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    public synchronized ArrayList<FileBean> order(String table,String sql, String order, boolean desc, int pageSize, int currentPage) {
    	try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// Offset for a 1-based page: currentPage 1 gives 0, and currentPage 2 with pageSize 10
			// gives 10.
			int start = (currentPage - 1) * pageSize;
			if(desc){
				// sql is expected to start with a space, as in " where ...", because it is glued
				// straight after the table name.
				sql = "select * from " + table+ sql + " order by " + order + " desc limit "+start+","+pageSize;
			}else{
				sql = "select * from " + table + sql+ " order by " + order + " asc limit "+ start + "," + pageSize;
			}
			
			ArrayList<FileBean> fileBeans = new ArrayList<FileBean>();
			Cursor cursor = db.rawQuery(sql, null);
			// On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
			// skipped and an empty list is returned.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				FileBean fileBean = new FileBean();
				fileBean.setPath(cursor.getString(1));
				fileBean.setName(cursor.getString(2));
				fileBean.setLastModified(cursor.getLong(3));
				fileBean.setSize(cursor.getLong(4));
				fileBeans.add(fileBean);
				cursor.moveToNext();
			}
			if (!cursor.isClosed()) {
				cursor.close();
			}
			db.close();
			return fileBeans;
		} catch (SQLiteDiskIOException|SQLiteCantOpenDatabaseException e) {
			e.printStackTrace();
			return new ArrayList<>();
		}
    }

    public synchronized ArrayList<FileBean> query(String table,String sql) {
    	SQLiteDatabase db = dbHelper.getReadableDatabase();
    	// As in the paging order, the clause must begin with a space.
    	sql = "select * from " + table+ sql;
        ArrayList<FileBean> fileBeans = new ArrayList<FileBean>();
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
        	FileBean fileBean = new FileBean();
        	fileBean.setPath(cursor.getString(1));
        	fileBean.setName(cursor.getString(2));
        	fileBean.setLastModified(cursor.getLong(3));
        	fileBean.setSize(cursor.getLong(4));
        	fileBeans.add(fileBean);
            cursor.moveToNext();
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        return fileBeans;
    }
    public synchronized ArrayList<FileBean> order(String table,int count) {
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
    	String sql = "select * from " + table;
        ArrayList<FileBean> fileBeans = new ArrayList<FileBean>();
        Cursor cursor = db.rawQuery(sql, null);
        // On an empty table moveToLast leaves the cursor before the first row, so the loop does
        // not run.
        cursor.moveToLast();
        // Stops after count kept rows or after the first row, whichever comes first. Skipped rows
        // do not count toward the limit.
        while (!cursor.isBeforeFirst() && fileBeans.size() < count) {
        	String path = cursor.getString(1);
        	// Rows for missing files are only skipped; they stay in the table.
        	if(!new File(path).exists()){
        		cursor.moveToPrevious();
        		continue;
        	}
        	FileBean fileBean = new FileBean();
        	fileBean.setPath(cursor.getString(1));
        	fileBean.setName(cursor.getString(2));
        	fileBean.setLastModified(cursor.getLong(3));
        	fileBean.setSize(cursor.getLong(4));
        	// Pictures are tagged 1 here; the video helper uses 2.
        	fileBean.setType(1);
        	fileBeans.add(fileBean);
            cursor.moveToPrevious();
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        // When nothing qualifies, the caller still gets a one-element list holding a bean with
        // only its type set.
        if(fileBeans.size()==0){
        	FileBean fileBean = new FileBean();
        	fileBean.setType(1);
        	fileBeans.add(fileBean);
        }
        return fileBeans;
    }

    public synchronized ArrayList<FileBean> order(String table,boolean inStorage) {
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
    	String sql = "select * from " + table;
    	// Storage root from the shared library; rows are split by whether their path starts with
    	// it.
    	String mPath = Constanst.getStorageMPath(BaseApplication.getContext(),false);
        ArrayList<FileBean> fileBeans = new ArrayList<FileBean>();
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToLast();
        while (!cursor.isBeforeFirst()) {
        	String path = cursor.getString(1);
        	// A row is kept only when "starts with root" equals inStorage and the file exists.
        	// With inStorage false, only paths outside the root pass.
        	if(!(path.startsWith(mPath)==inStorage)||!new File(path).exists()){
        		cursor.moveToPrevious();
        		continue;
        	}
        	FileBean fileBean = new FileBean();
        	fileBean.setPath(cursor.getString(1));
        	fileBean.setName(cursor.getString(2));
        	fileBean.setLastModified(cursor.getLong(3));
        	fileBean.setSize(cursor.getLong(4));
        	fileBean.setType(1);
        	fileBeans.add(fileBean);
            cursor.moveToPrevious();
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        return fileBeans;
    }
    
    /**
     * A null list leaves the table untouched. Otherwise the table is emptied and each bean is
     * re-added through insertFileBeans, so repeated paths keep only their last entry and the
     * list's last bean reads first.
     */
    public void reset(List<FileBean> FileBeans){
        if (null != FileBeans) {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            database.execSQL("delete from "+RECENT_PICTURE_TABLE_NAME);
            for (FileBean FileBean : FileBeans) {
                insertFileBeans(FileBean);
            }
            database.close();
        }
    }
    
    public synchronized void close() {
        // Closes the helper's database.
        dbHelper.close();
    }

}
