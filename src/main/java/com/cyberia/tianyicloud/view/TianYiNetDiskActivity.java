/*
 * Hosts the Tianyi cloud file browser: a toolbar, a horizontal breadcrumb of the current path and
 * one TianYiNetDiskFileFragment that does the listing. initData wires breadcrumb taps to the
 * fragment, then fetches the account's space figures and extended info and saves both through
 * SPUtils. Once the user id is stored, a one-time cleanup may reset transfer records and delete
 * local temp folders on a worker thread. Toolbar clicks and the back key are forwarded to
 * currentFragment, while setRootPath and setSelectTitle let other code update the breadcrumb and
 * the title. Launched with Upload_select_status set, the screen acts as an upload-target picker
 * with its transfer, upload and setup buttons hidden.
 */
package com.cyberia.tianyicloud.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zg.lib_common.CheckPermisionUtil;
import com.zg.lib_common.CloudDiskSPGlobalUtils;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.databinding.ActBaseFileTianyiBinding;
import com.cyberia.tianyicloud.R;
import com.cyberia.tianyicloud.adapter.FilePathAdapter;
import com.cyberia.tianyicloud.base.BaseActivity;
import com.cyberia.tianyicloud.bean.UserBasicInfoBean;
import com.cyberia.tianyicloud.bean.UserExtInfoEntity;
import com.cyberia.tianyicloud.http.NetworkRequest;
import com.cyberia.tianyicloud.room.DownloadRepository;
import com.cyberia.tianyicloud.room.UploadRepository;
import com.cyberia.tianyicloud.service.download.DownloadManagerService;
import com.cyberia.tianyicloud.service.upload.TyUploadManagerService;
import com.cyberia.tianyicloud.utils.CommonPopu;
import com.cyberia.tianyicloud.utils.DeviceUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import okhttp3.ResponseBody;

public class TianYiNetDiskActivity extends BaseActivity implements View.OnClickListener {

    public ActBaseFileTianyiBinding mBinding;
    /**
     * Path shown in the breadcrumb. It starts as the file separator, the root, and is changed
     * through setRootPath.
     */
    public String rootPath = File.separator;
    /**
     * Assigned in initData. Toolbar clicks, breadcrumb taps, the back key and the popup's
     * new-folder item all call into it.
     */
    public TianYiNetDiskFileFragment currentFragment;
    FilePathAdapter filePathAdapter;
    /**
     * Static, so its value is shared by every instance of this activity.
     */
    public static boolean shouldRefresh = false;
    /**
     * True when launched as an upload-destination picker; it also decides which entries the setup
     * popup keeps.
     */
    public boolean uploadSelectStatus = false;

    @Override
    protected int getLayoutId() {
        return R.layout.act_base_file_tianyi;
    }

