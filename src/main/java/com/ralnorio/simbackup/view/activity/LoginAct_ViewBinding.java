/*
 * Binds LoginAct's nine view fields from a root view and gives the eye icon, next button and
 * forget text each their own click listener, built with this binding and the activity. Those three
 * views are also kept in fields so unbind can detach the listeners. unbind runs once: it nulls
 * target before anything else and throws IllegalStateException if called again.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import bindings.support.ViewBindingUtils;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.widget.KeyboardLayout;

import modules.simbackup.app.ui.listener.LoginEyeClickListener;
import modules.simbackup.app.ui.listener.LoginForgetClickListener;
import modules.simbackup.app.ui.listener.LoginNextClickListener;

public class LoginAct_ViewBinding implements Unbinder {
  public LoginAct target;

  public View ivInPwdEyeView;

  public View btnNextView;

  public View tvForgetView;

  public LoginAct_ViewBinding(final LoginAct target, View source) {
    this.target = target;

    View view;
    target.mIvLogo = ViewBindingUtils.findRequiredViewAsType(source, R.id.ivLogo, "field 'mIvLogo'", ImageView.class);
    target.mIvPic = ViewBindingUtils.findRequiredViewAsType(source, R.id.ivPic, "field 'mIvPic'", ImageView.class);
    target.mEtInPwd = ViewBindingUtils.findRequiredViewAsType(source, R.id.etInPwd, "field 'mEtInPwd'", EditText.class);
    // mVLine stays a plain View, so no cast step is needed.
    target.mVLine = ViewBindingUtils.findRequiredView(source, R.id.vLine, "field 'mVLine'");
    // Clickable views are fetched once, cast into the activity field, kept in a binding field and
    // given a listener, so all three refer to the same view.
    view = ViewBindingUtils.findRequiredView(source, R.id.ivInPwdEye, "field 'mIvInPwdEye' and method 'onViewClicked'");
    target.mIvInPwdEye = ViewBindingUtils.castView(view, R.id.ivInPwdEye, "field 'mIvInPwdEye'", ImageView.class);
    ivInPwdEyeView = view;
    view.setOnClickListener(new LoginEyeClickListener(this, target));
    view = ViewBindingUtils.findRequiredView(source, R.id.btnNext, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = ViewBindingUtils.castView(view, R.id.btnNext, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new LoginNextClickListener(this, target));
    view = ViewBindingUtils.findRequiredView(source, R.id.tvForget, "field 'mTvForget' and method 'onViewClicked'");
    target.mTvForget = ViewBindingUtils.castView(view, R.id.tvForget, "field 'mTvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new LoginForgetClickListener(this, target));
    // These are the scroll container and KeyboardLayout that LoginAct's keyboard listener uses to
    // scroll the form.
    target.mLoginLl = ViewBindingUtils.findRequiredViewAsType(source, R.id.login_ll, "field 'mLoginLl'", NestedScrollView.class);
    target.mMainLl = ViewBindingUtils.findRequiredViewAsType(source, R.id.main_ll, "field 'mMainLl'", KeyboardLayout.class);
  }

  @Override
  public void unbind() {
    LoginAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mIvPic = null;
    target.mEtInPwd = null;
    target.mVLine = null;
    target.mIvInPwdEye = null;
    target.mBtnNext = null;
    target.mTvForget = null;
    target.mLoginLl = null;
    target.mMainLl = null;

    // Detaches the three listeners attached in the constructor before dropping the stored views.
    ivInPwdEyeView.setOnClickListener(null);
    ivInPwdEyeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
  }
}
