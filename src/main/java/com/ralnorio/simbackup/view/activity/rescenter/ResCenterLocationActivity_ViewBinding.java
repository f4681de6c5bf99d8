/*
 * Butter Knife binder for ResCenterLocationActivity. The constructor finds each required view by
 * id and routes back-button taps through a DebouncingOnClickListener to onViewClicked. It keeps
 * the back view in ivBackView so unbind can remove that listener after nulling the fields. Every
 * lookup fails with an exception naming the field if the view is missing or has the wrong type.
 */
package com.ralnorio.simbackup.view.activity.rescenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ResCenterLocationActivity_ViewBinding implements Unbinder {
  private ResCenterLocationActivity target;

  private View ivBackView;

  @UiThread
  public ResCenterLocationActivity_ViewBinding(ResCenterLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResCenterLocationActivity_ViewBinding(final ResCenterLocationActivity target, View source) {
    this.target = target;

    View view;
    // The back view is found first and cast separately, so a missing view and a wrong type give
    // different errors; the description names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvResTitle = Utils.findRequiredViewAsType(source, R.id.tv_res_title, "field 'mTvResTitle'", TextView.class);
    target.mRcvResCenterLocation = Utils.findRequiredViewAsType(source, R.id.rcv_res_center_location, "field 'mRcvResCenterLocation'", RecyclerView.class);
    target.mAvi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'mAvi'", AVLoadingIndicatorView.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResCenterLocationActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvResTitle = null;
    target.mRcvResCenterLocation = null;
    target.mAvi = null;
    target.mRlLoading = null;

    // Removing the listener drops the anonymous class that captured the activity, so the view no
    // longer refers to it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
