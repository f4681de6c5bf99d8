/*
 * Binds BackupDataSelectActivity's toolbar, tab, pager and loading views onto its fields and
 * routes back-arrow clicks to its onViewClicked. unbind reverses this, so it must run once, after
 * binding and while the views still exist.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralnorio.simbackup.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Follows ButterKnife's Unbinder contract: the constructor looks up and assigns the views, and
 * unbind releases them.
 */
public class BackupDataSelectActivity_ViewBinding implements Unbinder {
  private BackupDataSelectActivity target;

  /**
   * Kept so unbind can detach the click listener even after the target's field has been cleared.
   */
  private View ivBackView;

  @UiThread
  public BackupDataSelectActivity_ViewBinding(BackupDataSelectActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackupDataSelectActivity_ViewBinding(final BackupDataSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so every id
    // bound here must exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a double tap cannot call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvSetup = Utils.findRequiredViewAsType(source, R.id.ivSetup, "field 'mIvSetup'", ImageView.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'mIvPhoto'", ImageView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mAvi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'mAvi'", AVLoadingIndicatorView.class);
    target.mTvLoadingContent = Utils.findRequiredViewAsType(source, R.id.tv_loading_content, "field 'mTvLoadingContent'", TextView.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackupDataSelectActivity target = this.target;
    // A second unbind throws instead of silently passing, which exposes a repeated teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvSetup = null;
    target.mIvPhoto = null;
    target.mLayoutToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mAvi = null;
    target.mTvLoadingContent = null;
    target.mRlLoading = null;

    // Removing the listener breaks the link from the view back to the activity, so the view no
    // longer holds the activity after teardown.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
