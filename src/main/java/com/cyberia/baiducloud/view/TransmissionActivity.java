/*
 * Hosts the transfer list screen: a ViewPager2 with an upload page and a download page linked to a
 * TabLayout, plus a toolbar whose back and select-all buttons act on the page currently shown.
 * initView sets the binding and then calls initFragment, which builds the pages and must run after
 * the binding exists. Swiping to another page cancels selection in both fragments. setSelectTitle
 * and setNormalTitle switch the toolbar between a selected-count title with a close icon and the
 * plain title, and getFileDrawable maps a filename to one of the icons loaded in initData.
 */
package com.cyberia.baiducloud.view;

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
import com.cyberia.baiducloud.R;
import com.cyberia.baiducloud.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TransmissionActivity extends BaseActivity {


    ActTransmissionBinding mBinding;
    /**
     * Position 0 is the upload page and position 1 the download page; ViewPager position indexes
     * this list and mTitleList alike.
     */
    private List<Fragment> mFragmentList;
    DownloadFragment mDownloadFragment;
    UploadFragment mUploadFragment;
    private List<String> mTitleList;
    /**
     * Filled once in initData and returned as shared instances by getFileDrawable; they are null
     * until initData runs.
     */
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

    @Override
    protected int getLayoutId() {
        return R.layout.act_transmission;
    }


    @Override
    protected void initView() {
        // Every later use of mBinding depends on this assignment having happened first.
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
        mBinding.toolbar.tvTitle.setText("传输列表");

        // The back button goes through onClick, which forwards to the visible page's onBackPressed
        // rather than finishing the activity directly.
        mBinding.toolbar.ivBack.setOnClickListener(this::onClick);

        mBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        initFragment();
    }

    @Override
    protected void initData() {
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

    private void initFragment() {
        mTitleList = new ArrayList<>();
        mTitleList.add("上传列表");
        mTitleList.add("下载列表");
        mFragmentList = new ArrayList<>();
        mUploadFragment = new UploadFragment();
        mDownloadFragment = new DownloadFragment();
        // When the fragment manager already holds restored instances, those replace the new ones,
        // so these fields point at the fragments actually attached and the selectStatus checks and
        // cancelStatus calls reach them.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof UploadFragment) {
                mUploadFragment = (UploadFragment) restored;
            } else if (restored instanceof DownloadFragment) {
                mDownloadFragment = (DownloadFragment) restored;
            }
        }
        mFragmentList.add(mUploadFragment);
        mFragmentList.add(mDownloadFragment);

        // createFragment returns the stored instances instead of new ones, so the pager shows
        // exactly the fragments the fields reference.
        mBinding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragmentList.size();
            }
        });

        // On each page change, any active selection in either fragment is cancelled; exceptions
        // from that are caught and printed.
        mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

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

        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Position 0 gets the first tab background and any other position the second; the
            // custom layout is inflated the first time a tab changes state.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //加载选择卡的布局
                if (tab.getPosition() == 0) {
                    mBinding.tabLayout.setBackgroundResource(R.drawable.cloud_storage_tab1);
                } else {
                    mBinding.tabLayout.setBackgroundResource(R.drawable.cloud_storage_tab2);
                }
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text2);
                }

                TextView tv = tab.getCustomView().findViewById(android.R.id.text1);
                // Selected tab text is bold at 16, unselected text plain at 14 in a lighter
                // colour.
                tv.setTextColor(0xff17233d);
                tv.setTypeface(Typeface.DEFAULT_BOLD);//设置是否粗体
                tv.setTextSize(16);


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text2);
                }

                TextView tv = tab.getCustomView().findViewById(android.R.id.text1);
                tv.setTypeface(Typeface.DEFAULT);
                tv.setTextColor(0xff515a6e);
                tv.setTextSize(14);


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Tab titles come from mTitleList by position, so it must match mFragmentList in length
        // and order.
        new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, true,
                (tab, i) -> tab.setText(mTitleList.get(i))).attach();

        mBinding.viewPager.setCurrentItem(0);
        // With two pages, a limit of one keeps both fragments alive while either is shown.
        mBinding.viewPager.setOffscreenPageLimit(1);
        // Select-all reaches only the visible page and does nothing when getCurrentFragment
        // returns null.
        mBinding.toolbar.ivSelecteAll.setOnClickListener(v -> {
            BaseLoadFragment current = getCurrentFragment();
            if (current != null) {
                current.selectedAll();
            }
        });


    }


    /**
     * Acts only when the current page's fragment is visible; the cast requires every page to be a
     * BaseLoadFragment.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            if (mFragmentList == null) {
                return;
            }
            Fragment fragment = mFragmentList.get(mBinding.viewPager.getCurrentItem());
            if (fragment.isVisible()) {
                ((BaseLoadFragment) fragment).onBackPressed();
            }

        }

    }

    /**
     * Returns null before initFragment has run or when the current page's fragment is not visible.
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
        // While a page is visible, the hardware back key takes the same path as the toolbar back
        // button; returning true stops the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && getCurrentFragment() != null) {
            mBinding.toolbar.ivBack.performClick();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Cancels selection in both pages, skipping any fragment not yet created.
     */
    public void cancelStatus() {
        if (mUploadFragment != null) {
            mUploadFragment.cancelStatus();
        }
        if (mDownloadFragment != null) {
            mDownloadFragment.cancelStatus();
        }
    }

    /**
     * Checks run in order and the first match wins: an empty name gives the generic icon, then the
     * doc, xls, ppt and pdf helpers, then zip/rar by suffix, then music, then apk, else the
     * generic icon.
     */
    public Drawable getFileDrawable(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return list_icon_file_other;
        } else if (FileFilterUtil.isDocFile(filename)) {
            return list_icon_file_doc;
        } else if (FileFilterUtil.isXlsFile(filename)) {
            return list_icon_file_xls;
        } else if (FileFilterUtil.isPptFile(filename)) {
            return list_icon_file_ppt;
        } else if (FileFilterUtil.isPdfFile(filename)) {
            return ist_icon_file_pdf;
        } else if (filename.endsWith(".zip") || filename.endsWith(".rar") || filename.endsWith(".ZIP") || filename.endsWith(".RAR")) {
            return list_icon_file_zip;
        } else if (FileFilterUtil.isMusicFile(filename)) {
            // These suffix checks are case-sensitive: "a.MP3", if the helper accepts it as music,
            // gets audio_other.
            if (filename.endsWith(".mp3") || filename.endsWith(".ape") || filename.endsWith(".flac")) {
                return audio_music;
            } else if (filename.endsWith(".amr") || filename.endsWith(".m4a")) {
                return audio_recording;
            } else {
                return audio_other;
            }
        } else if (filename.endsWith(".apk")) {
            // APK files get the icon that FileFilterUtil derives from the file itself rather than
            // a cached drawable.
            return FileFilterUtil.getApkIcon(this, filename);
        } else {
            return list_icon_file_other;
        }

    }


    /**
     * Puts the count into the form_selected string, swaps the back icon for a close icon and shows
     * select-all; a NullPointerException from unset views is caught and printed.
     */
    public void setSelectTitle(int finaltotal) {
        try {
            mBinding.toolbar.tvTitle.setText(String.format(getResources().getString(R.string.form_selected), finaltotal));
            mBinding.toolbar.ivBack.setBackgroundResource(R.drawable.nav_icon_close);
            mBinding.toolbar.ivSelecteAll.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    /**
     * Restores the plain title, the back icon and hides select-all, reversing setSelectTitle.
     */
    public void setNormalTitle() {
        try {
            mBinding.toolbar.tvTitle.setText("传输列表");
            mBinding.toolbar.ivBack.setBackgroundResource(R.drawable.nav_icon_back);
            mBinding.toolbar.ivSelecteAll.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


}
