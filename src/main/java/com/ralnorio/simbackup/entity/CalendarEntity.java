/*
 * Models one calendar with its id, account name and type, display name, and a list of events,
 * where each Event carries its times, recurrence text, flags and a single Reminder. Only the four
 * calendar fields go through the Parcel; events is not written, so an instance rebuilt through
 * CREATOR has events null. Event and Reminder are plain public-field classes that do not implement
 * Parcelable, and their toString output nests from calendar down to reminder.
 */
package com.ralnorio.simbackup.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CalendarEntity implements Parcelable {

    public long calID;                   // 日历ID

    public String accountName;          // 日历所属账户名称

    public String displayName;          // 日历名称（不唯一）

    public String accountType;          // 账户类型

    /**
     * Not parceled, so it is null after unparceling, and toString prints it through List.toString,
     * which calls each Event.toString.
     */
    public List<Event> events;          // 日历事件表

    public CalendarEntity(){

    }

    /**
     * Read order mirrors writeToParcel: calID as a long, then accountName, displayName and
     * accountType as strings.
     */
    protected CalendarEntity(Parcel in) {
        calID = in.readLong();
        accountName = in.readString();
        displayName = in.readString();
        accountType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing calID to writeInt here without the matching readInt in the constructor would
        // misread the three strings that follow.
        dest.writeLong(calID);
        dest.writeString(accountName);
        dest.writeString(displayName);
        dest.writeString(accountType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CalendarEntity> CREATOR = new Creator<CalendarEntity>() {
        @Override
        public CalendarEntity createFromParcel(Parcel in) {
            return new CalendarEntity(in);
        }

        @Override
        public CalendarEntity[] newArray(int size) {
            return new CalendarEntity[size];
        }
    };

    @Override
    public String toString() {
        return "CalendarEntity{" +
                "calID=" + calID +
                ", accountName='" + accountName + '\'' +
                ", displayName='" + displayName + '\'' +
                ", accountType='" + accountType + '\'' +
                ", events=" + events +
                '}';
    }

    /**
     * Flag-like values such as allDay, hasAlarm and isLunar are ints rather than booleans, so they
     * keep whatever number was stored.
     */
    public static class Event{
        public long             id;                 // 唯一ID

        public long             calID;              // 日历号

        public String           title;              // 事件名称

        public String           description;        // 事件描述

        public String           eventLocation;      // 事件地点

        public long             eventColor;         // 事件颜色代码

        public int              status;             // 事件状态

        public long             start;              // 事件开始时间

        public long             end;                // 事件结束时间

        public String           duration;           // 事件时长

        public String           eventTimeZone;      // 事件时区

        public String           eventEndTimeZone;   // 事件结束时区

        public int              allDay;             // 是否全天事件

        public int              hasAlarm;           // 是否有提醒

        public String           rrule;              // 事件循环规则

        public int              hasAttendeeData;    // 是否有参加者数据

        /**
         * lastDate is an int while start and end are longs, so it cannot hold values across the
         * same range as those two.
         */
        public int              lastDate;           // 事件最后日期

        public String           organizer;          // 事件组织者

        /**
         * Holds one Reminder, not a list, so an event here carries at most one reminder.
         */
        public Reminder         reminder;           // 事件提醒

        public int              accessLevel;        // 事件安全等级

        public int              availability;       // 事件可用状态

        public String           rdate;              // 事件重复规则

        public int              isOrganizer;        // 是否为组织者

        public int              isLunar;            // 是否为阴历


        public static class Reminder{
            public long reminderId;
            /**
             * reminderEventID is a long, the same type as Event.id, and this class keeps no
             * reference to the Event itself.
             */
            public long reminderEventID;        // 事件ID，关联event表
            public int  reminderMinute;         // 事件提醒提前多少分钟
            public int  reminderMethod;         // 事件提醒方式

            @Override
            public String toString() {
                return "Reminder{" +
                        "reminderId=" + reminderId +
                        ", reminderEventID=" + reminderEventID +
                        ", reminderMinute=" + reminderMinute +
                        ", reminderMethod=" + reminderMethod +
                        '}';
            }
        }

        @Override
        public String toString() {
            // Prints every Event field, with reminder expanded through Reminder.toString or shown
            // as null.
            return "Event{" +
                    "id=" + id +
                    ", calID=" + calID +
                    ", title='" + title + '\'' +
                    ", description='" + description + '\'' +
                    ", eventLocation='" + eventLocation + '\'' +
                    ", eventColor=" + eventColor +
                    ", status=" + status +
                    ", start=" + start +
                    ", end=" + end +
                    ", duration='" + duration + '\'' +
                    ", eventTimeZone='" + eventTimeZone + '\'' +
                    ", eventEndTimeZone='" + eventEndTimeZone + '\'' +
                    ", allDay=" + allDay +
                    ", hasAlarm=" + hasAlarm +
                    ", rrule='" + rrule + '\'' +
                    ", hasAttendeeData=" + hasAttendeeData +
                    ", lastDate=" + lastDate +
                    ", organizer='" + organizer + '\'' +
                    ", reminder=" + reminder +
                    ", accessLevel=" + accessLevel +
                    ", availability=" + availability +
                    ", rdate='" + rdate + '\'' +
                    ", isOrganizer=" + isOrganizer +
                    ", isLunar=" + isLunar +
                    '}';
        }
    }
}
