/*
 * Browses a removable storage volume by joining the volume root from
 * StorageManagerUtils.getVolumePaths(activity, false) with the host activity's relative root path
 * and asking the presenter for that folder's contents, which come back through updateFileList. The
 * host BaseFileActivity holds the shared state: the relative root path, copy or move status, the
 * safe-box flags, the title and the setup icon. This fragment reads and updates that state.
 * onBackPressed walks the relative path up one level at a time until it reaches File.separator,
 * then finishes the activity. select and cancelStatus switch the list between edit or paste mode
 * and normal mode.
 */
package com.ralnorio.simbackup.modules;

import android.view.View;

import androidx.annotation.RequiresApi;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.FileListAdapter;
import com.ralnorio.simbackup.base.BaseFileActivity;
import com.ralnorio.simbackup.presenter.DeliveryPresenter;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.entity.FileBean;

import java.io.File;
import java.util.List;

public class SDcardFileManagerFragment extends LocalFileManagerFragment {
    public static final String TAG = "SDcardFileManagerFragment";
    /**
     * Absolute root of the removable volume, cached in initData; getCurrentFilePath and
     * onBackPressed build paths from it, so they depend on initData having run.
     */
    private String volumePaths;

    @Override
    protected void initData() {
        mBaseFileActivity.mFrament = this;
        presenter = new DeliveryPresenter(this);
        // The first load calls getVolumePaths directly because volumePaths is only assigned at the
        // end of initData.
        getFileList(StorageManagerUtils.getVolumePaths(getActivity(), false)+mBaseFileActivity.getRootPath());
        mBaseFileActivity.mRvFilePath.setVisibility(View.VISIBLE);
        // Path type 1 is a non-zero value, which the media fragments treat as the non-local case
        // (they test getPathType() == 0 for local).
        mBaseFileActivity.updatePathType(1);
        mBaseFileActivity.setFilePathAdapterListener();
        if (mBaseFileActivity.isFromSafeBox) {
            // EDIT is the same status that onBackPressed tests to leave selection mode.
            fileListAdapter.setStatus(FileListAdapter.EDIT);
        } else {
            fileListAdapter.setStatus(FileListAdapter.NORMAL);
            mBaseFileActivity.ivSetup.setVisibility(View.VISIBLE);
            mBaseFileActivity.ivSetup.setImageDrawable(getResources().getDrawable(R.drawable.nav_icon_more) );
        }

        volumePaths = StorageManagerUtils.getVolumePaths(getActivity(), false);
    }

    @Override
    public String getCurrentFilePath() {
        return volumePaths + mBaseFileActivity.getRootPath() ;
    }

    @Override
    public void updateFileList(List<FileBean> datas) {
        if (mBaseFileActivity.isFromSafeBox) {
            setSelectTitle(0);
        }

        // A null or empty result clears currentFiles, so entries from the previously shown folder
        // are not kept, and the tips text replaces the list.
        if (datas == null || datas.size() == 0) {
            currentFiles = null;
            layoutTips.setVisibility(View.VISIBLE);
            mRvFile.setVisibility(View.GONE);
            tvTips.setText(getListDataNone());
            return;
        }
        // The adapter receives the orderBySort result, while currentFiles is given the datas
        // reference.
        fileListAdapter.updateFileBeanData(orderBySort(datas));
        if (datas.size() > 0) {
            currentFiles = datas;
            layoutTips.setVisibility(View.GONE);
            mRvFile.setVisibility(View.VISIBLE);
        } else {
            layoutTips.setVisibility(View.VISIBLE);
            mRvFile.setVisibility(View.GONE);
            tvTips.setText(getListDataNone());
        }

    }


