// Stand-in for SQLCipher for Android (native, cannot run on a JVM): a plain, unencrypted SQLite database over android.database.sqlite; keys are ignored.
package net.sqlcipher.database;

import android.content.Context;
import android.database.CursorWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SQLiteDatabase {
    public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;

    // "ATTACH DATABASE 'file' AS name KEY 'secret'": the KEY clause is dropped, the file is attached as plain SQLite.
    private static final Pattern ATTACH_KEY = Pattern.compile("(?is)^(\\s*ATTACH\\b.*?)\\s+KEY\\s+'(?:[^']|'')*'\\s*;?\\s*$");
    // "SELECT sqlcipher_export('name')": copies the schema and rows of main into the attached database name.
    private static final Pattern EXPORT = Pattern.compile("(?is)^\\s*SELECT\\s+sqlcipher_export\\s*\\(\\s*'([^']*)'\\s*\\)\\s*;?\\s*$");
    private static final Pattern CREATE_NAME = Pattern.compile(
            "(?is)^(\\s*CREATE\\s+(?:UNIQUE\\s+)?(?:TABLE|INDEX|VIEW|TRIGGER)\\s+(?:IF\\s+NOT\\s+EXISTS\\s+)?)");

    public interface CursorFactory {
    }

    final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** Nothing native to load: plain SQLite comes with the platform. */
    public static void loadLibs(Context context) {
    }

    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags) {
        // A file that is no plain SQLite (say, one really encrypted) fails to open, as with a wrong key; it is kept, not wiped.
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, null, flags, corrupt -> { }));
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    /** Runs one statement as given, rows or not; SQLCipher's key and export statements get their plain-SQLite meaning. */
    public void rawExecSQL(String sql) {
        Matcher export = EXPORT.matcher(sql);
        if (export.matches()) {
            export(export.group(1));
            return;
        }
        Matcher attach = ATTACH_KEY.matcher(sql);
        if (attach.matches()) {
            db.execSQL(attach.group(1));
        } else if (sql.trim().toUpperCase().startsWith("SELECT") || sql.trim().toUpperCase().startsWith("PRAGMA")) {
            db.rawQuery(sql, null).close();
        } else {
            db.execSQL(sql);
        }
    }

    private void export(String target) {
        String schema = "\"" + target.replace("\"", "\"\"") + "\"";
        List<String[]> objects = new ArrayList<>();
        try (android.database.Cursor c = db.rawQuery("SELECT type, name, sql FROM main.sqlite_master"
                + " WHERE sql IS NOT NULL AND name NOT LIKE 'sqlite_%' ORDER BY type <> 'table'", null)) {
            while (c.moveToNext()) {
                objects.add(new String[]{c.getString(0), c.getString(1), c.getString(2)});
            }
        }
        db.beginTransaction();
        try {
            for (String[] o : objects) {
                db.execSQL(CREATE_NAME.matcher(o[2]).replaceFirst("$1" + Matcher.quoteReplacement(schema) + "."));
                if ("table".equals(o[0])) {
                    String name = "\"" + o[1].replace("\"", "\"\"") + "\"";
                    db.execSQL("INSERT INTO " + schema + "." + name + " SELECT * FROM main." + name);
                }
            }
            boolean hasSequence;
            try (android.database.Cursor c = db.rawQuery(
                    "SELECT 1 FROM main.sqlite_master WHERE name = 'sqlite_sequence'", null)) {
                hasSequence = c.moveToFirst();
            }
            if (hasSequence) {
                db.execSQL("DELETE FROM " + schema + ".sqlite_sequence");
                db.execSQL("INSERT INTO " + schema + ".sqlite_sequence SELECT * FROM main.sqlite_sequence");
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public net.sqlcipher.Cursor rawQuery(String sql, String[] selectionArgs) {
        return new PlainCursor(db.rawQuery(sql, selectionArgs));
    }

    public int getVersion() {
        return db.getVersion();
    }

    public void setVersion(int version) {
        db.setVersion(version);
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public void close() {
        db.close();
    }

    private static final class PlainCursor extends CursorWrapper implements net.sqlcipher.Cursor {
        PlainCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
