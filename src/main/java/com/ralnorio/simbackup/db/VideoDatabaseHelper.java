/*
 * Keeps a table of recently seen video files in a separate SQLite database file. Access goes
 * through a single shared instance whose synchronized workers each open the database, run raw SQL
 * and close it. Rows are mapped to FileBean by column index (path, name, lastModified, size).
 * Recent-list reads go from the newest _id backwards and keep only files that still exist. Beans
 * built here carry type 2. Inserts go through a delete-by-path step first, so re-adding a file
 * moves it to the top of those reads.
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
 * 视频数据库
 */
public class VideoDatabaseHelper {
	/**
	 * Must match the table name in CREATE_RECENT_VIDEO_TABLE; all wrappers pass this constant to
	 * the workers.
	 */
	public static final String RECENT_VIDEO_TABLE_NAME = "recent_video";

    private final DatabaseHelper dbHelper;
	/**
	 * Created lazily and held for the life of the process, so later contexts passed to getInstance
	 * do not reopen the database.
	 */
	private static VideoDatabaseHelper sRecentDatabaseHelper;
	/**
	 * Overwritten on each getInstance call.
	 */
	private static Context mCtext;
	/**
	 * 单一例模式
	 * @param context 上下文
	 * @return VideoDatabaseHelper
	 */
	public static VideoDatabaseHelper getInstance(Context context) {
		mCtext = context;
		if (sRecentDatabaseHelper == null) {
			synchronized (VideoDatabaseHelper.class) {
				// The second null check inside the lock keeps two racing first callers from each
				// building a helper.
				if (sRecentDatabaseHelper == null) {
					sRecentDatabaseHelper = new VideoDatabaseHelper(context);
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
    	 * Readers use column indexes 1 to 4, so inserting or reordering columns here shifts what
    	 * they read. Time and size are held as text and parsed back with getLong.
    	 */
    	public static final String CREATE_RECENT_VIDEO_TABLE = "create table recent_" +
    			"video (_id integer primary key autoincrement, path text,name text,lastModified text , size text)";

        /**
         * The database name is a full path built by DataBaseContext, kept separate from the
         * picture file.
         */
        public DatabaseHelper(Context context) {
            //在指定目录保存db
            super(context, new DataBaseContext(context).getDatabasePath("super_video.db").getAbsolutePath(), null, 1);
        }

        public DatabaseHelper(Context context, String name,
                SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs once, when the database file is first created.
            db.execSQL(CREATE_RECENT_VIDEO_TABLE);
        }
        
        /**
         * Empty. With the version fixed at 1 above, it does not run for files built by this
         * helper.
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
            // A fixed absolute directory replaces the wrapped context's own database location; the
            // given name is appended to it.
            result=new File("/data/data/com.ralnorio.simbackup/databases/"+name);
            return result;
        }
    }

    /**
     * The page offset is (currentPage - 1) * pageSize. For example, page 1 of 15 reads rows 0 to
     * 14, and page 2 starts at 15.
     */
    public ArrayList<FileBean> getListByCurrentPageSize(int wasted, boolean desc, int pageSize, int currentPage){
    	return order(VideoDatabaseHelper.RECENT_VIDEO_TABLE_NAME,
                " where iswasted="+wasted, "lastmodify", desc, pageSize, currentPage);
    }
	public ArrayList<FileBean> getAllWastedFileBeans(boolean desc){
		return null;
    }
	public ArrayList<FileBean> getRecentVideo(boolean desc,int currentPage){
    	return null;
    }
	public ArrayList<FileBean> getRecentVideo(){
    	// The newest 50 existing videos, or a single placeholder bean when none remain.
    	return order(VideoDatabaseHelper.RECENT_VIDEO_TABLE_NAME, 50);
    }
	public ArrayList<FileBean> getRecentVideo(boolean inStorage){
    	// Split by whether the path lies under the storage root, with no count cap.
    	return order(VideoDatabaseHelper.RECENT_VIDEO_TABLE_NAME, inStorage);
    }

	/**
	 * Counts rows with the flag set to 1 by loading them all.
	 */
	public int getAllWastedFileBeansCount(){
    	return dbHelper.getWritableDatabase().rawQuery(
    			"select * from "+VideoDatabaseHelper.RECENT_VIDEO_TABLE_NAME+
    			" where iswasted=1",null).getCount();
    }
	public int getFirstFileBeansCount(){
    	// Never more than 50, because of the limit in the worker.
    	return getFileBeansFirstCount(VideoDatabaseHelper.RECENT_VIDEO_TABLE_NAME);
    }
	public int getFileBeansCount(){
    	return getDataCount(VideoDatabaseHelper.RECENT_VIDEO_TABLE_NAME);
    }
    /**
     * Marks the row as removed instead of deleting it; recoveryFileBeans undoes this.
     */
    public void removeFileBeans(int id){
    	remove(VideoDatabaseHelper.RECENT_VIDEO_TABLE_NAME, id);
    }
    public void deleteFileBeans(int id){
    	delete(VideoDatabaseHelper.RECENT_VIDEO_TABLE_NAME, id);
    }
    public void deleteFileBeans(String path){
    	delete(VideoDatabaseHelper.RECENT_VIDEO_TABLE_NAME, path);
    }
    public void updateFileBeans(FileBean fileBean){
    	update(VideoDatabaseHelper.RECENT_VIDEO_TABLE_NAME, fileBean);
    }
    public void insertFileBeans(FileBean fileBean){
    	// Removing the old row for this path first keeps one row per path and gives the file a
    	// new, higher _id, so it reads first.
    	deleteFileBeans(fileBean.getPath());
    	insert(VideoDatabaseHelper.RECENT_VIDEO_TABLE_NAME, fileBean);
    }
    /**
     * 恢复数据
     */
    public void recoveryFileBeans(int id){
    	// Resets the removed flag to 0 for this id.
    	recovery(VideoDatabaseHelper.RECENT_VIDEO_TABLE_NAME, id);
    }
    /**
     * 存储
     */
    public void saveNote(FileBean fileBean){
    	save(VideoDatabaseHelper.RECENT_VIDEO_TABLE_NAME, fileBean);
    }
    // 查询
    public ArrayList<FileBean> getFileBeansByPattern(String pattern){
    	// 转义单引号，防止拼接进SQL
    	String keyword = pattern == null ? null : pattern.replace("'", "''");
    	// The doubled quotes keep a quote in the pattern inside the string literal. The OR joins
    	// two AND pairs, so both branches require the flag to be 0.
    	return query(VideoDatabaseHelper.RECENT_VIDEO_TABLE_NAME,
    			" where iswasted=0 and title like '%"+keyword+"%' or iswasted=0 and content like '%"+keyword+"%'");
    }
	/**
	 * Only getInstance calls this.
	 */
	private VideoDatabaseHelper(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    public synchronized void insert(String table, FileBean fileBean) {
        String sql = "insert into " + table;
        // A null _id is replaced by autoincrement; the long fields are sent as their decimal text.
        sql += "(_id, path, name, lastModified, size) values( null,?,?, ?, ?)";
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL(sql, new String[] { fileBean.getPath(), fileBean.getName(),
                "" + fileBean.getLastModified(), ""+fileBean.getSize()});
        // Closed after every write; the helper reopens it on the next call.
        db.close();
    }
    public synchronized void delete(String table, int id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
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
        // Soft removal through the flag column; the row data is kept.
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
    	// The limit caps the count at 50. For example, 7 rows give 7 and 80 rows give 50.
    	String sql = " select * from " + table + " asc limit 0,50";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        // The count is read before close; unlike the picture helper, there is no finally, so a
        // throwing getCount leaves the cursor open.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
    public synchronized int getDataCount(String table) {
    	// count(*) returns one row holding the total, so only column 0 is read. If no row comes
    	// back, moveToFirst is false and 0 is returned.
    	String sql = "select count(*) from " + table ;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }
    public synchronized ArrayList<FileBean> order(String table,String sql, String order, boolean desc, int pageSize, int currentPage) {
    	try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// currentPage is 1-based: 3 with pageSize 10 gives offset 20.
			int start = (currentPage - 1) * pageSize;
			if(desc){
				// The filter clause must start with a space, since it is placed directly after the
				// table name.
				sql = "select * from " + table+ sql + " order by " + order + " desc limit "+start+","+pageSize;
			}else{
				sql = "select * from " + table + sql+ " order by " + order + " asc limit "+ start + "," + pageSize;
			}
			
			ArrayList<FileBean> fileBeans = new ArrayList<FileBean>();
			Cursor cursor = db.rawQuery(sql, null);
			// An empty result leaves the cursor after last, so an empty list is returned.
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
    	// Rows come back in table order; no sort is added here.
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
        // With no rows, moveToLast leaves the cursor before first, and the loop exits at once.
        cursor.moveToLast();
        // Ends after count kept items or when the first row has been passed.
        while (!cursor.isBeforeFirst() && fileBeans.size() < count) {
        	String path = cursor.getString(1);
        	// Entries for deleted files are skipped without being removed from the table.
        	if(!new File(path).exists()){
        		cursor.moveToPrevious();
        		continue;
        	}
        	FileBean fileBean = new FileBean();
        	fileBean.setPath(cursor.getString(1));
        	fileBean.setName(cursor.getString(2));
        	fileBean.setLastModified(cursor.getLong(3));
        	fileBean.setSize(cursor.getLong(4));
        	// Videos are tagged 2, against 1 in the picture helper.
        	fileBean.setType(2);
        	fileBeans.add(fileBean);
            cursor.moveToPrevious();
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        // Guarantees at least one element: a bean with only its type set.
        if(fileBeans.size()==0){
        	FileBean fileBean = new FileBean();
        	fileBean.setType(2);
        	fileBeans.add(fileBean);
        }
        return fileBeans;
    }

    public synchronized ArrayList<FileBean> order(String table,boolean inStorage) {
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
    	String sql = "select * from " + table;
    	// The root prefix that decides which side a path falls on.
    	String mPath = Constanst.getStorageMPath(BaseApplication.getContext(),false);
        ArrayList<FileBean> fileBeans = new ArrayList<FileBean>();
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToLast();
        while (!cursor.isBeforeFirst()) {
        	String path = cursor.getString(1);
        	// Keeps a row when "under root" matches inStorage and the file is present. With
        	// inStorage true, a path outside the root is skipped.
        	if(!(path.startsWith(mPath)==inStorage)||!new File(path).exists()){
        		cursor.moveToPrevious();
        		continue;
        	}
        	FileBean fileBean = new FileBean();
        	fileBean.setPath(cursor.getString(1));
        	fileBean.setName(cursor.getString(2));
        	fileBean.setLastModified(cursor.getLong(3));
        	fileBean.setSize(cursor.getLong(4));
        	fileBean.setType(2);
        	fileBeans.add(fileBean);
            cursor.moveToPrevious();
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        return fileBeans;
    }
    public void reset(List<FileBean> FileBeans){

        // Null leaves the table as it is. Otherwise every row is deleted and the beans are
        // re-added in list order, so the last bean gets the highest _id and later duplicates
        // replace earlier ones.
        if (null != FileBeans) {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            database.execSQL("delete from "+VideoDatabaseHelper.RECENT_VIDEO_TABLE_NAME);
            for (FileBean FileBean : FileBeans) {
                insertFileBeans(FileBean);
            }
            database.close();
        }
    }
    public synchronized void close() {
        // Releases the helper's open database.
        dbHelper.close();
    }

}
