/*
 * Shows a directory as a RecyclerView list fed by a DeliveryPresenter, and serves as the base that
 * InternalFileManagerFragment extends. initView measures the screen for grid spacing and builds
 * the adapter through setFileListAdater, which also registers click handling via initListener.
 * initData creates the presenter and requests the listing for getCurrentFilePath, whose result
 * comes back through updateFileList. Clicking a folder extends the activity's root path and
 * reloads. A long click or entry from the safe box switches the adapter to EDIT status, and
 * cancelStatus returns it to NORMAL.
 */
package com.ralnorio.simbackup.modules;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.FileListAdapter;
import com.ralnorio.simbackup.base.BaseFileActivity;
import com.ralnorio.simbackup.base.BaseFileManagerFragment;
import com.ralnorio.simbackup.presenter.DeliveryPresenter;
import com.ralnorio.simbackup.utils.DeleteFileUtil;
import com.ralnorio.simbackup.utils.FileManager2;
import com.zg.lib_common.FileFilterUtil;
import com.zg.lib_common.SpaceItemDecoration;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.entity.FileBean;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

public class LocalFileManagerFragment extends BaseFileManagerFragment implements View.OnClickListener {

    protected RecyclerView mRvFile;
    public ViewGroup layoutTips;
    public TextView tvTips;
    private SpaceItemDecoration mSpaceItemDecoration;
    private GridLayoutManager layoutManager;
    public List<FileBean> sdcardDatas;
    public List<FileBean> internalDatas;
    public boolean isLocalType;
    public DeliveryPresenter presenter;
    public String title = "";
    /**
     * Holds the last non-empty list given to updateFileList; in this class empty results leave it
     * unchanged, and setFileListAdater replays it into a new adapter.
     */
    public List<FileBean> currentFiles;
    public List<FileBean> installFiles;
    public int pathType;
    public String listDataNone = "此处没有任何文件哦～";
    public static final String TAG= "LocalFileManagerFragment";
    /**
     * Disposed in onDestroy when set and still active.
     */
    public Disposable disposable;


    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initView() {
        layoutTips = root.findViewById(R.id.layout_tips);
        tvTips = root.findViewById(R.id.tv_tips);
        mRvFile = root.findViewById(R.id.rv_file);


        WindowManager wm = (WindowManager) mBaseFileActivity.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dis = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dis);
//                获取屏幕的宽度
        int widthPixels = dis.widthPixels;

