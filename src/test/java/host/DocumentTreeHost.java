package host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;

/**
 * The system's folder picker (ACTION_OPEN_DOCUMENT_TREE) as a user who picks the root of the removable card, and a
 * card whose root the app may not write (as on a phone, where only the granted tree lets it write there).
 */
public final class DocumentTreeHost {
    private static final String EXTERNAL_STORAGE = "com.android.externalstorage.documents";

    private DocumentTreeHost() {
    }

    /** Answers the picker the activity started for this request with the card's tree; false for other intents. */
    static boolean answer(Context app, Activity caller, Intent intent, int requestCode) {
        if (!Intent.ACTION_OPEN_DOCUMENT_TREE.equals(intent.getAction()) || caller == null || requestCode < 0) {
            return false;
        }
        for (StorageVolume volume : ((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).getStorageVolumes()) {
            if (volume.isRemovable()) {
                Uri tree = DocumentsContract.buildTreeDocumentUri(EXTERNAL_STORAGE, volume.getUuid() + ":");
                Intent picked = new Intent().setData(tree).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                shadowOf(caller).callOnActivityResult(requestCode, Activity.RESULT_OK, picked);
                return true;
            }
        }
        return false;
    }

    /**
     * Makes the folder's own entry list unwritable (the test JVM may run as root, which file modes do not stop, so
     * the folder is marked immutable). False where the system does not allow it.
     */
    public static boolean lock(File folder) {
        return chattr("+i", folder) && !folder.canWrite();
    }

    /** Undoes {@link #lock}. */
    public static void unlock(File folder) {
        if (folder.exists() && !folder.canWrite()) {
            chattr("-i", folder);
        }
    }

    private static boolean chattr(String flag, File folder) {
        try {
            return new ProcessBuilder("chattr", flag, folder.getPath()).redirectErrorStream(true).start().waitFor() == 0;
        } catch (Exception e) {
            return false;
        }
    }
}
