/*
 * Looks up the login screen's back icon, title, password field, forget-password text and OK button
 * in the source view and stores them on the activity. Clicks on the three clickable views go to
 * onViewClicked. Those three views are also kept here, so unbind can detach their listeners and
 * release every reference.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.widget.PasswordEditText;

public class SafeBoxLoginActivity_ViewBinding implements Unbinder {
  public SafeBoxLoginActivity target;

  /**
   * Held only so unbind can remove the listeners set in the constructor.
   */
  public View ivBackView;
  public View forgetPwdView;
  public View okView;

  public SafeBoxLoginActivity_ViewBinding(final SafeBoxLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and castView checks the type, so a layout
    // without one of these views stops construction here.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtInputPwd = Utils.findRequiredViewAsType(source, R.id.etInputPwd, "field 'mEtInputPwd'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "field 'mTvForgetPwd' and method 'onViewClicked'");
    target.mTvForgetPwd = Utils.castView(view, R.id.tvForgetPwd, "field 'mTvForgetPwd'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = Utils.castView(view, R.id.tvOk, "field 'mTvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SafeBoxLoginActivity target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtInputPwd = null;
    target.mTvForgetPwd = null;
    target.mTvOk = null;

    // Each listener is detached before its view reference is dropped, so the view no longer calls
    // into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
