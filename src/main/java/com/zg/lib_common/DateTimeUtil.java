/*
 * Formats millisecond timestamps as text in the default locale and turns day strings back into
 * relative labels. formatDate only recognises strings made by stampToDate2, because it compares
 * them as exact text with today's and yesterday's dates rendered in that same pattern.
 */
package com.zg.lib_common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳格式化（毫秒）
 */
public class DateTimeUtil {

    public static String stampToDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    public static String stampToDateTime2(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 按天分组的日期，如 2024年01月05日
     */
    public static String stampToDate2(long millis) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * stampToDate2 的日期显示为 今天/昨天，其余原样
     */
    public static String formatDate(String day) {
        Calendar c = Calendar.getInstance();
        if (day.equals(stampToDate2(c.getTimeInMillis()))) {
            return "今天";
        }
        // Stepping back one day rolls the month and year as needed, so on the 1st this gives the
        // last day of the previous month.
        c.add(Calendar.DAY_OF_MONTH, -1);
        if (day.equals(stampToDate2(c.getTimeInMillis()))) {
            return "昨天";
        }
        return day;
    }
}
