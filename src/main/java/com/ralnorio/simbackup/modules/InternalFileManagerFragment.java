/*
 * Browses internal storage as a subclass of LocalFileManagerFragment. It tracks position as a root
 * path stored on the hosting BaseFileActivity, relative to the volume path cached in volumePaths.
 * initData wires this fragment into the activity and loads the first listing, and the presenter
 * answers through updateFileList. Opening a folder appends to the root path, and onBackPressed
 * walks it back up one level at a time until the root, where the activity finishes. In safe box
 * mode, getFileList sends listings through the presenter's other-file query.
 */
package com.ralnorio.simbackup.modules;

import android.os.Build;
import android.os.Environment;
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

public class InternalFileManagerFragment extends LocalFileManagerFragment {
    private String volumePaths;
    public static final String TAG = "InternalFileManagerFragment";

    @Override
    protected void initData() {
        mBaseFileActivity.mFrament = this;
        presenter = new DeliveryPresenter(this);
        // The first listing uses Environment.getExternalStorageDirectory, while later navigation
        // builds paths from volumePaths. volumePaths is only assigned at the end of this method,
        // so getCurrentFilePath and onBackPressed depend on initData having run.
        String path = Environment.getExternalStorageDirectory().toString()+ mBaseFileActivity.getRootPath();
        getFileList(path);
        mBaseFileActivity.mRvFilePath.setVisibility(View.VISIBLE);
        mBaseFileActivity.updatePathType(0);
        mBaseFileActivity.setFilePathAdapterListener();
        // Opened from the safe box, the list stays in EDIT status and the more icon is not shown;
        // otherwise it starts in NORMAL status with the more icon visible.
        if(mBaseFileActivity.isFromSafeBox){
            fileListAdapter.setStatus(FileListAdapter.EDIT);
        }else{
            fileListAdapter.setStatus(FileListAdapter.NORMAL);
            mBaseFileActivity.ivSetup.setVisibility(View.VISIBLE);
            mBaseFileActivity.ivSetup.setImageDrawable(getResources().getDrawable(R.drawable.nav_icon_more));
        }
        volumePaths = StorageManagerUtils.getVolumePaths(getActivity(), true);

    }



    @Override
    public String getCurrentFilePath() {
       return volumePaths+ mBaseFileActivity.getRootPath();
    }

    @Override
    public void updateFileList(List<FileBean> datas) {
        // In safe box mode the title is reset to zero selected each time fresh data arrives.
        if(mBaseFileActivity.isFromSafeBox){
            setSelectTitle(0);
        }
        // On null or empty data the adapter keeps its old rows, but they stay hidden and
        // currentFiles is cleared. The rows come in the sort dialog's order.
        if(datas == null || datas.size() == 0) {
            currentFiles = null;
            layoutTips.setVisibility(View.VISIBLE);
            mRvFile.setVisibility(View.GONE);
            tvTips.setText(getListDataNone());
            return;
        }
        fileListAdapter.updateFileBeanData(orderBySort(datas));
        if(datas.size()>0) {
            currentFiles = datas;

            mRvFile.setVisibility(View.VISIBLE);
            layoutTips.setVisibility(View.GONE);
        }else{
            mRvFile.setVisibility(View.GONE);
            layoutTips.setVisibility(View.VISIBLE);
            tvTips.setText(getListDataNone());
        }
    }

    @Override
    public void cancelStatus() {
        super.cancelStatus();
        // After the base reset, the title is set to "手机" rather than the title field, and the
        // selection count drops to 0.
        mBaseFileActivity.setTitle("手机");
        mBaseFileActivity.setSelectCount(0);
        if(!mBaseFileActivity.isFromSafeBox) {
            mBaseFileActivity.ivSetup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void select() {
        mBaseFileActivity.ivSetup.setVisibility(View.GONE);
        // Paste status is on while either a copy or a move is pending. The title then names that
        // pending action, or shows the current selection count when neither is pending.
        setPasteStatus(mBaseFileActivity.isCopyStatus()||mBaseFileActivity.isMoveStatus());
        bottomMenu.setVisibility(View.VISIBLE);
        setEditStatus(FileListAdapter.EDIT);
        if(mBaseFileActivity.isCopyStatus()) {
            mBaseFileActivity.setTitle("复制到");
            mBaseFileActivity.ivSetup.setVisibility(View.GONE);
        }
        else if(mBaseFileActivity.isMoveStatus()) {
            mBaseFileActivity.setTitle("移出到");
            mBaseFileActivity.ivSetup.setVisibility(View.GONE);
        }
        else
            setSelectTitle(BaseFileActivity.selectCount);
    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public boolean     onBackPressed() {

        // EDIT is the status select() sets; NORMAL is what cancelStatus restores. In that state back
        // only leaves it, unless the fragment was opened from the safe box.
        if(fileListAdapter.getStatus()==FileListAdapter.EDIT &&(!mBaseFileActivity.isFromSafeBox)){
            cancelStatus();
            return true;
        }
        else{
            // When opened from search, back closes the activity instead of climbing the folder
            // tree.
            if(mBaseFileActivity.isFromSearch){
                mBaseFileActivity.finish();
                return true;
            }

            File file= new File(volumePaths + mBaseFileActivity.getRootPath());
            // Walk-up example with volumePaths "/storage/emulated/0". Root path "/DCIM/Camera/"
            // gives a File whose parent is "/storage/emulated/0/DCIM"; the volume prefix is cut
            // off and the root path becomes "/DCIM/". On the next back the parent equals
            // volumePaths, so the root path is set to "/". The back after that finishes the
            // activity and returns false. The equality test only matches when volumePaths has no
            // trailing separator, since getParent does not end in one here.
            if(mBaseFileActivity.getRootPath().equals("/")){
               mBaseFileActivity.finish();
               return false;
            }
            if(file.getParent().equals(volumePaths)){
                mBaseFileActivity.setRootPath("/");
            }else {
                int prepathLength = volumePaths.length();
                String temp=file.getParent().substring(prepathLength);
                mBaseFileActivity.setRootPath(temp + File.separator);
            }
            getFileList(volumePaths + mBaseFileActivity.getRootPath());
        }
        return true;
    }


    @Override
    public void getFileList(String path, BaseFileActivity baseFileActivity) {
        // Adopts the given activity only when none is set yet, then always uses the plain file
        // query, ignoring the safe box routing.
        if(mBaseFileActivity == null){
            mBaseFileActivity = baseFileActivity;
        }
        presenter.getFileList(path);
    }

    @Override
    public void getFileList(String path) {
        // The other-file query is used only in safe box mode (either flag) when not uploading to
        // the cloud; upload mode always gets the full listing.
        if(!(mBaseFileActivity.isSafeBox ||mBaseFileActivity.isFromSafeBox)||mBaseFileActivity.isUploadToCloud) {
            presenter.getFileList(path);
        }else{
            presenter.getOtherFileList(path);
        }

    }

    @Override
    public boolean isShowGridMode() {
        return isShowGridMode;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void inToFilePath(String rootPath) {
        // Jumps straight to rootPath, reading the volume prefix fresh instead of using
        // volumePaths. Like the two-argument getFileList, it skips the safe box routing.
        mBaseFileActivity.setRootPath(rootPath);
        String prefixPath =StorageManagerUtils.getVolumePaths(getActivity(), true);
        String path =prefixPath+rootPath;
        presenter.getFileList(path);
    }


}
