/*
 * Hosts the file-browsing screens. initView reads intent extras to choose the fragment placed in
 * main_container, to set pathType (1 for SD card, 0 otherwise) and to build the horizontal path
 * breadcrumb bar. Copy/move mode, the selected count, the tab type and the copy list are static
 * fields, so every instance and every hosted fragment sees the same values. Toolbar clicks and the
 * hardware back key both go through onViewClicked. Back is offered to the current file-manager
 * fragment's onBackPressed, and public setters let the hosted screens change the title,
 * breadcrumb, pathType and selection mode.
 */
package com.ralnorio.simbackup.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.FilePathAdapter;
import com.ralnorio.simbackup.modules.InternalFileManagerFragment;
import com.ralnorio.simbackup.modules.LocalFileManagerFragment;
import com.ralnorio.simbackup.modules.SDcardFileManagerFragment;
import com.ralnorio.simbackup.modules.audio.AudioFragment;
import com.ralnorio.simbackup.modules.document.DocumentFragment;
import com.ralnorio.simbackup.modules.document.DocumentListFragment;
import com.ralnorio.simbackup.modules.other.OtherFragment;
import com.ralnorio.simbackup.modules.picure.PictureGridFragment;
import com.ralnorio.simbackup.modules.recent.RecentFragment;
import com.ralnorio.simbackup.modules.video.VideoGridFragment;
import com.ralnorio.simbackup.utils.DialogUtils;
import com.ralnorio.simbackup.view.activity.SdCardGuideActivity;
import com.ralnorio.simbackup.view.fragment.ResCenterFragment;
import com.ralnorio.simbackup.view.fragment.CopyFileFragment;
import com.ralnorio.simbackup.widget.CommonPopu;
import com.zg.lib_common.DeviceUtils;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.entity.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.zg.lib_common.previewlibrary.GPreviewActivity;

