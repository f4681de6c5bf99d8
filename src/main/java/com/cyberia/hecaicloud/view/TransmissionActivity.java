/*
 * Hosts the transfer list: a ViewPager2 with an upload page and a download page, tied to a
 * TabLayout, under a toolbar whose back and select-all buttons act on the current page. initView
 * creates the binding and then the pages, and initData loads the file-type icons that
 * getFileDrawable returns, so getFileDrawable depends on initData having run. Changing pages ends
 * selection mode in both fragments. setSelectTitle and setNormalTitle switch the toolbar between
 * its selection look and its normal look, and the hardware back key is sent through the toolbar's
 * back button.
 */
package com.cyberia.hecaicloud.view;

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
import com.cyberia.hecaicloud.R;
import com.cyberia.hecaicloud.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TransmissionActivity extends BaseActivity {
    /**
     * Icons for getFileDrawable; they stay null until initData assigns them.
     */
    Drawable list_icon_file_other,audio_music,list_icon_file_zip,audio_other,audio_recording,ist_icon_file_pdf,
            list_icon_file_xls,list_icon_file_ppt,list_icon_file_doc,list_icon_folder;

    ActTransmissionBinding mBinding;
    /**
     * Index 0 is the upload page and index 1 the download page; titles, tab backgrounds and the
     * pager all rely on this order.
     */
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;
    UploadFragment mUploadFragment;
    DownloadFragment mDownloadFragment;
    @Override
    protected int getLayoutId() {
        return R.layout.act_transmission;
    }
    @Override
    protected void initView() {
        // The binding must exist before initFragment, which uses mBinding throughout.
        mBinding = DataBindingUtil.setContentView(this,getLayoutId());
        mBinding.toolbar.tvTitle.setText("传输列表");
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
    protected void initPresenter() {
    }

    @Override
    protected void initEvent() {
    }
    private void initFragment(){
        mTitleList = new ArrayList<>();
        mTitleList.add("上传列表");
        mTitleList.add("下载列表");
        mFragmentList = new ArrayList<>();
        mUploadFragment = new UploadFragment();
        mDownloadFragment = new DownloadFragment();
        mFragmentList.add(mUploadFragment);
        mFragmentList.add(mDownloadFragment);
        // createFragment hands back the stored instances, so mUploadFragment and mDownloadFragment
        // are the objects the pager shows.
        mBinding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return mFragmentList.size();
            }
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return mFragmentList.get(position);
            }
        });
        mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selection mode is cancelled in both fragments on any page change. An exception
                // from cancelStatus is printed and swallowed, so the page change still goes
                // through.
                try {
                    if(mUploadFragment.selectStatus)mUploadFragment.cancelStatus();
                    if(mDownloadFragment.selectStatus)mDownloadFragment.cancelStatus();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        mBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(mTitleList.get(0)));
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(mTitleList.get(1)));
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 uses the tab1 background and any other position uses tab2.
                if(tab.getPosition()==0){
                    mBinding.tabLayout.setBackgroundResource(R.drawable.cloud_storage_tab1);
                }else{
                    mBinding.tabLayout.setBackgroundResource(R.drawable.cloud_storage_tab2);
                }
                // The custom tab layout is set lazily on the first select or unselect. Its text1
                // view is then styled: selected tabs are bold, 16sp and darker; unselected tabs
                // are regular, 14sp and lighter.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text2);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextColor(0xff17233d);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setTextSize(16);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text2);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTypeface(Typeface.DEFAULT);
                textView.setTextColor(0xff515a6e);
                textView.setTextSize(14);
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab){
            }
        });
        // With autoRefresh set to true, the mediator names each tab from mTitleList by the same
        // position as its page.
        new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, true, (tab, position) -> tab.setText(mTitleList.get(position))).attach();
        mBinding.viewPager.setCurrentItem(0);
        // A limit of 1 keeps the neighbouring page alive; with only two pages, both stay created.
        mBinding.viewPager.setOffscreenPageLimit(1);
        // Select-all goes to the current page. getCurrentFragment returns null when that page is
        // not visible.
        mBinding.toolbar.ivSelecteAll.setOnClickListener(v->{
            getCurrentFragment().selectedAll();
        });
    }
    /**
     * Back is handed to the current page's onBackPressed, but only while that fragment is visible.
     * The cast requires every page to be a BaseLoadFragment.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                if (mFragmentList == null) {return;}
                Fragment fragment = mFragmentList.get(mBinding.viewPager.getCurrentItem());
                if (fragment.isVisible()) {
                    ((BaseLoadFragment) fragment).onBackPressed();
                }
                break;
        }
    }
    /**
     * Returns null if the pages are not built yet or the current page is not visible.
     */
    public BaseLoadFragment getCurrentFragment() {
        if (mFragmentList == null) return null;
        BaseLoadFragment fragment = (BaseLoadFragment) mFragmentList.get(mBinding.viewPager.getCurrentItem());
        if (fragment.isVisible()) {
            return fragment;
        }
        return null;
    }
    /**
     * The back key is always consumed and routed through the toolbar button, so it behaves exactly
     * like onClick's ivBack case. Other keys get the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mBinding.toolbar.ivBack.performClick();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * The null checks make this a no-op for a fragment that has not been created yet.
     */
    public void cancelStatus() {
        if(mUploadFragment!=null)mUploadFragment.cancelStatus();
        if(mDownloadFragment!=null)mDownloadFragment.cancelStatus();
    }

    /**
     * Checks run top to bottom and the first match wins; a null or empty name gets the generic
     * icon. Archive checks match only all-lowercase or all-uppercase extensions, so "a.Zip" falls
     * through. For a name FileFilterUtil treats as music, ".mp3", ".ape" and ".flac" give
     * audio_music, ".amr" and ".m4a" give audio_recording, and anything else gives audio_other. An
     * ".apk" name gets an icon built from the file itself.
     */
    public Drawable getFileDrawable(String fileName) {
        if (TextUtils.isEmpty(fileName))return list_icon_file_other;
        if (FileFilterUtil.isDocFile(fileName))return list_icon_file_doc;
        if (FileFilterUtil.isXlsFile(fileName))return list_icon_file_xls;
        if (FileFilterUtil.isPptFile(fileName))return list_icon_file_ppt;
        if (FileFilterUtil.isPdfFile(fileName))return ist_icon_file_pdf;
        if (fileName.endsWith(".zip")||fileName.endsWith(".rar")||fileName.endsWith(".ZIP")||fileName.endsWith(".RAR")) return list_icon_file_zip;
        if (FileFilterUtil.isMusicFile(fileName))
        {
            if (fileName.endsWith(".mp3") || fileName.endsWith(".ape") || fileName.endsWith(".flac")) return audio_music;
            if (fileName.endsWith(".amr") || fileName.endsWith(".m4a")) return audio_recording;
            else return audio_other;
        }
        if (fileName.endsWith(".apk"))return FileFilterUtil.getApkIcon(this, fileName);
        return list_icon_file_other;
    }
    public void setSelectTitle(int selectedNumber){
        try {
            // form_selected is filled with the count, so 3 produces that string with 3 in it. The
            // back icon becomes a close icon and select-all appears. A NullPointerException, such
            // as a call made before the binding exists, is only printed.
            mBinding.toolbar.tvTitle.setText(String.format(getResources().getString(R.string.form_selected), selectedNumber));
            mBinding.toolbar.ivBack.setBackgroundResource(R.drawable.nav_icon_close);
            mBinding.toolbar.ivSelecteAll.setVisibility(View.VISIBLE);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
    /**
     * Reverses setSelectTitle: restores the title and back icon and hides select-all.
     */
    public void setNormalTitle(){
        try {
            mBinding.toolbar.tvTitle.setText("传输列表");
            mBinding.toolbar.ivBack.setBackgroundResource(R.drawable.nav_icon_back2);
            mBinding.toolbar.ivSelecteAll.setVisibility(View.GONE);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

}
