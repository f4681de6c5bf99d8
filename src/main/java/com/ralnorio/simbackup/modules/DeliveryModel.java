/*
 * Lists a directory off the main thread and delivers FileBean lists to a caller-supplied consumer
 * on the main thread, with an RxJava Observable created per call and subscribed at once.
 * getFileList drops dot-prefixed entries and sorts by name. It emits the plain listing, then tags
 * each file with a numeric category and emits again, and finally publishes the picture paths to
 * the static GPreviewActivity.imgUrls. getFileListFromCache lists every entry, marks all as type 1
 * and emits them date-ordered once. Neither method emits anything when the path is missing or is
 * not a directory.
 */
package com.ralnorio.simbackup.modules;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;

import com.ralnorio.simbackup.contract.DeliveryContract;
import com.zg.lib_common.FileFilterUtil;
import com.zg.lib_common.entity.FileBean;
import com.zg.lib_common.previewlibrary.enitity.GalleryViewInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.zg.lib_common.previewlibrary.GPreviewActivity;

public class DeliveryModel implements DeliveryContract.IModel {


    @SuppressLint("CheckResult")
    @Override
    public void getFileList(final String path, Consumer<List<FileBean>> consumer) {
        // The lambda runs on an io thread because of subscribeOn, and results reach the consumer
        // on the main thread through observeOn. The emitter is never completed, so the consumer
        // only sees onNext values.
        Observable.create((ObservableEmitter<List<FileBean>> emitter) -> {
            File file2 = new File(path);
            // 判断sdk版本
            if (Build.VERSION.SDK_INT < 30 || (!path.endsWith("Android/data/") && !path.endsWith("Android/obb/"))) {
                if (file2.exists() && file2.isDirectory()) {
                    List<FileBean> fileBeans = new ArrayList<>();
                    List<FileBean> shownBeans = new ArrayList<>();
                    File[] files = file2.listFiles();
                    List<GalleryViewInfo> galleryViewInfos = new ArrayList<>();
                    try {
                        // If listFiles returned null, reading files.length throws, and the catch
                        // below leaves both lists empty; they are still emitted.
                        for (int i = 0; i < files.length; i++) {
                            File file = files[i];
                            if (!file.getName().startsWith(".")) {
                                FileBean fileBean =
                                        new FileBean(file.getPath(), file.getName(), file.lastModified(), file.length(), 0, file.isDirectory());
                                fileBeans.add(fileBean);
                                // A second, independent FileBean is built per entry, so setting
                                // types on fileBeans later does not change the objects handed over
                                // in the first emission.
                                shownBeans.add(new FileBean(file.getPath(), file.getName(), file.lastModified(), file.length(), 0, file.isDirectory()));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Both lists are sorted with orderByName and argument 1, so the typed list
                    // keeps the same order as the plain one.
                    List<FileBean> files1 = FileFilterUtil.orderByName(fileBeans, 1);
                    // The consumer first gets a separate copy of the listing here with no types
                    // assigned, then the typed list at the second onNext. An empty folder is emitted
                    // only once.
                    emitter.onNext(FileFilterUtil.orderByName(shownBeans, 1));
                    if (files1.size() != 0) {
                        for (int i = 0; i < files1.size(); i++) {
                            String fileName = files1.get(i).getName();
                            // Directories skip classification and keep the type the constructor
                            // gave them. The checks run in order and the first match wins, so a
                            // name accepted by both isPictureFile and isVideoFile gets 1, not 2.
                            // For example, "Setup.APK" is lower-cased before the suffix test and
                            // gets 5, while "notes.xyz" matches nothing and gets 0.
                            if (!files1.get(i).isDirectory()) {
                                if (FileFilterUtil.isPictureFile(fileName)) {
                                    files1.get(i).setType(1);
                                } else if (FileFilterUtil.isVideoFile(fileName)) {
                                    files1.get(i).setType(2);
                                } else if (FileFilterUtil.isMusicFile(fileName)) {
                                    files1.get(i).setType(3);
                                } else if (FileFilterUtil.isAllDocFile(fileName)) {
                                    files1.get(i).setType(4);
                                } else if (fileName.toLowerCase().endsWith(".apk")) {
                                    files1.get(i).setType(5);
                                } else {
                                    files1.get(i).setType(0);
                                }
                            }
                        }
                        emitter.onNext(files1);
                    }
                    if (files1.size() != 0) {
                        try {
                            for (FileBean f1 : files1) {
                                // Only type 1 entries feed the preview list. imgUrls is replaced
                                // on every non-empty listing, even with an empty list when the
                                // folder has no pictures; an empty folder leaves the previous
                                // value in place.
                                if (f1.getType() == 1) {
                                    GalleryViewInfo galleryViewInfo = new GalleryViewInfo(f1.getPath());
                                    galleryViewInfos.add(galleryViewInfo);
                                }
                            }
                            // 缓存图片列表
                            GPreviewActivity.imgUrls = galleryViewInfos;
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("nimei", "e" + "=" + e);
                        }
                    }
                }
            } else {
                emitter.onNext(new ArrayList<FileBean>());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    @SuppressLint("CheckResult")
    public void getFileListFromCache(String path, int cacheType, Consumer<List<FileBean>> consumer) {
        Observable.create((ObservableEmitter<List<FileBean>> emitter) -> {
            File file2 = new File(path);
            if (file2.exists() && file2.isDirectory()) {
                List<FileBean> fileBeans = new ArrayList<>();
                //获取该目录下面的所有内容
                File[] files = file2.listFiles();
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    FileBean fileBean =
                            new FileBean(file.getPath(), file.getName(), file.lastModified(), file.length(), 0, file.isDirectory());
                    fileBean.setType(1);
                    fileBeans.add(fileBean);
                }
                // The list is sorted with orderByDate and direction argument -1 and emitted once;
                // nothing is emitted when the path is not a directory.
                List<FileBean> files1 = FileFilterUtil.orderByDate(fileBeans, -1);
                emitter.onNext(files1);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }
}
