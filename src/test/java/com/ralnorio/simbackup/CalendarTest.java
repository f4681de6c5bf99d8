/*
 * Drives the app under Robolectric to check the calendar tab and the super-card calendar data.
 * Each test seeds the platform calendar provider through addCalendar and addEvent, with times from
 * at relative to the current month. It then starts a new user, selects the calendar tab in the
 * bottom navigation and reads the visible texts from the Host. The card test also starts the
 * calendar module's backup service, waits for the card file, empties the phone's events and checks
 * that they come back from the card. The default locale is held in a field that the after-test
 * hook restores, because one test switches it.
 */
package com.ralnorio.simbackup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;

import com.blankj.utilcode.util.GsonUtils;
import com.evvavex.zgcalendar.CalendarBackupRecoverControllerHolder;
import com.evvavex.zgcalendar.utils.BackupUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralnorio.simbackup.entity.CalendarEntity;
import com.zg.lib_common.Constanst;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import host.Host;
import host.Start;

/** The calendar tab over the phone's calendar, and the super-card calendar data. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    /**
     * Captured when the test instance is built, before any test body runs, so restoreLocale can
     * put back what lunarDatesFollowTheLanguageSetting changed.
     */
    private final Locale locale = Locale.getDefault();

    /**
     * Runs after every test; without it the simplified Chinese default would stay set for later
     * tests in the same JVM and change the labels they see.
     */
    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void calendarTabShowsTheEventsOfTheChosenDay() {
        Host host = new Host("calendar-tab");
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Picks a second day far from today in the same month: today 10 gives 20, and today 25
        // gives 2, so other + 2 is at most 22 and every tapped day exists in any month.
        int other = today > 15 ? 2 : 20;
        long calendar = addCalendar(host);
        addEvent(host, calendar, "项目例会", at(today, 10), at(today, 11));
        // Runs from 22:00 on other to 02:00 the next day, so the event crosses midnight.
        addEvent(host, calendar, "夜班", at(other, 22), at(other + 1, 2));
        // Built by hand rather than through addEvent because a repeating event takes DURATION
        // (P3600S, one hour) and RRULE instead of DTEND; COUNT=2 gives occurrences at 07:00 on
        // other and on other + 1.
        ContentValues daily = new ContentValues();
        daily.put(Events.CALENDAR_ID, calendar);
        daily.put(Events.TITLE, "晨跑");
        daily.put(Events.DTSTART, at(other, 7));
        daily.put(Events.DURATION, "P3600S");
        daily.put(Events.RRULE, "FREQ=DAILY;COUNT=2");
        host.app.getContentResolver().insert(Events.CONTENT_URI, daily);
        // The events go in before the user starts, so the calendar tab finds them on its first
        // load.
        Start.newUser(host);

        openCalendarTab(host);
        // The message is the whole text list, so a failure shows what the screen held; an entry is
        // start-end, two spaces, then the title.
        assertTrue(host.texts().toString(), host.texts().contains("10:00-11:00  项目例会"));
        assertFalse(host.texts().toString().contains("夜班"));

        host.tapText(String.valueOf(other));
        assertTrue(host.texts().toString(), host.texts().contains("22:00-02:00  夜班"));
        assertFalse(host.texts().toString().contains("项目例会"));
        host.tapText(String.valueOf(other + 1));
        assertTrue("an event over midnight shows on both days", host.texts().contains("22:00-02:00  夜班"));
        assertTrue("a repeating event shows on its later days", host.texts().contains("07:00-08:00  晨跑"));
        // other + 2 holds none of the three events, so the empty-day text must show.
        host.tapText(String.valueOf(other + 2));
        assertTrue(host.texts().contains("暂无日程"));
    }

    @Test
    public void lunarDatesFollowTheLanguageSetting() {
        Host host = new Host("calendar-lunar");
        Start.newUser(host);
        openCalendarTab(host);
        // Under the default test locale no lunar label appears, and today has no events.
        assertFalse(host.texts().toString().contains("农历"));
        assertTrue(host.texts().contains("暂无日程"));

        // The app is closed and relaunched from SplashActivity after the locale change, so the new
        // default applies from the start.
        host.closeAll();
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        host.launch(com.ralnorio.simbackup.view.activity.SplashActivity.class);
        openCalendarTab(host);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        String label = host.texts().stream().filter(t -> t.contains("农历")).findFirst().orElse("");
        // The label must be a month number, today's day, then the lunar marker and one lunar day
        // name from the listed forms.
        assertTrue(host.texts().toString(), label.matches("\\d+月" + today + "日 农历(初.|十.|二十|廿.|三十|.月)"));
        // The day cell must show today's number, a space, and the same lunar part that follows the
        // two-character marker in the label.
        assertTrue(host.texts().contains(today + " " + label.substring(label.indexOf("农历") + 2)));
    }

    @Test
    public void superCardCalendarGoesToTheCardAndBackIntoThePhone() throws Exception {
        Host host = new Host("calendar-card");
        long calendar = addCalendar(host);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        addEvent(host, calendar, "生日会", at(today, 19), at(today, 21));
        Start.newUser(host);

        // The form the cloud backup page counts: the calendar _id 1 with its events.
        CalendarEntity entity = GsonUtils.fromJson(
                CalendarBackupRecoverControllerHolder.getArrayJsonData(host.app).get(0).toString(), CalendarEntity.class);
        // The holder's JSON for the first calendar, parsed into CalendarEntity, must carry exactly
        // the one event added above.
        assertEquals(1, entity.events.size());

        File card = new File(Constanst.getRootPath(host.app) + Constanst.APP_CALENDER_FILE_SAVE_PATH + "calenda.vcs");
        BackupUtils.startBackupRecoverService(host.app, "backup");
        // The backup service works asynchronously, so the test waits until the card file has
        // content.
        host.runUntil("the calendar file on the card", () -> card.length() > 0);
        // The raw bytes, read as a string in the default charset, must not contain the title in
        // plain text.
        assertFalse("the file is encrypted", new String(java.nio.file.Files.readAllBytes(card.toPath())).contains("生日会"));

        // A new phone: its calendar is empty and the card's calendar has not been loaded yet.
        host.app.getContentResolver().delete(asSyncAdapter(Events.CONTENT_URI), null, null);
        // Together with the sync-adapter delete above, which removes the rows outright instead of
        // flagging them, deleting this internal file leaves the phone in the state the comment
        // above describes.
        new File(Constanst.getInternalPath(host.app) + Constanst.APP_CALENDER_FILE_SAVE_PATH + Constanst.DATE_TIME_FILE_PATH).delete();
        openCalendarTab(host);
        // titles skips rows flagged DELETED, so only rows the import wrote are counted.
        host.runUntil("the card's events in the phone", () -> titles(host).contains("生日会"));
        ((BottomNavigationView) host.find(R.id.bv)).setSelectedItemId(R.id.item_tab1);
        host.run();
        // Leaving for another tab and coming back makes the calendar tab build its list again, now
        // with the imported event.
        openCalendarTab(host);
        assertTrue(host.texts().toString(), host.texts().contains("19:00-21:00  生日会"));
    }

    /**
     * Selects the calendar tab and runs pending work so its texts are on screen.
     */
    private static void openCalendarTab(Host host) {
        ((BottomNavigationView) host.find(R.id.bv)).setSelectedItemId(R.id.item_tab4);
        host.run();
    }

    /**
     * Returns epoch millis for a day of the current month at an hour, local time. It starts from
     * the first at midnight and adds, so values past the end roll over: at(31, 26) in a 30-day
     * month is the 2nd of the next month at 02:00.
     */
    static long at(int day, int hour) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.DAY_OF_MONTH, 1);
        time.set(Calendar.HOUR_OF_DAY, 0);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        time.add(Calendar.DAY_OF_MONTH, day - 1);
        time.add(Calendar.HOUR_OF_DAY, hour);
        return time.getTimeInMillis();
    }

    /**
     * Marks the call as coming from a sync adapter, which the calendar provider requires for
     * inserting calendars and which makes deletes remove rows instead of flagging them.
     */
    private static Uri asSyncAdapter(Uri uri) {
        return uri.buildUpon().appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true").build();
    }

    /**
     * Inserts a local calendar and returns its id, parsed from the last segment of the returned
     * row URI.
     */
    static long addCalendar(Host host) {
        ContentValues values = new ContentValues();
        values.put(Calendars.ACCOUNT_NAME, "phone@calendar.example");
        values.put(Calendars.ACCOUNT_TYPE, "LOCAL");
        values.put(Calendars.CALENDAR_DISPLAY_NAME, "手机日历");
        return Long.parseLong(host.app.getContentResolver().insert(asSyncAdapter(Calendars.CONTENT_URI), values).getLastPathSegment());
    }

    /**
     * Adds a one-off event with millis start and end; the provider requires EVENT_TIMEZONE on
     * insert, here the default zone.
     */
    static void addEvent(Host host, long calendar, String title, long start, long end) {
        ContentValues values = new ContentValues();
        values.put(Events.CALENDAR_ID, calendar);
        values.put(Events.TITLE, title);
        values.put(Events.DTSTART, start);
        values.put(Events.DTEND, end);
        values.put(Events.EVENT_TIMEZONE, java.util.TimeZone.getDefault().getID());
        host.app.getContentResolver().insert(Events.CONTENT_URI, values);
    }

    /**
     * Lists the titles of events not flagged deleted, since a delete without the sync-adapter flag
     * only marks the row.
     */
    static List<String> titles(Host host) {
        ContentResolver resolver = host.app.getContentResolver();
        List<String> titles = new java.util.ArrayList<>();
        try (Cursor cursor = resolver.query(Events.CONTENT_URI, new String[]{Events.TITLE}, Events.DELETED + " != 1", null, null)) {
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(0));
            }
        }
        return titles;
    }
}
