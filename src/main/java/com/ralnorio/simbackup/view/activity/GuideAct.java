/*
 * Runs the first-launch walkthrough. Each drawable in guideImageIds becomes a full-height
 * ImageView page in the ViewPager, and one indicator dot per page is added to mGuideLlPoint.
 * initData builds the pages and then the dots. initListener routes page changes to onPageSelected,
 * which recolours the dots and shows mTvNext only on the last page. Tapping mTvNext stores the
 * "start" flag as true and replaces this screen with LoginAct.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;

import modules.android.common.util.PreferenceHelper;
import modules.android.common.util.LogUtils;
import modules.statusbar.core.ImmersionBarHelper;

import java.util.ArrayList;
import java.util.List;

public class GuideAct extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Page order and count come from this array; pages, pointViews and the last-page test all
     * follow its length.
     */
    public int[] guideImageIds = {R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};
    public ImageView pointView;
    public ImageView[] pointViews;
    public ViewPager vp;
    public LinearLayout mGuideLlPoint;
    public TextView mTvNext;

    public List<View> pages;

    @Override
    public void initStatusBar() {
        ImmersionBarHelper immersionBarHelper = ImmersionBarHelper.of(this);
        immersionBarHelper.setStatusBarColor(R.color.color_FFFFFF);
        immersionBarHelper.apply();
    }

    @Override
    public void initWindow() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_guide;
    }


    @Override
    public void initData() {
        try {
            // 竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            LogUtils.debug("Exception:" + e);
        }
        // Order matters: initPoints sizes its array from pages, which stays null until initPages
        // assigns it.
        initPages();
        initPoints();

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        vp.setOnPageChangeListener(this);
    }

    // 初始化指示点
    public final void initPoints() {
        pointViews = new ImageView[pages.size()];
        for (int i = 0; i < pages.size(); i++) {
            pointView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the 20 px gap between dots is not scaled by screen
            // density.
            params.setMargins(20, 0, 0, 0);
            pointView.setLayoutParams(params);
            // pointView is overwritten on each pass; only the array keeps every dot.
            pointViews[i] = this.pointView;
            if (i == 0) {
                pointViews[i].setBackgroundResource(R.drawable.white_circle);
            } else {
                pointViews[i].setBackgroundResource(R.drawable.gray_circle);
            }
            mGuideLlPoint.addView(pointViews[i]);
        }
    }

    // 初始化页面并添加到集合
    public final void initPages() {
        pages = new ArrayList<>();
        LinearLayout.LayoutParams mPararms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < guideImageIds.length; i++) {
            ImageView image = new ImageView(this);
            image.setLayoutParams(mPararms);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(guideImageIds[i]);
            pages.add(image);
        }
        // The adapter is attached after the list is filled, so getCount reports all three pages
        // from the start.
        vp.setAdapter(new GuidePagerAdapter());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Example with three pages and position 1: dot 1 turns white and dots 0 and 2 turn gray.
        // The selected dot is repainted white on each pass, which leaves it unchanged.
        for (int i = 0; i < guideImageIds.length; i++) {
            pointViews[position].setBackgroundResource(R.drawable.white_circle);
            if (position != i) {
                pointViews[i].setBackgroundResource(R.drawable.gray_circle);
            }
        }
        // With three images the last index is 2, so the button is visible only on the third page
        // and is hidden again on swiping back.
        mTvNext.setVisibility((position == guideImageIds.length - 1 ? View.VISIBLE : View.GONE));//判断是否显示启动按钮
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void onViewClicked() {
        PreferenceHelper.getInstance().put("start", true);

        startActivity(new Intent(this, LoginAct.class));
        finish();
    }

    /**
     * Serves the views built in initPages instead of creating new ones. Each page view is its own
     * key object, so isViewFromObject is an identity test.
     */
    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages != null ? pages.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached; it stays in pages so instantiateItem can add it back when
            // the user returns to that page.
            container.removeView(pages.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }
    }

}
