/*
 * Butter Knife binder for ResCenterActivity. It looks up the five annotated views by id, fails
 * with an exception naming the field if a view is missing or of another type, and clears the same
 * fields in unbind.
 */
package com.ralnorio.simbackup.view.activity.rescenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.youth.banner.Banner;

public class ResCenterActivity_ViewBinding implements Unbinder {
  private ResCenterActivity target;

  @UiThread
  public ResCenterActivity_ViewBinding(ResCenterActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResCenterActivity_ViewBinding(ResCenterActivity target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mRcvResCenter = Utils.findRequiredViewAsType(source, R.id.rcv_res_center, "field 'mRcvResCenter'", RecyclerView.class);
    target.mAvi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'mAvi'", AVLoadingIndicatorView.class);
    target.mTvLoadingContent = Utils.findRequiredViewAsType(source, R.id.tv_loading_content, "field 'mTvLoadingContent'", TextView.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResCenterActivity target = this.target;
    // unbind works once; a second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mRcvResCenter = null;
    target.mAvi = null;
    target.mTvLoadingContent = null;
    target.mRlLoading = null;
  }
}
