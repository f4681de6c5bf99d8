/*
 * Wires FindPwdAct's views. The constructor looks up four required views under source, stores them
 * in the activity's fields and attaches click listeners to the back and next views, keeping those
 * two views so unbind can detach them. unbind runs once: it clears target first and throws
 * IllegalStateException on a second call, then nulls the activity fields and removes the
 * listeners.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import bindings.support.ViewBindingUtils;

import com.ralnorio.simbackup.R;

import modules.simbackup.app.ui.listener.FindPwdBackClickListener;
import modules.simbackup.app.ui.listener.FindPwdNextClickListener;

public class FindPwdAct_ViewBinding implements Unbinder {
  public FindPwdAct target;

  public View ivBackView;

  public View btnNextView;

  public FindPwdAct_ViewBinding(final FindPwdAct target, View source) {
    this.target = target;

    View view;
    // The view is fetched once and reused for both the field cast and the listener, so the field
    // and the clickable view are the same object.
    view = ViewBindingUtils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = ViewBindingUtils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new FindPwdBackClickListener(this, target));
    target.mTvFindPwd = ViewBindingUtils.findRequiredViewAsType(source, R.id.tvFindPwd, "field 'mTvFindPwd'", TextView.class);
    view = ViewBindingUtils.findRequiredView(source, R.id.btnNext, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = ViewBindingUtils.castView(view, R.id.btnNext, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new FindPwdNextClickListener(this, target));
    target.mTvTitleName = ViewBindingUtils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'mTvTitleName'", TextView.class);
  }

  @Override
  public void unbind() {
    FindPwdAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvFindPwd = null;
    target.mBtnNext = null;
    target.mTvTitleName = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // listener objects that hold this binding and the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
