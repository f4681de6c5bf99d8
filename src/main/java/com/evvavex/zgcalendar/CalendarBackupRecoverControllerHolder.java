package com.evvavex.zgcalendar;

import android.content.Context;

import com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.calender.CalendarBackupRecoverController;

import org.json.JSONArray;
import org.json.JSONException;

public class CalendarBackupRecoverControllerHolder {

    /**
     * The calendar (with its events) as the backup writes it, one JSON object per calendar.
     */
    public static JSONArray getArrayJsonData(Context context) throws JSONException {
        return new JSONArray(CalendarBackupRecoverController.getArrayJsonData(context));
    }
}
