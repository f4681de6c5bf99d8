/*
 * Base fragment for a file list in a cloud drive. It fills a RecyclerView through
 * NetdiskBaseAdapter and switches the host HecaiFileActivity's toolbar and bottom navigation
 * between three states: browsing, selection (select and changeMenu) and paste (readyToCopyOrMove);
 * cancelStatus returns everything to browsing. Bottom-menu items open dialogs for new folder,
 * download and delete, and a popup for more actions; rename sends a JSON list through
 * NetworkRequest.filemanager and reloads on success. Downloads either fetch a link through
 * NetworkRequest.downloadFile or pass fs_id arrays to DownloadManagerService by intent. Subclasses
 * supply refresh(), and the progressDialog, mThread and canTouch fields carry state between the UI
 * thread and worker threads.
 */
package com.cyberia.hecaicloud.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.entity.FileBean;
import com.zg.lib_common.loadsir.LoadingCallback;
import com.zg.lib_common.previewlibrary.GPreviewBuilder;
import com.zg.lib_common.previewlibrary.enitity.GalleryViewInfo;
import com.cyberia.hecaicloud.R;
import com.cyberia.hecaicloud.adapter.NetdiskBaseAdapter;
import com.cyberia.hecaicloud.base.BaseFragment;
import com.cyberia.hecaicloud.bean.BaseListBean;
import com.cyberia.hecaicloud.bean.MergeFolderAndFileBean;
import com.cyberia.hecaicloud.databinding.FraHecaiFilelistBinding;
import com.cyberia.hecaicloud.http.NetworkRequest;
import com.cyberia.hecaicloud.room.DownloadRepository;
import com.cyberia.hecaicloud.service.backup.CloudRecoverService;
import com.cyberia.hecaicloud.service.download.DownloadManagerService;
import com.cyberia.hecaicloud.utils.DeviceUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * initData registers the class as both refresh and load-more listener. Subclasses must implement
 * refresh() and can override the empty hooks showNewFolderDialog, startCopyOrMove and startDelete,
 * which the bottom menu and the delete dialog invoke.
 */
public abstract class NetdiskBaseFragment extends BaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener {

    /**
     * Static, so one value is shared by every instance of every subclass.
     */
    public static String currentCatalogID;

    NetdiskBaseAdapter adapter;
    FraHecaiFilelistBinding mBinding;
    int page = 1;
    final int num = 10000;
    GridLayoutManager layoutManager;
    String order = "time";

    /**
     * getSelectedFileSize resets this and then refills it with the sum of the sizes, as a side
     * effect of building its array.
     */
    long totalDownloadSize = 0;
    String currentPath = File.separator;
    /**
     * Progress poller started by showProgressDialog. The dialog's cancel button and onDestroyView
     * interrupt it.
     */
    Thread mThread = null;

    /**
     * Cast from getActivity() in initView, so the host must be a HecaiFileActivity. The fragment
     * drives that activity's toolbar, bottom menu and navigation view directly.
     */
    HecaiFileActivity mActivity;

    /**
     * Last layout changeMenu inflated: 0 for zero or one selected item, 1 for several.
     * cancelStatus sets it to -1, which matches neither, so the next changeMenu call inflates
     * again.
     */
    int menuType;

    /**
     * Set by readyToCopyOrMove and cleared by cancelStatus.
     */
    public boolean isPasteStatus = false;

