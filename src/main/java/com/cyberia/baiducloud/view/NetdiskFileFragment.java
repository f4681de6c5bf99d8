/*
 * Browses netdisk folders. initData reads "currentPath" from the arguments and requests that
 * listing, item clicks open folders or preview images, and onBackPressed and inToFilePath move to
 * other folders. Each listing reply is cached in mFileListMap by folder path, so returning to a
 * folder can show the cached list without a request, while a null entry forces a reload.
 * currentPath is kept in step with the activity's root path, which ends in a separator. The
 * adapter's selection feeds delete, copy and move through filemanager, and changeMenu picks the
 * bottom menu from the selection.
 */
package com.cyberia.baiducloud.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zg.lib_common.DateTimeUtil;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.entity.FileBean;
import com.zg.lib_common.loadsir.EmptyCallback;
import com.zg.lib_common.loadsir.LoadingCallback;
import com.zg.lib_common.previewlibrary.GPreviewBuilder;
import com.zg.lib_common.previewlibrary.enitity.GalleryViewInfo;
import com.cyberia.baiducloud.R;
import com.cyberia.baiducloud.adapter.NetdiskFileManagerAdapter;
import com.cyberia.baiducloud.bean.BaseListBean;
import com.cyberia.baiducloud.bean.FileListModel;
import com.cyberia.baiducloud.http.NetworkRequest;
import com.cyberia.baiducloud.service.upload.UploadManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetdiskFileFragment extends NetdiskBaseFragment {
    String title = "百度网盘";
    /**
     * initAdapter replaces this instance on each call, including every step back in onBackPressed.
     */
    NetdiskFileManagerAdapter adapter;
    List<FileListModel.ListBean> fileList = new ArrayList<>();
    /**
     * Folder listings keyed by path; a null value, stored by a move or by a reply with no list,
     * makes the next visit refetch.
     */
    HashMap<String, List<FileListModel.ListBean>> mFileListMap = new HashMap<>();

    /**
     * The path travels in the arguments bundle and is read back in initData.
     */
    public static NetdiskFileFragment newInstance(String currentPath) {
        NetdiskFileFragment fragment = new NetdiskFileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("currentPath", currentPath);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    protected void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // super.initView is not called; the binding is inflated here and the host activity is
        // looked up if mActivity is still unset.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        if (mActivity == null) mActivity = ((NetdiskActivity) getActivity());
        mActivity.mBinding.toolbar.tvTitle.setText(title);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentPath = bundle.getString("currentPath");
        }
        // Asks for up to 10000 entries with "web" and showEmpty 1; the null parameters are passed
        // through as they are.
        getFileList(currentPath, null, null, null, 10000, "web", null, 1);
        mActivity.mBinding.toolbar.ivSetup.setImageDrawable(getResources().getDrawable(R.drawable.nav_icon_more));
        mActivity.mBinding.toolbar.ivSetup.setVisibility(View.VISIBLE);
        mActivity.mBinding.rvFilePath.setVisibility(View.VISIBLE);
        mActivity.setRootPath(mActivity.getRootPath());
    }

    @Override
    public void initListener() {
        initMenu();
        initUploadMenu();
        initAdapter();
    }

    /**
     * Runs only in upload-select mode: it hides the more icon, shows the free space saved under
     * "netdisk_freeSize", and wires the new-folder and upload buttons.
     */
    private void initUploadMenu() {

        if (mActivity.uploadSelectStatus == true) {

            String freeSize = SPUtils.getInstance().getString("netdisk_freeSize");
            mActivity.mBinding.toolbar.ivSetup.setVisibility(View.GONE);
            mActivity.mBinding.uploadFreesize.setText("云盘可用空间" + freeSize);
            mActivity.mBinding.btnNewfolder.setOnClickListener(v -> {
                showNewFolderDialog();
            });

            mActivity.mBinding.btnUpload.setOnClickListener(v -> {
                // The upload target is the current folder with a trailing "/", and an empty file
                // list is passed; the activity then finishes with RESULT_OK.
                UploadManager.startUploadService(mActivity, currentPath + "/", null, new ArrayList<FileBean>());
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            });

        }
    }

    private void initAdapter() {
        adapter = new NetdiskFileManagerAdapter(getActivity());
        mBinding.rvFile.setAdapter(adapter);
        adapter.setListener(new NetdiskFileManagerAdapter.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void OnClick(int position, FileListModel.ListBean bean, View view) {
                // For a folder, the listing is requested and the folder name plus a separator is
                // appended to the root path.
                if (bean.getIsdir() == 1) {//文件夹
                    currentPath = bean.getPath();
                    if (mLoadService!=null)mLoadService.showCallback(LoadingCallback.class);
                    getFileList(currentPath);
                    String rootPath = mActivity.getRootPath() + bean.getServer_filename() + File.separator;
                    // A leading double separator, as in "//a/", is cut to "/a/".
                    if (rootPath.startsWith("//")) rootPath = rootPath.substring(1);
                    mActivity.setRootPath(rootPath);
                    return;
                }
                // File clicks do nothing in upload-select mode or in paste status.
                if (mActivity.uploadSelectStatus) {

                } else if (isPasteStatus == false) {

                    // Category 3 opens a preview of the thumbnail's url3 together with the file's
                    // time, name, path, size and id; a null thumbs object throws inside the try
                    // and is only printed.
                    if (bean.getCategory() == 3) {//图片

                        try {

                            GPreviewBuilder.from(getActivity())
                                    .to(BaiduGPreviewActivity.class)
                                    .setSingleData(new GalleryViewInfo(bean.getThumbs().getUrl3()))
                                    .setSingleShowType(false)
                                    .setCurrentIndex(0)
                                    .setTime(bean.getServer_mtime())
                                    .setFileName(bean.getServer_filename())
                                    .setFilePath(bean.getPath())
                                    .setFileSize(bean.getSize())
                                    .setFileId(bean.getFs_id())
                                    .setType(GPreviewBuilder.IndicatorType.Number)
                                    .start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        ToastUtils.showToast("暂不支持在线预览");
                    }
                }
            }

            @Override
            public void OnLongClick() {

                // Long press starts selection only outside upload-select mode and paste status.
                if (!mActivity.uploadSelectStatus && !isPasteStatus) {
                    select();
                    changeMenu(getSelectedFile().size());
                }


            }
        });
    }


    /**
     * Mode from adapter.selectedFileIsDirectory(): 1 gives mode 2 for one selected item and mode 3
     * for more; above 1 gives mode 3; otherwise more than one item gives mode 1, else 0. Example:
     * a value of 0 with two selected items gives mode 1. The menu is rebuilt only when the mode
     * differs from menuType.
     */
    @Override
    public void changeMenu(int selectedSize) {
        mActivity.mBinding.bottomMenu.setVisibility(View.VISIBLE);
        int mode = 0;
        if (selectedFileIsDirectory() == 1) {
            if (selectedSize <= 1) {
                mode = 2;
            } else {
                mode = 3;
            }
        } else {
            if (selectedFileIsDirectory() <= 1) {
                if (selectedSize > 1) {
                    mode = 1;
                }
            } else {
                mode = 3;
            }
        }
        if (mode != menuType) {
            menuType = mode;
        } else {
            return;
        }
        // The old file_menu group is removed first so the inflated menu replaces it instead of
        // adding to it.
        mActivity.mBinding.navigationSeletorView.getMenu().removeGroup(R.id.file_menu);
        if (mode == 2) {
            mActivity.mBinding.navigationSeletorView.inflateMenu(R.menu.netdisk_navigation_bottom_menu2);
        }
        else if (mode == 3) {
            mActivity.mBinding.navigationSeletorView.inflateMenu(R.menu.netdisk_navigation_bottom_menu3);
        }
        else if (mode == 1) {
            mActivity.mBinding.navigationSeletorView.inflateMenu(R.menu.netdisk_navigation_bottom_menu1);
        }
        else {
            mActivity.mBinding.navigationSeletorView.inflateMenu(R.menu.netdisk_navigation_bottom_menu);
        }
    }

    /**
     * Creates an adapter if none exists yet so early calls don't fail; that adapter is not
     * attached to the list.
     */
    public int selectedFileIsDirectory() {
        if (adapter==null)adapter=new NetdiskFileManagerAdapter(getActivity());
        return adapter.selectedFileIsDirectory();
    }

    private void getFileList(String path, String order, String desc, Integer start, Integer limit, String web, Integer folder, Integer showEmpty) {
        NetworkRequest.getFileList(path, order, desc, start, limit, web, folder, showEmpty, new Observer<FileListModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FileListModel response) {
                try {
                    // A reply for a folder the user has already left is dropped; otherwise
                    // currentPath names the requested folder and the listing is cached under it.
                    if (!trimPath(path).equals(trimPath(currentPath))) return;
                    // A null list is also cached as null, so coming back to this folder fetches it
                    // again.
                    fileList = response.getList();
                    mFileListMap.put(currentPath, fileList);
                    if (fileList!=null &&!fileList.isEmpty() ){
                        mLoadService.showSuccess();
                    }else {
                        mLoadService.showCallback(EmptyCallback.class);
                    }
                    // A null list is shown as an empty one.
                    adapter.update(fileList!= null ? fileList : new ArrayList<>());
                    progressDialog.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog != null) progressDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mLoadService!=null)mLoadService.showCallback(EmptyCallback.class);
                if (progressDialog != null) progressDialog.dismiss();
                // The refresh indicator is stopped here as well, since onComplete may not follow
                // an error.
                mBinding.refLayout.finishRefresh();
            }

            @Override
            public void onComplete() {
                // The pull-to-refresh indicator is stopped on completion and on error.
                mBinding.refLayout.finishRefresh();
            }
        });
    }

    @Override
    public ArrayList<BaseListBean> getSelectedFile() {
        return (ArrayList) adapter.getSelectedFile();
    }

    /**
     * Returns null rather than an empty array when nothing is selected; otherwise fs ids in the
     * adapter's selection order.
     */
    public long[] getSelectedFile_FsId() {
        if (adapter.getSelectedFile() == null || adapter.getSelectedFile().size() == 0)
            return null;
        long[] result = new long[adapter.getSelectedFile().size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = adapter.getSelectedFile().get(i).getFs_id();
        }
        return result;
    }

    @Override
    public void startDelete() {
        preloadDataInThread();
        // The paths of all selected entries go into one JSON array sent as a single "delete"
        // request, and cancelStatus then leaves selection.
        JsonArray paths = new JsonArray();
        for (BaseListBean bean : getSelectedFile()) {
            paths.add(bean.getPath());
        }
        filemanager("delete", 2, paths);
        cancelStatus();
    }

    @Override
    public void startCopyOrMove() {
        // Without a pending copy list and operation nothing happens.
        if (copyListBean == null || TextUtils.isEmpty(opera)) {
            return;
        }
        JsonArray filelist = new JsonArray();
        for (BaseListBean baseListBean : copyListBean) {
            // The whole operation is dropped if any source is the current folder, already sits in
            // it, or is a folder containing it. Example: moving folder "/a" while in "/a/b"
            // matches the prefix "/a/"; moving "/a/x.txt" while in "/a" matches the parent check.
            // Since filemanager runs after the loop, no earlier entry is sent either.
            if (currentPath.equals(baseListBean.getPath()) ||
                    currentPath.equals(new File(baseListBean.getPath()).getParent()) ||
                    (baseListBean.getIsdir() == 1 && currentPath.startsWith(baseListBean.getPath() + "/"))) {
                cancelStatus();
                if (progressDialog != null) progressDialog.dismiss();
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("path", baseListBean.getPath());
            map.put("dest", currentPath);
            map.put("newname", baseListBean.getServer_filename());
            // Each entry keeps its own name at the destination, with ondup "newcopy", and is added
            // to the array as a JSON string.
            map.put("ondup", "newcopy");
            Gson gson = new Gson();
            String json = gson.toJson(map);
            filelist.add(json);
        }
        filemanager(opera, 2, filelist);
        cancelStatus();
    }

    @Override
    public void readyToCopyOrMove(String opera) {
        super.readyToCopyOrMove(opera);
        //清除原文件夹缓存
        if (opera.equals("move")) {
            // Storing null has the same effect as removing the entry: onBackPressed and
            // inToFilePath see null and refetch.
            mFileListMap.put(currentPath, null);
        }
    }

    private void getFileList(String path) {
        getFileList(path, null, null, null, 10000, "web", null, 1);
    }

    /**
     * Empty or null becomes the separator, and trailing separators are removed except for a lone
     * root. Example: "/a/b//" becomes "/a/b", and "/" stays "/". This lets a request for "/a/"
     * match currentPath "/a".
     */
    private static String trimPath(String p) {
        if (TextUtils.isEmpty(p)) return File.separator;
        while (p.length() > 1 && p.endsWith(File.separator)) p = p.substring(0, p.length() - 1);
        return p;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBackPressed() {

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // In adapter status EDIT, back only leaves that status.
        if (adapter.getStatus() == NetdiskFileManagerAdapter.EDIT) {
            cancelStatus();
            return;
        }

        // The root path ends in a separator; File drops it, so for "/a/b/" the parent is "/a".
        File file = new File(mActivity.getRootPath());
        // At the root, back cancels the copy or move when the title reads "复制到" or "移动到", and
        // otherwise closes the activity.
        if (currentPath != null && currentPath.equals(File.separator)) {
            if (mActivity.mBinding.toolbar.tvTitle.getText().equals("复制到") || mActivity.mBinding.toolbar.tvTitle.getText().equals("移动到")) {
                cancelStatus();
                return;
            }
            mActivity.finish();
        }
        else {
            // The old adapter stops image loading before initAdapter builds and attaches a new
            // one.
            adapter.cancelLoadImage();//最先调用
            initAdapter();
            currentPath = file.getParent();
            mActivity.setRootPath(currentPath + File.separator);
            // An empty parent is looked up under the separator key, as the root listing is.
            if (TextUtils.isEmpty(currentPath)) {
                fileList = mFileListMap.get(File.separator);
            } else {
                fileList = mFileListMap.get(currentPath);
            }
            if (fileList == null) {
                // The request uses the root path with its trailing separator, and trimPath makes
                // its reply match currentPath.
                getFileList(mActivity.getRootPath());
            } else {
                adapter.update(fileList);
                if (mLoadService!=null)mLoadService.showSuccess();
            }
        }
    }

    /**
     * Switches straight to the given path, showing the cached listing or the loading state while a
     * fetch runs. currentPath is assigned only after the request is made, and the reply's path
     * check compares against it when the reply arrives.
     */
    public void inToFilePath(String currentPath) {
        mActivity.setRootPath(currentPath);
        if (TextUtils.isEmpty(currentPath)) {
            fileList = mFileListMap.get(File.separator);
        } else {
            fileList = mFileListMap.get(currentPath);
        }
        if (fileList == null) {
            if (mLoadService!=null)mLoadService.showCallback(LoadingCallback.class);
            getFileList(mActivity.getRootPath());
        } else {
            adapter.update(fileList);
            if (mLoadService!=null)mLoadService.showSuccess();
            // A cached empty listing ends in the empty state even though success was shown just
            // before.
            if (fileList.size() == 0) {
                if (mLoadService!=null)mLoadService.showCallback(EmptyCallback.class);
            }
        }
        this.currentPath = currentPath;
    }

    @Override
    public void refresh() {
        // Skips the cache; the reply overwrites this folder's cache entry.
        getFileList(currentPath);
    }

    public static void showDetailsDialog(Context context, FileListModel.ListBean listBean) {

        StorageManagerUtils.getVolumePaths(context, false);
        StorageManagerUtils.getVolumePaths(context, true);

        String path = listBean.getPath();
        String name = listBean.getServer_filename();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater factory = LayoutInflater.from(context);
        final View textEntryView = factory.inflate(com.zg.lib_common.R.layout.dialog_details, null);

        TextView tv_name = textEntryView.findViewById(com.zg.lib_common.R.id.tv_name);
        tv_name.setText(name);

        TextView tv_size = textEntryView.findViewById(com.zg.lib_common.R.id.tv_size);
        // Size and time come from the listing bean and are formatted by the common utilities.
        tv_size.setText(FileUtils.getFileSize(listBean.getSize()));

        long server_mtime = listBean.getServer_mtime();
        TextView tv_time = textEntryView.findViewById(com.zg.lib_common.R.id.tv_time);
        // server_mtime is in seconds and is multiplied by 1000 for milliseconds; for example 1
        // becomes 1000.
        tv_time.setText(DateTimeUtil.stampToDate(server_mtime * 1000));
        TextView tv_path = textEntryView.findViewById(com.zg.lib_common.R.id.tv_path);
        // The shown path is the netdisk path prefixed with "net:/".
        tv_path.setText("net:/" + path);

        // The include and resolution rows are hidden in this dialog.
        textEntryView.findViewById(com.zg.lib_common.R.id.layout_include).setVisibility(View.GONE);
        textEntryView.findViewById(com.zg.lib_common.R.id.layout_resolution).setVisibility(View.GONE);

        builder.setView(textEntryView);
        AlertDialog ad = builder.create();
        ((TextView) textEntryView.findViewById(com.zg.lib_common.R.id.tv_enter)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        /* 背景透明 */
        ad.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        /* 点击外部可取消 */
        ad.setCanceledOnTouchOutside(true);
        ad.show();

    }

    @Override
    public void setEditStatus(int status) {
        // The status is only forwarded once an adapter exists.
        if (adapter != null) adapter.setStatus(status);
    }

    @Override
    public boolean selectedAll() {
        // An empty list reports false without asking the adapter.
        if(adapter.getItemCount()<1){
            return false;
        }else {
            return adapter.selectedAll();
        }


    }
}
