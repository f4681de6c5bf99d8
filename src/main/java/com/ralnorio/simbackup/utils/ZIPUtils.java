/*
 * Creates and extracts password-protected zip archives with zip4j, using AES-128 encryption and
 * GBK entry names. Both methods catch ZipException and return false instead of throwing it.
 * unZipFile also records failure in the static mIsUnZipError, which it clears at the start of each
 * call, so the flag reflects only the latest extraction.
 */
package com.ralnorio.simbackup.utils;

import com.blankj.utilcode.util.LogUtils;
import com.ralnorio.simbackup.BaseApplication;

import java.io.File;
import java.nio.charset.Charset;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

public class ZIPUtils {

    /**
     * Shared static state, read by callers after unZipFile returns.
     */
    public static boolean mIsUnZipError =false;

    /**
     * @param sourceFilePath sourcefile
     * @param zipPath        zip 文件
     * @param password       加密密码
     */

    public static boolean zipFile(String sourceFilePath, String zipPath, String password) {
        File sourceFile = new File(sourceFilePath);
        File zipFile = new File(zipPath);
        // zipPath must have a parent directory, or getParentFile returns null and this throws
        // NullPointerException.
        if (!zipFile.getParentFile().isDirectory()) {
            zipFile.getParentFile().mkdirs();
        }
        // Every entry in the archive's parent directory is deleted first, including an older
        // archive of the same name; File.delete fails quietly on non-empty subdirectories.
        File[] files = zipFile.getParentFile().listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                file.delete(); // 删除
            }
        }
        try {
            ZipParameters zipParameters = new ZipParameters();
            // 设置压缩方法
            zipParameters.setCompressionMethod(CompressionMethod.DEFLATE);
            // 不同的压缩级别
            zipParameters.setCompressionLevel(CompressionLevel.NORMAL);
            //设置密码参数
            zipParameters.setEncryptFiles(true);
            //设置加密方法
            zipParameters.setEncryptionMethod(EncryptionMethod.AES);
            // aes密钥强度
            zipParameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_128);
            //设置压缩文件
            ZipFile zipfile = new ZipFile(zipFile);
            zipfile.setCharset(Charset.forName("GBK"));//解决中文乱码问题
            //设置密码
            zipfile.setPassword(password.toCharArray());
            //执行压缩
            // 添加文件到压缩文件
            if (sourceFile.isDirectory()){
                zipfile.addFolder(sourceFile, zipParameters);
            } else {
                zipfile.addFile(sourceFile, zipParameters);
            }
            // Only ZipException is caught here; other runtime exceptions reach the caller.
            return true;
        } catch (ZipException e) {
            e.printStackTrace();
            LogUtils.e("压缩异常---》"+e);
            return false;
        }
    }

    /**
     * unZipFile
     *
     * @param zipFile
     * @param targetFilePath
     * @param password
     */
    public static boolean unZipFile(String zipFile, String targetFilePath, String password) {
        mIsUnZipError = false;
        File sFile = new File(zipFile);
        try {
            ZipFile zipfile = new ZipFile(sFile);
            zipfile.setCharset(Charset.forName("GBK"));//解决中文乱码问题
            // An invalid or missing archive is turned into a ZipException, so it takes the same
            // path as other failures: false and the error flag set.
            if (!zipfile.isValidZipFile()) {
                throw new ZipException("无效的压缩文件");
            }
            //如果zip文件进行密码保护
            if (zipfile.isEncrypted()) {
                // The password is applied only to encrypted archives, so an unencrypted archive
                // extracts even with a null password.
                zipfile.setPassword(password.toCharArray());
            }
            //提取所有文件
            zipfile.extractAll(BaseApplication.getContext(), targetFilePath);
            return true;
        } catch (ZipException e) {
            e.printStackTrace();
            LogUtils.e("解压缩异常---》"+e);
            mIsUnZipError = true;
            return false;
        }
    }
}
