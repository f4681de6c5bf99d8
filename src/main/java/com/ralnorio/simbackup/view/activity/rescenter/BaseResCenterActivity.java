/*
 * Base activity for resource-center screens that builds lists of resource entries from folders on
 * device storage and sets up a banner. getDataByType maps a category id to a subfolder of the
 * given path and a resource type. getResData then dispatches on that type to one of four readers:
 * APK files, per-folder game entries, video files or audio files. Each reader fills the list
 * handed to it with ResourceListBean entries ordered newest first, and when intent is 0 limits how
 * many it takes using TOTAL_LENGTH minus the caller's length. resRootPath is set in onCreate, so
 * subclasses can read it only after calling super.onCreate, and the remaining methods translate
 * between category ids and display labels.
 */
package com.ralnorio.simbackup.view.activity.rescenter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.AppUtils;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.ResCenterBannerAdapter;
import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.base.BaseView;
import com.ralnorio.simbackup.entity.ResCenterItemEntity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.entity.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseResCenterActivity<B extends ViewDataBinding, V extends BaseView, P extends BasePresenter>
        extends AppCompatActivity {
    /**
     * 总共条件
     */
    protected static final int TOTAL_LENGTH = 4;
    protected static final int LOCAL_RES_LENGTH = 5;
    /**
     * banner
     */
    protected static final int BANNER_TYPE = 0;
    protected List<ResCenterItemEntity.DataBean.ResourceListBean> resCenterResList;
    protected ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> dataList;
    /**
     * Entries with this name are skipped by the video, audio and game readers and by the APK name
     * matching.
     */
    protected static final String DS_STORE = ".DS_Store";
    /**
     * Preset resource root on storage, filled in by onCreate and null before it.
     */
    protected String resRootPath;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preset root is appended to the storage path with no separator added here, unlike the
        // APK safe-box path built in getResApkFile.
        resRootPath = Constanst.getStorageMPath(this, false) + Constanst.PRESET_ROOT;
    }

    /**
     * 获取二级页面索引的资源数值
     *
     * @param length  资源条数
     * @param resType 资源类型
     * @param path    文件路径
     * @param intent  为 0 时按条数限制
     */
    @SuppressLint("NewApi")
    protected ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> getResData(int length, String resType,
                                                                                  String path, int intent) {
        // Fresh list that the chosen reader fills and returns, so an unrecognised resType yields
        // an empty list rather than null.
        ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> listBeans = new ArrayList<>();
        int action = -1;
        // A null resType throws NullPointerException from this string switch. Any other value
        // outside "0" to "4" leaves action at -1, so no reader runs.
        switch (resType) {
            case "0":
                action = 0;
                break;
            case "1":
                action = 1;
                break;
            case "2":
                action = 3;
                break;
            case "3":
                action = 4;
                break;
            case "4":
                action = 2;
                break;
            default:
                break;
        }
        // Types "1" and "4" both reach the folder-based game reader; getDataByType uses "4" for
        // the banner folder.
        switch (action) {
            case 0:
                getResApkFile(length, path, intent, listBeans);
                break;
            case 1:
                getResGameDirFile(length, path, intent, listBeans);
                break;
            case 2:
                getResGameDirFile(length, path, intent, listBeans);
                break;
            case 3:
                getResVideoFile(length, path, intent, listBeans);
                break;
            case 4:
                getResAudioDirFile(length, path, intent, listBeans);
                break;
        }
        return listBeans;
    }

    /**
     * 视频资源
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> getResVideoFile(
            int length, String path, int intent, ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> listBeans) {
        File file = new File(path);
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            // Timestamps are compared as decimal text, newest first; for values of equal digit
            // count, such as 1700000000000 against 1690000000000, this matches numeric order.
            Arrays.sort(files, (o1, o2) -> String.valueOf(o2.lastModified()).compareTo(String.valueOf(o1.lastModified())));
            for (int i = 0; i < files.length; i++) {
                // With intent 0 this stops the listing once the entry count passes TOTAL_LENGTH -
                // length, counted by position in the listing, newest first.
                if (!files[i].isFile() || files[i].getName().equals(DS_STORE)) {
                    continue;
                }
                // With intent 0 and length 1 the bound is 3, so the first file at listing position
                // 3 or later ends the loop, and a length of 4 or more yields nothing. For any
                // other intent the condition is false because files.length was checked above, so
                // every file is taken.
                if (intent == 0 ? i + 1 > (TOTAL_LENGTH - length) : files.length <= 0) {
                    break;
                }
                ResCenterItemEntity.DataBean.ResourceListBean dataBean = new ResCenterItemEntity.DataBean.ResourceListBean();
                dataBean.setResUrl(files[i].getAbsolutePath());
                dataBean.setResName(files[i].getName());
                dataBean.setCreateTime(files[i].lastModified());
                dataBean.setResSize(FileUtils.getFileSize(files[i]));
                listBeans.add(dataBean);
            }
            //降序排列
            listBeans.sort((o1, o2) -> String.valueOf(o2.getCreateTime()).compareTo(String.valueOf(o1.getCreateTime())));
        }
        return listBeans;
    }

    /**
     * 应用资源
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> getResApkFile(
            int length, String path, int intent, ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> dataBeans) {
        // Second source of APKs: the safe-box folder under the storage root, read alongside the
        // folder given by path.
        File silentAPPFilePath = new File(Constanst.getStorageMPath(this, false) + File.separator + Constanst.SAFE_BOX_APKFILE_PATH);
        File defaultRootPath = new File(FileDownloadUtils.getDefaultSaveRootPath() + File.separator);
        ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> arrayList = new ArrayList<>();
        File cacheFile = new File(path);
        // listFiles returns null when the path is not a directory or cannot be read, so each
        // source below is guarded by a null check.
        File[] files = cacheFile.listFiles();
        File[] silentFiles = silentAPPFilePath.listFiles();
        if (silentFiles != null && silentFiles.length > 0) {
            for (int i = 0; i < silentFiles.length; i++) {
                if (silentFiles[i].isFile()) {
                    ResCenterItemEntity.DataBean.ResourceListBean dataBean = new ResCenterItemEntity.DataBean.ResourceListBean();
                    // Files that getApkInfo cannot turn into app info are left out.
                    AppUtils.AppInfo apkInfo = AppUtils.getApkInfo(silentFiles[i]);
                    if (apkInfo == null) {
                        continue;
                    }
                    dataBean.setResName(apkInfo.getName());
                    dataBean.setResUrl(silentFiles[i].getAbsolutePath());
                    dataBean.setCreateTime(silentFiles[i].lastModified());
                    dataBean.setAppInstalled(AppUtils.isAppInstalled(apkInfo.getPackageName()));
                    arrayList.add(dataBean);
                }
            }
        }
        // Name matching only runs when both folders have entries.
        if (silentFiles != null && silentFiles.length > 0 && files != null && files.length > 0) {
            // 移除与缓存目录中文件同名的条目
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    if (files[i].getName().equals(DS_STORE)) {
                        continue;
                    }
                    for (int j = 0; j < arrayList.size(); j++) {
                        // The safe-box entry's name is the app label from the APK, and it is
                        // compared with the cache file's name. At most one entry is removed per
                        // cache file.
                        if (arrayList.get(j).getResName().equals(files[i].getName())) {
                            arrayList.remove(j);
                            break;
                        }
                    }
                }
            }
        }
        if (files != null && files.length > 0) {
            // Unlike the loop above, entries here are not filtered by type or by the .DS_Store
            // name, and any entry for which getApkInfo returns null is skipped.
            for (int i = 0; i < files.length; i++) {
                ResCenterItemEntity.DataBean.ResourceListBean dataBean = new ResCenterItemEntity.DataBean.ResourceListBean();
                AppUtils.AppInfo apkInfo = AppUtils.getApkInfo(files[i]);
                if (apkInfo == null) {
                    continue;
                }
                dataBean.setResName(apkInfo.getName());
                dataBean.setResUrl(files[i].getAbsolutePath());
                dataBean.setCreateTime(files[i].lastModified());
                // 判断应用是否安装
                dataBean.setAppInstalled(AppUtils.isAppInstalled(apkInfo.getPackageName()));
                arrayList.add(dataBean);
            }
        }
        // Sorting the merged list before the limit below makes the limit keep the newest apps from
        // both folders.
        arrayList.sort((o1, o2) -> String.valueOf(o2.getCreateTime()).compareTo(String.valueOf(o1.getCreateTime())));
        for (int i = 0; i < arrayList.size(); i++) {
            // Here i indexes the merged APK list, so with length 2 at most 2 apps are copied.
            if (intent == 0) {
                if (i + 1 > (TOTAL_LENGTH - length)) {
                    break;
                }
            } else {
                // The list is non-empty inside the loop, so for any intent other than 0 every
                // entry is copied.
                if (arrayList.size() <= 0) {
                    break;
                }
            }
            // Each entry is copied into a new bean, so the returned list shares no objects with
            // the working list.
            ResCenterItemEntity.DataBean.ResourceListBean dataBean = new ResCenterItemEntity.DataBean.ResourceListBean();
            dataBean.setResName(arrayList.get(i).getResName());
            dataBean.setResUrl(arrayList.get(i).getResUrl());
            dataBean.setCreateTime(arrayList.get(i).getCreateTime());
            dataBean.setResDrawable(arrayList.get(i).getResDrawable());
            dataBean.setAppInstalled(arrayList.get(i).isAppInstalled());
            dataBeans.add(dataBean);
        }
        //降序排列
        dataBeans.sort((o1, o2) -> String.valueOf(o2.getCreateTime()).compareTo(String.valueOf(o1.getCreateTime())));

        return dataBeans;
    }

    /**
     * 在线游戏
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> getResGameDirFile(
            int length, String path, int intent, ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> listBeans) {
        File file = new File(path);
        // The listing is not sorted here, so directories and files are visited in whatever order
        // listFiles returns.
        File[] files = file.listFiles();
        // One bean is shared by all files at this directory level. A .txt file's text becomes its
        // URL; any other file sets name and time from its parent folder, and the URL while no link
        // has been read, and adds the bean, so several such files add the same object more than
        // once.
        ResCenterItemEntity.DataBean.ResourceListBean dataBean = null;
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    // With intent 0 the limit counts listing positions at this level, files
                    // included, and the same bound applies again inside every subfolder rather
                    // than to the total. For example, with length 1 only directories at positions
                    // 0 to 2 are entered.
                    if (intent == 0 && i + 1 <= (TOTAL_LENGTH - length)) {
                        // Child paths are built by plain concatenation with a trailing separator
                        // added, so the caller's path must already end with one.
                        getResGameDirFile(length, path + files[i].getName() + File.separator, intent, listBeans);
                    } else if (intent == 1) {
                        getResGameDirFile(length, path + files[i].getName() + File.separator, intent, listBeans);
                    } else {
                        // This break ends the whole scan of this level, files after the directory
                        // included; with an intent other than 0 or 1 the first directory reached
                        // ends it.
                        break;
                    }
                } else if (files[i].isFile()) {
                    if (files[i].getName().equals(DS_STORE)) {
                        continue;
                    }
                    if (dataBean == null) {
                        dataBean = new ResCenterItemEntity.DataBean.ResourceListBean();
                    }
                    // Because the bean is shared and already in the list, a .txt read after the
                    // other file still replaces that entry's URL, so with one .txt its text ends
                    // up as the URL in either order. A folder holding only .txt files adds no
                    // entry.
                    if (files[i].getName().endsWith(".txt")) {
                        String resUrl = FileUtils.readFileFromString(this, files[i]);
                        dataBean.setResUrl(resUrl);
                    } else {
                        if (dataBean.getResUrl() == null) {
                            dataBean.setResUrl(files[i].getAbsolutePath());
                        }
                        // Name and time come from the folder holding the file; for files directly
                        // under the starting path that is the starting folder itself.
                        dataBean.setResName(files[i].getParentFile().getName());
                        dataBean.setCreateTime(files[i].getParentFile().lastModified());
                        listBeans.add(dataBean);
                    }
                }
            }
            //降序排列
            listBeans.sort((o1, o2) -> String.valueOf(o2.getCreateTime()).compareTo(String.valueOf(o1.getCreateTime())));
        }
        return listBeans;
    }

    /**
     * 音频资源
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> getResAudioDirFile(int length, String path, int intent,
                                                                                        ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> listBeans) {
        File file = new File(path);
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            // Same text-based newest-first ordering as the video reader.
            Arrays.sort(files, (o1, o2) -> String.valueOf(o2.lastModified()).compareTo(String.valueOf(o1.lastModified())));
            for (int i = 0; i < files.length; i++) {
                // The same limit rule as the video reader applies here, counted by position in the
                // listing, newest first.
                if (!files[i].isFile() || files[i].getName().equals(DS_STORE)) {
                    continue;
                }
                // With intent 0 the listing position bound TOTAL_LENGTH - length applies; any
                // other intent takes every file.
                if (intent == 0 ? i + 1 > (TOTAL_LENGTH - length) : files.length <= 0) {
                    break;
                }
                ResCenterItemEntity.DataBean.ResourceListBean dataBean = new ResCenterItemEntity.DataBean.ResourceListBean();
                dataBean.setResUrl(files[i].getAbsolutePath());
                dataBean.setResName(files[i].getName());
                dataBean.setCreateTime(files[i].lastModified());
                dataBean.setResSize(FileUtils.getFileSize(files[i]));
                listBeans.add(dataBean);
            }
            //降序排列
            listBeans.sort((o1, o2) -> String.valueOf(o2.getCreateTime()).compareTo(String.valueOf(o1.getCreateTime())));
        }
        return listBeans;
    }

    /**
     * 加载banner
     */
    protected void loadBanner(Banner banner, List<FileBean.BannerListBean> bannerListBeanList, int visibility, OnBannerListener onBannerListener) {
        // With no banner data, a visibility other than 0 hides the banner. 0 is the value of
        // View.VISIBLE, so passing it keeps the banner shown with the placeholder image.
        if (bannerListBeanList == null || bannerListBeanList.isEmpty()) {
            if (visibility != 0) {
                banner.setVisibility(View.GONE);
            }
            banner.setBackgroundResource(R.drawable.pic);
        } else {
            // The activity is registered as the banner's lifecycle owner, and the adapter, circle
            // indicator, gallery effect and click listener are applied in one chained call.
            banner.addBannerLifecycleObserver(this)
                    .setAdapter(new ResCenterBannerAdapter(this, bannerListBeanList))
                    .setIndicator(new CircleIndicator(this))
                    .setBannerGalleryEffect(8, 8, 0.95f)
                    .setOnBannerListener(onBannerListener);
        }
    }

    /**
     * 获取对应资源的数据集合
     */
    protected List<ResCenterItemEntity.DataBean.ResourceListBean> getDataByType(String path, int resLength, int type, String resIndex, boolean localData) {
        // Category ids differ between the two sources: local ids are 0 banner, 1 apps, 3 online
        // games, 5 video and 4 audio, while other data uses 0 apps, 1 games, 2 video, 3 audio and
        // 4 banner. A null resIndex throws NullPointerException from either switch.
        int index = -1;
        if (localData) {
            switch (resIndex) {
                case "0":
                    index = 0;
                    break;
                case "1":
                    index = 1;
                    break;
                case "3":
                    index = 2;
                    break;
                case "5":
                    index = 3;
                    break;
                case "4":
                    index = 4;
                    break;
                default:
                    break;
            }
            // The type argument is passed on as intent, so 0 applies the length limit in the
            // readers.
            if (index == 0) { //banner
                return getResData(resLength, "4", path + Constanst.BANNER_RESOURCES, type);
            } else if (index == 1) {//应用
                return getResData(resLength, "0", path + Constanst.APK_RESOURCES, type);
            } else if (index == 2) { //在线
                return getResData(resLength, "1", path + Constanst.GAME_RESOURCES, type);
            } else if (index == 3) { //视频
                return getResData(resLength, "2", path + Constanst.VIDEO_RESOURCES, type);
            } else if (index == 4) { //音频
                return getResData(resLength, "3", path + Constanst.AUDIO_RESOURCES, type);
            }
        } else {
            // Non-local ids run from 0 to 4 in the order apps, online games, video, audio and
            // banner.
            switch (resIndex) {
                case "0":
                    index = 0;
                    break;
                case "1":
                    index = 1;
                    break;
                case "2":
                    index = 2;
                    break;
                case "3":
                    index = 3;
                    break;
                case "4":
                    index = 4;
                    break;
                default:
                    break;
            }
            if (index == 0) {//应用
                return getResData(resLength, "0", path + Constanst.APK_RESOURCES, type);
            } else if (index == 1) { //在线
                return getResData(resLength, "1", path + Constanst.GAME_RESOURCES, type);
            } else if (index == 2) { //视频
                return getResData(resLength, "2", path + Constanst.VIDEO_RESOURCES, type);
            } else if (index == 3) { //音频
                return getResData(resLength, "3", path + Constanst.AUDIO_RESOURCES, type);
            } else if (index == 4) { //banner
                return getResData(resLength, "4", path + Constanst.BANNER_RESOURCES, type);
            }
        }
        // An unknown id returns null here, unlike getResData, which returns an empty list for an
        // unknown type.
        return null;
    }

    /**
     * Turns a category position 0 to 3 into the local id used by getDataByType, for example "2" to
     * "5" for video; anything else gives an empty string.
     */
    protected String getResType(String name) {
        int resIndex = -1;
        switch (name) {
            case "0":
                resIndex = 0;
                break;
            case "1":
                resIndex = 1;
                break;
            case "2":
                resIndex = 2;
                break;
            case "3":
                resIndex = 3;
                break;
            default:
                break;
        }
        switch (resIndex) {
            case 0:
                return "1";
            case 1:
                return "3";
            case 2:
                return "5";
            case 3:
                return "4";
            default:
                return "";
        }
    }

    /**
     * Gives the label for a category position, in the same order as getResType, so "1" yields the
     * online-game label while getResType yields local id "3".
     */
    protected String getResTypeByName(String name) {
        int resIndex = -1;
        switch (name) {
            case "0":
                resIndex = 0;
                break;
            case "1":
                resIndex = 1;
                break;
            case "2":
                resIndex = 2;
                break;
            case "3":
                resIndex = 3;
                break;
            default:
                break;
        }
        switch (resIndex) {
            case 0:
                return "应用";
            case 1:
                return "在线游戏";
            case 2:
                return "视频";
            case 3:
                return "音频";
            default:
                return "";
        }
    }

    /**
     * Inverse of getResType: it labels a local id, so getResTypeNameById(getResType(n)) equals
     * getResTypeByName(n) for n from "0" to "3".
     */
    protected String getResTypeNameById(String id) {
        int index = -1;
        switch (id) {
            case "1":
                index = 0;
                break;
            case "3":
                index = 1;
                break;
            case "4":
                // The middle index crosses over ("4" to 3, "5" to 2), yet the labels still match
                // the local ids that getDataByType uses for audio and video.
                index = 3;
                break;
            case "5":
                index = 2;
                break;
            default:
                break;

        }
        switch (index) {
            case 0:
                return "应用";
            case 1:
                return "在线游戏";
            case 2:
                return "视频";
            case 3:
                return "音频";
            default:
                return "";
        }
    }
}
