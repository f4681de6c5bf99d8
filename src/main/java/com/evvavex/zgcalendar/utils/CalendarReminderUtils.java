/*
 * Wraps the Android calendar provider to add and remove events and their reminders.
 * addCalendarEvent first makes sure the calendars table has at least one row, creating a local
 * calendar through addCalendarAccount when it is empty. It then inserts the event row and one
 * alert reminder for it. Finally it saves the new event id in the "data" shared preferences under
 * a key built from the title and times. The delete methods read the whole events table and remove
 * rows by title, by title and description, or all of them. The two format helpers turn millisecond
 * times into local date strings, and refFormatNowDate also builds the preference keys for all-day
 * events.
 */
package com.evvavex.zgcalendar.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.icu.util.TimeZone;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.LogUtils;
import android.provider.CalendarContract;
import com.evvavex.zgcalendar.CalendarEventModel;

import java.util.Date;

/**
 * 日历提醒的操作类
 */
public class CalendarReminderUtils {

    /**
     * Values for the calendar created when the calendars table is empty. The account name is also
     * used as the owner account and as a query parameter on the insert URI.
     */
    private static String CALENDARS_NAME = "boohee";
    private static String CALENDARS_ACCOUNT_NAME = "REMINDER@calendar.example";
    private static String CALENDARS_DISPLAY_NAME = "BOOHEE账户";
    private static String CALENDARS_ACCOUNT_TYPE = "com.android.boohee";

    /**
     * Provider URIs for the events, reminders and calendars tables, parsed on each use.
     */
    private static String CALENDER_EVENT_URL = "content://com.android.calendar/events";
    private static String CALENDER_REMINDER_URL = "content://com.android.calendar/reminders";
    private static String CALENDER_URL = "content://com.android.calendar/calendars";

