/*
 * Maps a parsed EventRecurrence onto the RecurrenceModel the custom repeat screen edits, and back
 * again; FREQS index i stands for model freq i (0 DAILY through 3 YEARLY).
 * copyEventRecurrenceToModel also writes a short summary into a TextView.
 * copyModelToEventRecurrence rebuilds the rule's fields and returns its RRULE text. setEndDate
 * fills in a default end date when the model has none.
 */
package com.evvavex.zgcalendar.eventmanagement;

import android.text.format.Time;
import android.widget.TextView;

import com.evvavex.zgcalendar.calendarcommon2.EventRecurrence;
import com.evvavex.zgcalendar.entity.RecurrenceModel;

/**
 * Converts between the repeat rule (EventRecurrence) and the model the custom repeat screen edits.
 */
public class RepeatTheEventManagement {
    private static final String[] FREQS = {"DAILY", "WEEKLY", "MONTHLY", "YEARLY"};
    private static final String[] UNITS = {"天", "周", "个月", "年"};

    public static void copyEventRecurrenceToModel(EventRecurrence er, RecurrenceModel model, TextView stateView) {
        // An unknown or null freq matches no entry, so the model keeps the freq it already had.
        for (int i = 0; i < FREQS.length; i++) {
            if (FREQS[i].equals(er.freq)) {
                model.setFreq(i);
            }
        }
        model.setInterval(er.interval);
        // UNTIL wins over COUNT; with neither set, the model's end setting is left as it was.
        if (er.until != null) {
            model.setEnd(1);
            model.endDate = new Time(Time.TIMEZONE_UTC);
            // The UNTIL text is read as UTC and then shown in the device's zone, the reverse of
            // what copyModelToEventRecurrence writes.
            model.endDate.parse(er.until);
            model.endDate.switchTimezone(Time.getCurrentTimezone());
        } else if (er.count > 0) {
            model.setEnd(2);
            model.setEndCount(er.count);
        }
        if (model.getFreq() == 1 && er.bydayCount > 0) {
            boolean[] days = model.getWeeklyByDayOfWeek();
            for (int i = 0; i < days.length; i++) {
                days[i] = false;
            }
            for (int i = 0; i < er.bydayCount; i++) {
                days[er.byday[i]] = true;
            }
        } else if (model.getFreq() == 2 && er.bydayCount == 1 && er.bydayNum[0] != 0) {
            model.setMonthlyRepeat(1);
            model.setMonthlyByDayOfWeek(er.byday[0]);
            model.setMonthlyByNthDayOfWeek(er.bydayNum[0]);
        }
        // An unset interval of 0 shows as 1; e.g. a weekly rule with interval 2 shows 每2周.
        stateView.setText("每" + Math.max(1, model.getInterval()) + UNITS[model.getFreq()]);
    }

    /**
     * Writes the model into the rule and returns the rule text.
     */
    public static String copyModelToEventRecurrence(RecurrenceModel model, EventRecurrence er) {
        er.freq = FREQS[model.getFreq()];
        er.interval = model.getInterval();
        er.until = null;
        er.count = 0;
        // The end day is stretched to 23:59:59 local time before it is turned into UTC, so the
        // whole last day is included.
        if (model.getEnd() == 1 && model.getEndDate() != null) {
            Time until = new Time(model.getEndDate());
            until.allDay = false;
            until.hour = 23;
            until.minute = 59;
            until.second = 59;
            until.switchTimezone(Time.TIMEZONE_UTC);
            er.until = until.format2445();
        } else if (model.getEnd() == 2) {
            er.count = model.getEndCount();
        }
        er.bydayCount = 0;
        er.bymonthdayCount = 0;
        // Fresh 7-slot arrays are needed because parse sizes byday to the BYDAY entries it read,
        // and a weekly rule may need all seven days.
        er.byday = new int[7];
        er.bydayNum = new int[7];
        if (model.getFreq() == 1) {
            boolean[] days = model.getWeeklyByDayOfWeek();
            for (int i = 0; i < days.length; i++) {
                // Checked days go in Sunday-first order; e.g. Monday and Wednesday give
                // BYDAY=MO,WE.
                if (days[i]) {
                    er.byday[er.bydayCount++] = i;
                }
            }
        } else if (model.getFreq() == 2 && model.getMonthlyRepeat() == 1) {
            er.byday[0] = model.getMonthlyByDayOfWeek();
            er.bydayNum[0] = model.getMonthlyByNthDayOfWeek();
            er.bydayCount = 1;
        }
        return er.toString();
    }

    /**
     * Gives the model an end date when it has none: one month after the start, at midnight.
     */
    public static void setEndDate(RecurrenceModel model, Time startTime) {
        if (model.getEndDate() == null) {
            model.endDate = new Time(startTime.timezone);
            // month + 1 can reach 12, and normalize rolls it over, e.g. month 11 becomes month 0
            // of year + 1; a monthDay past the end of the next month likewise rolls into the month
            // after.
            model.endDate.set(startTime.monthDay, startTime.month + 1, startTime.year);
            model.endDate.normalize(false);
        }
    }
}
