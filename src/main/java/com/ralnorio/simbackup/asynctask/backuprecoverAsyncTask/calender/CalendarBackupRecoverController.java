/*
 * Reads the device calendar into JSON for backup and writes events back on restore through the
 * CalendarContract content provider. Backup runs getArrayJsonData, then getEventList per calendar,
 * then getReminder per event that has an alarm; only the calendar with id 1 is kept, serialized
 * with Gson. Restore uses insertCalendarEvent, which finds or creates a calendar through
 * checkAndAddCalendarAccount and then inserts the event and at most one reminder. eventDataToHeavy
 * lets callers skip events that already exist. Methods are static and share only the projections
 * and account strings below.
 */
package com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.calender;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Reminders;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ralnorio.simbackup.entity.CalendarEntity;
import com.zg.lib_common.Constanst;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers must hold the calendar read and write permissions at runtime; without them the provider
 * calls throw SecurityException.
 */
@SuppressLint("MissingPermission")
public class CalendarBackupRecoverController {

    /**
     * getEventList reads columns by index, so reordering or inserting entries here means updating
     * every cursor index there; _ID is last, at 21.
     */
    public final static String[] EVENT_PROJECTION = new String[]{
            CalendarContract.Events.CALENDAR_ID,             // 0 事件所在日历id
            CalendarContract.Events.TITLE,                   // 1 日程标题
            CalendarContract.Events.DESCRIPTION,             // 2 日程描述
            CalendarContract.Events.EVENT_LOCATION,          // 3 日程地点
            CalendarContract.Events.EVENT_COLOR,             // 4 日程颜色（用日历分类颜色已经够了）
            CalendarContract.Events.STATUS,                  // 5 事件状态（不明白啊有什么用）
            CalendarContract.Events.DTSTART,                 // 6 事件开始时间
            CalendarContract.Events.DTEND,                   // 7 事件结束时间
            CalendarContract.Events.DURATION,                // 8 事件持续时间
            CalendarContract.Events.EVENT_TIMEZONE,          // 9 事件时区
            CalendarContract.Events.EVENT_END_TIMEZONE,      // 10 事件结束时区
            CalendarContract.Events.ALL_DAY,                 // 11 是否全天(1是全天，0非全天)
            CalendarContract.Events.ACCESS_LEVEL,            // 12 访问级别（0默认，1机密，2私有，3公开）
            CalendarContract.Events.AVAILABILITY,            // 13 空闲状态：0忙1闲
            CalendarContract.Events.HAS_ALARM,               // 14 是否有提醒(1有 0 无)
            CalendarContract.Events.RRULE,                   // 15 重复规则（用于循环事件）
            CalendarContract.Events.RDATE,                   // 16重复日期（备用，非rrule）
            CalendarContract.Events.HAS_ATTENDEE_DATA,       // 17 是否有参加者
            CalendarContract.Events.LAST_DATE,               // 18 事件最后一次发生时间
            CalendarContract.Events.ORGANIZER,               // 19 组织者email
            CalendarContract.Events.IS_ORGANIZER,            // 20 当前用户是否为组织者
            CalendarContract.Events._ID,                     // 21 事件id
    };

    /**
     * Read by index in getReminder: 0 id, 1 event id, 2 minutes, 3 method.
     */
    private static final String[] REMINDER_PROJECTION = new String[]{
            Reminders._ID,              // 0 提醒id
            Reminders.EVENT_ID,         // 1 事件id
            Reminders.MINUTES,          // 2 提前分钟数
            Reminders.METHOD,           // 3 提醒方式（邮件，短信）
    };

    /**
     * Index order used in getArrayJsonData: 0 id, 1 account name, 2 display name, 3 account type.
     */
    private static final String[] calendarsPro = new String[]{
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.ACCOUNT_NAME,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.ACCOUNT_TYPE
    };

    /**
     * Raw provider URIs used on restore for account checks and inserts; backup queries use the
     * CalendarContract CONTENT_URI constants instead.
     */
    private static String CALENDAR_URL = "content://com.android.calendar/calendars";
    private static String CALENDAR_EVENT_URL = "content://com.android.calendar/events";
    private static String CALENDAR_REMINDER_URL = "content://com.android.calendar/reminders";
    /**
     * Identity given to the local calendar that addCalendarAccount creates when the device has
     * none.
     */
    private static String CALENDARS_NAME = "bk";
    private static String CALENDARS_ACCOUNT_NAME = "bk@calendar.example";
    private static String CALENDARS_ACCOUNT_TYPE = "example.calendar.bk";
    private static String CALENDARS_DISPLAY_NAME = "bk";

