/*
 * Shared base for fragments that list cloud-disk files: it inflates the list, binds it to a
 * NetdiskBaseAdapter, and drives the host NetdiskActivity's toolbar and bottom navigation menu.
 * Three UI states exist: normal browsing, multi-select (select/changeMenu) and paste
 * (readyToCopyOrMove), and cancelStatus returns from any of them to browsing. Delete, rename, copy
 * and move build a JsonArray and send it through filemanager, whose callbacks reload the list via
 * the subclass's refresh(). Downloads go to DownloadManagerService as Intent bundles of parallel
 * arrays (fs_id, names, sizes, thumbnail URLs) after a free-space check, and showProgressDialog
 * polls DownloadRepository from a worker thread into a main-looper Handler.
 */
package com.cyberia.baiducloud.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zg.lib_common.CheckPermisionUtil;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.DateTimeUtil;
import com.zg.lib_common.FileManager;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.NewFolderUtil;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.entity.FileBean;
import com.zg.lib_common.loadsir.LoadingCallback;
import com.zg.lib_common.previewlibrary.GPreviewBuilder;
import com.zg.lib_common.previewlibrary.enitity.GalleryViewInfo;
import com.cyberia.baiducloud.R;
import com.cyberia.baiducloud.adapter.NetdiskBaseAdapter;
import com.cyberia.baiducloud.adapter.NetdiskFileManagerAdapter;
import com.cyberia.baiducloud.base.BaseFragment;
import com.cyberia.baiducloud.bean.BaseListBean;
import com.cyberia.baiducloud.databinding.FraNetdiskFilelistBinding;
import com.cyberia.baiducloud.http.NetworkRequest;
import com.cyberia.baiducloud.room.DownloadRepository;
import com.cyberia.baiducloud.service.download.DownloadManagerService;
import com.cyberia.baiducloud.utils.DeviceUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public abstract class NetdiskBaseFragment extends BaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener {
    /**
     * Created in initView. getRootView returns its root, so initView must run before getRootView
     * is called.
     */
    FraNetdiskFilelistBinding mBinding;
    /**
     * Built in initData. Most methods dereference it without a check, so they assume initData has
     * already run; setEditStatus is the only one that tolerates null.
     */
    NetdiskBaseAdapter adapter;
    GridLayoutManager layoutManager;

    /**
     * Taken from getActivity() in initView unless already set. Every toolbar and bottom-menu
     * change in this class goes through this activity's binding.
     */
    NetdiskActivity mActivity;

    /**
     * COPY and MOVE are the values of opera. They are passed unchanged as the operation name to
     * filemanager.
     */
    public static final String COPY = "copy";
    public static final String MOVE = "move";
    int page = 1;
    final int num = 10000;
    /**
     * Caches which bottom menu is inflated: 0 for single selection, 1 for multiple. cancelStatus
     * sets -1 so the next changeMenu call can never match it and always re-inflates.
     */
    int menuType;
    /**
     * Set by readyToCopyOrMove. startCopyOrMove does nothing while it is empty.
     */
    public String opera;
    /**
     * Created lazily by preloadDataInThread and reused afterwards. It is dismissed by
     * filemanager's error path and by onBackPressed.
     */
    public ProgressDialog progressDialog;
    /**
     * Selection captured when paste state is entered. startCopyOrMove sends this list, not the
     * live selection.
     */
    List<BaseListBean> copyListBean;

    String order = "time";
    /**
     * Written by getSelectedFileSize as the sum of the selected sizes, then read by
     * startDownloadService(String) for the space check.
     */
    long totalDownloadSize = 0;
    /**
     * Starts at the root separator and is handed to NewFolderUtil as the target folder.
     */
    String currentPath = File.separator;
    /**
     * Progress-polling thread from showProgressDialog. Its cancel button interrupts it.
     */
    Thread mThread =null;

    @Override
    protected int getLayoutId() {
        return R.layout.fra_netdisk_filelist;
    }

    @Override
    public View getRootView() {
        return mBinding.getRoot();
    }

    @Override
    protected void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {

        // attachToRoot is false; the view is exposed through getRootView instead of being added to
        // container here.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // An activity set earlier is kept. Otherwise the host is cast, which throws if it is not a
        // NetdiskActivity.
        if(mActivity == null){
            mActivity = (NetdiskActivity) getActivity();
        }
        // Puts the shared toolbar into its browsing look: fixed title, no setup icon, no path bar.
        mActivity.mBinding.toolbar.tvTitle.setText(R.string.baiducloud);
        mActivity.mBinding.toolbar.ivSetup.setVisibility(View.GONE);
        mActivity.mBinding.rvFilePath.setVisibility(View.GONE);

        // Returning true consumes the event. While canTouch is false the list ignores scrolling
        // and item taps; onRefresh uses this for one second.
        mBinding.rvFile.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !canTouch;
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initData() {
        // The adapter is created here rather than in initView, so initView must not touch it.
        adapter = new NetdiskBaseAdapter(getActivity());
        mBinding.rvFile.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.rvFile.setAdapter(adapter);
        // Shows the loading placeholder if a load service exists; the subclass's refresh is
        // expected to replace it.
        if(mLoadService != null){
            mLoadService.showCallback(LoadingCallback.class);
        }
        // The fragment is both the refresh listener and the load-more listener.
        mBinding.refLayout.setOnRefreshListener(this);
        mBinding.refLayout.setOnLoadMoreListener(this);

        // Must follow adapter creation, because initListener installs callbacks on the adapter.
        initListener();
    }

    /**
     * volatile because onRefresh's worker thread writes it while the UI thread's touch listener
     * reads it.
     */
    public volatile boolean canTouch = true;


    /**
     * True between readyToCopyOrMove and the next cancelStatus.
     */
    public boolean isPasteStatus = false;
    /**
     * Swaps the bottom menu for the paste menu and snapshots the selection. The title reads "Copy
     * to" only when opera equals COPY; any other value shows "Move to".
     */
    public void readyToCopyOrMove(String opera){
        this.opera = opera;
        isPasteStatus = true;
        copyListBean = getSelectedFile();
        mActivity.mBinding.navigationSeletorView.getMenu().clear();
        mActivity.mBinding.navigationSeletorView.inflateMenu(R.menu.navigation_bottom_menu2);
        mActivity.mBinding.bottomMenu.setVisibility(View.VISIBLE);
        mActivity.mBinding.toolbar.tvTitle.setText(opera.equals(COPY)?"复制到":"移动到");
        mActivity.mBinding.toolbar.ivSetup.setVisibility(View.GONE);
        mActivity.mBinding.toolbar.ivBack.setBackgroundResource(R.drawable.nav_icon_close);
    }

    /**
     * Enters multi-select: adapter in EDIT, bottom menu and select-all icon shown, title "1 item
     * selected". Pull refresh and load-more are turned off so the list cannot reload under the
     * selection. Exceptions are printed and swallowed, so a failure can leave the UI half
     * switched.
     */
    public void select(){
        try {
            // multi-select status
            setEditStatus(NetdiskFileManagerAdapter.EDIT);
            mActivity.mBinding.bottomMenu.setVisibility(View.VISIBLE);
            mActivity.mBinding.toolbar.tvTitle.setText("已选择1项");
            mActivity.mBinding.toolbar.ivSetup.setVisibility(View.GONE);
            mActivity.mBinding.toolbar.ivSelecteAll.setVisibility(View.VISIBLE);
            mActivity.mBinding.toolbar.ivBack.setBackgroundResource(R.drawable.nav_icon_close);
            mBinding.refLayout.setEnableRefresh(false);
            mBinding.refLayout.setEnableLoadMore(false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Undoes both multi-select and paste state and restores the normal menu, title and back icon.
     * The title comes from getTitle(), so a subclass title survives the reset.
     */
    public void cancelStatus(){
        try {
            isPasteStatus = false;
            adapter.isSelectedAll = false;
            // Forces changeMenu's next call to inflate, whatever the selection size.
            menuType = -1;
            mBinding.refLayout.setEnableRefresh(true);
            mBinding.refLayout.setEnableLoadMore(true);
            mActivity.mBinding.navigationSeletorView.getMenu().clear();
            mActivity.mBinding.navigationSeletorView.inflateMenu(R.menu.netdisk_navigation_bottom_menu);
            // single-select status
            setEditStatus(NetdiskFileManagerAdapter.NORMAL);
            mActivity.mBinding.toolbar.ivSelecteAll.setVisibility(View.GONE);
            mActivity.mBinding.bottomMenu.setVisibility(View.GONE);
            mActivity.mBinding.toolbar.tvTitle.setText(getTitle());
            mActivity.mBinding.toolbar.ivBack.setBackgroundResource(R.drawable.nav_icon_back);
            // Compares the title to the default getTitle() text. The setup icon reappears only on
            // the default title, so subclasses with their own title keep it hidden.
            if(mActivity.mBinding.toolbar.tvTitle.getText().equals("百度网盘")){
                mActivity.mBinding.toolbar.ivSetup.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void initListener() {
        // Tap: items with category 3 open in the gallery preview; any other category only shows
        // "online preview not supported". Long press: enters multi-select and sizes the menu to
        // the current selection.
        adapter.setListener(new NetdiskBaseAdapter.OnItemClickListener() {

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void OnClick(int position, BaseListBean data, View view) {
                if (data.getCategory() == 3) {
                    // Any exception while building the preview, such as missing thumbnail data, is
                    // printed and the tap does nothing.
                    try {
                        GPreviewBuilder.from(getActivity())
                                .to(BaiduGPreviewActivity.class)
                                .setSingleData(new GalleryViewInfo(data.getThumbs().getUrl3()))
                                .setCurrentIndex(0)
                                .setSingleShowType(false)
                                .setTime(data.getServer_mtime())
                                .setFileName(data.getServer_filename())
                                .setFilePath(data.getPath())
                                .setFileSize(data.getSize())
                                .setFileId(data.getFs_id())
                                .setType(GPreviewBuilder.IndicatorType.Number).start();
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                }  else {
                    ToastUtils.showToast("暂不支持在线预览");
                }
            }

            @Override
            public void OnLongClick() {
                select();
                // Runs after select() so the menu matches the selection count, which select's
                // title assumes is 1.
                changeMenu(getSelectedFile().size());
            }

        });
        // The bottom menu listener is installed together with the adapter listener, so both exist
        // once initData finishes.
        initMenu();
    }

    public void initMenu(){
        // New folder and paste are handled before the selection check because neither needs a
        // selected file. Every other item requires at least one selected file, or a "please select
        // files" toast is shown. Most branches return false, so the navigation view does not mark
        // the item as selected.
        mActivity.mBinding.navigationSeletorView.setOnNavigationItemSelectedListener(item -> {
                    int orderId = item.getItemId();
                    if (orderId == R.id.menu_newfolder){
                        showNewFolderDialog();
                        return true;
                    }
                    if (orderId == R.id.menu_paste){
                        // Paste order: show the progress dialog, send the snapshot taken in
                        // readyToCopyOrMove, then reset the UI.
                        preloadDataInThread();
                        startCopyOrMove();
                        cancelStatus();
                        return true;
                    }
                    if (getSelectedFile() == null || getSelectedFile().size() == 0) {
                        Toast.makeText(getContext(), "请选择文件", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    int i = item.getItemId();
                    if (i == R.id.menu_download) {
                        showDownloadDialog();

                    } else if (i == R.id.menu_copy) {
                        // Copy and move first reset to browsing, then enter paste state, which
                        // reads getSelectedFile() again for its snapshot.
                        cancelStatus();
                        readyToCopyOrMove(COPY);

                    } else if (i == R.id.menu_move) {
                        cancelStatus();
                        readyToCopyOrMove(MOVE);

                    } else if (i == R.id.menu_delete) {
                        showDeleteDialog();

                    } else if (i == R.id.menu_more) {
                        showPopupMenu(mActivity.mBinding.navigationSeletorView);
                    }
                    return false;
                }
        );
    }

    public abstract void refresh();

    /**
     * Picks a menu by selection count: 0 or 1 selected gives type 0, more gives type 1. It returns
     * early when the type is unchanged, so growing a selection from 2 to 3 items keeps the same
     * menu. When it re-inflates, it removes only the file_menu group first, and it hides copy and
     * move in both layouts.
     */
    public void changeMenu(int selectedSize){
        mActivity.mBinding.bottomMenu.setVisibility(View.VISIBLE);
        int type = selectedSize > 1 ? 1 : 0;
        if (type == menuType) return;

        menuType = type;
        mActivity.mBinding.navigationSeletorView.getMenu().removeGroup(R.id.file_menu);
        if (type == 1) {
            mActivity.mBinding.navigationSeletorView.inflateMenu(R.menu.netdisk_navigation_bottom_menu1);
        } else {
            mActivity.mBinding.navigationSeletorView.inflateMenu(R.menu.netdisk_navigation_bottom_menu);
        }
        mActivity.mBinding.navigationSeletorView.getMenu().findItem(R.id.menu_copy).setVisible(false);
        mActivity.mBinding.navigationSeletorView.getMenu().findItem(R.id.menu_move).setVisible(false);
    }

    public void setEditStatus(int status) {
        if (adapter != null) {
            adapter.setStatus(status);
        }
    }

    /**
     * On success the list is reloaded on a new thread. On error the progress dialog is dismissed
     * and an "operation failed" toast is shown on the UI thread, and the list is still reloaded.
     * refresh() therefore runs on worker threads here but on the UI thread from onRefresh and
     * onResume, so implementations must handle both.
     */
    public void filemanager(String opera, int async, JsonArray filelist) {
        NetworkRequest.filemanager(opera, 0, filelist, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                new Thread(() -> {
                    refresh();
                }).start();
            }

            @Override
            public void onError(Throwable e) {
                mActivity.runOnUiThread(() -> {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ToastUtils.showToast("操作失败");
                });
                new Thread(() -> {
                    refresh();
                }).start();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Paging is not done here; load-more only ends its animation.
        mBinding.refLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Ends the pull animation at once and reloads, then blocks touches for 1000 ms via
        // canTouch so taps cannot land on the list while it changes.
        mBinding.refLayout.finishRefresh();
        refresh();
        canTouch = false;
        new Thread(()->{
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            canTouch = true;
        }).start();
    }

    public ArrayList<BaseListBean> getSelectedFile(){
        // The cast requires the adapter to return an ArrayList; any other List type throws
        // ClassCastException.
        return (ArrayList<BaseListBean>) adapter.getSelectedFile();
    }

    @SuppressLint("SetTextI18n")
    private void showDeleteDialog() {
        Dialog bottomDialog = new Dialog(getContext(), R.style.BottomDialog);
        bottomDialog.setCancelable(false);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_delete, null);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_name = contentView.findViewById(R.id.tv_name);
        TextView tv_name2 = contentView.findViewById(R.id.tv_name2);
        tv_name.setText("删除" + getSelectedFile().size() + "个项目");

        if(getSelectedFile().size() == 1){
            tv_name.setText("删除");
            tv_name2.setText("你确定要删除该项目吗？");
        }
        bottomDialog.setContentView(contentView);
        tv_sure.setOnClickListener(v -> {
            startDelete();
            bottomDialog.dismiss();
        });
        tv_cancel.setOnClickListener(v -> {
            bottomDialog.dismiss();
            cancelStatus();
        });
        bottomDialog.show();
    }

    public void startDelete() {
        // Paths are collected before cancelStatus runs, so the request carries the selection as it
        // stood when confirmed. Delete entries are bare path strings, unlike rename and copy or
        // move.
        preloadDataInThread();
        JsonArray filelist = new JsonArray();
        for (BaseListBean myFile : getSelectedFile()) {
            filelist.add(myFile.getPath());
        }
        filemanager("delete", 2, filelist);
        cancelStatus();
    }

    private void renameFile() {
        // Only the first selected item is renamed. Its name and path are copied into a FileBean,
        // so the dialog keeps them after the caller resets the selection UI.
        FileBean bean = new FileBean();
        bean.setName(getSelectedFile().get(0).getServer_filename());
        bean.setPath(getSelectedFile().get(0).getPath());
        showRenameFileDialog(getContext(), bean);
    }

    /**
     * Each entry is a JSON object serialized to a string and added as a string element, for
     * example one element holding {"path":"/a.txt","newname":"b.txt"}. Key order follows HashMap
     * iteration.
     */
    public void startRename(String path,String newName) {
        Map<String, Object> item = new HashMap<>();
        item.put("path", path);
        item.put("newname", newName);
        String json = new Gson().toJson(item);
        JsonArray filelist = new JsonArray();
        filelist.add(json);
        filemanager("rename", 2, filelist);
        cancelStatus();
    }

    public void startCopyOrMove() {
        // Nothing is sent unless readyToCopyOrMove ran first.
        if(copyListBean == null || TextUtils.isEmpty(opera)){
            return;
        }
        JsonArray filelist = new JsonArray();
        // Every item keeps its own file name, and "newcopy" is passed as the ondup value for name
        // clashes. The entries are JSON strings, as in startRename.
        for (BaseListBean myFile : copyListBean) {
            Map<String, Object> item = new HashMap<>();
            item.put("path", myFile.getPath());
            item.put("newname", myFile.getServer_filename());
            item.put("ondup", "newcopy");
            filelist.add(new Gson().toJson(item));
        }
        filemanager(opera, 2, filelist);
        cancelStatus();
    }

    public void showRenameFileDialog(Context context, FileBean bean) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_rename, null);
        EditText editText = view.findViewById(R.id.et_rename);
        editText.setText(bean.getName());

        // The cursor goes before the last dot so the extension is not edited by default; for
        // "report.pdf" the selection index is 6.
        int index = bean.getName().lastIndexOf(".");
        if (index != -1) editText.setSelection(index);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // Transparent window background so the dialog layout's own shape shows instead of the
        // default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(editText);
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            String path = bean.getPath();
            String name = editText.getText().toString();
            // Checks run on name2, the input with all spaces removed: it must be non-empty, the
            // part before the last dot must be non-empty (".txt" is rejected), and none of / \ : "
            // | * ? < > may appear. The name actually sent is only trimmed, so "  my file.txt "
            // passes as "myfile.txt" and is sent as "my file.txt".
            if (!TextUtils.isEmpty(name)) {
                String name2 = name.replaceAll(" ", "");
                if (TextUtils.isEmpty(name2)) {
                    Toast.makeText(context, "名称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(name2.contains(".")){
                    String str = name2.substring(0,name2.lastIndexOf("."));
                    if (TextUtils.isEmpty(str)){
                        Toast.makeText(context, "名称不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (name2.contains("/") || name2.contains("\\") || name2.contains(":") || name2.contains("\"") || name2.contains("|") || name2.contains("*") || name2.contains("?") || name2.contains("<") || name2.contains(">")) {
                    Toast.makeText(context, "名称不支持 /\\:\"*?<>|", Toast.LENGTH_SHORT).show();
                    return;
                }
                String newName = name.trim();

                preloadDataInThread();
                startRename(path,newName);
                KeyboardUtils.hideSoftInput(editText);
                dialog.dismiss();
            } else {
                Toast.makeText(context, "名称不能为空", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
        // The keyboard is requested after show() so the EditText is attached to a visible window.
        KeyboardUtils.showSoftInput(editText);
        editText.requestFocus();
    }

    /**
     * Default title. Subclasses may override it, and cancelStatus compares against this same text.
     */
    public String getTitle(){
        return "百度网盘";
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onBackPressed() {
        // A visible progress dialog is closed first on every back press, whichever branch follows.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // EDIT is the multi-select status set by select(). Back first leaves that mode, and only
        // otherwise finishes the host activity.
        if (adapter.getStatus() == NetdiskFileManagerAdapter.EDIT) {
            cancelStatus();
            return;
        }
        mActivity.finish();
    }

    void showNewFolderDialog() {
        // Creates the folder with the name the user enters, reloading the list on success and
        // showing a "failed to create folder" toast on the UI thread on error.
        new NewFolderUtil(getActivity(),currentPath, null) {
            @Override
            public void doNewFolder(String fileName) {
                NetworkRequest.uploadCreate(fileName, "0", "1", null,  2,null, new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        // Qualified so the call goes to the fragment's refresh, not to a member of
                        // the anonymous NewFolderUtil subclass.
                        NetdiskBaseFragment.this.refresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mActivity.runOnUiThread(() -> ToastUtils.showToast("新建文件夹失败"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }.showDialog();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the host's path bar again when this fragment's view goes away.
        mActivity.mBinding.rvFilePath.setVisibility(View.GONE);
    }

    /**
     * Runs on the caller's thread and shows a non-cancelable modal spinner; the dialog is created
     * once and reused. The custom layout is set after show() because the dialog installs its own
     * layout when first shown, which would replace one set earlier.
     */
    public void preloadDataInThread() {

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity(), R.style.progress_notitle);
        }

        progressDialog.setCancelable(false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_loading, null);
            progressDialog.setContentView(view);
        }
    }

    public void showDownloadDialog() {
        // Two targets are offered: a fixed "Netdiskfile_Download" folder on local storage, or a
        // folder picked in another app's activity, whose result arrives in onActivityResult with
        // request code 1.
        Dialog bottomDialog = new Dialog(mActivity, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_netdisk_download, null);
        contentView.findViewById(R.id.rl_download_default).setOnClickListener(v -> {
            // Without storage permission the dialog just closes; nothing is downloaded and the
            // selection stays.
            if (!CheckPermisionUtil.initSDCardPermission(getActivity())) {
                bottomDialog.dismiss();
                return;
            }
            File downloadDir = new File(Constanst.getStorageMPath(getContext(),false), "Netdiskfile_Download");
            if (!downloadDir.exists()) FileUtils.mkdirs(getActivity(), downloadDir);

            // A trailing "/" is appended so the service receives a directory path.
            startDownloadService(downloadDir.getPath() + "/");
            cancelStatus();
            bottomDialog.dismiss();
        });
        contentView.findViewById(R.id.rl_download_other).setOnClickListener(v -> {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.ralnorio.simbackup", "com.ralnorio.simbackup.base.BaseFileActivity");
            intent.setComponent(cn);
            intent.putExtra("fileType", 7);
            intent.putExtra("isDownloadToLocal", true);
            startActivityForResult(intent, 1);
            bottomDialog.dismiss();
        });

        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setContentView(contentView);
        bottomDialog.show();
    }

    /**
     * The helpers below build arrays in the same index order as the list, so index i refers to the
     * same file in each. All of them return null for a null or empty list.
     */
    public long[] getSelectedFile_FsId(List<BaseListBean> selectedFiles) {
        if (selectedFiles == null || selectedFiles.size() == 0) return null;

        long[] selectedFileFsId = new long[selectedFiles.size()];
        for (int i = 0; i < selectedFileFsId.length; i++) {
            selectedFileFsId[i] = selectedFiles.get(i).getFs_id();
        }
        return selectedFileFsId;
    }

    public String[] getSelectedFileNames(List<BaseListBean> selectedFiles) {
        if (selectedFiles == null || selectedFiles.size() == 0) return null;

        String[] selectedFileNames = new String[selectedFiles.size()];
        for (int i = 0; i < selectedFileNames.length; i++) {
            selectedFileNames[i] = selectedFiles.get(i).getServer_filename();
        }
        return selectedFileNames;
    }

    /**
     * Also writes the running total to totalDownloadSize; sizes 100 and 250 give [100, 250] and a
     * total of 350.
     */
    public long[] getSelectedFileSize(List<BaseListBean> selectedFiles) {
        if (selectedFiles == null || selectedFiles.size() == 0) return null;

        long[] selectedFileSize = new long[selectedFiles.size()];
        totalDownloadSize = 0;
        for (int i = 0; i < selectedFileSize.length; i++) {
            selectedFileSize[i] = selectedFiles.get(i).getSize();
            totalDownloadSize = totalDownloadSize + selectedFileSize[i];
        }
        return selectedFileSize;
    }

    public String[] getSelectedFileThumbUrl(List<BaseListBean> selectedFiles) {
        if (selectedFiles == null || selectedFiles.size() == 0) return null;

        String[] selectedFileThumbUrl = new String[selectedFiles.size()];
        for (int i = 0; i < selectedFileThumbUrl.length; i++) {
            BaseListBean fileInfoBean = selectedFiles.get(i);
            // A missing thumbnail leaves a null entry so the indexes stay aligned with the other
            // arrays.
            if (fileInfoBean.getThumbs() != null ) {
                selectedFileThumbUrl[i] = fileInfoBean.getThumbs().getUrl3();
            }else{
                selectedFileThumbUrl[i] = null;
            }
        }
        return selectedFileThumbUrl;
    }

    /**
     * Static variant for callers with prebuilt arrays. It sums the sizes itself; if space is short
     * it shows a "not enough storage" toast and returns without starting the service. Thumbnail
     * URLs are added only once the check passes.
     */
    public static void  startDownloadService(Activity activity,String downloadPath,long[] selectedFileFsId,String[] selectedFileNames,long[] selectedFileSize,String[] selectedFileThumbUrl) {
        Intent intent = new Intent(activity, DownloadManagerService.class);
        Bundle bundle = new Bundle();
        bundle.putString("taskName", "download");
        if (downloadPath != null) bundle.putString("downloadPath", downloadPath);
        bundle.putLongArray("fs_id", selectedFileFsId);
        bundle.putStringArray("selectedFileNames", selectedFileNames);
        bundle.putLongArray("selectedFileSize", selectedFileSize);
        // Free space is checked against the total of selectedFileSize, so the array must not be
        // null.
        long totalSize = 0;
        for (long fileSize : selectedFileSize) totalSize += fileSize;
        if(checkFreeSize(activity,totalSize,downloadPath)){
            ToastUtils.showToast("下载失败，存储空间不足");
            return;
        }
        bundle.putStringArray("selectedFileThumbUrl", selectedFileThumbUrl);
        intent.putExtras(bundle);
        activity.startService(intent);
    }

    /**
     * getSelectedFileSize must run before checkFreeSize because it sets totalDownloadSize.
     * downloadPath must be non-null here, since checkFreeSize calls startsWith on it.
     */
    public void startDownloadService(String downloadPath) {
        Intent intent = new Intent(mActivity, DownloadManagerService.class);
        Bundle bundle = new Bundle();
        bundle.putString("taskName", "download");
        if (downloadPath != null) bundle.putString("downloadPath", downloadPath);

        ArrayList<BaseListBean> selectedFiles = getSelectedFile();
        bundle.putLongArray("fs_id", getSelectedFile_FsId(selectedFiles));
        bundle.putStringArray("selectedFileNames", getSelectedFileNames(selectedFiles));
        bundle.putLongArray("selectedFileSize", getSelectedFileSize(selectedFiles));
        if(checkFreeSize(getActivity(),totalDownloadSize,downloadPath)){
            ToastUtils.showToast("下载失败，存储空间不足");
            return;
        }
        bundle.putStringArray("selectedFileThumbUrl", getSelectedFileThumbUrl(selectedFiles));
        intent.putExtras(bundle);
        mActivity.startService(intent);
    }

    /**
     * Lighter variant used by openFile: it sends only fs_id, with no names, sizes or space check.
     */
    public void startDownloadService(String downloadPath,long[] selectedFileFsId) {
        Intent intent = new Intent(mActivity, DownloadManagerService.class);
        Bundle bundle = new Bundle();
        bundle.putString("taskName", "download");
        if (downloadPath != null) bundle.putString("downloadPath", downloadPath);

        bundle.putLongArray("fs_id", selectedFileFsId);

        intent.putExtras(bundle);
        mActivity.startService(intent);
    }

    /**
     * Returns true when the download does NOT fit. The volume is chosen by whether path starts
     * with the path from getVolumePaths(context, true), and a 50,000,000-byte margin is kept. For
     * example, 1,000,000,000 bytes against 1,030,000,000 free gives 1,050,000,000 > free, so it
     * returns true and the download is refused.
     */
    public static boolean checkFreeSize(Context context,long shouDownloadSize, String path) {
        long localSize;
        if (path.startsWith(StorageManagerUtils.getVolumePaths(context, true))) {
            localSize = DeviceUtils.getAvailableInternalMemorySize();
        } else {
            localSize = DeviceUtils.getAvailableExternalMemorySize(context);
        }

        Log.e("nimei","localSize="+localSize+"  shouDownloadSize="+shouDownloadSize);
        if ((shouDownloadSize + 50000000L) > localSize) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 is the external folder picker. An empty path downloads nothing, but selection
        // mode is still left. Request 8000 is passed to the permission helper whatever the result
        // code.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            String downloadPath = data.getStringExtra("downloadPath");
            if (!TextUtils.isEmpty(downloadPath)) {
                Log.e("nimei","downloadPath="+downloadPath);
                startDownloadService(downloadPath);
            }
            cancelStatus();
        }else if(requestCode == 8000){
            CheckPermisionUtil.onActivityResultPermission(getActivity(),data);
        }
    }

    private void showPopupMenu(View view) {
        // 创建 PopupMenu 实例
        PopupMenu popupMenu = new PopupMenu(getActivity(), view,Gravity.BOTTOM|Gravity.RIGHT);
        // 使用 MenuInflater 加载菜单资源
        popupMenu.inflate(R.menu.netdisk_more_menu);
        // 设置菜单项的点击事件监听器
        popupMenu.setOnMenuItemClickListener(item -> {
            // Rename and details both act on the first selected item only.
            if (getSelectedFile() == null || getSelectedFile().size() == 0) {
                Toast.makeText(getActivity(), "请选择文件", Toast.LENGTH_SHORT).show();
                return false;
            }
            int itemId = item.getItemId();

            if (itemId == R.id.action_rename) {
                // cancelStatus can follow immediately because renameFile has already copied the
                // name and path into the dialog's FileBean.
                renameFile();
                cancelStatus();
            } else if (itemId == R.id.action_details) {
                if(getSelectedFile().size() != 0){
                    showDetailsDialog(getActivity(),getSelectedFile().get(0));
                }
            }
            return true;
        });

        // 显示菜单
        popupMenu.show();
    }

    /**
     * Static so other screens can use it. Folders (isdir == 1) hide the size row; the creation
     * time is in seconds and is multiplied by 1000 for a millisecond timestamp; the path is shown
     * prefixed with "net:/".
     */
    public static void showDetailsDialog(Context context,BaseListBean bean) {
        StorageManagerUtils.getVolumePaths(context,false);
        StorageManagerUtils.getVolumePaths(context,true);
        String path = bean.getPath();
        String name = bean.getServer_filename();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(com.zg.lib_common.R.layout.dialog_details, null);
        TextView tv_name = view.findViewById(com.zg.lib_common.R.id.tv_name);
        tv_name.setText(name);
        if(bean.getIsdir() == 1){
            view.findViewById(com.zg.lib_common.R.id.layout_size).setVisibility(View.GONE);
        }else {
            TextView tv_size = view.findViewById(com.zg.lib_common.R.id.tv_size);
            tv_size.setText(FileUtils.getFileSize(bean.getSize()));
        }

        long lastModified = bean.getServer_ctime();
        TextView tv_time = view.findViewById(com.zg.lib_common.R.id.tv_time);
        tv_time.setText(DateTimeUtil.stampToDate(lastModified*1000));

        TextView tv_path = view.findViewById(com.zg.lib_common.R.id.tv_path);
        tv_path.setText("net:/"+path );

        view.findViewById(com.zg.lib_common.R.id.layout_include).setVisibility(View.GONE);
        view.findViewById(com.zg.lib_common.R.id.layout_resolution).setVisibility(View.GONE);

        builder.setView(view);
        final AlertDialog dialog = builder.create();
        TextView tv_enter = view.findViewById(com.zg.lib_common.R.id.tv_enter);
        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Confirm dialog for opening one file. Above 10 MiB (10,485,760 bytes) the prompt changes to
     * "download now?" and the file is only downloaded. Below 10 MiB a progress dialog also appears
     * and opens the file when done. At exactly 10 MiB neither branch applies.
     */
    public void openFile(BaseListBean bean){
        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setCancelable(false);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_download, null);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        TextView tv_name = contentView.findViewById(R.id.tv_name1);
        TextView tv_name2 = contentView.findViewById(R.id.tv_name2);
        tv_name.setText(bean.getServer_filename());
        if (bean.getSize() > 10 * 1024*1024) {
            tv_name2.setText("是否立即下载！");
        }
        dialog.setContentView(contentView);
        tv_sure.setOnClickListener(v -> {
            // The download goes to the default download path, and the progress dialog looks for
            // the file there under its server file name.
            startDownloadService(Constanst.getDownloadPath(getActivity()),new long[]{bean.getFs_id()});
            dialog.dismiss();

            if (bean.getSize() < 10 * 1024*1024) {
                File file = new File(Constanst.getDownloadPath(getActivity()), bean.getServer_filename());
                showProgressDialog(getActivity(), file, bean.getSize());

            }
        });

        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            cancelStatus();
        });

        dialog.show();
    }

    /**
     * A worker thread reads the stored progress for file's name every 300 ms and posts it to a
     * main-looper Handler, which shows a percentage: 500,000 of 2,000,000 bytes gives 25%. Only
     * progress exactly equal to size dismisses the dialog and opens the file, after a 300 ms sleep
     * on the UI thread. Cancel looks up the download id by file name, asks the service to stop,
     * and interrupts the poller.
     */
    public Dialog showProgressDialog(Activity context, File file, long size) {

        DownloadRepository repository = new DownloadRepository(getActivity());
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setCancelable(false);
        View contentView = LayoutInflater.from(context).inflate(R.layout.prg_bottom_dialog, null);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        ProgressBar pb = contentView.findViewById(R.id.pb);
        TextView tv_current_progress = contentView.findViewById(R.id.tv_current_progress);

        tv_title.setText("正在下载");
        dialog.setContentView(contentView);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            int id = repository.getDownloadId(file.getName());
            stopDownload(id);
            if (mThread != null){
                mThread.interrupt();
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        dialog.show();

        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    long progress = (long) msg.obj;
                    int p = (int) ((progress / (double) size) * 100);

                    pb.setProgress(p);
                    tv_current_progress.setText(p+"%");

                    if (progress == size) {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                        FileManager.openFile(getActivity(),file);
                    }
                }
            }
        };

        mThread = new Thread(() -> {
            long progress;
            do {
                progress = repository.getDownloadProgress(file.getName());
                Message msg = handler.obtainMessage();
                msg.what = 0;
                msg.obj = progress;
                handler.sendMessage(msg);
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // sleep clears the interrupt flag; restore it so the loop stops
                    Thread.currentThread().interrupt();
                }
            } while (progress < size && !mThread.isInterrupted());
        });
        mThread.start();

        return dialog;
    }

    public void stopDownload(int downloadId) {
        Intent intent = new Intent(mActivity, DownloadManagerService.class);
        Bundle bundle = new Bundle();
        bundle.putString("taskName", "stop");
        // An id of 0 is left out, so the service gets a stop task with no downloadId.
        if (downloadId != 0 ) bundle.putInt("downloadId", downloadId);
        intent.putExtras(bundle);
        mActivity.startService(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preview activity sets this static flag when the list needs reloading; it is cleared
        // here before refresh so one change triggers one reload.
        if(BaiduGPreviewActivity.Netdisk_Refresh_Data){
            if (mLoadService != null) {
                mLoadService.showCallback(LoadingCallback.class);
            }
            BaiduGPreviewActivity.Netdisk_Refresh_Data = false;
            refresh();
        }
    }

    public boolean selectedAll(){
        // An empty list returns false without asking the adapter.
        if (adapter.getItemCount()<1)return false;
        return adapter.selectedAll();
    }
}
