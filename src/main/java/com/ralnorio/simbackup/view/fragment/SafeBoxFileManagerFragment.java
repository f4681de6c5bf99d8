/*
 * Lists and opens the files stored in one safe-box category, reusing the local file manager
 * fragment's list, edit mode and presenter. initData asks the DeliveryPresenter for the category
 * folder picked by the activity's "safeFileType" extra. updateFileList turns the returned FileBean
 * entries into display names, drops ".supersim_img" entries, sorts the rest and hands them to the
 * list adapter. The move-in button starts a BaseFileActivity to pick files, and a refresh repeats
 * the same folder lookup. Opening a file decrypts it on a worker thread into the cache folder held
 * in dest, and onDestroy deletes that folder.
 */
package com.ralnorio.simbackup.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.OnClick;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.FileListAdapter;
import com.ralnorio.simbackup.base.BaseFileActivity;
import com.ralnorio.simbackup.base.BaseFileManagerFragment;
import com.ralnorio.simbackup.entity.PictureInfo;
import com.ralnorio.simbackup.modules.LocalFileManagerFragment;
import com.ralnorio.simbackup.modules.picure.adapter.GalleryAdapter;
import com.ralnorio.simbackup.presenter.DeliveryPresenter;
import com.ralnorio.simbackup.utils.AESHelper;
import com.ralnorio.simbackup.utils.DeleteFileUtil;
import com.ralnorio.simbackup.utils.FileManager2;
import com.zg.lib_common.AESUtils;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileFilterUtil;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.entity.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SafeBoxFileManagerFragment extends LocalFileManagerFragment {

    public static final String TAG = "SafeBoxFileManagerFragment";

    String title;
    public TextView tvMoveIn;
    private GridLayoutManager layoutManager;
    private GalleryAdapter adapter;
    List<PictureInfo> pictureList;
    int safeFileType;
    boolean isPictureType;

    @Override
    protected void initData() {
        mBaseFileActivity.mFrament = this;
        presenter = new DeliveryPresenter(this);
        // getFilePath also sets title and safeFileType here, which the cancelStatus call at the
        // end of this method relies on to set the activity title.
        presenter.getFileList(getFilePath());

        mBaseFileActivity.mRvFilePath.setVisibility(View.GONE);
        mBaseFileActivity.updatePathType(1);

        // The empty-state tip is shown up front, and updateFileList hides it once a non-empty list
        // arrives.
        layoutTips.setVisibility(View.VISIBLE);
        tvTips.setText("点击“+”移入文件，保护您的私密数据～");

        volumePaths = StorageManagerUtils.getVolumePaths(getActivity(), false);
        // dest is the cache folder that openFile decrypts into. It is created here and removed as
        // a whole in onDestroy.
        dest = new File(Constanst.getCachePath(getActivity()));
        if (!dest.exists()) {
            dest.mkdirs();
        }
        // This runs last so that the move-in button is visible and the title chosen by getFilePath
        // is applied.
        cancelStatus();
    }

    /**
     * The volume paths string, prefixed to the activity's root path in getCurrentFilePath.
     */
    String volumePaths;

    /**
     * Builds the category folder under the safe-box root from the "safeFileType" extra (default
     * -1), and sets safeFileType and title as side effects. Types 2, 3, 4 and 0 append their
     * subfolder. Any other value, -1 included, returns the bare safe-box root and leaves title
     * unchanged. Because the extra is read again on every call, the 0-to-7 remap in onViewClicked
     * is undone at the next refresh.
     */
    private String getFilePath() {
        String path = Constanst.getSafeBoxPath(mBaseFileActivity);
        safeFileType = mBaseFileActivity.getIntent().getIntExtra("safeFileType", -1);
        switch (safeFileType) {
            case 2:
                path += Constanst.SAFE_BOX_VIDEO_PATH;
                title = "视频";
                break;
            case 3:
                path += Constanst.SAFE_BOX_AUDIO_PATH;
                title = "音频";
                break;
            case 4:
                path += Constanst.SAFE_BOX_DOCFILE_PATH;
                title = "文档";
                break;
            case 0:
                path += Constanst.SAFE_BOX_OTHER_PATH;
                title = "文件";
                break;
        }
        return path;
    }

    @Override
    public String getCurrentFilePath() {
        return volumePaths + mBaseFileActivity.getRootPath();
    }

    File dest;

    @Override
    public void updateFileList(List<FileBean> fileLists) {
        List<FileBean> files = new ArrayList<>();
        for (int i = 0; i < fileLists.size(); i++) {
            fileLists.get(i).setType(safeFileType);
            String fileName = fileLists.get(i).getName();
            // For names with this prefix, the text after the first 13 characters has each "#123#"
            // replaced with "/" and is decrypted with the key given below. If decryption fails,
            // the stored name is kept and the error is logged.
            if (fileName.startsWith("保险箱加密文件_")) {
                fileName = fileName.substring(13, fileName.length()).replaceAll("#123#", "/");
                try {
                    String name = AESUtils.decrypt(fileName, "01010101010101010101010101010101");
                    fileLists.get(i).setName(name);
                } catch (Exception e) {
                    Log.e("nimei", "Exception name=" + fileName);
                    Log.e("nimei", "Exception e=" + e);
                    e.printStackTrace();
                }
            }
            // The ".supersim" suffix and the first three characters are stripped, so
            // "abcreport.pdf.supersim" is shown as "report.pdf".
            if (fileName.endsWith(".supersim")) {
                fileName = fileName.replace(".supersim", "");
                fileName = fileName.substring(3, fileName.length());
                fileLists.get(i).setName(fileName);
            }

            // A ".supersim_img" entry is never listed. It is deleted on a background thread only
            // when no file exists at the same path ending in ".supersim". For example,
            // "x.supersim_img" stays on disk while "x.supersim" is present.
            if (fileName.endsWith(".supersim_img")) {
                // 删除
                String sourcePath = fileLists.get(i).getPath();
                String destPath = fileLists.get(i).getPath().replace(".supersim_img", ".supersim");
                if (!new File(destPath).exists()) {
                    new Thread(() -> {
                        DeleteFileUtil.delete(getContext(), sourcePath);
                    }).start();
                }
            } else {
                files.add(fileLists.get(i));
            }
        }

        // Sorting is skipped for an empty list. If orderByDate throws, the unsorted list is shown.
        if (files.size() > 0) {
            try {
                files = FileFilterUtil.orderByDate(files, -1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fileListAdapter.updateFileBeanData(files);
        // currentFiles is replaced only for a non-empty result. Otherwise it keeps its earlier
        // value and the tip is shown again.
        if (files.size() > 0) {
            currentFiles = files;
            layoutTips.setVisibility(View.GONE);
        } else {
            layoutTips.setVisibility(View.VISIBLE);
            tvTips.setText("点击“+”移入文件，保护您的私密数据～");
        }
    }

    private List<PictureInfo> getPictureInfo(List<FileBean> fileLists) {
        List<PictureInfo> list = new ArrayList();
        for (int i = 0; i < fileLists.size(); i++) {
            FileBean file = fileLists.get(i);
            PictureInfo info = new PictureInfo();
            info.setFile(file);
            info.setPath(file.getPath());
            list.add(info);
        }
        return list;
    }

    /**
     * Hides the move-in button while in selection mode, and cancelStatus shows it again. The view
     * is looked up from root on each call.
     */
    @Override
    public void select() {
        tvMoveIn = root.findViewById(R.id.tvMoveIn);
        tvMoveIn.setVisibility(View.GONE);
        super.select();
    }

    /**
     * Keeps the safe box in list layout.
     */
    @Override
    public boolean isShowGridMode() {
        return false;
    }

    /**
     * Leaves selection mode, shows the move-in button and applies the category title again.
     */
    @Override
    public void cancelStatus() {
        tvMoveIn = root.findViewById(R.id.tvMoveIn);
        tvMoveIn.setVisibility(View.VISIBLE);
        super.cancelStatus();
        mBaseFileActivity.setTitle(title);
    }

    /**
     * Back first exits edit mode and consumes the event. Otherwise it finishes the activity and
     * returns false.
     */
    @Override
    public boolean onBackPressed() {
        if (fileListAdapter.getStatus() == FileListAdapter.EDIT) {
            cancelStatus();
            return true;
        } else {
            mBaseFileActivity.finish();
        }
        return false;
    }

    /**
     * Opens BaseFileActivity flagged with "isFromSafeBox", after resetting its static selectCount
     * so an earlier selection is not counted. Category 0 is sent as file type 7, and request code
     * 1 marks the result.
     */
    @OnClick({R.id.tvMoveIn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvMoveIn:
                BaseFileActivity.selectCount = 0;
                Intent intent = new Intent(getActivity(), BaseFileActivity.class);
                intent.putExtra("isFromSafeBox", true);
                if (safeFileType == 0) {
                    safeFileType = 7;
                }
                intent.putExtra("fileType", safeFileType);
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * Reloads the same category folder, reading the intent extra again through getFilePath.
     */
    @Override
    public void updateFileList() {
        presenter.getFileList(getFilePath());
    }

    /**
     * Applies the category title again each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        mBaseFileActivity.setTitle(title);
    }

    @Override
    public List<FileBean> getSelectedFile() {
        return fileListAdapter.getSelectedFiles();
    }

    boolean decrypting = false;

    /**
     * Shows a progress message, then on a worker thread decrypts filebean into the cache folder
     * with AESHelper. The result is opened with FileManager2 using the type set in updateFileList.
     * Every exit after decryption sends message -1 to handler.
     */
    @Override
    public void openFile(final Context context, final FileBean filebean, int position) {
        preloadDataInThread("文件解密中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                File cacheDir = new File(Constanst.getCachePath(context));
                if (!cacheDir.exists()) {
                    FileUtils.mkdirs(getContext(), cacheDir);
                }
                // Clears the shared static interrupt flag before decryption starts.
                BaseFileManagerFragment.isInterrupt = false;
                File destFile = AESHelper.decryptFile(context, filebean, Constanst.getCachePath(context));
                // A null result means nothing was decrypted, so the user gets a toast and nothing
                // is opened.
                if (destFile == null) {
                    handler.sendEmptyMessage(-1);
                    ToastUtils.showToast("源数据无效，无法查看");
                    return;
                }
                // The decrypted copy is registered with the media store, and the thread waits 500
                // ms before messaging the handler.
                FileUtils.updateFileMediaStore(context, destFile.getPath());
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(-1);
                // An empty decrypted file is rejected the same way as a null result.
                if (destFile.length() == 0) {
                    ToastUtils.showToast("源数据无效，无法查看");
                    return;
                }

                FileManager2.openFile(context, filebean.getType(), destFile);
            }
        }).start();
    }

    /**
     * Deletes the whole cache folder, including files decrypted by openFile, before the base class
     * teardown.
     */
    @Override
    public void onDestroy() {
        if (dest.exists()) {
            DeleteFileUtil.deleteDirectory(getContext(), dest.getPath());
        }
        super.onDestroy();
    }
}
