// Stand-in for Android's call log provider (authority call_log): the calls of the phone.
package stubproviders;

import android.net.Uri;

/** Calls with the columns of CallLog.Calls at content://call_log/calls (and calls/#). */
public class CallLogProvider extends SqliteProvider {
    public static final String AUTHORITY = "call_log";

    @Override
    protected String[] schema() {
        return new String[] {
                "CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, presentation INTEGER NOT NULL DEFAULT 1,"
                        + " date INTEGER, duration INTEGER, type INTEGER, new INTEGER, name TEXT, numbertype INTEGER,"
                        + " numberlabel TEXT, countryiso TEXT, is_read INTEGER, geocoded_location TEXT, lookup_uri TEXT,"
                        + " matched_number TEXT, normalized_number TEXT, formatted_number TEXT, photo_id INTEGER NOT NULL DEFAULT 0,"
                        + " subscription_id TEXT, features INTEGER NOT NULL DEFAULT 0)",
        };
    }

    @Override
    protected Target target(Uri uri) {
        return !uri.getPathSegments().isEmpty() && "calls".equals(uri.getPathSegments().get(0))
                ? pathTarget(uri, "calls", "calls", null) : null;
    }
}
