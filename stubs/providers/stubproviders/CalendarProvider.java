// Stand-in for Android's calendar provider (authority com.android.calendar): calendars, events and reminders.
package stubproviders;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.format.Time;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Calendars, events and reminders of the phone, with the columns of CalendarContract. Events are read through
 * a view that carries their calendar's account and display name, as the system's Events uri does. An event
 * deleted by an app is only marked deleted (and dirty) until a sync adapter deletes it. Instances by day
 * (instances/whenbyday/first/last, Julian days) are the events' occurrences on those days, all-day ones counted in
 * UTC; a repeating event repeats by the FREQ, INTERVAL, COUNT and UNTIL of its RRULE (other parts are not read).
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
                "CREATE TABLE instances (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER NOT NULL,"
                        + " begin INTEGER, end INTEGER, startDay INTEGER, endDay INTEGER)",
                "CREATE VIEW view_instances AS SELECT instances.*, events.title AS title, events.allDay AS allDay,"
                        + " events.calendar_id AS calendar_id FROM instances JOIN events ON instances.event_id = events._id",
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
            case "instances":
                // Segments 2 and 3 are taken as Julian days whatever segment 1 is: the system's
                // instances/when/begin/end carries milliseconds, which overflow Integer.parseInt
                // here and throw.
                int first = Integer.parseInt(uri.getPathSegments().get(2));
                int last = Integer.parseInt(uri.getPathSegments().get(3));
                expand(last);
                return new Target("instances", "view_instances", "startDay <= " + last + " AND endDay >= " + first, null);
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

    /** Writes the occurrences of every event that begin on or before Julian day `last` into instances. */
    private void expand(int last) {
        db.execSQL("DELETE FROM instances");
        // exdate, rdate and exrule are never read: a date the system leaves out by EXDATE still
        // gets an instance here, and extra RDATE dates get none.
        try (Cursor events = db.rawQuery("SELECT _id, dtstart, dtend, duration, rrule, allDay FROM events WHERE deleted != 1", null)) {
            while (events.moveToNext()) {
                TimeZone zone = events.getInt(5) == 1 ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault();
                String rule = events.isNull(4) ? "" : events.getString(4);
                long length = events.isNull(2) ? duration(events.getString(3)) : events.getLong(2) - events.getLong(1);
                // With no COUNT, at most 1000 occurrences are written from dtstart, so a daily
                // event begun over 1000 days before last has none left in range; the system's
                // provider has no such cap.
                int count = Integer.parseInt(part(rule, "COUNT", "1000"));
                String until = part(rule, "UNTIL", "99991231");
                Calendar begin = Calendar.getInstance(zone);
                begin.setTimeInMillis(events.getLong(1));
                for (int i = 0; i < (rule.isEmpty() ? 1 : count); i++) {
                    long start = begin.getTimeInMillis();
                    if (julianDay(start, zone) > last || String.format("%tY%<tm%<td", begin).compareTo(until.substring(0, 8)) > 0) {
                        break;
                    }
                    ContentValues row = new ContentValues();
                    row.put("event_id", events.getLong(0));
                    row.put("begin", start);
                    row.put("end", start + length);
                    row.put("startDay", julianDay(start, zone));
                    // An end at midnight closes the day before, as the system's instances count it.
                    row.put("endDay", Math.max(julianDay(start, zone), julianDay(start + length - 1, zone)));
                    db.insert("instances", null, row);
                    String freq = part(rule, "FREQ", "DAILY");
                    int field = freq.equals("YEARLY") ? Calendar.YEAR : freq.equals("MONTHLY") ? Calendar.MONTH
                            : freq.equals("WEEKLY") ? Calendar.WEEK_OF_YEAR : Calendar.DAY_OF_MONTH;
                    // Calendar.add clamps to the month's end and the clamped day carries on:
                    // MONTHLY from January 31 gives February 28, then March 28, where RFC 5545
                    // skips months without a 31st.
                    begin.add(field, Integer.parseInt(part(rule, "INTERVAL", "1")));
                }
            }
        }
    }

    private static int julianDay(long millis, TimeZone zone) {
        return Time.getJulianDay(millis, zone.getOffset(millis) / 1000);
    }

    private static String part(String rule, String name, String otherwise) {
        Matcher value = Pattern.compile("(?:^|;)" + name + "=([^;]+)").matcher(rule);
        return value.find() ? value.group(1) : otherwise;
    }

    /** Milliseconds of an RFC 5545 duration such as "P3600S", "PT1H" or "P1D". */
    private static long duration(String text) {
        Matcher value = Pattern.compile("P(?:(\\d+)W)?(?:(\\d+)D)?T?(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?").matcher(text == null ? "" : text);
        long seconds = 0;
        int[] unit = {604800, 86400, 3600, 60, 1};
        if (value.find()) {
            for (int i = 0; i < unit.length; i++) {
                seconds += value.group(i + 1) == null ? 0 : Long.parseLong(value.group(i + 1)) * unit[i];
            }
        }
        return seconds * 1000;
    }
}
