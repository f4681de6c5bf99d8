/*
 * Binds ResCenterFragment's view fields: the constructor finds each required view by id under
 * source and assigns it to the matching field, and Utils reports an error naming the field if a
 * view is missing or of the wrong type. unbind clears the same fields and may run only once.
 */
package com.ralnorio.simbackup.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralnorio.simbackup.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.youth.banner.Banner;

public class ResCenterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private ResCenterFragment target;

  @UiThread
  public ResCenterFragment_ViewBinding(ResCenterFragment target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mRcvResCenter = Utils.findRequiredViewAsType(source, R.id.rcv_res_center, "field 'mRcvResCenter'", RecyclerView.class);
    target.mAvi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'mAvi'", AVLoadingIndicatorView.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResCenterFragment target = this.target;
    // A second unbind throws rather than silently clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call fails the
    // check above.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mBanner = null;
    target.mRcvResCenter = null;
    target.mAvi = null;
    target.mRlLoading = null;
    target.mRefresh = null;
  }
}
