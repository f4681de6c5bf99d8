/*
 * Central constants for a backup-and-restore app: source app folders, the permissions it needs,
 * hidden helper file names, folder names for each backup category, and builders for absolute
 * storage paths. The folder-name constants all end in a separator, so they can be appended
 * straight onto the paths returned by the static methods. Each path builder gets a storage root
 * from StoragePaths.getRoot and appends a fixed suffix. No state is shared and no call order is
 * required.
 */
package com.zg.lib_common;

import android.Manifest;
import android.content.Context;

import common.tools.util.NameEncoder;
import common.tools.util.StoragePaths;

import java.io.File;

public class Constants {

    /**
     * Each row pairs an Android package name with a backup folder name matching a directory
     * constant below without its separator. The dialer package appears twice, once for contacts
     * and once for call logs.
     */
    public static final String[][] appFolders = {
            {"com.android.dialer", "contact"}, // 联系人存储路径
            {"com.android.messaging", "sms"}, // 短信存储路径
            {"com.android.dialer", "calllog"}, // 通话记录存储路径
            {"com.journeyui.calendar", "calendar"}, // 日程存储路径
            {"com.journeyui.gallery3d", "gallery"}, // 相册存储路径
    };

    /**
     * Ten Android permissions covering calendar, contacts, SMS read, call log, phone state and
     * external storage.
     */
    public static final String[] permissions = {
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_SMS,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };


    /**
     * Each helper file name is a leading dot, the encoded form of a fixed key, then ".txt". The
     * leading dot hides the file from ordinary listings on Unix-style storage.
     */
    public static final String pwdFileName = "."+ NameEncoder.encode("pwd")+".txt";//辅助加密文件存储名称
    public static final String pwdLoginFileName = "."+ NameEncoder.encode("pwdLogin")+".txt";//辅助加密文件存储名称
    public static final String dbPwdFileName = "."+ NameEncoder.encode("db_pwd")+".txt";//保存数据库密码文件
    public static final String phoneFileName = "."+ NameEncoder.encode("phone")+".txt";
    public static final String pwdSafeBoxFileName = "."+ NameEncoder.encode("pwdSafeBox")+".txt";//带保险柜辅助加密文件存储名称
    public static final String pwdSafeBoxLoginFileName = "."+ NameEncoder.encode("pwdSafeBoxLogin")+".txt";//带保险柜辅助加密文件存储名称

    /**
     * Names like this lack a leading slash, so joining one to a path that ends in "/" gives, for
     * example, ".../files/data/".
     */
    public static final String dataDirName = "data"+File.separator; //数据存储目录 data
    /**
     * Unlike the names around it, this starts with a slash as well as ending with the separator,
     * so it fits onto a root that has no trailing slash.
     */
    public static final String downloadDirName = "/Download"+File.separator; //下载缓存 Download
    public static final String noteDirName = "note"+File.separator; //便签数据存储目录
    public static final String notePictureDirName = ".NotePicture"+File.separator; //便签图片存储目录 - 已隐藏
    public static final String calendarNewDirName = "calendarnew"+File.separator; //日程备份文件存储目录
    public static final String backupFolderName = "我的备份"+ File.separator; //存放压缩包的文件夹
    public static final String calendarDirName = "calendar"+File.separator; //日程备份文件存储目录
    public static final String appDirName = "app"+File.separator; //app信息存储目录 应用列表
    public static final String callLogDirName = "calllog"+File.separator; //通话日志存储目录 通话记录
    public static final String contactDirName = "contact"+File.separator; //联系人备份文件存储目录 联系人
    public static final String smsDirName = "sms"+File.separator; //短信备份文件存储目录 短信
    public static final String safeBoxDirName = ".supersim_SafeBox"+File.separator; //保险柜存放的路径
    public static final String tempDirName = "temp"+File.separator; //缓存目录
    public static final String galleryDirName = "gallery"+File.separator; //相册文件存储目录
    /**
     * Holds the same value as tempDirName.
     */
    public static final String tempDirName2 = "temp"+File.separator; //缓存目录

    public static final String imageDirName = "supersim_IMG"+File.separator; //图片文件存储目录 文件备份 - 图片
    public static final String videoDirName = "supersim_Video"+File.separator; //视频文件存储目录 文件备份 - 视频
    public static final String audioDirName = "supersim_Audio"+File.separator; //音频文件存储目录 文件备份 - 音频
    public static final String otherDirName = "supersim_Other"+File.separator; //其他文件存储目录 文件备份 - 其他
    public static final String docFileDirName = "supersim_DocFile"+File.separator; //文档文件存储目录 文件备份
    public static final String apkFileDirName = ".supersim_apkFile"+File.separator; //apk存储目录



    /**
     * Says whether an operation writes a backup or restores one.
     */
    public enum ActionType {
        BACKUP,
        RECOVER
    }

    /**
     * 应用主目录
     */
    public static String getPrimaryAppFilesPath(Context context) {
        // Always uses the internal root and returns the same string as getAppFilesPath.
        return StoragePaths.getRoot(context, false)+"/Android/data/com.ralnorio.simbackup/files/";
    }

    /**
     * 获取内根目录或外根目录
     */
    public static String getStorageRoot(Context context, boolean isExt) {
        // isExt set to false selects the internal root, true the external card root. The other
        // builders pass these flags directly.
        return StoragePaths.getRoot(context, isExt);
    }
    /**
     * data根目录
     */
    public static String getAppFilesPath(Context context) {
        return StoragePaths.getRoot(context, false) + "/Android/data/com.ralnorio.simbackup/files/";
    }

    /**
     * 获取外置卡中SD卡的安全路径
     */
    public static String getSafeFilePath(Context context) {
        // Uses the external root but lives under Android/media rather than Android/data, unlike
        // getExternalFilesPath.
        return StoragePaths.getRoot(context, true) + "/Android/media/com.ralnorio.simbackup/safefile/";
    }
    /**
     * 获取外置卡中SD卡的data目录文件路径
     *
     * @return /storage/1FF4-14E7/Android/data/com.ralnorio.simbackup/files/
     */
    public static String getExternalFilesPath(Context context) {
        return StoragePaths.getRoot(context, true) + "/Android/data/com.ralnorio.simbackup/files/";
    }

    /**
     * 应用data备份目录
     */
    public static String getBackupDataPath(Context context){
        // Goes through getStorageRoot with false, which yields the same internal root the other
        // builders fetch directly.
        return getStorageRoot(context,false)+"/Android/data/com.ralnorio.simbackup/backup/data/";
    }

    /**
     * 应用主目录下的根目录下（即：/.supersim）
     */
    public static String getSupersimDirPath(Context context) {
        return StoragePaths.getRoot(context, false) + "/.supersim/";
    }

    /**
     * 应用主目录下的根目录下的.supersim_SafeBox目录下
     */
    public static String getSafeBoxDirPath(Context context) {
        // Equals getSupersimDirPath plus safeBoxDirName: root + "/.supersim/" +
        // ".supersim_SafeBox/".
        return StoragePaths.getRoot(context, false) + "/.supersim/.supersim_SafeBox/";

    }

}
