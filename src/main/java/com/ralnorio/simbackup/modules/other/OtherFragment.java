/*
 * Lists files under the chosen storage root from `MediaStore` and gives each one a category from
 * its name: 1 picture, 2 video, 3 music, 4 document, 0 anything else. Files in hidden paths,
 * directories, and a fixed set of names in category 0 are dropped. `updateFileList` ignores its
 * argument and always runs `getFilesExceptType` again, then updates `currentFiles`, the adapter
 * and the empty tip. `mBaseFileActivity` is fetched again from `getActivity()` whenever it is
 * null, so these methods still run before `initView` has set it. The cap of 50 files applies only
 * when the activity asks for the recent limit.
 */
package com.ralnorio.simbackup.modules.other;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.ralnorio.simbackup.base.BaseFileActivity;
import com.ralnorio.simbackup.modules.LocalFileManagerFragment;
import com.zg.lib_common.FileFilterUtil;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.entity.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OtherFragment extends LocalFileManagerFragment {
    private static final String TAG = "OtherFragment";

    public String listDataNone = "此处没有任何文件哦～";

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    protected void initView() {
        // The title is set and pushed before `super.initView`, and the activity reference is then
        // taken again from `getActivity()`.
        title = "其他";
        mBaseFileActivity.setTitle(title);
        super.initView();
        mBaseFileActivity = (BaseFileActivity) getActivity();
    }

    @Override
    protected void initData() {
         mBaseFileActivity.mFrament = this;
        super.initData();
    }

    @Override
    public void updateFileList(List<FileBean> files) {
        // If the activity is still unavailable, `autoFilter` stays true and the result is capped
        // at 50.
        if (mBaseFileActivity == null) {
            mBaseFileActivity = (BaseFileActivity) getActivity();
        }
        boolean autoFilter = true;
        if (mBaseFileActivity != null) {
            autoFilter = mBaseFileActivity.isRecentLimit();
        }


        // The passed list is discarded; every call re-queries `MediaStore`.
        files = getFilesExceptType(getContext(), autoFilter);

        // The adapter is always updated. An empty result clears the rows and shows the tip.
        if (files != null && files.size() > 0) {
            currentFiles = files;
            layoutTips.setVisibility(View.GONE);
            fileListAdapter.updateFileBeanData(files);
        } else {
            // `currentFiles` is replaced even by an empty or null result, so it never keeps the
            // previous rows.
            currentFiles = files;
            fileListAdapter.updateFileBeanData(files);
            layoutTips.setVisibility(View.VISIBLE);
            tvTips.setText(getListDataNone());

        }


    }



    @RequiresApi(api = Build.VERSION_CODES.N)
    public List<FileBean> getFilesExceptType(Context context, boolean autoFilter) {
        {
            int count = 0;
            List<FileBean> otherFilterFileList = new ArrayList<>();

            String selection = null;

            if (mBaseFileActivity == null) {
                mBaseFileActivity = (BaseFileActivity) getActivity();
            }
            // The second argument is true when there is no activity or its path type is 0,
            // otherwise false.
            String rootPath = StorageManagerUtils.getVolumePaths(context, mBaseFileActivity == null ? true : mBaseFileActivity.getPathType() == 0);

            selection = MediaStore.Files.FileColumns.DATA + " like ?";


            // A single prefix pattern, so root R gives R%, which matches every indexed path under
            // R whatever its type.
            String[] args = {rootPath + "%"};

            Cursor cursor = null;
            try {
                // Rows are sorted newest first. A null cursor or any error goes to the catch,
                // which returns what was collected so far.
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
                    String mpath = cursor.getString(columnIndexOrThrow_DATA);
                    // Contains "/." drops hidden files and everything inside hidden folders, for
                    // example /a/.cache/b.txt.
                    if (mpath.contains("/.") || new File(mpath).isDirectory()) {
                        continue;
                    }
                    int type = FileUtils.getFileType(mpath);
                    String name = new File(mpath).getName();
                    long size = cursor.getLong(columnIndexOrThrow_SIZE);
                    // Seconds from `MediaStore` are turned into milliseconds, so 60 becomes 60000.
                    long date = cursor.getLong(columnIndexOrThrow_DATE_MODIFIED);//日期 秒
                    FileBean file = new FileBean(mpath, name, date * 1000, size, 0, false);
                    // The checks run in order and the first match wins, so a name both picture and
                    // video filters accept gets type 1.
                    if (FileFilterUtil.isPictureFile(name)) type = 1;
                    else if (FileFilterUtil.isVideoFile(name)) type = 2;
                    else if (FileFilterUtil.isMusicFile(name)) type = 3;
                    else if (FileFilterUtil.isAllDocFile(name)) type = 4;
                    else {
                        type = 0;//其他
                        // These exact names are skipped only when nothing above classified them,
                        // so they never appear among the other files.
                        if (file.getName().equals("calenda.vcs")
                                || file.getName().equals("calendar.vcs")
                                || file.getName().equals("super_note.db")
                                || file.getName().equals("config.json")
                                || file.getName().equals("calllog.vcs")

                                || file.getName().equals("sms.xml")
                                || file.getName().equals("contact.xml")
                        ) continue;
                    }

                    file.setType(type);
                    otherFilterFileList.add(file);

                    count++;
                    // The count grows only after exclusions, so the cap is 50 shown files, not 50
                    // cursor rows.
                    if (autoFilter && count >= 50) {
                        break;
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {

                if (cursor != null) {
                    cursor.close();
                }
            }


            return otherFilterFileList;
        }

    }

    @Override
    public boolean deleteFiles() {
        // The superclass result is ignored and true is always returned.
        super.deleteFiles();
        return true;
    }


    @Override
    public String getListDataNone() {
        return listDataNone;
    }

    @Override
    public void setFramentToBaseActivity() {
        mBaseFileActivity.mFrament = this;
    }

}
