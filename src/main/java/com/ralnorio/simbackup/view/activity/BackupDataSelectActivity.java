/*
 * Shows two backup-selection pages, a system page and a user-app page, in a ViewPager with a
 * TabLayout above it. The toolbar title follows whichever page is selected. initData builds the
 * fragment list, hands it to FmPageAdapter, wires the tabs to the pager and registers this
 * activity as the page listener. After initView has set the starting title, onPageSelected is the
 * only method in this class that changes it.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.FmPageAdapter;
import com.ralnorio.simbackup.base.BaseActivity;
import com.ralnorio.simbackup.entity.GroupEntity;
import com.ralnorio.simbackup.view.fragment.BackupSystemFragment;
import com.ralnorio.simbackup.view.fragment.BackupUserAppFragment;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class BackupDataSelectActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ivSetup)
    ImageView mIvSetup;
    @BindView(R.id.ivPhoto)
    ImageView mIvPhoto;
    @BindView(R.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.avi)
    AVLoadingIndicatorView mAvi;
    @BindView(R.id.tv_loading_content)
    TextView mTvLoadingContent;
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;

    /**
     * List order sets page order: index 0 is the system page and index 1 the user-app page, so
     * titles must list its labels in the same order.
     */
    private ArrayList<Fragment> mFrg = new ArrayList<>();
    private boolean isSelect = false;
    public static ArrayList<GroupEntity> groups;
    private String selectName;
    private StringBuilder builder;
    private String mms;
    /**
     * Entry i labels page i of mFrg; the tabs map to pages by position only.
     */
    private String[] titles = new String[]{"系统", "应用"};

    @Override
    protected int getLayoutId() {
        return R.layout.act_backup_revcover_select;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // This title stays until the user first changes page, because ViewPager does not report
        // the starting page to onPageSelected.
        mTvTitle.setText("加密备份");
    }

    @Override
    protected void initData() {
        mFrg.add(new BackupSystemFragment());
        mFrg.add(new BackupUserAppFragment());

        mViewPager.setAdapter(new FmPageAdapter(getSupportFragmentManager(), mFrg));
        // A limit equal to the page count (2 here) keeps both fragments alive, so neither
        // fragment's view is destroyed while the other page is shown.
        mViewPager.setOffscreenPageLimit(mFrg.size());
        mTabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager fills the tabs from the adapter's page titles. These lines replace
        // them with the titles entries and keep the same positions.
        mTabLayout.removeAllTabs();
        for (int i = 0; i < titles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[i]));
        }
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The back arrow is the only bound click; it closes this screen.
     */
    @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 is the system page; any other position (only 1 here) gets the plain backup
        // title.
        if (position == 0) {
            mTvTitle.setText(getString(R.string.encrypt_backup));
        } else {
            mTvTitle.setText(getString(R.string.backup));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
