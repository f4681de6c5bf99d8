/*
 * Shows two storage pages in tabs, one with a RalnoRioFragment and one with an InternalFragment,
 * and holds storage figures that the pages read through the getters. initView builds the titles
 * and fragments, and initData hands them to the adapter, so initView must run first. initExtra
 * fills the size arrays from StorageUtils and the static storageInfo from StorageHelper.cardInfo;
 * storageInfo is assigned again on a background thread after StorageHelper init. After any pause,
 * each resume re-runs initExtra and asks both fragments to refresh their data and views.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseMvpActivity;
import com.ralnorio.simbackup.view.fragment.InternalFragment;
import com.ralnorio.simbackup.view.fragment.RalnoRioFragment;

import app.backup.core.contract.StorageView;
import app.backup.core.data.storage.StorageHelper;
import app.backup.core.presenter.StoragePresenter;
import app.backup.core.adapter.StoragePagerAdapter;
import app.backup.core.ui.listener.StorageTabSelectedListener;
import app.common.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

public class StorageManagerAct extends BaseMvpActivity<StorageManagerAct, StoragePresenter>
        implements StorageView, View.OnClickListener {

    public TabLayout mTb;
    public ViewPager mVp;
    public ImageView btnBack;
    /**
     * 页卡内容
     */
    public List<Fragment> fragments;
    /**
     * Tab 标题
     */
    public List<String> titles;
    /**
     * viewpager适配器
     */

    public StoragePagerAdapter pagerAdapter;

    /**
     * 内存卡信息
     */
    public static long[] storageInfo;
    /**
     * 存储空间大小
     */
    public long[] storageUsed;
    public long[] storageTotals;
    public long[] storageFree;
    public long[] storageAvailable;
    public boolean showInternal = false;
    /**
     * Set on the first pause and never reset, so the first resume skips the refresh and every
     * later resume performs it.
     */
    public boolean paused = false;

    public void setRalnoRioFragment(RalnoRioFragment ralnoRioFragment) {
        this.ralnoRioFragment = ralnoRioFragment;
    }

    public void setInternalFragment(InternalFragment internalFragment) {
        this.internalFragment = internalFragment;
    }

    public RalnoRioFragment ralnoRioFragment;
    public InternalFragment internalFragment;
    public Context appContext;

    /**
     * When isNavigate is false nothing happens, and a null fragment is skipped.
     */
    public void refreshFragments(boolean isNavigate) {
        if (isNavigate) {
            initExtra();
            if (internalFragment != null) {
                internalFragment.refreshData();
                internalFragment.refreshView();
            }
            if (ralnoRioFragment != null) {
                ralnoRioFragment.refreshData();
                ralnoRioFragment.refreshView();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_storage_manager;
    }

    @Override
    public void initData() {

        btnBack.setOnClickListener(this);

        // fragments and titles must already have been filled by initView.
        pagerAdapter = new StoragePagerAdapter(getSupportFragmentManager(), fragments, titles);
        mVp.setAdapter(pagerAdapter);
        mTb.setupWithViewPager(mVp);

        showInternal = getIntent().getBooleanExtra("isInternalFragment", false);
        if (showInternal) {
            // Page 1 is the InternalFragment, because initFragments adds RalnoRioFragment first.
            mVp.setCurrentItem(1);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        initTabs();
        initFragments();
    }

    @Override
    public void initExtra() {
        appContext = getApplicationContext();
        // The thread assigns storageInfo once StorageHelper init completes. The lines below read
        // cardInfo right away without waiting, so storageInfo at that point holds whatever
        // cardInfo has at that moment.
        new Thread(() -> {
            try {
                StorageHelper.getInstance().init(appContext);
                StorageHelper.getInstance();
                storageInfo = StorageHelper.cardInfo;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();


        // These four arrays are computed on the calling thread, before the fragments are
        // refreshed.
        storageTotals = StorageUtils.getStorageTotals(appContext);
        storageUsed = StorageUtils.getStorageUsed(appContext);
        storageFree = StorageUtils.getStorageFree(appContext);
        storageAvailable = StorageUtils.getStorageAvailable(appContext);
        StorageHelper.getInstance();
        storageInfo = StorageHelper.cardInfo;

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        }
    }

    @Override
    public StoragePresenter createPresenter() {
        return StoragePresenter.getInstance();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through btnBack's click, so it closes the screen only through
        // onClick's ivBack id check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            btnBack.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();

        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshFragments(paused);
    }

    /**
     * 初始化Tab
     */
    public final void initTabs() {

        titles = new ArrayList<String>();
        titles.add("超级SIM卡");
        titles.add("手机");
        // Fixed mode shows both tabs at once without scrolling; the title order must match the
        // fragment order from initFragments.
        mTb.setTabMode(TabLayout.MODE_FIXED);

        TabLayout.Tab tab = mTb.newTab();
        tab.setText(titles.get(0));
        mTb.addTab(tab);

        TabLayout.Tab tab1 = mTb.newTab();
        tab1.setText(titles.get(1));
        mTb.addTab(tab1);

        mTb.addOnTabSelectedListener(new StorageTabSelectedListener(this));
    }

    /**
     * 初始化
     */
    public final void initFragments() {

        fragments = new ArrayList<>();
        ralnoRioFragment = new RalnoRioFragment();
        internalFragment = new InternalFragment();
        fragments.add(ralnoRioFragment);
        fragments.add(internalFragment);
    }

    /**
     * Returns the shared static array, which is still null if no card info has been read yet.
     */
    public long[] getStorageInfo() {
        return storageInfo;
    }

    public long[] getStorageTotals() {
        return storageTotals;
    }

    public long[] getStorageFree() {
        return storageFree;
    }

    public long[] getStorageUsed() {
        return storageUsed;
    }

    public long[] getStorageAvailable() {
        return storageAvailable;
    }


}