    /**
     * 外存文件管理界面相关
     */
    /**
     * 取消选择状态
     */
    @Override
    public void cancelStatus() {
        super.cancelStatus();
        // Failures while updating the activity are only printed and do not reach the caller.
        try {
            mBaseFileActivity.setTitle("超级SIM卡");
            mBaseFileActivity. setSelectCount(0);
            if (!mBaseFileActivity.isFromSafeBox){
                mBaseFileActivity.ivSetup.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择进行更新
     */
    @Override
    public void select() {
        mBaseFileActivity.ivSetup.setVisibility(View.GONE);

        // Paste is offered while the activity is in copy or move mode, so the user can drop the
        // held files into the folder shown.
        setPasteStatus(mBaseFileActivity.isCopyStatus() || mBaseFileActivity.isMoveStatus());
        bottomMenu.setVisibility(View.VISIBLE);
        setEditStatus(FileListAdapter.EDIT);
        if (mBaseFileActivity.isCopyStatus()) {
            mBaseFileActivity.setTitle("复制到");
            mBaseFileActivity.ivSetup.setVisibility(View.GONE);
        } else if (mBaseFileActivity.isMoveStatus()) {
            mBaseFileActivity.setTitle("移出到");
            mBaseFileActivity.ivSetup.setVisibility(View.GONE);
        } else {
            // In plain selection mode the title shows the static BaseFileActivity.selectCount,
            // which is shared across the activity.
            setSelectTitle(BaseFileActivity.selectCount);
        }
    }

    @Override
    @RequiresApi(api = 24)
    public boolean onBackPressed() {

        // Outside the safe box, a back press in status EDIT only leaves selection mode and stays in
        // the same folder.
        if (fileListAdapter.getStatus() == FileListAdapter.EDIT&&!mBaseFileActivity.isFromSafeBox) {
            cancelStatus();
            return true;
        }

        // A folder opened from search is not walked upward; back closes the activity.
        if (mBaseFileActivity.isFromSearch){
            mBaseFileActivity.finish();
            return true;
        }

        File file = new File(volumePaths+mBaseFileActivity.getRootPath());

        // At the volume root the activity is closed and false is returned, unlike every other
        // path, which returns true.
        if (mBaseFileActivity.getRootPath().equals(File.separator)) {
            mBaseFileActivity.finish();
            return false;
        } else {

            // 查询上级目录时的条件为个相对目录
            if (file.getParent().equals(volumePaths)){
                mBaseFileActivity.setRootPath(File.separator);
            }else {
                int prefixLength = volumePaths.length();
                String str= file.getParent().substring(prefixLength);
                mBaseFileActivity.setRootPath(str+File.separator);
            }
            // The parent folder is reloaded through getFileList(String), so the safe-box routing
            // applies.
            getFileList(volumePaths+mBaseFileActivity.getRootPath());
        }
        return true;
    }

    /**
     * This variant adopts the given activity only if none is attached, and it always uses
     * presenter.getFileList without the safe-box branch.
     */
    @Override
    public void getFileList(String path, BaseFileActivity context) {
        if (mBaseFileActivity == null) {
            mBaseFileActivity = context;
        }
        presenter.getFileList(path);
    }

    @Override
    public void getFileList(String path) {
        // In either safe-box mode the presenter's getOtherFileList is used unless the activity is
        // uploading to the cloud.
        if (mBaseFileActivity.isSafeBox || mBaseFileActivity.isFromSafeBox){
            if (mBaseFileActivity.isUploadToCloud){
                presenter.getFileList(path);
            }else {
                presenter.getOtherFileList(path);
            }
        }else {
            presenter.getFileList(path);
        }

    }

    @Override
    public boolean isShowGridMode() {
        return isShowGridMode;
    }

    @RequiresApi(api = 24)
    @Override
    public void inToFilePath(String path) {
        // The relative path is stored first, so later back presses start from it.
        mBaseFileActivity.setRootPath(path);
        // The load goes straight to presenter.getFileList with a freshly read volume root, not
        // through getFileList(String).
        presenter.getFileList(StorageManagerUtils.getVolumePaths(getActivity(), false)+path);
    }
}
