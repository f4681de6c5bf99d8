/*
 * Converts between call-log provider rows and CallLogEntity objects. getCollLogInfo queries five
 * columns in the provider's default order and moves a "12583" prefix, plus the digit after it,
 * into a sub-number order. It stops early when the shared stop flag is set. insertCallLog looks up
 * a contact display name by exact number, builds the row values, and appends an insert to the
 * caller's list only when no row with the same number and date exists. The caller applies the list
 * as a batch.
 */
package com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.calllogs;

import android.annotation.SuppressLint;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.provider.ContactsContract;

import com.blankj.utilcode.util.StringUtils;
import com.ralnorio.simbackup.entity.CallLogEntity;
import com.zg.lib_common.Constanst;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话记录备份恢复控制类
 */
public class CallLogBackupRecoverController {
    /**
     * 获取通话记录信息
     *
     * @param context
     * @return
     */
    @SuppressLint("MissingPermission")
    public static List<CallLogEntity> getCollLogInfo(Context context) {
        // Every return path gives back this list, never null; it may be empty or partly filled.
        List<CallLogEntity> callLogEntities = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION},
                null, null, CallLog.Calls.DEFAULT_SORT_ORDER
        );
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // Checked once per row. When the flag is set, the rows collected so far are
                // returned as a complete result.
                if (Constanst.sIsStopService) {
                    cursor.close();
                    return callLogEntities;
                }
                CallLogEntity callLogEntity = new CallLogEntity();
                // A null number becomes "" and other numbers are trimmed, so the prefix test below
                // sees no surrounding spaces.
                String phoneNumber = trimToEmpty(cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER)));
                int pos = 0;
                // '0' is the order recorded when the number has no prefix.
                char visitMobUserOrder = '0';
                // 去掉 12583 前缀及其后的副号序号
                if (!StringUtils.isEmpty(phoneNumber) && phoneNumber.startsWith("12583") && phoneNumber.length() > 6) {
                    visitMobUserOrder = phoneNumber.charAt(5);
                    pos = 6;
                    phoneNumber = phoneNumber.substring(pos, phoneNumber.length());
                }
                callLogEntity.setSubNumOrder(visitMobUserOrder);
                callLogEntity.setPhoneNumber(phoneNumber);
                // The name is stored raw, unlike the number, so it may be null.
                callLogEntity.setName(cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME)));
                callLogEntity.setType(cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE)));
                callLogEntity.setDate(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE)));
                callLogEntity.setDuration(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION)));
                callLogEntities.add(callLogEntity);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return callLogEntities;
    }

    /**
     * 恢复通话记录
     *
     * @param context  上下文
     * @param callLog callLog
     */
    @SuppressLint("MissingPermission")
    public static void insertCallLog(
            Context context,
            CallLogEntity callLog, ArrayList<ContentProviderOperation> ops) {
        String calllogName = "";
        // Matches Phone.NUMBER exactly and takes the first match's display name. With no match the
        // cached name stays "".
        Cursor cur = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME},
                ContactsContract.CommonDataKinds.Phone.NUMBER + "=?", new String[]{callLog.getPhoneNumber()}, null);
        if (cur != null && cur.getCount() > 0) {
            cur.moveToFirst();
            calllogName = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
        }
        if (cur != null) {
            cur.close();
        }
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.CACHED_NAME, calllogName);
        values.put(CallLog.Calls.NUMBER, callLog.getPhoneNumber());
        values.put(CallLog.Calls.DATE,//通话记录时间为零时使用当前时间
                callLog.getDate() <= 0 ? System.currentTimeMillis() : callLog.getDate());
        values.put(CallLog.Calls.DURATION, callLog.getDuration());
        values.put(CallLog.Calls.TYPE, callLog.getType());
        // NEW = 0 keeps restored entries from being flagged as new calls.
        values.put(CallLog.Calls.NEW, 0);

        // The duplicate check uses the entity's own date, not the current time substituted above.
        // An entry with date 0 is therefore checked against "0", while it is stored with the
        // current time.
        Cursor squery = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION},
                CallLog.Calls.NUMBER + " = ? and " + CallLog.Calls.DATE + "=?", new String[]{callLog.getPhoneNumber(), callLog.getDate() + ""}, CallLog.Calls.DEFAULT_SORT_ORDER);
        // A matching row means the entry is already present, so nothing is added to ops.
        if (squery != null && squery.getCount() > 0) {
            squery.close();
        } else {
            ops.add(ContentProviderOperation.newInsert(CallLog.Calls.CONTENT_URI).withValues(values).build());
            if (squery != null) {
                squery.close();
            }
        }
    }

    //----------------公共工具方法start--------------

    /**
     * null 时返回空串，否则去掉首尾空白。
     */
    public static String trimToEmpty(final String value) {
        if (value == null) {
            return "";
        } else {
            return value.trim();
        }
    }
    //----------------公共工具方法end--------------
}
