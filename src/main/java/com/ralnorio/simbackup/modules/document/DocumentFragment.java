/*
 * Lists document files found through MediaStore for the document tab: doc/docx, xls/xlsx, ppt/pptx
 * and pdf, plus txt in two of the three queries. updateFileList picks one query from the host
 * activity's recent-limit and safe-box flags, runs it on an io thread and delivers the list on the
 * main thread to the inherited adapter. While the query runs, onSubscribe shows the cached list
 * for the current storage type (internalDatas or sdcardDatas). onNext then replaces that list and
 * refreshes the same cache. Each query matches the file path with LIKE patterns and sorts newest
 * first. It drops hidden, missing and directory entries before wrapping the rows as FileBean.
 */
package com.ralnorio.simbackup.modules.document;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.ralnorio.simbackup.modules.LocalFileManagerFragment;
import com.wang.avi.AVLoadingIndicatorView;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.entity.FileBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DocumentFragment extends LocalFileManagerFragment {
    private static final String TAG = "DocumentFragment";



    /**
     * 文档文件列表
     */
    List<FileBean> documents;


    public AVLoadingIndicatorView mAvi;


    /**
     * Message that onNext puts in tvTips when a query returns a null or empty list;
     * getListDataNone returns it.
     */
    public String listDataNone = "此处没有任何文件哦～";




    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    protected void initView() {
        super.initView();

        // After the base view setup, sets the inherited title field and pushes it to the host
        // activity's title bar.
        title = "文档";
        mBaseFileActivity.setTitle(title);

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initData() {
        // Registers this fragment as the activity's mFrament before the first load, which goes
        // through the same asynchronous path as later refreshes.
        mBaseFileActivity.mFrament = this;

        updateFileList(null);


    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void updateFileList() {
        updateFileList(null);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void updateFileList(List<FileBean> fileBeans) {

        // The source emits one list and never calls onComplete, so debounce holds that list for
        // 250 ms before it reaches onNext on the main thread. Every call runs a fresh MediaStore
        // query.
        Observable.create(new ObservableOnSubscribe<List<FileBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FileBean>> emitter) throws Exception {

                // Captures the storage type at query start, so the recent-limit branch can tell
                // whether the type was switched while the query ran.
                boolean queryLocalType = mBaseFileActivity.getPathType() == 0;


                // Recent-limit mode uses the capped query (at most 50 files) and returns before
                // the safe-box check is reached.
                if (mBaseFileActivity.isRecentLimit()) {
                    documents = getFilesByTypeForLimit(4, getContext(), mBaseFileActivity.isRecentLimit());

                    // 查询期间存储类型未切换时才发送结果
                    if (queryLocalType == (mBaseFileActivity.getPathType() != 0 ? false : true)) {

                        // If the type changed, nothing is emitted, and the view keeps the cached
                        // list that onSubscribe showed.
                        emitter.onNext(documents);
                    }

                    return;
                }

                // Safe-box mode matches by extension alone on any path; otherwise matches must sit
                // under the current storage root.
                if (mBaseFileActivity.isFromSafeBox) {
                    documents = getFilesByTypeForSafeBox(4, getContext());
                } else {
                    documents = getFilesByType(4, getContext(), mBaseFileActivity.isRecentLimit());

                }

                // Unlike the recent-limit branch, this result is sent even if the storage type
                // changed during the query.
                emitter.onNext(documents);
            }
        }).debounce(250, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<FileBean>>() {
            // Storage type seen at subscribe time; onNext files the result under this type's
            // cache, even if the query read a different type.
            private boolean subscribedLocalType;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;


                // Runs on the subscribing thread before the query starts. It shows the cached list
                // for the current storage type at once, and replaces currentFiles only when that
                // cache is non-empty.
                isLocalType = mBaseFileActivity.getPathType() == 0;
                subscribedLocalType = isLocalType;

                if (isLocalType) {
                    documents = internalDatas;
                } else {
                    documents = sdcardDatas;
                }

                fileListAdapter.updateFileBeanData(documents);
                if (documents != null && documents.size() > 0) {
                    currentFiles = documents;
                }

                // Tips stay hidden until onNext decides whether the fresh list is empty.
                layoutTips.setVisibility(View.GONE);

            }

            @Override
            public void onNext(List<FileBean> fileBeans) {


                // Uses the list emitted by the query on the io thread.
                documents = fileBeans;
                fileListAdapter.updateFileBeanData(fileBeans);
                // For a null or empty list, currentFiles keeps its previous value and the empty
                // message is shown.
                if (fileBeans != null && fileBeans.size() > 0) {
                    currentFiles = fileBeans;

                    layoutTips.setVisibility(View.GONE);
                } else {
                    layoutTips.setVisibility(View.VISIBLE);
                    tvTips.setText(getListDataNone());

                }

                // Refreshes the cache that onSubscribe will show on the next load for this storage
                // type.
                if (subscribedLocalType) {
                    internalDatas = fileBeans;
                } else {
                    sdcardDatas = fileBeans;
                }


            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });



    }


    /**
     * 按扩展名获取文档文件列表
     */

    @RequiresApi(api = Build.VERSION_CODES.N)
    public List<FileBean> getFilesByType(int type, Context context, boolean recentLimit) {

        // Path type 0 uses the primary external storage directory as the LIKE prefix; any other
        // type uses the path from StorageManagerUtils.getVolumePaths(context, false). Unlike
        // getFilesByTypeForLimit, this writes the shared isLocalType field.
        isLocalType = mBaseFileActivity.getPathType() == 0;
        String path = isLocalType ? Environment.getExternalStorageDirectory().toString() : StorageManagerUtils.getVolumePaths(context, false);

        // 1.创建集合对象
        List<FileBean> list = new ArrayList<FileBean>();
        // 2.创建游标：获取所有文件

        Cursor cursor = null;

        // If anything throws, for example getColumnIndex on a null cursor, the exception is
        // printed and the rows gathered so far are returned. finally closes any non-null cursor.
        try {
            //文件格式

            String[] selectionArgs = new String[]{
                    path + "%.doc",
                    path + "%.docx",
                    path + "%.xls",
                    path + "%.xlsx",
                    path + "%.ppt",
                    path + "%.pptx",
                    path + "%.pdf",
                    path + "%.txt",
            };

            String[] fileProjection = {
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
            };

            // Eight DATA LIKE ? clauses, one per pattern in selectionArgs; the clause count must
            // match the array length. With a root of /storage/emulated/0, the pdf pattern
            // /storage/emulated/0%.pdf matches /storage/emulated/0/Download/a.pdf.
            String selection = MediaStore.Files.FileColumns.DATA + " like ?" +
                    "or " + MediaStore.Files.FileColumns.DATA + " like ?" +
                    "or " + MediaStore.Files.FileColumns.DATA + " like ?" +
                    "or " + MediaStore.Files.FileColumns.DATA + " like ?" +
                    "or " + MediaStore.Files.FileColumns.DATA + " like ?" +
                    "or " + MediaStore.Files.FileColumns.DATA + " like ?" +
                    "or " + MediaStore.Files.FileColumns.DATA + " like ?" +
                    "or " + MediaStore.Files.FileColumns.DATA + " like ?";

            // Newest modification first.
            String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " desc";

            cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    fileProjection, selection, selectionArgs, sortOrder);

            int pathColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);// 路径
            int sizeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);// 大小
            int dateColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);// 修改时间

            cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);// 文件名
            // 3.遍历
            while (cursor.moveToNext()) {

                String filePath = cursor.getString(pathColumn);
                String name = new File(filePath).getName();


                // Names starting with a dot are hidden files and are skipped.
                if (name.startsWith(".")) {
                    continue;
                }

                // Only pwd.txt and syncFileTag.txt are left out; every other .txt file is kept.
                if (name.endsWith(".txt") && (name.equals("pwd.txt") || name.equals("syncFileTag.txt"))) {
                    continue;
                }


                // MediaStore rows can outlive their files, so a row is dropped if its path no
                // longer exists on disk or is a directory.
                if (!new File(filePath).exists()) {
                    continue;
                }

                if (new File(filePath).isDirectory()) {
                    continue;
                }

                long length = cursor.getLong(sizeColumn);


                long lastModified = cursor.getLong(dateColumn);


                List<FileBean> files = new ArrayList<>();
                // DATE_MODIFIED is in seconds; times 1000 gives milliseconds, so 1600000000
                // becomes 1600000000000. Each bean is then tagged with type 4.
                files.add(new FileBean(filePath, name, lastModified * 1000, length, 0, false));
                FileBean resourceScanBean = files.get(0);
                resourceScanBean.setType(4);


                list.add(resourceScanBean);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    //限制显示的文件,限制最多五十个

    /**
     * 按扩展名获取文档文件列表
     *
     * @param recentLimit 是否限制返回的文件数量
     */

    public List<FileBean> getFilesByTypeForLimit(int type, Context context, boolean recentLimit) {

        // Reads the storage type into a local and leaves the shared isLocalType field as it is.
        boolean isLocalType = mBaseFileActivity.getPathType() == 0;
        String path = isLocalType ? Environment.getExternalStorageDirectory().toString() : StorageManagerUtils.getVolumePaths(context, false);

        // 1.创建集合对象
        List<FileBean> list = new ArrayList<FileBean>();
        // 2.创建游标：获取所有文件

        Cursor cursor = null;

        try {
            //文件格式

            String[] selectionArgs = new String[]{
                    path + "%.doc",
                    path + "%.docx",
                    path + "%.xls",
                    path + "%.xlsx",
                    path + "%.ppt",
                    path + "%.pptx",
                    path + "%.pdf",
            };

            String[] fileProjection = {
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
            };

            // Seven clauses for the seven patterns. These patterns leave out .txt, so unlike the
            // other queries no txt-name filter follows.
            String selection = MediaStore.Files.FileColumns.DATA + " like ?" +
                    "or " + MediaStore.Files.FileColumns.DATA + " like ?" +
                    "or " + MediaStore.Files.FileColumns.DATA + " like ?" +
                    "or " + MediaStore.Files.FileColumns.DATA + " like ?" +
                    "or " + MediaStore.Files.FileColumns.DATA + " like ?" +
                    "or " + MediaStore.Files.FileColumns.DATA + " like ?" +
                    "or " + MediaStore.Files.FileColumns.DATA + " like ?";


            String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " desc";

            cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    fileProjection, selection, selectionArgs, sortOrder);

            int pathColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);// 路径
            int sizeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);// 大小
            int dateColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);// 修改时间

            cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);// 文件名
            // Counts only rows that pass the filters. With recentLimit true the loop stops at 50,
            // which under newest-first order gives the 50 most recently modified documents. With
            // false, every match is returned.
            int count = 0;
            // 3.遍历
            while (cursor.moveToNext()) {

                String filePath = cursor.getString(pathColumn);

                String name = new File(filePath).getName();

                if (name.startsWith(".")) {
                    continue;
                }


                if (new File(filePath).isDirectory()) {
                    continue;
                }

                if (!new File(filePath).exists()) {
                    continue;
                }


                long length = cursor.getLong(sizeColumn);


                long lastModified = cursor.getLong(dateColumn);


                List<FileBean> files = new ArrayList<>();
                files.add(new FileBean(filePath, name, lastModified * 1000, length, 0, false));
                FileBean resourceScanBean = files.get(0);
                resourceScanBean.setType(4);


                list.add(resourceScanBean);

                count++;
                if (recentLimit) {
                    if (count >= 50) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * 按扩展名获取所有存储中的文档文件列表
     */

    @RequiresApi(api = Build.VERSION_CODES.N)
    public List<FileBean> getFilesByTypeForSafeBox(int type, Context context) {

        // 1.创建集合对象
        List<FileBean> list = new ArrayList<FileBean>();
        // 2.创建游标：获取所有文件

        Cursor cursor = null;

        // Same query shape as getFilesByType, but the patterns carry no storage root, so the
        // result does not depend on the path type. For example, %.pdf matches any indexed path
        // ending in .pdf.
        try {

            //文件格式

            String[] selectionArgs = new String[]{

                    "%.doc",
                    "%.docx",
                    "%.xls",
                    "%.xlsx",
                    "%.ppt",
                    "%.pptx",
                    "%.pdf",
                    "%.txt",
            };

            String[] fileProjection = {
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
            };

            String selection = MediaStore.Files.FileColumns.DATA + " like ?" +
                    "or " + MediaStore.Files.FileColumns.DATA + " like ?" +
                    "or " + MediaStore.Files.FileColumns.DATA + " like ?" +
                    "or " + MediaStore.Files.FileColumns.DATA + " like ?" +
                    "or " + MediaStore.Files.FileColumns.DATA + " like ?" +
                    "or " + MediaStore.Files.FileColumns.DATA + " like ?" +
                    "or " + MediaStore.Files.FileColumns.DATA + " like ?" +
                    "or " + MediaStore.Files.FileColumns.DATA + " like ?";

            String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " desc";

            cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    fileProjection, selection, selectionArgs, sortOrder);

            int pathColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);// 路径
            int sizeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);// 大小
            int dateColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);// 修改时间

            cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);// 文件名

            // 3.遍历
            while (cursor.moveToNext()) {

                String filePath = cursor.getString(pathColumn);

                String name = new File(filePath).getName();

                //隐藏文件给过滤掉
                if (name.startsWith(".")) {
                    continue;
                }

                if (!new File(filePath).exists()) {
                    continue;
                }

                if (new File(filePath).isDirectory()) {
                    continue;
                }

                // Same txt-name exclusion as getFilesByType, applied here after the existence and
                // directory checks.
                if (name.endsWith(".txt")) {
                    if (name.equals("pwd.txt") || name.equals("syncFileTag.txt")) {
                        continue;
                    }
                }

                long length = cursor.getLong(sizeColumn);


                long lastModified = cursor.getLong(dateColumn);


                List<FileBean> files = new ArrayList<>();
                files.add(new FileBean(filePath, name, lastModified * 1000, length, 0, false));
                FileBean resourceScanBean = files.get(0);
                resourceScanBean.setType(4);


                list.add(resourceScanBean);


            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }


    @Override
    public String getListDataNone() {
        return listDataNone;
    }

    @Override
    public void setFramentToBaseActivity() {
        // onPageSelected in the pager host calls this to make this page the activity's mFrament
        // again.
        mBaseFileActivity.mFrament = this;
    }

}
