/*
 * Base fragment for file-browsing screens: it builds a bottom action menu (delete, copy, move,
 * paste, share, details, new folder, safe box, cloud upload) over a selection and a current folder
 * that subclasses supply through getSelectedFile, getCurrentFilePath and the other abstract hooks.
 * Copy and move happen in two phases. Copy or Move stores the selection in the host
 * BaseFileActivity and opens a folder picker, and the picker's paste action checks the target path
 * and free space, then hands the list to a copy or move utility picked by list size. Work results
 * come back through the main-thread handler, which dismisses the progress dialog, refreshes the
 * list and resets the menu state. Sort choice and the repeat dialog's apply-to-all flag are
 * static, so every instance shares them.
 */
package com.ralnorio.simbackup.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.kongzue.dialog.v3.ProgressCustomDialog;
import com.ralnorio.simbackup.BaseApplication;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.FileListAdapter;
import com.ralnorio.simbackup.contract.DeliveryContract;
import com.ralnorio.simbackup.share.FileUtil;
import com.ralnorio.simbackup.share.Share2;
import com.ralnorio.simbackup.utils.CopyFileUtil;
import com.ralnorio.simbackup.utils.CopyFileUtil2;
import com.ralnorio.simbackup.utils.DialogUtils;
import com.ralnorio.simbackup.utils.MoveFileUtil;
import com.ralnorio.simbackup.utils.MoveFileUtil2;
import com.ralnorio.simbackup.utils.MoveSafeFileUtil;
import com.ralnorio.simbackup.utils.MoveSafeFileUtil2;
import com.ralnorio.simbackup.utils.ViewUtils;
import com.zg.lib_common.CloudDiskSPGlobalUtils;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.DateTimeUtil;
import com.zg.lib_common.DeviceUtils;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.NewFolderUtil;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.FileFilterUtil;
import com.zg.lib_common.entity.FileBean;
import com.cyberia.baiducloud.service.upload.UploadManager;
import com.cyberia.baiducloud.service.upload.UploadManagerService;
import com.cyberia.baiducloud.view.NetdiskActivity;
import com.cyberia.tianyicloud.service.upload.TyUploadManager;
import com.cyberia.tianyicloud.service.upload.TyUploadManagerService;
import com.cyberia.tianyicloud.view.TianYiNetDiskActivity;
import com.cyberia.tianyicloud.view.TianYiNetDiskFileFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Subclasses must be hosted by a BaseFileActivity, because onCreateView casts the host to that
 * type and most actions read or change its copy/move state.
 */
public abstract class BaseFileManagerFragment extends Fragment implements DeliveryContract.IView {

    public  static final int UPDATE_LIST_MOVE = 0x001;
    /**
     * Message codes for the handler: MESSAGE_RENAME is 0x021 (33), MENU_PASTE is 11,
     * MENU_MOVEIN_SAFEBOX is 0x42 (66), and what 0 refreshes the list; the handler dispatches on
     * what alone, so these values must stay distinct.
     */
    public  static final int MESSAGE_RENAME = 0x021;
    public  static final int SAFEBOX_IMG = 22;
    public  static final int MENU_PASTE = 11;
    public  static boolean isInterrupt = false;
    public  static final int MENU_MOVEIN_SAFEBOX = 0x42;
    /**
     * Request code used when Copy and Move launch the folder picker; onActivityResult treats it
     * like any other non-upload result by resetting status and refreshing the list.
     */
    public static final int CANCEL_SELECT_CODE = 0;

    public  FileListAdapter fileListAdapter;
    public  Button uploadStart;
    public  TextView uploadFreeSize;
    public  View uploadPath;

    public  BaseFileActivity mBaseFileActivity;
    public  static  Dialog mProgressDialog;
    @SuppressLint("StaticFieldLeak")
    public   static ProgressCustomDialog mProgressCustomDialog;
    public  BottomNavigationView bottomMenuView;
    public  ProgressDialog progressDialog;
    public  Unbinder unbinder;
    public  final static int MOVE_REPLACE=44;
    public  final static int MOVE_RETAIN=55;
    protected ViewGroup bottomMenu;
    protected ViewGroup uploadMenu;
    protected static boolean isShowGridMode = true;
    protected View root;
    /**
     * Which menu setbottomMenuStatus last inflated: 0 before any call, then 1, 2 or 3 as described
     * there, so the same menu is not re-inflated on every selection change.
     */
    private int bottomMenuStatus = 0;

    /**
     * Sort key chosen in the sort dialog: 0 name, 1 type, 2 size, 3 date; static, so it is shared
     * by all instances and survives leaving the screen.
     */
    private static int  sortSelect;
    /**
     * Sort direction passed to FileFilterUtil: 1 from the up button, -1 from the down button.
     */
    private static int  sortUpDown=1;

