package com.evvavex.zgcalendar.entity;

import android.text.format.Time;

/**
 * The repeat rule as the custom repeat screen edits it.
 */
public class RecurrenceModel {
    /**
     * 0 daily, 1 weekly, 2 monthly, 3 yearly.
     */
    private int freq;
    /**
     * Every how many days, weeks, months or years; 0 means not set (every one).
     */
    private int interval;
    /**
     * 0 forever, 1 until endDate, 2 endCount times.
     */
    private int end;
    public Time endDate;
    private int endCount = 5;
    /**
     * Days of a weekly rule, Sunday at index 0.
     */
    private final boolean[] weeklyByDayOfWeek = new boolean[7];
    /**
     * 0 the same day of every month, 1 the nth week day (monthlyByNthDayOfWeek, -1 = last).
     */
    private int monthlyRepeat;
    private int monthlyByNthDayOfWeek;
    private int monthlyByDayOfWeek;
    private int recurrenceState;

    public int getFreq() {
        return freq;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public Time getEndDate() {
        return endDate;
    }

    public int getEndCount() {
        return endCount;
    }

    public void setEndCount(int endCount) {
        this.endCount = endCount;
    }

    public boolean[] getWeeklyByDayOfWeek() {
        return weeklyByDayOfWeek;
    }

    public int getMonthlyRepeat() {
        return monthlyRepeat;
    }

    public void setMonthlyRepeat(int monthlyRepeat) {
        this.monthlyRepeat = monthlyRepeat;
    }

    public int getMonthlyByNthDayOfWeek() {
        return monthlyByNthDayOfWeek;
    }

    public void setMonthlyByNthDayOfWeek(int monthlyByNthDayOfWeek) {
        this.monthlyByNthDayOfWeek = monthlyByNthDayOfWeek;
    }

    public int getMonthlyByDayOfWeek() {
        return monthlyByDayOfWeek;
    }

    public void setMonthlyByDayOfWeek(int monthlyByDayOfWeek) {
        this.monthlyByDayOfWeek = monthlyByDayOfWeek;
    }

    /**
     * 1 while a custom rule is being edited.
     */
    public void setRecurrenceState(int recurrenceState) {
        this.recurrenceState = recurrenceState;
    }

    @Override
    public String toString() {
        return "RecurrenceModel{freq=" + freq + ", interval=" + interval + ", end=" + end
                + ", endDate=" + (endDate == null ? null : endDate.format2445()) + ", endCount=" + endCount
                + ", weeklyByDayOfWeek=" + java.util.Arrays.toString(weeklyByDayOfWeek)
                + ", monthlyRepeat=" + monthlyRepeat + ", monthlyByNthDayOfWeek=" + monthlyByNthDayOfWeek
                + ", monthlyByDayOfWeek=" + monthlyByDayOfWeek + ", recurrenceState=" + recurrenceState + "}";
    }
}
