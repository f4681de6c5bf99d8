/*
 * Runs a walkthrough: four guide drawables become ImageViews in a ViewPager, a row of dots tracks
 * the current page, and the 'next' label is shown on the final page. Setup order matters:
 * initViewPager must fill mViewList before initPoint sizes the dot array from it, and the page
 * listener set in initEvent recolors those dots. Tapping 'next' stores the 'start' flag in SPUtils
 * and hands over to LoginActivity.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 引导页界面
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.guide_ll_point)
    LinearLayout mGuideLlPoint;

    @BindView(R.id.tv_next)
    TextView mTvNext;
    //新手引导页导航，ImageView数组
    private ImageView[] ivPointArray;
    //引导页布局
    private List<View> mViewList;
    /**
     * Scratch reference reused while each dot is created; after initPoint it holds the last dot.
     */
    private ImageView iv_point = null;
    //引导页图片
    private int[] guideView = {R.drawable.guide_01, R.drawable.guide_02, R.drawable.guide_03,
            R.drawable.guide_04};
    private boolean isSelected;


    @Override
    protected int getLayoutId() {
        return R.layout.act_guide;

    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        try {
            // Portrait is requested here with failures only logged, so the guide still builds if
            // the request throws.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            LogUtils.e("Exception:" + e);
        }

        initViewPager();
        // Must follow initViewPager, because the number of dots comes from mViewList.
        initPoint();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initEvent() {
        vp.setOnPageChangeListener(this);
    }

    @Override
    protected void ImmersionBar() {
        //导航栏颜色
        ImmersionBar.with(this).navigationBarColor(R.color.color_FFFFFF).init();

    }


    @OnClick({R.id.tv_next})
    public void onViewClicked() {
        // The 'start' flag is persisted before the guide finishes, so it outlives this activity.
        SPUtils.getInstance().put("start", true);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void initViewPager() {
        mViewList = new ArrayList<>();
        // Each page fills the pager's height and keeps its own width; all four images share this
        // one params object.
        LinearLayout.LayoutParams mLp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ImageView iv;
        for (int i : guideView) {
            iv = new ImageView(this);
            iv.setLayoutParams(mLp);
            iv.setImageResource(i);
            mViewList.add(iv);
        }
        vp.setAdapter(new GuidePageAdapter());
    }

    private void initPoint() {
        ivPointArray = new ImageView[mViewList.size()];
        for (int i = 0; i < mViewList.size(); i++) {
            iv_point = new ImageView(this);
            LinearLayout.LayoutParams mLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 20-pixel left margin spaces the dots; the first dot gets it too.
            mLp.setMargins(20, 0, 0, 0);
            iv_point.setLayoutParams(mLp);
            ivPointArray[i] = iv_point;
            //默认选中的状态
            if (i == 0) {
                ivPointArray[i].setBackgroundResource(R.drawable.white_circle);
            } else {
                ivPointArray[i].setBackgroundResource(R.drawable.gray_circle);
            }
            mGuideLlPoint.addView(ivPointArray[i]);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        //设置图片滚动指示器背景
        for (int i = 0; i < guideView.length; i++) {
            // Each pass repaints the selected dot white and any other dot gray, so one dot ends
            // white; for example, position 2 leaves dots 0, 1 and 3 gray.
            ivPointArray[position].setBackgroundResource(R.drawable.white_circle);
            if (position != i) {
                ivPointArray[i].setBackgroundResource(R.drawable.gray_circle);
            }
        }
        if (position == guideView.length - 1) {//滑动最后一张图片时
            mTvNext.setVisibility(View.VISIBLE);

        } else {
            // Any page but the last, for example position 1 of 0 to 3, hides the 'next' label
            // again.
            mTvNext.setVisibility(View.GONE);

        }
    }

    /**
     * Serves the prebuilt ImageViews directly. Each page's key is its own view, so
     * isViewFromObject is an identity check and pages are added and removed rather than recreated.
     */
    private class GuidePageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            if (mViewList != null) {
                return mViewList.size();
            }
            // Reports no pages until initViewPager has created the list.
            return 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position,
                                @NonNull Object object) {
            container.removeView(mViewList.get(position));
        }
    }


}
