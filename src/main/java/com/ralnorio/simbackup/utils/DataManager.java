/*
 * Builds and caches the lists of items the user can back up: a fixed set of system data entries
 * (contacts, SMS, call log, calendar and three app-local stores) and the installed non-system
 * apps, each held as an ApplicationEntity. getSystemBackupData fills each system entry with a
 * count and a size string from getRalnoRioFileContentCount, which reads a content provider, the
 * local notes database, an encrypted calendar file or a folder size, depending on a type code. One
 * shared instance keeps the cached lists plus the backup path, name and action type, so one screen
 * can set them and a later one can read them. The selection helpers turn checked entries into a
 * single GroupEntity for the backup/restore page; getUserAppAndSystemSelectData expects both
 * cached lists to have been filled first. The path helpers then build where each item is stored.
 */
package com.ralnorio.simbackup.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ralnorio.simbackup.BaseApplication;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.asynctask.CommonUtils;
import com.ralnorio.simbackup.asynctask.FileCountAsyncTask;
import com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.calender.CalendarBackupRecoverController;
import com.ralnorio.simbackup.db.NotesDatabaseHelper;
import com.ralnorio.simbackup.entity.ApplicationEntity;
import com.ralnorio.simbackup.entity.CalendarEntity;
import com.ralnorio.simbackup.entity.GroupEntity;
import com.zg.lib_common.AESUtils;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 处理汇总数据的类
 */
public class DataManager {
    //系统App ACCOUNT_PROJECTION 供cursor查询时用的，
    private final static String[] ACCOUNT_PROJECTION = new String[]
            {
                    CalendarContract.Calendars._ID,
                    CalendarContract.Calendars.ACCOUNT_NAME,
                    CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                    CalendarContract.Calendars.ACCOUNT_TYPE
            };
    //系统App 备份选择列表的缓存数据
    private List<ApplicationEntity> systemBackupApps;
    //用户App 备份选择列表的缓存数据
    private ArrayList<ApplicationEntity> userBackupApps;
    //加密备份的备份sd卡的路径
    private String backupPath;
    //加密备份的 zip包的名字。
    private String backupName;
    //备份恢复的类型
    private Constanst.ActionType actionType;
    /**
     * Created once when the class loads. getInstance returns this same object, so every caller
     * shares the cached lists, paths and action type.
     */
    private static DataManager dataManager = new DataManager();

    public static DataManager getInstance() {
        return dataManager;
    }

    public Constanst.ActionType getActionType() {
        return actionType;
    }

    public void setActionType(Constanst.ActionType actionType) {
        this.actionType = actionType;
    }

    public String getBackupPath() {
        return backupPath;
    }

    public void setBackupPath(String backupPath) {
        this.backupPath = backupPath;
    }

    public String getBackupName() {
        return backupName;
    }

    public void setBackupName(String backupName) {
        this.backupName = backupName;
    }

