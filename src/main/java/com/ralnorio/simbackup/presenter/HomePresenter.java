/*
 * Gathers recent media and installable APK files from device storage and loads the resource center
 * and banner data from the backend for the home view. Each of the four getRecently methods checks
 * the storage permission before querying FileUtils. They return an empty list when the permission
 * is missing and a one-item placeholder that carries only a type code when the query throws.
 * getResApkFile merges the APKs from two folders into one newest-first list.
 * getResourcesCenterData chains two network calls, shows the first result before starting the
 * second, and keeps a progress dialog up until the chain ends.
 */
package com.ralnorio.simbackup.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.ralnorio.simbackup.apiservice.ApiServices;
import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.config.Config;
import com.ralnorio.simbackup.contract.HomeContract;
import com.ralnorio.simbackup.entity.ResBannerEntity;
import com.ralnorio.simbackup.entity.ResCenterItemEntity;
import com.ralnorio.simbackup.utils.RetrofitManager;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.entity.FileBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class HomePresenter extends BasePresenter<HomeContract.IHomeView> implements HomeContract.IHomePersenter {
    private static final String DS_STORE = ".DS_Store";
    private static final int TOTAL_LENGTH = 4;

    @Override
    public ArrayList<FileBean> getRecentlyImage(Context context) {
        try {
            // The runtime permission check applies only from API 23; older versions grant storage
            // access at install, so the query runs directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // A missing permission gives an empty list, unlike a failed query, which gives
                    // the one-item placeholder below.
                    return new ArrayList<>();
                }
            }
            // The true flag goes to FileUtils unchanged; a NullPointerException or SQLiteException
            // from the media query falls through to the placeholder.
            return FileUtils.getAllImage(context,true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        // 查询失败时返回只带类型的占位项
        ArrayList<FileBean> iamgeList = new ArrayList<>();
        // Type 1 marks the image placeholder; the other methods use 2 for video, 3 for music and 4
        // for documents.
        FileBean type = new FileBean();
        type.setType(1);
        iamgeList.add(type);
        return iamgeList;
    }

    @Override
    public ArrayList<FileBean> getRecentlyVideo(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    return new ArrayList<>();
                }
            }
            return FileUtils.getAllVideo(context,true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        ArrayList<FileBean> videoList = new ArrayList<>();
        FileBean type = new FileBean();
        type.setType(2);
        videoList.add(type);
        return videoList;
    }

    @Override
    public ArrayList<FileBean> getRecentlyMusic(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    return new ArrayList<>();
                }

            }
            return FileUtils.getAllMusic(context,true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        ArrayList<FileBean> musicList = new ArrayList<>();
        FileBean type = new FileBean();
        type.setType(3);
        musicList.add(type);
        return musicList;
    }

    @Override
    public ArrayList<FileBean> getRecentlyDocument(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    return new ArrayList<>();
                }
            }
            return FileUtils.getAllDocuments(context,true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        ArrayList<FileBean> fileBeans = new ArrayList<>();
        FileBean type = new FileBean();
        type.setType(4);
        fileBeans.add(type);
        return fileBeans;

    }

    /**
     * NewApi lint is suppressed for this method.
     */
    @Override
    @SuppressLint("NewApi")
    public ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> getResApkFile(int status, Context context) {
        // Second source: the FileDownloader default save folder, scanned after the preset folder.
        File file=new File(FileDownloadUtils.getDefaultSaveRootPath()+File.separator);
        File sdFile = new File(Constanst.getStorageMPath(context,false)+Constanst.PRESET_ROOT);
        // First source: the APK resources folder under the preset root on the storage path.
        File appResFile = new File(sdFile.getPath() +File.separator+ Constanst.APK_RESOURCES);
        ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> list=new ArrayList<>();

        // listFiles returns null when the folder is missing or unreadable, and the null check then
        // skips that source.
        File[] files = appResFile.listFiles();
        if (files != null && files.length > 0) {
            for (File everyfile : files) {
                // Only plain files are read; subfolders are not searched.
                if (everyfile.isFile()) {
                    ResCenterItemEntity.DataBean.ResourceListBean dataBean = new ResCenterItemEntity.DataBean.ResourceListBean();
                    try {
                        // Any exception while reading a file's package info skips that file, so
                        // files that can't be read as APKs drop out without stopping the scan.
                        AppUtils.AppInfo apkInfo = AppUtils.getApkInfo(everyfile);
                        dataBean.setResName(apkInfo.getName());
                        dataBean.setResUrl(everyfile.getAbsolutePath());
                        dataBean.setCreateTime(everyfile.lastModified());
                        dataBean.setResDrawable(apkInfo.getIcon());
                        // The installed flag is read at listing time, from the APK's package name.
                        dataBean.setAppInstalled(AppUtils.isAppInstalled(apkInfo.getPackageName()));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        continue;
                    }
                    list.add(dataBean);
                }
            }
        }

        //FileDownloader默认目录下载的apk安装包
        File[] files1 = file.listFiles();
        if (files1!=null&&files1.length>0){
            for (File everyFile:files1){
                if (everyFile.isFile()){
                    ResCenterItemEntity.DataBean.ResourceListBean dataBean=new ResCenterItemEntity.DataBean.ResourceListBean();
                    try {
                        AppUtils.AppInfo apkInfo = AppUtils.getApkInfo(everyFile);
                        dataBean.setResName(apkInfo.getName());
                        dataBean.setResUrl(everyFile.getAbsolutePath());
                        dataBean.setCreateTime(everyFile.lastModified());
                        dataBean.setResDrawable(apkInfo.getIcon());
                        dataBean.setAppInstalled(AppUtils.isAppInstalled(apkInfo.getPackageName()));
                    }catch (Exception ex){
                        ex.printStackTrace();
                        continue;
                    }
                    // A download-folder entry is added only when indexOf finds no equal entry, so
                    // the match depends on ResourceListBean.equals; preset-folder entries are
                    // added without this check.
                    int i = list.indexOf(dataBean);
                    if (i==-1){
                        list.add(dataBean);
                    }
                }
            }
        }
        // Newest first: createTime values are compared as decimal strings with o2 before o1, so a
        // file at 2000 ms sorts ahead of one at 1000 ms.
        Collections.sort(list, (Comparator<ResCenterItemEntity.DataBean.ResourceListBean>) (o1, o2) -> String.valueOf(o2.getCreateTime()).compareTo(String.valueOf(o1.getCreateTime())));
        return list;
    }

    @Override
    public void getResourcesCenterData(String bindMobile) {

        JsonObject object = new JsonObject();
        // Body for both requests: type 7 plus the bound phone; the same object supplies the
        // headers through Config.getVerify and the body text.
        object.addProperty("type", 7);
        object.addProperty("bindPhone", bindMobile);

        // The first call fetches the resource center list on the io scheduler; doOnNext then hands
        // it to the view on the main thread before the banner call starts.
        RetrofitManager.getInstance().createRs(ApiServices.class).getResourceCenterList((java.util.Map<String, Object>) Config.getVerify(object),
                RetrofitManager.jsonString(object.toString())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext((ResCenterItemEntity entity) -> {
                        //拿到资源中心接口返回数据
                    try {
                        // Exceptions from the view are caught here, so a failing view callback
                        // does not end the chain before the banner request.
                        getMvpView().resCenterResponseResult(entity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).observeOn(Schedulers.io())
                .flatMap((ResCenterItemEntity entity) -> {
                        // The second call runs back on io for each list result and reuses the same
                        // headers and body; its subscription also goes through addDisposable.
                        return RetrofitManager.getInstance().createRs(ApiServices.class)
                                .getSingleResource(Config.getVerify(object), RetrofitManager.jsonString(object.toString()))
                                .doOnSubscribe((Object o) -> addDisposable((Disposable) o));
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResBannerEntity>() {

            @Override
            public void onSubscribe(Disposable d) {
                // The outer subscription is registered with addDisposable as well as the inner
                // one; the progress dialog appears before either request runs.
                addDisposable(d);
                getMvpView().showProgressDialog();
            }

            @Override
            public void onNext(ResBannerEntity entity) {
                //拿到banner图
                getMvpView().bannerResponseResult(entity);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("nimei","Throwable2="+e);
                // A failure in either request lands here: the dialog is hidden and the message
                // goes to the view, and no banner result arrives.
                getMvpView().hideProgressDialog();
                getMvpView().onError(e.getMessage());
            }

            @Override
            public void onComplete() {
                // The dialog is also hidden on completion, because exactly one of onError or
                // onComplete ends the stream.
                getMvpView().hideProgressDialog();
            }
        });
    }

}
