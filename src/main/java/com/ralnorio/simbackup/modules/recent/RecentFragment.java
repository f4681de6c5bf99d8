/*
 * Shows recent files on four swipeable pages (pictures, videos, audio, documents) under a tab
 * strip, with a radio group that switches between SD card and internal storage. initView sets up
 * the host BaseFileActivity and builds the titles and the page list, and initData then wires the
 * pager adapter and the listeners, so initView must run first. The activity holds the shared
 * state: tabType (1-based) picks the starting page, pathType holds the storage choice, and
 * mFrament points at the active page so the activity's actions reach it. Page and storage changes
 * cancel selection mode on the visible page before they switch it.
 */
package com.ralnorio.simbackup.modules.recent;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.RecentManagerAdapter;
import com.ralnorio.simbackup.base.BaseFileActivity;
import com.ralnorio.simbackup.base.BaseFragment;
import com.ralnorio.simbackup.modules.LocalFileManagerFragment;
import com.ralnorio.simbackup.modules.audio.AudioFragment;
import com.ralnorio.simbackup.modules.document.DocumentFragment;
import com.ralnorio.simbackup.modules.picure.PictureListFragment;
import com.ralnorio.simbackup.modules.video.VideoFragment;
import com.ralnorio.simbackup.presenter.InternalPresenter;

import java.util.ArrayList;
import java.util.List;

public class RecentFragment extends BaseFragment<InternalPresenter, ViewDataBinding> {
    private static final String TAG = RecentFragment.class.getSimpleName();
    @BindView(R.id.mTb)
    TabLayout mTb;
    @BindView(R.id.mVp)
    ViewPager mVp;
    /**
     * Used as the host activity's title when this fragment is shown.
     */
    public static final String title = "最近文件";
    private List<String> mTitleList;
    /**
     * Page i of the pager shows the fragment at index i, so this list and mTitleList must keep the
     * same order.
     */
    private List<LocalFileManagerFragment> mFragmentList;
    RecentManagerAdapter mRecentManagerAdapter;
    private BaseFileActivity mBaseFileActivity;
    @BindView(R.id.rg_storage)
    RadioGroup rgStorage;
    @BindView(R.id.rb_sdcard)
    RadioButton rbSdcard;
    @BindView(R.id.rb_internal)
    RadioButton rbInternal;


    @Override
    protected int getLayoutId() {
        return R.layout.fra_recent;
    }

