package com.evvavex.zgcalendar;

public class HexTool {

    /**
     * "0A1b" gives {0x0A, 0x1B}; null or "" gives null.
     */
    public static byte[] hexStringToBytes(String hexString) {
        return com.zg.lib_common.CommonUtils.hexStringToBytes(hexString);
    }
}
