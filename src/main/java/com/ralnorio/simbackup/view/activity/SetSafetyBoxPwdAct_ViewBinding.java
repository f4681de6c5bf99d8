/*
 * Connects SetSafetyBoxPwdAct's view fields to the views under a given root and attaches click
 * listeners to the back, cancel and OK views; unbind reverses this. The constructor needs the
 * layout to be in place so the ids resolve. unbind may run only once per binding, since it clears
 * target and throws on a second call. The three clickable views are held in their own fields so
 * unbind can detach their listeners after the activity's fields are nulled.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import c.a.c_2;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.widget.PasswordEditText;

import app.backup.core.ui.listener.SafetyBoxBackListener;
import app.backup.core.ui.listener.SafetyBoxCancelListener;
import app.backup.core.ui.listener.SafetyBoxOkListener;

public class SetSafetyBoxPwdAct_ViewBinding implements Unbinder {
  public SetSafetyBoxPwdAct target;

  public View ivBackView;

  public View tvOkView;

  public View tvCancelView;

  public SetSafetyBoxPwdAct_ViewBinding(final SetSafetyBoxPwdAct target, View source) {
    this.target = target;

    View view;
    // The description string names onViewClicked as the click method; each listener is built with
    // both this binding and the activity.
    view = c_2.a(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = c_2.a(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new SafetyBoxBackListener(this, target));
    // Views that have no click handler are looked up with c_2.b and are not kept in a separate
    // field.
    target.mTvTitle = c_2.b(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvSetup = c_2.b(source, R.id.ivSetup, "field 'mIvSetup'", ImageView.class);
    target.mIvPhoto = c_2.b(source, R.id.ivPhoto, "field 'mIvPhoto'", ImageView.class);
    target.mLayoutToolbar = c_2.b(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mEtInputPwd = c_2.b(source, R.id.etInputPwd, "field 'mEtInputPwd'", PasswordEditText.class);
    target.mEtConfirmPwd = c_2.b(source, R.id.etConfirmPwd, "field 'mEtConfirmPwd'", PasswordEditText.class);
    view = c_2.a(source, R.id.tvCancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = c_2.a(view, R.id.tvCancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new SafetyBoxCancelListener(this, target));
    view = c_2.a(source, R.id.tvOk, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = c_2.a(view, R.id.tvOk, "field 'mTvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new SafetyBoxOkListener(this, target));
    target.mTvErrorTips = c_2.b(source, R.id.tvErrorTips, "field 'mTvErrorTips'", TextView.class);
    target.mTvPwd = c_2.b(source, R.id.tvPwd, "field 'mTvPwd'", TextView.class);
    target.mTvConfirm = c_2.b(source, R.id.tvConfirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    SetSafetyBoxPwdAct target = this.target;
    // target is cleared before the fields, so a repeat call fails at this check instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvSetup = null;
    target.mIvPhoto = null;
    target.mLayoutToolbar = null;
    target.mEtInputPwd = null;
    target.mEtConfirmPwd = null;
    target.mTvCancel = null;
    target.mTvOk = null;
    target.mTvErrorTips = null;
    target.mTvPwd = null;
    target.mTvConfirm = null;

    // Listeners are removed so the views no longer hold the listener objects, which were built
    // with the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
