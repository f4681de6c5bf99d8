/*
 * A single shared instance keeps one receiver per registered activity in a map. registerRec
 * creates and registers the receiver, unRegisterRec removes and unregisters it, and both lock on
 * the instance. The storage check runs only when a volume-removal broadcast arrives.
 */
package com.ralnorio.simbackup.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnorio.simbackup.utils.DialogUtils;
import com.zg.lib_common.StorageManagerUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Watches storage volumes going away for each registered activity. When that happens and the
 * super SIM card storage is no longer found, the activity shows the "没有找到超级SIM卡" dialog,
 * whose button leaves the app, as BaseActivity does on resume.
 */
public class SdCardStateReceive {
    private static final SdCardStateReceive sInstance = new SdCardStateReceive();

    /**
     * Holds each activity strongly until unRegisterRec, so every registerRec needs a matching
     * unRegisterRec when the activity goes away.
     */
    private final Map<Activity, BroadcastReceiver> mReceivers = new HashMap<>();

    public static SdCardStateReceive newInstance() {
        return sInstance;
    }

    public synchronized void registerRec(Activity activity) {
        // A second call for the same activity does nothing, so one broadcast never brings two
        // dialogs from this class to one activity.
        if (activity == null || mReceivers.containsKey(activity)) {
            return;
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Skips activities that are finishing and those that are not an AppCompatActivity,
                // because the dialog helper takes one.
                if (!activity.isFinishing() && activity instanceof AppCompatActivity
                        && !StorageManagerUtils.checkSdCardStatus(activity)) {
                    DialogUtils.showNotSimCardDialog((AppCompatActivity) activity).show();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        // Media broadcasts carry a file: data URI, and without this scheme the filter would not
        // match them.
        filter.addDataScheme("file");
        activity.registerReceiver(receiver, filter);
        mReceivers.put(activity, receiver);
    }

    public synchronized void unRegisterRec(Activity activity) {
        BroadcastReceiver receiver = mReceivers.remove(activity);
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
    }
}