    // =========================以下是备份=====================
    // 查询日历账户（只取id为1的日历）
    public static String getArrayJsonData(Context context) throws JSONException {
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, calendarsPro,
                null, null, null);
        JSONArray arraySize = new JSONArray();//构建json数组
        CalendarEntity calendarBean;
        try {
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                if (Constanst.sIsStopService) {
                    cursor.close();
                    return arraySize.toString();
                }
                long calId = cursor.getLong(0);//取出日历id
                if (calId != 1) {
                    continue;
                }
                calendarBean = new CalendarEntity();
                calendarBean.calID = cursor.getLong(0);//日历id
                calendarBean.accountName = cursor.getString(1);
                calendarBean.displayName = cursor.getString(2);
                calendarBean.accountType = cursor.getString(3);
                calendarBean.events = getEventList(context, calendarBean.calID);
                // Gson serializes the entity, including its events list, and the string is parsed
                // back so it can be added to the org.json array.
                JSONObject jObject = new JSONObject(GsonUtils.toJson(calendarBean));
                arraySize.put(jObject);
            }
        }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arraySize.toString();
    }

    // 查询每个账户中的信息
    public static List<CalendarEntity.Event> getEventList(Context context, long calId) {
        List<CalendarEntity.Event> list = new ArrayList<>();
        String[] args = new String[]{String.valueOf(calId)};
        // The id is passed as a bound argument; DELETED != 1 skips rows flagged for deletion but
        // not yet removed.
        String selection = "(" + CalendarContract.Events.CALENDAR_ID + " = ?)"
                + " and (" + CalendarContract.Events.DELETED + " != 1)";//事件(未删除)
        //查询日历事件表
        Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, EVENT_PROJECTION,
                selection, args, null);
        if (cursor != null && cursor.getCount() > 0) {//如果结果集里面有数据，才会被执行
            while (cursor.moveToNext()) {//循环遍历查询结果集
                CalendarEntity.Event event = new CalendarEntity.Event();//构建日程事件
                event.id = cursor.getLong(21);
                event.calID = cursor.getLong(0);
                event.title = cursor.getString(1);
                event.description = cursor.getString(2);
                event.eventLocation = cursor.getString(3);
                event.eventColor = cursor.getLong(4);
                event.status = cursor.getInt(5);
                event.start = cursor.getLong(6);
                event.end = cursor.getLong(7);
                event.duration = cursor.getString(8);
                event.eventTimeZone = cursor.getString(9);
                event.eventEndTimeZone = cursor.getString(10);
                event.allDay = cursor.getInt(11);
                event.accessLevel = cursor.getInt(12);
                event.availability = cursor.getInt(13);
                event.hasAlarm = cursor.getInt(14);
                event.rrule = cursor.getString(15);
                event.rdate = cursor.getString(16);
                event.hasAttendeeData = cursor.getInt(17);
                event.lastDate = cursor.getInt(18);
                event.organizer = cursor.getString(19);
                event.isOrganizer = cursor.getInt(20);

                // Only events flagged with an alarm get a reminder; for the others the reminder
                // field is left untouched.
                if (event.hasAlarm == 1) {
                    event.reminder = getReminder(context, event.id);
                }
                list.add(event);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * 二、查询提醒
     *
     * @param context
     * @param eventId 当前提醒所属日程的id
     */
    private static CalendarEntity.Event.Reminder getReminder(Context context, long eventId) {
        String[] args = {String.valueOf(eventId)};
        Cursor cursor = context.getContentResolver().query(Reminders.CONTENT_URI, REMINDER_PROJECTION,
                Reminders.EVENT_ID + " = ?", args, null);
        CalendarEntity.Event.Reminder reminder = new CalendarEntity.Event.Reminder();
        if (cursor != null && cursor.moveToFirst()) {
            reminder.reminderId = cursor.getLong(0);
            reminder.reminderEventID = cursor.getLong(1);
            reminder.reminderMinute = cursor.getInt(2);
            reminder.reminderMethod = cursor.getInt(3);
        }
        if (cursor != null) {
            cursor.close();
        }
        return reminder;
    }
    // =================以上是备份===================

    // =================以下是恢复=================
    private static int checkCalendarAccount(Context context) {//检查日历账户
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDAR_URL), null, null,
                null, null);
        try {
            if (null == cursor) {
                return -1;
            }
            int count = cursor.getCount();
            if (count > 0) {//存在现有账户，取第一个账户的id返回
                cursor.moveToFirst();
                // The query has no projection, so the column position is looked up by name.
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * Example on a device with no calendars: the first check gives -1, the insert returns an id of
     * 0 or more, and the second check returns the first calendar's id. If the insert fails, the
     * result is -1.
     */
    private static int checkAndAddCalendarAccount(Context context) {//检查和添加日历账户
        int oldId = checkCalendarAccount(context);//检查是否存在日历账户,如果oldId >= 0存在，否则不存在
        if (oldId >= 0) {
            return oldId;
        } else {
            long addId = addCalendarAccount(context);//添加一个日历账户
            if (addId >= 0) {
                return checkCalendarAccount(context);//每次添加账户之后，再调用此方法确保账户增加成功
            } else {
                return -1;
            }
        }
    }

    /**
     * Inserts a visible, owner-level local calendar in the device time zone and returns its row
     * id, or -1 when the insert returns null.
     */
    private static long addCalendarAccount(Context context) {//添加日历账户
        TimeZone timeZone = TimeZone.getDefault();//获取当前时区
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

        Uri calendarUri = Uri.parse(CALENDAR_URL);
        // The provider accepts calendar inserts only from a sync adapter, which requires
        // CALLER_IS_SYNCADAPTER plus the account name and type as query parameters.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        long id = result == null ? -1 : ContentUris.parseId(result);
        return id;
    }

    /**
     * Linear scan of list for each call, so checking n backed-up events against m existing ones
     * costs n×m comparisons; time zone, reminder and other fields are not compared.
     */
    public static boolean eventDataToHeavy(List<CalendarEntity.Event> list, CalendarEntity.Event e) {
        for (CalendarEntity.Event calendarEvent : list) {
            // 标题、地点、描述、重复规则及起止时间都相同即视为重复
            if (equalsCharSequence(calendarEvent.title, e.title)
                    && equalsCharSequence(calendarEvent.eventLocation, e.eventLocation)
                    && equalsCharSequence(calendarEvent.description, e.description)
                    && equalsCharSequence(calendarEvent.rrule, e.rrule)
                    && calendarEvent.start == e.start
                    && calendarEvent.end == e.end) {

                return true;
            }
        }
        return false;
    }

    /**
     * Null-safe equality: two nulls match, while null against non-null does not. Example: (null,
     * "a") gives false and ("a", "a") gives true.
     */
    private static boolean equalsCharSequence(CharSequence cs1, CharSequence cs2) {
        return cs1 == null && cs2 == null || cs1 != null && cs1.equals(cs2);
    }

    /**
     * The event row uses the account id returned by checkAndAddCalendarAccount. The
     * event time zone is the device default, not the backed-up eventTimeZone.
     */
    public static void insertCalendarEvent(Context context, CalendarEntity.Event event) {
        // Runs for every event, so each insert first queries the calendars table and may create an
        // account.
        int checkResult = checkAndAddCalendarAccount(context); // 获取日历账户的id
        if (checkResult < 0) { // 获取账户id失败直接返回，添加日历事件失败
            return;
        }

        ContentValues value = new ContentValues();
        value.put(CalendarContract.Events.CALENDAR_ID, checkResult);
        value.put(CalendarContract.Events.TITLE, event.title);
        value.put(CalendarContract.Events.DTSTART, event.start);
        // The event stores either a duration or an end time, chosen by whether the backup had a
        // duration string.
        if (event.duration != null) {
            value.put(CalendarContract.Events.DURATION, event.duration);
        } else {
            value.put(CalendarContract.Events.DTEND, event.end);
        }
        // The provider requires an event time zone on insert, so the device default is always
        // supplied.
        value.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        value.put(CalendarContract.Events.DESCRIPTION, event.description);

        value.put(CalendarContract.Events.HAS_ALARM, event.hasAlarm);
        value.put(CalendarContract.Events.EVENT_LOCATION, event.eventLocation);
        value.put(CalendarContract.Events.RRULE, event.rrule);
        value.put(CalendarContract.Events.RDATE, event.rdate);
        value.put(CalendarContract.Events.ACCESS_LEVEL, event.accessLevel);
        value.put(CalendarContract.Events.AVAILABILITY, event.availability);
        value.put(CalendarContract.Events.STATUS, event.status);
        value.put(CalendarContract.Events.HAS_ATTENDEE_DATA, event.hasAttendeeData);
        value.put(CalendarContract.Events.ALL_DAY, event.allDay);

        Uri uri = context.getContentResolver().insert(Uri.parse(CALENDAR_EVENT_URL), value);
        value.clear();
        // A null Uri means the provider rejected the row; the method stops before writing any
        // reminder.
        if (uri == null) {
            LogUtils.e("===插入失败===");
            return;
        }
        if (event.reminder == null) {
            return;
        }

        ContentValues reminderValue = new ContentValues();
        // The reminder is tied to the new event by the row id parsed from the returned Uri.
        reminderValue.put(Reminders.EVENT_ID, ContentUris.parseId(uri));//uri里面存储当前日历事件添加的地址
        // A reminder row is inserted only when the event has a reminder.
        reminderValue.put(Reminders.MINUTES, event.reminder != null ? event.reminder.reminderMinute : null);
        //METHOD_DEFAULT = 0 缺省,预设的提醒方式 ，METHOD_ALERT = 1；METHOD_EMAIL = 2;METHOD_SMS = 3;
        //注意：这个与event.reminederMethod是不同的，一个是提醒方式，一个是提醒形式
        reminderValue.put(Reminders.METHOD, Reminders.METHOD_ALERT);

        Uri reminderUri = context.getContentResolver().insert(Uri.parse(CALENDAR_REMINDER_URL), reminderValue);
        reminderValue.clear();

        // A failed reminder insert is only logged; the event row already inserted stays.
        if (reminderUri == null || ContentUris.parseId(reminderUri) == 0) {
            LogUtils.e("===插入失败===");
        }
    }
}