    /**
     * Volatile because the helper thread in onRefresh writes it while the touch listener reads it
     * on the UI thread.
     */
    public volatile boolean canTouch = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fra_hecai_filelist;
    }

    @Override
    public View getRootView() {
        return mBinding.getRoot();
    }

    @Override
    protected void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated without attaching to the container. getRootView returns this binding's root, so
        // mBinding must be assigned before that call.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Keeps an activity reference that is already set. Otherwise it casts the host, and the
        // cast throws if the host is another type.
        if (mActivity == null) {
            mActivity = (HecaiFileActivity) getActivity();
        }
        mActivity.getMBinding().toolbar.tvTitle.setText(R.string.hecaicloud);
        mActivity.getMBinding().toolbar.ivSetup.setVisibility(View.GONE);
        mActivity.getMBinding().rvFilePath.setVisibility(View.GONE);
        // While canTouch is false, the listener returns true and so consumes the touch events that
        // reach the list view itself. onRefresh keeps this up for about one second.
        mBinding.rvFile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !canTouch;
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initData() {
        // The adapter must exist before initListener runs at the end of this method, because
        // initListener registers the click listener on it.
        adapter = new NetdiskBaseAdapter(getActivity());
        mBinding.rvFile.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.rvFile.setAdapter(adapter);
        // Shows the loading state only when the base class has set up a load service.
        if (mLoadService != null)
            mLoadService.showCallback(LoadingCallback.class);

        mBinding.refLayout.setOnRefreshListener(this);
        mBinding.refLayout.setOnLoadMoreListener(this);
        initListener();
    }

    public String opera;

    /**
     * Empty here; the new-folder item of the bottom menu calls it.
     */
    void showNewFolderDialog() {
    }

    public static final String COPY = "copy";
    public static final String MOVE = "move";

    /**
     * Enters paste mode. It stores the operation in opera, takes the current selection into
     * copyListBean and replaces the bottom menu with navigation_bottom_menu2. The title is chosen
     * by comparing s with COPY, so any value other than COPY gets the move title. The menu handler
     * calls cancelStatus just before this method.
     */
    public void readyToCopyOrMove(String s) {

        opera = s;
        isPasteStatus = true;

        copyListBean = getSelectedFile();
        mActivity.getMBinding().navigationSeletorView.getMenu().clear();
        mActivity.getMBinding().navigationSeletorView.inflateMenu(R.menu.navigation_bottom_menu2);

        mActivity.getMBinding().bottomMenu.setVisibility(View.VISIBLE);
        mActivity.getMBinding().toolbar.tvTitle.setText(s.equals(COPY) ? "复制到" : "移动到");
        mActivity.getMBinding().toolbar.ivSetup.setVisibility(View.GONE);
        mActivity.getMBinding().toolbar.ivBack.setBackgroundResource(R.drawable.nav_icon_close);

    }

    /**
     * Enters selection mode. It sets adapter status 486, which onBackPressed checks for, and shows
     * the selection toolbar with select-all. It disables refresh and load-more so pull gestures
     * cannot reload the list while items are picked. Any exception, such as one raised before the
     * bindings exist, is only printed.
     */
    public void select() {
        try {
            setEditStatus(486);
            mActivity.getMBinding().bottomMenu.setVisibility(View.VISIBLE);
            mActivity.getMBinding().toolbar.tvTitle.setText("已选择1项");
            mActivity.getMBinding().toolbar.ivSetup.setVisibility(View.GONE);
            mActivity.getMBinding().toolbar.ivSelecteAll.setVisibility(View.VISIBLE);
            mActivity.getMBinding().toolbar.ivBack.setBackgroundResource(R.drawable.nav_icon_close);
            mBinding.refLayout.setEnableRefresh(false);
            mBinding.refLayout.setEnableLoadMore(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves both selection and paste mode. It clears select-all, sets menuType to -1 so
     * changeMenu inflates again next time, turns refresh back on and restores the default bottom
     * menu and the title from getTitle().
     */
    public void cancelStatus() {
        try {
            isPasteStatus = false;
            adapter.isSelectedAll = false;
            menuType = -1;
            mBinding.refLayout.setEnableRefresh(true);
            mBinding.refLayout.setEnableLoadMore(true);
            // Clears the whole menu, not just one group, before the default layout is inflated.
            mActivity.getMBinding().navigationSeletorView.getMenu().clear();
            mActivity.getMBinding().navigationSeletorView.inflateMenu(R.menu.netdisk_navigation_bottom_menu);

            setEditStatus(74);            // 初始化
            mActivity.getMBinding().toolbar.ivSelecteAll.setVisibility(View.GONE);
            mActivity.getMBinding().bottomMenu.setVisibility(View.GONE);
            mActivity.getMBinding().toolbar.tvTitle.setText(getTitle());
            mActivity.getMBinding().toolbar.ivBack.setBackgroundResource(R.drawable.nav_icon_back2);
            // The settings icon comes back only when the displayed title compares equal to the
            // default title string getTitle returns in this class.
            if (mActivity.getMBinding().toolbar.tvTitle.getText().equals("百度网盘")) {
                mActivity.getMBinding().toolbar.ivSetup.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Subclasses can override this. cancelStatus uses the value both to set the toolbar title and
     * to decide whether the settings icon shows.
     */
    public String getTitle() {
        return "百度网盘";
    }

    /**
     * A click on an item of category 3 opens HecaiGPreviewActivity with its url3 thumbnail as the
     * only image, plus its time, name, path, size and fs_id. Any other category only shows a
     * toast. A long click enters selection mode. The bottom-menu handler is installed last.
     */
    @Override
    public void initListener() {
        adapter.setListener(new NetdiskBaseAdapter.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void OnClick(int position, BaseListBean file, View v) {
                if (file.getCategory() == 3) {
                    try {
                        // If getThumbs() returns null, this line throws; the catch below only
                        // prints the error, so the item simply does not open.
                        GPreviewBuilder.from(getActivity())
                                .to(HecaiGPreviewActivity.class)
                                .setSingleData(new GalleryViewInfo(file.getThumbs().getUrl3()))
                                .setCurrentIndex(0)
                                .setSingleShowType(false)
                                .setTime(file.getServer_mtime())
                                .setFileName(file.getServer_filename())
                                .setFilePath(file.getPath())
                                .setFileSize(file.getSize())
                                .setFileId(file.getFs_id())

                                .setType(GPreviewBuilder.IndicatorType.Number)
                                .start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    ToastUtils.showToast("暂不支持在线预览");

                }
            }

            @Override
            public void OnLongClick() {
                NetdiskBaseFragment.this.select();
                // Runs right after select(), so the menu layout matches the selection count at the
                // moment of the long click.
                changeMenu(getSelectedFile().size());
            }

        });
        initMenu();
    }

    /**
     * Only new-folder and paste return true, which the navigation view takes as selecting the
     * item. Every other branch falls through to return false, so that item stays unhighlighted.
     */
    public void initMenu() {
        mActivity.getMBinding().navigationSeletorView.setOnNavigationItemSelectedListener(item -> {
            int i = item.getItemId();
            if (i == R.id.menu_newfolder) {
                showNewFolderDialog();
                return true;
            } else if (i == R.id.menu_paste) {
                // The loading dialog appears before the subclass's startCopyOrMove runs, and
                // cancelStatus then leaves paste mode at once without waiting for a result.
                preloadDataInThread();
                startCopyOrMove();
                cancelStatus();
                return true;
            } else if (i == R.id.menu_download) {
                showDownloadDialog();
            } else if (i == R.id.menu_copy) {
                // cancelStatus resets the edit state and the menu first, so readyToCopyOrMove
                // starts paste mode from the browsing state.
                cancelStatus();
                readyToCopyOrMove(COPY);
            } else if (i == R.id.menu_move) {
                cancelStatus();
                readyToCopyOrMove(MOVE);
            } else if (i == R.id.menu_delete) {
                showDeleteDialog();
            } else if (i == R.id.menu_more) {
                showPopupMenu(mActivity.getMBinding().navigationSeletorView);
            }
            return false;
        });
    }

    /**
     * Picks the menu by selection count. More than one item gives status 1 and
     * netdisk_navigation_bottom_menu1; zero or one gives status 0 and
     * netdisk_navigation_bottom_menu. The method returns early when the status equals menuType, so
     * going from 2 to 3 selected items inflates nothing. Only the file_menu group is removed
     * before inflating, and copy and move are hidden in both layouts.
     */
    public void changeMenu(int size) {
        mActivity.getMBinding().bottomMenu.setVisibility(View.VISIBLE);
        int status;
        if (size > 1) {
            status = 1;
        } else {
            status = 0;
        }

        if (status == menuType) {
            return;
        } else {
            menuType = status;
        }
        mActivity.getMBinding().navigationSeletorView.getMenu().removeGroup(R.id.file_menu);
        if (status == 1) {
            mActivity.getMBinding().navigationSeletorView.inflateMenu(R.menu.netdisk_navigation_bottom_menu1);
        } else {
            mActivity.getMBinding().navigationSeletorView.inflateMenu(R.menu.netdisk_navigation_bottom_menu);
        }
        mActivity.getMBinding().navigationSeletorView.getMenu().findItem(R.id.menu_copy).setVisible(false);
        mActivity.getMBinding().navigationSeletorView.getMenu().findItem(R.id.menu_move).setVisible(false);
    }

    /**
     * Does nothing until initData has created the adapter.
     */
    public void setEditStatus(int code) {
        if (adapter != null)
            adapter.setStatus(code);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mBinding.refLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mBinding.refLayout.finishRefresh();

        refresh();
        // Blocks list touches until the helper thread below sets canTouch back after about 1000
        // ms, even if that sleep is interrupted.
        canTouch = false;
        new Thread(() -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            canTouch = true;
        }).start();
    }

    /**
     * onRefresh and onResume call this on the UI thread, and filemanager's onNext calls it on a
     * new background thread, so implementations must work from both.
     */
    public abstract void refresh();

    /**
     * Empty hook; the paste item calls it after the loading dialog is shown.
     */
    public void startCopyOrMove() {

    }

    /**
     * The base version only logs. The delete dialog calls startDelete on the activity's current
     * fragment, not on this instance.
     */
    public void startDelete() {
        Log.e("nimei", "startDelete22222222222");
    }

    @SuppressLint("SetTextI18n")
    private void showDeleteDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setCancelable(false);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.hecai_dialog_delete, null);
        TextView tv_name = v.findViewById(R.id.tv_name);
        TextView tv_sure = v.findViewById(R.id.tv_sure);
        TextView tv_name2 = v.findViewById(R.id.tv_name2);
        TextView tv_cancel = v.findViewById(R.id.tv_cancel);
        tv_name.setText("删除");
        tv_name2.setText("你确定要删除该项目吗？");
        dialog.setContentView(v);

        tv_sure.setOnClickListener(v1 -> {
            Log.e("nimei", "startDelete");
            ((HecaiFileFragment) ((HecaiFileActivity) getActivity()).getCurrentFragment()).startDelete();
            dialog.dismiss();
        });
        tv_cancel.setOnClickListener(v12 -> {
            dialog.dismiss();
            cancelStatus();
        });

        dialog.show();
    }

    /**
     * Gson turns a map with path and newname keys into JSON text, and that text is added as a
     * single string element. For path /a.txt and new name b.txt, the array therefore holds one
     * JSON-encoded string, not a nested object. The request is sent and edit mode is left without
     * waiting for the response.
     */
    public void startRename(String path, String newName) {

        Map<String, Object> map = new HashMap<>();
        map.put("path", path);
        map.put("newname", newName);
        String s = new Gson().toJson(map);
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(s);
        filemanager("rename", 2, jsonArray);
        cancelStatus();
    }

    /**
     * Prefills the current name and puts the cursor before the last dot. For report.pdf, dotPos is
     * 6, so the caret lands just before .pdf. A name without a dot keeps the default cursor
     * position.
     */
    public void showRenameFileDialog(Context context, FileBean bean) {

        View view = LayoutInflater.from(context).inflate(R.layout.hecai_dialog_rename, null);

        EditText et_rename = view.findViewById(R.id.et_rename);
        et_rename.setText(bean.getName());

        int dotPos = bean.getName().lastIndexOf(".");

        if (dotPos != -1) {
            et_rename.setSelection(dotPos);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
            KeyboardUtils.hideSoftInput(et_rename);
            dialog.dismiss();
        });

        view.findViewById(R.id.tv_sure).setOnClickListener(v1 -> {

            String oldName = bean.getPath();

            String s = et_rename.getText().toString();
            if (!TextUtils.isEmpty(s)) {
                // The checks run on the input with all spaces removed. So an input of only spaces
                // counts as empty, and .txt is rejected because nothing comes before its last dot.
                String newName = s.replaceAll(" ","");


                if (TextUtils.isEmpty(newName)) {
                    Toast.makeText(context,"名称不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }

                if (newName.contains(".")) {
                    String substring = newName.substring(0, newName.lastIndexOf("."));
                    if (TextUtils.isEmpty(substring)) {
                        Toast.makeText(context,"名称不能为空",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Rejects any of / \ : " | * ? < > anywhere in the name.
                if (newName.contains("/") || newName.contains("\\") || newName.contains(":") || newName.contains("\"") || newName.contains("|") || newName.contains("*") || newName.contains("?") || newName.contains("<") || newName.contains(">")) {
                    Toast.makeText(context,"名称不支持 /\\:\"*?<>|",Toast.LENGTH_SHORT).show();
                    return;
                }

                // The name that is sent is the original input trimmed at both ends, so inner
                // spaces remain: " a b.txt " is sent as "a b.txt".
                newName = s.trim();

                // The loading dialog is shown before the request; filemanager's onError dismisses
                // it if the call fails.
                preloadDataInThread();
                startRename(bean.getPath(), newName);

            } else {
                Toast.makeText(context,"名称不能为空",Toast.LENGTH_SHORT).show();
                return;
            }



            // Reached only after a request is sent. Each invalid input returns early, which keeps
            // the dialog and keyboard open so the user can correct the name.
            KeyboardUtils.hideSoftInput(et_rename);
            dialog.dismiss();
        });

        dialog.show();

        // Called after show() so the EditText is attached to a visible window when the keyboard is
        // requested.
        KeyboardUtils.showSoftInput(et_rename);
        et_rename.requestFocus();
    }

    /**
     * Any response body counts as success and starts refresh() on a new thread. onNext does not
     * dismiss progressDialog. On error, the shared progressDialog is dismissed on the UI thread
     * and a failure toast is shown.
     */
    public void filemanager(String opera, int async, JsonArray filelist) {
        NetworkRequest.filemanager(opera, 0, filelist, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull final Disposable d) {
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull final ResponseBody responseBody) {
                new Thread(() -> refresh()).start();
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull final Throwable e) {
                mActivity.runOnUiThread(() -> {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ToastUtils.showToast("操作失败");
                });
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Dismisses any visible loading dialog first. If the adapter is in status 486, which select()
     * sets, back only leaves selection mode; otherwise it finishes the host activity.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBackPressed() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog!=null&&progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (adapter.getStatus() == 486) {
            cancelStatus();
            return;
        }
        mActivity.finish();
    }

    /**
     * The cast requires the adapter to return an ArrayList.
     */
    public ArrayList<MergeFolderAndFileBean> getSelectedFile() {
        return (ArrayList<MergeFolderAndFileBean>) adapter.getSelectedFile();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the progress poller so it does not keep posting to a handler whose dialog belongs
        // to a view that is gone.
        if (mThread != null) {
            mThread.interrupt();
        }
        mActivity.getMBinding().rvFilePath.setVisibility(View.GONE);
    }


    /**
     * Returns false on an empty list without calling the adapter; otherwise it returns whatever
     * the adapter reports.
     */
    public boolean selectedAll() {
        if (adapter.getItemCount() < 1)
            return false;
        return adapter.selectedAll();
    }

    /**
     * Loading dialog shared across methods. preloadDataInThread creates it lazily; filemanager's
     * onError and onBackPressed dismiss it.
     */
    public ProgressDialog progressDialog;

    /**
     * Runs on the calling thread and only shows a non-cancelable loading dialog, creating it once
     * and reusing it. The custom layout is set after show(), and only when the dialog was not
     * already showing, so a repeated call while it is visible changes nothing.
     */
    public void preloadDataInThread() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity(), R.style.progress_notitle);
        }
        progressDialog.setCancelable(false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.hecai_layout_dialog_loading, null);
            progressDialog.setContentView(v);
        }
    }

    /**
     * The first option downloads the first selected item through startDownloadService() and leaves
     * edit mode. The second opens an activity in another app package by explicit class name, with
     * fileType 7 and isDownloadToLocal set. Its result comes back to onActivityResult with request
     * code 1.
     */
    public void showDownloadDialog() {
        final Dialog dialog = new Dialog(mActivity, R.style.BottomDialog);
        dialog.setCancelable(true);
        View v = LayoutInflater.from(mActivity).inflate(R.layout.hecai_dialog_netdisk_download, null);
        v.findViewById(R.id.rl_download_default).setOnClickListener(v1 -> {
            startDownloadService();
            cancelStatus();
            dialog.dismiss();
        });
        v.findViewById(R.id.rl_download_other).setOnClickListener(v1 -> {
            Intent intent = new Intent();
            intent.setClassName("com.ralnorio.simbackup", "com.ralnorio.simbackup.base.BaseFileActivity");
            intent.putExtra("fileType", 7);
            intent.putExtra("isDownloadToLocal", true);
            startActivityForResult(intent, 1);
            dialog.dismiss();
        });
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(v);
        dialog.show();
    }

    /**
     * Returns the fs_id of each item, index-aligned with the list, or null for a null or empty
     * list.
     */
    public long[] getSelectedFile_FsId(List<BaseListBean> arrayList) {
        if (arrayList == null || arrayList.size() == 0) {
            return null;
        }
        int size = arrayList.size();
        long[] selectedFsIds = new long[size];
        for (int i = 0; i < size; i++) {
            selectedFsIds[i] = arrayList.get(i).getFs_id();
        }
        return selectedFsIds;
    }

    /**
     * Index-aligned server file names, or null for a null or empty list.
     */
    public String[] getSelectedFileNames(List<BaseListBean> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        int size = list.size();
        String[] selectedFileName = new String[size];
        for (int i = 0; i < size; i++) {
            selectedFileName[i] = list.get(i).getServer_filename();
        }
        return selectedFileName;
    }

    /**
     * Also overwrites totalDownloadSize with the sum. For sizes 100 and 250, it returns [100, 250]
     * and sets the total to 350.
     */
    public long[] getSelectedFileSize(List<BaseListBean> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        int size = list.size();
        totalDownloadSize = 0;
        long[] selectedFileSize = new long[size];
        for (int i = 0; i < size; i++) {
            selectedFileSize[i] = list.get(i).getSize();
            totalDownloadSize += selectedFileSize[i];
        }
        return selectedFileSize;
    }

    public String[] getSelectedFileThumbUrl(List<BaseListBean> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        int size = list.size();
        String[] url = new String[size];
        for (int i = 0; i < size; i++) {
            BaseListBean baseListBean = list.get(i);
            // An item without thumbs gets a null entry so the indexes stay aligned with the other
            // arrays.
            if (baseListBean.getThumbs() != null) {
                url[i] = baseListBean.getThumbs().getUrl3();
            } else {
                url[i] = null;
            }
        }
        return url;
    }

    /**
     * Downloads only the first selected item. It asks the server for a link, cuts the URL out of
     * the response text and gives it to a CloudRecoverService download task that writes into the
     * cache folder. An exception while reading the selection, such as an empty list, is only
     * logged.
     */
    public void startDownloadService() {
        try {

            String contentID = getSelectedFile().get(0).getId();
            String fileName = getSelectedFile().get(0).getName();


            Log.e("nimei", "contentID=" + contentID);

            NetworkRequest.downloadFile(contentID, new Observer<ResponseBody>() {
                @Override
                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                }

                @Override
                public void onNext(@io.reactivex.annotations.NonNull ResponseBody responseBody) {
                    try {
                        // The URL runs from the first occurrence of http up to the first </String>
                        // tag.
                        String string = responseBody.string();
                        int urlStart = string.indexOf("http");
                        int urlEnd = string.indexOf("</String>");
                        // If http is missing, or the closing tag comes before it, the download is
                        // reported as failed.
                        if (urlStart < 0 || urlEnd < urlStart) {
                            mActivity.runOnUiThread(() -> ToastUtils.showToast("下载失败"));
                            return;
                        }
                        String url = string.substring(urlStart, urlEnd);
                        // Each escaped &amp; in the text becomes a plain & so the query parameters
                        // are usable.
                        url = url.replace("&amp;", "&");

                        Log.e("nimei", "responseBody url=" + url);
                        String cachePath = Constanst.getCachePath(getActivity());
                        Log.e("nimei", "downloadpath=" + cachePath);
                        // The cache path is joined directly with the server-side name, so a name
                        // containing ../ could resolve outside the cache folder.
                        String targetPath = cachePath + fileName;
                        // If the name resolves outside the cache folder, the download is skipped
                        // and only logged.
                        if (!isInsideFolder(cachePath, targetPath)) {
                            Log.e("nimei", "invalid file name=" + fileName);
                            return;
                        }
                        new CloudRecoverService("")
                                .createDownloadTask(url, targetPath).start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                    mActivity.runOnUiThread(() -> ToastUtils.showToast("下载失败"));
                }

                @Override
                public void onComplete() {

                }
            });

        } catch (Exception e) {
            Log.e("nimei", "e=" + e);
        }

    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links. A separator is appended to
     * the base so that a sibling folder with the same prefix does not pass. Example: with base
     * /data/cache, the target /data/cache/../f resolves to /data/f, which lacks the prefix
     * /data/cache/, so the result is false. A target equal to the base also fails. IOException
     * from canonicalisation reaches onNext's catch.
     */
    private static boolean isInsideFolder(String basePath, String targetPath) throws IOException {
        String base = new File(basePath).getCanonicalPath();
        String target = new File(targetPath).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    /**
     * Starts DownloadManagerService with task name download and the fs_id array. downloadPath is
     * put in the bundle only when it is not null.
     */
    public void startDownloadService(String downloadPath, long[] fs_id) {
        Intent downloadServiceIntetn = new Intent(mActivity, DownloadManagerService.class);
        Bundle bundle = new Bundle();
        bundle.putString("taskName", "download");
        if (downloadPath != null) {
            bundle.putString("downloadPath", downloadPath);
        }
        bundle.putLongArray("fs_id", fs_id);
        downloadServiceIntetn.putExtras(bundle);
        mActivity.startService(downloadServiceIntetn);
    }

    /**
     * Returns true when space is too short. Paths starting with the volume path from
     * getVolumePaths(context, true) are measured against internal free memory, all others against
     * external. A reserve of 50,000,000 bytes is added: with 1,000,000,000 bytes free, a
     * 960,000,000-byte request gives 1,010,000,000 > 1,000,000,000, which is true.
     */
    public static boolean checkFreeSize(Context context, long shouDownloadSize, String downloadPath) {
        long localSize;
        if (downloadPath.startsWith(StorageManagerUtils.getVolumePaths(context, true))) {
            localSize = DeviceUtils.getAvailableInternalMemorySize();
        } else {
            localSize = DeviceUtils.getAvailableExternalMemorySize(context);
        }
        Log.e("nimei", "localSize=" + localSize + "  shouDownloadSize=" + shouDownloadSize);
        return shouDownloadSize + 50000000 > localSize;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode 1 matches the folder picker above. OPEN_DOCUMENT_TREE_CODE is
        // handed to the permission helper.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // The picked folder is only logged here; the fragment then leaves edit mode.
            String downloadPath = data.getStringExtra("downloadPath");
            if (!TextUtils.isEmpty(downloadPath)) {
                Log.e("nimei", "downloadPath=" + downloadPath);
            }
            cancelStatus();
        }else if (requestCode == Constanst.OPEN_DOCUMENT_TREE_CODE) {
            CheckPermisionUtil.onActivityResultPermission(getActivity(), data);
        }
    }


    /**
     * Set by readyToCopyOrMove to the items selected when paste mode began.
     */
    List<MergeFolderAndFileBean> copyListBean;

    /**
     * Empty here; the rename item of the popup calls it and then leaves edit mode.
     */
    private void renameFile() {

    }

    /**
     * The popup is anchored at the bottom-right of the navigation view. With nothing selected, any
     * item shows a toast and returns false. Otherwise rename runs its path and every item returns
     * true.
     */
    private void showPopupMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), view, Gravity.BOTTOM | Gravity.RIGHT);
        popupMenu.inflate(R.menu.netdisk_more_menu);
        popupMenu.setOnMenuItemClickListener(item -> {
            if (getSelectedFile() == null || getSelectedFile().size() == 0) {
                Toast.makeText(getActivity(), "请选择文件", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (item.getItemId() == R.id.action_rename) {
                renameFile();
                cancelStatus();
            }
            return true;
        });
        popupMenu.show();

    }

    /**
     * Static, so it needs no fragment instance. It fills the shared details layout with the name,
     * the size (hidden when isdir is 1), the time and the path prefixed with net:/. The include
     * and resolution rows are hidden, and the enter button or a tap outside closes the dialog.
     */
    public static void showDetailsDialog(Context context, BaseListBean fsi) {
        StorageManagerUtils.getVolumePaths(context, false);
        StorageManagerUtils.getVolumePaths(context, true);

        String path = fsi.getPath();
        String title = fsi.getServer_filename();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(com.zg.lib_common.R.layout.dialog_details, null);
        ((TextView) view.findViewById(com.zg.lib_common.R.id.tv_name)).setText(title);
        if (fsi.getIsdir() == 1) {
            view.findViewById(com.zg.lib_common.R.id.layout_size).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(com.zg.lib_common.R.id.tv_size)).setText(FileUtils.getFileSize(fsi.getSize()));
        }

        // Scaled by 1000 before stampToDate, so 1,600,000,000 becomes 1,600,000,000,000.
        long time = fsi.getServer_ctime();
        ((TextView) view.findViewById(com.zg.lib_common.R.id.tv_time)).setText(DateTimeUtil.stampToDate(time*1000));
        ((TextView) view.findViewById(com.zg.lib_common.R.id.tv_path)).setText("net:/"+path);
        view.findViewById(com.zg.lib_common.R.id.layout_include).setVisibility(View.GONE);
        view.findViewById(com.zg.lib_common.R.id.layout_resolution).setVisibility(View.GONE);
        builder.setView(view);
        AlertDialog ad = builder.create();
        ((TextView) view.findViewById(com.zg.lib_common.R.id.tv_enter)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ad.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ad.setCanceledOnTouchOutside(true);

        ad.show();

    }

    /**
     * A confirmation dialog before download. The limit is 10 * 1024 * 1024 = 10,485,760 bytes.
     * Larger files get the extra prompt, and only smaller files also get the progress dialog,
     * which opens the file once done. A file of exactly 10,485,760 bytes gets neither.
     */
    public void openFile(BaseListBean bean) {
        final Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setCancelable(false);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_download, null);
        TextView tv_name1 = v.findViewById(R.id.tv_name1);
        TextView tv_name2 = v.findViewById(R.id.tv_name2);
        TextView tv_sure = v.findViewById(R.id.tv_sure);
        TextView tv_cancel = v.findViewById(R.id.tv_cancel);
        tv_name1.setText(bean.getServer_filename());
        if (bean.getSize() > 10 * 1024 * 1024) {
            tv_name2.setText("是否立即下载！");
        }
        dialog.setContentView(v);

        tv_sure.setOnClickListener(v1 -> {
            // Downloads to the default path through the service, using a one-element fs_id array.
            startDownloadService(Constanst.getDownloadPath(getActivity()), new long[]{bean.getFs_id()});
            dialog.dismiss();
            if (bean.getSize() < 10*1024*1024) {
                File file = new File(Constanst.getDownloadPath(getActivity()), bean.getServer_filename());
                showProgressDialog(getActivity(), file, bean.getSize());
            }

        });
        tv_cancel.setOnClickListener(v12 -> {
            dialog.dismiss();
            cancelStatus();
        });

        dialog.show();
    }

    /**
     * Shows a bottom dialog whose progress bar is fed by a poller thread. The poller reads the
     * stored progress for file.getName() from DownloadRepository and posts it to a main-looper
     * Handler. Cancel looks up the download id by the same name, asks the service to stop it,
     * interrupts the poller and closes the dialog. The caller gets the dialog, which is already
     * showing.
     */
    public Dialog showProgressDialog(Activity context, final File file, long totleSize) {
        final DownloadRepository mRepository = new DownloadRepository(getActivity());
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.prg_bottom_dialog,
                null);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        final ProgressBar mPb = (ProgressBar) view.findViewById(R.id.pb);
        final TextView mTvCurrentPb = (TextView) view.findViewById(R.id.tv_current_progress);

        tvTitle.setText("正在下载");
        dialog.setContentView(view);

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int downloadId = mRepository.getDownloadId(file.getName());
                stopDownload(downloadId);
                if (mThread != null) {
                    mThread.interrupt();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();

        // 子线程获取下载进度
        final android.os.Handler handler = new android.os.Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // The percentage is truncated: 5,000 of 12,000 bytes is 0.4166…, which
                        // shows as 41%.
                        long currentProgress = (long) msg.obj;
                        // 除以文件总大小计算百分比
                        double percent = currentProgress / (double) totleSize;
                        // 乘以100
                        int result = (int) (percent * 100);
                        mPb.setProgress(result);
                        mTvCurrentPb.setText(result + "%");
                        // Completion needs exact equality with totleSize. The UI thread then waits
                        // 300 ms before closing the dialog and opening the downloaded file.
                        if (currentProgress == totleSize) {
                            // 下载完成
                            try {
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                            FileManager.openFile(getActivity(), file);
                        }
                        break;
                }
            }

        };

        // Polls the stored progress every 300 ms. It stops once progress reaches the total, or
        // when interrupted by the cancel button or onDestroyView. mThread always refers to the
        // most recently started poller.
        mThread = new Thread(() -> {
            while (true) {
                long currentProgress = mRepository.getDownloadProgress(file.getName());
                Message msg = handler.obtainMessage();
                msg.what = 0;
                msg.obj = currentProgress;
                handler.sendMessage(msg);
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // the interrupt flag is cleared by sleep, so stop polling here
                    break;
                }
                // Checked after the sleep, so the value that reaches the total has already been
                // posted before the loop ends.
                if (currentProgress >= totleSize) {
                    break;
                }
                // Catches an interrupt that arrived outside sleep(), while the flag is still set.
                if (mThread.isInterrupted()) {
                    break;
                }
            }
        });
        mThread.start();
        return dialog;
    }

    /***
     * 根据id停止下载任务
     *
     * @param downloadId
     */
    public void stopDownload(int downloadId) {
        Intent stopIntent = new Intent(mActivity, DownloadManagerService.class);
        Bundle bundle = new Bundle();
        bundle.putString("taskName", "stop");
        // An id of 0 is left out, and the bundle then carries only the task name.
        if (downloadId != 0) {
            bundle.putInt("downloadId", downloadId);
        }
        stopIntent.putExtras(bundle);
        mActivity.startService(stopIntent);
    }

    /**
     * A static variant that also passes names, sizes and thumbnail URLs; these arrays should be
     * index-aligned with fs_id, as the getSelectedFile helpers produce them. Unlike the instance
     * overload, it checks free space before starting the service.
     */
    public static void startDownloadService(Activity activity, String downloadPath, long[] fs_id, String[] names, long[] sizes, String[] thumbUrls) {
        Intent downloadServiceIntetn = new Intent(activity, DownloadManagerService.class);
        Bundle bundle = new Bundle();
        bundle.putString("taskName", "download");
        if (downloadPath != null) {
            bundle.putString("downloadPath", downloadPath);
        }
        bundle.putLongArray("fs_id", fs_id);

        bundle.putStringArray("selectedFileNames", names);
        bundle.putLongArray("selectedFileSize", sizes);
        // The sum of all sizes is compared with free space. On failure the service is never
        // started.
        long totalSize = 0;
        for (long size : sizes) {
            totalSize += size;
        }
        // checkFreeSize returns true when space is too short, so true aborts here with a toast.
        if (checkFreeSize(activity, totalSize, downloadPath)) {
            ToastUtils.showToast("下载失败，存储空间不足");
            return;
        }
        bundle.putStringArray("selectedFileThumbUrl", thumbUrls);
        downloadServiceIntetn.putExtras(bundle);
        activity.startService(downloadServiceIntetn);
    }
    /**
     * When the static flag on HecaiGPreviewActivity is set, it is cleared before refresh(), so one
     * flag causes one reload, with the loading state shown first.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (HecaiGPreviewActivity.Netdisk_Refresh_Data) {
            if (mLoadService != null) {
                mLoadService.showCallback(LoadingCallback.class);
            }
            HecaiGPreviewActivity.Netdisk_Refresh_Data = false;
            refresh();
        }
    }
}
