// Stand-in for Android's contacts provider (authority com.android.contacts): raw contacts, data rows and groups.
package stubproviders;

import android.net.Uri;

/**
 * Raw contacts with their data rows (names, phones, emails, group memberships, ...) and groups, with the columns
 * of ContactsContract. Every raw contact is its own contact (no aggregation): Contacts rows take the raw contact's
 * _id, their display_name from the structured name (else the first phone number) and their phonetic_name from
 * the name's phonetic parts. Deleting a contact or raw contact removes its data rows; deleting a group removes
 * its memberships.
 */
public class ContactsProvider extends SqliteProvider {
    public static final String AUTHORITY = "com.android.contacts";
    private static final String NAME = "'vnd.android.cursor.item/name'";
    private static final String PHONE = "'vnd.android.cursor.item/phone_v2'";
    private static final String EMAIL = "'vnd.android.cursor.item/email_v2'";
    private static final String MEMBERSHIP = "'vnd.android.cursor.item/group_membership'";

    @Override
    protected String[] schema() {
        // display_name here falls back from the structured name only to the first phone row,
        // unlike Android's provider, which also tries a nickname, an organization and an email.
        return new String[] {
                "CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT, account_type TEXT,"
                        + " aggregation_mode INTEGER NOT NULL DEFAULT 0, starred INTEGER NOT NULL DEFAULT 0,"
                        + " deleted INTEGER NOT NULL DEFAULT 0)",
                "CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL,"
                        + " mimetype TEXT NOT NULL, is_primary INTEGER NOT NULL DEFAULT 0,"
                        + " is_super_primary INTEGER NOT NULL DEFAULT 0, data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT,"
                        + " data5 TEXT, data6 TEXT, data7 TEXT, data8 TEXT, data9 TEXT, data10 TEXT, data11 TEXT,"
                        + " data12 TEXT, data13 TEXT, data14 TEXT, data15 BLOB)",
                "CREATE TABLE groups (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, notes TEXT, account_name TEXT,"
                        + " account_type TEXT, sourceid TEXT, system_id TEXT, group_visible INTEGER NOT NULL DEFAULT 0,"
                        + " deleted INTEGER NOT NULL DEFAULT 0)",
                "CREATE TRIGGER raw_contacts_deleted AFTER DELETE ON raw_contacts BEGIN"
                        + " DELETE FROM data WHERE raw_contact_id = OLD._id; END",
                "CREATE TRIGGER groups_deleted AFTER DELETE ON groups BEGIN"
                        + " DELETE FROM data WHERE mimetype = " + MEMBERSHIP + " AND data1 = OLD._id; END",
                "CREATE VIEW view_contacts AS SELECT r._id AS _id, COALESCE("
                        + "(SELECT NULLIF(data1, '') FROM data d WHERE d.raw_contact_id = r._id AND d.mimetype = " + NAME
                        + " ORDER BY d._id LIMIT 1),"
                        + " (SELECT data1 FROM data d WHERE d.raw_contact_id = r._id AND d.mimetype = " + PHONE
                        + " ORDER BY d._id LIMIT 1)) AS display_name,"
                        + " (SELECT NULLIF(TRIM(COALESCE(data9, '') || ' ' || COALESCE(data8, '') || ' ' || COALESCE(data7, '')), '')"
                        + " FROM data d WHERE d.raw_contact_id = r._id AND d.mimetype = " + NAME
                        + " ORDER BY d._id LIMIT 1) AS phonetic_name,"
                        + " EXISTS (SELECT 1 FROM data d WHERE d.raw_contact_id = r._id AND d.mimetype = " + PHONE
                        + ") AS has_phone_number, r.starred AS starred FROM raw_contacts r WHERE r.deleted = 0",
                "CREATE VIEW view_data AS SELECT data.*, data.raw_contact_id AS contact_id, c.display_name AS display_name"
                        + " FROM data JOIN view_contacts c ON c._id = data.raw_contact_id",
        };
    }

    @Override
    protected Target target(Uri uri) {
        String second = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "";
        switch (uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0)) {
            case "contacts":
                return pathTarget(uri, "raw_contacts", "view_contacts", null);
            case "raw_contacts":
                return pathTarget(uri, "raw_contacts", "raw_contacts", null);
            case "data":
                if (second.equals("phones")) {
                    return pathTarget(uri, "data", "view_data", "mimetype = " + PHONE);
                } else if (second.equals("emails")) {
                    return pathTarget(uri, "data", "view_data", "mimetype = " + EMAIL);
                }
                // Other data subpaths, such as Android's data/postals, add no mimetype filter
                // here, while Android's provider limits each to its own kind.
                return pathTarget(uri, "data", "view_data", null);
            case "groups":
                return pathTarget(uri, "groups", "groups", null);
            default:
                return null;
        }
    }
}