    @Override
    protected void initView() {
        // Keeps the binding that every other method reads its views from.
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
        mBinding.toolbar.ivBack.setOnClickListener(this::onClick);
        mBinding.toolbar.ivSetup.setOnClickListener(this::onClick);
        mBinding.toolbar.ivTransmission.setOnClickListener(this::onClick);
        mBinding.tvInput.setOnClickListener(this::onClick);
        mBinding.toolbar.ivSelecteAll.setOnClickListener(this::onClick);
        mBinding.toolbar.tvTitle.setText(R.string.tianyi_ucloud);
        mBinding.toolbar.ivTransmission.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initPresenter() {
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initData() {

        // The breadcrumb is a horizontal list, seeded with the root path before the fragment is
        // attached.
        filePathAdapter = new FilePathAdapter(this, FilePathAdapter.NETDISK);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.rvFilePath.setLayoutManager(manager);
        mBinding.rvFilePath.setAdapter(filePathAdapter);
        filePathAdapter.setPath(getRootPath());
        currentFragment = new TianYiNetDiskFileFragment();
        // commit() schedules the transaction rather than running it at once.
        replaceFragment(currentFragment);
        setFilePathAdapterListener();


        //网盘基本信息
        getUserBasicInfo();
        // Its response saves the user id and then calls initNetdisk, so the cleanup can only run
        // after this request parses.
        getUserExtInfo();

        boolean isFromUploadFactory = getIntent().getBooleanExtra("Upload_select_status", false);
        // Picker mode shows the upload menu and hides the transfer, upload and setup controls; the
        // extra defaults to false.
        if (isFromUploadFactory) {
            uploadSelectStatus = true;
            mBinding.menuUpload.setVisibility(View.VISIBLE);
            mBinding.toolbar.ivTransmission.setVisibility(View.GONE);
            mBinding.tvInput.setVisibility(View.GONE);
            mBinding.toolbar.ivSetup.setVisibility(View.GONE);
        }

    }

    /**
     * Runs only while the initNetdisk preference is true. It clears the preference on the calling
     * thread before starting the worker, so a second call in the same run does nothing.
     */
    private void initNetdisk() {
        if (SPUtils.getInstance().getBoolean("initNetdisk", false)) {
            SPUtils.getInstance().put("initNetdisk", false);
            new Thread(() -> {
                try {
                    //  清空下载表   清空上传表
                    if (CloudDiskSPGlobalUtils.isCloudDiskLogin() && CloudDiskSPGlobalUtils.getCurrentCloudDiskState() == Constanst.TIAN_YI_DISK) {
                        DownloadRepository downloadRepository = new DownloadRepository(TianYiNetDiskActivity.this);
                        downloadRepository.resetStatus(DownloadManagerService.DOWNLOAD_STATE_PAUSE);
                        UploadRepository uploadRepository = new UploadRepository(TianYiNetDiskActivity.this);
                        uploadRepository.resetStatus(2);
                    }

                    // The local upload and download folders are deleted whether or not the login
                    // check above passed, each only if it exists.
                    File tianyiUploadDir = new File(Constanst.getUploadPath(TianYiNetDiskActivity.this));
                    if (tianyiUploadDir.exists()) {
                        FileUtils.deleteDirectory(TianYiNetDiskActivity.this, Constanst.getUploadPath(TianYiNetDiskActivity.this));
                    }

                    // 清空下载临时记录的文件夹
                    File tianyiDownloadDir = new File(Constanst.getDownloadPath(TianYiNetDiskActivity.this));
                    if (tianyiDownloadDir.exists()) {
                        FileUtils.deleteDirectory(TianYiNetDiskActivity.this, Constanst.getDownloadPath(TianYiNetDiskActivity.this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }


    /**
     * A null fragment is ignored; otherwise main_container's content is replaced without a
     * back-stack entry.
     */
    public void replaceFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.main_container, fragment);
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The title text decides the action. While it reads 复制到 or 移动到, the arrow cancels that
        // copy or move mode; otherwise it goes to the fragment's onBackPressed.
        if (id == R.id.ivBack) {// 返回上层或退出账号
            if (mBinding.toolbar.tvTitle.getText().equals("复制到") || mBinding.toolbar.tvTitle.getText().equals("移动到")) {
                currentFragment.cancelStatus();
            } else {
                currentFragment.onBackPressed();
            }
        } else if (id == R.id.ivSetup) {// 云盘信息 退出登录
            showPopupWindow();
        } else if (id == R.id.ivTransmission) {// 传输列表
            startActivity(new Intent(this, TransmissionActivity.class));
        } else if (id == R.id.tvInput) {// 上传文件
            showUploadDialog(this);
        } else if (id == R.id.ivSelecteAll) {// 全选
            // The menu is refreshed only when selectedAll returns true, but the title count is
            // updated either way. For example, with 5 files selected the title shows 5 even if the
            // menu is left unchanged.
            boolean isAllChecked = currentFragment.selectedAll();
            int selectedCount = currentFragment.getSelectedFile().size();
            if (isAllChecked) {
                currentFragment.changeMenu(selectedCount);
            }
            setSelectTitle(selectedCount);
        }
    }


    /**
     * 创建文件夹或退出登录弹窗
     */
    private void showPopupWindow() {
        // An anonymous CommonPopu supplies the Tianyi menu layout as its content.
        CommonPopu popu = new CommonPopu(this) {
            @Override
            public View onCreateContentView() {
                return createPopupById(R.layout.pop_window_common_menu_more_tianyi);
            }
        };

        popu.setBackgroundColor(0);
        popu.showPopupWindow(mBinding.toolbar.ivSetup);
        // New folder is offered in both modes. The info and logout items are wired only outside
        // picker mode and hidden inside it.
        TextView tvCreatDir = popu.findViewById(R.id.tvNewFolder);
        tvCreatDir.setOnClickListener(view -> {
            if (currentFragment != null) {
                currentFragment.showNewFolderDialog();
            }
            popu.dismiss();
        });
        if (!uploadSelectStatus) {
            TextView tvCloudInfo = popu.findViewById(R.id.tvNetdiskInfo);
            tvCloudInfo.setOnClickListener(view -> {
                startActivity(new Intent(this, TianYiNetDiskInfoAct.class));
                popu.dismiss();
            });
            TextView tvExitLogin = popu.findViewById(R.id.tvExit);
            tvExitLogin.setOnClickListener(view -> {
                exitNetdisk();
                popu.dismiss();
            });
        } else {
            popu.findViewById(R.id.tvNetdiskInfo).setVisibility(View.GONE);
            popu.findViewById(R.id.tvExit).setVisibility(View.GONE);
        }
    }

    public String getRootPath() {
        return rootPath;
    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    public void setRootPath(String rootPath) {
        // Updates the stored path and the breadcrumb, then scrolls to the last item so the deepest
        // folder stays in view.
        this.rootPath = rootPath;
        filePathAdapter.setPath(this.rootPath);
        mBinding.rvFilePath.scrollToPosition(filePathAdapter.getItemCount() - 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed and passed to the fragment. super is not called for it,
        // so the activity does not close on back by itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            currentFragment.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // OPEN_DOCUMENT_TREE_CODE goes to the permission helper whatever the result code. Request 2 is the
        // upload picker started in showUploadDialog; on RESULT_OK it opens the transfer list with
        // shouldRefresh set.
        if (requestCode == Constanst.OPEN_DOCUMENT_TREE_CODE) {
            CheckPermisionUtil.onActivityResultPermission(this, data);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            Intent intent = new Intent(this, TransmissionActivity.class);
            intent.putExtra("shouldRefresh", true);
            startActivity(intent);
        }
    }

    /**
     * 退出怕登录时清除所有相关内容
     */
    private void exitNetdisk() {
        // 清除相关数据
        SPUtils.getInstance().put(CloudDiskSPGlobalUtils.ACCESS_TOKEN, "");
        // Logout blanks the token, sets both folder ids to -1 and the three space figures to 0,
        // and clears the info screen's static map before stopping both transfer services.
        SPUtils.getInstance().put("TIAN_YI_CLOUD_FOLDER_ID", -1);
        SPUtils.getInstance().put("TIAN_YI_CLOUD_CURRENT_FOLDER_ID", -1);
        SPUtils.getInstance().put("net_disk_availableSize", 0);
        SPUtils.getInstance().put("net_disk_capacitySize", 0);
        SPUtils.getInstance().put("net_disk_freeSize", 0);
        TianYiNetDiskInfoAct.mMap.clear();
        Intent downloadIntent = new Intent(this, DownloadManagerService.class);
        stopService(downloadIntent);
        Intent uploadIntent = new Intent(this, TyUploadManagerService.class);
        stopService(uploadIntent);
        finish();
    }

    /**
     * 上传文件
     */
    void showUploadDialog(Context context) {
        Dialog bottomDialog = new Dialog(context, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        Objects.requireNonNull(bottomDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomDialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_show_dialog_upload, null);
        bottomDialog.setContentView(view);
        TextView tvPicture, tvVideo, tvAudio, tvDoc, tvOther, tvCancel;
        tvPicture = view.findViewById(R.id.btPicture);
        tvVideo = view.findViewById(R.id.btVideo);
        tvAudio = view.findViewById(R.id.btAudio);
        tvDoc = view.findViewById(R.id.btDoc);
        tvOther = view.findViewById(R.id.btOther);
        tvCancel = view.findViewById(R.id.tvCancel);
        // One explicit Intent, naming an activity in another package, is shared by all five type
        // buttons.
        Intent intent = new Intent();
        intent.setClassName("com.ralnorio.simbackup", "com.ralnorio.simbackup.base.BaseFileActivity");

        tvPicture.setOnClickListener(v -> {
            // Each button sets its own fileType (1, 2, 3, 4 or 7) plus isUploadToCloud and
            // launches with request code 2, which onActivityResult answers by opening the transfer
            // list.
            intent.putExtra("fileType", 1);
            intent.putExtra("isUploadToCloud", true);
            startActivityForResult(intent, 2);
            bottomDialog.dismiss();
        });

        tvVideo.setOnClickListener(v -> {
            intent.putExtra("fileType", 2);
            intent.putExtra("isUploadToCloud", true);
            startActivityForResult(intent, 2);
            bottomDialog.dismiss();
        });

        tvAudio.setOnClickListener(v -> {
            intent.putExtra("fileType", 3);
            intent.putExtra("isUploadToCloud", true);
            startActivityForResult(intent, 2);
            bottomDialog.dismiss();
        });

        tvDoc.setOnClickListener(v -> {
            intent.putExtra("fileType", 4);
            intent.putExtra("isUploadToCloud", true);
            startActivityForResult(intent, 2);
            bottomDialog.dismiss();
        });

        tvOther.setOnClickListener(v -> {
            intent.putExtra("fileType", 7);
            intent.putExtra("isUploadToCloud", true);
            startActivityForResult(intent, 2);
            bottomDialog.dismiss();
        });

        tvCancel.setOnClickListener(v -> {
            bottomDialog.dismiss();
        });

        bottomDialog.show();
    }


    public void setFilePathAdapterListener() {
        // Breadcrumb taps hand the tapped path to the fragment's inToFilePath, and are ignored
        // while currentFragment is null.
        filePathAdapter.setListener(new FilePathAdapter.OnPathClickListener() {
            @Override
            public void OnClick(String path) {
                if (currentFragment != null) {
                    Log.e("nimei", "path=" + path);
                    currentFragment.inToFilePath(path);
                }

            }
        });
    }

    public void setSelectTitle(int size) {
        try {
            // Switches the toolbar into selection mode: the count fills the form_selected format
            // string, the back arrow becomes a close icon, setup is hidden and select-all is
            // shown. Any exception is printed and ignored.
            mBinding.toolbar.tvTitle.setText(String.format(getResources().getString(R.string.form_selected), size));
            mBinding.toolbar.ivBack.setBackgroundResource(R.drawable.nav_icon_close);
            mBinding.toolbar.ivSetup.setVisibility(View.GONE);
            mBinding.toolbar.ivSelecteAll.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取网盘基本信息
     */
    private void getUserBasicInfo() {
        NetworkRequest.getUserBasicInfo(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                UserBasicInfoBean bean = null;
                try {
                    // The body is read as a string and parsed with Gson, and figures are saved
                    // only when msg is "success" and code is 0. IO failures and request errors are
                    // dropped, so previously stored figures stay.
                    bean = GsonUtils.fromJson(responseBody.string(), UserBasicInfoBean.class);
                    if (bean != null && "success".equals(bean.getMsg()) && bean.getCode() == 0) {
                        setUserBasicInfo(bean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void setUserBasicInfo(UserBasicInfoBean bean) {

        // Used space is capacity minus available: with a capacity of 10 GB and 4 GB available, 6
        // GB is used.
        String usedSize = DeviceUtils.formatFileSize(bean.getSpaceInfo().getCapacity() - bean.getSpaceInfo().getAvailable(), false);
        String capacitySize = DeviceUtils.formatFileSize(bean.getSpaceInfo().getCapacity(), false);
        String availableSize = DeviceUtils.formatFileSize(bean.getSpaceInfo().getAvailable(), false);
        // net_disk_availableSize receives the used amount and net_disk_freeSize the available
        // amount, as longs; for example, 6 GB and 4 GB. netdisk_freeSize holds the formatted
        // available text.
        SPUtils.getInstance().put("net_disk_availableSize", (bean.getSpaceInfo().getCapacity() - bean.getSpaceInfo().getAvailable()));
        SPUtils.getInstance().put("net_disk_capacitySize", bean.getSpaceInfo().getCapacity().longValue());
        SPUtils.getInstance().put("net_disk_freeSize", bean.getSpaceInfo().getAvailable().longValue());
        SPUtils.getInstance().put("netdisk_freeSize", availableSize);
    }

    private void getUserExtInfo() {
        NetworkRequest.getUserExtInfo(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                UserExtInfoEntity userExtInfoEntity;
                try {
                    // Any parse failure, including a missing userExt, is caught here, so the user
                    // id is not saved and initNetdisk does not run for that response.
                    userExtInfoEntity = GsonUtils.fromJson(responseBody.string(), UserExtInfoEntity.class);
                    SPUtils.getInstance().put("tianyiUserId", userExtInfoEntity.getUserExt().getUserId());
                    initNetdisk();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Request errors are ignored, so the cleanup in initNetdisk is also skipped.
            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });


    }
}
