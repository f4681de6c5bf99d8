/*
 * Turns on-device resource folders into lists of ResourceListBean for resource screens, and maps
 * numeric type ids to folders, other ids and display labels. getDataByType picks a subfolder and a
 * type code, and getResData routes that code to one of four scanners. Two of the scanners list a
 * folder flatly (video, audio), one merges APKs from a safe-box folder with those of the given
 * folder, and one walks game folders recursively. With type 0 the scanners cap how many entries
 * they return, using TOTAL_LENGTH minus the position, and each non-empty result is sorted newest
 * first. onCreateView sets resRootPath, and subclasses add the empty view and scroll helper.
 */
package com.ralnorio.simbackup.view.fragment.resource;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseFragment;
import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.entity.ResCenterItemEntity;
import com.ralnorio.simbackup.utils.RecyclerViewStopScrollHelp;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseResourcesFragment<T extends BasePresenter> extends BaseFragment {

    /**
     * Bundle key for the resource list passed through fragment arguments, as ResourceApkFragment
     * does.
     */
    protected static final String RES_CENTER_INFO = "RES_CENTER_INFO";
    /**
     * macOS metadata file name that the scanners skip.
     */
    protected static final String DS_STORE = ".DS_Store";
    protected static final int LOCAL_RES_LENGTH = 5;
    /**
     * Base count for the type 0 cap: a scanner stops once its index reaches TOTAL_LENGTH -
     * position, e.g. position 1 allows indexes 0 to 2.
     */
    protected static final int TOTAL_LENGTH = 4;
    protected static final int BANNER_TYPE = 0;
    protected ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> dataList;
    protected List<ResCenterItemEntity.DataBean.ResourceListBean> resCenterResList;
    protected List<ResCenterItemEntity.DataBean.ResourceListBean> resData;

    /**
     * Null until onCreateView runs.
     */
    protected String resRootPath;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Built after super.onCreateView, and needs an attached activity for getStorageMPath.
        resRootPath = Constanst.getStorageMPath(getActivity(),false) + Constanst.PRESET_ROOT;
        return view;
    }

    @SuppressLint("NewApi")
    protected ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> getResData(int position, String resType, String filePath, int type) {
        ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> fileList = new ArrayList<>();
        int length = 0;
        // Maps the string code to a scanner: "1" and "4" both use the game-folder walk, "0" APKs,
        // "2" video, "3" audio. A null resType throws NullPointerException from the string switch,
        // and an unknown code returns the empty list.
        switch (resType) {
            case "0":
                length = 0;
                break;
            case "1":
                length = 1;
                break;
            case "2":
                length = 3;
                break;
            case "3":
                length = 4;
                break;
            case "4":
                length = 2;
                break;
            default:
                length = -1;
                break;
        }
        switch (length) {
            case 1:
            case 2:
                return getResGameDirFile(position, filePath, type, fileList);
            case 3:
                return getResVideoFile(position, filePath, type, fileList);
            case 4:
                return getResAudioDirFile(position, filePath, type, fileList);
            case 0:
                return getResApkFile(position, filePath, type, fileList);
            default:
                break;
        }
        return fileList;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> getResVideoFile(int position, String filePath, int type, ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> fileList) {
        // Reads only the top level of filePath; a missing path or non-directory makes listFiles
        // return null, giving an empty list.
        File f = new File(filePath);
        File[] files = f.listFiles();
        if (files != null && files.length > 0) {
            // Newest first before the cap, so the cap keeps the most recent files. Times are
            // compared as decimal strings, which matches numeric order when both have the same
            // digit count, e.g. "1700" before "1600".
            Arrays.sort(files, (o1, o2) -> String.valueOf(o2.lastModified()).compareTo(String.valueOf(o1.lastModified())));
            for (int i = 0; i < files.length; i++) {
                // folders and .DS_Store are skipped; the count limit is checked when type is 0
                if (!files[i].isFile() || files[i].getName().equals(DS_STORE)) {
                    continue;
                }
                // i is the array index, so skipped folders and .DS_Store still count toward the
                // cap. With position 1, a folder at index 1 leaves room for only two files. For
                // other types the condition is false here because files is non-empty, so there is
                // no cap.
                if (type == 0 ? i + 1 > TOTAL_LENGTH - position : files.length <= 0) {
                    fileList.sort((o1, o2) -> String.valueOf(o2.getCreateTime()).compareTo(String.valueOf(o1.getCreateTime())));
                    return fileList;
                }
                ResCenterItemEntity.DataBean.ResourceListBean resourceListBean = new ResCenterItemEntity.DataBean.ResourceListBean();
                resourceListBean.setResUrl(files[i].getAbsolutePath());
                resourceListBean.setResName(files[i].getName());
                resourceListBean.setCreateTime(files[i].lastModified());
                // Unlike the game and APK scanners, these entries carry a size.
                resourceListBean.setResSize(FileUtils.getFileSize(files[i]));
                fileList.add(resourceListBean);
            }
            fileList.sort((o1, o2) -> String.valueOf(o2.getCreateTime()).compareTo(String.valueOf(o1.getCreateTime())));
        }
        return fileList;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> getResApkFile(int position, String filePath, int type, ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> fileList) {
        // Safe-box APK folder under the storage root; it is scanned alongside filePath.
        File originFile = new File(Constanst.getStorageMPath(getActivity(),false) + File.separator + Constanst.SAFE_BOX_APKFILE_PATH);
        ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> resourceList = new ArrayList<>();
        File[] files = new File(filePath).listFiles();
        File[] originFiles = originFile.listFiles();
        // First pass: each readable APK in the safe box becomes an entry named by its app label.
        // Files getApkInfo cannot read return null and are skipped.
        if (originFiles != null && originFiles.length > 0) {
            for (int i = 0; i < originFiles.length; i++) {
                if (originFiles[i].isFile()) {
                    ResCenterItemEntity.DataBean.ResourceListBean resourceListBean = new ResCenterItemEntity.DataBean.ResourceListBean();
                    AppUtils.AppInfo appInfo = AppUtils.getApkInfo(originFiles[i]);
                    if (appInfo == null) {
                        continue;
                    }
                    resourceListBean.setResName(appInfo.getName());
                    resourceListBean.setResUrl(originFiles[i].getAbsolutePath());
                    resourceListBean.setCreateTime(originFiles[i].lastModified());
                    resourceListBean.setAppInstalled(AppUtils.isAppInstalled(appInfo.getPackageName()));
                    resourceList.add(resourceListBean);
                }
            }
        }
        // Second pass, only when both folders have files. For each non-.DS_Store file in filePath,
        // it removes the first safe-box entry whose app label equals that file's name, at most one
        // per file because of the break.
        if (originFiles != null && originFiles.length > 0 && files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    if (files[i].getName().equals(DS_STORE)) {
                        continue;
                    }
                    for (int j = 0; j < resourceList.size(); j++) {
                        if (resourceList.get(j).getResName().equals(files[i].getName())) {
                            resourceList.remove(j);
                            break;
                        }
                    }
                }
            }
        }
        // Third pass adds every entry in filePath that getApkInfo can read. Nothing is filtered by
        // name here, but unreadable entries return null and are skipped.
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                ResCenterItemEntity.DataBean.ResourceListBean resourceListBean = new ResCenterItemEntity.DataBean.ResourceListBean();
                AppUtils.AppInfo appInfo = AppUtils.getApkInfo(files[i]);
                if (appInfo == null) {
                    continue;
                }
                resourceListBean.setResName(appInfo.getName());
                resourceListBean.setResUrl(files[i].getAbsolutePath());
                resourceListBean.setCreateTime(files[i].lastModified());
                resourceListBean.setAppInstalled(AppUtils.isAppInstalled(appInfo.getPackageName()));
                resourceList.add(resourceListBean);
            }
        }
        // The merged list is sorted newest first, so the cap below keeps the most recent APKs.
        resourceList.sort((o1, o2) -> String.valueOf(o2.getCreateTime()).compareTo(String.valueOf(o1.getCreateTime())));
        for (int i = 0; i < resourceList.size(); i++) {
            // Here i counts only kept entries, unlike the flat scanners. With position 2 the cap
            // is 2, so at most two APKs are returned.
            if (type == 0) {
                if (i + 1 > TOTAL_LENGTH - position) {
                    fileList.sort((o1, o2) -> String.valueOf(o2.getCreateTime()).compareTo(String.valueOf(o1.getCreateTime())));
                    return fileList;
                }
            } else if (resourceList.size() <= 0) {
                break;
            }
            // Copies each entry into a fresh bean, so fileList shares no objects with
            // resourceList.
            ResCenterItemEntity.DataBean.ResourceListBean resourceListBean = new ResCenterItemEntity.DataBean.ResourceListBean();
            resourceListBean.setResName(resourceList.get(i).getResName());
            resourceListBean.setResUrl(resourceList.get(i).getResUrl());
            resourceListBean.setCreateTime(resourceList.get(i).getCreateTime());
            resourceListBean.setResDrawable(resourceList.get(i).getResDrawable());
            resourceListBean.setAppInstalled(resourceList.get(i).isAppInstalled());
            fileList.add(resourceListBean);
        }
        fileList.sort((o1, o2) -> String.valueOf(o2.getCreateTime()).compareTo(String.valueOf(o1.getCreateTime())));
        return fileList;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> getResAudioDirFile(int position, String filePath, int type, ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> fileList) {
        // Same flat listing, sort and cap as getResVideoFile, applied to the audio folder.
        File f = new File(filePath);
        File[] files = f.listFiles();
        if (files != null && files.length > 0) {
            Arrays.sort(files, (o1, o2) -> String.valueOf(o2.lastModified()).compareTo(String.valueOf(o1.lastModified())));
            for (int i = 0; i < files.length; i++) {
                // folders and .DS_Store are skipped; the count limit is checked when type is 0
                if (!files[i].isFile() || files[i].getName().equals(DS_STORE)) {
                    continue;
                }
                if (type == 0 ? i + 1 > TOTAL_LENGTH - position : files.length <= 0) {
                    fileList.sort((o1, o2) -> String.valueOf(o2.getCreateTime()).compareTo(String.valueOf(o1.getCreateTime())));
                    return fileList;
                }
                ResCenterItemEntity.DataBean.ResourceListBean resourceListBean = new ResCenterItemEntity.DataBean.ResourceListBean();
                resourceListBean.setResUrl(files[i].getAbsolutePath());
                resourceListBean.setResName(files[i].getName());
                resourceListBean.setCreateTime(files[i].lastModified());
                resourceListBean.setResSize(FileUtils.getFileSize(files[i]));

                fileList.add(resourceListBean);
            }
            fileList.sort((o1, o2) -> String.valueOf(o2.getCreateTime()).compareTo(String.valueOf(o1.getCreateTime())));
        }
        return fileList;
    }

    /**
     * Walks the directories and adds one entry per non-.txt file, named and dated after its parent
     * directory. A .txt file's content is stored as resUrl on the current bean instead, and
     * the other files' paths only stand in for it while no link has been read.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> getResGameDirFile(int position, String filePath, int type, ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> fileList) {
        File f = new File(filePath);
        File[] files = f.listFiles();
        // One bean per directory level, created on its first file. Every non-.txt file at that
        // level adds this same object again, so its name and time come from the parent directory.
        ResCenterItemEntity.DataBean.ResourceListBean resourceListBean = null;
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                // Subdirectories recurse into the same fileList. With type 0 the cap counts array
                // indexes of all entries, folders included.
                if (files[i].isDirectory()) {
                    if (type == 0) {
                        if (i + 1 > TOTAL_LENGTH - position) {
                            fileList.sort((o1, o2) -> String.valueOf(o2.getCreateTime()).compareTo(String.valueOf(o1.getCreateTime())));
                            return fileList;
                        }
                        // The child path is joined with a trailing separator, so filePath must
                        // already end with one.
                        getResGameDirFile(position, filePath + files[i].getName() + File.separator, type, fileList);
                    } else if (type == 1) {
                        getResGameDirFile(position, filePath + files[i].getName() + File.separator, type, fileList);
                    } else {
                        // Any type other than 0 or 1 stops at the first directory, keeping what
                        // was already added from this level.
                        break;
                    }
                } else if (files[i].isFile()) {
                    if (files[i].getName().equals(DS_STORE)) {
                        continue;
                    }
                    if (resourceListBean == null) {
                        resourceListBean = new ResCenterItemEntity.DataBean.ResourceListBean();
                    }
                    // Listing order decides the link. If the .txt comes first, its content stays
                    // as resUrl; if it comes after a media file, it overwrites the path already
                    // stored on the shared bean.
                    if (files[i].getName().endsWith(".txt")) {
                        String txtContent = FileUtils.readFileFromString(getActivity(), files[i]);
                        resourceListBean.setResUrl(txtContent);
                    } else {
                        if (resourceListBean.getResUrl() == null) {
                            resourceListBean.setResUrl(files[i].getAbsolutePath());
                        }
                        resourceListBean.setResName(files[i].getParentFile().getName());
                        resourceListBean.setCreateTime(files[i].getParentFile().lastModified());
                        fileList.add(resourceListBean);
                    }
                }
            }
            // Each recursion level sorts its result, and the outer call sorts again after the
            // inner calls have added to the list.
            fileList.sort((o1, o2) -> String.valueOf(o2.getCreateTime()).compareTo(String.valueOf(o1.getCreateTime())));
        }
        return fileList;
    }

    /**
     * Two id schemes. For banners, "0" scans the banner folder, "1" APKs, "3" games, "5" video and
     * "4" audio. Otherwise "0" to "4" map to APK, game, video, audio and banner. Example: banner
     * "5" gives resType 3, then getResData code "2", then getResVideoFile. Unknown ids return
     * null, not an empty list, and a null id throws.
     */
    protected List<ResCenterItemEntity.DataBean.ResourceListBean> getDataByType(String folder, int length, int type, String resTypeId, boolean isBanner) {
        int resType = 0;
        List<ResCenterItemEntity.DataBean.ResourceListBean> newResList = null;
        if (isBanner) {
            switch (resTypeId) {
                case "0":
                    resType = 0;
                    break;
                case "1":
                    resType = 1;
                    break;
                case "3":
                    resType = 2;
                    break;
                case "4":
                    resType = 4;
                    break;
                case "5":
                    resType = 3;
                    break;
                default:
                    resType = -1;
                    break;
            }
            if (resType == 0) {
                // folder and the constant are joined with no separator added. length is forwarded
                // as the cap position.
                newResList = getResData(length, "4", folder + Constanst.BANNER_RESOURCES, type);
            } else if (resType == 1) {
                newResList = getResData(length, "0", folder + Constanst.APK_RESOURCES, type);
            } else if (resType == 2) {

                newResList = getResData(length, "1", folder + Constanst.GAME_RESOURCES, type);
            } else if (resType == 3) {
                newResList = getResData(length, "2", folder + Constanst.VIDEO_RESOURCES, type);
            } else if (resType == 4) {
                newResList = getResData(length, "3", folder + Constanst.AUDIO_RESOURCES, type);
            }
            return newResList;
        }
        switch (resTypeId) {
            case "0":
                resType = 0;
                break;
            case "1":
                resType = 1;
                break;
            case "2":
                resType = 2;
                break;
            case "3":
                resType = 3;
                break;
            case "4":
                resType = 4;
                break;
            default:
                resType = -1;
                break;
        }
        if (resType == 0) {
            newResList = getResData(length, "0", folder + Constanst.APK_RESOURCES, type);
        } else if (resType == 1) {
            newResList = getResData(length, "1", folder + Constanst.GAME_RESOURCES, type);
        } else if (resType == 2) {
            newResList = getResData(length, "2", folder + Constanst.VIDEO_RESOURCES, type);
        } else if (resType == 3) {
            newResList = getResData(length, "3", folder + Constanst.AUDIO_RESOURCES, type);
        } else if (resType == 4) {
            newResList = getResData(length, "4", folder + Constanst.BANNER_RESOURCES, type);
        }
        return newResList;
    }

    /**
     * Converts "0" to "3" into another id scheme ("1", "3", "5", "4"), or "" for anything else.
     * getResTypeNameById reads that scheme back.
     */
    protected String getResType(String resTypeId) {
        String resType = "";
        int type = 0;
        switch (resTypeId) {
            case "0":
                type = 0;
                break;
            case "1":
                type = 1;
                break;
            case "2":
                type = 2;
                break;
            case "3":
                type = 3;
                break;
            default:
                type = -1;
                break;
        }
        if (type == 0) {
            resType = "1";
        } else if (type == 1) {
            resType = "3";
        } else if (type == 2) {
            resType = "5";
        } else if (type == 3) {
            resType = "4";
        }
        return resType;
    }

    /**
     * Gives the display label for ids "0" to "3", or "" otherwise.
     */
    protected String getResTypeByName(String resTypeId) {
        String resType = "";
        int type = 0;
        switch (resTypeId) {
            case "0":
                type = 0;
                break;
            case "1":
                type = 1;
                break;
            case "2":
                type = 2;
                break;
            case "3":
                type = 3;
                break;
            default:
                type = -1;
                break;
        }
        if (type == 0) {
            resType = "应用";
        } else if (type == 1) {
            resType = "在线游戏";
        } else if (type == 2) {
            resType = "视频";
        } else if (type == 3) {
            resType = "音频";
        }

        return resType;
    }

    /**
     * Inverse scheme of getResType, so getResTypeNameById(getResType("2")) gives the same label as
     * getResTypeByName("2").
     */
    protected String getResTypeNameById(String resTypeId) {
        String resType = "";
        int type = 0;
        switch (resTypeId) {
            case "1":
                type = 0;
                break;
            case "3":
                type = 1;
                break;
            case "5":
                type = 2;
                break;
            case "4":
                type = 3;
                break;
            default:
                type = -1;
                break;
        }
        if (type == 0) {
            resType = "应用";
        } else if (type == 1) {
            resType = "在线游戏";
        } else if (type == 2) {
            resType = "视频";
        } else if (type == 3) {
            resType = "音频";
        }
        return resType;
    }

    /**
     * 空布局
     */
    protected View getEmptyView() {
        // Inflated with no parent, so the root's layout_* attributes are dropped until a caller
        // attaches it.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_common, null);
        TextView tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        // getResources() throws if the fragment is not attached.
        Drawable drawableTop = getResources().getDrawable(R.drawable.safebox_pic_empty);

        tvEmpty.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
        // The padding value is in pixels, not dp.
        tvEmpty.setCompoundDrawablePadding(10);
        tvEmpty.setText("此处没有任何文件哦～");
        return view;
    }

    protected void stopScroll(RecyclerView rvFile) {
        RecyclerViewStopScrollHelp.stopRun(getActivity(), rvFile);
        // Turns off nested scrolling, so the list's scrolls are no longer passed to a
        // nested-scrolling parent.
        rvFile.setNestedScrollingEnabled(false);

    }
}
