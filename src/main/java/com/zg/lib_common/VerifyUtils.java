/*
 * Checks strings against a digits-only pattern and a password pattern; empty or null input fails
 * both.
 */
package com.zg.lib_common;

import android.text.TextUtils;

/**
 * 密码格式校验
 */
public class VerifyUtils {

    /**
     * 是否全为数字
     */
    public static boolean isNumeric(String str) {
        return !TextUtils.isEmpty(str) && str.matches("[0-9]+");
    }

    /**
     * 6-16位字母数字组成，至少包含一个字母和一个数字
     */
    public static boolean isPassword(String str) {
        // The two lookaheads demand a digit and a letter: "abc123" passes, but "abcdef" fails.
        return !TextUtils.isEmpty(str) && str.matches("(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}");
    }
}
