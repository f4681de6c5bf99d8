package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UncheckedIOException;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The system's document picker (ACTION_GET_CONTENT), which Robolectric does not have: a user who picks the
 * file the test chose answers the request with a content URI of the documents provider that reads that file;
 * with nothing chosen, the user backs out (RESULT_CANCELED).
 */
public class SystemPicker {
    private final Deque<File> picks = new ArrayDeque<>();
    private int documents;

    /** The next picker request is answered with this file. */
    public void willPick(File file) {
        picks.add(file);
    }

    /** Answers a picker request started by the activity; false for intents that are no picker. */
    boolean answer(Activity caller, Intent intent, int requestCode) {
        if (!Intent.ACTION_GET_CONTENT.equals(intent.getAction()) && !Intent.ACTION_OPEN_DOCUMENT.equals(intent.getAction())) {
            return false;
        }
        File file = picks.poll();
        if (file == null) {
            shadowOf(caller).callOnActivityResult(requestCode, Activity.RESULT_CANCELED, null);
            return true;
        }
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A" + ++documents);
        shadowOf(caller.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        shadowOf(caller).callOnActivityResult(requestCode, Activity.RESULT_OK, new Intent().setData(uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        return true;
    }
}
