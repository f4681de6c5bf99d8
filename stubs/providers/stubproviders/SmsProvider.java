// Stand-in for Android's SMS provider (authority sms): the messages of the phone's SMS boxes.
package stubproviders;

import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Messages with the columns of Telephony.Sms. content://sms lists every box; content://sms/inbox, sent, draft,
 * outbox, failed and queued list one box (type 1 to 6) and messages inserted there get that type;
 * content://sms/# is one message.
 */
public class SmsProvider extends SqliteProvider {
    public static final String AUTHORITY = "sms";
    private static final String[] BOXES = {"", "inbox", "sent", "draft", "outbox", "failed", "queued"};

    @Override
    protected String[] schema() {
        return new String[] {
                "CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER, address TEXT, person INTEGER,"
                        + " date INTEGER, date_sent INTEGER DEFAULT 0, protocol INTEGER, read INTEGER DEFAULT 0,"
                        + " status INTEGER DEFAULT -1, type INTEGER, reply_path_present INTEGER, subject TEXT, body TEXT,"
                        + " service_center TEXT, locked INTEGER DEFAULT 0, sub_id INTEGER DEFAULT -1,"
                        + " error_code INTEGER DEFAULT 0, creator TEXT, seen INTEGER DEFAULT 0)",
        };
    }

    private static int box(Uri uri) {
        String first = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        for (int type = 1; type < BOXES.length; type++) {
            if (BOXES[type].equals(first)) {
                return type;
            }
        }
        return 0;
    }

    @Override
    protected Target target(Uri uri) {
        int box = box(uri);
        String last = uri.getLastPathSegment();
        String id = last != null && TextUtils.isDigitsOnly(last) ? last : null;
        if (box == 0 && uri.getPathSegments().size() > (id == null ? 0 : 1)) {
            return null;
        }
        return new Target("sms", "sms", box == 0 ? null : "type = " + box, id);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        if (box(uri) != 0 && !row.containsKey("type")) {
            row.put("type", box(uri));
        }
        if (!row.containsKey("date")) {
            row.put("date", System.currentTimeMillis());
        }
        return super.insert(uri, row);
    }
}
