// Stand-in for the common part of Android's SQLite-backed system content providers (contacts, telephony, call log, calendar).
package stubproviders;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A provider over one in-memory SQLite database (a new phone per provider instance). Each subclass names its
 * tables and maps a content uri to a {@link Target}: the table rows are written to, the table or view rows are
 * read from, a fixed selection (e.g. one mimetype) and, for ".../table/#", the row id.
 */
public abstract class SqliteProvider extends ContentProvider {
    protected SQLiteDatabase db;

    /** The CREATE statements of the tables and views. */
    protected abstract String[] schema();

    /** Where a uri reads and writes; null for a uri the provider does not know. */
    protected abstract Target target(Uri uri);

    /** A table (and the view reading it) with an optional fixed selection and row id. */
    protected static class Target {
        final String table;
        final String view;
        final String selection;
        final String id;

        public Target(String table, String view, String selection, String id) {
            this.table = table;
            this.view = view;
            this.selection = selection;
            this.id = id;
        }
    }

    /** The target for uris of the form authority/name[/#] (reading `view`, writing `table`). */
    protected static Target pathTarget(Uri uri, String table, String view, String selection) {
        List<String> path = uri.getPathSegments();
        String id = path.size() > 1 && TextUtils.isDigitsOnly(path.get(path.size() - 1)) ? path.get(path.size() - 1) : null;
        return new Target(table, view, selection, id);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String sql : schema()) {
            db.execSQL(sql);
        }
        return true;
    }

    private Target known(Uri uri) {
        Target target = target(uri);
        if (target == null) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return target;
    }

    private static String where(Target target, String selection, String idColumn) {
        StringBuilder where = new StringBuilder();
        for (String part : new String[] {target.selection, target.id == null ? null : idColumn + " = " + target.id, selection}) {
            if (!TextUtils.isEmpty(part)) {
                where.append(where.length() == 0 ? "" : " AND ").append('(').append(part).append(')');
            }
        }
        return where.length() == 0 ? null : where.toString();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Target target = known(uri);
        Cursor cursor = db.query(target.view, projection, where(target, selection, "_id"), selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Target target = known(uri);
        long id = db.insertOrThrow(target.table, null, values == null ? new ContentValues() : values);
        Uri inserted = ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
        getContext().getContentResolver().notifyChange(inserted, null);
        return inserted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Target target = known(uri);
        int count = db.update(target.table, values, where(target, selection, "_id"), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Target target = known(uri);
        int count = db.delete(target.table, where(target, selection, "_id"), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /** True when the caller says it is a sync adapter (the uri's caller_is_syncadapter=true). */
    protected static boolean isSyncAdapter(Uri uri) {
        return "true".equalsIgnoreCase(uri.getQueryParameter("caller_is_syncadapter"));
    }

    /** One transaction for the batch, as the system providers do; back-references resolve as usual. */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        db.beginTransaction();
        try {
            int count = super.bulkInsert(uri, values);
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