        // Grid geometry for two columns, for example at 1080 px wide: itemWidth = 479 (from
        // 479.52), line_space = 15 (from 15.12), and spaceItem = (1080 - 958) / 2 - 15 = 46.
        int itemWidth = Double.valueOf(widthPixels * 0.444).intValue();
        int line_space = Double.valueOf(widthPixels * 0.014).intValue();


//                增加grideLayout
        layoutManager = new GridLayoutManager(getActivity(), 2);
        int spaceItem = (widthPixels - itemWidth * 2) / 2 - line_space;
//                增加间距
        mSpaceItemDecoration = new SpaceItemDecoration(2, spaceItem, line_space);
        // layoutManager and mSpaceItemDecoration are built first because setFileListAdater picks
        // between them.
        setFileListAdater();
        // Entering from the safe box starts selection mode at once and hides the path bar.
        if(mBaseFileActivity.isFromSafeBox){
            select();
            setSafeBoxStatus();
            mBaseFileActivity.setCopyMoveStatus(false,true);
            mBaseFileActivity.mRvFilePath.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initData() {
        presenter = new DeliveryPresenter(this);
        // This requests the listing for getCurrentFilePath, so the presenter has to be created on
        // the line before.
        updateFileList();

    }

    @Override
    public List<FileBean> getCurrentFileList() {
        return currentFiles;
    }


    public String getCurrentFilePath() {
        // InternalFileManagerFragment overrides this to use its cached volume path instead of the
        // external storage directory.
        return Environment.getExternalStorageDirectory().toString()+ mBaseFileActivity.getRootPath();
    }

    @Override
    protected void initListener() {
        fileListAdapter.setListener(new FileListAdapter.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void OnClick(int position, FileBean mFileBean) {

                // Files open with their stored type. Folders extend the root path by name plus
                // separator, so "/DCIM/" and "Camera" become "/DCIM/Camera/", and the listing is
                // reloaded. The volume prefix comes from getVolumePaths with true only when this
                // is an InternalFileManagerFragment.
                if (!mFileBean.isDirectory()) {
                    openFile(getActivity(), mFileBean, position);
                    return;
                }
                mBaseFileActivity.setRootPath(mBaseFileActivity.getRootPath() + mFileBean.getName() + File.separator);
                mBaseFileActivity.setRootPath(mBaseFileActivity.getRootPath());
                String path = StorageManagerUtils.getVolumePaths(getActivity(), LocalFileManagerFragment.this instanceof InternalFileManagerFragment) + mBaseFileActivity.getRootPath();
                getFileList(path);
            }

            @Override
            public void OnLongClick() {
                select();
            }
        });
        // Download and upload modes swap the file_menu group for a mode-specific menu and keep the
        // bottom bar visible. This runs on every setFileListAdater call, since that method calls
        // initListener.
        if (mBaseFileActivity.isDownloadToLocal) {
            mBaseFileActivity.setTitle("下载至");
            bottomMenuView.getMenu().removeGroup(R.id.file_menu);
            bottomMenuView.inflateMenu(R.menu.navigation_bottom_download);
            bottomMenu.setVisibility(View.VISIBLE);

        }else if (mBaseFileActivity.isUploadToCloud) {
            mBaseFileActivity.setTitle("上传");
            bottomMenuView.getMenu().removeGroup(R.id.file_menu);
            bottomMenuView.inflateMenu(R.menu.navigation_bottom_upload);
            bottomMenu.setVisibility(View.VISIBLE);
        }

    }


