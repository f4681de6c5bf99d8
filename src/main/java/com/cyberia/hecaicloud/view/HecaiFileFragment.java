/*
 * Shows a cloud-drive folder listing inside the host activity's toolbar, path bar and bottom menu,
 * fetching folder contents through NetworkRequest observers and pushing each result into a
 * NetdiskFileManagerAdapter. The root listing is requested when data is initialised, and tapping a
 * folder item requests that folder by id. Each successful listing records a folder id in
 * currentCatalogID, which refresh and a successful delete reuse to reload the same folder.
 * Listings are also cached in mFileListMap under currentPath. A long press enters selection, and
 * changeMenu swaps the bottom navigation menu according to the selection.
 */
package com.cyberia.hecaicloud.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SPUtils;
import com.zg.lib_common.DateTimeUtil;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.loadsir.EmptyCallback;
import com.zg.lib_common.loadsir.LoadingCallback;
import com.cyberia.hecaicloud.R;
import com.cyberia.hecaicloud.adapter.NetdiskFileManagerAdapter;
import com.cyberia.hecaicloud.bean.FileListModel;
import com.cyberia.hecaicloud.bean.MergeFolderAndFileBean;
import com.cyberia.hecaicloud.http.NetworkRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class HecaiFileFragment extends NetdiskBaseFragment {
    /**
     * Set to the hosting activity in initData and cleared in onDestroy only while it still points
     * at this fragment's activity, so a newer fragment's activity is not wiped by an older one
     * being destroyed.
     */
    public static Context context;
 
    NetdiskFileManagerAdapter adapter;
    
    /**
     * Latest listing, shared by onNext and onComplete so onComplete can decide whether to show the
     * success state.
     */
    List<MergeFolderAndFileBean> fileList = new ArrayList<>();

    String title = "和彩云网盘";
    /**
     * Listing cache keyed by currentPath; every fetch overwrites the entry for the current path,
     * and preparing a move stores null there.
     */
    HashMap<String, List<MergeFolderAndFileBean>> mFileListMap = new HashMap<>();

    /**
     * The path is stored under the "currentPath" key that initData reads back into currentPath.
     */
    public static HecaiFileFragment newInstance(String currentPath) {
        HecaiFileFragment myFragment = new HecaiFileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("currentPath", currentPath);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    protected void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // When mActivity is not yet set, the host is cast to HecaiFileActivity, so hosting this
        // fragment in any other activity throws a ClassCastException.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        if (null == mActivity) {
            mActivity = (HecaiFileActivity) getActivity();
        }
        mActivity.getMBinding().toolbar.tvTitle.setText(title);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initData() {
        super.initData();
        context = getActivity();
        Bundle argumentBundle = getArguments();
        if (argumentBundle != null) {
            currentPath = argumentBundle.getString("currentPath");
        }
        // The request is asynchronous and its onNext calls adapter.update, so initAdapter must
        // have run before the first result arrives.
        getRootFileList();
        mActivity.getMBinding().toolbar.ivSetup.setImageDrawable(getResources().getDrawable(R.drawable.nav_icon_more2));
        mActivity.getMBinding().toolbar.ivSetup.setVisibility(View.VISIBLE);
        mActivity.getMBinding().rvFilePath.setVisibility(View.VISIBLE);
        mActivity.setRootPath(mActivity.getRootPath());
    }

    @Override
    public void initListener() {
        // Menus are set up before the adapter and its click listener are created.
        initMenu();
        initUploadMenu();
        initAdapter();
    }

    private void initUploadMenu() {
        // Only in upload-select mode: the more button is hidden, the stored free-space value is
        // shown and the new-folder button opens the dialog.
        if (mActivity.getUploadSelectStatus()) {
            String freeSize = SPUtils.getInstance().getString("netdisk_freeSize");
            mActivity.getMBinding().toolbar.ivSetup.setVisibility(View.GONE);
            mActivity.getMBinding().uploadFreesize.setText("云盘可用空间" + freeSize);
            mActivity.getMBinding().btnNewfolder.setOnClickListener(v -> showNewFolderDialog());
        }
    }

    private void initAdapter() {
        adapter = new NetdiskFileManagerAdapter(getActivity());
        mBinding.rvFile.setAdapter(adapter);
        adapter.setListener(new NetdiskFileManagerAdapter.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void OnClick(int position, MergeFolderAndFileBean item, View view) {
                // Only folders react to a tap; the loading placeholder is shown first and the
                // folder is loaded by its id, while currentPath stays unchanged.
                if (item.isDir()) {
                    if (null != mLoadService) {
                        mLoadService.showCallback(LoadingCallback.class);
                    }
                    getFileList(item.getId());
                }
            }

            @Override
            public void OnLongClick() {
                // Long presses are ignored during upload selection or paste mode; otherwise
                // selection starts and the menu is chosen from the new selection size.
                if (mActivity.getUploadSelectStatus() || isPasteStatus) {
                    return;
                }
                select();
                changeMenu(getSelectedFile().size());
            }

        });
    }

    @Override
    public void changeMenu(int selectNum) {
        // Menu choice traced: selectedFileIsDirectory() returning 1 gives menu 2 for one selected
        // item and menu 3 for several; any value above 1 gives menu 3; otherwise two or more
        // selected items give menu 1 and a single item gives menu 0.
        int targetMenu = 0;
        mActivity.getMBinding().bottomMenu.setVisibility(View.VISIBLE);
        if (selectedFileIsDirectory() == 1) {
            if (selectNum > 1) {
                targetMenu = 3;
            } else {
                targetMenu = 2;
            }
        } else if (selectedFileIsDirectory() > 1) {
            targetMenu = 3;
        } else {
            if (selectNum > 1) {
                targetMenu = 1;
            } else {
                targetMenu = 0;
            }
        }


        // The menu is rebuilt only when the chosen type differs from the one already shown in
        // menuType.
        if (targetMenu == menuType) {
            return;
        }
        menuType = targetMenu;

        // Inflating adds items to whatever the menu holds, so the previous file_menu group is
        // removed first to avoid stacking two menus.
        mActivity.getMBinding().navigationSeletorView.getMenu().removeGroup(R.id.file_menu);
        if (targetMenu == 2) {
            mActivity.getMBinding().navigationSeletorView.inflateMenu(R.menu.netdisk_navigation_bottom_menu2);
        } else if (targetMenu == 3) {
            mActivity.getMBinding().navigationSeletorView.inflateMenu(R.menu.netdisk_navigation_bottom_menu3);
        } else if (targetMenu == 1) {
            mActivity.getMBinding().navigationSeletorView.inflateMenu(R.menu.netdisk_navigation_bottom_menu1);
        } else {
            mActivity.getMBinding().navigationSeletorView.inflateMenu(R.menu.netdisk_navigation_bottom_menu);
        }
    }

    @Override
    public ArrayList<MergeFolderAndFileBean> getSelectedFile() {
        return adapter.getSelectedFile();
    }

    public long[] getSelectedFile_FsId() {
        return null;
    }

    public int selectedFileIsDirectory() {
        // Creates an unattached adapter when none exists yet, so the call does not fail before
        // initAdapter; initAdapter later replaces it.
        if (null == adapter) {
            adapter = new NetdiskFileManagerAdapter(getActivity());
        }
        return adapter.selectedFileIsDirectory();
    }

    @Override
    public void readyToCopyOrMove(String action) {
        super.readyToCopyOrMove(action);
        // For a move, the cached listing of the current path is cleared to null.
        if (action.equals("move")) {
            mFileListMap.put(currentPath, null);
        }
    }

    private void getRootFileList() {

        NetworkRequest.getRootFileList(new Observer<List<MergeFolderAndFileBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull List<MergeFolderAndFileBean> fileListResponse) {
                try {
                    fileList = fileListResponse;
                    if (null != fileList && !fileList.isEmpty()) {
                        // The folder id comes from the first item's parent id; an empty root
                        // leaves currentCatalogID as it was.
                        currentCatalogID = fileList.get(0).getParentId();
                    }
                    mFileListMap.put(currentPath, fileList);
                    if (null == fileList || fileList.isEmpty()) {
                        mLoadService.showCallback(EmptyCallback.class);
                    } else {
                        mLoadService.showSuccess();
                    }
                    // The adapter always receives a list, an empty one when the response is null.
                    adapter.update(fileList != null ? fileList : new ArrayList<MergeFolderAndFileBean>());
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }

            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // A failed request shows the empty state and stops the pull-to-refresh animation.
                Log.e("nimei", "Throwable e= " + e);
                if (null != mLoadService) {
                    mLoadService.showCallback(EmptyCallback.class);
                }
                mBinding.refLayout.finishRefresh();
            }

            @Override
            public void onComplete() {
                // The success state is shown again only for a non-empty listing; an empty one
                // keeps the empty callback set in onNext.
                if (null != fileList && !fileList.isEmpty()) {
                    mLoadService.showSuccess();
                }
                mBinding.refLayout.finishRefresh();
            }
        });
    }

    private void getFileList(String id) {
        NetworkRequest.getFileList(id, new Observer<List<MergeFolderAndFileBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.e("nimei", "onSubscribe = $phoneNumber");
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull List<MergeFolderAndFileBean> fileListResponse) {
                try {
                    fileList = fileListResponse;
                    mFileListMap.put(currentPath, fileList);
                    if (null == fileList || fileList.isEmpty()) {
                        mLoadService.showCallback(EmptyCallback.class);
                        // An empty folder has no item to read a parent id from, so the requested
                        // id itself is recorded; opening an empty folder with id "42" makes
                        // refresh request "42" again.
                        currentCatalogID = id;
                    } else {
                        mLoadService.showSuccess();
                        // For a non-empty folder the id is taken from the first item's parent id,
                        // which the code treats as the folder just listed.
                        currentCatalogID = fileListResponse.get(0).getParentId();
                    }
                    adapter.update(fileList != null ? fileList : new ArrayList<MergeFolderAndFileBean>());
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }

            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                Log.e("nimei", "Throwable e= " + e);
                if (null != mLoadService) {
                    mLoadService.showCallback(EmptyCallback.class);
                }
                mBinding.refLayout.finishRefresh();
            }

            @Override
            public void onComplete() {
                if (null != fileList && !fileList.isEmpty()) {
                    mLoadService.showSuccess();
                }
                mBinding.refLayout.finishRefresh();
            }
        });
    }

 


    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBackPressed() {
        // A visible progress dialog is closed before any navigation decision.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // adapter is in selection mode: leave it instead of navigating back
        if (adapter.getStatus() == NetdiskFileManagerAdapter.EDIT) {
            cancelStatus();
            return;
        }
        new File(mActivity.getRootPath());
        // The checks below run only at the root path; for any other currentPath nothing further
        // happens here.
        if (null != currentPath && currentPath.equals(File.separator)) {
            // When the toolbar shows either of the two copy/move target titles, back at the root
            // cancels that mode instead of closing the activity.
            if (mActivity.getMBinding().toolbar.tvTitle.getText().equals("复制到") || mActivity.getMBinding().toolbar.tvTitle.getText().equals("移动到")) {
                cancelStatus();
            } else {
                mActivity.finish();
            }
            return;
        }


    }

    @Override
    public void refresh() {
        // Reloads whichever folder the last successful listing set in currentCatalogID, not the
        // folder held in currentPath; while no id is known the root listing is requested again.
        if (null == currentCatalogID) {
            getRootFileList();
        } else {
            getFileList(currentCatalogID);
        }
    }

    public void inToFilePath(String path) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (context == getActivity()) {
            context = null;
        }
    }


    /**
     * 显示文件详情
     */
    public static void showDetailsDialog(Context c, FileListModel.ListBean fileBean) {

        StorageManagerUtils.getVolumePaths(c,false);
        StorageManagerUtils.getVolumePaths(c,true);
        // The bean's path is shown with a "net:/" prefix, and the name, size and time come from
        // the same bean.
        String localFilePath = fileBean.getPath();
        String fileName = fileBean.getServer_filename();
        final AlertDialog.Builder builder = new AlertDialog.Builder(c);
        View view = LayoutInflater.from(c).inflate(com.zg.lib_common.R.layout.dialog_details, null);
        ((TextView) view.findViewById(com.zg.lib_common.R.id.tv_name)).setText(fileName);

        ((TextView) view.findViewById(com.zg.lib_common.R.id.tv_size)).setText(FileUtils.getFileSize(fileBean.getSize()));
        // The modification time is treated as seconds and converted to milliseconds for
        // stampToDate, e.g. 1,600,000,000 becomes 1,600,000,000,000.
        long seconds = fileBean.getServer_mtime();
        String time = DateTimeUtil.stampToDate(seconds*1000);
        ((TextView) view.findViewById(com.zg.lib_common.R.id.tv_time)).setText(time);
        ((TextView) view.findViewById(com.zg.lib_common.R.id.tv_path)).setText("net:/"+localFilePath);
        // The include and resolution rows of the shared details layout are hidden for these files.
        view.findViewById(com.zg.lib_common.R.id.layout_include).setVisibility(View.GONE);
        view.findViewById(com.zg.lib_common.R.id.layout_resolution).setVisibility(View.GONE);

        builder.setView(view);
        // The dialog is created before the confirm listener is attached, so that listener can
        // dismiss this dialog through the final reference.
        final AlertDialog ad = builder.create();
        ((TextView) view.findViewById(com.zg.lib_common.R.id.tv_enter)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        // A transparent window background lets the inflated layout's own background show; the
        // window exists only after create().
        ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ad.setCanceledOnTouchOutside(true);
        ad.show();
    }

    @Override
    public void setEditStatus(int status) {
        // Guarded because the host may change the status before initAdapter has created the
        // adapter.
        if (null != adapter) {
            adapter.setStatus(status);
        }
    }

    @Override
    public boolean selectedAll() {
        // An empty list reports false without asking the adapter to select anything.
        if (adapter.getItemCount() < 1) {
            return false;
        }

        return adapter.selectedAll();
    }

    @Override
    public void startDelete() {
        // The current selection is sent for deletion; the outcome is read from the raw response
        // body.
        NetworkRequest.deleteFile(getSelectedFile(), new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                preloadDataInThread();
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull ResponseBody responseResult) {
                try {
                   // An OkHttp ResponseBody can be read only once, so the text is kept in a local
                   // for both logging and checking.
                   String result=responseResult.string();
                    Log.e("nimei", "ssse = " + result);
                    // Success is detected by a plain substring match on resultCode="0"; any other
                    // body shows the failure toast, and only success reloads the folder held in
                    // currentCatalogID.
                    if (result.contains("result resultCode=\"0\"")){
                        ToastUtils.showToast("删除成功");
                        refresh();
                    }else{
                        ToastUtils.showToast("删除失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    // The progress dialog is dismissed whether the body was read, matched or
                    // threw.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // Both a failed request and normal completion leave selection mode through
                // cancelStatus.
                cancelStatus();
            }

            @Override
            public void onComplete() {
                cancelStatus();
            }
        });
    }

    @Override
    public void startCopyOrMove() {

    }


}