    @RequiresApi(api = Build.VERSION_CODES.N)
    private static int checkAndAddCalendarAccount(Context context) {
        int oldId = checkCalendarAccount(context);
        if (oldId >= 0) {
            return oldId;
        } else {
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * Queries every calendar with no selection and returns the _ID of the first row, whatever
     * account it belongs to. It returns -1 for a null cursor or an empty table, and the cursor is
     * closed in finally on every path.
     */
    private static int checkCalendarAccount(Context context) {
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDER_URL), null, null, null, null);
        if (cursor == null) {//不存在日历账户
            if (cursor != null) {
                cursor.close();
            }

            return -1;
        }
        try {
            int count = cursor.getCount();
            //存在现有账户，取第一个账户的id返回
            if (count > 0) {
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private static long addCalendarAccount(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        Uri calendarUri = Uri.parse(CALENDER_URL)
                .buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        return result == null ? -1 : ContentUris.parseId(result);
    }


    /**
     * 添加日历事件
     *
     * @param remindMinutes 事件提前通知的分钟数
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void addCalendarEvent(Context context, CalendarEventModel eventModel, long startTime, long endTime, int remindMinutes, boolean refreshRemind) {
        if (context == null) {
            return;
        }

        //获取日历账户ID
        int calId = -1;
        // Any exception while checking or creating the calendar is printed and leaves calId at -1,
        // so no event is written.
        try {
            calId = checkAndAddCalendarAccount(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (calId < 0) {
            return;
        }

        // The Calendar round trip returns the same millisecond values, so startMillis equals startTime
        // and endMillis equals endTime.
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTime);
            Date startDate = calendar.getTime();
            long startMillis = startDate.getTime();

            calendar.setTimeInMillis(endTime);
            Date endDate = calendar.getTime();
            long endMillis = endDate.getTime();

            ContentValues eventValues = new ContentValues();
            // calId only decides whether to continue; the event is stored under
            // eventModel.mCalendarId.
            eventValues.put(CalendarContract.Events.CALENDAR_ID, eventModel.mCalendarId);
            eventValues.put(CalendarContract.Events.TITLE, eventModel.mTitle);
            eventValues.put(CalendarContract.Events.DTSTART, startMillis);
            eventValues.put(CalendarContract.Events.DTEND, endMillis);
            // The provider requires a time zone on event inserts; the device default zone is used.
            eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            eventValues.put(CalendarContract.Events.DESCRIPTION, eventModel.mDescription);

            //添加闹钟提醒
            eventValues.put(CalendarContract.Events.HAS_ALARM, 1);
            //提醒事件的发生地点
            eventValues.put(CalendarContract.Events.EVENT_LOCATION, eventModel.mLocation);
            //周期事件通过属性rrule向Android Calendar Provider中插入事件
            eventValues.put(CalendarContract.Events.RRULE, eventModel.mRrule);
            eventValues.put(CalendarContract.Events.RDATE, "");
            eventValues.put(CalendarContract.Events.ACCESS_LEVEL, eventModel.mAccessLevel);
            eventValues.put(CalendarContract.Events.AVAILABILITY, eventModel.mAvailability);
            // 0 is the provider's value for STATUS_TENTATIVE.
            eventValues.put(CalendarContract.Events.STATUS, 0);
            eventValues.put(CalendarContract.Events.HAS_ATTENDEE_DATA, eventModel.mHasAttendeeData);
            eventValues.put(CalendarContract.Events.ALL_DAY, eventModel.mAllDay ? 1 : 0);
            //如果同名已存在提醒，则删除重新增加
            if (refreshRemind){
                // Deletes every event whose title equals the full title, prefix included, in any
                // calendar, before the new row is added.
                deleteCalendarEvent(context, eventModel.mTitle);
            }
            //事件
            Uri newEvent = context.getContentResolver().insert(Uri.parse(CALENDER_EVENT_URL), eventValues);
            // When the insert fails, no reminder is added and no id is saved.
            if (newEvent == null) {//添加日历事件失败直接返回
                return;
            }
            //事件提醒的设定
            ContentValues reminderValues = new ContentValues();
            // The new event id is the last path segment of the returned URI, and the reminder row
            // links to it.
            long id = ContentUris.parseId(newEvent);
            reminderValues.put(CalendarContract.Reminders.EVENT_ID, id);
            // Alert fires remindMinutes before the start; 0 alerts at the start time.
            reminderValues.put(CalendarContract.Reminders.MINUTES, remindMinutes);
            reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

            Uri newReminder = context.getContentResolver().insert(Uri.parse(CALENDER_REMINDER_URL), reminderValues);
            if (newReminder == null) {//添加事件提醒失败直接返回
                return;
            }
            //保存事件提醒id到sp，用于在删除提醒时使用
            SharedPreferences.Editor editor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
            //事件提醒的标题
            String cleanTitle = eventModel.mTitle;
            // replace removes every occurrence of the tag, not only the leading one; for example
            // "【生日】Party" becomes "Party".
            if (eventModel.mTitle.startsWith("【生日】")){
                cleanTitle = cleanTitle.replace("【生日】","");
            } else if (eventModel.mTitle.startsWith("【纪念日】")){
                cleanTitle = cleanTitle.replace("【纪念日】","");
            }
            // A recurring event is keyed by title alone, so a later event with the same cleaned
            // title overwrites the stored id.
            if (eventModel.mRrule != null) { //如果包含周期事件，仅以标题保存
                editor.putLong(cleanTitle, id);
            } else {//非周期事件根据开始日期或开始、结束时间确定唯一
                // An all-day key is the title followed by the local yyyy-MM-dd start day. A timed
                // key is the title followed by the start and end digits; for example "Party", 1000
                // and 2000 give "Party10002000".
                if (eventModel.mAllDay){
                    String startDay = refFormatNowDate(startMillis);
                    editor.putLong(cleanTitle+startDay, id);
                } else {
                    editor.putLong(cleanTitle+startMillis+endMillis, id);
                }
            }
            // commit writes synchronously before the method returns.
            editor.commit();
        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException is caught here; other exceptions from the inserts or
            // the preference write reach the caller.
            e.printStackTrace();
        }
    }

    /**
     * 删除指定日历事件
     *
     */
    public static void deleteCalendarEvent(Context context, String title) {
        // Reads every event in the provider and checks titles row by row against count. An empty
        // or null title deletes nothing, and each exact match is removed by its own id.
        if (context == null) {
            return;
        }

        Cursor eventCursor = context.getContentResolver().query(Uri.parse(CALENDER_EVENT_URL), null, null, null, null);

        if (eventCursor == null) {

            if (eventCursor != null) {
                eventCursor.close();
            }
            return;
        }

        try {
            int count = eventCursor.getCount();
            if (count > 0) {
                //遍历所有日历事件
                eventCursor.moveToFirst();
                for (int i = 0; i < count; i++) {
                    // "title" is the column name behind CalendarContract.Events.TITLE.
                    String eventTitle = eventCursor.getString(eventCursor.getColumnIndex("title"));
                    if (!TextUtils.isEmpty(title) && title.equals(eventTitle)) {
                        int eventIdIndex = eventCursor.getColumnIndex(CalendarContract.Events._ID);
                        int eventId = eventCursor.getInt(eventIdIndex);
                        Log.e("TAG", ">>>>>>>>>>" + eventId);
                        Uri eventUri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), eventId);
                        //直接删除匹配的日历事件，不需要删除提醒事件，系统会自动删除
                        int rows = context.getContentResolver().delete(eventUri, null, null);
                        if (rows == -1) {
                            return;
                        }
                    }
                    //将游标移动到下一个对象
                    eventCursor.moveToNext();
                }
            }
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
    }

    /**
     * 删除现有日历所有事件
     *
     */
    public static void deleteCalendarAllEvent(Context context) {
        // Removes every event the query returns, including events this class did not add. The
        // provider drops their reminders with them.
        if (context == null) {
            return;
        }
        Uri uri = CalendarContract.Events.CONTENT_URI;
        Cursor eventCursor = context.getContentResolver().query(uri, null, null, null, null);
        if (eventCursor == null) {

            if (eventCursor != null) {
                eventCursor.close();
            }
            return;
        }
        try {
            int count = eventCursor.getCount();
            if (count > 0) {
                //遍历所有日历事件
                int eventIdIndex = eventCursor.getColumnIndex(CalendarContract.Events._ID);
                while (eventCursor.moveToNext()) {
                    int eventId = eventCursor.getInt(eventIdIndex);
                    LogUtils.e("bugp", " mEventId " + eventId);
                    Uri eventUri = ContentUris.withAppendedId(uri, eventId);
                    //直接删除匹配的日历事件，不需要删除提醒事件，系统会自动删除
                    int rows = context.getContentResolver().delete(eventUri, null, null);
                    if (rows == -1) {
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
    }


    public static void deleteCalendarEvent2(Context context,String title,String description) {
        // The delete uses a selection over the whole table, so a single call removes every event
        // with this title and description, not only the current row. A null description fails that
        // equality in SQL.
        if (context == null) {
            return;
        }

        Cursor eventCursor = context.getContentResolver().query(Uri.parse(CALENDER_EVENT_URL), null, null, null, null);

        if (eventCursor == null) {

            if (eventCursor != null) {
                eventCursor.close();
            }
            return;
        }

        try {
            int count = eventCursor.getCount();
            if (count > 0) {
                //遍历所有日历事件
                eventCursor.moveToFirst();
                for (int i = 0; i < count; i++) {
                    String eventTitle = eventCursor.getString(eventCursor.getColumnIndex("title"));
                    if (!TextUtils.isEmpty(title) && title.equals(eventTitle)) {
                        //按标题和描述删除匹配的日历事件
                        String select = "((" + CalendarContract.Events.TITLE + " = ?) AND ("
                                + CalendarContract.Events.DESCRIPTION + " = ?))";
                        String[] selectArgs = new String[]{title, description};

                        int rows = context.getContentResolver().delete(Uri.parse(CALENDER_EVENT_URL), select, selectArgs);
                        if (rows == -1) {
                            return;
                        }
                    }
                    //将游标移动到下一个对象
                    eventCursor.moveToNext();
                }
            }
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
    }

    //将时间格式化为(yyyy-MM-dd)
    public static String refFormatNowDate(long time) {
        // Formats in the device default time zone and locale. Below API 24 it returns null.
        Date nowTime = new Date(time);
        SimpleDateFormat sdFormatter = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sdFormatter = new SimpleDateFormat("yyyy-MM-dd");
        }
        String retStrFormatNowDate = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            retStrFormatNowDate = sdFormatter.format(nowTime);
        }
        return retStrFormatNowDate;
    }

    public static String refFormatNowDate2(long time) {
        // Same as refFormatNowDate but adds the 24-hour time of day, as in "yyyy-MM-dd HH:mm:ss".
        // Below API 24 it returns null.
        Date nowTime = new Date(time);
        SimpleDateFormat sdFormatter = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sdFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        String retStrFormatNowDate = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            retStrFormatNowDate = sdFormatter.format(nowTime);
        }
        return retStrFormatNowDate;
    }
}
