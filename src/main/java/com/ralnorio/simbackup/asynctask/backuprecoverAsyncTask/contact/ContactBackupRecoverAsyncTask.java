/*
 * Backs up or restores contacts on a background thread, choosing the direction from DataManager's
 * action type. Backup walks the Contacts cursor and has ContactBackupRecoverController write each
 * contact inside a "contacts" root element into an in-memory StringWriter. It then encrypts that
 * text into the backup file with the password-derived key. Restore parses the backup into
 * ContactInfoEntity objects and deletes groups as a sync adapter. It takes one snapshot of
 * existing names and numbers from the same cursor, then, in batches of up to 100, inserts each
 * entry unless a contact with the same name already holds all of its numbers.
 */
package com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.contact;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.util.Xml;

import com.blankj.utilcode.util.LogUtils;
import com.ralnorio.simbackup.asynctask.BackupRecoverInterface;
import com.ralnorio.simbackup.asynctask.CommonUtils;
import com.ralnorio.simbackup.entity.ApplicationEntity;
import com.ralnorio.simbackup.entity.ContactInfoEntity;
import com.ralnorio.simbackup.utils.DataManager;
import com.zg.lib_common.AESUtils;
import com.zg.lib_common.Constanst;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * 联系人备份恢复异步类
 */

public class ContactBackupRecoverAsyncTask extends AsyncTask<Void, Integer, Void> implements BackupRecoverInterface {

    /**
     * 同步数
     */
    public static int contactSynchCount = 0;

    //上下文
    private Context mContext;

    //动作
    private Constanst.ActionType actionType;

    //appBean
    private ApplicationEntity applicationBean;

    /**
     * Key text derived from the password file at the start of doInBackground and used for both
     * encryption and reading the backup.
     */
    private String encr = "";

    //联系人信息
    private List<ContactInfoEntity> contactInfoCardList;

    /**
     * Opened before the branch and used by both. The backup walks it; restore reads it once as the
     * existing-contact snapshot. It is closed on the cancel, success and caught-exception paths.
     */
    private Cursor cursor;

    //XML 操作
    private StringWriter stringWriter;

    /*
    进度
     */
    private volatile int progress;

    /**
     * 是否完成
     */
    private boolean isFinish;

    /**
     * 构造器
     *
     * @param context
     * @param bean    实体bean
     */
    public ContactBackupRecoverAsyncTask(Context context, ApplicationEntity bean) {
        this.mContext = context;
        this.applicationBean = bean;

        isFinish = false;
        progress = 0;
        // Static, so constructing any task resets the count that outside code reads.
        contactSynchCount = 0;
    }

