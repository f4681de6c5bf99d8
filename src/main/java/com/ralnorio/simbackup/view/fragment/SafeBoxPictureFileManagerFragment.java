/*
 * Shows the images kept in the safe box folder as a four-column grid, and opens each one by
 * decrypting it into a cache folder for a preview. initData sets up the grid and shows a
 * cancelable progress dialog for a time scaled to the folder's file count. It then asks
 * DeliveryPresenter for the file list; updateFileList turns a list of FileBean into the
 * PictureInfo rows that GalleryAdapter displays. A long press enters selection, and cancelStatus
 * or the back key leaves it, while the move-in button starts BaseFileActivity for a result.
 * onDestroy deletes the cache folder.
 */
package com.ralnorio.simbackup.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.OnClick;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseFileActivity;
import com.ralnorio.simbackup.entity.PictureInfo;
import com.ralnorio.simbackup.modules.LocalFileManagerFragment;
import com.ralnorio.simbackup.modules.picure.adapter.GalleryAdapter;
import com.ralnorio.simbackup.presenter.DeliveryPresenter;
import com.ralnorio.simbackup.utils.AESHelper;
import com.ralnorio.simbackup.utils.DeleteFileUtil;
import com.zg.lib_common.AESUtils;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.DocumentsUtils;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.SpaceItemDecoration;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.entity.FileBean;
import com.zg.lib_common.previewlibrary.GPreviewBuilder;
import com.zg.lib_common.previewlibrary.enitity.GalleryViewInfo;
import com.zg.lib_common.recycleriew.BaseRVAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SafeBoxPictureFileManagerFragment extends LocalFileManagerFragment implements OnRefreshListener, OnRefreshLoadMoreListener {
    public static final String TAG = "SafeBoxPictureFileManagerFragment";
    private GalleryAdapter adapter;
    /**
     * 当前文件数量
     */
    private int currentFilesCount = 0;
    private String title;
    /**
     * Read from the host intent by getFilePath, and -1 when the extra is absent; onViewClicked
     * turns 0 into 7 before passing it on.
     */
    private int safeFileType;
    /**
     * Volume root from StorageManagerUtils; getCurrentFilePath puts it in front of the activity's
     * root path.
     */
    private String volumePaths;
    /**
     * Cache directory that initData creates and onDestroy deletes with its contents.
     */
    private File dest;
    public TextView tvMoveIn;

    @Override
    protected void initData() {
        // Registers this fragment as the host activity's current fragment before anything else
        // runs.
        mBaseFileActivity.mFrament = this;
        try {
            setPictureMode();
        } catch (Exception e) {
            e.printStackTrace();
            // If grid setup throws, the host activity is finished, but the rest of initData still
            // runs.
            mBaseFileActivity.finish();
        }
        //加载数据
        File file = new File(Constanst.getSafeBoxPath(mBaseFileActivity) + Constanst.SAFE_BOX_IMAGE_PATH);
        if (file.exists()) {
            // Dialog time follows the file count: 1 to 199 files keep 1000 ms, 200 to 399 give
            // 2000, 400 to 599 give 3000, and 600 or more give 4000. For 450 files the 399 branch
            // sets 3000. An empty folder shows no dialog.
            int fileLength = file.list().length;
            if (fileLength > 0) {
                int delayMillis = 1000;
                if (fileLength > 599) {
                    delayMillis = 4000;
                } else if (fileLength > 399) {
                    delayMillis = 3000;
                } else if (fileLength > 199) {
                    delayMillis = 2000;
                }
                preloadDataInThread("图片解密显示中...");
                progressDialog.setCancelable(true);
                // Dismissed after the delay unless it is already gone; because it is cancelable,
                // it can also be closed earlier.
                new Handler().postDelayed(() -> {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }, delayMillis);
            }
        } else {
            // A missing safe box folder is created here, and no dialog is shown.
            FileUtils.createSafeBoxClassPath(mBaseFileActivity);
        }
        presenter = new DeliveryPresenter(this);
        presenter.getPictureFileListFromCache(getFilePath(), currentFilesCount);
        mBaseFileActivity.mRvFilePath.setVisibility(View.GONE);
        mBaseFileActivity.updatePathType(1);
        layoutTips.setVisibility(View.VISIBLE);
        tvTips.setText("点击“+”移入文件，保护您的私密数据～");
        volumePaths = StorageManagerUtils.getVolumePaths(getActivity(), false);
        // Uses the same Constanst.getCachePath that openFile hands to AESHelper as the decryption
        // target.
        dest = new File(Constanst.getCachePath(getActivity()));
        if (!dest.exists()) {
            dest.mkdirs();
        }
        // Shows tvMoveIn and puts the adapter in status NORMAL before the first interaction.
        cancelStatus();
    }


    private String getFilePath() {
        String path = Constanst.getSafeBoxPath(mBaseFileActivity) + Constanst.SAFE_BOX_IMAGE_PATH;
        // Re-read on every call, so each refresh through updateFileList() resets any value that
        // onViewClicked changed.
        safeFileType = mBaseFileActivity.getIntent().getIntExtra("safeFileType", -1);
        File file = new File(path);
        // Created through DocumentsUtils when the path is missing or is not a directory.
        if (!file.exists() || !file.isDirectory()) {
            //路径不存在
            DocumentsUtils.mkdirs(getActivity(), file);
        }
        title = "图片";
        return path;
    }

    @Override
    public int getLayoutId() {
        return R.layout.picture_fra_file_manager;
    }

    @Override
    public String getCurrentFilePath() {
        return volumePaths + mBaseFileActivity.getRootPath();
    }

    @Override
    public void updateFileList(List<FileBean> currentFiles) {
        List<PictureInfo> pictureInfos = getPictureInfo(currentFiles);
        // The adapter gets every list, empty ones included. currentFiles is replaced only by a
        // non-empty list, while the count and the tips follow the new size.
        adapter.update(pictureInfos);
        if (currentFiles.size() > 0) {
            this.currentFiles = currentFiles;
            currentFilesCount = this.currentFiles.size();
            layoutTips.setVisibility(View.GONE);
        } else {
            currentFilesCount = 0;
            layoutTips.setVisibility(View.VISIBLE);
            tvTips.setText("点击“+”移入文件，保护您的私密数据～");
        }
    }


    @Override
    public boolean isShowGridMode() {
        return false;
    }

    private void setPictureMode() {
        adapter = new GalleryAdapter(getActivity(), mBaseFileActivity);
        // Four columns, matching the span count given to SpaceItemDecoration.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        mRvFile.setLayoutManager(manager);
        int margin = getResources().getDimensionPixelSize(R.dimen.x20);
        mRvFile.addItemDecoration(new SpaceItemDecoration(4, 0, margin));
        mRvFile.setHasFixedSize(true);
        mRvFile.setAdapter(adapter);
        // A long press sets status EDIT, which onBackPressed checks to leave selection through
        // cancelStatus.
        adapter.setListener(new BaseRVAdapter.OnItemClickListener<PictureInfo>() {
            @Override
            public void OnClick(int position, PictureInfo o) {
                openFile(getActivity(), pictureToFileBean(o), position);
            }

            @Override
            public void OnLongClick(int position, PictureInfo o) {
                adapter.setStatus(GalleryAdapter.EDIT);
                select();
            }
        });
    }

    /**
     * safeBoxPath stores the bean's name, and pictureToFileBean reads it back as the name, so a
     * tapped row maps back to the same stored file.
     */
    private List<PictureInfo> getPictureInfo(List<FileBean> list) {
        List<PictureInfo> infos = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            FileBean fileBean = list.get(i);
            PictureInfo data = new PictureInfo();
            data.setFile(fileBean);
            data.setSafeBoxPath(fileBean.getName());
            data.setPath(fileBean.getPath());
            infos.add(data);
        }
        return infos;
    }

    private FileBean pictureToFileBean(PictureInfo pictureInfo) {
        FileBean fileBean = new FileBean();
        // The type is always 1 for rows from this grid.
        fileBean.setType(1);
        fileBean.setPath(pictureInfo.getPath());
        fileBean.setName(pictureInfo.getSafeBoxPath());
        fileBean.setLastModified(pictureInfo.getLastModify());
        return fileBean;
    }

    @Override
    public void select() {
        // Looked up again on each call, because only select and cancelStatus fill this field.
        tvMoveIn = root.findViewById(R.id.tvMoveIn);
        tvMoveIn.setVisibility(View.GONE);
        super.select();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @OnClick(R.id.tvMoveIn)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvMoveIn) {
            //移入 进入到手机管理
            BaseFileActivity.selectCount = 0;
            Intent intent = new Intent(getActivity(), BaseFileActivity.class);
            intent.putExtra("isFromSafeBox", true);
            // A safeFileType of 0 is sent as 7, and -1 from a missing extra is sent unchanged; the
            // result comes back under request code 1.
            if (safeFileType == 0) {
                safeFileType = 7;
            }
            intent.putExtra("fileType", safeFileType);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void updateFileList() {
        // Reloads with the same path and the current count that initData used.
        presenter.getPictureFileListFromCache(getFilePath(), currentFilesCount);
    }

    @Override
    public void onResume() {
        super.onResume();
        // title is set by getFilePath, which initData runs first.
        mBaseFileActivity.setTitle(title);
    }

    @Override
    public void handlerSendEmptyMessage() {
        handler.sendEmptyMessage(0);
    }

    @Override
    public void openFile(final Context context, final FileBean fileBean, final int position) {
        // Shows a cancelable dialog, then does name recovery and decryption off the main thread.
        preloadDataInThread("文件解密中...");
        progressDialog.setCancelable(true);
        new Thread(() -> {
            String fileName = fileBean.getName();
            // For names with this prefix, the first 13 characters are dropped and each "#123#"
            // becomes "/". The rest is decrypted with AESUtils into the bean's name; on failure
            // the bean keeps its name and the error is logged.
            if (fileName.startsWith("保险箱加密文件_")) {
                fileName = fileName.substring(13).replaceAll("#123#", "/");
                try {
                    fileBean.setName(AESUtils.decrypt(fileName, "YOUR_AES_KEY_HERE"));
                } catch (Exception e) {
                    Log.e("nimei", "Exception name=" + fileName);
                    e.printStackTrace();
                }
            }

            // This check reads the local fileName, which after the prefix branch holds the
            // undecrypted remainder. A match removes the suffix, and the bean's name becomes that
            // string minus its first three characters, replacing any decrypted name.
            if (fileName.endsWith(".supersim")) {
                //去除 .supersim 后缀
                fileName = fileName.replace(".supersim", "");
                fileBean.setName(fileName.substring(3));
            }
            // Inherited flag, cleared before decryption starts.
            isInterrupt = false;
            File decryptFile = AESHelper.decryptFile(context, fileBean, Constanst.getCachePath(context));
            // Sent as soon as decryption returns, whatever its result, before the checks below.
            handler.sendEmptyMessage(-1);
            // A failed decryption, an empty decrypted file and the .tiff and .jp2 extensions stop
            // the preview with a toast.
            if (decryptFile == null || decryptFile.length() == 0) {
                ToastUtils.showToast("源数据无效，无法查看");
                return;
            }

            if (decryptFile.getName().toLowerCase().endsWith(".tiff")
                    || decryptFile.getName().toLowerCase().endsWith(".jp2")) {
                ToastUtils.showToast("暂不支持查看此格式文件");
                return;
            }
            // The cast requires context to be an Activity; the preview receives the decrypted
            // copy's path and the bean's safe box path.
            GPreviewBuilder.from(((Activity) context))
                    .setSingleData(new GalleryViewInfo(decryptFile.getAbsolutePath()))
                    .setCurrentIndex(0)
                    .setSafeboxPath(fileBean.getPath())
                    .setType(GPreviewBuilder.IndicatorType.Number)//图片指示器
                    .start();
        }).start();
    }

    @Override
    public void onDestroy() {
        // Removes the decrypted copies left in the cache directory; dest must already have been
        // set by initData.
        if (dest.exists()) {
            DeleteFileUtil.deleteDirectory(getContext(), dest.getPath());
        }
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // In selection mode, back only leaves selection; otherwise the host activity closes. Both
        // paths return false.
        if (adapter.getStatus() == GalleryAdapter.EDIT) {
            cancelStatus();
        } else {
            mBaseFileActivity.finish();
        }
        return false;
    }

    @Override
    public List<FileBean> getSelectedFile() {
        return adapter.getSelectedFile();
    }

    @Override
    public boolean selectedAll() {
        // An empty grid reports false without asking the adapter.
        if (adapter.getItemCount() < 1) {
            return false;
        }
        return adapter.selectedAll();
    }

    @Override
    public void cancelStatus() {
        tvMoveIn = root.findViewById(R.id.tvMoveIn);
        tvMoveIn.setVisibility(View.VISIBLE);
        super.cancelStatus();
        // adapter is null when setPictureMode threw, and then only the button and the title are
        // reset.
        if (adapter != null) {
            adapter.initMap();
            adapter.setStatus(GalleryAdapter.NORMAL);
        }
        mBaseFileActivity.setTitle(title);
    }
}
