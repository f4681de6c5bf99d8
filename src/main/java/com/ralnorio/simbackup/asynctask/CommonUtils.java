/*
 * Static helpers that AES-encrypt text into backup files and decrypt it back. On the write side,
 * saveFile and encrypt create the parent folder, replace any existing file, then write the text
 * encrypted by AESUtils. On the read side, a stream is read fully as UTF-8, decrypted, and
 * returned as an in-memory stream, or null when the result is empty. The two key helpers pad a
 * base key to 32 characters; getEncryption also passes it through AESUtils.generateSecretKey.
 */
package com.ralnorio.simbackup.asynctask;

import android.content.Context;
import android.text.TextUtils;

import com.zg.lib_common.AESUtils;
import com.zg.lib_common.FileUtils;
import com.evvavex.zgcalendar.HexTool;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

public class CommonUtils {
    /**
     * Returns the write result from FileUtils; it does not create folders or clear the file first,
     * which saveFile does.
     */
    public static boolean buildICSFile(Context context, String path, String data, String vkey) {
        //加密后的数据
        String newData = AESUtils.encrypt(data, vkey);
        return FileUtils.writeFileFromString(context, path, newData);
    }

    /**
     * The path must have a parent component, and the old file is deleted, so the file always
     * starts empty before the write.
     */
    public static boolean saveFile(Context context, String path, String data, String vkey) {
        if (!new File(path).getParentFile().isDirectory()) {
            FileUtils.mkdirs(context, new File(path).getParentFile());
        }
        if (new File(path).exists()) {
            FileUtils.delete(context, new File(path));
        }
        FileUtils.createNewFile(context, new File(path));
        return CommonUtils.buildICSFile(context, path, data, vkey);
    }

    /**
     * 将密钥补足到32位十六进制字符后生成AES密钥
     */
    public static String getEncryption(String encryptionKey) {
        // A 12-character key plus the fixed 12-character suffix gives 24 characters, so eight '6's
        // are added to reach 32 hex digits, or 16 bytes. Keys longer than 20 characters get no
        // padding and stay longer than 32.
        StringBuffer sb = new StringBuffer();
        sb.append(encryptionKey);
        sb.append("456456456456");
        int padding = 32 - sb.toString().length();
        for (int i = 0; i < padding; i++) {
            sb.append("6");
        }
        return AESUtils.generateSecretKey(HexTool.hexStringToBytes(sb.toString()));
    }

    public static String readBackupFile(Context context, String path, String vkey) {
        File f = new File(path);
        return AESUtils.decrypt(context, f, vkey);
    }


    public static String getPicEncryption(String encryptionKey) {
        // Builds the same padded 32-character string as getEncryption but returns it as text,
        // without converting it to a secret key.
        StringBuffer sb = new StringBuffer();
        sb.append(encryptionKey);
        sb.append("456456456456");
        int padding = 32 - sb.toString().length();
        for (int i = 0; i < padding; i++) {
            sb.append("6");
        }
        return sb.toString();
    }

    public static String getRealNewPath(String imgUrl, String newPath) {
        // With imgUrl "/a/gallery/x/y.jpg" and newPath "/b/", the result is "/b/x/y.jpg". The 8
        // skips the "gallery/" marker itself, and if the marker is missing, indexOf gives -1 and
        // the first seven characters are dropped.
        StringBuilder sb = new StringBuilder(newPath);
        int index = imgUrl.indexOf("gallery/");
        //通过substring方法 来从imgUrl里截取一部分元素
        String realPath = imgUrl.substring(index + 8);
        sb.append(realPath);
        return sb.toString();
    }

    /**
     * Reads until end of stream in 1 KB chunks and decodes as UTF-8. Returns null on IOException
     * and leaves the stream open for the caller.
     */
    private static String inputStreamToString(BufferedInputStream is) {
        String str = null;
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            str = os.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Returns null when decryption yields an empty string, so callers must check before parsing.
     * The bytes use the platform default charset.
     */
    public static InputStream contactsDecrypt(BufferedInputStream inputStream, String vkey) {
        //解密出来的内容
        String decryptData = AESUtils.decrypt(inputStreamToString(inputStream), vkey);
        if (!TextUtils.isEmpty(decryptData)) {
            return new ByteArrayInputStream(decryptData.getBytes());
        }
        return null;
    }

    //解密得到输入流
    public static InputStream mmsDecrypt(BufferedInputStream inputStream, String vkey) {
        // Bare ampersands are escaped as &amp; before the text is returned.
        String decryptData = AESUtils.decrypt(inputStreamToString(inputStream), vkey).replaceAll("&", "&amp;");
        // The emptiness check runs after the ampersand escaping, so only an empty decryption
        // result returns null.
        if (!TextUtils.isEmpty(decryptData)) {
            //返回输入流
            return new ByteArrayInputStream(decryptData.getBytes());
        }
        return null;
    }

    //加密后写入文件
    public static void encrypt(Context context, File file, StringWriter writer, String vkey) {
        // Prepares the file the same way saveFile does. If encryption returns empty text, nothing
        // is written and an empty file is left behind.
        if (!file.getParentFile().isDirectory()) {
            FileUtils.mkdirs(context, file.getParentFile());
        }
        if (file.exists()) {
            FileUtils.delete(context, file);
        }
        FileUtils.createNewFile(context, file);
        //加密writer中的内容
        String encryptData = AESUtils.encrypt(writer.toString(), vkey);
        if (!TextUtils.isEmpty(encryptData)) {
            FileUtils.writeFileFromString(context, file.getAbsolutePath(), encryptData);
        }
    }


}