    @Override
    protected Void doInBackground(Void... params) {
        //获取动作
        actionType = DataManager.getInstance().getActionType();
        encr = CommonUtils.getEncryption(AESUtils.getContentByAES(mContext, Constanst.getRootPath(mContext) + Constanst.PWD_TXT));

        // A null projection requests all columns of the aggregate contacts table.
        cursor = mContext.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        if (Constanst.ActionType.BACKUP.equals(actionType)) {
            stringWriter = new StringWriter();
            XmlSerializer serializer = Xml.newSerializer();
            try {
                serializer.setOutput(stringWriter);
                // Writes an XML declaration with UTF-8 encoding and standalone="yes".
                serializer.startDocument("utf-8", true);
                serializer.startTag(null, "contacts");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        if (isCancelled()) {
                            cursor.close();
                            return null;
                        }
                        // Incremented before progress is published. For example, 3 contacts report
                        // 33, 66 and 100.
                        contactSynchCount++;
                        ContactBackupRecoverController.createXml(mContext, cursor, serializer);
                        // getCount is non-zero here because moveToNext just succeeded, so the
                        // division is safe.
                        publishProgress((int) (((float) contactSynchCount / (float) cursor.getCount()) * 100f));
                    }
                }
                serializer.endTag(null, "contacts");
                serializer.endDocument();
                // Runs even with no contacts, so an empty "contacts" document is still encrypted
                // and written.
                CommonUtils.encrypt(mContext, new File(applicationBean.getBackupAbsoluteFile()), stringWriter, encr);
                if (stringWriter != null) {
                    stringWriter.close();
                }
                // With no rows, the loop never publishes, so 100 is reported here to show
                // completion.
                if (cursor == null || cursor.getCount() <= 0) {
                    contactSynchCount = 0;
                    publishProgress(100);
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.e("Exception: " + e);
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (Constanst.ActionType.RECOVER.equals(actionType)) {
            //恢复联系人
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            try {
                contactInfoCardList = ContactBackupRecoverController.getContactInfo(applicationBean.getRecoverAbsoluteFile(), encr);
                // A null selection removes all group rows. The sync-adapter parameter makes the
                // provider delete them outright rather than only marking them deleted.
                Uri group = Uri.parse(ContactsContract.Groups.CONTENT_URI + "?caller_is_syncadapter=true");
                mContext.getContentResolver().delete(group, null, null);
                List<ContactInfoEntity> backups = new ArrayList<>();
                // The snapshot is taken once, so contacts inserted by earlier batches are not
                // added to it.
                List<ContactInfoEntity> phones = ContactBackupRecoverController.getContactNameAndPhone(cursor, mContext);
                for (int i = 0; i < contactInfoCardList.size(); i++) {
                    if (isCancelled()) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        return null;
                    }
                    backups.add(contactInfoCardList.get(i));

                    if (100 == backups.size() || i == contactInfoCardList.size() - 1) {
                        for (ContactInfoEntity backup : backups) {
                            boolean phoneExists = false;
                            String backName;
                            // A null name is set to "" on the entity itself, which the prefix and
                            // equality checks below need.
                            if (backup.getName() == null) {
                                backup.setName("");
                            }
                            // "联系人" is 3 chars, so substring(3) drops it. Spaces are removed from
                            // the rest, so "联系人 A B" becomes "AB". Existing names are compared
                            // without this normalisation.
                            if (backup.getName().startsWith("联系人")) {
                                backName = backup.getName().substring(3).replaceAll(" ", "");
                            } else {
                                backName = backup.getName().replaceAll(" ", "");
                            }
                            if (phones != null && !phones.isEmpty()) {
                                // 同名且号码全部已存在的联系人不再恢复
                                for (ContactInfoEntity phone : phones) {
                                    if (phone.getName().equals(backName)) {
                                        // Stays true only when every number in the backup entry
                                        // appears among this existing contact's numbers. An entry
                                        // with no numbers leaves it true.
                                        boolean phoneWait = true;
                                        for (ContactInfoEntity.Phone phoneNumbers : backup.getPhoneList()) {
                                            // Reset for each backup number, so after the loop it
                                            // reflects only the last number checked.
                                            phoneExists = false;
                                            for (ContactInfoEntity.Phone phoneNumber : phone.getPhoneList()) {
                                                if (phoneNumber.getNumber().equals(phoneNumbers.getNumber())) {
                                                    phoneExists = true;
                                                    break;
                                                }
                                            }
                                            if (!phoneExists) {
                                                phoneWait = false;
                                                break;
                                            }
                                        }
                                        // A same-named contact already holding every number ends
                                        // the search and marks the entry as present.
                                        if (phoneWait) {
                                            phoneExists = true;
                                            break;
                                        }
                                    }
                                }
                                // In this branch, entries with no numbers are never restored. In
                                // the else branch, where no contacts exist yet, they are.
                                if (!phoneExists && !backup.getPhoneList().isEmpty()) {
                                    // ops.size() is read before this call appends, giving the
                                    // index where this contact's operations begin.
                                    ContactBackupRecoverController
                                            .recoverContactData(backup, ops.size(), mContext.getContentResolver(), ops);
                                }
                            } else {
                                ContactBackupRecoverController
                                        .recoverContactData(backup, ops.size(), mContext.getContentResolver(), ops);
                            }
                        }
                        // A failed batch is logged and skipped, and the loop goes on with the next
                        // batch.
                        try {
                            // Both lists are cleared after each batch, whether it applies or not.
                            mContext.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
                        } catch (RemoteException e) {
                            LogUtils.e("==RemoteException==: " + e);
                        } catch (OperationApplicationException e) {
                            LogUtils.e("==RemoteException==: " + e);
                        } finally {
                            ops.clear();
                            backups.clear();
                        }
                    }
                    // Counts every entry processed, including skipped ones.
                    contactSynchCount++;
                    // Progress is i / (size - 1) * 100, so the last entry reports 100; a single entry reports 100.
                    publishProgress(contactInfoCardList.size() > 1 ? (int) (((float) i / ((float) contactInfoCardList.size() - 1)) * 100f) : 100);
                }

                if (cursor != null) {
                    cursor.close();
                }
                // With an empty backup, the loop never publishes, so completion is reported here.
                if (contactInfoCardList.isEmpty()) {
                    contactSynchCount = 0;
                    publishProgress(100);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("Exception: " + e);
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        // Runs on the main thread and stores the latest value in the volatile field that
        // getProgress reads.
        this.progress = progress[0];
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
    }

    @Override
    public int getProgress() {
        return progress;
    }
}
