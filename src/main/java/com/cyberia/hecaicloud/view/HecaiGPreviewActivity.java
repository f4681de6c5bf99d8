/*
 * Shows a swipeable, zoomable preview of cloud-drive images, with a top toolbar and a bottom menu
 * for download, delete, rename and file details. Intent extras drive everything: initData reads
 * the image list, start position, indicator type and animation flags, and builds one fragment per
 * image before the layout exists. initView then wires the pager, the indicator or date title, and
 * the menu handlers. Delete and rename both go through filemanager, which on success shows a
 * toast, finishes the activity and raises the static Netdisk_Refresh_Data flag. A download either
 * goes straight to a folder in storage or waits for another activity's result in onActivityResult
 * under request code 1.
 */
package com.cyberia.hecaicloud.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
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

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.gyf.immersionbar.ImmersionBar;
import com.zg.lib_common.CheckPermisionUtil;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.DateTimeUtil;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.R;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.entity.FileBean;
import com.zg.lib_common.previewlibrary.GPreviewBuilder;
import com.zg.lib_common.previewlibrary.IGPreview;
import com.zg.lib_common.previewlibrary.ZoomMediaLoader;
import com.zg.lib_common.previewlibrary.enitity.IThumbViewInfo;
import com.zg.lib_common.previewlibrary.view.BasePhotoFragment;
import com.zg.lib_common.previewlibrary.wight.BezierBannerView;
import com.zg.lib_common.previewlibrary.wight.PhotoViewPager;
import com.zg.lib_common.previewlibrary.wight.SmoothImageView;
import com.cyberia.hecaicloud.http.NetworkRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 描述： 图片查看器的主Activity
 */
public class HecaiGPreviewActivity extends AppCompatActivity implements IGPreview {

    private static final String TAG = "com.cyberia.hecaicloud.view.HecaiGPreviewActivity";

    /**
     * Bottom bar holding the download, delete, more and details items. showToolbar hides and shows
     * it together with the top toolbar.
     */
    public BottomNavigationView bottomMenuView;

    /**
     * Process-wide flag that filemanager sets to true after a successful delete or rename. This
     * class only sets it and never resets it.
     */
    public static Boolean Netdisk_Refresh_Data = false;
    //viewPager
    private PhotoViewPager viewPager;
    //指示器类型
    private GPreviewBuilder.IndicatorType type;
    private BezierBannerView bezierBannerView;
    RelativeLayout mToolbarnew;
    private TextView mTitle;
    private TextView mTitle2;
    //数字指示器
    private TextView ltAddDot;
    //当前选中的index
    protected int currentIndex;
    /**
     * Guards transformOut so the exit animation starts only once. onBackPressed clears it before
     * finishing.
     */
    protected boolean isTransformOut = false;
    //所有的fragment
    private List<BasePhotoFragment> fragments = new ArrayList<>();
    /**
     * When false and there is exactly one image, initView hides both page indicators.
     */
    private boolean isShow = true;
    /**
     * Images passed in the "imagePaths" extra. Both download paths take the URL of element 0,
     * whatever page is showing.
     */
    private List<IThumbViewInfo> imgUrls;
    /**
     * Starts as the "fileName" extra. After a successful rename it is replaced by newFileName, so
     * later details, downloads and renames use the new name.
     */
    private String fileName;
    /**
     * Holds the name sent by startRename until the server reply arrives in onNext.
     */
    private String newFileName;

    @Override
    @CallSuper
    @RequiresApi(api = Build.VERSION_CODES.N)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so that setTheme for fullscreen applies, and so the fragment
        // list is filled before initView hands it to the adapter.
        initData();
        // The base setContentLayout returns 0, which selects the default layout. A subclass can
        // return its own layout id instead.
        if (setContentLayout() == 0) {
            setContentView(R.layout.activity_image_preview_photo_cloud);
        } else {
            setContentView(setContentLayout());
        }

