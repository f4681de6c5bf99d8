/*
 * Shows .doc and .docx files for internal storage or the SD card. initData displays
 * DocumentLoader's static inDocList or sdDocList, chosen by the activity's path type. The
 * no-argument updateFileList runs a MediaStore query on the calling thread and shows its result.
 * It then starts a thread that has DocumentLoader rescan, without waiting for it or showing its
 * result. getFilesByType picks its root from isLocalType, which initView sets, so initView must
 * run first.
 */
package com.ralnorio.simbackup.modules.document;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.ralnorio.simbackup.modules.LocalFileManagerFragment;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.entity.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文档界面
 */
public class DocFragment extends LocalFileManagerFragment {
    private static final String TAG = "DocFragment";


    public String listDataNone = "此处没有任何文件哦～";

    /**
     * Set once in initView from the activity's path type and not refreshed if that type changes
     * later.
     */
    boolean isLocalType;
    @RequiresApi(api = 24)
    @Override
    protected void initView() {
        super.initView();
        title="文档";
        mBaseFileActivity.setTitle(title);
        isLocalType=mBaseFileActivity.getPathType()==0;
    }


    @RequiresApi(api = 24)
    @Override
    protected void initData() {
        mBaseFileActivity.mFrament = this;
        // Passing null makes updateFileList fall back to the lists already held by DocumentLoader.
        updateFileList(null);
    }

    @RequiresApi(api = 24)
    @Override
    public void updateFileList() {
        // The query runs synchronously on the calling thread before the background rescan is
        // started.
        updateFileList(getFilesByType(4, getContext(),mBaseFileActivity.isRecentLimit()));
        Thread thread = new Thread(() -> {
            try {
                DocumentLoader.getInstance().getAllDocuments(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        thread.start();

    }

    @RequiresApi(api = 24)
    @Override
    public void updateFileList(List<FileBean> datas) {

        if (datas == null) {

            // Reads the pathType field directly; 0 selects the internal list and any other value
            // selects the SD card list.
            if (mBaseFileActivity.pathType == 0) {
                datas = DocumentLoader.inDocList;
            } else {
                datas = DocumentLoader.sdDocList;
            }

        }
        fileListAdapter.updateFileBeanData(datas);
        // A null fallback list is handled here the same way as an empty one.
        if (datas != null && datas.size() > 0) {
            currentFiles = datas;
            layoutTips.setVisibility(View.GONE);
        } else {
            layoutTips.setVisibility(View.VISIBLE);
            tvTips.setText(getListDataNone());
        }


    }

    /**
     * 根据文件类型获取文件
     *
     * @param type
     * @param context
     */
    @RequiresApi(api = 24)
    public List<FileBean> getFilesByType(int type, Context context,  boolean isRecentLimit) {

        String rootPath ;
        int limit = 0;
        if (isLocalType) {
            // For local storage the root is the primary external storage directory, not a value
            // from StorageManagerUtils.
            rootPath = Environment.getExternalStorageDirectory().toString();
        } else {
            rootPath= StorageManagerUtils.getVolumePaths(context, isLocalType);
        }
        List<FileBean> fileBeans = new ArrayList<>();
        Cursor cursor = null;
        try {
            String selection = MediaStore.Files.FileColumns.DATA + " like ?" +
                    "or " + MediaStore.Files.FileColumns.DATA + " like ?";
            // Example: with root "/v" the patterns are "/v%.doc" and "/v%.docx", matching files
            // anywhere under "/v" with those endings.
            String[] selectionArgs = new String[]{rootPath + "%.doc", rootPath + "%.docx"};

            String[] projection1 = {
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
            };
            cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    projection1,
                    selection, selectionArgs, MediaStore.Files.FileColumns.DATE_MODIFIED +" desc");

            // The column indexes are looked up once, before the loop, and reused for every row.
            int dataIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            int sizeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
            int dateIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);
            int nameIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);


            while (cursor.moveToNext()) {
                String path = cursor.getString(dataIndex);
                String fileName = new File(path).getName();
                // /以.开头的为隐藏文件,不扫描
                if (fileName.startsWith(".")) {
                    continue;
                }
                // 过滤文件夹
                if (new File(path).isDirectory()) {
                    continue;
                }

                // 判断所滤类型文件是否存在
                if (!new File(path).exists()) {
                    continue;
                }

                //大小
                long size = cursor.getLong(sizeIndex);
                //时间
                long date = cursor.getLong(dateIndex);

                // DATE_MODIFIED is in seconds and is converted to milliseconds here.
                FileBean fileBean = new FileBean(path, fileName, date * 1000L, size, 0, false);
                fileBean.setType(4);
                fileBeans.add(fileBean);
                limit++;
                // With the limit on, at most 50 of the newest matching documents are returned.
                if (isRecentLimit && limit >= 50) {
                    break;
                }
            }
        } catch (Exception e) {
            // On any failure the files collected so far are returned, which may be an empty list.
            e.printStackTrace();


        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fileBeans;
    }


    @Override
    public String getListDataNone() {
        return listDataNone;
    }

    /**
     * Overridden with an empty body, so calls to it do nothing on this screen.
     */
    @Override
    public void handlerSendEmptyMessage() {
    }

    @Override
    public void setFramentToBaseActivity() {
        mBaseFileActivity.mFrament = this;

    }

}
