package com.evvavex.zgcalendar.calendarcommon2;

/**
 * A repeat rule in the RRULE text form of RFC 5545 (the subset the calendar writes): FREQ,
 * INTERVAL, UNTIL, COUNT, WKST, BYDAY and BYMONTHDAY. Week days are numbered like Time.weekDay,
 * Sunday = 0.
 */
public class EventRecurrence {
    private static final String[] DAYS = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};

    /**
     * DAILY, WEEKLY, MONTHLY or YEARLY; null when not set.
     */
    public String freq;
    public int interval;
    /**
     * Last date, e.g. "20240131T235959Z"; null for none.
     */
    public String until;
    public int count;
    public int wkst;
    /**
     * BYDAY entries: byday[i] is the week day, bydayNum[i] its place in the month (0 = every,
     * -1 = last).
     */
    public int[] byday = new int[7];
    public int[] bydayNum = new int[7];
    public int bydayCount;
    public int[] bymonthday = new int[31];
    public int bymonthdayCount;

    /**
     * Checks a Time week day (Sunday = 0 ... Saturday = 6) and returns it as a rule week day.
     */
    public static int timeDay2Day(int timeDay) {
        if (timeDay < 0 || timeDay > 6) {
            throw new IllegalArgumentException("bad week day " + timeDay);
        }
        return timeDay;
    }

    /**
     * Reads a rule such as "FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE" (an "RRULE:" prefix is allowed),
     * replacing what this object held.
     */
    public void parse(String rule) {
        freq = null;
        until = null;
        interval = count = bydayCount = bymonthdayCount = 0;
        if (rule.toUpperCase().startsWith("RRULE:")) {
            rule = rule.substring(6);
        }
        for (String part : rule.split(";")) {
            int eq = part.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = part.substring(0, eq).trim().toUpperCase();
            String value = part.substring(eq + 1).trim();
            switch (key) {
                case "FREQ":
                    freq = value.toUpperCase();
                    break;
                case "INTERVAL":
                    interval = Integer.parseInt(value);
                    break;
                case "UNTIL":
                    until = value;
                    break;
                case "COUNT":
                    count = Integer.parseInt(value);
                    break;
                case "WKST":
                    wkst = dayOf(value);
                    break;
                case "BYDAY":
                    String[] days = value.split(",");
                    byday = new int[days.length];
                    bydayNum = new int[days.length];
                    for (String d : days) {
                        d = d.trim().toUpperCase();
                        String num = d.substring(0, d.length() - 2);
                        byday[bydayCount] = dayOf(d.substring(d.length() - 2));
                        bydayNum[bydayCount++] = num.isEmpty() ? 0 : Integer.parseInt(num.replace("+", ""));
                    }
                    break;
                case "BYMONTHDAY":
                    String[] monthDays = value.split(",");
                    bymonthday = new int[monthDays.length];
                    for (String d : monthDays) {
                        bymonthday[bymonthdayCount++] = Integer.parseInt(d.trim());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private static int dayOf(String name) {
        for (int i = 0; i < DAYS.length; i++) {
            if (DAYS[i].equals(name)) {
                return i;
            }
        }
        throw new IllegalArgumentException("bad week day " + name);
    }

    /**
     * The rule as RRULE text, e.g. "FREQ=MONTHLY;WKST=SU;BYDAY=-1FR".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FREQ=").append(freq);
        if (until != null) {
            sb.append(";UNTIL=").append(until);
        }
        if (count > 0) {
            sb.append(";COUNT=").append(count);
        }
        if (interval > 1) {
            sb.append(";INTERVAL=").append(interval);
        }
        sb.append(";WKST=").append(DAYS[wkst]);
        for (int i = 0; i < bydayCount; i++) {
            sb.append(i == 0 ? ";BYDAY=" : ",");
            if (bydayNum[i] != 0) {
                sb.append(bydayNum[i]);
            }
            sb.append(DAYS[byday[i]]);
        }
        for (int i = 0; i < bymonthdayCount; i++) {
            sb.append(i == 0 ? ";BYMONTHDAY=" : ",").append(bymonthday[i]);
        }
        return sb.toString();
    }
}
