/*
 * Produces the "other files" listing for a directory on an io thread and hands it to the consumer
 * on the main thread. For most paths the work goes to FileUtils.getOtherFileList. Only volume
 * roots are listed here directly, along with, on Samsung or Xiaomi devices, paths inside the safe
 * box folder. The direct listing keeps entries that are not hidden and not recognised as picture,
 * video, music or document, types them 0 and sorts them by name. A missing path or a non-directory
 * produces no emission.
 */
package com.ralnorio.simbackup.modules;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.ralnorio.simbackup.BaseApplication;
import com.ralnorio.simbackup.contract.DeliveryContract;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileFilterUtil;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.entity.FileBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DeliveryOtherFileModel implements DeliveryContract.IModel {



    @RequiresApi(api = Build.VERSION_CODES.N)
    @SuppressLint("CheckResult")
    @Override
    public void getFileList(final String path, Consumer<List<FileBean>> consumer) {
        Observable
                .create((ObservableEmitter<List<FileBean>> emitter) -> {
                    File file2 = new File(path);
                    Context context = BaseApplication.getContext();
                    if (file2.exists() && file2.isDirectory()) {
                        List<FileBean> fileBeans = new ArrayList<>();
                        String volumePaths1 = StorageManagerUtils.getVolumePaths(context, false);
                        String volumePaths2 = StorageManagerUtils.getVolumePaths(context, true);
                        // volumePaths1 and volumePaths2 come from getVolumePaths with false and
                        // true and are compared with a "/" appended. For example, if the true
                        // result were "/storage/emulated/0", the path "/storage/emulated/0/" takes
                        // the else branch. "/storage/emulated/0/Download/" is delegated unless
                        // both the brand test and the safe box test hold.
                        if (!path.equals(volumePaths1 + "/") && !path.equals(volumePaths2 + "/")
                                && (!(Build.BRAND.equalsIgnoreCase("SAMSUNG") || Build.BRAND.equalsIgnoreCase("Xiaomi"))
                                || !path.contains(Constanst.getSafeBoxPath(context)))) {
                            emitter.onNext(FileUtils.getOtherFileList(BaseApplication.getContext(), path));
                        } else {
                            for (int i = 0; i < file2.listFiles().length; i++) {
                                File file = file2.listFiles()[i];
                                String fileName = file.getName();
                                // There is no .apk test here, so APK files are kept with type 0.
                                // Directories are kept too, unless their name happens to pass one
                                // of the media or document checks.
                                if (!fileName.startsWith(".") && !FileFilterUtil.isPictureFile(fileName) && !FileFilterUtil.isVideoFile(fileName)
                                        && !FileFilterUtil.isMusicFile(fileName) && !FileFilterUtil.isAllDocFile(fileName)) {
                                    FileBean fileBean =
                                            new FileBean(file.getPath(), file.getName(), file.lastModified(), file.length(), 0, file.isDirectory());
                                    fileBean.setType(0);
                                    fileBeans.add(fileBean);
                                }
                            }
                            emitter.onNext(FileFilterUtil.orderByName(fileBeans, 1));
                        }

                    }

                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }


}
