/*
 * Gathers the app's shared constants (preference keys, EventBus and handler codes, broadcast
 * actions, file and folder names) and builds absolute storage paths from them. Every path builder
 * except getCloudRecoverPath, getNotePicturePath and getNotefileCachePath asks getStorageMPath for
 * a volume root, primary or not, then appends a fixed relative suffix. getCloudRecoverPath calls
 * StorageManagerUtils directly, getNotePicturePath builds on getRootPath, and getNotefileCachePath
 * uses the Context's cache dir. The label mappers translate between display labels, backup folder
 * names and SUPER_CARD type codes, returning an empty value for unknown input. A few mutable
 * fields (sIsStopService, APK_FOLDER_ID, HE_CAI_MY_FOLDER_ID, HE_CAI_TOKEN_CODE) are process-wide
 * state shared by every caller.
 */
package com.zg.lib_common

import android.Manifest
import android.content.Context

import java.io.File

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * Reading a const val is inlined by the compiler and does not initialize this object. The first
 * access to any other member runs every property initializer in textual order, including each
 * AESUtils.encryptByMD5 call below.
 */
object Constanst {
    const val EVENTBUS_ACTION_CODE_1 = 1

    const val ASYNC_DISK_STATE = "isAsyncDisk"

    const val TOKEN_FAIL = "tokenFail"
    @JvmField
    var sIsStopService = false

    const val TIAN_YI_CLOUD_FOLDER_ID = "TIAN_YI_CLOUD_FOLDER_ID"
    const val TIAN_YI_CLOUD_CURRENT_FOLDER_ID = "TIAN_YI_CLOUD_CURRENT_FOLDER_ID"

    /**
     * Held as a plain string, so the compiler does not check it against any class or method.
     */
    const val METHOD_SET_DEFAULT = "setDefaultApplication"

    /**
     *首次启动标记
     */
    const val SP_FIRST_START_APP_KEY = "start"

    /**
     * app root path
     */
    const val EXTERNAL_ROOT = "/.supersim/"
    /**
     * These suffixes start with "/" and are meant to be appended to a volume root. RAW_PATH is the
     * same suffix getPackagePath appends, so keep the two in sync.
     */
    const val INTERNAL_PICTURES_PATH = "/Android/data/com.ralnorio.simbackup/files/Pictures/"
    const val RAW_PATH = "/Android/data/com.ralnorio.simbackup/backup/data/"
    const val DCIM = "/DCIM/Camera/"

    /**
     * 短信默认应用
     */
    const val CLASS_SMS_MANAGER = "com.android.internal.telephony.SmsApplication"

    /**
     * This is a bare file name with no directory; the caller supplies the folder.
     */
    const val DATE_TIME_FILE_PATH = "syncFileTag.txt"

    /**
     * 可以打开的文件格式
     */
    const val TEXT_FILE = "TEXT_FILE"
    const val IMAGE_FILE = "IMAGE_FILE"
    const val VIDEO_FILE = "VIDEO_FILE"
    const val MUSIC_FILE = "MUSIC_FILE"
    const val OPEN_TAG = "open"
    const val SHUT_TAG = "shut"
    /**
     * On Android, the media scanner skips a directory that holds a file with this name.
     */
    const val NO_MEDIA = ".nomedia"
    const val NOTES_DB_PWD = ".note_db.txt"

    /**
     * 笔记更新时间路径信息
     */
    const val NOTES_UPTATE_DATE_TIME_FILE = ".notes_update_data_time.txt"

    /**
     * 笔记标记信息
     */
    const val NOTES_FILE_TAG = ".notes_file_tag.text"

    /**
     * 手机号码
     */
    const val PHONE_NUMBER_FILE_PATH = ".mobilePhone.txt"

    /**
     * 曾经用过的老用户标记文件
     */
    const val OLD_PATH_PICTURE_TAG_FILE = ".old_path_picture_tag.txt"

    /**
     * 备份恢复数据
     */
    const val SMS = 1
    const val CALLLOG = 2
    const val CONTACT = 0
    const val CALENDAR = 3
    const val GALLERY = 4
    const val RECORDING = 5

    /**
     * MMS and DESKCLOCK reuse the value 1, as SMS does above. Codes from different groups collide,
     * so each value is meaningful only within its own group.
     */
    const val MMS = 1
    const val DESKCLOCK = 1

    const val NOTES_ACTION = 1
    const val CALENDAR_ACTION = 2
    const val OTHER_TYPE_ACTION = 3
    const val SAFEBOX_ACTION = 4

