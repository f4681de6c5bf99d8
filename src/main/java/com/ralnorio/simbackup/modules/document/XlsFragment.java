/*
 * Shows the spreadsheet files (paths ending in .xls or .xlsx) in a file list. `initView` records
 * whether the activity's path type is 0, and `getFilesByType` later reads that flag to choose the
 * storage root, so `initView` must run first. `initData` registers this fragment on the activity
 * and fills the list from `DocumentLoader`'s cached lists. The no-argument `updateFileList`
 * queries `MediaStore` directly, shows that result, then refreshes the `DocumentLoader` cache on a
 * background thread. Both paths end in `updateFileList(List)`, which feeds the adapter and toggles
 * the empty tip.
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

public class XlsFragment extends LocalFileManagerFragment {
    private static final String TAG = "XlsFragment";

    /**
     * Tip text placed in `tvTips` whenever the list comes out empty.
     */
    public String listDataNone = "此处没有任何文件哦～";

    boolean isLocalType;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    protected void initView() {
        super.initView();
        title="文档";
            mBaseFileActivity.setTitle(title);

        // Read only by `getFilesByType`, so a query made before `initView` sees the default false
        // and uses the volume path.
        isLocalType= mBaseFileActivity.getPathType() == 0;

    }



    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initData() {
        mBaseFileActivity. mFrament = this;
        // Passing null makes `updateFileList` use `DocumentLoader`'s cached lists instead of
        // querying.
        updateFileList(null);
    }
    /**
     * 刷新数据源
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void updateFileList() {
        updateFileList(getFilesByType(4, getContext(),  mBaseFileActivity.isRecentLimit()));
        // The refreshed `DocumentLoader` lists are not pushed to the adapter here; they show only
        // on a later `updateFileList(null)`.
        new Thread(() -> {
            try {
                DocumentLoader.getInstance().getAllDocuments(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void updateFileList(List<FileBean> files) {
        // With null, path type 0 takes `inXlsList` and any other value takes `sdXlsList`.
        if (files == null) {
             if( mBaseFileActivity.pathType==0)files= DocumentLoader.inXlsList;
             else files=DocumentLoader.sdXlsList;
        }

        // The adapter is fed before the size check, so an empty list still clears the old rows.
        fileListAdapter.updateFileBeanData(files);

        if (files != null && files.size() > 0) {
            currentFiles = files;
            layoutTips.setVisibility(View.GONE);

        } else {

            layoutTips.setVisibility(View.VISIBLE);
            tvTips.setText(getListDataNone());

        }

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public List<FileBean> getFilesByType(int fileType, Context context, boolean autoFilter) {
        int count = 0;

        // The root becomes a LIKE prefix. With root R the patterns are R%.xls and R%.xlsx, which
        // match any path under R ending in either extension.
        String rootPath=isLocalType?Environment.getExternalStorageDirectory().toString():StorageManagerUtils.getVolumePaths(context,false);


        List<FileBean> xlsFileList = new ArrayList<>();
        String selection = MediaStore.Files.FileColumns.DATA + " like ?" + "or " + MediaStore.Files.FileColumns.DATA + " like ?";

        Cursor cursor = null;
        String[] args = {rootPath + "%" + ".xls",
                rootPath + "%" + ".xlsx"};

        try {
            // Rows come newest first because of the descending `DATE_MODIFIED` sort. A null cursor
            // or any failure lands in the catch, and the list gathered so far is returned.
            cursor = context.getContentResolver()
                    .query(
                            MediaStore.Files.getContentUri("external"),
                            new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.DISPLAY_NAME},
                            selection,
                            args,
                            MediaStore.Files.FileColumns.DATE_MODIFIED + " desc");
            int columnIndexOrThrow_DATA = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            int columnIndexOrThrow_SIZE = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
            int columnIndexOrThrow_DATE_MODIFIED = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);
            int columnIndexOrThrow_DISPLAY_NAME = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);


            while (cursor.moveToNext()) {
                String path = cursor.getString(columnIndexOrThrow_DATA);

                String name = new File(path).getName();
                // Skips hidden names, directories, and index rows whose file no longer exists on
                // disk.
                if (name.startsWith(".") || new File(path).isDirectory() || !new File(path).exists()
                        ) continue;

                long size = cursor.getLong(columnIndexOrThrow_SIZE);
                long date = cursor.getLong(columnIndexOrThrow_DATE_MODIFIED);//日期 秒
                // `MediaStore` gives seconds and `FileBean` is given milliseconds, so 60 becomes
                // 60000.
                FileBean file = new FileBean(path, name, date * 1000, size, 0, false);

                // Type 4 is the same code `OtherFragment` gives to document files.
                file.setType(4);
                xlsFileList.add(file);
                // `count` grows only for kept rows. With `autoFilter` the list stops at the 50
                // newest surviving files.
                count++;
                //过滤50条数据
                if (autoFilter && count >= 50) {
                    break;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (cursor != null) {
                // Closed in finally so the cursor is released even when reading throws.
                cursor.close();
            }
        }

        return xlsFileList;

    }
    @Override
    public String getListDataNone() {
        return listDataNone;
    }

    @Override
    public void setFramentToBaseActivity() {
         mBaseFileActivity. mFrament = this;
    }

    @Override
    public void handlerSendEmptyMessage() {

    }


}