public class BaseFileActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    public TextView mTitle;
    @BindView(R.id.ivBack)
    public ImageView btnBack;
    @BindView(R.id.ivSetup)
    public ImageView ivSetup;
    @BindView(R.id.ivInstallApk)
    public TextView ivInstallApk;
    @BindView(R.id.ivSelecteAll)
    public ImageView ivSelecteAll;
    @BindView(R.id.rv_file_path)
    public RecyclerView mRvFilePath;
    public FilePathAdapter filePathAdapter;
    /**
     * Toolbar, breadcrumb and back actions are forwarded here. It stays null for fileType 1, 2, 7,
     * 10 and unknown types, which is why most uses check for null first.
     */
    public BaseFileManagerFragment mFrament;
    public RecentFragment mRecentFrament;
    /**
     * Compared by exact class-name string in onViewClicked. It starts empty, and only
     * setCurrentFrament changes it.
     */
    public String mCurrentFrament = "";
    public static int tabType;
    public static int selectCount;
    public static boolean isCopyStatus;
    public static boolean isMoveStatus;
    /**
     * Static, so the list survives across activity instances in the same process until it is
     * replaced or the process ends.
     */
    public static List<FileBean> copyfileList = new ArrayList<>();
    public boolean isRecentLimit;
    public static boolean isDebugMode = false;

    public boolean isFromSafeBox;
    public boolean isUploadToCloud;
    /**
     * 0 means internal storage and 1 means SD card. initSDCardPermission() skips the
     * writable-volume check when it is 0.
     */
    public int pathType = 0;
    public boolean isDownloadToLocal;
    public boolean isSafeBox = false;
    /**
     * Starts as the bare separator, so the breadcrumb shows the root until setRootPath changes it.
     */
    public String rootPath = File.separator;
    public boolean isFromSearch;
    String isFromGPreview;


    @Override
    protected int getLayoutId() {
        return R.layout.act_base_file;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initView() {
        try {
            // fileType 5 only shows the resource center, and only when SD card access is
            // available. Either way it returns before any view setup. pathType still holds its
            // field value here, because it is read from the intent further down.
            if (getIntent().getIntExtra("fileType", -1) == 5) {
                if (initSDCardPermission(this)) {
                    setCurrentFrament("ResCenterFragment");
                    replaceFragment(new ResCenterFragment());
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tabType = getIntent().getIntExtra("type", 0);
        isFromSafeBox = getIntent().getBooleanExtra("isFromSafeBox", false);
        String type = getIntent().getStringExtra("pathType");


        // "SDCARD" gives 1 and any other non-null value gives 0. A missing extra leaves pathType
        // at its current value.
        if (type != null && type.equals("SDCARD")) {
            pathType = 1;
        } else if (type != null) {
            pathType = 0;
        }
        // A non-empty value does two things: it puts the screen into copy or move mode for the
        // previewed file, and it stops onDestroy from clearing GPreviewActivity.imgUrls.
        isFromGPreview = getIntent().getStringExtra("from_GPreviewActivity");

        if (!TextUtils.isEmpty(isFromGPreview)) {
            setFromGPreviewMode(isFromGPreview);
        }

        isUploadToCloud = getIntent().getBooleanExtra("isUploadToCloud", false);

        // Uploading to the cloud is handled like opening from the safe box.
        if (isUploadToCloud) {
            isFromSafeBox = true;
        }

        isDebugMode = getIntent().getBooleanExtra("isDebugMode", false);

        isDownloadToLocal = getIntent().getBooleanExtra("isDownloadToLocal", false);


        // Built after pathType is resolved, because the adapter receives that value at
        // construction.
        filePathAdapter = new FilePathAdapter(this, pathType);
        setFilePathAdapterListener();
        // Cases that only assign mFrament rely on the replaceFragment(mFrament) call after the
        // switch. Cases that call replaceFragment themselves leave mFrament null, so that later
        // call returns at once.
        int type2 = getIntent().getIntExtra("fileType", -1);
        switch (type2) {
            case 0:
                mFrament = new OtherFragment();
                break;
            case 1:
                replaceFragment(new PictureGridFragment());
                break;
            case 2:
                replaceFragment(new VideoGridFragment());
                break;
            case 3:
                mFrament = new AudioFragment();
                break;
            case 4:
                mFrament = new DocumentFragment();
                break;

            case 5:
                // Returns before the breadcrumb is set up, just like the earlier fileType 5
                // branch.
                return;
            case 6:
                // Kept in a field so a back press can ask it for its current inner fragment.
                mRecentFrament = new RecentFragment();
                replaceFragment(mRecentFrament);
                break;
            case 7:
                replaceFragment(new CopyFileFragment());
                break;
            case 8:
                mFrament = new InternalFileManagerFragment();
                break;
            case 9:
                mFrament = new SDcardFileManagerFragment();
                break;

            case 10:
                replaceFragment(new DocumentListFragment());
                break;
            // A missing fileType (-1) or an unknown value shows no fragment and leaves mFrament
            // null.
            default:

                break;
        }
        replaceFragment(mFrament);
        // Must run after mFrament is assigned, because a search path is passed to mFrament cast as
        // a LocalFileManagerFragment.
        setSearchStatus();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvFilePath.setLayoutManager(layoutManager);
        mRvFilePath.setAdapter(filePathAdapter);
        // Reads rootPath, which setSearchStatus may already have set to the searched directory.
        filePathAdapter.setPath(getRootPath());
    }


    /**
     * Builds a one-item copy list from the GPreviewSelectedPath extra. "copy" turns on copy mode,
     * and any other value turns on move mode. The extra must be non-null, because new File(null)
     * throws NullPointerException.
     */
    private void setFromGPreviewMode(String msg) {
        String img = getIntent().getStringExtra("GPreviewSelectedPath");
        List<FileBean> copylist = new ArrayList<>();
        FileBean fileBean = new FileBean();
        fileBean.setPath(img);
        fileBean.setName(new File(img).getName());
        copylist.add(fileBean);
        setCopyfileList(copylist);
        if (msg.equals("copy")) {
            setCopyMoveStatus(true, false);
        } else {
            setCopyMoveStatus(false, true);
        }
    }


    @OnClick({R.id.ivBack, R.id.ivSetup, R.id.ivInstallApk, R.id.ivSelecteAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSetup:// 设置
                CommonPopu popu = new CommonPopu(BaseFileActivity.this) {

                    @Override
                    public View onCreateContentView() {
                        return createPopupById(R.layout.hecai_pop_window_common_menu_more);
                    }


                };
                // Colour 0 is fully transparent ARGB, so only the inflated menu layout is visible.
                popu.setBackgroundColor(0);
                popu.showPopupWindow(ivSetup);

                TextView tvSort = popu.findViewById(R.id.tvSort);
                tvSort.setOnClickListener(v -> {
                    if (mFrament != null) {
                        mFrament.showSortDialog(BaseFileActivity.this);
                    }
                    popu.dismiss();
                });
                TextView tvShow = popu.findViewById(R.id.tvShow);
                // The label names the mode a tap switches to. While grid mode is on it offers list
                // mode. The flag is static, so the change applies to every file fragment, and
                // setFileListAdater rebuilds the list in the new mode.
                tvShow.setText(BaseFileManagerFragment.isShowGridMode ? "列表显示" : "宫格显示");
                tvShow.setOnClickListener(v -> {
                    if (mFrament != null) {
                        BaseFileManagerFragment.isShowGridMode = !BaseFileManagerFragment.isShowGridMode;
                        mFrament.setFileListAdater();
                    }
                    popu.dismiss();
                });

                TextView tvNewFolder = popu.findViewById(R.id.tvNewFolder);
                tvNewFolder.setOnClickListener(v -> {
                    if (mFrament != null) {
                        mFrament.showNewFolderDialog();
                    }
                    popu.dismiss();
                });
                break;
            case R.id.ivInstallApk:
                if (mFrament != null) {
                    mFrament.installApk();
                }
                break;
            case R.id.ivSelecteAll:
                selectedAll();
                break;
            case R.id.ivBack:


                // Leaving the copy screen turns off copy/move mode before the activity closes.
                if (mCurrentFrament.equals("CopyFileFragment")) {
                    setCopyMoveStatus(false, false);

                    finish();
                    return;
                }
                // finish() does not end this method, so the fragment back handling below still
                // runs for these screens.
                if (mCurrentFrament.equals("PictureGridFragment")
                        || mCurrentFrament.equals("VideoGridFragment") || mCurrentFrament.equals("ResCenterFragment")) {
                    finish();
                }

                // On the recent-files screen, mFrament is replaced by the recent fragment's
                // current inner fragment. Later toolbar actions therefore target that fragment
                // too.
                if (mRecentFrament != null) {
                    mFrament = mRecentFrament.getCurrentFrament();
                    if (mFrament.onBackPressed()) {
                        return;
                    }
                }
                if (mFrament != null) {
                    if (mFrament.onBackPressed()) {
                        return;
                    }

                }


                // If no fragment handles the press, nothing more happens. onKeyDown has already
                // reported the key as handled.
                break;
            default:

                break;
        }

    }


    /**
     * A null fragment is ignored. Each replacement is added to the back stack.
     */
    public void replaceFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.main_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void setCurrentFrament(String fragmentClassName) {
        mCurrentFrament = fragmentClassName;
    }

    //全选
    public void selectedAll() {
        try {
            mFrament.selectedAll();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Updates the breadcrumb and scrolls to its last item, the deepest path segment.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void setRootPath(String path) {
        rootPath = path;
        filePathAdapter.setPath(rootPath);
        mRvFilePath.scrollToPosition(filePathAdapter.getItemCount() - 1);
    }

    public String getRootPath() {
        return rootPath;
    }


    /**
     * In recent-limit mode, any title that is empty or lacks "已选择" is replaced by "最近文件". For
     * example, "Download" becomes "最近文件", while a title containing "已选择" is shown unchanged.
     */
    public void setTitle(String title) {
        try {

            if (isRecentLimit && (TextUtils.isEmpty(title) || !title.contains("已选择"))) {
                mTitle.setText("最近文件");
            } else {
                mTitle.setText(title);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Puts the toolbar into selection mode: it formats the count into the title, switches to the
     * close icon, shows select-all and passes the count to the fragment's bottom menu.
     */
    public void setSelectTitle(int count) {
        try {
            if (mFrament != null) {
                mFrament.setbottomMenuStatus(count);
            }

            mTitle.setText(String.format(getResources().getString(R.string.form_selected), count));
            btnBack.setBackgroundResource(R.drawable.nav_icon_close);
            ivSelecteAll.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


    }

    public void setSelectCount(int count) {
        BaseFileActivity.selectCount = count;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            btnBack.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both false restores the back icon and hides select-all. Any true value shows the close icon
     * and select-all. The flags are static, so every instance shares the mode.
     */
    public void setCopyMoveStatus(boolean isCopy, boolean isMove) {
        BaseFileActivity.isCopyStatus = isCopy;
        BaseFileActivity.isMoveStatus = isMove;
        try {
            if (!isCopy && !isMove) {
                btnBack.setBackgroundResource(R.drawable.nav_icon_back);
                ivSelecteAll.setVisibility(View.GONE);
            } else {
                btnBack.setBackgroundResource(R.drawable.nav_icon_close);
                ivSelecteAll.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


    }

    public boolean isCopyStatus() {
        return isCopyStatus;
    }

    public boolean isMoveStatus() {
        return isMoveStatus;
    }

    /**
     * Stores the caller's list object itself, so later changes to that list are seen through
     * getCopyfileList.
     */
    public void setCopyfileList(List<FileBean> list) {
        copyfileList = list;
    }

    public List<FileBean> getCopyfileList() {
        return copyfileList;
    }

    /**
     * Changes only the adapter's storage type. The pathType field is left alone, and setPathType
     * is the method that updates it.
     */
    public void updatePathType(int pathType) {
        filePathAdapter.updatePathType(pathType);
    }

    public void setPathType(int pathType) {
        this.pathType = pathType;
    }

    public int getPathType() {
        return pathType;
    }

    @Override
    protected void onDestroy() {
        // Copy/move mode is cleared before super.onDestroy so the static flags do not carry over
        // to the next screen.
        setCopyMoveStatus(false, false);
        super.onDestroy();
        if (TextUtils.isEmpty(isFromGPreview)) {
            GPreviewActivity.imgUrls = null;
        }

    }


    /**
     * Turns a full searched path into a path relative to its storage root. For example, with
     * external storage at "/storage/emulated/0", "/storage/emulated/0/Download" gives index 19 and
     * the result "/Download/". If neither root is contained in the path, index stays 0 and the
     * whole path is kept, with "/" appended.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void setSearchStatus() {
        String path = getIntent().getStringExtra("searchFile");
        if (path != null) {
            isFromSearch = true;
            int index = 0;
            if (path.contains(Environment.getExternalStorageDirectory().toString())) {
                index = Environment.getExternalStorageDirectory().toString().length();
            } else if (path.contains(DeviceUtils.getStoragePath(this, true))) {
                index = DeviceUtils.getStoragePath(this, true).length();
            }
            path = path.substring(index) + "/";
            setRootPath(path);
            // The local variable hides the field. The cast needs mFrament to be a
            // LocalFileManagerFragment.
            LocalFileManagerFragment mFrament = (LocalFileManagerFragment) this.mFrament;
            mFrament.getPresenterFileList(path, this);
        }
    }

    public boolean isRecentLimit() {
        return isRecentLimit;
    }

    public void setRecentLimit(Boolean recentLimit) {
        isRecentLimit = recentLimit;
    }

    @Override
    public boolean initSDCardPermission() {
        // Internal storage needs no writable-volume check.
        if (pathType == 0) return true;
        return initSDCardPermission(this);
    }

    /**
     * If no mounted volume root is writable, this opens the SD card guide activity on first use
     * (authorizationState false) and shows a warning dialog after that. It returns false in both
     * cases. The dialog path needs the activity to be an AppCompatActivity.
     */
    public static boolean initSDCardPermission(Activity context) {

        if (!FileUtils.hasWritableRootPath(context, StorageManagerUtils.getVolumePaths(context, false))) {

            if (!SPUtils.getInstance().getBoolean("authorizationState")) {

                Intent intent = new Intent(context, SdCardGuideActivity.class);
                context.startActivity(intent);
            } else {
                DialogUtils.showSDCardPermissionWringTips((AppCompatActivity) context);
            }
            return false;
        }
        return true;
    }


    public void setFilePathAdapterListener() {
        // Tapping a breadcrumb segment opens that path in mFrament. The tap is ignored while
        // mFrament is null.
        filePathAdapter.setListener(path -> {
            if (mFrament != null) {
                mFrament.inToFilePath(path);
            }
        });

    }
}
