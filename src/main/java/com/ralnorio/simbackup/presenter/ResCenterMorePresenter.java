/*
 * Provides resource-center entries from two sources. The first is a network request for the items
 * of one module, which is forwarded to the view. The second is a local scan that turns APK files
 * on disk into the same DataBean type. The request follows the pattern used across these
 * presenters: Config.getVerify headers built over the posted JSON, the disposable registered with
 * the base presenter, and a progress dialog shown on subscribe and hidden on either terminal
 * event. getResApkFile reads a preset APK folder and then FileDownloader's default save folder,
 * and returns the entries newest first.
 */
package com.ralnorio.simbackup.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.ralnorio.simbackup.apiservice.ApiServices;
import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.config.Config;
import com.ralnorio.simbackup.contract.ResCenterMoreContract;
import com.ralnorio.simbackup.entity.ResMoreCenterItemEntity;
import com.ralnorio.simbackup.utils.RetrofitManager;
import com.ralnorio.simbackup.utils.RxJavaUtil;
import com.zg.lib_common.Constanst;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

public class ResCenterMorePresenter extends BasePresenter<ResCenterMoreContract.IResCenterMoreView> implements ResCenterMoreContract.IResCenterMorePresenter {
    @Override
    public void getResCenterMore(String moduleId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("moduleId",moduleId);
        RxJavaUtil.toSubscribe(RetrofitManager.getInstance().createRs(ApiServices.class)
                .getMoreResource(Config.getVerify(jsonObject),RetrofitManager.jsonString(jsonObject.toString()))
                .doOnSubscribe(disposable -> addDisposable((Disposable) disposable)))
                .subscribe(new Observer<ResMoreCenterItemEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The dialog opens here and is closed in onComplete or onError.
                        getMvpView().showProgressDialog();
                    }

                    @Override
                    public void onNext(ResMoreCenterItemEntity entity) {
                        // Each emitted entity is forwarded while the dialog is still showing.
                        getMvpView().success(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().hideProgressDialog();
                        getMvpView().onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        getMvpView().hideProgressDialog();
                    }
                });
    }

    /**
     * Suppresses lint's API-level check, which would otherwise flag the List.sort call below
     * because it needs API 24.
     */
    @SuppressLint("NewApi")
    public ArrayList<ResMoreCenterItemEntity.DataBean> getResApkFile(Context context) {

        // FileDownloader's default save folder, scanned second.
        String defaultSaveRootPath = FileDownloadUtils.getDefaultSaveRootPath() + File.separator;
        File rootFile = new File(defaultSaveRootPath);

        // The preset folder is built from Constanst's storage path (with the false flag), then
        // PRESET_ROOT and APK_RESOURCES. It is scanned first, so its entries are in the list
        // before downloads are checked for duplicates.
        File preRootFile = new File(Constanst.getStorageMPath(context, false) + Constanst.PRESET_ROOT);
        File apkFiles = new File(preRootFile.getPath() + File.separator + Constanst.APK_RESOURCES);

        ArrayList<ResMoreCenterItemEntity.DataBean> dataBeans = new ArrayList<>();


        ArrayList<ResMoreCenterItemEntity.DataBean> downLoadDataBean = new ArrayList<>();



        // listFiles returns null when the folder is missing or cannot be read, so such a folder
        // contributes no entries.
        File[] apkFileList = apkFiles.listFiles();
        if (apkFileList != null && apkFileList.length > 0) {

            for (File file : apkFileList) {
                // Subdirectories are skipped; only regular files are parsed.
                if (file.isFile()) {
                    ResMoreCenterItemEntity.DataBean dataBean = new ResMoreCenterItemEntity.DataBean();
                    try {
                        // Any exception in this block skips the file through continue. A file that
                        // cannot be read as an APK therefore adds nothing, and a half-filled bean
                        // is never kept.
                        AppUtils.AppInfo apkInfo = AppUtils.getApkInfo(file);
                        dataBean.setResName(apkInfo.getName());
                        dataBean.setResUrl(file.getAbsolutePath());
                        dataBean.setCreateTime(file.lastModified());
                        dataBean.setResDrawable(apkInfo.getIcon());
                        boolean appInstalled = AppUtils.isAppInstalled(apkInfo.getPackageName());
                        // Installed state is checked by the package name taken from the APK, not
                        // by the file name.
                        dataBean.setAppInstalled(appInstalled);
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                    dataBeans.add(dataBean);
                }
            }
        }

        File[] fileList = rootFile.listFiles();
        if (fileList != null && fileList.length > 0) {
            for (File file : fileList) {
                if (file.isFile()) {
                    ResMoreCenterItemEntity.DataBean dataBean = new ResMoreCenterItemEntity.DataBean();
                    try {
                        AppUtils.AppInfo apkInfo = AppUtils.getApkInfo(file);
                        dataBean.setResName(apkInfo.getName());
                        dataBean.setResUrl(file.getAbsolutePath());
                        dataBean.setCreateTime(file.lastModified());
                        dataBean.setResDrawable(apkInfo.getIcon());
                        boolean appInstalled = AppUtils.isAppInstalled(apkInfo.getPackageName());
                        dataBean.setAppInstalled(appInstalled);
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                    // A download is added only when indexOf finds no equal bean, so whether the
                    // two folders produce duplicates depends on DataBean.equals.
                    if (dataBeans.indexOf(dataBean) == -1) {
                        dataBeans.add(dataBean);
                    }

                }
            }
        }
        // Sorts by createTime compared as decimal strings in reverse order. For values with the
        // same number of digits this puts later times first, for example "2000" before "1500".
        dataBeans.sort((o1, o2) -> String.valueOf(o2.getCreateTime()).compareTo(String.valueOf(o1.getCreateTime())));
        return dataBeans;
    }

}
