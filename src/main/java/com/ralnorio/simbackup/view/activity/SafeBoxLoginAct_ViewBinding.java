package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.widget.PasswordEditText;

import com.ralnorio.simbackup.ui.click.LoginBackClickListener;
import com.ralnorio.simbackup.ui.click.LoginForgetPwdClickListener;
import com.ralnorio.simbackup.ui.click.LoginOkClickListener;

public class SafeBoxLoginAct_ViewBinding implements Unbinder {
  public SafeBoxLoginAct target;

  public View ivBackView;
  public View forgetPwdView;
  public View okView;

  public SafeBoxLoginAct_ViewBinding(SafeBoxLoginAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new LoginBackClickListener(this, target));
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtInputPwd = Utils.findRequiredViewAsType(source, R.id.etInputPwd, "field 'mEtInputPwd'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "field 'mTvForgetPwd' and method 'onViewClicked'");
    target.mTvForgetPwd = Utils.castView(view, R.id.tvForgetPwd, "field 'mTvForgetPwd'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new LoginForgetPwdClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = Utils.castView(view, R.id.tvOk, "field 'mTvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new LoginOkClickListener(this, target));
  }

  @Override
  public void unbind() {
    SafeBoxLoginAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtInputPwd = null;
    target.mTvForgetPwd = null;
    target.mTvOk = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
