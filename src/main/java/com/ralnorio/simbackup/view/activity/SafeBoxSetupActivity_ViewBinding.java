/*
 * Binds SafeBoxSetupActivity's toolbar views and update-password row to its fields and sends taps
 * on the back icon and that row to onViewClicked(View). The constructor finds and casts each view.
 * The two clickable ones are also stored here so unbind() can detach their listeners after nulling
 * the activity's fields, and unbind() may run only once.
 */
package com.ralnorio.simbackup.view.activity;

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

public class SafeBoxSetupActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind(); that null is what makes a repeat call throw.
   */
  private SafeBoxSetupActivity target;

  private View ivBackView;

  private View tvUpdatePwdView;

  @UiThread
  public SafeBoxSetupActivity_ViewBinding(SafeBoxSetupActivity target) {
    // Falls back to the window's decor view as the search root, so the activity's layout must be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeBoxSetupActivity_ViewBinding(final SafeBoxSetupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title, settings icon, photo icon and toolbar get no listener; a missing id or a wrong
    // widget type still throws here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvSetup = Utils.findRequiredViewAsType(source, R.id.ivSetup, "field 'mIvSetup'", ImageView.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'mIvPhoto'", ImageView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    // The description string names both the field and the click method, so a missing
    // update-password view reports both in the error.
    view = Utils.findRequiredView(source, R.id.tvUpdatePwd, "field 'mTvUpdatePwd' and method 'onViewClicked'");
    target.mTvUpdatePwd = Utils.castView(view, R.id.tvUpdatePwd, "field 'mTvUpdatePwd'", TextView.class);
    tvUpdatePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeBoxSetupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvSetup = null;
    target.mIvPhoto = null;
    target.mLayoutToolbar = null;
    target.mTvUpdatePwd = null;

    // Detaching the listeners releases the anonymous classes' hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvUpdatePwdView.setOnClickListener(null);
    tvUpdatePwdView = null;
  }
}
