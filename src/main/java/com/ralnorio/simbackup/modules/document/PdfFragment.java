/*
 * Shows the PDF files of one storage group: internal storage when the activity's path type is 0,
 * another volume otherwise. initData fills the list from DocumentLoader's cached PDF list without
 * querying. updateFileList() instead queries MediaStore directly for .pdf paths, shows that
 * result, then starts a background DocumentLoader scan that refreshes the cached lists. initView
 * must run before getFilesByType, because it sets isLocalType, which picks the query root.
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
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.entity.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地文档目录
 */
public class PdfFragment extends LocalFileManagerFragment {

    private static final String TAG = "PdfFragment";
    /**
     * Message that updateFileList shows through getListDataNone when there is nothing to list.
     */
    public String listDataNone = "此处没有任何文件哦～";

    /**
     * Fixed in initView; true when the path type is 0, which makes getFilesByType search under the
     * external storage directory.
     */
    boolean isLocalType;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    protected void initView() {
        super.initView();
        title = "文档";
        mBaseFileActivity.setTitle(title);
        isLocalType = mBaseFileActivity.getPathType()==0;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    protected void initData() {
        // Registers itself as the activity's fragment before the first list is shown.
        mBaseFileActivity.mFrament = this;
        // Passing null selects DocumentLoader's cached list, so no query runs here; if no scan has
        // finished, that list is empty and the tip appears.
        updateFileList(null);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void updateFileList() {
        // isRecentLimit decides whether the query stops at 50 files.
        List<FileBean> fileBeans = getFilesByType(4, getContext(),mBaseFileActivity.isRecentLimit());  // 使用正确的文件类型
        updateFileList(fileBeans);

        // 异步初始化文件
        new Thread(() -> {
            try {
                // Scans are synchronized in DocumentLoader, so overlapping refreshes from several
                // fragments run one after another.
                DocumentLoader.getInstance().getAllDocuments(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void updateFileList(List<FileBean> list) {
        // Chooses the cached list that matches the path type: inPdfList for 0, sdPdfList
        // otherwise.
        if (list == null) {
            if (mBaseFileActivity.pathType==0){
                list = DocumentLoader.inPdfList;
            }else{
                list = DocumentLoader.sdPdfList;
            }

        }
        // The adapter gets the list even when it is empty, so old rows are cleared.
        fileListAdapter.updateFileBeanData(list);

        // currentFiles changes only for a non-empty list, so after an empty result it keeps the
        // previous files.
        if (list != null && list.size() > 0) {
            currentFiles = list;
            layoutTips.setVisibility(View.GONE);
        } else {
            layoutTips.setVisibility(View.VISIBLE);
            tvTips.setText(getListDataNone());
        }
    }

    /**
     * PDF专用的文件类型判断 - 只返回PDF文件
     * @param type 文件类型
     * @return PDF文件列表
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public List<FileBean> getFilesByType(int type, Context mContext,boolean limit) {
        // 获取根路径
        String root = isLocalType?Environment.getExternalStorageDirectory().toString()
                :StorageManagerUtils.getVolumePaths(mContext,false);
        List<FileBean> fileBeans = new ArrayList<>();

        // 查询外部存储
        Cursor mCursor = null;

        try {
            // Counts only files that were added, not skipped rows.
            int fileCount = 0;
            // 指定要查询的字段，包括文件名称和文件大小
            String[] columns = {
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.DISPLAY_NAME
            };

            // 查询条件
            String selection = MediaStore.Files.FileColumns.DATA + " like ?";
            // The path must start with root and end in .pdf, and % matches any middle, including
            // subfolders; with root R, R/a/b.pdf matches and R/b.pdf.bak does not.
            String[] args = {root + "%.pdf"};  // 直接指定为PDF类型

            // 按修改时间降序排序
            String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " desc";

            // 执行查询
            mCursor = mContext.getContentResolver().query(
                    MediaStore.Files.getContentUri("external"), columns, selection, args, sortOrder);

            // 缓存列索引
            int dataIndex = mCursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            int sizeIndex = mCursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
            int dateModifiedIndex = mCursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);
            int nameIndex = mCursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);

            while (mCursor.moveToNext()) {
                String filePath = mCursor.getString(dataIndex);
                String fileName = new File(filePath).getName();
                // Drops hidden names and any directory whose name ends in .pdf.
                if(fileName.startsWith(".")
                        || new File(filePath).isDirectory()){
                    continue;
                }
                // Skips rows for files already gone from disk.
                if (!new File(filePath).exists()){
                    continue;
                }
                long fileSize = mCursor.getLong(sizeIndex);
                long date = mCursor.getLong(dateModifiedIndex);
                // DATE_MODIFIED seconds are turned into milliseconds.
                FileBean fileBean = new FileBean(filePath, fileName, date * 1000, fileSize, 0, false);
                fileBean.setType(4); // 设置文件类型为文档
                fileBeans.add(fileBean);

                fileCount++;
                // With limit on, the loop stops at the 50th added file, so at most the 50 newest
                // qualifying files are returned.
                if (limit && fileCount >= 50) {
                    break;
                }


            }
        } catch (Exception e) {
            // After a failure the method still returns whatever it collected before it, possibly
            // an empty list.
            e.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }

        return fileBeans;
    }

    @Override
    public String getListDataNone() {
        return listDataNone;
    }

    @Override
    public void setFramentToBaseActivity() {
        // Points the activity back at this fragment.
        mBaseFileActivity.mFrament = this;
    }

    @Override
    public void handlerSendEmptyMessage() {
    }

}
