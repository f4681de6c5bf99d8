/*
 * Backs up or restores SMS messages on a background thread, taking the direction from
 * DataManager's action type and a key from the decrypted password file. Backup reads device
 * messages through MMSBackupRecoverController, writes them as one smsinfos XML document into a
 * StringWriter and hands that to CommonUtils.encrypt for the entity's backup file. Restore parses
 * the encrypted backup back into entities, drops those already on the device by body and date, and
 * inserts the rest into the SMS provider in batches. Progress and the static mmsSynchCount report
 * the current message index, and isFinish marks completion.
 */
package com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.mms;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.provider.Telephony;

import com.blankj.utilcode.util.LogUtils;
import com.ralnorio.simbackup.asynctask.BackupRecoverInterface;
import com.ralnorio.simbackup.asynctask.CommonUtils;
import com.ralnorio.simbackup.entity.ApplicationEntity;
import com.ralnorio.simbackup.entity.SmsInfoEntity;
import com.ralnorio.simbackup.utils.DataManager;
import com.zg.lib_common.AESUtils;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.KXmlSerializer;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class MMSBackupRecoverAsyncTask extends AsyncTask<Void, Integer, Void> implements BackupRecoverInterface{
    private Context mContext;
    private ApplicationEntity applicationBean;
    private Constanst.ActionType actionType;
    private volatile int progress;
    private ArrayList<SmsInfoEntity> backupSmsInfoArrayList;
    private ArrayList<SmsInfoEntity> recoverSmsList;
    private StringWriter stringWriter;
    /**
     * Static and reset by each constructor; it holds the zero-based index of the last handled
     * message, not a count, e.g. 9 after ten messages.
     */
    public static int mmsSynchCount=0;
    private String encr;
    /**
     * After a backup this turns true only when serialization and encryption finish without
     * IOException; after a restore it turns true even if an exception was caught, but a cancelled
     * run of either direction returns before setting it.
     */
    private boolean isFinish;
    public MMSBackupRecoverAsyncTask(Context context, ApplicationEntity applicationBean) {
        this.mContext = context;
        this.applicationBean = applicationBean;
        isFinish=false;
        progress=0;
        mmsSynchCount=0;
    }

    @Override
    protected Void doInBackground(Void... bytes) {
        actionType = DataManager.getInstance().getActionType();
        encr = CommonUtils.getEncryption(AESUtils.getContentByAES(mContext, Constanst.getRootPath(mContext) + Constanst.PWD_TXT));
        if(Constanst.ActionType.BACKUP.equals(actionType)){
             // The whole document is built in memory before encryption, so memory use grows with
             // the number of messages.
             stringWriter = new StringWriter();
            XmlSerializer xmlSerializer = new KXmlSerializer();
            try {
                backupSmsInfoArrayList = MMSBackupRecoverController.getSmsInfo(mContext);
                    xmlSerializer.setOutput(stringWriter);
                    // startDocument must come before the first tag; with an empty or null message
                    // list the output is still an empty smsinfos element.
                    xmlSerializer.startDocument("utf-8", true);
                    xmlSerializer.startTag(null, "smsinfos");// 第一个参数就是命令空间,写上null就行
                if(backupSmsInfoArrayList!=null){
                    for (int i = 0; i < backupSmsInfoArrayList.size(); i++) {
                        // A cancelled backup returns before encrypt is called, so this run writes
                        // no backup file.
                        if (isCancelled()){
                            return null;
                        }
                        mmsSynchCount = i;
                        MMSBackupRecoverController.createXml(backupSmsInfoArrayList.get(i), applicationBean.getBackupAbsoluteFile(), xmlSerializer);
                        publishProgress(backupSmsInfoArrayList.size() > 1 ? (int) (((float) i / (float) (backupSmsInfoArrayList.size() - 1)) * 100) : 100);
                    }
                }
                    // Ending the tag and the document flushes the serializer into stringWriter,
                    // which has to happen before encrypt reads it.
                    xmlSerializer.endTag(null, "smsinfos");
                    xmlSerializer.endDocument();
                    File file = new File(applicationBean.getBackupAbsoluteFile());
                    CommonUtils.encrypt(mContext, file, stringWriter, encr);
                if(stringWriter!=null){
                    stringWriter.close();
                }
                isFinish=true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else if(Constanst.ActionType.RECOVER.equals(actionType)){
            try {
                // The device's current messages are loaded first so each restored entry can be
                // checked against them for duplicates.
                backupSmsInfoArrayList = MMSBackupRecoverController.getSmsInfo(mContext);
                // pullSmsXml returns null on any decrypt or parse failure, in which case the loop
                // is skipped and nothing is inserted.
                recoverSmsList= MMSBackupRecoverController.pullSmsXml(applicationBean.getRecoverAbsoluteFile(), encr);
                LogUtils.e("backupSmsInfoArrayList:"+ (recoverSmsList == null ? 0 : recoverSmsList.size()));
                List<SmsInfoEntity> smsInfoList=new ArrayList<>();
                if( recoverSmsList!=null){
                    // Entries collect in smsInfoList and are flushed as one bulkInsert per batch;
                    // e.g. 450 entries flush at i = 199, 399 and 449 with 200, 200 and 50 entries.
                    for (int i = 0; i < recoverSmsList.size(); i++) {
                        if (isCancelled()){
                            return null;
                        }
                        smsInfoList.add(recoverSmsList.get(i));
                        // 每200条或最后一条时批量插入
                        if(200==smsInfoList.size() || i==recoverSmsList.size()-1){
                            List<ContentValues> insertList = new LinkedList<ContentValues>();
                            for (SmsInfoEntity insertSmsInfo: smsInfoList) {
                                // Duplicates are checked only against messages present before this
                                // restore began, so two identical entries within the backup file
                                // are both inserted.
                                if(!MMSBackupRecoverController.smsDuplicateRemoval(backupSmsInfoArrayList,insertSmsInfo)){
                                    ContentValues values = new ContentValues();
                                    values.put(Telephony.Sms.ADDRESS, insertSmsInfo.getAddress());
                                    values.put(Telephony.Sms.TYPE, insertSmsInfo.getType());
                                    values.put(Telephony.Sms.DATE, insertSmsInfo.getDate());
                                    values.put(Telephony.Sms.BODY, insertSmsInfo.getBody());
                                    values.put(Telephony.Sms.PERSON, insertSmsInfo.getPerson());
                                    values.put(Telephony.Sms.READ, insertSmsInfo.getRead());
                                    insertList.add(values);
                                }
                            }
                            ContentValues[] insertArray = new ContentValues[insertList.size()];
                            insertList.toArray(insertArray);
                            // bulkInsert returns the number of rows inserted; a 0 is logged, which
                            // also happens when every entry in the batch was a duplicate.
                            int result =mContext.getContentResolver().bulkInsert(Telephony.Sms.CONTENT_URI, insertArray);
                            if(result==0){
                                LogUtils.e("==result==: "+ result);
                            }
                            // Clearing both lists starts the next batch empty.
                            insertList.clear();
                            smsInfoList.clear();
                        }
                        mmsSynchCount=i;
                        // Scaled by size-1, so the last message reports 100; a single message reports 100.
                        publishProgress(recoverSmsList.size() > 1 ? (int) (((float) i / (float) (recoverSmsList.size() - 1)) * 100) : 100);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                LogUtils.e("Exception: "+e);
            }
            isFinish=true;
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }


    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        progress=values[0];
    }



    public int getProgress(){
        return progress;
    }
}