    /**
     * These are indices into the inner pairs of SYSTEM_APPS: element 0 is an identifier and
     * element 1 a short type name.
     */
    const val PACKAGE_INDEX = 0
    const val FOLDER_INDEX = 1

    /**
     * 云空间磁盘的类型
     */
    const val BAI_DU_DISK = 0
    /**
     * Cloud disk type codes run 0 to 2 and are compared by value, so a new disk type needs the
     * next unused number.
     */
    const val HE_CAI_DISK = 1
    const val TIAN_YI_DISK = 2

    /**
     * "com.android.dialer" appears twice (contact and calllog) and "calendar" appears twice at
     * FOLDER_INDEX. A lookup by either element alone can match more than one pair, and a
     * first-match search returns the earlier one.
     */
    @JvmField
    val SYSTEM_APPS = arrayOf(
        arrayOf("com.android.dialer", "contact"),
        arrayOf("com.android.messaging", "sms"),
        arrayOf("com.android.dialer", "calllog"),
        arrayOf("com.journeyui.calendar", "calendar"),
        arrayOf("ralnoRioNotes", "notes"),
        arrayOf("ralnoRioCalendar", "calendar"),
        arrayOf("ralnoRioSafeBox", "safebox")
    )


    /**
     * 需要申请的所有动态权限
     */
    @JvmField
    val PERMISSION = arrayOf(
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.WRITE_CALENDAR,
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.READ_SMS,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.WRITE_CALL_LOG,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * 操作类型
     */
    const val OPERTION_CODE_1 = "1000"
    /**
     * These codes are Strings in steps of 1000. "1000" never equals the Int ACTION_CODE_1000, so
     * compare like with like.
     */
    const val OPERTION_CODE_2 = "2000"
    const val OPERTION_CODE_3 = "3000"
    const val OPERTION_CODE_4 = "4000"
    const val OPERTION_CODE_5 = "5000"
    const val OPERTION_DECS_LOGIN = "登录"
    const val OPERTION_DECS_HOME = "主页"
    const val OPERTION_DECS_MEMO = "笔记"
    const val OPERTION_DECS_BACKUP = "备份"
    const val OPERTION_DECS_RECOVER = "恢复"
    const val OPERTION_DECS_CALENDAR = "日历"
    const val OPERTION_DECS_SETTING = "设置"


    /**
     *数据加密密钥
     */
    const val FILE_KEY = "REPLACE_WITH_32_CHAR_FILE_KEY___"

    /**
     * The name is built once, at object init, as "." + AESUtils.encryptByMD5(literal) + ".txt".
     * Changing the literal changes the file name, and files written under the old name are no
     * longer found. The same holds for every name in this family below.
     */
    @JvmField
    val PWD_TXT = "." + AESUtils.encryptByMD5("pwd") + ".txt"
    const val PWD_TXT_NO_PWD_CODE_LOGIN = "000000"

    @JvmField
    val PWD_TXT_LOGIN = "." + AESUtils.encryptByMD5("pwdLogin") + ".txt"

    @JvmField
    val PWD_TXT_DB = "." + AESUtils.encryptByMD5("db_pwd") + ".txt"
    @JvmField
    val MD5_PHONE = "." + AESUtils.encryptByMD5("phone") + ".txt"
    @JvmField
    val PWD_TXT_SAFE_BOX = "." + AESUtils.encryptByMD5("pwdSafeBox") + ".txt"
    @JvmField
    val PWD_TXT_SAFE_BOX_LOGIN = "." + AESUtils.encryptByMD5("pwdSafeBoxLogin") + ".txt"

    /**
     * 设置手势密码
     */
    @JvmField
    val PWD_TXT_PATTER_LOCK = "." + AESUtils.encryptByMD5("patterLock") + ".txt"
    @JvmField
    val PWD_TXT_PATTERN_LOCK_SWITCH_TAG =
        "." + AESUtils.encryptByMD5("patternLockSwitchTag") + ".txt"
    const val PRTTERN_TYPE = "PATTER_TYPE"

    const val CLOUD_BACKUP_SWITCH_STATUS = "cloudBackupSwitchStatus"


    /**
     * 备份是否需要验证密码
     */
    const val IS_NOTES_PWD_SWITCH = ".isNotesPwd.txt"
    /**
     * Unlike the PWD_TXT family, these switch file names are plain dot-file literals and are not
     * passed through AESUtils.
     */
    const val IS_SAFE_PWD_SWITCH = ".isSafePwd.txt"
    const val IS_LOGIN_PWD_SWITCH = ".isLoginPwd.txt"

    /**
     * 用户登录
     */
    @JvmField
    val USER_ID_PLAIN_TEXT = "." + AESUtils.encryptByMD5("userId") + ".txt"
    const val LOGOUT_USER_FIRST_CREATE = "first_create"

    /**
     * 广播
     */
    const val ACTION_BATTERY = "com.supersim.cardbackup.intent.BATTERY"
    /**
     * This is an extra key rather than an action string; the values around it are the actual
     * broadcast actions.
     */
    const val ACTION_TYPE = "type"
    const val ACTION_RECOVER_DATA = "com.supersim.cardbackup.intent.RECOVER_DATA"
    const val ACTION_DELETE_BACKUP_DATA = "com.supersim.cardbackup.intent.DELETE_BACKUP_DATA"
    const val ACTION_DOWNLOAD_HONE_APK = "com.supersim.cardbackup.intent.HOME_DOWNLOAD_APK"
    const val ACTION_DOWNLOAD_MORE_APK = "com.supersim.cardbackup.intent.MORE_DOWNLOAD_APK"
    const val ACTION_PACKAGE_DOWNLOAD = "com.supersim.cardbackup.intent.PACKAGE_DOWNLOAD"
    const val ACTION_UPDATE_RECOVER_DATA = "com.supersim.cardbackup.intent.UPDATE_RECOVER_DATA"
    const val ACTION_CLEAR_ACCOUNT = "com.supersim.cardbackup.intent.CLEAR_ACCOUNT"

    /**
     * The values run 1 to 7. getBackupTypeNameByBackupType returns 0 for an unknown label, and no
     * constant here uses 0.
     */
    const val SUPER_CARD_NOTES = 1
    const val SUPER_CARD_CALENDAR = 2
    const val SUPER_CARD_SAFE_BOX = 3
    const val SUPER_CARD_PHONE_CONTACT = 4
    const val SUPER_CARD_PHONE_SMS = 5
    const val SUPER_CARD_PHONE_CALLLOG = 6
    const val SUPER_CARD_PHONE_CALENDAR = 7

    /**
     * 备份文件夹名称
     */
    const val SUPERSIM_NOTES = "supersim_note"
    /**
     * These values are the when-keys of getFolderTypeByTitleAndName and getBackupTypeByPath, and
     * the results of getBackupFileFolderName. SUPERSIM_CALENDAR is "supersim_phonecalendar", while
     * the app's own calendar is SUPERSIM_SIMCALENDAR "supersim_calendar".
     */
    const val SUPERSIM_SIMCALENDAR = "supersim_calendar"
    const val SUPERSIM_SAFEBOX = "supersim_SafeBox"
    const val SUPERSIM_CONTACT = "supersim_contact"
    const val SUPERSIM_SMS = "supersim_sms"
    const val SUPERSIM_CALLLOG = "supersim_calllog"
    const val SUPERSIM_CALENDAR = "supersim_phonecalendar"
    const val SUPERSIM_APP = "supersim_app"


    /**
     *备份主目录信息
     */
    const val OLD_ROOT_NAME = "/超级SIM卡/"
    val BACKUP_DATA = "data" + File.separator
    const val DOWNLOAD = "下载"
    /**
     * DOWNLOAD_PATH begins with "/", unlike the relative segments below. Each segment ends in
     * File.separator, so segments concatenate directly, e.g. NOTES_DB_SAVE_PATH +
     * NOTES_PICTURE_SAVE_PATH gives "note/.NotePicture/".
     */
    @JvmField
    val DOWNLOAD_PATH = "/Download" + File.separator
    @JvmField
    val NOTES_DB_SAVE_PATH = "note" + File.separator
    @JvmField
    val NOTES_PICTURE_SAVE_PATH = ".NotePicture" + File.separator
    @JvmField
    val APP_CALENDER_FILE_SAVE_PATH = "calendarnew" + File.separator
    /**
     * This field is private and read only by getRootApkBackPath.
     */
    private val APP_BACKUP_RELATIVE_PATH = "app" + File.separator
    @JvmField
    val MY_BACKUP_FILE_PATH = "我的备份" + File.separator
    @JvmField
    val CALENDER_PATH = "calendar" + File.separator
    @JvmField
    val CALL_LOG_PATH = "calllog" + File.separator
    @JvmField
    val CONTACT_PATH = "contact" + File.separator
    @JvmField
    val SMS_PATH = "sms" + File.separator
    @JvmField
    val APK_PATH = "apk" + File.separator
    @JvmField
    val GALLERY_PATH = "gallery" + File.separator
    /**
     * EXTERNAL_ROOT + SAFETY_BOX_PATH equals the suffix getSafeBoxPath hard-codes,
     * "/.supersim/.supersim_SafeBox/", on Android where the separator is "/".
     */
    @JvmField
    val SAFETY_BOX_PATH = ".supersim_SafeBox" + File.separator
    /**
     * This has the same value as GALLERY_PATH, "gallery/".
     */
    @JvmField
    val OLD_PICTUER_FILE_PATH_NAME = "gallery" + File.separator
    @JvmField
    val SAFE_BOX_IMAGE_PATH = "supersim_IMG" + File.separator
    @JvmField
    val SAFE_BOX_VIDEO_PATH = "supersim_Video" + File.separator
    @JvmField
    val SAFE_BOX_AUDIO_PATH = "supersim_Audio" + File.separator
    @JvmField
    val SAFE_BOX_OTHER_PATH = "supersim_Other" + File.separator
    @JvmField
    val SAFE_BOX_DOCFILE_PATH = "supersim_DocFile" + File.separator
    @JvmField
    val SAFE_BOX_APKFILE_PATH = ".supersim_apkFile" + File.separator
    @JvmField
    val APK_RESOURCES = "supersim_apkRes" + File.separator
    @JvmField
    val GAME_RESOURCES = "supersim_gameRes" + File.separator
    @JvmField
    val VIDEO_RESOURCES = "supersim_videoRes" + File.separator
    @JvmField
    val AUDIO_RESOURCES = "supersim_audioRes" + File.separator
    val OTHER_RESOURCES = "supersim_otherRes" + File.separator
    @JvmField
    val BANNER_RESOURCES = "supersim_bannerRes" + File.separator
    @JvmField
    val PRESET_ROOT = "/supersim_presetRes" + File.separator

    /**
     * This works only because OLD_ROOT_NAME and MY_BACKUP_FILE_PATH are declared above it, since
     * object properties initialize top to bottom. The result is "/超级SIM卡/我的备份/". Each SAVE_PATH
     * below then appends a folder literal with no trailing separator, e.g.
     * "/超级SIM卡/我的备份/supersim_note". These literals repeat the SUPERSIM_* values rather than
     * referencing them.
     */
    private val BACKUP_FILE_SAVE_PATH = OLD_ROOT_NAME + MY_BACKUP_FILE_PATH
    val SUPER_CARD_NOTES_SAVE_PATH = BACKUP_FILE_SAVE_PATH + "supersim_note"
    val SUPER_CARD_CALENDAR_SAVE_PATH = BACKUP_FILE_SAVE_PATH + "supersim_calendar"
    val SUPER_CARD_SAFE_BOX_SAVE_PATH = BACKUP_FILE_SAVE_PATH + "supersim_SafeBox"
    val PHONE_CONTACT_SAVE_PATH = BACKUP_FILE_SAVE_PATH + "supersim_contact"
    val PHONE_CALLLOG_SAVE_PATH = BACKUP_FILE_SAVE_PATH + "supersim_calllog"
    val PHONE_CALENDAR_SAVE_PATH = BACKUP_FILE_SAVE_PATH + "supersim_phonecalendar"
    val PHONE_SMS_SAVE_PATH = BACKUP_FILE_SAVE_PATH + "supersim_sms"
    val PHONE_APK_SAVE_PATH = BACKUP_FILE_SAVE_PATH + "supersim_app"

    /**
     * EventBus 备份还原code
     */
    const val ACTION_CODE = 1500
    const val ACTION_CODE_1 = 1
    const val ACTION_CODE_2 = 2
    const val ACTION_CODE_1000 = 1000
    const val ACTION_CODE_1100 = 1100
    const val ACTION_CODE_1200 = 1200
    const val ACTION_CODE_1300 = 1300
    const val ACTION_CODE_1400 = 1400
    const val ACTION_CODE_1600 = 1600

    const val ACTION_CODE_1700 = 1700
    const val ACTION_CODE_1800 = 1800
    const val ACTION_CODE_1900 = 1900

    const val ACTION_CODE_2000 = 2000
    const val ACTION_CODE_2100 = 2100
    const val ACTION_CODE_2200 = 2200
    const val ACTION_CODE_2300 = 2300
    const val ACTION_CODE_2400 = 2400
    const val ACTION_CODE_2500 = 2500
    const val ACTION_CODE_2600 = 2600

    const val ACTION_CODE_3000 = 3000


    //保存路径
    const val APP_BACKUP_SUFFIX = ".apk"
    const val NOTES_DB_NAME = "super_note.db"
    const val PICTURE_DB_NAME = "super_picture.db"
    const val AUDIO_DB_NAME = "super_audio.db"
    const val VIDEO_DB_NAME = "super_video.db"
    const val DOC_DB_NAME = "super_doc.db"
    const val SMS_DATA_FILE = "sms.xml"
    const val CALL_LOG_DATA_FILE = "calllog.vcs"
    const val CALENDER_DATA_FILE = "calendar.vcs"
    /**
     * "calenda.vcs" and CALENDER_DATA_FILE "calendar.vcs" are two distinct file names.
     */
    const val APP_CALENDER_DATA_FILE = "calenda.vcs"
    const val CONTACT_DATA_FILE = "contact.xml"
    const val CALENDER_PWD_FILE = "pwd.txt"
    const val BACKUP_CONFIG_JSON = "backupConfig.json"
    const val CONFIG_FILE_NAME = "config.json"
    const val RESULT_CODE_40101 = 40101
    const val RESULT_CODE_50001 = 50001
    const val ALERT_FILE = "本目录文件非常重要,请勿随意删除"

    /**
     * This is a hidden dot-file name, separate from BACKUP_CONFIG_JSON "backupConfig.json".
     */
    const val CLOUD_BACKUP_CONFIG = ".backupConfig.json"
    const val CLOUD_BACKUP_RECOVER_STATUS = ".cloud_backup_recover_status.txt"
    const val CLOUD_BACKUP_RECOVER_TYPE = ".cloud_backup_recover_type.txt"

    const val CLOUD_LAST_TIME_BACKUP = ".cloud_last_time_backup.txt"


    /**
     * 恢复状态显示
     */

    const val UPDATE_RECOVER_ITEM_VIEW = 1
    const val UPDATE_RECOVER_VIEW = 0

    /**
     * 备份检查状态类型
     */
    const val CHECK_STATUS = "CHECK_STATUS"
    const val CHECK_STATUS_CODE = 1
    const val CHECK_STATUS_CODE_2 = 2

    const val CHECK_TYPE = "CHECK_TYPE"
    const val CHECK_TYPE_1 = "CHECK_TYPE_1"
    const val CHECK_TYPE_CODE_1 = 1
    const val CHECK_TYPE_CODE_0 = 0

    var APK_FOLDER_ID = ""

    const val AUTHORITY = 256
    const val CODE = 0

    const val USER_ID = "USER_ID"
    /**
     * RESULT_CODE_6 and RESULT_TYPE_6 are both -6, so a branch on one also matches the other.
     */
    const val RESULT_CODE_6 = -6
    const val RESULT_TYPE_1 = -1
    const val RESULT_TYPE_2 = -2
    const val RESULT_TYPE_3 = -3
    const val RESULT_TYPE_4 = -4
    const val RESULT_TYPE_5 = -5
    const val RESULT_TYPE_6 = -6
    const val RESULT_TYPE_7 = -7
    const val RESULT_TYPE_8 = -8
    const val RESULT_TYPE_9 = -9
    const val RESULT_TYPE_10 = -10
    const val RESULT_TYPE_11 = -11
    const val RESULT_TYPE_12 = -12
    const val RESULT_TYPE_13 = -13
    const val RESULT_TYPE_14 = -14

    //云空间id
    const val HECAI_DISK_PARENT_ID = "hecaiDiskParentId"
    const val UPDATE_UI_CODE = 16

    /**
     * DEFAULT_VALUES is -1, the same value as RESULT_TYPE_1.
     */
    const val DEFAULT_VALUES = -1
    const val ERROR_SIZE_VALUES = 2
    const val CLOUD_TYPE_NAME = "CLOUD_TYPE_NAME"

    /**
     * 备份 恢复信息类型
     */
    const val RECOVER_TYPR_0 = "note"
    const val RECOVER_TYPR_1 = "calender"
    const val RECOVER_TYPR_2 = "safebox"

    /**
     * 恢复状态
     */
    const val RECOVER_STATUS_0 = 0  //恢复失败
    const val RECOVER_STATUS_1 = 1  //正在恢复
    const val RECOVER_STATUS_2 = 2  //恢复成功
    const val RECOVER_STATUS_3 = 3  //处理数据
    const val RECOVER_STATUS_4 = 4  //恢复无数据

    const val ACTION_CODE_3500 = 3500

    const val HANDLER_UPDATE_CODE_107 = 263

    /**
     * 和彩云盘 resultCode
     */
    const val RESULT_CODE_200000401 = "200000401"

    /**
     * These continue UPDATE_UI_CODE's 16 as 17 to 20, keeping every code distinct. The suffixes 11
     * to 14 are not the values.
     */
    const val UPDATE_UI_CODE_11 = 17
    const val UPDATE_UI_CODE_12 = 18
    const val UPDATE_UI_CODE_13 = 19
    const val UPDATE_UI_CODE_14 = 20

    /**
     * 通用广播不同操作类型
     */
    const val ACTION_LOGOUT_ACCOUNT_CODE = 3600

    /**
     * 权限申请
     */
    const val OPEN_DOCUMENT_TREE_CODE = 8000

    /**
     * Reading this before the first assignment throws UninitializedPropertyAccessException. Code
     * inside this object can test ::HE_CAI_MY_FOLDER_ID.isInitialized first.
     */
    lateinit var HE_CAI_MY_FOLDER_ID: String
    /**
     * It starts as an empty string, so an unset token reads as "" rather than null.
     */
    @JvmField
    var HE_CAI_TOKEN_CODE = ""

    /**
     * 键值对存储相关
     */

    /**
     * 当前登录成功的用户id
     */
    const val SP_USER_ID_KEY = "currentUserId"

    /**
     * 缩放因子
     */
    const val SP_TITLE_PROGRESS = "SP_TITLE_PROGRESS"
    const val SP_CONTENT_PROGRESS = "SP_CONTENT_PROGRESS"

    /**
     * 内容即标题字体大小
     */
    const val SP_TITLE_FONT_SIZE_KRY = "SP_TITLE_FONT_SIZE_KRY"
    const val SP_CONTENT_FONT_SIZE_KRY = "SP_CONTENT_FONT_SIZE_KRY"

    /**
     * sp广告位图广告是否可移动
     */
    const val SP_AD_MOVABLE_KEY = "SP_AD_MOVABLE_KEY"


    const val TO_BACKUP_DATA = "toBackupData"

    /**
     * 应用下载安装按钮文字
     */
    const val WAIT = "准备中"
    const val CONTINUE_TO = "继续"
    const val INSTALL = "安装"
    const val HAS_INSTALL = "已安装"
    const val OPEN_APK = "打开"

    /**
     * The keys are strings from "2" to "8"; there is no "1" among them.
     */
    const val WEAKREF_KEY_ID = "2"
    const val WEAKREF_KEY_ID_3 = "3"
    const val WEAKREF_KEY_ID_4 = "4"
    const val WEAKREF_KEY_ID_5 = "5"
    const val WEAKREF_KEY_ID_6 = "6"
    const val WEAKREF_KEY_ID_7 = "7"
    const val WEAKREF_KEY_ID_8 = "8"

    /**
     * 524288 bytes is 512 × 1024, i.e. 512 KiB.
     */
    const val sBufferSize = 524288

    @JvmStatic
    fun getCachePath(c: Context?): String {
        return getStorageMPath(c, true) + "/Android/media/com.ralnorio.simbackup/safefile/"
    }

    /**
     * This uses the non-primary volume and appends the same suffix as RAW_PATH.
     */
    @JvmStatic
    fun getPackagePath(c: Context?): String {
        return getStorageMPath(c, false) + "/Android/data/com.ralnorio.simbackup/backup/data/"
    }

    @JvmStatic
    fun getCacheCopyPath(c: Context?): String {
        return getStorageMPath(c, false) + "/Android/data/com.ralnorio.simbackup/files/"
    }

    fun getCacheCopyPath2(c: Context?): String {
        return getStorageMPath(c, false) + "/Android/data/com.ralnorio.simbackup/files/"
    }

    @JvmStatic
    fun getSafeBoxPath(c: Context?): String {
        return getStorageMPath(c, false) + "/.supersim/.supersim_SafeBox/"
    }

    /**
     * If the volume root were "/storage/emulated/0", this would return
     * "/storage/emulated/0/.supersim/". getRootApkBackPath, getNotePicturePath and
     * getBackupTypeByPath all build on this root.
     */
    @JvmStatic
    fun getRootPath(c: Context?): String {
        return getStorageMPath(c, false) + EXTERNAL_ROOT
    }

    fun getRootApkBackPath(c: Context?): String {
        return getStorageMPath(c, false) + EXTERNAL_ROOT + APP_BACKUP_RELATIVE_PATH
    }

    /**
     * Every path builder here goes through this method except getCloudRecoverPath and
     * getNotefileCachePath. The nullable Context is passed on unchecked, so how null or a missing
     * volume is handled depends on StorageManagerUtils.getVolumePaths.
     */
    @JvmStatic
    fun getStorageMPath(c: Context?, isPrimary: Boolean): String {
        return StorageManagerUtils.getVolumePaths(c, isPrimary)
    }

    @JvmStatic
    fun getInternalPath(c: Context?): String {
        return getStorageMPath(c, true) + "/Android/data/com.ralnorio.simbackup/files/"
    }

    /**
     * folderType becomes the segment after "/Android/", e.g. "media" gives
     * ".../Android/media/com.ralnorio.simbackup/cache/".
     */
    @JvmStatic
    fun getBackupResCache(c: Context?, folderType: String): String {
        // This takes the non-primary volume, unlike getCachePath, which is fixed to "media" on the
        // primary one.
        return getStorageMPath(c, false) + "/Android/" + folderType + "/com.ralnorio.simbackup/cache/"
    }

    /**
     * It produces the same "." + hash + ".txt" shape as the PWD_TXT family, so passing "pwd" runs
     * the same expression that built PWD_TXT.
     */
    fun getDefaultLoginPwd(s: String?): String {
        return "." + AESUtils.encryptByMD5(s) + ".txt"
    }

    /**
     * getUploadPath and getDownloadPath both use the primary volume.
     */
    @JvmStatic
    fun getUploadPath(c: Context?): String {
        return getStorageMPath(c, true) + "/Android/media/com.ralnorio.simbackup/upload/"
    }

    @JvmStatic
    fun getDownloadPath(c: Context?): String {
        return getStorageMPath(c, true) + "/Android/media/com.ralnorio.simbackup/download/"
    }

    /**
     * The suffix matches getDownloadPath, but this uses the non-primary volume, so the two can
     * point to different folders.
     */
    @JvmStatic
    fun getMediaExternalPath(c: Context?): String {
        return getStorageMPath(c, false) + "/Android/media/com.ralnorio.simbackup/download/"
    }

    /**
     * String.format turns a null name into the literal segment "null", e.g.
     * ".../com.ralnorio.simbackup/null/".
     */
    @JvmStatic
    fun getExternalMediaPath(c: Context?, name: String?): String {
        return getStorageMPath(c, false) +
                String.format("/Android/media/com.ralnorio.simbackup/%s/", name)
    }

    /**
     * The body is identical to getExternalMediaPath, including the "null" segment for a null name.
     */
    @JvmStatic
    fun getMediaExternalZipPath(c: Context?, name: String?): String {
        return getStorageMPath(c, false) +
                String.format("/Android/media/com.ralnorio.simbackup/%s/", name)
    }

    /**
     * The format is the same as getExternalMediaPath, but this uses the primary volume.
     */
    @JvmStatic
    fun getInternalBackupConfigPath(c: Context?, name: String?): String {
        return getStorageMPath(c, true) +
                String.format("/Android/media/com.ralnorio.simbackup/%s/", name)
    }

    /**
     * This calls StorageManagerUtils directly, which is equivalent to getStorageMPath(c, false).
     */
    @JvmStatic
    fun getCloudRecoverPath(c: Context?): String {
        return StorageManagerUtils.getVolumePaths(c, false) + "/Android/media/com.ralnorio.simbackup/cloudDown/"
    }

    /**
     * The result has the form root + "note/" + ".NotePicture/", e.g.
     * ".../.supersim/note/.NotePicture/".
     */
    @JvmStatic
    fun getNotePicturePath(c: Context?): String {
        return getRootPath(c) + NOTES_DB_SAVE_PATH + NOTES_PICTURE_SAVE_PATH
    }

    /**
     * It returns [description, short label] for a backup folder name, e.g. "supersim_sms" gives
     * ["手机短信备份数据", "短信"]. An unknown name yields the one-element array [""], so read index 1 only
     * after checking the size.
     */
    fun getFolderTypeByTitleAndName(name: String): Array<String> {
        return when (name) {
            SUPERSIM_SMS -> arrayOf("手机短信备份数据", "短信")
            SUPERSIM_CALLLOG -> arrayOf("手机通话记录备份数据", "通话记录")
            SUPERSIM_CONTACT -> arrayOf("手机联系人备份数据", "联系人")
            SUPERSIM_NOTES -> arrayOf("超卡笔记云备份数据", "笔记")
            SUPERSIM_SAFEBOX -> arrayOf("超卡保险箱云备份数据", "保险箱")
            SUPERSIM_SIMCALENDAR -> arrayOf("超卡日历云备份数据", "日历")
            SUPERSIM_CALENDAR -> arrayOf("手机日历备份数据", "日历")
            else -> arrayOf("")
        }
    }

    /**
     * This is keyed by display label, not folder name, and covers only the four phone items. Note,
     * safe-box and app-calendar labels fall to [""].
     */
    fun getBackupNameTypeByTitleAndName(name: String): Array<String> {
        return when (name) {
            "手机联系人" -> arrayOf("手机联系人备份数据", "联系人")
            "手机通话记录" -> arrayOf("手机通话记录备份数据", "通话记录")
            "手机日历" -> arrayOf("手机日历备份数据", "日历")
            "手机短信" -> arrayOf("手机短信备份数据", "短信")
            else -> arrayOf("")
        }
    }

    /**
     * It maps seven display labels to folder names, e.g. "超卡笔记" gives "supersim_note". Any other
     * label gives "".
     */
    fun getBackupFileFolderName(name: String): String {
        return when (name) {
            "手机联系人" -> SUPERSIM_CONTACT
            "手机通话记录" -> SUPERSIM_CALLLOG
            "超卡保险箱" -> SUPERSIM_SAFEBOX
            "手机日历" -> SUPERSIM_CALENDAR
            "手机短信" -> SUPERSIM_SMS
            "超卡日历" -> SUPERSIM_SIMCALENDAR
            "超卡笔记" -> SUPERSIM_NOTES
            else -> ""
        }
    }

    /**
     * It uses the same seven labels as getBackupFileFolderName, e.g. "手机短信" gives
     * SUPER_CARD_PHONE_SMS (5). An unknown label yields 0.
     */
    fun getBackupTypeNameByBackupType(name: String): Int {
        return when (name) {
            "手机联系人" -> SUPER_CARD_PHONE_CONTACT
            "手机通话记录" -> SUPER_CARD_PHONE_CALLLOG
            "超卡保险箱" -> SUPER_CARD_SAFE_BOX
            "手机日历" -> SUPER_CARD_PHONE_CALENDAR
            "手机短信" -> SUPER_CARD_PHONE_SMS
            "超卡日历" -> SUPER_CARD_CALENDAR
            "超卡笔记" -> SUPER_CARD_NOTES
            else -> 0
        }
    }

    /**
     * For the four phone folder names it builds root + "我的备份/" + sub-folder + data file, e.g. SMS
     * gives ".../.supersim/我的备份/sms/sms.xml". It checks the disk on each call and returns the
     * absolute path only if the file exists, otherwise "". Every other name returns "" without
     * touching the disk.
     */
    fun getBackupTypeByPath(context: Context, name: String): String {
        when (name) {
            SUPERSIM_SMS -> {
                val file =
                    File("${getRootPath(context)}${MY_BACKUP_FILE_PATH}${SMS_PATH}${SMS_DATA_FILE}")
                return if (file.exists()) file.absolutePath else ""
            }
            SUPERSIM_CALLLOG -> {
                val file =
                    File("${getRootPath(context)}${MY_BACKUP_FILE_PATH}${CALL_LOG_PATH}${CALL_LOG_DATA_FILE}")
                return if (file.exists()) file.absolutePath else ""
            }
            SUPERSIM_CONTACT -> {
                val file =
                    File("${getRootPath(context)}${MY_BACKUP_FILE_PATH}${CONTACT_PATH}${CONTACT_DATA_FILE}")
                return if (file.exists()) file.absolutePath else ""
            }
            SUPERSIM_CALENDAR -> {
                val file =
                    File("${getRootPath(context)}${MY_BACKUP_FILE_PATH}${CALENDER_PATH}${CALENDER_DATA_FILE}")
                return if (file.exists()) file.absolutePath else ""
            }
            else -> return ""
        }
    }

    /**
     * The folder in the app's cache dir that holds the decrypted copies of note pictures.
     */
    @JvmStatic
    fun getNotefileCachePath(c: Context?): String {
        // The !! throws NullPointerException for a null Context, unlike the volume-based builders
        // above, which pass null through. The path lives under the app's cacheDir, not on an
        // external volume.
        return c!!.cacheDir.path + "/notefiles/"
    }

    /**
     * The ordinals follow declaration order (BACKUP 0, RECOVER 1), so reordering changes any
     * ordinal a caller stores.
     */
    enum class ActionType {
        BACKUP,
        RECOVER
    }
}
