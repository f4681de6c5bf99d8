/*
 * Shows a swipeable full-screen preview of remote images passed in through the launching Intent,
 * and lets the user download, delete, rename or inspect the shown file. onCreate runs initData,
 * which reads the extras and builds one BasePhotoFragment per image entry; initView then binds
 * those fragments to the pager and wires up the page indicator, the top toolbar and the bottom
 * menu. Menu actions open dialogs whose confirmations go through filemanager, which calls
 * NetworkRequest and, on success, finishes the activity and raises the static Netdisk_Refresh_Data
 * flag. The fragments list, imgUrls and currentIndex are shared by the pager adapter, the page
 * listener and the exit animation, and onDestroy clears all three.
 */
package com.cyberia.baiducloud.view;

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
import android.view.MenuItem;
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
import com.cyberia.baiducloud.http.NetworkRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class BaiduGPreviewActivity extends AppCompatActivity implements IGPreview {
    private static final String TAG = BaiduGPreviewActivity.class.getName();

    /**
     * Set to true after a rename or delete succeeds; nothing in this class sets it back, so
     * whoever reads it has to reset it.
     */
    public static Boolean Netdisk_Refresh_Data = false;

    private PhotoViewPager viewPager;
    private TextView mTitle;//头标题
    private TextView mTitle2;//头标题
    RelativeLayout mToolbarnew;//头布局
    public BottomNavigationView bottomMenuView;//底布局

    /**
     * Starts from the "position" extra (-1 when that extra is absent); only the text-indicator
     * page listener updates it afterwards.
     */
    protected int currentIndex;
    /**
     * Guards transformOut so the exit animation starts at most once; onBackPressed resets it.
     */
    protected boolean isTransformOut = false;
    /**
     * Holds one fragment per entry of imgUrls, in the same order, so a pager position indexes both
     * lists; the adapter serves pages straight from it.
     */
    private List<BasePhotoFragment> fragments = new ArrayList<>();
    private List<IThumbViewInfo> imgUrls; //数据
    private BezierBannerView bezierBannerView;
    private TextView ltAddDot;
    private GPreviewBuilder.IndicatorType type;
    private boolean isShow = true;
    private String fileName; //文件名
    private String newFileName; //新文件名

    @CallSuper
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before setContentView because it may switch to the fullscreen theme,
        // which has to be set before the content is inflated. When no image list was passed,
        // iniFragment has already called finish() and no layout is set.
        super.onCreate(savedInstanceState);
        initData();
        if (imgUrls == null) {
            return;
        }
        // The base class returns 0 here, so the default layout is used; a subclass that overrides
        // setContentLayout supplies its own layout id instead.
        if (setContentLayout() == 0) {
            setContentView(R.layout.activity_image_preview_photo_cloud);
        } else {
            setContentView(setContentLayout());
        }
        initView();
    }

    /**
     * 释放占用资源
     */
    @Override
    protected void onDestroy() {
        // Clears the loader's memory cache, then detaches the adapter and listeners before
        // dropping the references, so the pager no longer points back into these lists.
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
     * 获取数据
     */
    private void initData() {
        // Every input comes from Intent extras; the defaults below apply when an extra is missing.
        fileName = getIntent().getStringExtra("fileName");
        imgUrls = getIntent().getParcelableArrayListExtra("imagePaths");//全部数据
        currentIndex = getIntent().getIntExtra("position", -1);//当前位置
        type = (GPreviewBuilder.IndicatorType) getIntent().getSerializableExtra("type");//viewpager滑动指示图样
        isShow = getIntent().getBooleanExtra("isShow", true);//viewpager滑动指示是否显示(绝大部分用于单张)

        int imgDuration = getIntent().getIntExtra("duration", 300);
        boolean isFullscreen = getIntent().getBooleanExtra("isFullscreen", false);
        boolean isScale = getIntent().getBooleanExtra("isScale", false);
        // These SmoothImageView settings are static, so they apply to every image view and are set
        // before any fragment is created.
        SmoothImageView.setFullscreen(isFullscreen);
        SmoothImageView.setIsScale(isScale);
        if (isFullscreen) {//全屏
            setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        }
        // The "className" extra picks the fragment subclass; if reading or casting it, or building
        // with it, throws, all fragments are rebuilt with plain BasePhotoFragment.
        try {
            SmoothImageView.setDuration(imgDuration);
            Class<? extends BasePhotoFragment> aClass = (Class<? extends BasePhotoFragment>) getIntent().getSerializableExtra("className");
            iniFragment(imgUrls, currentIndex, aClass);
        } catch (Exception e) {
            iniFragment(imgUrls, currentIndex, BasePhotoFragment.class);
        }
    }

    /**
     * 数据
     *
     * @param clz          根据不同数据类型选择不同 fragment
     */
    protected void iniFragment(List<IThumbViewInfo> imagePaths, int currentIndex, Class<? extends BasePhotoFragment> clz) {
        // For each entry, the fragment is told whether it is the starting page (i == currentIndex)
        // and receives the isSingleFling, isDrag and sensitivity extras (sensitivity defaults to
        // 0.5f). A null list closes the activity instead.
        if (imagePaths != null) {
            int size = imagePaths.size();
            for (int i = 0; i < size; i++) {
                fragments.add(BasePhotoFragment.getInstance(clz, imagePaths.get(i), currentIndex == i, getIntent().getBooleanExtra("isSingleFling", false), getIntent().getBooleanExtra("isDrag", false), getIntent().getFloatExtra("sensitivity", 0.5f)));
            }
        } else {
            finish();
        }
    }

    /**
     * 初始化控件
     */
    @SuppressLint("StringFormatMatches")
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initView() {
        //图片预览
        viewPager = findViewById(R.id.viewPager);
        // The adapter reads from fragments, which initData has already filled, so the starting
        // page can be selected straight away.
        PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(photoPagerAdapter);
        viewPager.setCurrentItem(currentIndex);

        // Keeps up to three pages on each side of the current one alive, so nearby images aren't
        // reloaded when swiping back.
        viewPager.setOffscreenPageLimit(3);//对应view的数量
        bezierBannerView = findViewById(R.id.bezierBannerView);
        ltAddDot = findViewById(R.id.ltAddDot);
        mTitle = findViewById(R.id.tv_title);
        mTitle2 = findViewById(R.id.tv_title_smaller);
        bottomMenuView = findViewById(R.id.navigation_seletor_view);
        // The Dot style drives the bezier indicator from the pager; every other style shows a text
        // counter and the file's date in the titles.
        if (type == GPreviewBuilder.IndicatorType.Dot) {//圆点
            bezierBannerView.setVisibility(View.VISIBLE);
            bezierBannerView.attachToViewpager(viewPager);
        } else {//文字
            long fileTime = getIntent().getLongExtra("fileTime", -1);
            if (fileTime != -1) {
                // fileTime arrives in seconds and Date wants milliseconds, e.g. 1000000 becomes
                // 1000000000; the first title gets the date pattern and the second the AM/PM hour
                // and minute.
                long timeStamp = fileTime * 1000;
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年M月d日");
                String time1 = sdf1.format(new Date(timeStamp));
                SimpleDateFormat sdf2 = new SimpleDateFormat("a h:mm");
                String time2 = sdf2.format(new Date(timeStamp));
                mTitle.setText(time1);
                mTitle2.setText(time2);
            }
            ltAddDot.setVisibility(View.VISIBLE);
            // The counter is one-based: on page 0 of 5 images, string_count receives 1 and 5.
            ltAddDot.setText(getString(R.string.string_count, currentIndex + 1, imgUrls.size()));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the counter and currentIndex in step with swipes; the setCurrentItem
                    // call targets the page that is already selected.
                    if (ltAddDot != null) {
                        ltAddDot.setText(getString(R.string.string_count, position + 1, imgUrls.size()));
                    }
                    currentIndex = position;
                    viewPager.setCurrentItem(currentIndex, true);//换页
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        //数据为1并且设置不显示
        if (fragments.size() == 1 && !isShow) {
            bezierBannerView.setVisibility(View.GONE);
            ltAddDot.setVisibility(View.GONE);
        }

        // The enter animation waits for the first layout pass so the fragment's views have real
        // sizes; the listener removes itself first, so it runs only once.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                BasePhotoFragment photoFragment = fragments.get(currentIndex);
                photoFragment.transformIn();
            }
        });

        mToolbarnew = findViewById(R.id.rl_toolbar);
        mToolbarnew.setVisibility(View.VISIBLE);

        ImageButton backBtn = findViewById(R.id.btn_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImmersionBar();//设置沉浸式
        // Returning false means BottomNavigationView never marks the tapped item as selected, so
        // each item behaves like a one-shot button.
        bottomMenuView.setOnNavigationItemSelectedListener(item -> {

            if (item.getItemId() == R.id.menu_download) {
                //下载到手机
                showDownloadDialog();

            } else if (item.getItemId() == R.id.menu_delete) {
                //删除
                showDeleteDialog();

            } else if (item.getItemId() == R.id.menu_more) {
                //更多
                showPopupMenu(findViewById(R.id.menu_more));

            } else if (item.getItemId() == R.id.action_details) {
                //详情
                Intent intent = getIntent();
                // Size and time default to -1 when the extras are missing; any exception while
                // building the details dialog is printed and ignored.
                String filePath = intent.getStringExtra("filePath");
                long fileSize = intent.getLongExtra("fileSize",-1);
                long fileTime = intent.getLongExtra("fileTime",-1);
                try {
                    showDetailsDialog(this,filePath,fileName,fileSize,fileTime);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            return false;
        });
    }

    /**
     * The popup is anchored to the "more" menu item view and handles only the rename entry;
     * returning true consumes every click.
     */
    private void showPopupMenu(View view) {
        // View当前PopupMenu显示的相对View的位置
        PopupMenu popupMenu = new PopupMenu(this, view ,Gravity.RIGHT | Gravity.BOTTOM);
        // menu布局
        popupMenu.inflate(R.menu.more_menu3);
        // menu的item点击事件
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_rename) {
                    //重命名
                    renameFile();
                }
                return true;
            }
        });
        popupMenu.show();
    }

    //重命名
    private void renameFile() {
        Intent intent = getIntent();
        // Bundles the current fileName (updated after an earlier rename) with the remote path for
        // the rename dialog.
        FileBean fileBean = new FileBean();
        String filePath = intent.getStringExtra("filePath");
        fileBean.setName(fileName);
        fileBean.setPath(filePath);

        showRenameFileDialog(this, fileBean);
    }

    public void showRenameFileDialog(Context context, FileBean fileBean) {
        View view = LayoutInflater.from(context).inflate(com.cyberia.baiducloud.R.layout.dialog_rename, null);
        EditText etRename = view.findViewById(com.cyberia.baiducloud.R.id.et_rename);
        etRename.setText(fileBean.getName());//名称
        //光标选中名称
        int index = fileBean.getName().lastIndexOf(".");
        if (index != -1) {
            etRename.setSelection(index);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Only the buttons close this dialog; the transparent window background lets the layout's
        // own background show.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        view.findViewById(com.cyberia.baiducloud.R.id.tv_cancel).setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(etRename);
            dialog.dismiss();
        });
        view.findViewById(com.cyberia.baiducloud.R.id.tv_sure).setOnClickListener(v -> {
            String path = fileBean.getPath();
            String newName = etRename.getText().toString();
            if (!TextUtils.isEmpty(newName)) {
                // 校验时忽略空格，提交时只去掉首尾空格
                String checkName = newName.replaceAll(" ", "");
                if (TextUtils.isEmpty(checkName)) {
                    Toast.makeText(context, "名称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Rejects names that are only an extension: " .png" becomes ".png", whose part
                // before the last dot is empty; "a.b.png" passes with "a.b".
                if (checkName.contains(".")) {
                    String substring = checkName.substring(0, checkName.lastIndexOf("."));
                    if (TextUtils.isEmpty(substring)) {
                        Toast.makeText(context, "名称不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Reserved characters are checked on the space-stripped name, so spaces alone
                // never cause a rejection here.
                if (checkName.contains("/") || checkName.contains("\\") || checkName.contains(":") || checkName.contains("\"") || checkName.contains("|") || checkName.contains("*") || checkName.contains("?") || checkName.contains("<") || checkName.contains(">")) {
                    Toast.makeText(context, "名称不支持 /\\:\"*?<>|", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Inner spaces survive: "  my photo.jpg " is sent as "my photo.jpg".
                newName = newName.trim();
                // The dialog closes as soon as the request is sent; success or failure is reported
                // later by filemanager's callbacks.
                startRename(path, newName);

                KeyboardUtils.hideSoftInput(etRename);
                dialog.dismiss();
            } else {
                Toast.makeText(context, "名称不能为空", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
        // The keyboard is opened after show(), once the dialog window exists.
        KeyboardUtils.showSoftInput(etRename);
        etRename.requestFocus();
    }

    public void startRename(String path, String newName) {
        Map<String, String> map = new HashMap<>();
        map.put("path", path);
        map.put("newname", newName);
        // Stored so onNext can adopt the new name once the server answers.
        this.newFileName = newName;
        Gson gson = new Gson();// 创建Gson对象
        // The path/newname map is serialized to a JSON string, and that string becomes the only
        // element of the array, so the list carries one encoded string rather than a JSON object.
        String jsonStr = gson.toJson(map);
        JsonArray arrays = new JsonArray();
        arrays.add(jsonStr);
        filemanager("rename", 2, arrays);
    }

    public void filemanager(String opt, int async, JsonArray filelist) {
        // Both callers pass async = 2. Any response body counts as success and is not inspected;
        // the activity then finishes and raises the refresh flag. On error, every opt other than
        // "rename" is reported as a failed delete.
        NetworkRequest.filemanager(opt, async, filelist, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (opt.equals("rename")) {
                    ToastUtils.showToast("重命名成功");
                    // Updated before finish(); the preview closes right after either operation
                    // succeeds.
                    fileName = newFileName;
                } else if (opt.equals("delete")) {
                    ToastUtils.showToast("删除成功");
                }
                finish();
                Netdisk_Refresh_Data = true;
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(opt.equals("rename") ? "重命名失败" : "删除失败");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 详情
     */
    public void showDetailsDialog(Context context, String filePath, String fileName, long fileSize,long fileTime) {
        StorageManagerUtils.getVolumePaths(context, false);
        StorageManagerUtils.getVolumePaths(context, true);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_details, null);
        TextView mName = layout.findViewById(R.id.tv_name);
        TextView mSize = layout.findViewById(R.id.tv_size);
        TextView mTime = layout.findViewById(R.id.tv_time);
        TextView mPath = layout.findViewById(R.id.tv_path);

        View layoutInclude = layout.findViewById(R.id.layout_include);
        View layoutResolution = layout.findViewById(R.id.layout_resolution);

        // fileName here is the parameter, which callers fill from the field; the path is shown
        // with a "net:/" prefix and the time is converted from seconds to milliseconds.
        mName.setText(fileName);
        mSize.setText(FileUtils.getFileSize(fileSize));
        mTime.setText(DateTimeUtil.stampToDate(fileTime * 1000));
        mPath.setText("net:/" + filePath);

        // Item-count and resolution rows are hidden, since only name, size, time and path are
        // known for a remote file.
        layoutInclude.setVisibility(View.GONE);
        layoutResolution.setVisibility(View.GONE);

        builder.setView(layout);
        AlertDialog ad = builder.create();
        layout.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        // Unlike the rename dialog, a tap outside closes this one.
        ad.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ad.setCanceledOnTouchOutside(true);
        ad.show();
    }

    //下载
    public void showDownloadDialog() {
        // A bottom sheet with two targets: the default local download folder, or a folder chosen
        // in another activity.
        Dialog dialog = new Dialog(this, com.cyberia.baiducloud.R.style.BottomDialog);
        dialog.setCancelable(true);
        View inflate = LayoutInflater.from(this).inflate(com.cyberia.baiducloud.R.layout.dialog_netdisk_download, null);
        View rl_download_default = inflate.findViewById(com.cyberia.baiducloud.R.id.rl_download_default);

        long fid = getIntent().getLongExtra("fileId", -1);
        long fileSize = getIntent().getLongExtra("fileSize", -1);
        // The thumbnail always comes from the first entry of imgUrls, whatever page is being
        // shown.
        String thumbUrl = imgUrls.get(0).getUrl();

        rl_download_default.setOnClickListener(v -> {
            // Without storage permission the dialog closes and nothing is downloaded.
            if (!CheckPermisionUtil.initSDCardPermission(this)) {
                dialog.dismiss();
                return;
            }
            // Downloads go to "Netdiskfile_Download" under the storage path, created if missing;
            // the path is passed with a trailing "/".
            File downloadDir = new File(Constanst.getStorageMPath(this, false), "Netdiskfile_Download");
            if (!downloadDir.exists()) {
                FileUtils.mkdirs(this, downloadDir);
            }
            String downloadPath = downloadDir.getPath();
            // The download service takes parallel arrays, here each holding one element for this
            // file.
            NetdiskBaseFragment.startDownloadService(this, downloadPath + "/", new long[]{fid}, new String[]{fileName}, new long[]{fileSize}, new String[]{thumbUrl});
            dialog.dismiss();
        });
        inflate.findViewById(com.cyberia.baiducloud.R.id.rl_download_other).setOnClickListener(v -> {
            Intent intent = new Intent();
            // Starts a folder-picking activity by explicit class name with request code 1; the
            // chosen path comes back in onActivityResult.
            intent.setClassName("com.ralnorio.simbackup", "com.ralnorio.simbackup.base.BaseFileActivity");
            intent.putExtra("fileType", 7);
            intent.putExtra("isDownloadToLocal", true);
            Bundle bundle = new Bundle();
            bundle.putLongArray("fs_id", new long[]{fid});
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
            dialog.dismiss();
        });
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(inflate);
        dialog.show();
    }

    //删除
    @SuppressLint("SetTextI18n")
    private void showDeleteDialog() {
        Dialog dialog = new Dialog(this, com.cyberia.baiducloud.R.style.BottomDialog);
        // Not cancelable, so only the two buttons close it.
        dialog.setCancelable(false);
        View dialog_view = LayoutInflater.from(this).inflate(com.cyberia.baiducloud.R.layout.dialog_delete, null);
        TextView tv_name = dialog_view.findViewById(com.cyberia.baiducloud.R.id.tv_name);
        TextView tv_sure = dialog_view.findViewById(com.cyberia.baiducloud.R.id.tv_sure);
        TextView tv_name2 = dialog_view.findViewById(com.cyberia.baiducloud.R.id.tv_name2);
        TextView tv_cancel = dialog_view.findViewById(com.cyberia.baiducloud.R.id.tv_cancel);

        tv_name.setText("删除");
        tv_name2.setText("你确定要删除该项目吗？");
        dialog.setContentView(dialog_view);
        tv_sure.setOnClickListener(v -> {
            // The delete request is sent and the dialog closes at once; the outcome is shown by
            // filemanager's toasts.
            startDelete();
            dialog.dismiss();
        });
        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    public void startDelete() {
        // Sends the "filePath" extra as the only element of the delete list.
        String path = getIntent().getStringExtra("filePath");
        JsonArray array = new JsonArray();
        array.add(path);
        filemanager("delete", 2, array);
    }

    /**
     *设置沉浸
     */
    protected void ImmersionBar(){
        // On Lollipop and newer, the status bar is made transparent and content is laid out behind
        // it; the ImmersionBar library then sets dark status-bar icons.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        ImmersionBar.with(this)
                .statusBarDarkFont(true).init();
    }

    /**
     * viewpager页码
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
            // The null check covers calls made after onDestroy has cleared the list.
            return fragments == null ? 0 : fragments.size();
        }
    }

    //图片退出动画
    @Override
    public void transformOut() {
        // Swipes are disabled while the image animates back; they are re-enabled when the
        // animation completes, right before exit.
        if (isTransformOut) {
            return;
        }
        getViewPager().setEnabled(false);
        isTransformOut = true;
        int index = viewPager.getCurrentItem();
        // A current item past the end of imgUrls skips the animation and exits at once.
        if (index < imgUrls.size()) {
            BasePhotoFragment photoFragment = fragments.get(index);
            if (ltAddDot != null) {
                ltAddDot.setVisibility(View.GONE);
            } else {
                bezierBannerView.setVisibility(View.GONE);
            }
            // Clears the fragment background before shrinking the image, so what lies behind shows
            // through.
            photoFragment.changeBg(0);
            photoFragment.transformOut(new SmoothImageView.onTransformListener() {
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
     * 显示/隐藏顶部和底部栏
     */
    @Override
    public void showToolbar() {
        // The top toolbar's visibility decides the toggle, and the bottom menu always follows it,
        // so both bars show or hide together.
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
        // Clears the static fragment listener on every exit path, so the static field stops
        // holding a reference once this screen closes.
        BasePhotoFragment.listener=null;
        super.finish();
    }

    public List<BasePhotoFragment> getFragments() {
        return fragments;
    }

    private void exit() {
        finish();
        // Disables the window transition, because the image's own exit animation has already run.
        overridePendingTransition(0, 0);
    }

    public PhotoViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly, without the image exit animation.
        isTransformOut = false;//如果直接退出不显示动画重置开关
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the folder picker from showDownloadDialog; its path is passed to the
        // download service as returned, with no "/" appended.
        if (resultCode == RESULT_OK && requestCode == 1) {
            String downloadPath = data.getStringExtra("downloadPath");
            if (!TextUtils.isEmpty(downloadPath)) {
                long fid = getIntent().getLongExtra("fileId", -1);
                long fileSize = getIntent().getLongExtra("fileSize", -1);
                String thumbUrl = imgUrls.get(0).getUrl();
                NetdiskBaseFragment.startDownloadService(this, downloadPath, new long[]{fid}, new String[]{fileName}, new long[]{fileSize}, new String[]{thumbUrl});
            }

        } else if (requestCode == 8000) {
            CheckPermisionUtil.onActivityResultPermission(this, data);
        }
    }

    /**
     * 可以 子类继承自定义 activity 布局
     */
    public int setContentLayout() {
        return 0;
    }
}
