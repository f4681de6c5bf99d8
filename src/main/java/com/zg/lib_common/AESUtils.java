/*
 * Encrypts and decrypts text with AES in CBC mode under a fixed IV, carrying ciphertext as
 * unwrapped Base64, and reads encrypted files back to text. The key string's UTF-8 bytes are the
 * AES key itself, which is why getEncryption builds a 32-character hex string for it. encryptByMD5
 * is a separate digest helper.
 */
package com.zg.lib_common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES(CBC/PKCS5Padding，向量与 AESHelper 相同) 文本加解密，密文为 Base64 文本
 */
public class AESUtils {
    /**
     * Its 16 ASCII characters give the 16-byte IV that CBC needs.
     */
    private static final String VIPARA = "0102030405060708";

    /**
     * MD5 摘要的小写十六进制串
     */
    public static String encryptByMD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes positive, so each byte becomes exactly
                // two lowercase hex digits and the 16-byte digest a 32-character string.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encrypt(String data, String key) {
        byte[] out = doFinal(Cipher.ENCRYPT_MODE, key, data.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the output on one line; decrypt reads it back with the same flag.
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * 空密文返回""，密钥或密文不对时抛出运行时异常
     */
    public static String decrypt(String data, String key) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        byte[] out = doFinal(Cipher.DECRYPT_MODE, key, Base64.decode(data, Base64.NO_WRAP));
        return new String(out, StandardCharsets.UTF_8);
    }

    /**
     * 读取并解密文件，文件不存在或解密失败返回""
     */
    public static String decrypt(Context context, File file, String key) {
        if (!file.exists()) {
            return "";
        }
        // The whole file is read into memory and decoded as the Base64 text that encrypt writes.
        // The IllegalStateException from a wrong key or bad data is caught below and turned into
        // "".
        try (InputStream in = DocumentsUtils.getInputStream(context, file)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return decrypt(new String(bos.toByteArray(), StandardCharsets.UTF_8), key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 读取用 Constanst.FILE_KEY 加密的密码类文件
     */
    public static String getContentByAES(Context context, String filePath) {
        return decrypt(context, new File(filePath), Constanst.FILE_KEY);
    }

    /**
     * 将密钥补足到32位十六进制字符后生成AES密钥(同 asynctask.CommonUtils.getEncryption)
     */
    public static String getEncryption(String encryptionKey) {
        // A key shorter than 20 characters is padded to 32 with '6'. For example, "abcd" plus the
        // 12 appended characters makes 16, then sixteen '6's follow. A key of 20 or more
        // characters is left at 32 or longer.
        StringBuilder sb = new StringBuilder(encryptionKey).append("456456456456");
        while (sb.length() < 32) {
            sb.append("6");
        }
        return generateSecretKey(CommonUtils.hexStringToBytes(sb.toString()));
    }

    /**
     * 密钥字节转为 encrypt/decrypt 使用的十六进制密钥串
     */
    public static String generateSecretKey(byte[] key) {
        StringBuilder sb = new StringBuilder();
        for (byte b : key) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * 初始化 Cipher，key 的字节即为AES密钥
     */
    static Cipher initCipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key's UTF-8 bytes are used directly, so a 32-character key gives a 32-byte (AES-256)
        // key. Cipher.init rejects lengths other than 16, 24 or 32 bytes.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(VIPARA.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    private static byte[] doFinal(int mode, String key, byte[] data) {
        try {
            return initCipher(mode, key).doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