    /**
     * 获取文件列表
     *
     * @param filePath
     */
    public void getFileList(String filePath) {
        presenter.getFileList(filePath);
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * 删除文件
     */
    @Override
    public void startDelete() {
        // Edit mode is left only when a delete was started; with nothing selected it stays on so
        // files can still be picked.
        if (deleteFiles())
            cancelStatus();
    }

    public boolean deleteFiles() {
        List<FileBean> files = getSelectedFile();
        if (files == null || files.size() == 0) {
            Toast.makeText(getActivity(), "请选择要删除的文件", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Returns true once the selection has been handed to DeleteFileUtil along with the
        // fragment's handler and the progress text.
        DeleteFileUtil.delete(this,files, handler, "正在删除");
        return true;
    }

    @Override
    public boolean selectedAll() {

        //如果没有数据，不可以进行全选操作
        if (fileListAdapter.getItemCount()<1)
            return false;

        return fileListAdapter.selectedAll();
    }

    @Override
    public boolean onBackPressed() {

        // Back first leaves edit mode. From the safe box, or when not editing, it finishes the
        // activity and reports false.
        if (fileListAdapter.getStatus() == FileListAdapter.EDIT && (!mBaseFileActivity.isFromSafeBox)) {
            cancelStatus();
            return true;
        }
        mBaseFileActivity.finish();
        return false;
    }

    public void setFramentToBaseActivity(){
    }

    public void setEditStatus(int status) {
        if (fileListAdapter != null)
            fileListAdapter.setStatus(status);
    }

    public void updateFileList() {
        getFileList(getCurrentFilePath());
    }

    public void updateFileList(List<FileBean> datas) {

        // Only non-empty lists are sorted by name. An empty list still goes to the adapter and
        // shows the tips text, and currentFiles keeps the previous listing. Unlike the subclass,
        // this does not change mRvFile visibility.
        if (datas.size() > 0)
            datas = FileFilterUtil.orderByName(datas, 1);

        fileListAdapter.updateFileBeanData(datas);
        if (datas.size() > 0) {
            currentFiles = datas;
            layoutTips.setVisibility(View.GONE);
        } else {

            layoutTips.setVisibility(View.VISIBLE);
            tvTips.setText(getListDataNone());
        }

    }

    @Override
    public void select() {
        super.select();
        setEditStatus(FileListAdapter.EDIT);
        // The selection title starts at 0 in safe box mode and at 1 otherwise.
        if(mBaseFileActivity.isFromSafeBox)
        setSelectTitle(0);
        else
            setSelectTitle(1);
    }

    @Override
    public void cancelStatus() {
        super.cancelStatus();

        if (fileListAdapter != null) {
            // Selections are cleared before the status returns to NORMAL. The title then goes back to
            // the title field, which is empty by default.
            fileListAdapter.initMap();
            setEditStatus(FileListAdapter.NORMAL);
        }
        mBaseFileActivity.setTitle(title);

    }

    public List<FileBean> getSelectedFile() {
        return fileListAdapter.getSelectedFiles();
    }

    public boolean selectedFileIsDirectory() {
        // Creates the adapter lazily when called before initView; that adapter is not attached to
        // mRvFile.
        if (fileListAdapter == null)
            fileListAdapter = new FileListAdapter(getActivity(), LocalFileManagerFragment.this, FileListAdapter.SELECTED_MODE, isShowGridMode());
        return fileListAdapter.selectedFileIsDirectory();
    }

    public boolean isShowGridMode(){
        // Always false here, so setFileListAdater uses the linear layout in this class;
        // InternalFileManagerFragment overrides this with the isShowGridMode field.
        return false;
    }

    public String getListDataNone() {
        return listDataNone;
    }

    public void openFile(Context context, FileBean fileBean, int position) {
        FileManager2.openFile(context,fileBean.getType(),new File(fileBean.getPath()));
    }

    public void getPresenterFileList(String path,BaseFileActivity baseFileActivity){
        // Creates the presenter when missing, so this entry point works before initData has run.
        // The two-argument getFileList it calls is overridden in InternalFileManagerFragment to
        // adopt the activity.
        if(presenter == null) {
            presenter = new DeliveryPresenter(this);
        }
        getFileList(path,baseFileActivity);
    }

    public void getFileList(String path, BaseFileActivity baseFileActivity){
        presenter.getFileList(path);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh while progressDialog is showing, and also in upload-to-cloud mode;
        // otherwise message 0 goes to the base class handler.
        if(progressDialog != null && progressDialog.isShowing())
            return;
        if(!mBaseFileActivity.isUploadToCloud) {
            handlerSendEmptyMessage();
        }
    }

    public void handlerSendEmptyMessage(){
        handler.sendEmptyMessage(0);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest. 16 dp at density 2.75 gives 44.0 + 0.5 =
        // 44.5, truncated to 44; 5 dp at density 1.5 gives 7.5 + 0.5 = 8.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void updateGlide() {
        // The image disk and memory caches are cleared before the adapter's updateGlide flag is
        // set and the current folder is reloaded. A failure during the reload is logged, not
        // thrown.
        clearImageDiskCache(mBaseFileActivity);
        clearImageMemoryCache(mBaseFileActivity);
        try {
            fileListAdapter.updateGlide = true;
            updateFileList();
        }catch (Exception e){
            e.printStackTrace();
            Log.e("nimei", "e" + "=" + e);
        }
    }

    @Override
    public void setFileListAdater() {
        // A new adapter is built on every call, with the grid or linear layout chosen by
        // isShowGridMode. In linear mode the spacing decoration is removed, so switching from grid
        // leaves no gaps.
        this.fileListAdapter = new FileListAdapter(getActivity(), this, FileListAdapter.SELECTED_MODE, isShowGridMode());
        if(isShowGridMode()){
            mRvFile.setLayoutManager(layoutManager);
            mRvFile.addItemDecoration(mSpaceItemDecoration);
            mRvFile.setHasFixedSize(true);
        }else{
            mRvFile.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvFile.removeItemDecoration(mSpaceItemDecoration);
        }
        initListener();
        mRvFile.setAdapter(fileListAdapter);
        try {
            // Replays currentFiles into the new adapter so a rebuild keeps the rows shown; a
            // NullPointerException during the replay is printed and ignored.
            if(getCurrentFileList() != null)
                this.updateFileList(getCurrentFileList());
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }



}
