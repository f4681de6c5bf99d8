/*
 * Backs up or restores calendar events for one entry, depending on the action type held by
 * DataManager. Both paths first derive an encryption value from the stored password file via
 * CommonUtils. Backup serializes the calendar through CalendarBackupRecoverController, saves it to
 * the entry's backup file and reports 100 or 0. Restore parses the backup with Gson and inserts
 * the first calendar's events in batches of 50, skipping events that match existing ones, while
 * reporting progress by event index.
 */
package com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.calender;

import android.content.Context;
import android.os.AsyncTask;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ralnorio.simbackup.asynctask.BackupRecoverInterface;
import com.ralnorio.simbackup.asynctask.CommonUtils;
import com.ralnorio.simbackup.entity.ApplicationEntity;
import com.ralnorio.simbackup.entity.CalendarEntity;
import com.ralnorio.simbackup.utils.DataManager;
import com.zg.lib_common.AESUtils;
import com.zg.lib_common.Constanst;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CalenderBackupRecoverAsyncTask extends AsyncTask<Integer, Integer, Integer> implements BackupRecoverInterface {
    private Context mContext;
    private ApplicationEntity applicationBean;
    private boolean isFinish;
    private volatile int progress;
    /**
     * Static, so it is shared by all instances and reset by each constructor. It holds the JSON
     * string length after a backup and the last processed event index during a restore.
     */
    public static int calenderSynchCount;
    private String arrayJson;
    private Constanst.ActionType actionType;//操作类型
    private String recoverJson;
    private String encryption;
    private ArrayList<CalendarEntity> calendarBeans;
    private boolean isSuccess;

    public CalenderBackupRecoverAsyncTask(Context context, ApplicationEntity applicationBean) {
        super();
        this.mContext = context;
        this.applicationBean = applicationBean;
        this.isFinish = false;
        this.progress = 0;
        calenderSynchCount = 0;
    }

    @Override
    protected Integer doInBackground(Integer... integers) {
        actionType = DataManager.getInstance().getActionType();//操作类型
        // Computed before the branch because both saving and reading the file need it.
        encryption = CommonUtils.getEncryption(AESUtils.getContentByAES(mContext, Constanst.getRootPath(mContext) + Constanst.PWD_TXT));

        if (Constanst.ActionType.BACKUP.equals(actionType)) {//备份
            try {
                arrayJson = CalendarBackupRecoverController.getArrayJsonData(mContext);
                isSuccess = CommonUtils.saveFile(mContext, applicationBean.getBackupAbsoluteFile(), arrayJson, encryption);
            } catch (JSONException e) {
                e.printStackTrace();
                isFinish = true;
            }
            // On a JSON error, arrayJson and isSuccess keep their defaults, so the count becomes 0
            // and progress 0 is published. Otherwise the count is the string's length in
            // characters, not a number of events.
            calenderSynchCount = arrayJson == null ? 0 : arrayJson.length();
            publishProgress(isSuccess ? 100 : 0);
            isFinish = true;
            if (isCancelled()) {
                return null;
            }
        } else if (Constanst.ActionType.RECOVER.equals(actionType)) {//恢复
            int i = 0;
            calendarBeans = new ArrayList<>();
            ArrayList<CalendarEntity.Event> eventCalendars = new ArrayList<>();
            recoverJson = CommonUtils.readBackupFile(mContext, applicationBean.getRecoverAbsoluteFile(), encryption);

            try {
                // A parse failure, null file content, or an empty array (which makes
                // calendarBeans.get(0) throw) ends in the catch below. Only the first calendar in
                // the backup is restored.
                JsonArray array = new JsonParser().parse(recoverJson).getAsJsonArray();
                for (JsonElement jsonElement : array) {
                    CalendarEntity calendarBean = GsonUtils.fromJson(jsonElement.toString(), CalendarEntity.class);
                    calendarBeans.add(calendarBean);
                }
                // Existing events are read once, from the device calendar whose id equals the
                // backed-up calID. Rows inserted during this loop are not added to this list, so
                // repeats within the backup itself are not caught.
                List<CalendarEntity.Event> events = CalendarBackupRecoverController.getEventList(mContext, calendarBeans.get(0).calID);

                for (i = 0; i < calendarBeans.get(0).events.size(); i++) {
                    LogUtils.e("==events==" + calendarBeans.get(0).events.get(i));
                    eventCalendars.add(calendarBeans.get(0).events.get(i));
                    // 每50条或到最后一条时批量插入不重复的事件
                    if (50 == eventCalendars.size() || i == calendarBeans.get(0).events.size() - 1) {
                        for (CalendarEntity.Event event : eventCalendars) {
                            if (!CalendarBackupRecoverController.eventDataToHeavy(events, event)) {
                                CalendarBackupRecoverController.insertCalendarEvent(mContext, event);
                            }
                        }
                        eventCalendars.clear();
                    }
                    calenderSynchCount = i;
                    // With 101 events, i = 50 gives 50 / 100 * 100 = 50, and the last index gives
                    // 100. The last event always reports 100, including when it is the only one.
                    publishProgress(i == calendarBeans.get(0).events.size() - 1 ? 100 : (int) ((float) i/ (calendarBeans.get(0).events.size() - 1)*100));//事件下标/(总数-1)*100
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("==Exception==" + e);
                isFinish = true;
            }
            // isFinish ends true whether restore succeeded or hit the catch.
            isFinish = true;
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Set on the main thread and read by the parent's polling thread through getProgress.
        progress = values[0];
    }

    @Override
    public int getProgress() {
        return progress;
    }
}