    @Override
    protected void initEvent() {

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

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initView() {
        // Assumes the host is a BaseFileActivity; any other host throws ClassCastException here.
        mBaseFileActivity = (BaseFileActivity) getActivity();
        mBaseFileActivity.mRvFilePath.setVisibility(View.GONE);
        mBaseFileActivity.setCurrentFrament(getClass().getSimpleName());
        mBaseFileActivity.setTitle(title);
        // Turns on recent mode, which VideoFragment reads through isRecentLimit() to cap its list
        // at 50 entries.
        mBaseFileActivity.setRecentLimit(true);

        mTitleList = new ArrayList<>();
        mTitleList.add("图片");
        mTitleList.add("视频");
        mTitleList.add("音频");
        mTitleList.add("文档");

        // Fixed mode gives the four tabs equal widths and no scrolling.
        mTb.setTabMode(TabLayout.MODE_FIXED);

        for (String s : mTitleList) {
            mTb.addTab(mTb.newTab().setText(s));
        }

        // Builds the page list that initData hands to the adapter.
        initFragment();

    }

    @Override
    protected void initData() {

        mRecentManagerAdapter = new RecentManagerAdapter(getActivity().getSupportFragmentManager(), mFragmentList, mTitleList);
        mVp.setAdapter(mRecentManagerAdapter);
        // Links the tab strip and the pager, so tapping a tab moves the pager and swiping moves
        // the tab selection.
        mTb.setupWithViewPager(mVp);
        mTb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A StackOverflowError raised while restyling is logged and swallowed, leaving
                // that tab with its old style instead of crashing.
                try {
                    tabSelected(tab);
                } catch (StackOverflowError e) {
                    // 捕获一下
                    e.printStackTrace();

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    tabUnselected(tab);
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // tabType is 1-based (updateFrament stores getCurrentItem() + 1), so tabType 3 opens index
        // 2, the audio page.
        mVp.setCurrentItem(mBaseFileActivity.tabType - 1);
        // Page 0 is already current, so the setCurrentItem call above fires no selection event,
        // and the first tab is styled by hand.
        if (mBaseFileActivity.tabType == 1)
            tabSelected(mTb.getTabAt(0));

        // A limit of 4 exceeds the three neighbours a four-page pager can have, so every page
        // stays attached once it has been created.
        mVp.setOffscreenPageLimit(4);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int i = mVp.getCurrentItem();
                LocalFileManagerFragment fragment = (LocalFileManagerFragment) mRecentManagerAdapter.getItem(i);

                // Ends any selection on the newly shown page, then makes it the activity's target
                // for file actions.
                fragment.cancelStatus();
                mFragmentList.get(i).setFramentToBaseActivity();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // pathType 1 means SD card and any other value means internal storage. The check is set
        // before the listener is attached, so restoring the choice does not trigger a reload.
        rgStorage.check(mBaseFileActivity.getPathType() == 1 ? R.id.rb_sdcard : R.id.rb_internal);
        rgStorage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int radioButtonId) {
                int i = mVp.getCurrentItem();
                LocalFileManagerFragment fragment = (LocalFileManagerFragment) mRecentManagerAdapter.getItem(i);
                // Clears the selection on the visible page before its list is replaced.
                fragment.cancelStatus();
                switch (radioButtonId) {
                    case R.id.rb_sdcard:
                        rbSdcard.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        rbSdcard.setTextSize(COMPLEX_UNIT_SP, 16);
                        rbInternal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        rbInternal.setTextSize(COMPLEX_UNIT_SP, 14);
                        // The chosen side is bold at 16sp and the other is normal at 14sp; the SD
                        // card stores pathType 1.
                        updateFrament(true, 1);
                        break;
                    default:
                        rbSdcard.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        rbSdcard.setTextSize(COMPLEX_UNIT_SP, 14);
                        rbInternal.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        rbInternal.setTextSize(COMPLEX_UNIT_SP, 16);
                        // Any id other than the SD card button counts as internal storage,
                        // pathType 0.
                        updateFrament(false, 0);
                        break;
                }
            }
        });
    }


    /**
     * Saves the storage choice on the activity and reloads all four pages, not only the visible
     * one, so every page lists the new volume. Here tabType receives the 1-based page number.
     */
    private void updateFrament(boolean isSdcardSelected, int pathType) {
        // The group background shows which side is selected.
        rgStorage.setBackground(getActivity().getResources().getDrawable(
                isSdcardSelected ? R.drawable.recent_bg_tab1 : R.drawable.recent_bg_tab2));
        mBaseFileActivity.pathType = pathType;
        mBaseFileActivity.tabType = mVp.getCurrentItem() + 1;
        for (int i = 0; i < 4; i++) {
            LocalFileManagerFragment fragment = (LocalFileManagerFragment) mRecentManagerAdapter.getItem(i);
            // The null argument carries no list; VideoFragment ignores it and queries afresh.
            fragment.updateFileList(null);
        }
    }


    /**
     * The order (picture, video, audio, document) matches mTitleList and the 1-based tabType
     * values 1 to 4.
     */
    private void initFragment() {

        mFragmentList = new ArrayList<>();
        PictureListFragment pictureListFragmet2 = new PictureListFragment();
        VideoFragment videoFragmet2 = new VideoFragment();
        AudioFragment audioFragmet2 = new AudioFragment();
        DocumentFragment documentFragmet2 = new DocumentFragment();

        mFragmentList.add(pictureListFragmet2);
        mFragmentList.add(videoFragmet2);
        mFragmentList.add(audioFragmet2);
        mFragmentList.add(documentFragmet2);
    }

    public LocalFileManagerFragment getCurrentFrament() {
        // Returns whichever page the adapter tracks as current.
        return mRecentManagerAdapter.getCurrentFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The assignment is posted with an 800 ms delay so the child pages have been added before
        // the current page is handed to the activity. The assignment runs on the main thread.
        mVp.postDelayed(new Runnable() {
            @Override
            public void run() {
                // wait for fragment added
                mBaseFileActivity.mFrament = getCurrentFrament();
            }
        }, 800);


    }

    public void tabSelected(TabLayout.Tab tab) {
        // The custom tab view is inflated on first use, so tabs that have never been restyled
        // still work.
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.custom_tab_layout_text);
        }
        TextView tv = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
        tv.setTextColor(Color.BLACK);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        // Selected style: black, bold, 18sp, with the indicator shown.
        tv.setTextSize(COMPLEX_UNIT_SP, 18);
        tab.getCustomView().findViewById(R.id.tab_item_indicator).setVisibility(View.VISIBLE);
    }

    public void tabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.custom_tab_layout_text);
        }
        TextView tvTitle = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
        tvTitle.setTypeface(Typeface.DEFAULT);
        tvTitle.setTextColor(0xFF515A6E);
        // Unselected style: normal weight, 16sp, with the indicator hidden.
        tvTitle.setTextSize(COMPLEX_UNIT_SP, 16);
        View tabItemIndicator = tab.getCustomView().findViewById(R.id.tab_item_indicator);
        tabItemIndicator.setVisibility(View.GONE);
    }

    @Override
    public InternalPresenter initPresenter() {
        // Every caller shares the single InternalPresenter instance.
        return InternalPresenter.getInstance();
    }


}
