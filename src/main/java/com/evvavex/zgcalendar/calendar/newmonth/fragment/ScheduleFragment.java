/*
 * Builds a grid for the current month and lists the phone calendar's event instances for one
 * chosen day. onCreateView fills a flat list of strings (seven weekday headers, blank padding,
 * then one cell per day), and the adapter colours today, the selection and the headers by
 * position. Tapping a day sets selectedDay, redraws the grid and calls showEvents, which also runs
 * on resume and whenever the tab becomes visible again.
 */
package com.evvavex.zgcalendar.calendar.newmonth.fragment;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.icu.util.ChineseCalendar;
import android.os.Bundle;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Instances;
import android.text.format.Time;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zg.lib_common.Constanst;
import com.evvavex.zgcalendar.R;
import com.evvavex.zgcalendar.Utils;
import com.evvavex.zgcalendar.utils.BackupUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The calendar tab: the month of today, weeks starting on the locale's first day, today marked, lunar dates
 * under the days when Utils.mLunarFlag is set, and the phone calendar's events of the chosen day (today at first).
 */
public class ScheduleFragment extends Fragment {
    /**
     * Indexed by Time week day, 0 = Sunday, which is what Utils.getFirstDayOfWeek returns.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Indexed directly by ChineseCalendar.MONTH, which counts from 0 for the first lunar month.
     */
    private static final String[] LUNAR_MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] LUNAR_DAYS = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};

    private View root;
    /**
     * Day of the current month, from 1 to its last day; it is mapped to a grid position through
     * firstCell.
     */
    private int selectedDay;

    /**
     * Loads the calendar kept on the card (calendarnew/calenda.vcs) into the phone's calendar once;
     * the tag file in the app's calendar folder marks it done, and is deleted to load it again
     * after a restore.
     */
    public static void initSyncCalenderData(Context context) {
        File tag = new File(Constanst.getInternalPath(context) + Constanst.APP_CALENDER_FILE_SAVE_PATH + Constanst.DATE_TIME_FILE_PATH);
        if (tag.exists()) {
            return;
        }
        // The service is started before the tag is written; if creating the tag fails, the tag
        // stays missing and the restore is started again on the next call.
        BackupUtils.startBackupRecoverService(context, "recover");
        try {
            tag.getParentFile().mkdirs();
            tag.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.schedule_fragment, container, false);
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        selectedDay = today;
        ((TextView) root.findViewById(R.id.tvScheduleMonth)).setText(
                calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");

        int firstDay = Utils.getFirstDayOfWeek(inflater.getContext());
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Rotates the header to the locale's week start: with firstDay 1 (Monday) the row runs
            // from Monday to Sunday.
            cells.add(WEEK_DAYS[(firstDay + i) % 7]);
        }
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Empty cells before day 1: a month starting on Wednesday (DAY_OF_WEEK 4) with Monday
        // first gives (4 - 1 - 1 + 7) % 7 = 2 blanks; adding 7 keeps the value non-negative.
        int blanks = (calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY - firstDay + 7) % 7;
        for (int i = 0; i < blanks; i++) {
            cells.add("");
        }
        int firstCell = cells.size();
        // Positions 0 to 6 are the header, so with 2 blanks day 1 sits at position 9 and the 15th
        // at 23.
        int todayCell = firstCell + today - 1;
        for (int day = 1; day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            calendar.set(Calendar.DAY_OF_MONTH, day);
            cells.add(Utils.mLunarFlag ? day + "\n" + lunarDate(calendar) : String.valueOf(day));
        }
        ((GridView) root.findViewById(R.id.gvScheduleDays)).setAdapter(
                new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1, cells) {
                    @NonNull
                    @Override
                    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                        TextView view = (TextView) super.getView(position, convertView, parent);
                        view.setGravity(Gravity.CENTER);
                        boolean isToday = position == todayCell;
                        // Header positions below 7 are grey; today's colours take precedence over
                        // the selection highlight, so selecting today shows only the today
                        // colours.
                        view.setTextColor(isToday ? Color.WHITE : position < 7 ? Color.GRAY : Color.DKGRAY);
                        view.setBackgroundColor(isToday ? Color.rgb(0x4A, 0x4A, 0xD5)
                                : position == firstCell + selectedDay - 1 ? Color.rgb(0xE0, 0xE0, 0xF7) : Color.TRANSPARENT);
                        // Header and blank cells give a day below 1 and get no listener; setting
                        // null also clears a listener left on a recycled view.
                        int day = position - firstCell + 1;
                        view.setOnClickListener(day < 1 ? null : v -> {
                            selectedDay = day;
                            // Redraws so the highlight moves to the new selection before the event
                            // list is refreshed.
                            notifyDataSetChanged();
                            showEvents();
                        });
                        return view;
                    }
                });
        initSyncCalenderData(inflater.getContext());
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume so changes made in the phone calendar while away show up.
        showEvents();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide do not resume the fragment, so the list is also refreshed here when the
        // tab becomes visible.
        if (!hidden) {
            showEvents();
        }
    }

    /** The events of the phone's calendar that take place on the chosen day, by start time. */
    private void showEvents() {
        if (root == null) {
            return;
        }
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, selectedDay);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long from = day.getTimeInMillis();
        String title = (day.get(Calendar.MONTH) + 1) + "月" + selectedDay + "日";
        ((TextView) root.findViewById(R.id.tvScheduleDay)).setText(Utils.mLunarFlag ? title + " 农历" + lunarDate(day) : title);
        day.add(Calendar.DAY_OF_MONTH, 1);
        LinearLayout list = root.findViewById(R.id.llScheduleEvents);
        list.removeAllViews();
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // The instances URI takes Julian day numbers; the local offset is passed in seconds
        // because getOffset returns milliseconds.
        int julianDay = Time.getJulianDay(from, day.getTimeZone().getOffset(from) / 1000);
        // Start and end Julian day are the same, so only that day's instances come back; timed
        // ones ending exactly at the day's midnight start are dropped, all-day ones are kept, and
        // rows are ordered by begin time.
        try (Cursor cursor = root.getContext().getContentResolver().query(
                ContentUris.withAppendedId(ContentUris.withAppendedId(Instances.CONTENT_BY_DAY_URI, julianDay), julianDay),
                new String[]{Instances.TITLE, Instances.BEGIN, Instances.END, Instances.ALL_DAY},
                Instances.ALL_DAY + " = 1 OR " + Instances.END + " > ?",
                new String[]{String.valueOf(from)}, Instances.BEGIN)) {
            while (cursor != null && cursor.moveToNext()) {
                TextView event = new TextView(root.getContext());
                event.setPadding(0, 12, 0, 12);
                event.setTextColor(Color.DKGRAY);
                // Column indices follow the projection: 0 title, 1 begin, 2 end, 3 all-day flag.
                event.setText((cursor.getInt(3) == 1 ? "全天" : time.format(cursor.getLong(1)) + "-" + time.format(cursor.getLong(2)))
                        + "  " + cursor.getString(0));
                list.addView(event);
            }
        }
        // The empty label shows when no row was added, which includes a null cursor.
        root.findViewById(R.id.tvScheduleEmpty).setVisibility(list.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /** The Chinese lunar date of the day: the month's name on its first day, else the day's. */
    private static String lunarDate(Calendar day) {
        ChineseCalendar lunar = new ChineseCalendar(day.getTime());
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        // lunarDay runs from 1 to 30 and maps to LUNAR_DAYS index lunarDay - 1; on day 1 the month
        // name is shown instead, taken from LUNAR_MONTHS at the month's 0-based index.
        return lunarDay == 1 ? LUNAR_MONTHS[lunar.get(ChineseCalendar.MONTH)] + "月" : LUNAR_DAYS[lunarDay - 1];
    }
}
