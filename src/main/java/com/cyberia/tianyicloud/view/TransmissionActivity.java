/*
 * Hosts an upload list and a download list as two pages of a ViewPager2, which a TabLayoutMediator
 * ties to the TabLayout. A page change takes both fragments out of multi-select. The toolbar back
 * icon and the hardware back key both go to the visible page's onBackPressed, and the select-all
 * icon goes to its selectedAll. setSelectTitle and setNormalTitle swap the toolbar between a count
 * header and the plain title, and getFileDrawable picks file-type icons that initData loads once.
 */
package com.cyberia.tianyicloud.view;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zg.lib_common.FileFilterUtil;
import com.zg.lib_common.databinding.ActTransmissionBinding;
import com.cyberia.tianyicloud.R;
import com.cyberia.tianyicloud.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TransmissionActivity extends BaseActivity {
    ActTransmissionBinding mBinding;
    UploadFragment mUploadFragment;
    DownloadFragment mDownloadFragment;
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;

    @Override
    protected int getLayoutId() {
        return R.layout.act_transmission;
    }

    @Override
    protected void initView() {
        // The binding is created before initFragment runs, since every later step reaches views
        // through mBinding.
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
        mBinding.toolbar.tvTitle.setText("传输列表");
        mBinding.toolbar.ivBack.setOnClickListener(this::onClick);
        mBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        initFragment();
    }

    /**
     * Each icon is loaded once and shared by every getFileDrawable call; before this runs those
     * fields are null, and so is any cached icon getFileDrawable returns.
     */
    @Override
    protected void initData() {
        //初始化公共资源
        list_icon_file_other = getResources().getDrawable(com.zg.lib_common.R.mipmap.list_icon_file_other);
        list_icon_folder = getResources().getDrawable(com.zg.lib_common.R.mipmap.list_icon_folder);
        list_icon_file_doc = getResources().getDrawable(com.zg.lib_common.R.mipmap.list_icon_file_doc);
        list_icon_file_xls = getResources().getDrawable(com.zg.lib_common.R.mipmap.list_icon_file_xls);
        list_icon_file_ppt = getResources().getDrawable(com.zg.lib_common.R.mipmap.list_icon_file_ppt);
        ist_icon_file_pdf = getResources().getDrawable(com.zg.lib_common.R.mipmap.ist_icon_file_pdf);
        list_icon_file_zip = getResources().getDrawable(com.zg.lib_common.R.mipmap.list_icon_file_zip);
        audio_music = getResources().getDrawable(com.zg.lib_common.R.mipmap.audio_music);
        audio_recording = getResources().getDrawable(com.zg.lib_common.R.mipmap.audio_recording);
        audio_other = getResources().getDrawable(com.zg.lib_common.R.mipmap.audio_other);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initPresenter() {

    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        // Titles and fragments share positions: index 0 is the upload list and index 1 the
        // download list, and the tabs and the mediator look up titles by that same index.
        mTitleList = new ArrayList<>();
        mTitleList.add("上传列表");
        mTitleList.add("下载列表");

        mFragmentList = new ArrayList<>();
        mUploadFragment = new UploadFragment();
        mDownloadFragment = new DownloadFragment();
        mFragmentList.add(mUploadFragment);
        mFragmentList.add(mDownloadFragment);

        // The adapter hands out the two fragments built above instead of creating new ones, so
        // mUploadFragment and mDownloadFragment stay the instances the pager shows.
        mBinding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            @NonNull
            public Fragment createFragment(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragmentList.size();
            }

            @Override
            public long getItemId(int position) {
                // Item ids are the fragments' identity hashes, not positions; containsItem below
                // tests the same hashes, and the two methods must agree.
                return System.identityHashCode(mFragmentList.get(position));
            }

            @Override
            public boolean containsItem(long itemId) {
                for (Fragment f : mFragmentList) {
                    if (System.identityHashCode(f) == itemId) {
                        return true;
                    }
                }
                return false;
            }
        });
        mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Any page change ends multi-select in whichever list has it on, so a selection
                // does not carry over to the other tab; an exception from these calls is printed
                // and ignored.
                try {
                    if (mUploadFragment.selectStatus) {
                        mUploadFragment.cancelStatus();
                    }
                    if (mDownloadFragment.selectStatus) {
                        mDownloadFragment.cancelStatus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(mTitleList.get(0)));
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(mTitleList.get(1)));
        // Only the look of the tabs changes here: position 0 gets background cloud_storage_tab1
        // and any other position gets cloud_storage_tab2.
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    mBinding.tabLayout.setBackgroundResource(R.drawable.cloud_storage_tab1);
                } else {
                    mBinding.tabLayout.setBackgroundResource(R.drawable.cloud_storage_tab2);
                }
                //设置选中的tab，获取对象，对应的layout
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text2);
                }
                // The text is found by android.R.id.text1, so tab_layout_text2 must hold a
                // TextView with that id, or the next line throws a NullPointerException.
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                //改变tab选中后的文本颜色，字体大小
                textView.setTextColor(0xFF17233D);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                // Selected text is bold, 16 sp and colour 0xFF17233D; the unselected listener
                // below resets it to plain, 14 sp and 0xFF515A6E.
                textView.setTextSize(16);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //设置未选中的tab，获取对象，对应的layout
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text2);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                //改变tab未被选中的文本颜色，字体大小
                textView.setTypeface(Typeface.DEFAULT);
                textView.setTextColor(0xFF515A6E);
                textView.setTextSize(14);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // With autoRefresh true, the mediator rebuilds the tabs whenever the adapter's data
        // changes, taking each title from mTitleList at the page position.
        TabLayoutMediator mediator = new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, true, (tab, position) -> {
            tab.setText(mTitleList.get(position));
        });
        mediator.attach();
        mBinding.viewPager.setCurrentItem(0);
        // A limit of 1 keeps the neighbouring page alive; with only two pages, both fragments stay
        // created.
        mBinding.viewPager.setOffscreenPageLimit(1);
        mBinding.toolbar.ivSelecteAll.setOnClickListener((View v) -> {
            BaseLoadFragment fragment = getCurrentFragment();
            if (fragment != null) {
                fragment.selectedAll();
            }
        });
    }

    /**
     * The cast assumes each entry in mFragmentList is a BaseLoadFragment, as both added in
     * initFragment are; nothing happens before the list exists or while the current page is
     * hidden.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            if (mFragmentList == null) {
                return;
            }
            BaseLoadFragment fragment = (BaseLoadFragment) mFragmentList.get(mBinding.viewPager.getCurrentItem());
            if (fragment.isVisible()) {
                fragment.onBackPressed();
            }
        }
    }

    /**
     * Returns null before the fragment list exists or when the current page's fragment is not
     * visible, so callers must check for null, as the select-all handler does.
     */
    public BaseLoadFragment getCurrentFragment() {
        if (mFragmentList == null) {
            return null;
        }
        BaseLoadFragment fragment = (BaseLoadFragment) mFragmentList.get(mBinding.viewPager.getCurrentItem());
        if (fragment.isVisible()) {
            return fragment;
        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the toolbar icon's click, and returning true keeps the activity's
        // default back handling from running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mBinding.toolbar.ivBack.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Leaves multi-select in both lists and skips a fragment field that is still null.
     */
    public void cancelStatus() {
        if (mUploadFragment != null) {
            mUploadFragment.cancelStatus();
        }
        if (mDownloadFragment != null) {
            mDownloadFragment.cancelStatus();
        }
    }

    //公共资源
    Drawable list_icon_file_other;
    Drawable list_icon_folder;
    Drawable list_icon_file_doc;
    Drawable list_icon_file_xls;
    Drawable list_icon_file_ppt;
    Drawable ist_icon_file_pdf;
    Drawable list_icon_file_zip;
    Drawable audio_music;
    Drawable audio_recording;
    Drawable audio_other;

    /**
     * Tests run in order and the first match wins: empty name, then doc, xls, ppt and pdf, then
     * archives, music and apk, and otherwise the generic icon. The archive test is case-sensitive,
     * so report.zip and report.ZIP match it, while report.Zip falls through to the later tests.
     */
    public Drawable getFileDrawable(String filetitle) {
        if (TextUtils.isEmpty(filetitle)) {
            return list_icon_file_other;
        } else if (FileFilterUtil.isDocFile(filetitle)) {
            return list_icon_file_doc;
        } else if (FileFilterUtil.isXlsFile(filetitle)) {
            return list_icon_file_xls;
        } else if (FileFilterUtil.isPptFile(filetitle)) {
            return list_icon_file_ppt;
        } else if (FileFilterUtil.isPdfFile(filetitle)) {
            return ist_icon_file_pdf;
        } else if (filetitle.endsWith(".zip") || filetitle.endsWith(".rar") || filetitle.endsWith(".ZIP") || filetitle.endsWith(".RAR")) {
            return list_icon_file_zip;
        } else if (FileFilterUtil.isMusicFile(filetitle)) {
            // song.mp3 gets audio_music and memo.amr gets audio_recording; any other name that
            // isMusicFile accepts, including one with an upper-case suffix, gets audio_other.
            if (filetitle.endsWith(".mp3") || filetitle.endsWith(".ape") || filetitle.endsWith(".flac")) {
                return audio_music;
            } else if (filetitle.endsWith(".amr") || filetitle.endsWith(".m4a")) {
                return audio_recording;
            } else {
                return audio_other;
            }
        } else if (filetitle.endsWith(".apk")) {
            return FileFilterUtil.getApkIcon(this, filetitle);
        } else {
            return list_icon_file_other;
        }
    }

    //切换为多选头部
    public void setSelectTitle(int num) {
        // num is formatted into the form_selected string, the back icon becomes a close icon, and
        // select-all is shown; a NullPointerException, such as one from mBinding still being
        // unset, is printed and ignored.
        try {
            mBinding.toolbar.tvTitle.setText(String.format(getResources().getString(R.string.form_selected), num));
            mBinding.toolbar.ivBack.setBackgroundResource(R.drawable.nav_icon_close);
            mBinding.toolbar.ivSelecteAll.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    //切换为正常头部
    public void setNormalTitle() {
        try {
            mBinding.toolbar.tvTitle.setText("传输列表");
            mBinding.toolbar.ivBack.setBackgroundResource(R.drawable.nav_icon_back);
            mBinding.toolbar.ivSelecteAll.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    //按启动参数通知网盘页面刷新
    @Override
    public void onResume() {
        super.onResume();
        // The launch intent is read again on every resume; the file list clears the flag when it
        // refreshes.
        if (getIntent().getBooleanExtra("shouldRefresh", false)) {
            // Only ever sets the shared static flag to true; this activity never sets it back.
            TianYiNetDiskActivity.shouldRefresh = true;
        }
    }
}
