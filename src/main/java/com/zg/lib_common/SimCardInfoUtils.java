/*
 * Reads the IMSI of the SIM in slot 0 or slot 1 through a lazily created singleton. It returns an
 * empty string when the slot has no active subscription, when no ID is available, or when any call
 * throws, for example a SecurityException without phone-state permission.
 */
package com.zg.lib_common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

/**
 * 读取卡槽1、卡槽2的IMSI，无卡或无权限时为""
 */
public class SimCardInfoUtils {
    private static SimCardInfoUtils sInstance;
    private final Context mContext;

    /**
     * Keeps only the application context, so the singleton does not hold on to an activity.
     */
    private SimCardInfoUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized SimCardInfoUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SimCardInfoUtils(context);
        }
        return sInstance;
    }

    public String getImsiOne() {
        return getImsi(0);
    }

    public String getImsiTwo() {
        return getImsi(1);
    }

    @SuppressLint("MissingPermission")
    private String getImsi(int slot) {
        try {
            SubscriptionInfo info = SubscriptionManager.from(mContext).getActiveSubscriptionInfoForSimSlotIndex(slot);
            if (info == null) {
                return "";
            }
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi;
            // From API 24 a TelephonyManager bound to the slot's subscription gives that SIM's ID;
            // below that, only slot 0 is read from the default manager and slot 1 yields an empty
            // string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imsi = tm.createForSubscriptionId(info.getSubscriptionId()).getSubscriberId();
            } else {
                imsi = slot == 0 ? tm.getSubscriberId() : null;
            }
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }
}
