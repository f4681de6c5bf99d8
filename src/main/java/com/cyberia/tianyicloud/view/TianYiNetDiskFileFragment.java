/*
 * Browses the user's cloud folders inside TianYiNetDiskActivity and runs the selection actions of
 * its bottom menu. Start-up finds or creates the root folder. After that every navigation goes
 * through inToFilePath, which resolves a breadcrumb path to a folder id and calls refresh to load
 * that folder, merging its subfolders and files into the adapter. Selecting items changes the
 * host's bottom menu. Copy and move remember the selection, let the user browse to a target and
 * paste there. Batched server calls share a BatchObserver, which keeps a loading dialog up until
 * every call has finished and then reloads the folder.
 */
package com.cyberia.tianyicloud.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zg.lib_common.CheckPermisionUtil;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.NewFolderUtil;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.entity.FileBean;
import com.zg.lib_common.loadsir.EmptyCallback;
import com.zg.lib_common.loadsir.LoadingCallback;
import com.zg.lib_common.previewlibrary.GPreviewBuilder;
import com.zg.lib_common.previewlibrary.enitity.GalleryViewInfo;
import com.cyberia.tianyicloud.R;
import com.cyberia.tianyicloud.adapter.TianYiNetDiskFileManagerAdapter;
import com.cyberia.tianyicloud.base.BaseFragment;
import com.cyberia.tianyicloud.bean.CreateFolderBean;
import com.cyberia.tianyicloud.bean.FolderAndFileListBean;
import com.cyberia.tianyicloud.bean.MergeFolderAndFileBean;
import com.cyberia.tianyicloud.bean.RenameFileBean;
import com.cyberia.tianyicloud.bean.RootFileInfoEntity;
import com.cyberia.tianyicloud.databinding.FraTianyiNetdiskFilelistBinding;
import com.cyberia.tianyicloud.http.NetworkRequest;
import com.cyberia.tianyicloud.service.download.DownloadManagerService;
import com.cyberia.tianyicloud.service.upload.TyUploadManager;
import com.cyberia.tianyicloud.utils.DeviceUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Folder browser of TianYiNetDiskActivity. Its root is the app's folder /我的应用/超级SIM卡;
 * breadcrumb paths ("/", "/a/", "/a/b/") are mapped to the folder ids met on the way down.
 */
public class TianYiNetDiskFileFragment extends BaseFragment {
    /**
     * Adapter modes: EDIT is the selection mode that Back leaves first, and NORMAL is plain
     * browsing.
     */
    private static final int EDIT = TianYiNetDiskFileManagerAdapter.EDIT;
    private static final int NORMAL = TianYiNetDiskFileManagerAdapter.NORMAL;
    /**
     * Value of opera for a copy; any other value, here "move", means a move.
     */
    private static final String COPY = "copy";

    /**
     * Id of the root folder shown here; uploads started from the local file manager go into it.
     */
    public static Long rootParentId;
    /**
     * True from readyToCopyOrMove until cancelStatus. While it is set, files don't open, and Back
     * at the root leaves paste mode instead of closing the screen.
     */
    public boolean isPasteStatus = false;

