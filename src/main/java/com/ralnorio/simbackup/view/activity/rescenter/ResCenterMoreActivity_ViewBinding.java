/*
 * Connects ResCenterMoreActivity's annotated view fields and its back-arrow click handler to views
 * found under a root view, and undoes all of that in unbind.
 */
package com.ralnorio.simbackup.view.activity.rescenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;
import com.youth.banner.Banner;

public class ResCenterMoreActivity_ViewBinding implements Unbinder {
  private ResCenterMoreActivity target;

  /**
   * The back-arrow view is kept so unbind can remove its click listener.
   */
  private View view7f0901ed;

  @UiThread
  public ResCenterMoreActivity_ViewBinding(ResCenterMoreActivity target) {
    // Uses the window's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResCenterMoreActivity_ViewBinding(final ResCenterMoreActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView fails with the quoted field and method names in its
    // message. Clicks go through a debouncing listener to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view7f0901ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvResTitle = Utils.findRequiredViewAsType(source, R.id.tv_res_title, "field 'mTvResTitle'", TextView.class);
    target.mResCenterMoreBanner = Utils.findRequiredViewAsType(source, R.id.res_center_more_banner, "field 'mResCenterMoreBanner'", Banner.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResCenterMoreActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvResTitle = null;
    target.mResCenterMoreBanner = null;
    target.mRlLoading = null;

    // Detaches the click listener so the view no longer calls back into the activity.
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
  }
}
