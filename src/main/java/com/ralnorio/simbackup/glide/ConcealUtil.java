/*
 * Opens encrypted files for reading as decrypted streams, using an AES key taken once from
 * AESHelper and kept in a static field. init must run before any stream is opened, and destroy
 * clears the key so later calls fail until init runs again.
 */
package com.ralnorio.simbackup.glide;

import android.content.Context;

import com.ralnorio.simbackup.utils.AESHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

/**
 * 这一部分内容主要是 加载秘密照片
 */
public class ConcealUtil {
    private static String SafeBoxKey;

    public static void init(Context context) {
        SafeBoxKey = AESHelper.getSafeBoxPwd(context);
    }

    public static void destroy() {
        SafeBoxKey = null;
    }

    private static void check() {
        if (SafeBoxKey == null) {
            throw new RuntimeException("请初始化.....");
        }
    }


    public static InputStream getCipherInputStream(String cipherPath) {
        return getCipherInputStream(new File(cipherPath));
    }

    public static InputStream getCipherInputStream(File cipherFile) {
        check();
        // A missing file returns null without an exception, as does any failure while opening, so
        // callers must check for null and close any stream they get.
        if (!cipherFile.exists()) {
            return null;
        }
        try {
            FileInputStream inputStream = new FileInputStream(cipherFile);
            Cipher cipher = AESHelper.initAESCipher(SafeBoxKey, Cipher.DECRYPT_MODE);
            CipherInputStream cis = new CipherInputStream(inputStream, cipher);
            return cis;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
