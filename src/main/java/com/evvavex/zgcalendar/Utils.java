package com.evvavex.zgcalendar;

import android.content.Context;

import java.util.Calendar;

public class Utils {
    /**
     * Whether lunar dates are shown; set at start from LunarCalendarConvertUtil.isLunarSetting().
     */
    public static boolean mLunarFlag;

    /**
     * First day of the week of the user's locale as a Time week day (0 = Sunday ... 6 = Saturday).
     */
    public static int getFirstDayOfWeek(Context context) {
        return Calendar.getInstance(context.getResources().getConfiguration().getLocales().get(0)).getFirstDayOfWeek() - Calendar.SUNDAY;
    }
}
