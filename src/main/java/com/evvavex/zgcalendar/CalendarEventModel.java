package com.evvavex.zgcalendar;

/**
 * An event as it is written to the calendar provider (CalendarReminderUtils.addCalendarEvent).
 */
public class CalendarEventModel {
    public long mCalendarId = -1;
    public String mTitle;
    public String mDescription;
    public String mLocation;
    public String mRrule;
    public int mAccessLevel;
    public int mAvailability;
    public boolean mHasAttendeeData;
    public boolean mAllDay;
}
