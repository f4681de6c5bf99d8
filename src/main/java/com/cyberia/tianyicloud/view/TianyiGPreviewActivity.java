/*
 * Full-screen photo viewer for a cloud-drive file. It reads the photo list and display options
 * from the launching Intent, builds one photo fragment per entry and pages them in a ViewPager
 * with either a dot indicator or a numbered counter. The toolbar and bottom menu act on the single
 * file described by the Intent extras fileId, fileName, fileSize and mediaType: download it to a
 * default or a chosen folder, delete it, rename it or show its details. Delete and rename go
 * through NetworkRequest, and on a zero response code they set the static refresh flag and close.
 * onCreate must run initData before initView, because the adapter, the indicators and the enter
 * animation all read the fragment list and currentIndex that initData fills.
 */
package com.cyberia.tianyicloud.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gyf.immersionbar.ImmersionBar;
import com.zg.lib_common.CheckPermisionUtil;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.R;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.entity.DeleteFileBean;
import com.zg.lib_common.previewlibrary.GPreviewBuilder;
import com.zg.lib_common.previewlibrary.IGPreview;
import com.zg.lib_common.previewlibrary.ZoomMediaLoader;
import com.zg.lib_common.previewlibrary.enitity.IThumbViewInfo;
import com.zg.lib_common.previewlibrary.view.BasePhotoFragment;
import com.zg.lib_common.previewlibrary.wight.BezierBannerView;
import com.zg.lib_common.previewlibrary.wight.PhotoViewPager;
import com.zg.lib_common.previewlibrary.wight.SmoothImageView;
import com.cyberia.tianyicloud.bean.RenameFileBean;
import com.cyberia.tianyicloud.http.NetworkRequest;
import com.cyberia.tianyicloud.service.download.DownloadManagerService;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class TianyiGPreviewActivity extends AppCompatActivity implements IGPreview {

    private static final String TAG = TianyiGPreviewActivity.class.getName();
    /**
     * Public static flag that this class only ever sets to true, after the server confirms a
     * delete or rename. Nothing here resets it, so whoever reads it has to clear it.
     */
    public static Boolean Netdisk_Refresh_Data = false;
    /**
     * 滑动关闭
     */
    protected boolean isTransformOut;
    /**
     * Index of the page on screen. It starts from the "position" extra, which is -1 when absent.
     * Only the numbered-indicator listener updates it, and the enter animation uses it directly as
     * an index into fragments.
     */
    protected int currentIndex;
    private TextView mTitle;
    private TextView mTitle2;
    private PhotoViewPager viewPager;//大图显示pager
    private BezierBannerView bannerView;//普通点的指示器
    /**
     * Name of the file from the Intent. It prefills the rename box, appears in the details dialog
     * and is passed as the download file name.
     */
    private String fileName;
    private String newFileName;
    private List<IThumbViewInfo> imgUrls;
    private GPreviewBuilder.IndicatorType type;
    /**
     * Holds one fragment per imgUrls entry in the same order, so an index valid in one list is
     * valid in the other. onDestroy sets it to null.
     */
    private List<BasePhotoFragment> fragments = new ArrayList<>();
    /**
     * When false and there is exactly one photo, initView hides both indicators.
     */
    private boolean isShow = true;
    private TextView ltAddDot;//带数字的指示器
    public BottomNavigationView bottomMenuView;
    RelativeLayout mToolbarnew;

    /**
     * initData runs before setContentView so that setTheme for fullscreen mode is applied before
     * any view is inflated. setContentLayout returns 0 here, so the default preview layout is used
     * unless a subclass returns its own layout id.
     */
    @CallSuper
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        if(setContentLayout() == 0){
            setContentView(R.layout.activity_image_preview_photo_cloud);
        }else{
            setContentView(setContentLayout());
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        // Clears the image loader's memory for this activity first. It then detaches the adapter
        // and listeners and drops both lists, so the pager no longer references the fragments.
        // super.onDestroy runs last.
        ZoomMediaLoader.getInstance().getLoader().clearMemory(this);
        if (viewPager != null) {
            viewPager.setAdapter(null);
            viewPager.clearOnPageChangeListeners();
            viewPager.removeAllViews();
            viewPager = null;
        }
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        if (imgUrls != null) {
            imgUrls.clear();
            imgUrls = null;
        }
        super.onDestroy();
    }

    /**
     * Reads every option from the Intent, with defaults where extras are missing: duration 300,
     * isShow true, fullscreen and scale false. It pushes the animation settings into
     * SmoothImageView through its static setters before any fragment is built.
     */
    @SuppressWarnings("unchecked")
    private void initData() {
        fileName = getIntent().getStringExtra("fileName");
        imgUrls = getIntent().getParcelableArrayListExtra("imagePaths");
        currentIndex = getIntent().getIntExtra("position", -1);
        type = (GPreviewBuilder.IndicatorType) getIntent().getSerializableExtra("type");
        isShow = getIntent().getBooleanExtra("isShow", true);
        int duration = getIntent().getIntExtra("duration", 300);
        boolean isFullscreen = getIntent().getBooleanExtra(
                "isFullscreen", false);
        boolean isScale = getIntent().getBooleanExtra("isScale", false);

        SmoothImageView.setFullscreen(isFullscreen);
        SmoothImageView.setIsScale(isScale);
        if (isFullscreen) {
            setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        }
        try {
            SmoothImageView.setDuration(duration);
            // The cast is unchecked. Any exception in this block, for example a className extra
            // that is not a Class, falls back to building the fragments with BasePhotoFragment
            // itself.
            Class<? extends BasePhotoFragment> clazz = (Class<? extends BasePhotoFragment>) getIntent().getSerializableExtra("className");
            iniFragment(imgUrls, currentIndex, clazz);
        } catch (Exception e) {
            iniFragment(imgUrls, currentIndex, BasePhotoFragment.class);
        }
    }

    /**
     * Creates one fragment per photo. Only the entry whose index equals position is flagged as the
     * current one, so a position of -1 flags none. Drag, single-fling and sensitivity come from
     * the Intent, with defaults false, false and 0.5. A null list finishes the activity instead of
     * building anything.
     */
    protected void iniFragment(List<IThumbViewInfo> photoList, int position, Class<? extends BasePhotoFragment> clazz) {
        if (photoList != null) {
            for (int i = 0, j = photoList.size(); i < j; i++) {
                fragments.add(BasePhotoFragment.getInstance(clazz, photoList.get(i), position == i, getIntent().getBooleanExtra("isSingleFling", false),
                        getIntent().getBooleanExtra("isDrag", false), getIntent().getFloatExtra("sensitivity", 0.5f)));
            }
        } else {
            finish();
        }
    }

    @SuppressLint("StringFormatMatches")
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initView() {
        //图片查看
        viewPager = (PhotoViewPager) findViewById(R.id.viewPager);
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
        // Keeps up to three pages on each side of the current one alive, so swiping back and forth
        // nearby does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(3);
        //点指示器
        bannerView = findViewById(R.id.bezierBannerView);
        ltAddDot = (TextView) findViewById(R.id.ltAddDot);
        mTitle = (TextView)findViewById(R.id.tv_title);
        mTitle2 = (TextView)findViewById(R.id.tv_title_smaller);
        //底部按钮菜单
        bottomMenuView = findViewById(R.id.navigation_seletor_view);
        // The Dot type attaches the bezier dot banner to the pager. Any other type, including null
        // when the extra is missing, shows the numbered counter and fills the titles from
        // fileTime.
        if (type == GPreviewBuilder.IndicatorType.Dot) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.attachToViewpager(viewPager);
        } else {
            String fileTime = getIntent().getStringExtra("fileTime");
            if (fileTime != null)
            {
                // Splits the time string on a space: the part before the first space goes to the
                // main title and the next part to the smaller title. With no space, the smaller
                // title is left as it is.
                String[] split = fileTime.split(" ");
                mTitle.setText(split[0]);
                if (split.length > 1) {
                    mTitle2.setText(split[1]);
                }
            }

            ltAddDot.setVisibility(View.VISIBLE);
            // Counter text uses a 1-based position and the total. For example, currentIndex 0 with
            // 5 photos formats string_count with 1 and 5.
            ltAddDot.setText(getString(R.string.string_count, (currentIndex + 1), imgUrls.size()));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    if (ltAddDot != null) {
                        ltAddDot.setText(getString(R.string.string_count, (position + 1), imgUrls.size()));
                    }
                    currentIndex = position;
                    viewPager.setCurrentItem(currentIndex, true);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

            });
        }
        // Both indicators are hidden only when there is exactly one photo and isShow is false.
        // Otherwise the one chosen above stays visible.
        if (fragments.size() == 1 && !isShow) {
            bannerView.setVisibility(View.GONE);
            ltAddDot.setVisibility(View.GONE);
        }
        // Waits for the pager's first layout so the enter animation runs on measured views. The
        // listener removes itself first, so transformIn runs once. currentIndex must be a valid
        // index into fragments at this point.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                fragments.get(currentIndex).transformIn();
            }
        });
        mToolbarnew = findViewById(R.id.rl_toolbar);
        mToolbarnew.setVisibility(View.VISIBLE);
        ImageButton btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ImmersionBar();
        // Every branch returns false, so BottomNavigationView does not mark the tapped item as
        // selected and the same item can be tapped again.
        bottomMenuView.setOnNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.menu_download) {
                showDownloadDialog();
            } else if (item.getItemId() == R.id.menu_delete) {
                //删除
                showDeleteDialog();
            } else if (item.getItemId() == R.id.menu_more) {
                //更多
                View menuItemView = findViewById(R.id.menu_more);
                showPopupMenu(menuItemView);
            } else if(item.getItemId() == R.id.action_details){
                //信息提示
                Intent intent = getIntent();
                try {
                    // The size extra defaults to -1. Any exception while building the details
                    // dialog is only printed, and no dialog appears.
                    showDetailsDialog(this, intent.getStringExtra("filePath"), fileName, Long.valueOf(intent.getLongExtra("fileSize", -1)), intent.getStringExtra("fileTime"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        });
    }

    /**
     * Popup anchored to the "more" menu item and opened at its bottom-right. Only the rename entry
     * has an action, but the listener returns true for every item, so all clicks are consumed.
     */
    private void showPopupMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view,Gravity.BOTTOM | Gravity.RIGHT);
        popupMenu.inflate(R.menu.more_menu3);
        popupMenu.setOnMenuItemClickListener(item -> {
            // Handle menu item clicks
            if (item.getItemId() == R.id.action_rename) {
                renameFile();
            }
            return true;
        });
        popupMenu.show();
    }

    private void renameFile() {
        showRenameFileDialog(this, fileName);
    }

    /**
     * Prefills the current name and puts the cursor just before the last dot, so the extension is
     * kept. For "photo.jpg" the cursor sits at index 5. The dialog cannot be closed by touching
     * outside it; only Cancel or a valid OK closes it.
     */
    public void showRenameFileDialog(Context context,String oldName) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_rename, null);
        EditText et_rename = (EditText)inflate.findViewById(R.id.et_rename);
        et_rename.setText(oldName);
        int i = oldName.lastIndexOf(".");
        if (i != -1) {
            et_rename.setSelection(i);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(inflate);
        final AlertDialog ad = builder.create();
        ad.setCanceledOnTouchOutside(false);
        ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_cancel = (TextView)inflate.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(et_rename);
            ad.dismiss();
        });
        TextView tv_sure = (TextView)inflate.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(v -> {
            // Validation runs on a copy with all spaces removed. For example, " .jpg" becomes
            // ".jpg", the text before its last dot is empty, and the name is rejected. The name
            // actually sent is s.trim(), which keeps inner spaces: "my photo.jpg" is checked as
            // "myphoto.jpg" but sent unchanged.
            String s = et_rename.getText().toString();
            if(!TextUtils.isEmpty(s)){
                String trim = s.replaceAll(" ", "");
                if(TextUtils.isEmpty(trim)){
                    Toast.makeText(context, "名称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (trim.contains(".") && TextUtils.isEmpty(trim.substring(0, trim.lastIndexOf(".")))) {
                    Toast.makeText(context, "名称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (trim.contains("/") || trim.contains("\\") || trim.contains(":") ||
                        trim.contains("\"") || trim.contains("|") || trim.contains("*") ||
                        trim.contains("?") || trim.contains("<") || trim.contains(">")) {
                    Toast.makeText(context, "名称不支持 /\\:\"*?<>|", Toast.LENGTH_SHORT).show();
                    return;
                }
                String newName = s.trim();
                // The file id is read from the Intent when OK is tapped, defaulting to -1. The
                // dialog closes right away, before the server replies.
                long selectFileId = getIntent().getLongExtra("fileId", -1);
                renameFile(selectFileId, newName);
                KeyboardUtils.hideSoftInput(et_rename);
                ad.dismiss();
            }else {
                Toast.makeText(context, "名称不能为空", Toast.LENGTH_SHORT).show();
            }
        });
        ad.show();
        // Shows the keyboard and focuses the field so the user can type immediately.
        KeyboardUtils.showSoftInput(et_rename);
        et_rename.requestFocus();
    }

    /**
     * Fills the shared details layout with the name, the size formatted by FileUtils, the time
     * string and the path prefixed with "net:/". The layout's "include" and "resolution" rows are
     * hidden for a single photo. The dialog closes on its button or on a touch outside.
     */
    public void showDetailsDialog(Context context, String mFilepath, String mFilename, long mFilesize, String mFiletime) {
        StorageManagerUtils.getVolumePaths(context, false);
        StorageManagerUtils.getVolumePaths(context, true);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_details, null);
        TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
        tv_name.setText(mFilename);
        TextView tv_size = (TextView) inflate.findViewById(R.id.tv_size);
        tv_size.setText(FileUtils.getFileSize(mFilesize));
        TextView tv_time = (TextView) inflate.findViewById(R.id.tv_time);
        tv_time.setText(mFiletime);
        TextView tv_path = (TextView) inflate.findViewById(R.id.tv_path);
        tv_path.setText("net:/" + mFilepath);
        inflate.findViewById(R.id.layout_include).setVisibility(View.GONE);
        inflate.findViewById(R.id.layout_resolution).setVisibility(View.GONE);
        builder.setView(inflate);
        AlertDialog ad = builder.create();
        TextView tv_enter = (TextView) inflate.findViewById(R.id.tv_enter);
        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ad.setCanceledOnTouchOutside(true);
        ad.show();
    }


    /**
     * Bottom-anchored dialog offering two targets. The default-location row is handed to
     * DownloadDialogClickListener with the dialog and this file's id, media type, size and name.
     * The other row starts an activity by explicit component name with request code 1, which
     * onActivityResult handles. It sends file type 7 and single-element id and media-type arrays.
     */
    public void showDownloadDialog() {
        int mediaType = this.getIntent().getIntExtra("mediaType", -1);
        Dialog mDialog = new Dialog(this, R.style.BottomDialog);
        mDialog.setCancelable(true);
        View inflate_download = LayoutInflater.from(this).inflate(com.cyberia.tianyicloud.R.layout.dialog_netdisk_download, null);
        View rl_download_default = inflate_download.findViewById(com.cyberia.tianyicloud.R.id.rl_download_default);
        long selectFileId = this.getIntent().getLongExtra("fileId", -1);
        long mSize = this.getIntent().getLongExtra("fileSize", -1);
        String thumUrl = imgUrls.get(0).getUrl();
        rl_download_default.setOnClickListener(new DownloadDialogClickListener(this, mDialog, selectFileId, mediaType, mSize, fileName));
        inflate_download.findViewById(com.cyberia.tianyicloud.R.id.rl_download_other).setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClassName("com.ralnorio.simbackup", "com.ralnorio.simbackup.base.BaseFileActivity");
            intent.putExtra("fileType", 7);
            intent.putExtra("isDownloadToLocal", true);
            Bundle bundle = new Bundle();
            bundle.putLongArray("fileId", new long[]{selectFileId});
            bundle.putIntArray("mediaType", new int[]{mediaType});
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
            mDialog.dismiss();
        });
        Window window = mDialog.getWindow();
        // The gravity is set before show so the dialog opens anchored to the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        mDialog.setContentView(inflate_download);
        mDialog.show();
    }

    /**
     * Without storage permission from CheckPermisionUtil, it only closes the dialog. Otherwise it
     * creates a "Netdiskfile_Download" folder under the storage path if needed and starts the
     * download there. The path ends in a slash, and the thumbnail passed is the first photo's URL,
     * not the current page's.
     */
    void showDownloadDialogClick(Dialog mDialog, long selectFileId, int mediaType, long mSize, String fileName, View v) {
        String thumUrl = imgUrls.get(0).getUrl();
        if (!CheckPermisionUtil.initSDCardPermission(this)) {
            mDialog.dismiss();
            return;
        }
        File mFile = new File(Constanst.getStorageMPath(this, false), "Netdiskfile_Download");
        if (!mFile.exists()) {
            FileUtils.mkdirs(this, mFile);
        }
        startDownloadService(this, mFile.getPath() + "/", new long[]{selectFileId}, new int[]{mediaType}, new String[]{fileName}, new long[]{mSize}, new String[]{thumUrl});
        mDialog.dismiss();
    }

    @SuppressLint("SetTextI18n")
    private void showDeleteDialog() {
        // The dialog is not cancelable, so back does nothing and only the confirm or cancel
        // buttons close it. The file id is captured when the dialog is built.
        Dialog delete_Dialog = new Dialog(this, R.style.BottomDialog);
        delete_Dialog.setCancelable(false);
        View inflate_delete = LayoutInflater.from(this).inflate(com.cyberia.tianyicloud.R.layout.dialog_delete, null);
        TextView tv_name = (TextView) inflate_delete.findViewById(R.id.tv_name);
        TextView tv_sure = (TextView) inflate_delete.findViewById(R.id.tv_sure);
        TextView tv_name2 = (TextView) inflate_delete.findViewById(R.id.tv_name2);
        TextView tv_cancel = (TextView) inflate_delete.findViewById(R.id.tv_cancel);
        tv_name.setText("删除");
        tv_name2.setText("你确定要删除该项目吗？");
        delete_Dialog.setContentView(inflate_delete);
        long selectFileId = this.getIntent().getLongExtra("fileId", -1);
        tv_sure.setOnClickListener(v -> {
            deleteFile(selectFileId);
            delete_Dialog.dismiss();
        });
        tv_cancel.setOnClickListener(v -> delete_Dialog.dismiss());
        delete_Dialog.show();
    }

    /**
     * Parses the JSON reply into DeleteFileBean. Code 0 sets the refresh flag and closes the
     * viewer; any other code, or an IOException while reading the body, shows the delete-failure
     * toast.
     */
    private void deleteFile(Long selectFileId) {
        NetworkRequest.deleteFile(selectFileId, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                String string = null;
                try {
                    string = responseBody.string();
                    DeleteFileBean deleteFileBean = GsonUtils.fromJson(string, DeleteFileBean.class);
                    if (deleteFileBean.getCode() == 0) {
                        Netdisk_Refresh_Data = true;
                        finish();
                    } else {
                        ToastUtils.showToast(getResources().getString(com.cyberia.tianyicloud.R.string.del_failure));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getResources().getString(com.cyberia.tianyicloud.R.string.del_failure));
                }

            }

            @Override
            public void onError(@NonNull Throwable throwable) {


            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Parses the reply into RenameFileBean. Code 0 sets the refresh flag and closes the viewer, so
     * the new name is shown by whatever screen reads the flag. A non-zero code or a request error
     * shows the update-failure toast.
     */
    private void renameFile(Long selectFileId, String newName) {
        NetworkRequest.renameFile(selectFileId, newName, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                String string = null;
                try {
                    string = responseBody.string();
                    RenameFileBean renameFileBean = GsonUtils.fromJson(string, RenameFileBean.class);
                    if (renameFileBean.getCode() == 0) {
                        Netdisk_Refresh_Data = true;
                        finish();
                    } else {
                        ToastUtils.showToast(getResources().getString(com.cyberia.tianyicloud.R.string.update_failure));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                ToastUtils.showToast(getResources().getString(com.cyberia.tianyicloud.R.string.update_failure));
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * On API 21 and later, it makes the status bar transparent and lets the layout extend behind
     * it. ImmersionBar then switches the status bar icons to dark.
     */
    protected void ImmersionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //使状态栏透明
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * isTransformOut blocks repeated calls while the exit animation runs. The pager is disabled so
     * swipes cannot change the page mid-animation. The indicator in use is hidden and the
     * background cleared. Once the shrink finishes, the pager is re-enabled and the activity
     * exits. An out-of-range page exits at once without animating.
     */
    @Override
    public void transformOut() {
        if (isTransformOut) {
            return;
        }
        getViewPager().setEnabled(false);
        isTransformOut = true;
        int current = viewPager.getCurrentItem();
        if (current < imgUrls.size()) {
            BasePhotoFragment f = fragments.get(current);
            if (type != GPreviewBuilder.IndicatorType.Dot) {
                ltAddDot.setVisibility(View.GONE);
            } else {
                bannerView.setVisibility(View.GONE);
            }
            f.changeBg(0);
            f.transformOut(new SmoothImageView.onTransformListener() {
                @Override
                public void onTransformCompleted(SmoothImageView.Status status) {
                    getViewPager().setEnabled(true);
                    exit();
                }
            });
        } else {
            exit();
        }
    }

    /**
     * Toggles the top toolbar and the bottom menu together, driven by the toolbar's current
     * visibility, so both always show or hide as a pair.
     */
    @Override
    public void showToolbar() {
        if (mToolbarnew != null) {
            if (mToolbarnew.getVisibility() == View.VISIBLE) {
                mToolbarnew.setVisibility(View.GONE);
                bottomMenuView.setVisibility(View.GONE);
            } else {
                mToolbarnew.setVisibility(View.VISIBLE);
                bottomMenuView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void finish() {
        // Clears the static fragment listener so it no longer points at this finishing activity.
        BasePhotoFragment.listener = null;
        super.finish();
    }

    /**
     * Hook for subclasses: returning 0 keeps the default preview layout, and any other value is
     * used as the layout resource id.
     */
    public int setContentLayout(){
        return 0;
    }

    public List<BasePhotoFragment> getFragments() {
        return fragments;
    }

    /**
     * The exit uses no window transition, because the shrink animation has already played.
     */
    private void exit() {
        finish();
        overridePendingTransition(0, 0);
    }

    public PhotoViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onBackPressed() {
        // Back skips the shrink animation: it resets the guard flag and finishes directly.
        isTransformOut = false;
        finish();
    }

    /**
     * FragmentStatePagerAdapter drops the state of far-off pages, but getItem always returns the
     * prebuilt fragment from the list. getCount reports 0 once onDestroy has nulled the list.
     */
    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the folder picker started from the download dialog. An empty or
        // missing downloadPath starts no download. Document-tree results are passed to
        // CheckPermisionUtil whatever the result code is.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            String downloadPath = data.getStringExtra("downloadPath");
            if (!TextUtils.isEmpty(downloadPath)) {
                long selectFileId = this.getIntent().getLongExtra("fileId", -1);
                int mediaType = this.getIntent().getIntExtra("mediaType", -1);
                long mSize = this.getIntent().getLongExtra("fileSize", -1);
                String thumUrl = imgUrls.get(0).getUrl();
                startDownloadService(this, downloadPath, new long[]{selectFileId}, new int[]{mediaType}, new String[]{fileName}, new long[]{mSize}, new String[]{thumUrl});
            }
        } else if (requestCode == Constanst.OPEN_DOCUMENT_TREE_CODE) {
            CheckPermisionUtil.onActivityResultPermission(this, data);
        }
    }


    /**
     * Packs parallel arrays describing the files into a bundle with taskName "download", and adds
     * downloadPath only when it is non-null. Free space is checked only against the first file's
     * size. When checkFreeSize returns true, a not-enough-space toast appears and the service is
     * never started.
     */
    public void startDownloadService(Activity mActivity, String downloadPath, long[] fileId, int[] mediaTypes, String[] selectedFileNames, long[] selectedFileSize, String[] selectedFileThumbUrl) {
        Intent intent = new Intent(mActivity, DownloadManagerService.class);
        Bundle bundle = new Bundle();
        bundle.putString("taskName", "download");
        if (downloadPath != null) {
            bundle.putString("downloadPath", downloadPath);
        }
        bundle.putLongArray("fileId", fileId);
        bundle.putIntArray("mediaType", mediaTypes);
        bundle.putStringArray("selectedFileNames", selectedFileNames);
        bundle.putLongArray("selectedFileSize", selectedFileSize);
        if (TianYiNetDiskFileFragment.checkFreeSize(mActivity, selectedFileSize[0], downloadPath)) {
            ToastUtils.showToast("下载失败，存储空间不足");
            return;
        }
        bundle.putStringArray("selectedFileThumbUrl", selectedFileThumbUrl);
        intent.putExtras(bundle);
        mActivity.startService(intent);
    }
}