    /**
     * Set by the apply-to-all checkbox in showRepeatDialog; while true, later conflicts skip the
     * dialog and keep the last replace choice. The handler clears it on MENU_PASTE.
     */
    private static  boolean toDoAllChecked;
    public  void setFileListAdater(){

    }
    /**
     * The folder on screen; used as the paste target, the new-folder location, the download result
     * and to decide which storage is checked for space.
     */
    public  abstract String getCurrentFilePath();
    public void inToFilePath(String filePath){

    }
    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * Empty hook run after paste completion, rename and safe-box move-out so subclasses can reload
     * thumbnails.
     */
    public  void updateGlide(){

    }
    public int getLayoutId(){
        return R.layout.fra_file_manager;
    }
    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        root = LayoutInflater.from(getActivity()).inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, root);
        // Cast before initTitle, which dereferences mBaseFileActivity and root, so the order of
        // these steps matters.
        mBaseFileActivity = (BaseFileActivity) getActivity();
        if(mBaseFileActivity != null){
            mBaseFileActivity.setCurrentFrament(getClass().getSimpleName());
        }
        // initTitle runs before the abstract hooks, so subclass initView and initData can already
        // rely on bottomMenuView and bottomMenu being set.
        initTitle();
        initView();
        initData();
        initListener();
        return root;
    }

    public void installApk(){
    }
    /**
     * 初始化标题栏
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initTitle() {
        bottomMenuView = root.findViewById(R.id.navigation_seletor_view);
        // The listener's return value tells BottomNavigationView whether to show the tapped item
        // as selected: true for actions started, false when a check rejects the tap.
        bottomMenuView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()){
                case R.id.menu_more: {
                    // The more button needs SD card permission first; the popup itself then checks
                    // for a selection.
                    if (mBaseFileActivity.initSDCardPermission()) {
                        showPopupMenu(root.findViewById(R.id.menu_more));
                    }
                        return true;
                }
                    // Hands the current folder back to the caller as "downloadPath" and closes,
                    // letting this screen serve as a destination picker.
                    case R.id.menu_downlaod:
                    Intent intent1 =new Intent();
                    intent1.putExtra("downloadPath",getCurrentFilePath());
                    mBaseFileActivity.setResult(Activity.RESULT_OK,intent1);
                    mBaseFileActivity.finish();
                    return true;
                case R.id.menu_delete:
                    if (!mBaseFileActivity.initSDCardPermission()){
                        return  false;
                    }
                    // getSelectedFile is queried again on each call, so the null test must come
                    // before size().
                    if (getSelectedFile() == null|| getSelectedFile().size() == 0){
                        Toast.makeText(getActivity(),"请选择文件",Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    showDeleteDialog();
                    return true;
                case  R.id.menu_copy:
                    if (mBaseFileActivity.initSDCardPermission()) {
                        return Copy();
                    }
                    return  false;

                case R.id.menu_paste:
                    if (!mBaseFileActivity.initSDCardPermission()){
                        return  false;
                    }
                    // Free space is checked against the activity's copy list, then the activity's
                    // move flag decides between moving and copying into the current folder.
                    if (!haveAvailableStorageSpace(false,mBaseFileActivity.getCopyfileList())){
                        return  false;
                    }
                    if (mBaseFileActivity.isMoveStatus()) {
                        moveFiles(getCurrentFilePath());
                    }else {
                        copyFiles(getCurrentFilePath());
                    }
                    return true;
                case  R.id.menu_move:
                    if (mBaseFileActivity.initSDCardPermission()) {
                        return  Move();
                    }
                    return  false;
                case R.id.menu_newfolder:
                    showNewFolderDialog();
                    return true;
                case R.id.action_move_in_safebox:
                    // Uses the static permission check with this fragment's activity; the case
                    // returns false even when the move starts, so the item is never shown as
                    // selected.
                    if (BaseFileActivity.initSDCardPermission(getActivity())) {
                        moveToSafebox(getSelectedFile());
                    }
                    return false;
                case R.id.action_move_out_safebox:
                    if (getSelectedFile() == null|| getSelectedFile().size() == 0){
                        Toast.makeText(getActivity(),"请选择文件",Toast.LENGTH_SHORT).show();
                        return  false;
                    }
                        // Moving out of the safe box is delegated to DialogUtils with the current
                        // selection.
                        DialogUtils.showMoveOutSafeBoxDialog(this,getSelectedFile());
                    return false;

                case R.id.menu_share:
                    if (getSelectedFile() == null|| getSelectedFile().size() == 0){
                        Toast.makeText(getActivity(),"请选择文件",Toast.LENGTH_SHORT).show();
                        return  false;
                    }
                    try {
                        // One content Uri per selected file; the share sheet only opens when at
                        // least one Uri was built, any exception is only printed, and the
                        // selection is cleared afterwards either way.
                        ArrayList<Uri> shareFileUri = getShareFileUri();
                        if (shareFileUri!=null && shareFileUri.size()>0){
                            new Share2.Builder(getActivity())
                                    .setContentType("*/*")
                                    .setShareFileUri(shareFileUri)
                                    .setTitle("分享")
                                    .build()
                                    .shareBySystem();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cancelStatus();
                    return  true;
                case  R.id.action_details:
                    if (getSelectedFile() == null|| getSelectedFile().size() == 0){
                        Toast.makeText(getActivity(),"请选择文件",Toast.LENGTH_SHORT).show();
                        return  false;
                    }
                    // Details always describe the first selected file only.
                    FileUtils.showDetailsDialog(getActivity(),new File(getSelectedFile().get(0).getPath()));
                    return  false;
                default:break;
            }
            return  false;});

        bottomMenu = root.findViewById(R.id.bottom_menu);
        // The bottom menu starts hidden; select() shows it.
        bottomMenu.setVisibility(View.GONE);
        initUploadMenu();
        // When the host was opened as a picker by Copy or Move, the paste menu is shown at once;
        // otherwise copy/move state is reset.
        if (mBaseFileActivity.isCopyStatus()||mBaseFileActivity.isMoveStatus()){
            select();
        }else {
            cancelStatus();
        }
    }

    /**
     * Runs only in upload mode; outside it uploadMenu and the upload views stay null, so every
     * later use of uploadMenu sits behind the same isUploadToCloud check.
     */
    private void initUploadMenu() {
        if (mBaseFileActivity.isUploadToCloud){
            uploadMenu = root.findViewById(R.id.menu_upload);
            uploadMenu.setVisibility(View.GONE);
            uploadStart = root.findViewById(R.id.btn_upload);
            uploadPath = root.findViewById(R.id.btn_upload_path);
            TextView textView = root.findViewById(R.id.text_upload);
            uploadFreeSize = root.findViewById(R.id.upload_freesize);
            // The label follows the current cloud disk state; HE_CAI_DISK leaves the layout's
            // default text.
            int cloudDiskState = CloudDiskSPGlobalUtils.getCurrentCloudDiskState();
            switch (cloudDiskState) {
                case Constanst.BAI_DU_DISK :
                    textView.setText("我的百度网盘");
                    break;
                case Constanst.HE_CAI_DISK:
                    break;
                case Constanst.TIAN_YI_DISK:
                    textView.setText("我的天翼云盘");
                    break;
            }

            // The free size is shown as stored under the "netdisk_freeSize" key, with no refresh
            // here.
            String netdisk_freeSize = SPUtils.getInstance().getString("netdisk_freeSize");
            uploadFreeSize.setText("云盘可用空间"+netdisk_freeSize);

            // Both upload buttons require a non-empty selection; any exception, including one from
            // a null selection, is caught and printed.
            uploadPath.setOnClickListener(v -> {
                try {
                    if(getSelectedFile().size() <= 0){
                        ToastUtils.showToast("请选择文件");
                        return;
                    }
                    startUploadFragment();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });


            uploadStart.setOnClickListener(v -> {
                try {
                    if(getSelectedFile().size() <= 0){
                        ToastUtils.showToast("请选择文件");
                        return;
                    }
                    uploadFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Opens the cloud disk screen in selection mode for the current selection. BAI_DU_DISK and
     * TIAN_YI_DISK receive the files through their service's static uploadFiles field, except in
     * debug mode, where the list travels in the bundle.
     */
    public  void startUploadFragment(){
        Intent intent = null;
        int cloudDiskState = CloudDiskSPGlobalUtils.getCurrentCloudDiskState();
        switch (cloudDiskState) {
            case Constanst.BAI_DU_DISK :
                // 百度网盘
                if (BaseFileActivity.isDebugMode) {
                    intent = new Intent();
                    intent.setClassName("com.ralnorio.simbackup2", "com.cyberia.baiducloud.view.NetdiskActivity");
                } else {
                    intent = new Intent(mBaseFileActivity, NetdiskActivity.class);
                    UploadManagerService.uploadFiles = (ArrayList<FileBean>) getSelectedFile();
                }

                break;
            case Constanst.HE_CAI_DISK:

                break;
            case Constanst.TIAN_YI_DISK:
                // 天翼网盘
                intent = new Intent(mBaseFileActivity,TianYiNetDiskActivity.class);
                TyUploadManagerService.uploadFiles = (ArrayList<FileBean>) getSelectedFile();
                break;
        }

        intent.putExtra("Upload_select_status", true);
        intent.putExtra("Type","allFile");
        Bundle bundle = new Bundle();
        if (BaseFileActivity.isDebugMode) { // debug 版本需要Bundle
            bundle.putParcelableArrayList("uploadFiles",  (ArrayList<FileBean>) getSelectedFile());
        }
        intent.putExtras(bundle);

        // The flag is read again from the launch intent; request code 2 is matched in
        // onActivityResult, which closes this screen with RESULT_OK once the upload screen reports
        // success.
        boolean isUploadToCloud =  mBaseFileActivity.getIntent().getBooleanExtra("isUploadToCloud", false);
        if (isUploadToCloud) {
            startActivityForResult(intent,2);
        } else {
            startActivity(intent);
        }

    }

    /**
     * Starts the upload service for the selection without opening the cloud screen, then closes
     * the host with RESULT_OK. BAI_DU_DISK uploads into "/", TIAN_YI_DISK into
     * TianYiNetDiskFileFragment.rootParentId, and HE_CAI_DISK does nothing and leaves the screen
     * open.
     */
    public  void uploadFile() {
        if (getSelectedFile() == null) {
            return;
        }

        int cloudDiskState = CloudDiskSPGlobalUtils.getCurrentCloudDiskState();
        switch (cloudDiskState) {
            case Constanst.BAI_DU_DISK :
                // 百度网盘的
                if (BaseFileActivity.isDebugMode) {
                    UploadManager.startDebugUploadService(mBaseFileActivity, "/",null , (ArrayList<FileBean>) getSelectedFile());
                } else {
                    UploadManager.startUploadService(mBaseFileActivity, "/",null ,(ArrayList<FileBean>) getSelectedFile());
                }
                mBaseFileActivity.setResult(Activity.RESULT_OK);
                mBaseFileActivity.finish();
                break;
            case Constanst.HE_CAI_DISK:

                break;
            case Constanst.TIAN_YI_DISK:
                Long parentId = TianYiNetDiskFileFragment.rootParentId;
                // 天翼网盘
                if (BaseFileActivity.isDebugMode) {
                    TyUploadManager.startDebugUploadService(BaseApplication.getContext(), parentId,
                            (ArrayList<FileBean>) getSelectedFile(), null);
                } else {
                    TyUploadManager.startUploadService(BaseApplication.getContext(), parentId,
                            (ArrayList<FileBean>) getSelectedFile(), null);
                }
                mBaseFileActivity.setResult(Activity.RESULT_OK);
                mBaseFileActivity.finish();
                break;
        }

    }

    public  void showNewFolderDialog(){
        if (mBaseFileActivity.initSDCardPermission()) {
            //创建文件夹
            NewFolderUtil sdUtil = new NewFolderUtil(getActivity(), getCurrentFilePath(), handler);
            sdUtil.showDialog();
        }
    }

    /**
     * Bound to the main looper so its branches can touch views. Every message first dismisses
     * progressDialog, shown by preloadDataInThread, then dispatches on what.
     */
    public  final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(progressDialog != null){
                progressDialog.dismiss();
            }
            if (msg.what == 0){
                updateFileList();
            }else if (msg.what == MENU_PASTE) {
                // Clearing the apply-to-all flag makes the next paste ask again on each conflict.
                toDoAllChecked =false;
                cancelStatus();
                updateGlide();
            }else  if (msg.what == MESSAGE_RENAME){
                updateGlide();
                ToastUtils.showToast("重命名成功");
            }else if (msg.what == MENU_MOVEIN_SAFEBOX){
                afterMoveInSafeBox();
                return;

            }
        }
    };

    /**
     * Copies the activity's copy list into the given folder. The status is reset first, so the
     * copy/move flags and the bottom menu are cleared even when a check below rejects the paste.
     */
    private void copyFiles(String mCurrentFilePath) {
        cancelStatus();
        // A trailing separator makes the prefix test match whole path segments. For example,
        // copying "/sdcard/A" into "/sdcard/A/B" gives "/sdcard/A/B/", which starts with
        // "/sdcard/A/" and is rejected, while "/sdcard/AB/" is not.
        if (!mCurrentFilePath.endsWith(File.separator)) {
            mCurrentFilePath += File.separator;
        }
      // Only the first item of the copy list is checked against the target.
      if (mBaseFileActivity.getCopyfileList().size()>0) {
          String copy=mBaseFileActivity.getCopyfileList().get(0).getPath();
          if (mCurrentFilePath.startsWith(copy+File.separator)){
              ToastUtils.showToast("无法将一个文件夹粘贴到自身或者它的子目录");
              return;
          }
          // lastIndexOf("/") + 1 keeps the parent with its slash: "/sdcard/A/x.txt" gives
          // "/sdcard/A/", so pasting into that same folder is refused.
          if (mCurrentFilePath.equals(copy.substring(0,copy.lastIndexOf("/") + 1))){
              ToastUtils.showToast("无法将文件复制到自身目录");
              return;
          }
      }

       List<FileBean> copyfileList = mBaseFileActivity.getCopyfileList();
       // Up to 5 items go to CopyFileUtil2 and more than 5 to CopyFileUtil; both get the handler
       // to report back.
       if(copyfileList == null || copyfileList.isEmpty() || copyfileList.size() <= 5){
           CopyFileUtil2.copy(this,mBaseFileActivity.getCopyfileList(),mCurrentFilePath, handler, "正在复制");
       }else {
           CopyFileUtil.copy(this,mBaseFileActivity.getCopyfileList(),mCurrentFilePath, handler, "正在复制");
       }
    }

    /**
     * True when the first copied path lies under the safe box path; expects a non-empty copy list,
     * since get(0) throws on an empty one.
     */
    public boolean getIsSafeBox(){
        return  mBaseFileActivity.getCopyfileList().get(0).getPath().contains(Constanst.getSafeBoxPath(mBaseFileActivity));
    }
    public  void moveFiles(String mCurrentFilePath){
        cancelStatus();
        if (!mCurrentFilePath.endsWith(File.separator)) {
            mCurrentFilePath += File.separator;
        }
        // A source in the safe box means moving out with decryption, and the self-paste checks are
        // skipped for it.
        boolean isSafeBox = mBaseFileActivity.getCopyfileList().get(0).getPath().contains(Constanst.getSafeBoxPath(mBaseFileActivity));
        if (!isSafeBox && mBaseFileActivity.getCopyfileList().size()>0) {
            String copy=mBaseFileActivity.getCopyfileList().get(0).getPath();
            if (mCurrentFilePath.startsWith(copy+ File.separator)){
                ToastUtils.showToast("无法将一个文件夹粘贴到自身或者它的子目录");
                return;
            }
            if (mCurrentFilePath.equals(copy.substring(0,copy.lastIndexOf("/") + 1))){
                ToastUtils.showToast("无法将文件移动到自身目录");
                return;
            }
        }
        if (!isSafeBox) {
            // The same cut as in copy: 5 or fewer items use the "2" utility, more than 5 use the
            // other one.
            if (mBaseFileActivity.getCopyfileList()==null || mBaseFileActivity.getCopyfileList().isEmpty() || mBaseFileActivity.getCopyfileList().size() <= 5) {
                MoveFileUtil2.move(this, mBaseFileActivity, mBaseFileActivity.getCopyfileList(), mCurrentFilePath, handler, "正在移动");
            } else {
                MoveFileUtil.move(this, mBaseFileActivity, mBaseFileActivity.getCopyfileList(), mCurrentFilePath, handler, "正在移动");
            }
        }else {
            if (mBaseFileActivity.getCopyfileList()==null || mBaseFileActivity.getCopyfileList().isEmpty() || mBaseFileActivity.getCopyfileList().size() <= 5) {
                MoveSafeFileUtil2.moveOut(BaseFileManagerFragment.this,mBaseFileActivity.getCopyfileList(),mCurrentFilePath, handler, "正在解密移出");
            } else {
                MoveSafeFileUtil.moveOut(BaseFileManagerFragment.this,mBaseFileActivity.getCopyfileList(),mCurrentFilePath, handler, "正在解密移出");
            }
            // updateGlide runs right after the move-out is handed off, not when the handler
            // reports completion.
            updateGlide();
        }
    }

    /**
     * Decides which bottom-menu and popup variants are offered for the current selection.
     */
    public abstract boolean selectedFileIsDirectory();

    public  abstract  void startDelete();

    /**
     * 更新文件Adapter中的List
     */
    public  abstract void updateFileList();

    /**
     * 清除图片内存缓存
     */
    protected void clearImageMemoryCache(Context context) {
        try {
            // Glide only allows clearMemory on the main thread, so on any other thread this call
            // does nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    protected void clearImageDiskCache(final Context context) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // Glide requires clearDiskCache off the main thread, so the main thread starts a
                // worker, while a background caller clears inline.
                new Thread(() -> Glide.get(context).clearDiskCache()).start();
            } else {
                Glide.get(context).clearDiskCache();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void showPopupMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(mBaseFileActivity, view, Gravity.BOTTOM|Gravity.RIGHT);

        popupMenu.inflate(R.menu.more_menu);
        popupMenu.setOnMenuItemClickListener(item -> {
            // Every popup action needs a selection; with none, a toast is shown and the click is
            // reported as unhandled.
            if (getSelectedFile() == null|| getSelectedFile().size() == 0){
                Toast.makeText(getActivity(),"请选择文件",Toast.LENGTH_SHORT).show();
                return  false;
            }
            switch (item.getItemId()){

                case R.id.action_details:
                    if (getSelectedFile().size() != 0) {
                        FileUtils.showDetailsDialog(getActivity(), new File(getSelectedFile().get(0).getPath()));
                    }
                    break;
                case R.id.action_move_safebox:
                    if (BaseFileActivity.initSDCardPermission(getActivity())) {
                        moveToSafebox(getSelectedFile());
                        cancelStatus();
                    }
                    break;
                case R.id.action_rename:
                    renameFile();
                    cancelStatus();
                    break;
                default:
                    break;
            }
            return  true;
        });
        // Rename and details act on the first selected file only, so they are removed when more
        // than one is selected.
        if (getSelectedFile() != null && getSelectedFile().size()>1){
            popupMenu.getMenu().removeItem(R.id.action_rename);
            popupMenu.getMenu().removeItem(R.id.action_details);
        }
        // Directories cannot be moved into the safe box from this menu.
        if (selectedFileIsDirectory()){
            popupMenu.getMenu().removeItem(R.id.action_move_safebox);
        }
        popupMenu.show();
    }

    public void select(){
        // Shows the paste menu only while the host is in copy or move mode, otherwise the normal
        // menu for the selection.
        setPasteStatus(mBaseFileActivity.isCopyStatus()||mBaseFileActivity.isMoveStatus());
        bottomMenu.setVisibility(View.VISIBLE);
    }

    public  void cancelStatus(){
        setPasteStatus(false);
        // Clearing both flags on the host means a later paste tap no longer treats the stored list
        // as pending.
        mBaseFileActivity.setCopyMoveStatus(false,false);
        bottomMenu.setVisibility(View.GONE);
    }
    @SuppressLint("SetTextI18n")
    private void showDeleteDialog() {
        // Non-cancelable, so the dialog closes only through its two buttons.
        Dialog mDeleteDialog = new Dialog(mBaseFileActivity, R.style.BottomDialog);
        mDeleteDialog.setCancelable(false);
        View contentView = LayoutInflater.from(mBaseFileActivity).inflate(R.layout.hecai_dialog_delete, null);
        TextView tv_name=contentView.findViewById(R.id.tv_name);
        TextView tv_sure=contentView.findViewById(R.id.tv_sure);

        TextView tv_name2=contentView.findViewById(R.id.tv_name2);


        TextView tv_cancel=contentView.findViewById(R.id.tv_cancel);
        // The count title is replaced by a generic title and question when exactly one item is
        // selected.
        tv_name.setText("删除"+getSelectedFile().size()+"个项目");
        if(getSelectedFile().size()==1){
            tv_name.setText("删除");
            tv_name2.setText("你确定要删除该项目吗？");
        }
        mDeleteDialog.setContentView(contentView);


        tv_sure.setOnClickListener(v -> {
                // Deletion is left to the subclass's startDelete, and the status is not reset
                // here; only the cancel button resets it.
                startDelete();
                mDeleteDialog.dismiss();
        });
        tv_cancel.setOnClickListener(v -> {
            mDeleteDialog.dismiss();
            cancelStatus();
        });
        mDeleteDialog.show();
    }

    /**
     * Runs on the main thread via the handler. When opened from the safebox, it closes the activity
     * after 500 ms. Otherwise it sends MENU_PASTE after 700 ms to reset state and
     * refresh.
     */
    private void afterMoveInSafeBox() {
        if (mBaseFileActivity.isFromSafeBox){
            cancelStatus();
            handler.postDelayed(() -> mBaseFileActivity.finish(), 500);
            return ;
        }
        // Re-enters this handler as MENU_PASTE, which clears apply-to-all, resets status and
        // reloads thumbnails.
        handler.sendEmptyMessageDelayed(MENU_PASTE,700);
    }

    /**
     * Replaces the bottom menu for paste or browse mode. A safe-box host always gets
     * safebox_bottom_menu2 whatever the paste flag is.
     */
    protected void setPasteStatus(boolean ispasteStatus) {
        // inflateMenu appends to the current menu, so the file_menu group is removed first to keep
        // items from piling up.
        bottomMenuView.getMenu().removeGroup(R.id.file_menu);
        if (mBaseFileActivity.isSafeBox){
            bottomMenuView.inflateMenu(R.menu.safebox_bottom_menu2);
            return;
        }
        if (ispasteStatus){
            bottomMenuView.inflateMenu(R.menu.navigation_bottom_menu2);
        }else if (selectedFileIsDirectory()){
            bottomMenuView.inflateMenu(R.menu.navigation_bottom_menu1);
        }else {
            bottomMenuView.inflateMenu(R.menu.navigation_bottom_menu);
        }
    }
    /**
     * In upload mode the normal bottom menu is hidden and the upload panel shown instead of
     * inflating the safe-box menu.
     */
    protected void setSafeBoxStatus() {
        if(mBaseFileActivity.isUploadToCloud){
            bottomMenu.setVisibility(View.GONE);
            uploadMenu.setVisibility(View.VISIBLE);
        }else {
            bottomMenuView.getMenu().removeGroup(R.id.file_menu);
            bottomMenuView.inflateMenu(R.menu.safebox_bottom_menu);
        }
    }

    /**
     * Chooses a bottom menu from the selection count and kind. Outside the safe box, state 1 is
     * several items including a directory, 2 is a directory and 3 is files; inside it, 1 is
     * several items and 2 is one. For example, going from one selected file to two keeps state 3,
     * so nothing is re-inflated.
     */
    void setbottomMenuStatus(int length){
        if(!mBaseFileActivity.isSafeBox){

            if (length > 1&&selectedFileIsDirectory()){
                if  (bottomMenuStatus!=1){
                    bottomMenuStatus=1;
                    bottomMenuView.getMenu().removeGroup(R.id.file_menu);
                    bottomMenuView.inflateMenu(R.menu.navigation_bottom_menu0);
                }
            } else if (selectedFileIsDirectory()){
                if  (bottomMenuStatus!=2){
                    bottomMenuStatus=2;
                    bottomMenuView.getMenu().removeGroup(R.id.file_menu);
                    bottomMenuView.inflateMenu(R.menu.navigation_bottom_menu1);
                }
            }else {//文件
                if  (bottomMenuStatus!=3){
                    bottomMenuStatus=3;
                    bottomMenuView.getMenu().removeGroup(R.id.file_menu);

                    // For files in upload mode the upload panel replaces the bottom menu, and no
                    // menu is inflated.
                    if(mBaseFileActivity.isUploadToCloud){
                        bottomMenu.setVisibility(View.GONE);
                        uploadMenu.setVisibility(View.VISIBLE);
                    }else {
                        if(mBaseFileActivity.isFromSafeBox){
                            bottomMenuView.inflateMenu(R.menu.safebox_bottom_menu);
                        }else {
                            bottomMenuView.inflateMenu(R.menu.navigation_bottom_menu);
                        }
                    }
                }
            }
        }else {
            if (length > 1) {
                if  (bottomMenuStatus!=1){
                    bottomMenuStatus=1;
                    bottomMenuView.getMenu().removeGroup(R.id.file_menu);
                    bottomMenuView.inflateMenu(R.menu.safebox_bottom_menu3);
                }
            }else {
                if (bottomMenuStatus != 2) {
                    bottomMenuStatus = 2;
                    bottomMenuView.getMenu().removeGroup(R.id.file_menu);
                    bottomMenuView.inflateMenu(R.menu.safebox_bottom_menu2);
                }
            }
        }
    }
    /**
     * Reuses a single ProgressDialog created on first use; it is non-cancelable and shown only if
     * hidden, so repeated calls just change the message. The handler dismisses it on any message.
     */
    public   void preloadDataInThread(String message) {
        if (progressDialog==null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }






    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made by ButterKnife in onCreateView.
        unbinder.unbind();
    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    private void moveToSafebox(List<FileBean> fileBeans) {

        if (fileBeans == null|| fileBeans.size() == 0){
            Toast.makeText(getActivity(),"请选择文件",Toast.LENGTH_SHORT).show();
            return;
        }
        for(FileBean fileBean: fileBeans){
            // 2048*1024 is 2,097,152 as an int, and multiplying by 1024L turns it into the long
            // 2,147,483,648 (2 GiB); all-int arithmetic would overflow past Integer.MAX_VALUE.
            if (fileBean.getSize()>2048*1024*1024L){
                Toast.makeText(getActivity(),"不能移入2G以上文件",Toast.LENGTH_SHORT).show();
                Log.e("nimei","fileBean="+fileBean.getSize());
                return;
            }
        }
        // isSafeBox true always takes the external-storage branch of the space check, whatever the
        // current folder is.
        if (!haveAvailableStorageSpace(true,fileBeans)){
            return;
        }
        // More than 5 files use MoveSafeFileUtil, and 5 or fewer use MoveSafeFileUtil2, which also
        // receives the activity.
        if (fileBeans.size() > 5) {
            MoveSafeFileUtil.moveIn(this,fileBeans, handler, "正在加密移入");
        } else {
            MoveSafeFileUtil2.moveIn(this,mBaseFileActivity,fileBeans, handler, "正在加密移入");
        }
    }
    private boolean Copy() {
        if (getSelectedFile() == null|| getSelectedFile().size() == 0){
            Toast.makeText(getActivity(),"请选择文件",Toast.LENGTH_SHORT).show();
            return false;
        }
        Toast.makeText(getActivity(),"请选择一个目标文件夹",Toast.LENGTH_SHORT).show();
        // The toast shows on every tap, but the picker is launched and the copy state recorded
        // only when ViewUtils.isMultiClick() returns true.
        if (ViewUtils.isMultiClick()){
            Intent intent =new Intent(getActivity(), BaseFileActivity.class);
            intent.putExtra("fileType",7);
            intent.putExtra("pathType","LOCAL");
            startActivityForResult(intent,CANCEL_SELECT_CODE);
            // Stores the selection on the host and marks copy mode (copy true, move false), which
            // the paste case reads later.
            mBaseFileActivity.setCopyfileList(getSelectedFile());
            mBaseFileActivity.setCopyMoveStatus(true,false);
        }

        return  true;
    }
    public  boolean Move() {
        if (getSelectedFile() == null|| getSelectedFile().size() == 0){
            Toast.makeText(getActivity(),"请选择文件",Toast.LENGTH_SHORT).show();
            return false;
        }
        Toast.makeText(getActivity(),"请选择一个目标文件夹",Toast.LENGTH_SHORT).show();
        if (ViewUtils.isMultiClick()){
            Intent intent =new Intent(getActivity(), BaseFileActivity.class);
            intent.putExtra("fileType",7);
            intent.putExtra("pathType","LOCAL");
            startActivityForResult(intent,CANCEL_SELECT_CODE);
            mBaseFileActivity.setCopyfileList(getSelectedFile());
            // Same as Copy, except the flags mark move mode (copy false, move true).
            mBaseFileActivity.setCopyMoveStatus(false,true);
        }
        return  true;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful upload screen (request code 2) closes the host. Any other result,
        // including the picker's CANCEL_SELECT_CODE, resets status and refreshes unless in upload
        // mode.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            mBaseFileActivity.setResult(Activity.RESULT_OK);
            mBaseFileActivity.finish();
        } else {
            if (!mBaseFileActivity.isUploadToCloud) {
                cancelStatus();
                updateFileList();
            }
        }

    }


    @SuppressLint("WrongConstant")
    private  ArrayList<Uri> getShareFileUri(){
        ArrayList<Uri> fileUris=new ArrayList<Uri>();
        for(int i=0;i<getSelectedFile().size();i++){
            Uri uri = FileUtil.getFileUri(getActivity(),"*/*" , new File(getSelectedFile().get(i).getPath()));
            fileUris.add(uri);
        }
        return fileUris;
    }

    /**
     * Passes the count to the host for both the title and its own selection count; does nothing if
     * no host is attached.
     */
    public void setSelectTitle(int num) {
        if (mBaseFileActivity!=null){
            mBaseFileActivity.setSelectTitle(num);
            mBaseFileActivity.setSelectCount(num);
        }

    }


      /**
       * Opens the bottom sort dialog. Picking a radio button changes the key and refreshes at
       * once, while up or down sets the direction, refreshes and closes.
       */
      void showSortDialog(Context localpath) {
        Dialog mSortDialog = new Dialog(localpath, R.style.BottomDialog);

            mSortDialog.setCancelable(true);
            // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
            Objects.requireNonNull(mSortDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
            mSortDialog.setCanceledOnTouchOutside(true);
           @SuppressLint("InflateParams") View sortDialogView = LayoutInflater.from(localpath).inflate(R.layout.dialog_sort_filelist, null);
            TextView mUp = sortDialogView.findViewById(R.id.tv_up);
            TextView mDown = sortDialogView.findViewById(R.id.tv_down);
            mSortDialog.setContentView(sortDialogView);
            RadioGroup radioGroup=sortDialogView.findViewById(R.id.radio_group);
            radioType=sortDialogView.findViewById(R.id.radio_type);
            radioName=sortDialogView.findViewById(R.id.radio_name);
            radioSize=sortDialogView.findViewById(R.id.radio_size);
            radioTime=sortDialogView.findViewById(R.id.radio_time);
          // Pre-checks the button for the current static sortSelect; values outside 0–3 leave none
          // checked.
          switch (sortSelect){
              case 0:
                  radioName.setChecked(true);
                  break;
              case 1:
                  radioType.setChecked(true);
                  break;
              case 2:
                  radioSize.setChecked(true);
                  break;
              case 3:
                  radioTime.setChecked(true);
                  break;
              default:
                  break;
          }
            // Set after the radio fields are assigned, because the listener dereferences them.
            radioGroup.setOnCheckedChangeListener(listener);
             mUp.setOnClickListener(v -> {
                 sortUpDown=1;
                  updateFileList();
                  mSortDialog.dismiss();
              });
           mDown.setOnClickListener(v -> {
               sortUpDown=-1;
               updateFileList();
                mSortDialog.dismiss();
            });
          mSortDialog.show();
        }

    /**
     * The list in the order picked in the sort dialog.
     */
    protected static List<FileBean> orderBySort(List<FileBean> list) {
        // Any key other than 1, 2 or 3, including 0, sorts by name.
        switch (sortSelect) {
            case 1:
                return FileFilterUtil.orderByType(list, sortUpDown);
            case 2:
                return FileFilterUtil.orderBySize(list, sortUpDown);
            case 3:
                return FileFilterUtil.orderByDate(list, sortUpDown);
            default:
                return FileFilterUtil.orderByName(list, sortUpDown);
        }
    }

        /**
         * Reassigned each time the sort dialog opens, so the listener always works on the latest
         * dialog's buttons.
         */
        private  RadioButton radioType;
    private  RadioButton radioName;
    private  RadioButton radioSize;
    private  RadioButton radioTime;
    /**
     * Maps the checked radio id to sortSelect (0 name, 1 type, 2 size, 3 date) and refreshes the
     * list so the new order applies immediately.
     */
    private RadioGroup.OnCheckedChangeListener listener=new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_name) {
                    sortSelect=0;
                    radioName.setChecked(true);
                }else  if (checkedId == R.id.radio_type) {
                    sortSelect=1;
                    radioType.setChecked(true);
                }else  if (checkedId == R.id.radio_size) {
                    sortSelect=2;
                    radioSize.setChecked(true);
                }else  if (checkedId == R.id.radio_time) {
                    sortSelect=3;
                    radioTime.setChecked(true);
                }

                group.check(checkedId);
                updateFileList();

            }
        };


        @SuppressLint("SetTextI18n")
    public static  void showRepeatDialog(Activity activity, File mDest, File source) {
        // With apply-to-all on, no dialog appears; only pauseThread is cleared, so isReplaceFile
        // keeps whatever the last answer set.
        if (toDoAllChecked){
            MoveFileUtil.pauseThread = false;
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_repeat, null);
         TextView name = view.findViewById(R.id.tv_title);
        name.setText(mDest.getName());
        ((TextView)view.findViewById(R.id.tv_file_size1)).setText("文件大小："+ FileUtils.getFileSize(mDest.length()));
        ((TextView)view.findViewById(R.id.tv_file_last_time1)).setText("修改时间："+DateTimeUtil.stampToDate(mDest.lastModified()));

        ((TextView)view.findViewById(R.id.tv_file_size2)).setText("文件大小："+ FileUtils.getFileSize(source.length()));
        ((TextView)view.findViewById(R.id.tv_file_last_time2)).setText("修改时间："+DateTimeUtil.stampToDate(source.lastModified()));
        builder.setView(view);
            AlertDialog dialog = builder.create();
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            MoveFileUtil.isReplaceFile=false;
            MoveFileUtil.pauseThread = false;
        });
        view.findViewById(R.id.tv_replace).setOnClickListener(v -> {
            dialog.dismiss();
            MoveFileUtil.isReplaceFile=true;
            MoveFileUtil.pauseThread = false;
        });
        CheckBox cb_allCheck = view.findViewById(R.id.Cb_toDoAll);
        // Ticking only flips the static flag; it takes effect from the next conflict onward.
        cb_allCheck.setOnCheckedChangeListener((compoundButton, isChecked) -> toDoAllChecked =isChecked);

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
            // Touches outside do not dismiss it, so the user answers through cancel or replace.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

    }
    private void   renameFile(){

        // Renames the first selected file; the handler is passed so the dialog can report back
        // through it.
        FileUtils.showRenameFileDialog(getActivity(), new File(getSelectedFile().get(0).getPath()),handler);
    }


    /**
     * The base class has no selection and returns null; subclasses override this, and most callers
     * test for null first.
     */
    public  List<FileBean> getSelectedFile(){
        return  null;
    }

    /**
     * 判断目标位置是否有足够的存储空间
     *
     * @param isSafeBox 是否是向密保箱移动
     * @return true 有足够的存储空间， false 存储空间不足
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public   boolean haveAvailableStorageSpace(Boolean isSafeBox,List<FileBean> list) {
        // The external check applies when moving into the safe box or when the current folder
        // starts with the volume path from StorageManagerUtils; otherwise internal storage is
        // checked.
        if (isSafeBox || getCurrentFilePath().startsWith(Objects.requireNonNull(StorageManagerUtils.getVolumePaths(getActivity(),false)))) {
            // A 10*1024 = 10,240 byte margin is kept: with 1,000,000 bytes available the list may
            // total at most 989,760. This branch measures the given list, and the empty if bodies
            // fall through to return true.
            if (DeviceUtils.getAvailableExternalMemorySize(getActivity()) -10*1024>= FileUtils.getFileListSize(list)) {

            } else {
                ToastUtils.showToast("存储空间不足");
                return false;
            }
        } else {
            // This branch measures the host's copy list rather than the list parameter.
            if (DeviceUtils.getAvailableInternalMemorySize()-10*1024>= FileUtils.getFileListSize(mBaseFileActivity.getCopyfileList())) {
            } else {
                ToastUtils.showToast("存储空间不足");
                return false;
            }
        }

        return true;
    }
    /**
     * Callback that lets the caller fill in the progress dialog's views after it is shown.
     */
    public  interface OnBindView {
        void onBind(Dialog dialog, View contentView);
    }
    @SuppressLint("SetTextI18n")
    public Dialog showProgressDialog(Activity activity, OnBindView l) {
        Dialog mKuyunProgressDialog = new Dialog(activity, R.style.BottomDialog);
        mKuyunProgressDialog.setCancelable(false);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.prg_bottom_dialog, null);
        mKuyunProgressDialog.setContentView(contentView);
        mKuyunProgressDialog.show();
        if (l!=null) {
            l.onBind(mKuyunProgressDialog,contentView);
        }
        return mKuyunProgressDialog;
    }
}
