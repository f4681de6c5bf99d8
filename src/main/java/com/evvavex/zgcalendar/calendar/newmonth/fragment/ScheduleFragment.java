package com.evvavex.zgcalendar.calendar.newmonth.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The calendar tab: the month of today, weeks starting on the locale's first day, today marked.
 */
public class ScheduleFragment extends Fragment {
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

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
        View root = inflater.inflate(R.layout.schedule_fragment, container, false);
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        ((TextView) root.findViewById(R.id.tvScheduleMonth)).setText(
                calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");

        int firstDay = Utils.getFirstDayOfWeek(inflater.getContext());
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            cells.add(WEEK_DAYS[(firstDay + i) % 7]);
        }
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int blanks = (calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY - firstDay + 7) % 7;
        for (int i = 0; i < blanks; i++) {
            cells.add("");
        }
        int todayCell = cells.size() + today - 1;
        for (int day = 1; day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            cells.add(String.valueOf(day));
        }
        ((GridView) root.findViewById(R.id.gvScheduleDays)).setAdapter(
                new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1, cells) {
                    @NonNull
                    @Override
                    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                        TextView view = (TextView) super.getView(position, convertView, parent);
                        view.setGravity(Gravity.CENTER);
                        boolean isToday = position == todayCell;
                        view.setTextColor(isToday ? Color.WHITE : position < 7 ? Color.GRAY : Color.DKGRAY);
                        view.setBackgroundColor(isToday ? Color.rgb(0x4A, 0x4A, 0xD5) : Color.TRANSPARENT);
                        return view;
                    }
                });
        initSyncCalenderData(inflater.getContext());
        return root;
    }
}
