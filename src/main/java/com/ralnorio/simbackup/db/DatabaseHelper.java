/*
 * Opens the notes database through SQLCipher at schema version 2, stored at a path that the nested
 * DataBaseContext builds from Constanst. A new database gets the notebook and notes tables, and a
 * version 1 database is migrated by adding notebook columns to the notes table and creating the
 * notebook table. encrypt works on a notes database file in a backup folder: it exports that file
 * into a temporary file keyed with the given password, then puts the temporary file in the
 * original's place.
 */
package com.ralnorio.simbackup.db;

import android.content.Context;
import android.content.ContextWrapper;

import com.blankj.utilcode.util.LogUtils;
import com.zg.lib_common.Constanst;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class DatabaseHelper  extends SQLiteOpenHelper {
    public static final String NOTES_BOOK_TABLE_NAME = "notes_book";
    public static final String ALL_NOTE_TABLE_NAME = "all_notes";


    public static final String CREATE_NOTES_BOOK_TABLE = "create table notes_book(" + "notes_book_id integer primary key autoincrement " + ",notes_book_name text " + ",notes_book_encrypt_status integer default 0 " + ",notes_book_def integer default 0 " + ",notes_book_del integer default 0 " + ",notes_book_last_modify float " + ",notes_book_select integer default 0" + ")";
    public static final String CREATE_NOTE_TABLE = "create table all_notes(_id integer primary key autoincrement,title text,content text,date varchar(10),address text, timestamp float,lastmodify float, iswasted integer,notes_book_id integer,notes_book_del integer default 0,notes_book_encrypt_status integer default 0" +
            ")";

    public DatabaseHelper(Context context) {
        // Version 2 is the version that onUpgrade migrates to from version 1.
        super(context, new DataBaseContext(context).getDatabasePath("super_note.db").getAbsolutePath(), null, 2);
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_NOTES_BOOK_TABLE);
        db.execSQL(CREATE_NOTE_TABLE);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            // There is no break after case 1, so a version 1 database also runs the case 2 step
            // before leaving the switch.
            case 1:
                LogUtils.e("老版本");
                //版本1  新增笔记本相关功能表数据
                db.execSQL("ALTER TABLE " + ALL_NOTE_TABLE_NAME + " ADD COLUMN notes_book_id integer");
                db.execSQL("ALTER TABLE " + ALL_NOTE_TABLE_NAME + " ADD COLUMN notes_book_del integer default 0");
                db.execSQL("ALTER TABLE " + ALL_NOTE_TABLE_NAME + " ADD COLUMN notes_book_encrypt_status integer default 0");
                db.execSQL(CREATE_NOTES_BOOK_TABLE);
            case 2:
                LogUtils.e("新版本");
                break;
        }
    }

    public void encrypt(Context context, String aNotesDBFile, String aNotesDBPassWord) {
        // The source file is the storage root, the backup data folder and NOTES_DB_SAVE_PATH
        // joined with the given file name; when it is absent the method does nothing.
        final File originalFile = new File(Constanst.getStorageMPath(context,false)+"/Android/data/com.ralnorio.simbackup/backup/data/"+Constanst.NOTES_DB_SAVE_PATH+aNotesDBFile);

        try {
            if (originalFile.exists()) {
                // The temporary file is made in the same folder as the original, so the final
                // rename stays within one directory.
                File newFile = File.createTempFile("sqlcipherutils", "tmp", originalFile.getParentFile());
                SQLiteDatabase db = null;
                int userVersion;
                try {
                db = SQLiteDatabase.openDatabase(originalFile.getAbsolutePath(), "", null, SQLiteDatabase.OPEN_READWRITE);
                // quotes are doubled so the key stays inside the SQL literal
                String escapedKey = aNotesDBPassWord == null ? null : aNotesDBPassWord.replace("'", "''");
                db.rawExecSQL(String.format("ATTACH DATABASE '%s' AS encrypted KEY '%s';",
                            newFile.getAbsolutePath(),
                            escapedKey));
                // sqlcipher_export copies the schema and data of the open database into the
                // attached one, which uses the given key.
                db.rawExecSQL("SELECT sqlcipher_export('encrypted')");
                db.rawExecSQL("DETACH DATABASE encrypted;");
                // The version number is read before closing so that it can be written onto the new
                // file below.
                userVersion = db.getVersion();
                db.close();
                } catch (Exception e) {
                    if (db != null && db.isOpen()) {
                        db.close();
                    }
                    // On any failure in this block the database is closed, the temporary file is
                    // removed and the error is rethrown to the outer catch, which only prints it;
                    // the original file is left in place.
                    newFile.delete();
                    throw e;
                }

                // The key is used without escaping here because it is passed as an argument, not
                // inside SQL text.
                db = SQLiteDatabase.openDatabase(newFile.getAbsolutePath(), aNotesDBPassWord, null, SQLiteDatabase.OPEN_READWRITE);
                db.setVersion(userVersion);
                db.close();
                // The original is deleted only after the new file holds the data and the version,
                // and the new file is then renamed onto its path.
                originalFile.delete();
                newFile.renameTo(originalFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static class DataBaseContext extends ContextWrapper {
        private Context mContext;

        public DataBaseContext(Context context) {
            super(context);
            this.mContext = context;
        }

        @Override
        public File getDatabasePath(String name) {
            // The path joins the package folder from Constanst, then NOTES_DB_SAVE_PATH, then the
            // database name.
            return new File(Constanst.getPackagePath(this)+Constanst.NOTES_DB_SAVE_PATH+ name);
        }
    }
}
