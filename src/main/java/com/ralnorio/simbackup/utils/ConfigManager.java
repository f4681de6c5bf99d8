/*
 * Builds and reads config.json, the index of backed-up packages kept under the root backup
 * directory. create reads the existing index through the private parse() and rewrites legacy
 * storage paths in it to the current root path. It then merges that index with the new entities,
 * drops entries that share a backup file path, and writes the result. parse(BackupTaskEntity)
 * turns a chosen config file back into ApplicationEntity objects for restoring, applying similar
 * path rewriting and skipping APK entries. packageBackupTask builds the task that points at the
 * default config, and destroy removes backup files when no config exists.
 */
package com.ralnorio.simbackup.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralnorio.simbackup.BaseApplication;
import com.ralnorio.simbackup.entity.ApplicationEntity;
import com.ralnorio.simbackup.entity.BackupConfigEntity;
import com.ralnorio.simbackup.entity.BackupConfigEntity.BackupConfigItemModel;
import com.ralnorio.simbackup.entity.BackupTaskEntity;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ConfigManager {
    public static final String CONFIG_FILE_NAME = "config.json";
    /**
     * The exact JSON member, trailing comma included, that parse(BackupTaskEntity) strips from the
     * text before Gson reads it, so that member never reaches the parsed entity.
     */
    private static final String THE_VALUE_TO_BE_REPLACED = "\"bakAppDataPath\":\"/Android/data/com.ralnorio.simbackup/backup/data/我的备份/\",";
    /**
     * 备份软件版本
     */
    public static final int BACKUP_VERSION = 1;

    private static final String TAG = "ConfigManager";

    /**
     * 创建配置文件
     */
    public static boolean create(List<ApplicationEntity> applicationEntities) {
        // Merges the new entities with the entries already in config.json. Returns false when
        // writing the file fails.
        LogUtils.e(TAG, "任务成功开始创建");
        //创建新的json 对象
        BackupConfigEntity backupConfigEntity = new BackupConfigEntity();
        // Version, device and OS values are fixed and written the same into every config.
        backupConfigEntity.bakVersion = BACKUP_VERSION;
        backupConfigEntity.device = "pollux";
        backupConfigEntity.osVersion = "7.0";
        // Stays -1 when applicationEntities is empty; otherwise it takes the carrier type of the
        // first new entity only.
        int carriergType = -1;
        //新的json数据列表
        ArrayList<BackupConfigEntity.BackupConfigItemModel> packages = new ArrayList<>();
        //老的json数据
        ArrayList<BackupConfigEntity.BackupConfigItemModel> packages2 = new ArrayList<>();
        // Null when the existing config parses to null or has no packages list; in that case only
        // the new entities are written.
        List<ApplicationEntity> entities = parse();
        if (entities != null) {
            if (entities.size() > 0) {
                for (int i = 0; i < entities.size(); i++) {
                    BackupConfigEntity.BackupConfigItemModel model = new BackupConfigEntity.BackupConfigItemModel();
                    model.packageName = entities.get(i).getPackageName();
                    //兼容老版本地址
                    String mTargetPath = Constanst.getRootPath(BaseApplication.getContext()) + Constanst.MY_BACKUP_FILE_PATH;
                    String mOriginPath = "/Android/data/com.ralnorio.simbackup/backup/data/" + Constanst.MY_BACKUP_FILE_PATH;
                    String targetPath = Constanst.getStorageMPath(BaseApplication.getContext(), false) + "/超级SIM卡/";
                    // Old entries containing the legacy app data path have that prefix plus
                    // MY_BACKUP_FILE_PATH replaced by the current root backup path. Entries under
                    // "/超级SIM卡/" have the external storage prefix of that folder replaced the same
                    // way, and all others keep their path. replaceAll treats the search text as a
                    // regular expression.
                    if (entities.get(i).getBackupAbsoluteFile().contains("/Android/data/com.ralnorio.simbackup/backup/data/")) {
                        model.bakFile = entities.get(i).getBackupAbsoluteFile().replaceAll(mOriginPath, mTargetPath);
                    } else if (entities.get(i).getBackupAbsoluteFile().contains("/超级SIM卡/")) {
                        model.bakFile = entities.get(i).getBackupAbsoluteFile().replaceAll(targetPath, mTargetPath);
                    } else {
                        model.bakFile = entities.get(i).getBackupAbsoluteFile();
                    }
                    model.dataSize = entities.get(i).getDataSize();
                    packages2.add(model);
                }
            }
        }
        // New entries are built into their own list, so after the merge they come before the old
        // ones.
        for (ApplicationEntity applicationEntity : applicationEntities) {
            if (carriergType == -1) {
                carriergType = applicationEntity.carrierType;
            }
            BackupConfigEntity.BackupConfigItemModel model = new BackupConfigEntity.BackupConfigItemModel();
            model.packageName = applicationEntity.getPackageName();
            model.bakFile = applicationEntity.getBackupAbsoluteFile();
            model.dataSize = applicationEntity.getDataSize();
            //装载新数据到新列表
            packages.add(model);
        }
        //移除新数据中与旧数据重复的
        packages.removeAll(packages2);
        //合并旧数据，再清除同一地址的多余数据
        packages.addAll(packages2);
        // Example: new [A:/x, B:/y] and old [C:/x] merge to [A, B, C]. Keeping the first item per
        // bakFile gives [A, B], so a new entry wins over an old one with the same path.
        ArrayList<BackupConfigItemModel> mRemoveDuplicates = removeDuplicate(packages);
        backupConfigEntity.carriergType = carriergType;
        backupConfigEntity.packages = mRemoveDuplicates;
        try {
            String newJsonStr = new Gson().toJson(backupConfigEntity);
            // The write result is returned directly; an exception during serialization or writing
            // is logged and yields false.
            boolean isCreatedSuccess = FileUtils.createConfigJson(BaseApplication.getContext(), newJsonStr);
            if (isCreatedSuccess) {
                LogUtils.e(TAG, "任务成功开始创建结束");
            }
            return isCreatedSuccess;
        } catch (Exception e) {
            LogUtils.e(TAG, "===Exception===" + e);
        }

        return false;
    }

    /**
     * @return 去除重复的元素
     */
    private static ArrayList<BackupConfigEntity.BackupConfigItemModel> removeDuplicate(ArrayList<BackupConfigEntity.BackupConfigItemModel> params) {
        // Compares each item with every later one and removes later matches in place, keeping the
        // first occurrence of each bakFile. j counts down, so a removal never shifts an index
        // still to be checked. The same list object is returned.
        for (int i = 0; i < params.size() - 1; i++) {
            for (int j = params.size() - 1; j > i; j--) {
                if (params.get(j).bakFile.equals(params.get(i).bakFile)) {
                    params.remove(j);
                }
            }
        }
        return params;
    }

    /**
     * 销毁地址文件
     */
    public static void destroy(List<ApplicationEntity> applicationEntities) {
        File configFile = new File(Constanst.getRootPath(BaseApplication.getContext()) + Constanst.MY_BACKUP_FILE_PATH + CONFIG_FILE_NAME);
        File backupGalleryDir = new File(Constanst.getRootPath(BaseApplication.getContext()) + Constanst.MY_BACKUP_FILE_PATH + Constanst.GALLERY_PATH);
        File[] files = backupGalleryDir.listFiles();
        // Nothing is deleted while config.json exists. When it is absent and the gallery backup
        // directory has no files or cannot be listed, each given entity's backup path is deleted
        // with its contents.
        if (configFile.exists()) {
        } else {
            if (files == null || files.length <= 0 || configFile.exists()) {
                for (ApplicationEntity applicationEntity : applicationEntities) {
                    FileUtils.deleteAllDir(BaseApplication.getContext(), new File(applicationEntity.getBackupAbsoluteFile()));
                }
                LogUtils.e(TAG, "任务失败删除文件");
            }
        }
    }

    /**
     * 获取地址
     */
    private static ArrayList<ApplicationEntity> parse() {
        // Reads the default config.json. Returns null when Gson yields no object or no packages
        // list, and an empty list on malformed JSON. Null items are skipped; each entity gets
        // bakFile as both its recover and backup path, plus the config's top-level carrier type.
        String configJson = FileUtils.readConfigJson(BaseApplication.getContext(), Constanst.getRootPath(BaseApplication.getContext()) + Constanst.MY_BACKUP_FILE_PATH + ConfigManager.CONFIG_FILE_NAME);
        ArrayList<ApplicationEntity> applicationEntities = new ArrayList<>();
        try {
            //===解析Json 的数据===
            BackupConfigEntity backupConfigEntity = GsonUtils.fromJson(configJson, BackupConfigEntity.class);
            if (backupConfigEntity == null) {
                return null;
            }

            ArrayList<BackupConfigItemModel> items = backupConfigEntity.packages;
            if (items == null) {
                return null;
            }

            for (BackupConfigItemModel item : items) {
                if (item == null) {
                    continue;
                }

                ApplicationEntity applicationEntity = new ApplicationEntity();
                applicationEntity.setPackageName(item.packageName);
                applicationEntity.setRecoverAbsoluteFile(item.bakFile);
                applicationEntity.setBackupAbsoluteFile(item.bakFile);
                applicationEntity.setDataSize(item.dataSize);
                applicationEntity.carrierType = backupConfigEntity.carriergType;
                applicationEntities.add(applicationEntity);
            }

        } catch (JsonSyntaxException e) {
            return applicationEntities;
        }
        return applicationEntities;
    }


    public static ArrayList<ApplicationEntity> parse(BackupTaskEntity backupTaskEntity) {
        // Returns null, not an empty list, for a null task, a null config path, a config that
        // parses to null, or one without a packages list; otherwise it returns a list, which may
        // be empty. Unlike the private parse(), this method does not catch malformed-JSON
        // exceptions.
        ArrayList<ApplicationEntity> applicationEntities = null;

        if (backupTaskEntity == null) {
            return applicationEntities;
        }

        String configAbsolutePath = backupTaskEntity.configAbsolutePath;
        if (configAbsolutePath == null) {
            return applicationEntities;
        }

        String configJson = FileUtils.readConfigJson(BaseApplication.getContext(), configAbsolutePath);
        // The member is removed only when some text was read.
        if (!TextUtils.isEmpty(configJson)){
            configJson = configJson.replaceAll(THE_VALUE_TO_BE_REPLACED, "");
        }

        LogUtils.e("恢复的JSON数据>>>>" + configJson);
        BackupConfigEntity backupConfigEntity = GsonUtils.fromJson(configJson, BackupConfigEntity.class);
        if (backupConfigEntity == null) {
            return applicationEntities;
        }
        ArrayList<BackupConfigItemModel> items = backupConfigEntity.packages;
        if (items == null) {
            return applicationEntities;
        }

        applicationEntities = new ArrayList<>();

        for (BackupConfigItemModel item : items) {
            if (item == null) {
                continue;
            }
            //忽略Apk文件
            if (item.bakFile.endsWith(".apk")) continue;
            ApplicationEntity applicationEntity = new ApplicationEntity();
            applicationEntity.setPackageName(item.packageName);
            String recoveryFile;
            // Legacy paths are mapped onto the current root path. The legacy app data fragment is
            // replaced by getRootPath, and for "/超级SIM卡/" the external storage path plus that
            // folder is replaced, so "<storage>/超级SIM卡/a" becomes "<root>a".
            if (item.bakFile.contains("/Android/data/com.ralnorio.simbackup/backup/data/")) {
                //兼容老版本导入的数据
                recoveryFile = item.bakFile.replaceAll("/Android/data/com.ralnorio.simbackup/backup/data/", Constanst.getRootPath(BaseApplication.getContext()));
            } else if (item.bakFile.contains("/超级SIM卡/")) {
                //兼容之前导入的数据
                recoveryFile = item.bakFile.replaceAll(Constanst.getStorageMPath(BaseApplication.getContext(), false) + "/超级SIM卡/", Constanst.getRootPath(BaseApplication.getContext()));
            } else {
                recoveryFile = item.bakFile;
            }
            applicationEntity.setRecoverAbsoluteFile(recoveryFile);
            // The rewritten path is used for both restoring and backup.
            applicationEntity.setBackupAbsoluteFile(recoveryFile);
            applicationEntity.setDataSize(item.dataSize);
            applicationEntity.carrierType = backupConfigEntity.carriergType;
            applicationEntities.add(applicationEntity);
        }

        return applicationEntities;

    }

    /**
     * 封装备份成任务列表
     */
    public static BackupTaskEntity packageBackupTask() {
        // Returns a task only when the default config.json exists, otherwise null. Its time is a
        // fixed literal string, and its backupPath is the root path plus "我的备份".
        String configAbsolutePath = Constanst.getRootPath(BaseApplication.getContext()) + Constanst.MY_BACKUP_FILE_PATH + ConfigManager.CONFIG_FILE_NAME;
        File file = new File(configAbsolutePath);
        if (file.exists()) {
            BackupTaskEntity backupTaskEntity = new BackupTaskEntity();
            backupTaskEntity.configAbsolutePath = configAbsolutePath;
            backupTaskEntity.time = "2018-07-10 19-20-20";
            backupTaskEntity.name = "我的备份";
            backupTaskEntity.backupPath = Constanst.getRootPath(BaseApplication.getContext()) + "我的备份";
            return backupTaskEntity;
        }
        return null;
    }

}
