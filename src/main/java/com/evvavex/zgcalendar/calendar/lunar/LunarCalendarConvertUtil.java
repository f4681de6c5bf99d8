package com.evvavex.zgcalendar.calendar.lunar;

import java.util.Locale;

public class LunarCalendarConvertUtil {

    /**
     * Lunar dates are shown for Chinese locales.
     */
    public static boolean isLunarSetting() {
        return Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage());
    }
}