        initView();
    }

    @Override
    protected void onDestroy() {
        //释放图片加载器的内存
        ZoomMediaLoader.getInstance().getLoader().clearMemory(this);

        // Detaches the adapter and listeners before the lists are nulled. Once the list is null,
        // the adapter's getCount reports 0 and getFragments returns null.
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

    private void initData() {
        fileName = getIntent().getStringExtra("fileName");
        imgUrls = getIntent().getParcelableArrayListExtra("imagePaths");
        // Defaults to -1 when the extra is absent. In that case iniFragment marks no fragment as
        // the starting one.
        currentIndex = getIntent().getIntExtra("position", -1);

        type = (GPreviewBuilder.IndicatorType) getIntent().getSerializableExtra("type");
        isShow = getIntent().getBooleanExtra("isShow", true);

        // Animation length in milliseconds, 300 by default. The SmoothImageView setters are
        // static, so they must run before any fragment creates its image view.
        int duration = getIntent().getIntExtra("duration", 300);
        boolean isFullscreen = getIntent().getBooleanExtra("isFullscreen", false);
        boolean isScale = getIntent().getBooleanExtra("isScale", false);
        SmoothImageView.setFullscreen(isFullscreen);
        SmoothImageView.setIsScale(isScale);
        // The theme must be set before setContentView, which is why initData runs first in
        // onCreate.
        if (isFullscreen) {
            setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        }

        try {
            SmoothImageView.setDuration(duration);
            // Unchecked cast of the "className" extra. If the cast or fragment creation throws,
            // the catch rebuilds the fragments with BasePhotoFragment itself.
            Class<? extends BasePhotoFragment> tClass = (Class<? extends BasePhotoFragment>) getIntent().getSerializableExtra("className");
            iniFragment(imgUrls, currentIndex, tClass);
        } catch (Exception e) {
            iniFragment(imgUrls, currentIndex, BasePhotoFragment.class);
        }
    }

    // 创建fragment
    protected void iniFragment(List<IThumbViewInfo> photoList, int position, Class<? extends BasePhotoFragment> tClass) {
        if (photoList != null) {
            for (int i = 0, size = photoList.size(); i < size; i++) {
                fragments.add(BasePhotoFragment.getInstance(tClass, photoList.get(i), position == i, getIntent().getBooleanExtra("isSingleFling", false),
                        getIntent().getBooleanExtra("isDrag", false), getIntent().getFloatExtra("sensitivity", 0.5f)));

            }
        } else {
            finish();
        }
    }

    @SuppressLint("StringFormatMatches")
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initView() {
        viewPager = (PhotoViewPager) findViewById(R.id.viewPager);

        PhotoPagerAdapter adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        // Called after setAdapter so the index can resolve to a page. The offscreen limit of 3
        // keeps up to three pages on each side alive.
        viewPager.setCurrentItem(currentIndex);
        viewPager.setOffscreenPageLimit(3);

        bezierBannerView = (BezierBannerView) findViewById(R.id.bezierBannerView);
        ltAddDot = (TextView) findViewById(R.id.ltAddDot);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle2 = (TextView) findViewById(R.id.tv_title_smaller);
        bottomMenuView = (BottomNavigationView) findViewById(R.id.navigation_seletor_view);

        // 创建指示器
        if (type == GPreviewBuilder.IndicatorType.Dot) {
            bezierBannerView.setVisibility(View.VISIBLE);
            bezierBannerView.attachToViewpager(viewPager);
        } else {
            // The "fileTime" extra is in seconds, so it is multiplied by 1000 to get the
            // milliseconds Date expects; for example, 1,000 seconds becomes 1,000,000 ms.
            long timeStamp = getIntent().getLongExtra("fileTime", -1L);
            if (timeStamp != -1L) {

                Date date = new Date(timeStamp * 1000L);
                // Two android.icu formatters: one for the full date and one for the AM/PM marker
                // with 12-hour time. These need API 24, hence the RequiresApi annotation.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月d日");
                String format = sdf.format(date);

                SimpleDateFormat sdf2 = new SimpleDateFormat("a h:mm");
                String format2 = sdf2.format(date);

                mTitle.setText(format);
                mTitle2.setText(format2);
            }
            ltAddDot.setVisibility(View.VISIBLE);
            // Counter arguments are the 1-based index and the total; for example, currentIndex 0
            // with 5 images passes 1 and 5.
            ltAddDot.setText(getString(R.string.string_count, (currentIndex + 1), imgUrls.size()));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (ltAddDot != null) {
                        ltAddDot.setText(getString(R.string.string_count, (position + 1), imgUrls.size()));
                    }
                    // Keeps currentIndex in step with the visible page for the other handlers.
                    currentIndex = position;
                    viewPager.setCurrentItem(currentIndex, true);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // Hiding both indicators is safe because the layout provides both views, whichever type
        // was chosen.
        if (fragments.size() == 1 && !isShow) {
            bezierBannerView.setVisibility(View.GONE);
            ltAddDot.setVisibility(View.GONE);
        }
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first so the entrance animation runs only on the first layout
                // pass, once the pager has a measured size.
                viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //第一次打开动画
                fragments.get(currentIndex).transformIn();
            }
        });

        mToolbarnew = (RelativeLayout) findViewById(R.id.rl_toolbar);
        mToolbarnew.setVisibility(View.VISIBLE);
        ImageButton back = (ImageButton) findViewById(R.id.btn_back);
        //标题栏
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // preferences for immersion effects
        ImmersionBar();

        // Returning false leaves the tapped item unselected, so the bottom items act like buttons
        // rather than tabs.
        bottomMenuView.setOnNavigationItemSelectedListener(item -> {

            if (item.getItemId() == R.id.menu_download) {
                showDownloadDialog();
            } else if (item.getItemId() == R.id.menu_delete) {
                showDeleteDialog();
            } else if (item.getItemId() == R.id.menu_more) {
                //显示更多操作菜单
                showPopupMenu(findViewById(R.id.menu_more));
            } else if (item.getItemId() == R.id.action_details) {
                Intent intentInfo = HecaiGPreviewActivity.this.getIntent();
                try {
                    // File details come from intent extras, with -1 when size or time is missing.
                    // Any exception while building the dialog is printed and the tap is ignored.
                    showDetailsDialog(HecaiGPreviewActivity.this, intentInfo.getStringExtra("filePath"), fileName, intentInfo.getLongExtra("fileSize", -1), intentInfo.getLongExtra("fileTime", -1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return false;
        });
    }

    private void showPopupMenu(View anchor) {
        // Opens at the bottom right of the anchor. Only the rename item has an action, but every
        // click is reported as handled.
        PopupMenu popupMenu = new PopupMenu(this, anchor, Gravity.BOTTOM | Gravity.RIGHT);
        popupMenu.inflate(R.menu.more_menu3);

        // 设置菜单项点击监听器
        popupMenu.setOnMenuItemClickListener(item -> {
            // 处理菜单项点击
            if (item.getItemId() == R.id.action_rename) {
                // 重命名操作
                renameFile();
            }
            return true;
        });

        // 显示PopupMenu
        popupMenu.show();
    }

    /**
     * Uses the current fileName, which holds the new name after a successful rename, plus the
     * "filePath" extra as the server path.
     */
    private void renameFile() {
        Intent intent = getIntent();
        FileBean fileBean = new FileBean();
        fileBean.setName(fileName);
        fileBean.setPath(intent.getStringExtra("filePath"));
        showRenameFileDialog(this, fileBean);
    }

    /**
     * 网盘重命名文件的dialog
     * @param context
     * @param bean
     */
    public void showRenameFileDialog(Context context, FileBean bean) {
        View view = LayoutInflater.from(context).inflate(com.cyberia.hecaicloud.R.layout.hecai_dialog_rename, null);
        EditText et_rename = (EditText) view.findViewById(com.cyberia.hecaicloud.R.id.et_rename);

        et_rename.setText(bean.getName());
        String name = bean.getName();
        // Places the cursor just before the last dot so the extension stays behind it; for
        // "photo.jpg" the index is 5, right after "photo".
        int index = name.lastIndexOf(".");
        if (index != -1) {
            et_rename.setSelection(index);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Touching outside does not close it. Only the cancel and confirm buttons dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the layout's own shape show through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View tv_cancel = view.findViewById(com.cyberia.hecaicloud.R.id.tv_cancel);
        tv_cancel.setOnClickListener(view1 -> {
            KeyboardUtils.hideSoftInput(et_rename);
            dialog.dismiss();
        });

        View tv_sure = view.findViewById(com.cyberia.hecaicloud.R.id.tv_sure);
        tv_sure.setOnClickListener(view1 -> {
            String path = bean.getPath();
            String newName = et_rename.getText().toString();
            // Checks run in order: empty text, then text made only of spaces, then an empty base
            // name, then forbidden characters. Each failure shows a toast and leaves the dialog
            // open for another try.
            if (!TextUtils.isEmpty(newName)) {
                //检测是否全由空格组成，去掉空格
                String s = newName.replaceAll(" ", "");
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(context, "名称不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    //没有后缀的不用检测
                    if (newName.contains(".")) {
                        //是否存在文件名，有些情况不存在，如：.yyyy
                        String substring = s.substring(0, s.lastIndexOf("."));
                        if (TextUtils.isEmpty(substring)) {
                            Toast.makeText(context, "名称不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    //特殊字符 文件名称不支持下面这些 /\:" *?<>|
                    if (s.contains("/") || s.contains("\\") || s.contains(":") || s.contains("\"") || s.contains("|") || s.contains("*") || s.contains("?") || s.contains("<") || s.contains(">")) {
                        Toast.makeText(context, "名称不支持 /\\:\"" + "*?<>|", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //提交重命名请求
                    newName = newName.trim();
                    startRename(bean.getPath(), newName);

                    KeyboardUtils.hideSoftInput(et_rename);
                    // The dialog closes as soon as the request is sent. The outcome is reported
                    // later by filemanager's toasts.
                    dialog.dismiss();
                }
            } else {
                Toast.makeText(context, "名称不能为空", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
        // The dialog is shown first so the editor is attached to a window before the keyboard is
        // requested.
        KeyboardUtils.showSoftInput(et_rename);
        et_rename.requestFocus();
    }

    /**
     * 重命名的接口
     * post参数为：filelist:[{"path": "...", "newname": "..."}]
     *
     * @param path 文件路径
     * @param newName
     */
    public void startRename(String path, String newName) {

        Map<String, Object> unitMap = new HashMap<>();
        unitMap.put("path", path);
        unitMap.put("newname", newName);
        this.newFileName = newName;
        // The map is serialized to a string and added as a string element, so the array holds one
        // encoded string rather than a JSON object, for example
        // ["{\"path\":\"/a.jpg\",\"newname\":\"b.jpg\"}"], with key order following the HashMap.
        String unitMapStr = new Gson().toJson(unitMap);
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(unitMapStr);
        // Stores the pending name first (see newFileName), then sends operation "rename" with
        // async value 2.
        filemanager("rename", 2, jsonArray);
    }

    /**
     * 网盘的文件管理操作
     *
     * @param opera:         delete;rename
     * @param async
     * @param jsonArray
     */
    public void filemanager(String opera, int async, JsonArray jsonArray) {
        // Both delete and rename go through here. On success the activity always finishes and
        // raises the refresh flag; an opera value other than the two known ones gets no toast. On
        // error only a toast is shown, and the preview stays open.
        NetworkRequest.filemanager(opera, async, jsonArray, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                //重命名成功后更新文件名
                if (opera.equals("rename")) {
                    ToastUtils.showToast("重命名成功");
                    // Updated before finish so anything that still reads fileName during teardown
                    // sees the new name.
                    fileName = newFileName;
                } else if (opera.equals("delete")) {
                    ToastUtils.showToast("删除成功");
                }

                finish();
                Netdisk_Refresh_Data = true;
            }

            @Override
            public void onError(Throwable e) {
                if (opera.equals("rename")) {
                    ToastUtils.showToast("重命名失败");
                } else if (opera.equals("delete")) {
                    ToastUtils.showToast("删除失败");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * @param filePath
     * @param fileName
     * @param fileSize
     * @param time
     */
    public void showDetailsDialog(Context context, String filePath, String fileName, long fileSize, long time) {
        StorageManagerUtils.getVolumePaths(context, false);
        StorageManagerUtils.getVolumePaths(context, true);

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_details, null);
        TextView nameTv = inflate.findViewById(R.id.tv_name);
        TextView sizeTv = inflate.findViewById(R.id.tv_size);
        TextView timeTv = inflate.findViewById(R.id.tv_time);
        TextView tv_path = inflate.findViewById(R.id.tv_path);
        nameTv.setText(fileName);
        sizeTv.setText(FileUtils.getFileSize(fileSize));
        // The stored time is in seconds, so it is converted to milliseconds first.
        timeTv.setText(DateTimeUtil.stampToDate(time * 1000L));
        // The server path is shown with a "net:/" prefix.
        tv_path.setText("net:/" + filePath);

        //隐藏多余的布局
        inflate.findViewById(R.id.layout_include).setVisibility(View.GONE);
        inflate.findViewById(R.id.layout_resolution).setVisibility(View.GONE);

        builder.setView(inflate);
        android.app.AlertDialog alertDialog = builder.create();
        TextView tv_enter = inflate.findViewById(R.id.tv_enter);

        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Unlike the rename dialog, this one can be closed by touching outside.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

    }

    public void showDownloadDialog() {
        Dialog dialog = new Dialog(this, com.cyberia.hecaicloud.R.style.BottomDialog);
        dialog.setCancelable(true);
        View inflate = LayoutInflater.from(this).inflate(com.cyberia.hecaicloud.R.layout.hecai_dialog_netdisk_download, null);

        //直接下载到默认位置
        View rl_download_default = inflate.findViewById(com.cyberia.hecaicloud.R.id.rl_download_default);
        // Missing extras default to -1. The values are read once, when the dialog opens, and
        // captured by both click handlers.
        long fileId = getIntent().getLongExtra("fileId", -1);
        long fileSize = getIntent().getLongExtra("fileSize", -1);
        String downloadurl = imgUrls.get(0).getUrl();
        rl_download_default.setOnClickListener(view -> {

            // Without storage permission the dialog just closes and nothing is downloaded.
            if (!CheckPermisionUtil.initSDCardPermission(HecaiGPreviewActivity.this)) {
                dialog.dismiss();
                return;
            }

            // Default target is a "Netdiskfile_Download" folder under the storage path, created if
            // it does not exist.
            File netdiskDownload = new File(Constanst.getStorageMPath(HecaiGPreviewActivity.this, false), "Netdiskfile_Download");
            if (!netdiskDownload.exists()) {
                FileUtils.mkdirs(this, netdiskDownload);
            }
            String destFilePath = netdiskDownload.getPath() + "/";
            // Each of the four arrays has one element, and index 0 across all of them describes
            // this single file.
            NetdiskBaseFragment.startDownloadService(this, destFilePath, new long[]{fileId}, new String[]{fileName}, new long[]{fileSize}, new String[]{downloadurl});
            dialog.dismiss();
        });
        //选择位置下载
        View rl_download_other = inflate.findViewById(com.cyberia.hecaicloud.R.id.rl_download_other);
        rl_download_other.setOnClickListener(view -> {

            Intent intent = new Intent();
            // Opens another package's activity by its explicit class name, passing the file id in
            // "fs_id". Request code 1 matches the branch in onActivityResult.
            intent.setClassName("com.ralnorio.simbackup", "com.ralnorio.simbackup.base.BaseFileActivity");
            intent.putExtra("fileType", 7);
            intent.putExtra("isDownloadToLocal", true);
            Bundle bundle1 = new Bundle();
            bundle1.putLongArray("fs_id", new long[]{fileId});
            intent.putExtras(bundle1);
            startActivityForResult(intent, 1);
            dialog.dismiss();
        });

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(inflate);
        dialog.show();


    }

    @SuppressLint("SetTextI18n")
    private void showDeleteDialog() {
        Dialog dialog = new Dialog(this, com.cyberia.hecaicloud.R.style.BottomDialog);
        // Back and outside touches do not close it; only the confirm and cancel buttons do.
        dialog.setCancelable(false);
        View inflate = LayoutInflater.from(this).inflate(com.cyberia.hecaicloud.R.layout.hecai_dialog_delete, null);

        TextView title = inflate.findViewById(com.cyberia.hecaicloud.R.id.tv_name);
        TextView sure = inflate.findViewById(com.cyberia.hecaicloud.R.id.tv_sure);
        TextView message = inflate.findViewById(com.cyberia.hecaicloud.R.id.tv_name2);
        TextView cancel = inflate.findViewById(com.cyberia.hecaicloud.R.id.tv_cancel);

        title.setText("删除");
        message.setText("你确定要删除该项目吗？");

        dialog.setContentView(inflate);

        sure.setOnClickListener((view) -> {
            // The dialog closes right away. The result arrives later through filemanager, which
            // finishes the activity on success.
            startDelete();
            dialog.dismiss();
        });
        cancel.setOnClickListener((view) -> {
            dialog.dismiss();
        });

        dialog.show();

    }

    /**
     * 删除该文件
     * post参数为：filelist:["文件路径"]
     */
    public void startDelete() {
        JsonArray jsonArray = new JsonArray();
        String filePath = getIntent().getStringExtra("filePath");
        // Unlike rename, the element is the plain path string.
        jsonArray.add(filePath);
        filemanager("delete", 2, jsonArray);
    }

    /**
     * 沉浸式状态栏设置
     */
    protected void ImmersionBar() {
        // Makes the status bar transparent and lets the layout draw beneath it. ImmersionBar then
        // switches the status-bar icons to dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        //全局设置状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Called from the fragments through IGPreview. The pager is disabled so swipes cannot change
     * the page mid-animation, and it is re-enabled once the zoom-out completes, just before exit.
     */
    @Override
    public void transformOut() {
        if (isTransformOut) {
            return;
        }
        getViewPager().setEnabled(false);
        isTransformOut = true;

        int currentItem = viewPager.getCurrentItem();
        // If the pager index is not below the image count, the activity exits without animating.
        if (currentItem < imgUrls.size()) {
            final BasePhotoFragment fragment = fragments.get(currentItem);
            if (ltAddDot != null) {
                ltAddDot.setVisibility(View.GONE);
            } else {
                bezierBannerView.setVisibility(View.GONE);
            }
            // Clears the fragment's background (value 0) so the zoom-out is not drawn over an
            // opaque backdrop.
            fragment.changeBg(0);
            fragment.transformOut(new SmoothImageView.onTransformListener() {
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
     * Called from the fragments. It shows or hides the top toolbar and the bottom menu together,
     * using the toolbar's current visibility.
     */
    @Override
    public void showToolbar() {
        //点击  回退按钮 和菜单进行隐藏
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
        // Clears the static fragment listener so it no longer references this activity after it
        // finishes.
        BasePhotoFragment.listener = null;
        super.finish();
    }

    public List<BasePhotoFragment> getFragments() {
        return fragments;
    }

    private void exit() {
        finish();
        // Turns off the window transition, since the zoom-out animation has already played.
        overridePendingTransition(0, 0);
    }

    /**
     * Layout hook for subclasses. A value of 0 means use the default preview layout.
     */
    public int setContentLayout() {
        return 0;
    }

    public PhotoViewPager getViewPager() {
        return viewPager;
    }


    @Override
    public void onBackPressed() {

        // Back skips the zoom-out animation and finishes straight away, with the normal window
        // transition.
        isTransformOut = false;

        finish();//快速退出
    }

    /**
     * Pages come from the prebuilt fragments list instead of being created on demand. getCount
     * returns 0 once onDestroy has nulled the list.
     */
    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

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
        //选择下载位置后的返回
        if (resultCode == RESULT_OK && requestCode == 1) {
            //选择位置后返回
            String destFilePath = data.getStringExtra("downloadPath");
            if (!TextUtils.isEmpty(destFilePath)) {
                long fileId = getIntent().getLongExtra("fileId", -1);
                long fileSize = getIntent().getLongExtra("fileSize", -1);
                String downloadurl = imgUrls.get(0).getUrl();
                NetdiskBaseFragment.startDownloadService(this, destFilePath, new long[]{fileId}, new String[]{fileName}, new long[]{fileSize}, new String[]{downloadurl});
            }
        } else if (requestCode == Constanst.OPEN_DOCUMENT_TREE_CODE) {
            //权限申请的返回
            CheckPermisionUtil.onActivityResultPermission(this, data);
        }
    }
}
