// Stand-in for Android's calendar provider (authority com.android.calendar): calendars, events and reminders.
package stubproviders;

import android.content.ContentValues;
import android.net.Uri;

/**
 * Calendars, events and reminders of the phone, with the columns of CalendarContract. Events are read through
 * a view that carries their calendar's account and display name, as the system's Events uri does. An event
 * deleted by an app is only marked deleted (and dirty) until a sync adapter deletes it.
 */
public class CalendarProvider extends SqliteProvider {
    public static final String AUTHORITY = "com.android.calendar";

    @Override
    protected String[] schema() {
        return new String[] {
                "CREATE TABLE calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT, account_type TEXT,"
                        + " name TEXT, calendar_displayName TEXT, calendar_color INTEGER, calendar_access_level INTEGER,"
                        + " visible INTEGER NOT NULL DEFAULT 1, sync_events INTEGER NOT NULL DEFAULT 0,"
                        + " calendar_timezone TEXT, ownerAccount TEXT, canOrganizerRespond INTEGER NOT NULL DEFAULT 1,"
                        + " deleted INTEGER NOT NULL DEFAULT 0, dirty INTEGER)",
                "CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER NOT NULL, title TEXT,"
                        + " description TEXT, eventLocation TEXT, eventColor INTEGER, eventStatus INTEGER,"
                        + " dtstart INTEGER, dtend INTEGER, duration TEXT, eventTimezone TEXT, eventEndTimezone TEXT,"
                        + " allDay INTEGER NOT NULL DEFAULT 0, accessLevel INTEGER NOT NULL DEFAULT 0,"
                        + " availability INTEGER NOT NULL DEFAULT 0, hasAlarm INTEGER NOT NULL DEFAULT 0, rrule TEXT,"
                        + " rdate TEXT, exrule TEXT, exdate TEXT, hasAttendeeData INTEGER NOT NULL DEFAULT 0,"
                        + " lastDate INTEGER, organizer TEXT, isOrganizer INTEGER, deleted INTEGER NOT NULL DEFAULT 0,"
                        + " dirty INTEGER)",
                "CREATE VIEW view_events AS SELECT events.*, calendars.account_name AS account_name,"
                        + " calendars.account_type AS account_type, calendars.calendar_displayName AS calendar_displayName,"
                        + " calendars.calendar_color AS calendar_color FROM events LEFT JOIN calendars"
                        + " ON events.calendar_id = calendars._id",
                "CREATE TABLE reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER NOT NULL,"
                        + " minutes INTEGER, method INTEGER NOT NULL DEFAULT 0)",
        };
    }

    @Override
    protected Target target(Uri uri) {
        switch (uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0)) {
            case "calendars":
                return pathTarget(uri, "calendars", "calendars", null);
            case "events":
                return pathTarget(uri, "events", "view_events", null);
            case "reminders":
                return pathTarget(uri, "reminders", "reminders", null);
            default:
                return null;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (!isSyncAdapter(uri) && "events".equals(uri.getPathSegments().get(0))) {
            ContentValues deleted = new ContentValues();
            deleted.put("deleted", 1);
            deleted.put("dirty", 1);
            return update(uri, deleted, selection, selectionArgs);
        }
        return super.delete(uri, selection, selectionArgs);
    }
}
