// Stand-in for Android's external-storage documents provider (authority com.android.externalstorage.documents).
package stubproviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriPermission;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.util.concurrent.Callable;

/**
 * The documents of the removable volumes' folders (document id "&lt;volume uuid&gt;:&lt;path in it&gt;") for an app
 * holding a persisted grant of a tree: what DocumentFile's tree documents and DocumentsContract ask of it (a document
 * or a folder's children, create, open, delete, rename, move). It runs as the system, whose writes a folder the host
 * made immutable does not stop: it lifts that lock around each of its own writes. (A plain ContentProvider speaking
 * the documents contract: DocumentsProvider's final query refuses the form Robolectric's resolver calls.)
 */
public class ExternalStorageProvider extends ContentProvider {
    public static final String AUTHORITY = "com.android.externalstorage.documents";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = file(uri, false);
        MatrixCursor cursor = new MatrixCursor(projection);
        File[] rows = "children".equals(uri.getLastPathSegment()) ? file.listFiles() : new File[] {file};
        for (File row : rows == null || !file.exists() ? new File[0] : rows) {
            MatrixCursor.RowBuilder builder = cursor.newRow();
            builder.add(Document.COLUMN_DOCUMENT_ID, id(DocumentsContract.getDocumentId(uri), row));
            builder.add(Document.COLUMN_DISPLAY_NAME, row.getName());
            String type = URLConnection.guessContentTypeFromName(row.getName());
            builder.add(Document.COLUMN_MIME_TYPE, row.isDirectory() ? Document.MIME_TYPE_DIR
                    : type == null ? "application/octet-stream" : type);
            builder.add(Document.COLUMN_LAST_MODIFIED, row.lastModified());
            builder.add(Document.COLUMN_SIZE, row.length());
        }
        return cursor;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Uri uri = extras.getParcelable(DocumentsContract.EXTRA_URI, Uri.class);
        File file = file(uri, true);
        File parent = file.getParentFile();
        File made;
        if (DocumentsContract.METHOD_CREATE_DOCUMENT.equals(method)) {
            made = unique(file, extras.getString(Document.COLUMN_DISPLAY_NAME));
            String type = extras.getString(Document.COLUMN_MIME_TYPE);
            asSystem(file, () -> Document.MIME_TYPE_DIR.equals(type) ? made.mkdir() : made.createNewFile());
        } else if (DocumentsContract.METHOD_RENAME_DOCUMENT.equals(method)) {
            made = unique(parent, extras.getString(Document.COLUMN_DISPLAY_NAME));
            asSystem(parent, () -> file.renameTo(made));
        } else if (DocumentsContract.METHOD_MOVE_DOCUMENT.equals(method)) {
            Uri target = extras.getParcelable(DocumentsContract.EXTRA_TARGET_URI, Uri.class);
            made = unique(file(target, true), file.getName());
            asSystem(made.getParentFile(), () -> asSystem(parent, () -> file.renameTo(made)));
        } else if (DocumentsContract.METHOD_DELETE_DOCUMENT.equals(method)) {
            asSystem(parent, () -> delete(file));
            return new Bundle();
        } else {
            return super.call(method, arg, extras);
        }
        Bundle out = new Bundle();
        out.putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.buildDocumentUriUsingTree(uri,
                id(DocumentsContract.getTreeDocumentId(uri), made)));
        return out;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri, !"r".equals(mode)), ParcelFileDescriptor.parseMode(mode));
    }

    /** The file of a document in a granted tree (for reading, or for writing when the grant allows it). */
    private File file(Uri uri, boolean write) {
        String treeId = DocumentsContract.getTreeDocumentId(uri);
        Uri tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, treeId);
        boolean granted = false;
        for (UriPermission permission : getContext().getContentResolver().getPersistedUriPermissions()) {
            granted |= permission.getUri().equals(tree)
                    && (write ? permission.isWritePermission() : permission.isReadPermission());
        }
        File file = file(DocumentsContract.getDocumentId(uri));
        if (!granted || !(file.getPath() + "/").startsWith(file(treeId).getPath() + "/")) {
            throw new SecurityException("Permission Denial: " + uri + " is in no tree granted to the app");
        }
        return file;
    }

    /** The file of this document id ("&lt;volume&gt;:&lt;path&gt;"). */
    private File file(String id) {
        return new File(root(id), id.substring(id.indexOf(':') + 1));
    }

    /** The document id of a file on the volume of this document id. */
    private String id(String id, File file) {
        String path = file.getPath().substring(root(id).getPath().length()).replaceFirst("^/", "");
        return id.substring(0, id.indexOf(':') + 1) + path;
    }

    /** The folder of the volume the document id names. */
    private File root(String id) {
        String uuid = id.substring(0, id.indexOf(':'));
        StorageManager storage = (StorageManager) getContext().getSystemService(Context.STORAGE_SERVICE);
        for (StorageVolume volume : storage.getStorageVolumes()) {
            if (uuid.equals(volume.getUuid())) {
                return volume.getDirectory();
            }
        }
        throw new IllegalArgumentException("no volume " + uuid);
    }

    /** A name not yet taken in the folder: the name itself, else "name (1).ext", "name (2).ext" ... */
    private static File unique(File folder, String name) {
        int dot = name.lastIndexOf('.') > 0 ? name.lastIndexOf('.') : name.length();
        File file = new File(folder, name);
        for (int n = 1; file.exists(); n++) {
            file = new File(folder, name.substring(0, dot) + " (" + n + ")" + name.substring(dot));
        }
        return file;
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            delete(child);
        }
        return file.delete();
    }

    /**
     * Does one write in this folder as the system: a folder the host locked (chattr +i, which stops even root) is
     * unlocked for it and locked again. Fails as the real provider does when the write does not happen.
     */
    private static boolean asSystem(File folder, Callable<Boolean> write) {
        boolean locked = !folder.canWrite() && chattr("-i", folder);
        try {
            if (!write.call()) {
                throw new IllegalStateException("Failed to write in " + folder);
            }
            return true;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            if (locked) {
                chattr("+i", folder);
            }
        }
    }

    private static boolean chattr(String flag, File folder) {
        try {
            Process chattr = new ProcessBuilder("chattr", flag, folder.getPath()).redirectErrorStream(true).start();
            return chattr.waitFor() == 0;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
