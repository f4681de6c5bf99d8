// Stand-in for Android's media provider (content://media: images, video, audio, files) and its media scanner.
package stubproviders;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The media store of the phone: one SQLite "files" table, seen through content://media/&lt;volume&gt;/file and the
 * images, video and audio tables (rows of that media type). Filled by the media scanner: a pass over every mounted
 * storage volume (as at boot or when a card is inserted, see {@link #scanVolumes()}) and a pass over one path on
 * {@link Intent#ACTION_MEDIA_SCANNER_SCAN_FILE}. Like the phone's, the scanner leaves out Android/data and
 * Android/obb and keeps files in hidden folders or under .nomedia as plain files, not media.
 */
public class MediaProvider extends ContentProvider {
    /**
     * Only these columns exist, far fewer than in Android's files table (no relative_path,
     * volume_name, is_pending, width or height), so a projection or selection naming a missing
     * column fails here.
     */
    private static final String[] COLUMNS = {"_id INTEGER PRIMARY KEY AUTOINCREMENT", "_data TEXT UNIQUE",
            "_display_name TEXT", "_size INTEGER", "date_added INTEGER", "date_modified INTEGER", "mime_type TEXT",
            "media_type INTEGER", "title TEXT", "title_key TEXT", "bucket_id INTEGER", "bucket_display_name TEXT",
            "album TEXT", "artist TEXT", "duration INTEGER", "resolution TEXT"};
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        // Mime types come only from this short list, so any other extension gets a null mime_type
        // and no media type, where Android knows many more.
        String[] types = {"image/jpeg jpg jpeg", "image/png png", "image/gif gif", "image/bmp bmp", "image/webp webp",
                "image/heif heic heif", "image/tiff tif tiff", "image/jp2 jp2", "video/mp4 mp4 m4v",
                "video/3gpp 3gp", "video/x-matroska mkv", "video/avi avi", "video/quicktime mov",
                "video/x-ms-wmv wmv", "video/x-flv flv", "video/webm webm", "video/mp2ts ts", "audio/mpeg mp3",
                "audio/x-wav wav", "audio/aac aac", "audio/mp4 m4a", "audio/ogg ogg", "audio/flac flac",
                "audio/amr amr", "audio/x-ms-wma wma", "audio/midi mid midi", "text/plain txt log",
                "text/html html htm", "text/xml xml", "application/pdf pdf", "application/msword doc",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document docx",
                "application/vnd.ms-excel xls",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet xlsx",
                "application/vnd.ms-powerpoint ppt",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation pptx",
                "application/vnd.android.package-archive apk", "application/zip zip",
                "application/x-rar-compressed rar", "application/x-7z-compressed 7z"};
        for (String type : types) {
            String[] parts = type.split(" ");
            for (int i = 1; i < parts.length; i++) {
                MIME_TYPES.put(parts[i], parts[0]);
            }
        }
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The index is held in memory and starts empty each time, unlike Android's, which persists
        // across restarts.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (" + String.join(", ", COLUMNS) + ")");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        filter.addDataScheme("file");
        getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getData() != null && intent.getData().getPath() != null) {
                    scan(new File(intent.getData().getPath()));
                }
            }
        }, filter, Context.RECEIVER_EXPORTED);
        return true;
    }

    /** The scanner's pass over every mounted volume; rows of files that are gone or off the volumes go. */
    public synchronized void scanVolumes() {
        Set<String> seen = new HashSet<>();
        for (File root : roots()) {
            walk(root, root, seen);
        }
        List<String> gone = new ArrayList<>();
        try (Cursor cursor = db.query("files", new String[] {"_data"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                if (!seen.contains(cursor.getString(0))) {
                    gone.add(cursor.getString(0));
                }
            }
        }
        for (String path : gone) {
            db.delete("files", "_data = ?", new String[] {path});
        }
    }

    /** The scanner's pass over one file or folder (a folder with all it holds). */
    public synchronized void scan(File file) {
        String path = file.getAbsolutePath();
        Set<String> seen = new HashSet<>();
        File root = rootOf(file);
        if (root != null && file.exists()) {
            walk(root, file, seen);
        }
        List<String> gone = new ArrayList<>();
        try (Cursor cursor = db.query("files", new String[] {"_data"}, "_data = ? OR substr(_data, 1, ?) = ?",
                new String[] {path, String.valueOf(path.length() + 1), path + "/"}, null, null, null)) {
            while (cursor.moveToNext()) {
                if (!seen.contains(cursor.getString(0))) {
                    gone.add(cursor.getString(0));
                }
            }
        }
        for (String old : gone) {
            db.delete("files", "_data = ?", new String[] {old});
        }
    }

    private List<File> roots() {
        List<File> roots = new ArrayList<>();
        StorageManager storage = (StorageManager) getContext().getSystemService(Context.STORAGE_SERVICE);
        for (StorageVolume volume : storage.getStorageVolumes()) {
            if (Environment.MEDIA_MOUNTED.equals(volume.getState()) && volume.getDirectory() != null) {
                roots.add(volume.getDirectory().getAbsoluteFile());
            }
        }
        return roots;
    }

    private File rootOf(File file) {
        for (File root : roots()) {
            if (file.getAbsolutePath().equals(root.getPath()) || file.getAbsolutePath().startsWith(root.getPath() + "/")) {
                return root;
            }
        }
        return null;
    }

    private void walk(File root, File file, Set<String> seen) {
        String relative = file.getAbsolutePath().substring(root.getPath().length());
        if (relative.startsWith("/Android/data") || relative.startsWith("/Android/obb")) {
            return;
        }
        if (!file.equals(root)) {
            seen.add(file.getAbsolutePath());
            put(root, file);
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                walk(root, child, seen);
            }
        }
    }

    private void put(File root, File file) {
        String path = file.getAbsolutePath();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String mime = file.isDirectory() || dot < 0 ? null : MIME_TYPES.get(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        int mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        if (mime != null && !hidden(root, file)) {
            mediaType = mime.startsWith("image/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                    : mime.startsWith("video/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                    : mime.startsWith("audio/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                    : MediaStore.Files.FileColumns.MEDIA_TYPE_DOCUMENT;
        }
        String title = dot > 0 && !file.isDirectory() ? name.substring(0, dot) : name;
        File parent = file.getParentFile();
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("_display_name", name);
        values.put("_size", file.isDirectory() ? 0 : file.length());
        values.put("date_modified", file.lastModified() / 1000);
        values.put("mime_type", mime);
        values.put("media_type", mediaType);
        values.put("title", title);
        values.put("title_key", title.toLowerCase(Locale.ROOT));
        values.put("bucket_id", parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        values.put("bucket_display_name", parent.equals(root) ? null : parent.getName());
        if (db.update("files", values, "_data = ?", new String[] {path}) == 0) {
            values.put("date_added", System.currentTimeMillis() / 1000);
            db.insert("files", null, values);
        }
    }

    /** A file in a hidden folder, a hidden file or one under a folder holding .nomedia: indexed, not as media. */
    private static boolean hidden(File root, File file) {
        for (File f = file; f != null && !f.equals(root); f = f.getParentFile()) {
            if (f.getName().startsWith(".") || new File(f.isDirectory() ? f : f.getParentFile(), ".nomedia").exists()) {
                return true;
            }
        }
        return false;
    }

    /** The table behind a uri: files, or the rows of one media type; an item uri adds its _id. */
    private SQLiteQueryBuilder table(Uri uri) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("files");
        List<String> segments = uri.getPathSegments();
        String kind = segments.size() > 1 ? segments.get(1) : "file";
        if (kind.equals("images")) {
            builder.appendWhere("media_type = " + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        } else if (kind.equals("video")) {
            builder.appendWhere("media_type = " + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        } else if (kind.equals("audio")) {
            builder.appendWhere("media_type = " + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO);
        }
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            builder.appendWhere((kind.equals("file") ? "" : " AND ") + "_id = " + Long.parseLong(last));
        }
        return builder;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = table(uri).query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // Observers of this uri are never notified, since no insert, update, delete or scan here
        // calls notifyChange, unlike Android's provider.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public synchronized String getType(Uri uri) {
        // For a collection uri this gives the first row's mime type, or null when there are no
        // rows, where Android answers a vnd.android.cursor.dir type.
        try (Cursor cursor = query(uri, new String[] {"mime_type"}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Adds the file named by _data as the scanner would, else the row as given. */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String path = values.getAsString("_data");
        if (path != null && new File(path).exists()) {
            scan(new File(path));
        } else {
            // No file is created for a row whose file is absent, and the uri's media kind is not
            // stored in the row, unlike Android's provider, which creates the new item's file.
            db.insert("files", null, values);
        }
        try (Cursor cursor = db.query("files", new String[] {"_id"}, "_data = ?", new String[] {path}, null, null, null)) {
            return cursor.moveToFirst() ? ContentUris.withAppendedId(uri, cursor.getLong(0)) : null;
        }
    }

    /** Like the phone's, deleting a row deletes its file too. */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = table(uri).query(db, new String[] {"_id", "_data"}, selection, selectionArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
                File file = new File(cursor.getString(1));
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
        for (long id : ids) {
            db.delete("files", "_id = ?", new String[] {String.valueOf(id)});
        }
        return ids.size();
    }

    /**
     * Only the row changes: a new _display_name does not rename the file, as it does in Android's
     * provider.
     */
    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = table(uri).query(db, new String[] {"_id"}, selection, selectionArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        for (long id : ids) {
            db.update("files", values, "_id = ?", new String[] {String.valueOf(id)});
        }
        return ids.size();
    }

    /**
     * Any caller may open any row's file in any mode, with none of the media-permission or
     * ownership checks that Android's provider makes.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path;
        try (Cursor cursor = query(uri, new String[] {"_data"}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            path = cursor.getString(0);
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }
}
