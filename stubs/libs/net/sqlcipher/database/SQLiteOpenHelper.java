// Stand-in for SQLCipher for Android (native, cannot run on a JVM): opens a plain SQLite file (the key is ignored) and runs onCreate/onUpgrade/onDowngrade by user_version.
package net.sqlcipher.database;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import java.io.File;

public abstract class SQLiteOpenHelper {
    private final Context mContext;
    private final String mName;
    private final int mNewVersion;
    private SQLiteDatabase mDatabase;

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        mContext = context;
        mName = name;
        // The version is not checked: SQLCipher's helper rejects one below 1 with
        // IllegalArgumentException, while here a version of 0 equals a new file's user_version of
        // 0, so onCreate never runs.
        mNewVersion = version;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new SQLiteException("Can't downgrade database from version " + oldVersion + " to " + newVersion);
    }

    public synchronized SQLiteDatabase getReadableDatabase(String password) {
        if (mDatabase != null && mDatabase.db.isOpen()) {
            return mDatabase;
        }
        // A name with a path is used as it is; a bare name lives in the app's databases folder.
        File file = mName.indexOf(File.separatorChar) >= 0 ? new File(mName) : mContext.getDatabasePath(mName);
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), password, null,
                SQLiteDatabase.OPEN_READWRITE | android.database.sqlite.SQLiteDatabase.CREATE_IF_NECESSARY);
        try {
            int version = db.getVersion();
            if (version != mNewVersion) {
                db.db.beginTransaction();
                try {
                    if (version == 0) {
                        onCreate(db);
                    } else if (version > mNewVersion) {
                        onDowngrade(db, version, mNewVersion);
                    } else {
                        onUpgrade(db, version, mNewVersion);
                    }
                    db.setVersion(mNewVersion);
                    db.db.setTransactionSuccessful();
                } finally {
                    db.db.endTransaction();
                }
            }
        } catch (RuntimeException e) {
            db.close();
            throw e;
        }
        mDatabase = db;
        return db;
    }

    public synchronized void close() {
        if (mDatabase != null) {
            mDatabase.close();
            mDatabase = null;
        }
    }
}