    /**
     * 去除重复的数据
     * param list
     * return list
     */
    private static ArrayList<ApplicationEntity> getNoRepeatList(List<ApplicationEntity> list) {
        // Keeps the first occurrence of each entry, in the original order. Duplicates are found
        // with contains, so ApplicationEntity.equals decides what counts as a repeat. Each element
        // is checked against all kept ones, so n entries cost up to about n²/2 comparisons. A null
        // or empty input gives an empty list.
        ArrayList<ApplicationEntity> res = new ArrayList<>();
        try {
            if (null != list && !list.isEmpty()) {
                for (ApplicationEntity mApp : list) {
                    if (!res.contains(mApp)) {
                        res.add(mApp);
                    }
                }
            }

            // Writes each kept entry's toString to standard output.
            for (ApplicationEntity mApp : res) {
                System.out.println(mApp.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Builds the light version of the system list: one entry per row of Constanst.SYSTEM_APPS,
     * with name, icon and a data size of 0, but no counts, package name or backup type. The switch
     * covers rows 0 to 6; any further row becomes an entry with only its data size set. The result
     * replaces the cached systemBackupApps and is returned without deduplication.
     */
    @SuppressLint({"NewApi", "UseCompatLoadingForDrawables"})
    public ArrayList<ApplicationEntity> getSystemBackupList(Context mContext) {
        systemBackupApps = new ArrayList<>();
        try {
            if (!systemBackupApps.isEmpty()) {
                systemBackupApps.clear();
            }

            for (int i = 0; i < Constanst.SYSTEM_APPS.length; i++) {
                ApplicationEntity systemApp = new ApplicationEntity();
                //初始化 数据大小
                systemApp.setDataSize(0.00);
                // The flag is read from shared preferences on every pass. Only rows 4 to 6 use it:
                // it sets their async flag and chooses between the enabled and disabled icon.
                boolean isAsyncDisk = SPUtils.getInstance().getBoolean("isAsyncDisk");
                switch (i) {
                    case 0:
                        systemApp.setName(mContext.getString(R.string.phone_contact));
                        systemApp.setDrawable(mContext.getResources().getDrawable(R.drawable.list_icon_contacts));
                        break;
                    case 1:
                        systemApp.setName(mContext.getString(R.string.phone_sms));
                        systemApp.setDrawable(mContext.getResources().getDrawable(R.drawable.list_icon_message));
                        break;
                    case 2:
                        systemApp.setName(mContext.getString(R.string.phone_calllog));
                        systemApp.setDrawable(mContext.getResources().getDrawable(R.drawable.list_icon_call));
                        break;
                    case 3:
                        systemApp.setName(mContext.getString(R.string.phone_calendar));
                        systemApp.setDrawable(mContext.getResources().getDrawable(R.drawable.backup_icon_calendar2));
                        break;
                    case 4:
                        systemApp.setAsync(isAsyncDisk);
                        systemApp.setName(mContext.getString(R.string.super_card_notes));
                        systemApp.setDrawable(mContext.getResources().getDrawable(isAsyncDisk ? R.drawable.backup_icon_note : R.drawable.backup_icon_note_didisabled, null));
                        break;
                    case 5:
                        systemApp.setAsync(isAsyncDisk);
                        systemApp.setName(mContext.getString(R.string.super_card_calendar));
                        systemApp.setDrawable(mContext.getResources().getDrawable(isAsyncDisk ? R.drawable.backup_icon_calendar1 : R.drawable.backup_icon_calendar1_didisabled, null));
                        break;
                    case 6:
                        systemApp.setAsync(isAsyncDisk);
                        systemApp.setName(mContext.getString(R.string.super_card_safebox));
                        systemApp.setDrawable(mContext.getResources().getDrawable(isAsyncDisk ? R.drawable.backup_icon_safebox : R.drawable.backup_icon_safebox_disabled, null));
                        break;
                    default:
                        break;
                }
                systemBackupApps.add(systemApp);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return (ArrayList<ApplicationEntity>) systemBackupApps;
    }

    /**
     * Builds the full system list that the backup screen uses. Each row gets the label, the
     * package name from column 0 of its SYSTEM_APPS row, backup status 2, and a type code and id.
     * The mapping is: row 0 to type 4 and id 1, row 1 to type 5 and id 2, row 2 to type 6 and id
     * 3, row 3 to type 7 and id 4, row 4 to type 1 and id 5, row 5 to type 2 and id 6, row 6 to
     * type 3 and id 7.
     */
    @SuppressLint({"NewApi", "UseCompatLoadingForDrawables"})
    public ArrayList<ApplicationEntity> getSystemBackupData(Context mContext) {
        systemBackupApps = new ArrayList<>();
        try {
            if (!systemBackupApps.isEmpty()) {
                systemBackupApps.clear();
            }

            for (int i = 0; i < Constanst.SYSTEM_APPS.length; i++) {
                ApplicationEntity systemApp = new ApplicationEntity();
                //初始化 备份状态
                systemApp.setLabel("重要数据");
                systemApp.setPackageName(Constanst.SYSTEM_APPS[i][0]);
                systemApp.setBackupStatus(2);
                boolean isAsyncDisk = SPUtils.getInstance().getBoolean("isAsyncDisk");
                switch (i) {
                    case 0:
                        // Element 0 is the item count and element 1 is the size string. parseInt
                        // always succeeds because the count was produced by String.valueOf of an
                        // int.
                        String[] datas = getRalnoRioFileContentCount(mContext, 4);
                        systemApp.setName(mContext.getString(R.string.phone_contact));
                        systemApp.setId(1);
                        systemApp.setBackupType(4);
                        systemApp.setDrawable(mContext.getResources().getDrawable(R.drawable.list_icon_contacts));
                        systemApp.setDataCount(Integer.parseInt(datas[0]));
                        systemApp.setFileSize(datas[1]);
                        break;
                    case 1:
                        String[] sms = getRalnoRioFileContentCount(mContext, 5);
                        systemApp.setName(mContext.getString(R.string.phone_sms));
                        systemApp.setBackupType(5);
                        systemApp.setDrawable(mContext.getResources().getDrawable(R.drawable.list_icon_message));
                        systemApp.setDataCount(Integer.parseInt(sms[0]));
                        systemApp.setFileSize(sms[1]);
                        systemApp.setId(2);
                        break;
                    case 2:
                        String[] calllog = getRalnoRioFileContentCount(mContext, 6);
                        systemApp.setName(mContext.getString(R.string.phone_calllog));
                        systemApp.setBackupType(6);
                        systemApp.setDrawable(mContext.getResources().getDrawable(R.drawable.list_icon_call));
                        systemApp.setDataCount(Integer.parseInt(calllog[0]));
                        systemApp.setFileSize(calllog[1]);
                        systemApp.setId(3);
                        break;
                    case 3:
                        String[] calender = getRalnoRioFileContentCount(mContext, 7);
                        systemApp.setName(mContext.getString(R.string.phone_calendar));
                        systemApp.setBackupType(7);
                        systemApp.setDrawable(mContext.getResources().getDrawable(R.drawable.backup_icon_calendar2));
                        systemApp.setDataCount(Integer.parseInt(calender[0]));
                        systemApp.setFileSize(calender[1]);
                        systemApp.setId(4);
                        break;
                    case 4:
                        systemApp.setAsync(isAsyncDisk);
                        String[] data = getRalnoRioFileContentCount(mContext, 1);
                        systemApp.setName(mContext.getResources().getString(R.string.super_card_notes));
                        systemApp.setBackupType(1);
                        systemApp.setDataCount(Integer.parseInt(data[0]));
                        systemApp.setFileSize(data[1]);
                        // The notes entry is the only one that uses the third value, which is the
                        // notebook count.
                        systemApp.setNotesCount(Integer.parseInt(data[2]));
                        systemApp.setId(5);
                        systemApp.setDrawable(mContext.getResources().getDrawable(isAsyncDisk ? R.drawable.backup_icon_note : R.drawable.backup_icon_note_didisabled, null));
                        break;
                    case 5:
                        systemApp.setAsync(isAsyncDisk);
                        data = getRalnoRioFileContentCount(mContext, 2);
                        systemApp.setName(mContext.getResources().getString(R.string.super_card_calendar));
                        systemApp.setBackupType(2);
                        systemApp.setDataCount(Integer.parseInt(data[0]));
                        systemApp.setFileSize(data[1]);
                        systemApp.setId(6);
                        systemApp.setDrawable(mContext.getResources().getDrawable(isAsyncDisk ? R.drawable.backup_icon_calendar1 : R.drawable.backup_icon_calendar1_didisabled, null));
                        break;
                    case 6:
                        systemApp.setAsync(isAsyncDisk);
                        data = getRalnoRioFileContentCount(mContext, 3);
                        systemApp.setName(mContext.getResources().getString(R.string.super_card_safebox));
                        systemApp.setBackupType(3);
                        systemApp.setDataCount(Integer.parseInt(data[0]));
                        systemApp.setFileSize(data[1]);
                        systemApp.setId(7);
                        systemApp.setDrawable(mContext.getResources().getDrawable(isAsyncDisk ? R.drawable.backup_icon_safebox : R.drawable.backup_icon_safebox_disabled, null));
                        break;
                    default:
                        break;
                }
                systemBackupApps.add(systemApp);
            }

        } catch (Exception e) {
            // An exception ends the loop early. The entries built up to that point are still
            // deduplicated and returned.
            e.printStackTrace();
        }
        // Returns a new list that holds the same entry objects as the cache. Changing a flag on an
        // entry shows in both lists, but adding or removing entries in the result does not change
        // the cache.
        return getNoRepeatList(systemBackupApps);
    }

    /**
     * Replaces the list that getUserAppAndSystemSelectData filters by check flag, and also clears
     * the static FileUtils.data.
     */
    public void setSystemBackupApps(ArrayList<ApplicationEntity> systemApps) {
        this.systemBackupApps = systemApps;
        FileUtils.data = null;
    }

    /**
     * Although the parameter is named systemApps, this sets the user-app cache that
     * getUserAppAndSystemSelectData reads first.
     */
    public void setUserBackupApps(ArrayList<ApplicationEntity> systemApps) {
        this.userBackupApps = systemApps;
    }

    /**
     * 获取安全保险箱图片数量、文档数量......
     */
    public String[] getRalnoRioFileContentCount(Context mContext, int type) {
        // Defaults to a count of 0, an empty size and a notebook count of 0. If an exception is
        // thrown before a field is assigned, that field keeps its default.
        String fileSize = "";
        int fileCount = 0;
        int diaryCount = 0;
        try {
            // Type codes: 1 notes, 2 app calendar file, 3 safe box folder, 4 contacts, 5 SMS, 6
            // call log, 7 system calendar. Types 1 to 3 report a real size in bytes. Types 4 to 7
            // report an estimate derived from the count.
            switch (type) {
                case 1: //萌记
                    NotesDatabaseHelper mNotesDb = NotesDatabaseHelper.getInstance(mContext);
                    // The item count is the number of notes, the notebook count comes from
                    // queryNotesBook, and the size is the total byte size of the notes database
                    // folder. The helper is closed once the counts are taken.
                    fileCount = mNotesDb.queryNotesList().size();
                    diaryCount = mNotesDb.queryNotesBook().size();
                    String targetRootPath = Constanst.getRootPath(mContext) + Constanst.NOTES_DB_SAVE_PATH;
                    File pwdFile = new File(targetRootPath);
                    long dirSize = FileUtils.getFolderSize(pwdFile);
                    fileSize = String.valueOf(dirSize);
                    mNotesDb.close();
                    break;
                case 2: //日历
                    List<CalendarEntity> calendarEntityList = new ArrayList<>();
                    // The key is read from the PWD_TXT file under the root path and passed through
                    // CommonUtils.getEncryption. The result is used to decrypt the calendar backup
                    // file.
                    String mPwdTxt = AESUtils.getContentByAES(mContext, Constanst.getRootPath(mContext) + Constanst.PWD_TXT);
                    String pwd = CommonUtils.getEncryption(mPwdTxt);
                    String backupFilePath = Constanst.getRootPath(mContext) + Constanst.APP_CALENDER_FILE_SAVE_PATH + "calenda.vcs";
                    File calenderDirSize = new File(backupFilePath);
                    /*加密文件大小*/
                    fileSize = String.valueOf(calenderDirSize.length());
                    if (calenderDirSize.exists()) {
                        String json = CommonUtils.readBackupFile(mContext, calenderDirSize.getAbsolutePath(), pwd);
                        if (!TextUtils.isEmpty(json)) {
                            JsonParser jsonParser = new JsonParser();
                            JsonArray array = jsonParser.parse(json).getAsJsonArray();
                            // Only the first element of the decrypted JSON array is parsed, and
                            // the count is the number of events in it. An empty array makes get(0)
                            // throw. The catch below handles it, leaving the count at 0 while the
                            // size stays as already set.
                            calendarEntityList.add(GsonUtils.fromJson(array.get(0).toString(), CalendarEntity.class));
                            CalendarEntity calendarEntity = calendarEntityList.get(0);
                            fileCount = calendarEntity.events.size();
                        }
                    }
                    break;
                case 3: //保险箱
                    String boxPath = Constanst.getRootPath(mContext) + Constanst.SAFETY_BOX_PATH;
                    File safeboxDir = new File(boxPath);
                    // Sets the shared FileUtils.TotalFileSize counter back to 0 before the folder
                    // is measured.
                    FileUtils.TotalFileSize = 0;
                    /*文件数量*/
                    fileCount = FileCountAsyncTask.safeboxAudioSize + FileCountAsyncTask.safeboxPictureSize + FileCountAsyncTask.safeboxVideoSize + FileCountAsyncTask.safeboxDocSize + FileCountAsyncTask.safeboxOtherSize;
                    /*文件大小*/
                    long safeboxSize = FileUtils.getFolderSize(safeboxDir);
                    fileSize = String.valueOf(safeboxSize);
                    break;
                case 4: //通讯录
                    if (ContextCompat.checkSelfPermission(mContext, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                        ContentResolver cr = mContext.getContentResolver();
                        /*文件数量*/
                        Cursor pCur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                        fileCount = pCur.getCount();// 得到联系人的行数
                        /*文件大小*/
                        float contactSize = fileCount * 0.2F;
                        fileSize = String.valueOf((int) Double.parseDouble(String.valueOf(contactSize)));
                        pCur.close();
                    } else {
                        fileSize = String.valueOf(0);
                    }
                    break;
                case 5: //短信
                    if (ContextCompat.checkSelfPermission(mContext, "android.permission.READ_SMS") == PackageManager.PERMISSION_GRANTED) {
                        final String SMS_URI_INBOX = "content://sms/"; //全部短信
                        String[] projection = new String[]{"_id", "address", "person", "body", "date", "type", "read"};
                        // Counts every SMS row except those with type 3, newest first. The size
                        // estimate is count × 0.33, truncated, so 10 messages gives 3.3, which
                        // becomes "3".
                        Cursor cr = mContext.getContentResolver().query(Uri.parse(SMS_URI_INBOX), projection, "type != ?", new String[]{"3"}, "date desc");
                        /*文件数量*/
                        fileCount = cr.getCount();
                        /*文件大小*/
                        float count1 = fileCount * 0.33F;
                        fileSize = String.valueOf((int) Double.parseDouble(String.valueOf(count1)));
                        cr.close();
                    } else {
                        fileSize = String.valueOf(0);
                    }
                    break;
                case 6: //通话记录
                    if (ContextCompat.checkSelfPermission(mContext, "android.permission.READ_CALL_LOG") == PackageManager.PERMISSION_GRANTED) {
                        // The count is every call log row. The size estimate is count × 0.38,
                        // truncated, so 10 calls gives 3.8, which becomes "3".
                        Cursor cursor = mContext.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                                new String[]{CallLog.Calls.CACHED_MATCHED_NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION}, null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
                        /*文件数量*/
                        fileCount = cursor.getCount();
                        /*文件大小*/
                        float callSize = fileCount * 0.38F;
                        fileSize = String.valueOf((int) Double.parseDouble(String.valueOf(callSize)));
                        cursor.close();
                    } else {
                        fileSize = String.valueOf(0);
                    }
                    break;
                case 7: //日历
                    if (ContextCompat.checkSelfPermission(mContext, "android.permission.READ_CALENDAR") == PackageManager.PERMISSION_GRANTED) {
                        ContentResolver contentResolver = mContext.getContentResolver();
                        // Only the first calendar row's _ID is used. If there are no calendars,
                        // moveToFirst fails and getLong throws. The finally block still closes the
                        // cursor, and the outer catch returns count 0 with an empty size.
                        Cursor cursor = contentResolver.query(CalendarContract.Calendars.CONTENT_URI, ACCOUNT_PROJECTION, null, null, null);
                        long id;
                        try {
                            cursor.moveToFirst();
                            id = cursor.getLong(0);
                        } finally {
                            cursor.close();
                        }
                        /*文件数量*/
                        fileCount = getCalenderEventSize(mContext, id);
                        /*文件大小*/
                        float calSize = fileCount * 0.67F;
                        fileSize = String.valueOf((int) Double.parseDouble(String.valueOf(calSize)));
                    } else {
                        fileSize = String.valueOf(0);
                    }
                    break;
                default:
                    // This exception is caught just below, so an unknown type returns count "0",
                    // an empty size and notebook count "0".
                    throw new IllegalStateException("Unexpected value: " + type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always returns three strings: the item count, the size, and the notebook count. The
        // notebook count is non-zero only for type 1.
        return new String[]{String.valueOf(fileCount), fileSize, String.valueOf(diaryCount)};
    }

    /**
     * Rebuilds the user-app cache from every installed package. It keeps packages without
     * FLAG_SYSTEM, which also leaves out updated system apps because they keep that flag. It also
     * skips any app whose label equals the fixed name in the condition. Each kept entry is
     * labelled, given backup status 2, and given its icon, name, versions and APK size in bytes. A
     * failure on one package skips only that package because of the inner try.
     */
    public ArrayList<ApplicationEntity> getUserBackupApps(Context mContext) {
        userBackupApps = new ArrayList<>();
        try {
            if (!userBackupApps.isEmpty()) {
                userBackupApps.clear();
            }
            PackageManager pm = mContext.getPackageManager();
            //遍历已安装的应用
            @SuppressLint("WrongConstant") ArrayList<PackageInfo> appInfo = (ArrayList<PackageInfo>) pm.getInstalledPackages(0);

            for (PackageInfo packageInfo : appInfo) {
                try {
                    File apkFile = new File(packageInfo.applicationInfo.sourceDir);
                    ApplicationEntity userApp = new ApplicationEntity();
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !TextUtils.equals(packageInfo.applicationInfo.loadLabel(pm).toString(), "超级SIM卡")) {
                        //初始化 备份状态
                        userApp.setLabel("手机应用");
                        userApp.setBackupStatus(2);
                        userApp.setPackageName(packageInfo.packageName);
                        userApp.setDrawable(packageInfo.applicationInfo.loadIcon(pm));
                        userApp.setName(packageInfo.applicationInfo.loadLabel(pm).toString());
                        // The size is the length of the installed base APK at sourceDir, in bytes.
                        userApp.setFileSize(String.valueOf(apkFile.length()));
                        userApp.setVersionCode(packageInfo.versionCode);
                        userApp.setVersion(packageInfo.versionName);
                        userBackupApps.add(userApp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userBackupApps;
    }

    /**
     * Counts the events of one calendar that are not marked deleted. If the query returns a null
     * cursor, the count is 0.
     */
    private int getCalenderEventSize(Context mContext, long accountID) {
        String wheres = "(calendar_id = ?) and (deleted != 1)";
        int size = 0;
        Cursor mCursor = mContext.getContentResolver().query(
                CalendarContract.Events.CONTENT_URI, CalendarBackupRecoverController.EVENT_PROJECTION, wheres,
                new String[]{String.valueOf(accountID)}, null);
        if (mCursor != null) {
            size = mCursor.getCount();
            mCursor.close();
        }
        return size;
    }

    /**
     * Sets the same check flag on every entry in place. An empty list does nothing.
     */
    public void setCheckState(List<ApplicationEntity> list, boolean state) {
        for (int i = 0; i < list.size(); i++) {
            ApplicationEntity app = list.get(i);
            app.setCheck(state);
        }
    }

    /**
     * Returns a new list of the entries whose check flag equals state, keeping their order.
     * Passing false therefore returns the unchecked entries. The entries are shared with the
     * input, not copied.
     */
    public List<ApplicationEntity> getApplicationBeans(List<ApplicationEntity> appDatas, boolean state) {
        List<ApplicationEntity> newDatas = new ArrayList<ApplicationEntity>();
        for (int i = 0; i < appDatas.size(); i++) {
            ApplicationEntity app = appDatas.get(i);
            if (app.isCheck() == state) {
                newDatas.add(appDatas.get(i));
            }
        }
        return newDatas;
    }

    /**
     *  用戶App ，系统App 同时选，生成 备份恢复页面的数据格式
     */

    public ArrayList<GroupEntity> getUserAppAndSystemSelectData(Context context){
        // Puts the checked user apps first and then the checked system entries into one group
        // labelled with the backup string. Both cached lists must be non-null, because
        // getApplicationBeans calls size on them.
        ArrayList<GroupEntity>groups = new ArrayList<>();
        List<ApplicationEntity>apps = new ArrayList<>();
        List<ApplicationEntity> userData = getApplicationBeans(userBackupApps,true);
        if(userData!=null&&!userData.isEmpty()){
            apps.addAll(userData);
        }
        List<ApplicationEntity> systemData = getApplicationBeans(systemBackupApps,true);
        if(systemData!=null&&!systemData.isEmpty()){
            apps.addAll(systemData);
        }
        GroupEntity group = new GroupEntity();
        group.setLabel(context.getString(R.string.backup));
        group.setChildren(apps);
        groups.add(group);
        return groups;
    }

    /**
     * 用户App选中 ， 生成 备份恢复页面的数据格式
     */
    @SuppressLint("NewApi")
    public ArrayList<GroupEntity> getSelectUserAppData(Context context, ArrayList<ApplicationEntity> userBackupApps){
        // Filters the list passed in, not the cached field with the same name, into one group
        // labelled with the backup string. ArrayList.forEach needs API 24, which is why NewApi is
        // suppressed.
        ArrayList<GroupEntity>mGroups = new ArrayList<>();
        List<ApplicationEntity> list = new ArrayList<>();
        userBackupApps.forEach(userApp ->{
            if (userApp.isCheck()){
                list.add(userApp);
            }
        });
        GroupEntity group = new GroupEntity();
        group.setLabel(context.getString(R.string.backup));
        group.setChildren(list);
        mGroups.add(group);
        return mGroups;
    }

    /**
     * 系统App选中 ， 生成 备份恢复页面的数据格式
     */
    @SuppressLint("NewApi")
    public ArrayList<GroupEntity> getSelectSystemData(Context context, ArrayList<ApplicationEntity> userBackupApps){
        // Same filter as getSelectUserAppData, but the single group is labelled with the
        // encrypted-backup string.
        ArrayList<GroupEntity>mGroups = new ArrayList<>();
        List<ApplicationEntity> list = new ArrayList<>();
        userBackupApps.forEach(userApp ->{
            if (userApp.isCheck()){
                list.add(userApp);
            }
        });
        GroupEntity group = new GroupEntity();
        group.setLabel(context.getString(R.string.encrypt_backup));
        group.setChildren(list);
        mGroups.add(group);
        return mGroups;
    }

    /**
     * 系统App的本地存储路径 生成
     */
    public String getSystemAppsAbsoluteFile(Context mContext,String backupPath, ApplicationEntity app) {
        // Column 0 of a SYSTEM_APPS row is matched against the package name, and column 1 gives
        // the folder name. No separator is inserted between backupPath and the folder, so
        // backupPath must end with one. For example, an SMS entry yields backupPath +
        // SYSTEM_APPS[1][1] + "/sms.xml".
        StringBuilder modelPath = new StringBuilder();
        String modelName = "";

        if (app.getPackageName().equals(Constanst.SYSTEM_APPS[0][0])) {
            // Entries with row 0's package are told apart by display name. Only the contacts name
            // maps to contact.xml in row 0's folder. Any other name maps to calllog.vcs in row 2's
            // folder.
            if (app.getName().equals(mContext.getString(R.string.phone_contact))) {
                modelName = Constanst.SYSTEM_APPS[0][1];
                modelPath.append(backupPath);
                modelPath.append(modelName);
                modelPath.append("/");
                modelPath.append("contact.xml");

            } else {
                modelName = Constanst.SYSTEM_APPS[2][1];
                modelPath.append(backupPath);
                modelPath.append(modelName);
                modelPath.append("/");
                modelPath.append("calllog.vcs");
            }
        } else if (app.getPackageName().equals(Constanst.SYSTEM_APPS[1][0])) {
            modelName = Constanst.SYSTEM_APPS[1][1];
            modelPath.append(backupPath);
            modelPath.append(modelName);
            modelPath.append("/");
            modelPath.append("sms.xml");
        } else if (app.getPackageName().equals(Constanst.SYSTEM_APPS[3][0])) {
            modelName = Constanst.SYSTEM_APPS[3][1];
            modelPath.append(backupPath);
            modelPath.append(modelName);
            modelPath.append("/");
            modelPath.append("calendar.vcs");
        } else {
            // Rows 4 to 6, and any package not matched above, get the bare backupPath followed by
            // "/", with no file name.
            modelPath.append(backupPath);
            modelPath.append("/");
        }
        return modelPath.toString();
    }


    /**
     * 用户App的本地存储路径 生成
     */
    public String getUserAppsAbsoluteFile(String backupPath, ApplicationEntity app) {
        // Appends the app's display name and ".apk" directly to backupPath, so the path must end
        // with a separator. For example, "dir/" and "Notes" give "dir/Notes.apk". Apps that share
        // a display name map to the same file.
        StringBuilder modelPath = new StringBuilder();
        modelPath.append(backupPath);
        modelPath.append(app.getName());
        modelPath.append(".apk");
        return modelPath.toString();
    }

    public String getSystemAppsRootPath() {
        // Uses the application context from BaseApplication, so callers need not pass a Context.
        return Constanst.getRootPath(BaseApplication.getContext())+Constanst.MY_BACKUP_FILE_PATH;
    }

}
