/*
 * Backs up or restores the device call log on a background thread, choosing the direction from the
 * action type held by DataManager when the task runs. Backup reads every call-log row through
 * CallLogBackupRecoverController, turns the list into JSON and saves it with a key derived from
 * the password file. Restore reads the file back with the same key, parses it into entities and
 * inserts them through the call-log provider in batches of up to 100. Progress reaches callers
 * through publishProgress, onProgressUpdate and getProgress, and the static callLogsSynchCount
 * holds a record count or index for outside readers.
 */
package com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.calllogs;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.os.AsyncTask;
import android.provider.CallLog;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.ralnorio.simbackup.asynctask.BackupRecoverInterface;
import com.ralnorio.simbackup.asynctask.CommonUtils;
import com.ralnorio.simbackup.entity.ApplicationEntity;
import com.ralnorio.simbackup.entity.CallLogEntity;
import com.ralnorio.simbackup.utils.DataManager;
import com.zg.lib_common.AESUtils;
import com.zg.lib_common.Constanst;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话记录备份和恢复异步类
 */
public class CallLogBackRecoverAsyncTask extends AsyncTask<Integer, Integer, Integer> implements BackupRecoverInterface {

    /**
     * 进度
     */
    private volatile int progress;

    /**
     * 是否完成
     */
    private boolean isFinish;

    /**
     * 上下文
     */

    private Context mContent;

    /**
     * app实体
     */
    private ApplicationEntity applicationBean;

    /**
     * 通话记录JSON字符串
     */

    private String strCallLogs;

    /**
     * 通话记录集合
     */
    public List<CallLogEntity> recoverCallLogBeansList;
    /**
     * Rows read from the provider during backup; filled only in the backup branch.
     */
    private List<CallLogEntity> backupCallLogBeansList;

    /**
     * 同步数
     */

    public static int callLogsSynchCount = 0;

    /**
     * Key text derived in doInBackground from the password file and passed to both saveFile and
     * readBackupFile; it stays empty until the task runs.
     */
    private String encr = "";

    //动作
    private Constanst.ActionType actionType;

    /**
     * 构造器
     *
     * @param context
     * @param bean    实体bean
     */
    public CallLogBackRecoverAsyncTask(Context context, ApplicationEntity bean) {
        this.mContent = context;
        this.applicationBean = bean;

        isFinish = false;
        progress = 0;
        // The count is static, so building any new task resets it for every reader, including
        // readers of an earlier task.
        callLogsSynchCount = 0;
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        actionType = DataManager.getInstance().getActionType();
        // Both branches derive the key the same way, so restoring a backup depends on the password
        // file content matching what it held at backup time.
        encr = CommonUtils.getEncryption(AESUtils.getContentByAES(mContent, Constanst.getRootPath(mContent) + Constanst.PWD_TXT));

        if (Constanst.ActionType.BACKUP.equals(actionType)) {
            //备份通话记录
            backupCallLogBeansList = CallLogBackupRecoverController.getCollLogInfo(mContent);
            if (backupCallLogBeansList != null) {
                strCallLogs = GsonUtils.toJson(backupCallLogBeansList);
                boolean success = CommonUtils.saveFile(mContent, applicationBean.getBackupAbsoluteFile(), strCallLogs, encr);
                // The count is set to the number of rows even when saving fails; only the
                // published progress tells success (100) from failure (0).
                callLogsSynchCount = backupCallLogBeansList.size();
                publishProgress(success ? 100 : 0);
            }
            // isFinish is set before the cancel check, so a cancelled backup is still marked
            // finished.
            isFinish = true;

            if (isCancelled()) {
                return null;
            }
        } else if (Constanst.ActionType.RECOVER.equals(actionType)) {

            // This local shadows the field of the same name; the field keeps only backup JSON.
            String strCallLogs = CommonUtils.readBackupFile(mContent, applicationBean.getRecoverAbsoluteFile(), encr);
            // A TypeToken is needed because the element type of a generic List is erased at
            // runtime, and Gson needs it to build CallLogEntity objects.
            recoverCallLogBeansList = GsonUtils.fromJson(strCallLogs, new TypeToken<List<CallLogEntity>>() {
            }.getType());

            //恢复通话记录
            try {
                // When parsing yields null, nothing is inserted, but isFinish is still set below.
                if (recoverCallLogBeansList != null) {
                    List<CallLogEntity> callLogEntities = new ArrayList<>();
                    int size = recoverCallLogBeansList.size();
                    for (int i = 0; i < size; i++) {
                        if (isCancelled()) {
                            return null;
                        }
                        LogUtils.e("index: " + i);
                        callLogEntities.add(recoverCallLogBeansList.get(i));

                        // Flushes when 100 entries are collected or at the last index. For
                        // example, 250 records flush at i = 99, 199 and 249, with 100, 100 and 50
                        // entries.
                        if (100 == callLogEntities.size() || i == recoverCallLogBeansList.size() - 1) {
                            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
                            for (CallLogEntity callLog : callLogEntities) {
                                // insertCallLog adds nothing for an entry already present, so ops
                                // can hold fewer operations than entries.
                                CallLogBackupRecoverController.insertCallLog(mContent, callLog, ops);
                            }
                            LogUtils.e("ops: " + ops.size());
                            ContentResolver resolver = mContent.getContentResolver();
                            // If applyBatch throws, the outer catch ends the whole loop. Earlier
                            // batches stay applied and later ones are never tried.
                            resolver.applyBatch(CallLog.AUTHORITY, ops);
                            callLogEntities.clear();
                        }
                        // Holds the zero-based index, so after the last of N records it reads N-1,
                        // not N.
                        callLogsSynchCount = i;
                        // Example: with 5 records, i = 2 gives 2/4·100 = 50 and i = 4 gives 100. A
                        // single record reports 100 directly, which avoids dividing by zero.
                        publishProgress(size > 1 ? (int) (((float) i / (float) (recoverCallLogBeansList.size() - 1)) * 100f) : 100);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("Exception: " + e);
            }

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
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        // Runs on the main thread. It stores the latest published value in the volatile field that
        // getProgress reads.
        this.progress = progress[0];
    }

    @Override
    public int getProgress() {
        return progress;
    }
}
