package com.evvavex.zgcalendar;

import com.zg.lib_common.AESUtils;

public class SystemUtil {

    /**
     * The AES key of the calendar backup file, made from the app password.
     */
    public static String getEncryption(String encryptionKey) {
        return AESUtils.getEncryption(encryptionKey);
    }
}