    private FraTianyiNetdiskFilelistBinding mBinding;
    private TianYiNetDiskActivity mHost;
    private TianYiNetDiskFileManagerAdapter adapter;
    /**
     * Maps breadcrumb paths to folder ids. It is filled as folders are opened and is never
     * cleared, so stepping back up finds ids already met.
     */
    private final Map<String, Long> folderIds = new HashMap<>();
    /**
     * Always ends with the separator, e.g. "/a/b/", so a child path is built by appending the name
     * and a separator.
     */
    private String currentPath = File.separator;
    /**
     * Null until the root is known; refresh loads nothing while it is null.
     */
    private Long currentFolderId;
    private String opera;
    private String copySourcePath;
    private List<MergeFolderAndFileBean> copyList;
    /**
     * -1 means no menu is inflated; otherwise 0 is the single-item menu and 1 the multi-item one.
     */
    private int menuType = -1;
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fra_tianyi_netdisk_filelist;
    }

    @Override
    public View getRootView() {
        return mBinding.getRoot();
    }

    @Override
    protected void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // The fragment must be hosted by TianYiNetDiskActivity; any other host makes this cast
        // fail.
        mHost = (TianYiNetDiskActivity) getActivity();
    }

    @Override
    protected void initData() {
        adapter = new TianYiNetDiskFileManagerAdapter(mHost);
        mBinding.rvFile.setLayoutManager(new LinearLayoutManager(mHost));
        mBinding.rvFile.setAdapter(adapter);
        // A folder loads in one request, so only pull-to-refresh is enabled.
        mBinding.refLayout.setEnableLoadMore(false);
        mBinding.refLayout.setOnRefreshListener(refreshLayout -> refresh());
        if (!mHost.uploadSelectStatus) mHost.mBinding.toolbar.ivSetup.setVisibility(View.VISIBLE);
        // Starts the chain loadRoot, then openRoot or createRoot, then inToFilePath and refresh.
        loadRoot();
    }

    @Override
    protected void initListener() {
        adapter.setListener(new TianYiNetDiskFileManagerAdapter.OnItemClickListener() {
            @Override
            public void OnClick(int position, MergeFolderAndFileBean fileBean, View view) {
                if (fileBean.isDir()) {
                    // Registering the path before navigating lets inToFilePath and later Back
                    // presses resolve it. For example, opening folder b inside "/a/" maps "/a/b/"
                    // to b's id.
                    String path = currentPath + fileBean.getName() + File.separator;
                    folderIds.put(path, fileBean.getId());
                    inToFilePath(path);
                } else if (!mHost.uploadSelectStatus && !isPasteStatus) {
                    // Files open only in plain browsing; in upload-select or paste mode, tapping a
                    // file does nothing. Media type 1 previews, and any other type shows a toast.
                    if (fileBean.getMediaType() == 1) {
                        openPreview(fileBean);
                    } else {
                        ToastUtils.showToast("暂不支持在线预览");
                    }
                }
            }

            @Override
            public void OnLongClick() {
                // Pull-to-refresh stays off until cancelStatus turns it back on.
                mBinding.refLayout.setEnableRefresh(false);
                mHost.setSelectTitle(getSelectedFile().size());
                changeMenu(getSelectedFile().size());
            }
        });
        mHost.mBinding.navigationSeletorView.setOnNavigationItemSelectedListener(item -> {
            int id = item.getItemId();
            if (id == R.id.menu_newfolder) {
                showNewFolderDialog();
                return true;
            }
            // New folder and paste act on the current folder, so they are handled before the check
            // that something is selected.
            if (id == R.id.menu_paste) {
                startCopyOrMove();
                return true;
            }
            if (getSelectedFile().isEmpty()) {
                ToastUtils.showToast("请选择文件");
                return false;
            }
            if (id == R.id.menu_download) {
                showDownloadDialog();
            } else if (id == R.id.menu_copy || id == R.id.menu_move) {
                readyToCopyOrMove(id == R.id.menu_copy ? COPY : "move");
            } else if (id == R.id.menu_delete) {
                showDeleteDialog();
            } else if (id == R.id.menu_more) {
                showPopupMenu(mHost.mBinding.navigationSeletorView);
            }
            return false;
        });
        // In upload-select mode the host shows free space from the stored netdisk_freeSize value,
        // and its own buttons create folders and start the upload into the current folder.
        if (mHost.uploadSelectStatus) {
            mHost.mBinding.uploadFreesize.setText("云盘可用空间" + SPUtils.getInstance().getString("netdisk_freeSize"));
            mHost.mBinding.btnNewfolder.setOnClickListener(v -> showNewFolderDialog());
            mHost.mBinding.btnUpload.setOnClickListener(v -> {
                // The files were handed over through TyUploadManagerService.uploadFiles.
                TyUploadManager.startUploadService(mHost, currentFolderId, new ArrayList<FileBean>(), null);
                // The launching screen gets RESULT_OK before this screen closes.
                mHost.setResult(Activity.RESULT_OK);
                mHost.finish();
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both flags are static and set by other screens; clearing them before refreshing makes
        // each setting cause one reload.
        if (TianyiGPreviewActivity.Netdisk_Refresh_Data || TianYiNetDiskActivity.shouldRefresh) {
            TianyiGPreviewActivity.Netdisk_Refresh_Data = false;
            TianYiNetDiskActivity.shouldRefresh = false;
            refresh();
        }
    }

    /**
     * Finds the root folder; a fresh account gets it created.
     */
    private void loadRoot() {
        NetworkRequest.getRootFileList(new Observer<RootFileInfoEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(RootFileInfoEntity entity) {
                // A null or non-zero code, or a missing id, counts as no root folder, and one is
                // created.
                if (entity.getCode() != null && entity.getCode() == 0 && entity.getId() != null) {
                    openRoot(entity.getId());
                } else {
                    createRoot();
                }
            }

            @Override
            public void onError(Throwable e) {
                showEmpty();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void createRoot() {
        // Creates the root folder under parent id -16 at path "/", then opens it by the id in the
        // reply.
        NetworkRequest.createFolder(-16L, "超级SIM卡", File.separator, new BodyObserver() {
            @Override
            void onBody(String body) {
                CreateFolderBean bean = GsonUtils.fromJson(body, CreateFolderBean.class);
                // A null or non-zero code shows the empty view instead of opening the folder.
                if (bean.getCode() != null && bean.getCode() == 0) {
                    openRoot(bean.getFolder().getId());
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showEmpty();
            }
        });
    }

    private void openRoot(Long id) {
        rootParentId = id;
        // Mapping "/" to the root id lets Back and the breadcrumb resolve the root like any other
        // path.
        folderIds.put(File.separator, id);
        inToFilePath(File.separator);
    }

    /**
     * Shows the folder at a breadcrumb path ("/" is the root).
     */
    public void inToFilePath(String path) {
        Long id = folderIds.get(path);
        // A path with no known id falls back to the root, for example a path never opened in this
        // session.
        if (id == null) {
            path = File.separator;
            id = rootParentId;
        }
        currentPath = path;
        currentFolderId = id;
        // The host's breadcrumb follows the new path before the listing arrives.
        mHost.setRootPath(path);
        if (mLoadService != null) mLoadService.showCallback(LoadingCallback.class);
        refresh();
    }

    private void refresh() {
        // Until the root is known there is nothing to load; ending the refresh here stops the pull
        // animation from spinning.
        if (currentFolderId == null) {
            mBinding.refLayout.finishRefresh();
            return;
        }
        // The id is captured so the reply can be matched to the folder it was asked for.
        Long folderId = currentFolderId;
        NetworkRequest.getFolderAndFileList(folderId, 3, true, new BodyObserver() {
            @Override
            void onBody(String body) {
                FolderAndFileListBean bean = GsonUtils.fromJson(body, FolderAndFileListBean.class);
                // A reply for a folder the user has already left is dropped, e.g. when /a/b/ is
                // opened before the listing of /a/ arrives. onComplete still ends the refresh
                // animation.
                if (!folderId.equals(currentFolderId)) return;
                List<MergeFolderAndFileBean> list = new ArrayList<>();
                // A failed code or a missing list leaves the list empty, which shows the empty
                // view below.
                if (bean.getCode() != null && bean.getCode() == 0 && bean.getListFiles() != null
                        && bean.getListFiles().getFileList() != null) {
                    for (FolderAndFileListBean.ListFilesBean.FileListBean group : bean.getListFiles().getFileList()) {
                        if (group.getFolder() != null) {
                            // Within each group, folders are added before files.
                            for (FolderAndFileListBean.ListFilesBean.FileListBean.FolderBean folder : group.getFolder()) {
                                MergeFolderAndFileBean item = new MergeFolderAndFileBean();
                                item.setId(folder.getId());
                                item.setParentId(folderId);
                                item.setName(folder.getName());
                                item.setDir(true);
                                item.setCreateDate(folder.getCreateDate());
                                item.setLastOpTime(folder.getLastOpTime());
                                list.add(item);
                            }
                        }
                        if (group.getFile() != null) {
                            for (FolderAndFileListBean.ListFilesBean.FileListBean.FileBean file : group.getFile()) {
                                MergeFolderAndFileBean item = new MergeFolderAndFileBean();
                                item.setId(file.getId());
                                item.setParentId(folderId);
                                item.setName(file.getName());
                                item.setSize(file.getSize());
                                // A missing media type becomes 0, so it never matches the preview
                                // type 1.
                                item.setMediaType(file.getMediaType() == null ? 0 : file.getMediaType());
                                item.setIcon(file.getIcon());
                                // The one icon URL fills both URLs of the icon bean; the preview
                                // reads the big one.
                                item.setIconBean(new MergeFolderAndFileBean.IconBean(file.getIcon(), file.getIcon()));
                                item.setCreateDate(file.getCreateDate());
                                item.setLastOpTime(file.getLastOpTime());
                                list.add(item);
                            }
                        }
                    }
                }
                adapter.update(list);
                if (mLoadService != null) {
                    if (list.isEmpty()) {
                        mLoadService.showCallback(EmptyCallback.class);
                    } else {
                        mLoadService.showSuccess();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showEmpty();
            }
        });
    }

    private void showEmpty() {
        // Ends both the pull animation and the loading view, for listing and root failures alike.
        mBinding.refLayout.finishRefresh();
        if (mLoadService != null) mLoadService.showCallback(EmptyCallback.class);
    }

    private void openPreview(MergeFolderAndFileBean bean) {
        ArrayList<GalleryViewInfo> images = new ArrayList<>();
        // The preview gets a single image, the file's big icon URL, shown at position 0.
        images.add(new GalleryViewInfo(bean.getIconBean().getBigUrl()));
        Intent intent = new Intent(mHost, TianyiGPreviewActivity.class);
        intent.putParcelableArrayListExtra("imagePaths", images);
        intent.putExtra("position", 0);
        intent.putExtra("type", GPreviewBuilder.IndicatorType.Number);
        intent.putExtra("isShow", false);
        intent.putExtra("fileName", bean.getName());
        intent.putExtra("fileTime", bean.getLastOpTime());
        // Path, size, id and media type go to the preview screen; a null size is sent as 0.
        intent.putExtra("filePath", currentPath + bean.getName());
        intent.putExtra("fileSize", bean.getSize() == null ? 0L : bean.getSize());
        intent.putExtra("fileId", bean.getId());
        intent.putExtra("mediaType", bean.getMediaType());
        startActivity(intent);
    }

    public ArrayList<MergeFolderAndFileBean> getSelectedFile() {
        return adapter.getSelectedFile();
    }

    public boolean selectedAll() {
        // An empty folder has nothing to select, so false is returned without touching the
        // adapter.
        if (adapter.getItemCount() < 1) return false;
        return adapter.selectedAll(false);
    }

    /**
     * Shows the bottom menu for the selection: one item gets the full menu, several items the
     * menu without single-item actions.
     */
    public void changeMenu(int selectedSize) {
        mHost.mBinding.bottomMenu.setVisibility(View.VISIBLE);
        // For example, 1 item gives 0 and 3 items give 1; going from 3 items to 2 keeps type 1 and
        // skips inflating again.
        int type = selectedSize > 1 ? 1 : 0;
        if (type == menuType) return;
        menuType = type;
        // Clearing first matters because inflating adds to whatever items the menu already has.
        mHost.mBinding.navigationSeletorView.getMenu().clear();
        mHost.mBinding.navigationSeletorView.inflateMenu(type == 1 ? R.menu.netdisk_navigation_bottom_menu1 : R.menu.netdisk_navigation_bottom_menu);
    }

    public void cancelStatus() {
        isPasteStatus = false;
        // Resetting to -1 makes the next changeMenu inflate again, since the menu is cleared just
        // below.
        menuType = -1;
        adapter.setStatus(NORMAL);
        adapter.initMap();
        mBinding.refLayout.setEnableRefresh(true);
        mHost.mBinding.navigationSeletorView.getMenu().clear();
        mHost.mBinding.bottomMenu.setVisibility(View.GONE);
        mHost.mBinding.toolbar.ivSelecteAll.setVisibility(View.GONE);
        mHost.mBinding.toolbar.tvTitle.setText(R.string.tianyi_ucloud);
        mHost.mBinding.toolbar.ivBack.setBackgroundResource(R.drawable.nav_icon_back);
        if (!mHost.uploadSelectStatus) mHost.mBinding.toolbar.ivSetup.setVisibility(View.VISIBLE);
    }

    public void onBackPressed() {
        // Any open loading dialog is closed first, whatever Back does next.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        if (adapter.getStatus() == EDIT) {
            cancelStatus();
        } else if (File.separator.equals(currentPath)) {
            // At the root, Back leaves paste mode if it is active and otherwise closes the host.
            if (isPasteStatus) {
                cancelStatus();
            } else {
                mHost.finish();
            }
        } else {
            // For example, "/a/b/" gives the parent "/a", which becomes "/a/"; "/a/" gives "/",
            // which already ends with the separator.
            String parent = new File(currentPath).getParent();
            inToFilePath(parent.endsWith(File.separator) ? parent : parent + File.separator);
        }
    }

    private void readyToCopyOrMove(String opera) {
        this.opera = opera;
        // The selection and the folder it came from are remembered for startCopyOrMove.
        copyList = getSelectedFile();
        copySourcePath = currentPath;
        // Switching back to NORMAL lets folders be opened to pick the target.
        adapter.setStatus(NORMAL);
        isPasteStatus = true;
        mHost.mBinding.navigationSeletorView.getMenu().clear();
        mHost.mBinding.navigationSeletorView.inflateMenu(R.menu.navigation_bottom_menu2);
        mHost.mBinding.bottomMenu.setVisibility(View.VISIBLE);
        mHost.mBinding.toolbar.ivSelecteAll.setVisibility(View.GONE);
        mHost.mBinding.toolbar.tvTitle.setText(COPY.equals(opera) ? "复制到" : "移动到");
    }

    /**
     * Copies or moves the remembered items into the current folder. Folders can only be moved,
     * never into themselves; nothing is moved into the folder it is already in.
     */
    private void startCopyOrMove() {
        // Read before cancelStatus, which ends paste mode.
        List<MergeFolderAndFileBean> items = copyList;
        cancelStatus();
        // Returning here also avoids a BatchObserver with a count of 0, which would show the
        // dialog and never count down to close it.
        if (items == null || items.isEmpty()) return;
        BatchObserver batch = new BatchObserver(items.size());
        for (MergeFolderAndFileBean item : items) {
            // For example, with source "/a/", folder b and current path "/a/b/c/", the target lies
            // inside b, so b is skipped.
            boolean intoItself = item.isDir() && currentPath.startsWith(copySourcePath + item.getName() + File.separator);
            // A move into the folder the item already sits in is skipped; a file copy into that
            // folder is still sent.
            boolean samePlace = !COPY.equals(opera) && currentFolderId.equals(item.getParentId());
            if ((item.isDir() && COPY.equals(opera)) || intoItself || samePlace) {
                // Skipped items count as done at once, so the batch still reaches zero. For
                // example, copying one folder and two files sends two copy requests and waits for
                // both.
                batch.onComplete();
            } else if (item.isDir()) {
                NetworkRequest.moveFolder(item.getId(), currentFolderId, batch);
            } else if (COPY.equals(opera)) {
                NetworkRequest.copyFile(item.getId(), currentFolderId, batch);
            } else {
                NetworkRequest.moveFile(item.getId(), currentFolderId, batch);
            }
        }
    }

    public void showNewFolderDialog() {
        new NewFolderUtil(mHost, currentPath, null) {
            @Override
            public void doNewFolder(String pathName) {
                // Only the last path segment is used as the name, and the folder is created in the
                // current folder; the batch of 1 reloads afterwards.
                NetworkRequest.createFolder(currentFolderId, new File(pathName).getName(), null, new BatchObserver(1));
            }
        }.showDialog();
    }

    private void showDeleteDialog() {
        // Captured when the dialog opens; the confirm handler uses this list after cancelStatus
        // has run.
        List<MergeFolderAndFileBean> selected = getSelectedFile();
        Dialog dialog = new Dialog(mHost, R.style.BottomDialog);
        dialog.setCancelable(false);
        View contentView = LayoutInflater.from(mHost).inflate(R.layout.dialog_delete, null);
        TextView tvName = contentView.findViewById(R.id.tv_name);
        tvName.setText("删除" + selected.size() + "个项目");
        // A single item gets a plain title and a question in place of the count.
        if (selected.size() == 1) {
            tvName.setText("删除");
            ((TextView) contentView.findViewById(R.id.tv_name2)).setText("你确定要删除该项目吗？");
        }
        dialog.setContentView(contentView);
        contentView.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dialog.dismiss();
            cancelStatus();
            // One count per item; folders and files each use their own delete call.
            BatchObserver batch = new BatchObserver(selected.size());
            for (MergeFolderAndFileBean item : selected) {
                if (item.isDir()) {
                    NetworkRequest.deleteFolder(item.getId(), batch);
                } else {
                    NetworkRequest.deleteFile(item.getId(), batch);
                }
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            // Cancelling also leaves selection mode.
            cancelStatus();
        });
        dialog.show();
    }

    private void showPopupMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(mHost, view, Gravity.BOTTOM | Gravity.END);
        popupMenu.inflate(R.menu.netdisk_more_menu);
        popupMenu.setOnMenuItemClickListener(item -> {
            List<MergeFolderAndFileBean> selected = getSelectedFile();
            // Rename and details act on the first selected item.
            if (selected.isEmpty()) return false;
            if (item.getItemId() == R.id.action_rename) {
                showRenameDialog(selected.get(0));
            } else if (item.getItemId() == R.id.action_details) {
                showDetailsDialog(selected.get(0));
            }
            return true;
        });
        popupMenu.show();
    }

    private void showRenameDialog(MergeFolderAndFileBean bean) {
        View view = LayoutInflater.from(mHost).inflate(R.layout.dialog_rename, null);
        EditText editText = view.findViewById(R.id.et_rename);
        editText.setText(bean.getName());
        AlertDialog dialog = new AlertDialog.Builder(mHost).setView(view).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            String name = editText.getText().toString().trim();
            // Empty names and names starting with a dot are rejected with the same message.
            if (TextUtils.isEmpty(name) || name.startsWith(".")) {
                ToastUtils.showToast("名称不能为空");
                return;
            }
            // Rejects any name containing / \ : " * ? < > |, e.g. "a:b".
            if (name.matches(".*[/\\\\:\"*?<>|].*")) {
                ToastUtils.showToast("名称不支持 /\\:\"*?<>|");
                return;
            }
            dialog.dismiss();
            cancelStatus();
            BodyObserver observer = new BodyObserver() {
                @Override
                void onBody(String body) {
                    // Any code other than 0 shows the failure toast; an exception while parsing
                    // goes to the observer's onError.
                    if (GsonUtils.fromJson(body, RenameFileBean.class).getCode() == 0) {
                        refresh();
                    } else {
                        ToastUtils.showToast(getResources().getString(R.string.update_failure));
                    }
                }
            };
            if (bean.isDir()) {
                NetworkRequest.renameFolder(bean.getId(), name, observer);
            } else {
                NetworkRequest.renameFile(bean.getId(), name, observer);
            }
        });
        dialog.show();
    }

    private void showDetailsDialog(MergeFolderAndFileBean bean) {
        View view = LayoutInflater.from(mHost).inflate(com.zg.lib_common.R.layout.dialog_details, null);
        ((TextView) view.findViewById(com.zg.lib_common.R.id.tv_name)).setText(bean.getName());
        // The size row is hidden for folders and for files without a size.
        if (bean.isDir() || bean.getSize() == null) {
            view.findViewById(com.zg.lib_common.R.id.layout_size).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(com.zg.lib_common.R.id.tv_size)).setText(FileUtils.getFileSize(bean.getSize()));
        }
        ((TextView) view.findViewById(com.zg.lib_common.R.id.tv_time)).setText(bean.getLastOpTime());
        ((TextView) view.findViewById(com.zg.lib_common.R.id.tv_path)).setText("net:/" + currentPath + bean.getName());
        view.findViewById(com.zg.lib_common.R.id.layout_include).setVisibility(View.GONE);
        view.findViewById(com.zg.lib_common.R.id.layout_resolution).setVisibility(View.GONE);
        AlertDialog dialog = new AlertDialog.Builder(mHost).setView(view).create();
        view.findViewById(com.zg.lib_common.R.id.tv_enter).setOnClickListener(v -> dialog.dismiss());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void showDownloadDialog() {
        Dialog dialog = new Dialog(mHost, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mHost).inflate(R.layout.dialog_netdisk_download, null);
        contentView.findViewById(R.id.rl_download_default).setOnClickListener(v -> {
            dialog.dismiss();
            // When the permission check returns false, nothing is downloaded.
            if (!CheckPermisionUtil.initSDCardPermission(mHost)) return;
            File dir = new File(Constanst.getStorageMPath(mHost, false), "Netdiskfile_Download");
            if (!dir.exists()) FileUtils.mkdirs(mHost, dir);
            // The path passed on always ends with the separator.
            startDownload(dir.getPath() + File.separator);
        });
        contentView.findViewById(R.id.rl_download_other).setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent();
            intent.setClassName("com.ralnorio.simbackup", "com.ralnorio.simbackup.base.BaseFileActivity");
            intent.putExtra("fileType", 7);
            intent.putExtra("isDownloadToLocal", true);
            // A file-picker activity, named by package and class, chooses the folder; its reply
            // comes back to onActivityResult with request code 1.
            startActivityForResult(intent, 1);
        });
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(contentView);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A download starts only on an OK reply to request 1 that carries a non-empty
        // downloadPath.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null
                && !TextUtils.isEmpty(data.getStringExtra("downloadPath"))) {
            startDownload(data.getStringExtra("downloadPath"));
        }
    }

    /**
     * Downloads the selected files (folders are skipped) into the given folder.
     */
    private void startDownload(String downloadPath) {
        List<MergeFolderAndFileBean> files = new ArrayList<>();
        for (MergeFolderAndFileBean item : getSelectedFile()) {
            // Folders are skipped; the selection is read before cancelStatus runs.
            if (!item.isDir()) files.add(item);
        }
        cancelStatus();
        if (files.isEmpty()) return;
        int n = files.size();
        // Parallel arrays: index i in each of them describes the same file.
        long[] ids = new long[n];
        int[] mediaTypes = new int[n];
        String[] names = new String[n];
        long[] sizes = new long[n];
        String[] thumbs = new String[n];
        long total = 0;
        for (int i = 0; i < n; i++) {
            MergeFolderAndFileBean item = files.get(i);
            ids[i] = item.getId();
            mediaTypes[i] = item.getMediaType();
            names[i] = item.getName();
            // A null size counts as 0, both in the array and in the total.
            sizes[i] = item.getSize() == null ? 0 : item.getSize();
            thumbs[i] = item.getIcon();
            total += sizes[i];
        }
        // For example, files of 3,000,000 bytes and of unknown size total 3,000,000, so at least
        // 53,000,000 free bytes are needed.
        if (checkFreeSize(mHost, total, downloadPath)) {
            ToastUtils.showToast("下载失败，存储空间不足");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("taskName", "download");
        bundle.putString("downloadPath", downloadPath);
        bundle.putLongArray("fileId", ids);
        bundle.putIntArray("mediaType", mediaTypes);
        bundle.putStringArray("selectedFileNames", names);
        bundle.putLongArray("selectedFileSize", sizes);
        bundle.putStringArray("selectedFileThumbUrl", thumbs);
        Intent intent = new Intent(mHost, DownloadManagerService.class);
        intent.putExtras(bundle);
        // The service gets the file list through these bundle extras.
        mHost.startService(intent);
    }

    /**
     * True when the volume of the path lacks room for the download plus a 50,000,000-byte margin.
     */
    public static boolean checkFreeSize(Context context, long size, String path) {
        // Paths under the volume path from StorageManagerUtils count against internal memory, and
        // all other paths against external memory.
        long free = path.startsWith(StorageManagerUtils.getVolumePaths(context, true))
                ? DeviceUtils.getAvailableInternalMemorySize()
                : DeviceUtils.getAvailableExternalMemorySize(context);
        // Equal values pass: with exactly 53,000,000 bytes free, a 3,000,000-byte download is
        // allowed.
        return size + 50000000L > free;
    }

    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mHost, R.style.progress_notitle);
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            // The loading layout is set after show, once the dialog has built its default view, so
            // it replaces that view.
            progressDialog.show();
            progressDialog.setContentView(LayoutInflater.from(mHost).inflate(R.layout.layout_dialog_loading, null));
        }
    }

    /**
     * Reads a reply body as text and hands it to onBody on the main thread.
     */
    private abstract class BodyObserver implements Observer<ResponseBody> {
        abstract void onBody(String body) throws Exception;

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                // string() reads the whole body. An exception from it or from onBody is routed to
                // onError, which subclasses extend.
                onBody(responseBody.string());
            } catch (Exception e) {
                onError(e);
            }
        }

        @Override
        public void onError(Throwable e) {
            // The base class only logs the error and does not end the refresh animation;
            // subclasses add showEmpty.
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            // Ends the pull-to-refresh animation once the reply stream completes.
            mBinding.refLayout.finishRefresh();
        }
    }

    /**
     * Waits for a number of requests behind the loading dialog, then reloads the folder.
     */
    private class BatchObserver implements Observer<ResponseBody> {
        private int pending;

        BatchObserver(int count) {
            pending = count;
            // The loading dialog appears as soon as a batch is created.
            showProgress();
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(ResponseBody responseBody) {
        }

        @Override
        public void onError(Throwable e) {
            // A failed request counts as finished, so one error cannot keep the dialog open.
            onComplete();
        }

        @Override
        public void onComplete() {
            // The last request to finish closes the dialog and reloads the current folder once.
            if (--pending == 0) {
                progressDialog.dismiss();
                refresh();
            }
        }
    }
}
