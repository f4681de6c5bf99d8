/*
 * Receives broadcasts as a BroadcastReceiver, but onReceive does nothing with the context or
 * intent.
 */
package com.ralnorio.simbackup.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 短信接收广播
 */
public class SmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
