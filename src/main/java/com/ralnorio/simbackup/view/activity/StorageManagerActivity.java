/*
 * Shows storage usage on two tabbed pages, the SIM card page (RalnoRioFragment) first and the
 * phone page (InternalFragment) second, and opens a cloud disk page from a toolbar button.
 * initPresenter starts five background threads that recompute the image, video, music, APK and
 * document totals into static four-element arrays. After each scan, its thread sends a
 * BROADCAST_ACTION broadcast whose dataType extra names the array that was refreshed. The getters
 * return whichever arrays are current. Once the activity has been paused, every later onResume
 * runs all the loaders again and asks both fragments to reload.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.StorageManagerAdapter;
import com.ralnorio.simbackup.base.BaseMvpActivity;
import com.ralnorio.simbackup.contract.StorageManagerContract;
import com.ralnorio.simbackup.modules.document.DocumentLoader;
import com.ralnorio.simbackup.presenter.StorageManagerPresenter;
import com.ralnorio.simbackup.view.fragment.InternalFragment;
import com.ralnorio.simbackup.view.fragment.RalnoRioFragment;
import com.zg.lib_common.CloudDiskSPGlobalUtils;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;
import com.cyberia.baiducloud.view.NetdiskClassifyAct;
import com.cyberia.tianyicloud.view.TianYiNetDiskActivity;

import java.util.ArrayList;
import java.util.List;

public class StorageManagerActivity extends BaseMvpActivity<ViewDataBinding, StorageManagerActivity, StorageManagerPresenter> implements StorageManagerContract.IView, View.OnClickListener {

    @BindView(R.id.mTb)
    TabLayout mTb;
    @BindView(R.id.mVp)
    ViewPager mVp;
    @BindView(R.id.ivBack)
    ImageView btnBack;
    @BindView(R.id.ivNetdisk)
    ImageView btnNetdisk;
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;
    StorageManagerAdapter mStorageManagerAdapter;

    /**
     * These arrays are static, so every instance and thread sees the same reference. Each loader
     * thread swaps in the array returned by its own scan.
     */
    public static long[] mImageData = {0, 0, 0, 0};
    public static long[] mVideoData = {0, 0, 0, 0};
    public static long[] mMusicData = {0, 0, 0, 0};
    public static long[] mApkData = {0, 0, 0, 0};
    public static long[] mDocumentsData = {0, 0, 0, 0};
    Context context;
    InternalFragment internalFragment;
    RalnoRioFragment ralnoRioFragment;
    /**
     * Action used for every progress broadcast sent by sendBroadcast.
     */
    public static final String BROADCAST_ACTION = "com.ralnorio.simbackup.storagemanageract";
    /**
     * Stays false until the first onPause, so the first onResume skips the reload in updateData;
     * nothing sets it back to false.
     */
    boolean shouldUpdateData = false;

    private void initTitile() {
        mTitleList = new ArrayList<>();
        // The titles are in the same order as the fragments in initFragment: index 0 is the SIM
        // card page and index 1 is the phone page.
        mTitleList.add("超级SIM卡");
        mTitleList.add("手机");
        mTb.setTabMode(TabLayout.MODE_FIXED);
        mTb.addTab(mTb.newTab().setText(mTitleList.get(0)));
        mTb.addTab(mTb.newTab().setText(mTitleList.get(1)));
        mTb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            // Tab 0 gets the tab_bg1 background and any other tab gets tab_bg2. The custom text
            // view is inflated the first time it is needed, then styled white and bold.
            public void onTabSelected(TabLayout.Tab tab) {
                //当选项卡被选中
                if (tab.getPosition() == 0) {
                    mTb.setBackgroundResource(R.drawable.tab_bg1);
                } else {
                    mTb.setBackgroundResource(R.drawable.tab_bg2);
                }
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }

                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }

            public void onTabUnselected(TabLayout.Tab tab) {
                //当选项卡被取消选择
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTypeface(Typeface.DEFAULT);
                textView.setTextColor(getResources().getColor(R.color.color_515A6E));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            }

            public void onTabReselected(TabLayout.Tab tab) {
                //当选项卡被重新选择
            }
        });
    }

    private void initFragment() {
        mFragmentList = new ArrayList<>();
        // Each fragment is kept in a field as well as in the list, so updateData and the getters
        // can reach it.
        RalnoRioFragment ralnoRioFragment1 = new RalnoRioFragment();
        internalFragment = new InternalFragment();
        ralnoRioFragment = ralnoRioFragment1;
        mFragmentList.add(ralnoRioFragment1);
        mFragmentList.add(internalFragment);

    }

    @Override
    public void initView() {
        initTitile();
        initFragment();
    }

    @Override
    protected void initData() {
        btnBack.setOnClickListener(this);
        // Takes whatever DocumentLoader holds now; the background document scan in initPresenter
        // replaces it later.
        mDocumentsData = DocumentLoader.documentData;
        mStorageManagerAdapter = new StorageManagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mVp.setAdapter(mStorageManagerAdapter);
        // Links the tabs to the pager, so tapping a tab or swiping switches the page.
        mTb.setupWithViewPager(mVp);
        if (getIntent().getBooleanExtra("isInternalFragment", false)) {
            //传入isInternalFragment时显示手机页面
            mVp.setCurrentItem(1);
        }
    }

    @Override
    protected void initEvent() {

        // When logged in, opens the page for the current disk; when not logged in, opens
        // NetdiskSelectActivity.
        btnNetdisk.setOnClickListener(v -> {
            Intent intent = null;
            if (CloudDiskSPGlobalUtils.isCloudDiskLogin()) {
                int curState = CloudDiskSPGlobalUtils.getCurrentCloudDiskState();
                // Only BAI_DU_DISK and TIAN_YI_DISK open a disk page; any other state leaves intent null and the
                // click does nothing.
                switch (curState) {
                    case Constanst.BAI_DU_DISK://百度
                        intent = new Intent(StorageManagerActivity.this, NetdiskClassifyAct.class);
                        break;
                    case Constanst.TIAN_YI_DISK://天翼云

                        intent = new Intent(StorageManagerActivity.this, TianYiNetDiskActivity.class);
                        break;
                }
            } else {
                intent = new Intent(StorageManagerActivity.this, NetdiskSelectActivity.class);
            }
            if (intent != null) {
                startActivity(intent);
            }
        });
    }

    @Override
    public void initPresenter() {

        // The application context is captured for the loader threads to use.
        this.context = getApplicationContext();
        // The five threads run at the same time, so their broadcasts arrive as each scan ends, in
        // no fixed order.
        new Thread(() -> {
            try {
                DocumentLoader.getInstance().getAllDocuments(context);
                mDocumentsData = DocumentLoader.documentData;
                sendBroadcast("mDocumentsData");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();

        new Thread(() -> {
            mImageData = FileUtils.getAllImageDataSize(context);
            sendBroadcast("mImageData");
        }).start();
        new Thread(() -> {
            mVideoData = FileUtils.getAllVideoDataSize(context);
            sendBroadcast("mVideoData");
        }).start();
        new Thread(() -> {
            mMusicData = FileUtils.getAllMusicDataSize(context);
            sendBroadcast("mMusicData");
        }).start();
        new Thread(() -> {
            // The counters are zeroed and the scan is run while holding the class lock. A second
            // APK thread, such as one started by a repeated initPresenter, waits until this one
            // has sent its broadcast.
            synchronized (StorageManagerActivity.class) {
                FileUtils.totalSize_sd = 0;
                FileUtils.count_sd = 0;
                mApkData = FileUtils.getApkDataSize(Constanst.getStorageMPath(context, false) + Constanst.PRESET_ROOT);
                sendBroadcast("mApkData");
            }
        }).start();
    }

    @Override
    protected StorageManagerPresenter createPresenter() {
        // Uses the shared presenter instance rather than creating a new one for each activity.
        return StorageManagerPresenter.getInstance();
    }

    public void reLoadFragView(Fragment fg) {

        // Removes the given fragment from the adapter list and from the fragment manager, then
        // adds a new InternalFragment at the end and refreshes the pager. The internalFragment
        // field keeps its old reference.
        mFragmentList.remove(fg);
        getSupportFragmentManager().beginTransaction().remove(fg).commit();
        InternalFragment fragment = new InternalFragment();
        mFragmentList.add(fragment);
        mStorageManagerAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key runs the same handler as the toolbar back button and is consumed by
            // returning true; other keys get the default handling.
            btnBack.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_storage_manager;
    }

    /**
     * Each getter returns the static array current at the time of the call; a later scan may
     * replace it with a new one.
     */
    public long[] getImageData() {
        return mImageData;
    }

    public long[] getMusicData() {
        return mMusicData;
    }

    public long[] getVideoData() {
        return mVideoData;
    }

    public long[] getDocumentsData() {
        return mDocumentsData;
    }

    public long[] getApkData() {
        return mApkData;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onResume() {
        super.onResume();
        updateData(shouldUpdateData);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that the activity has left the foreground, so the next onResume reloads the data.
        shouldUpdateData = true;
    }

    public InternalFragment getInternalFragment() {
        return internalFragment;
    }

    public RalnoRioFragment getRalnoRioFragment() {
        return ralnoRioFragment;
    }

    public void setInternalFragment(InternalFragment internalFragment) {
        this.internalFragment = internalFragment;
    }

    public void setRalnoRioFragment(RalnoRioFragment ralnoRioFragment) {
        this.ralnoRioFragment = ralnoRioFragment;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void updateData(boolean dataUpdate) {
        // With true, starts all the loader threads again and has each fragment that exists preload
        // and then run OnLoadDataFinish; with false it does nothing.
        if (dataUpdate) {
            initPresenter();
            if (internalFragment != null) {
                internalFragment.preloadDataInThread();
                internalFragment.OnLoadDataFinish();
            }
            if (ralnoRioFragment != null) {
                ralnoRioFragment.preloadDataInThread();
                ralnoRioFragment.OnLoadDataFinish();
            }
        }
    }

    private void sendBroadcast(String action) {
        // The broadcast goes through the application context with the dataType extra set, for
        // example "mImageData" after the image scan.
        Intent intent = new Intent();
        intent.setAction(BROADCAST_ACTION);
        intent.putExtra("dataType", action);
        getApplicationContext().sendBroadcast(intent);
    }

}
