/*
 * Binds the back icon, title and two password rows of a SafetyBoxFragment, and gives each password
 * row its own click listener built from this binding and the fragment. The two clickable views are
 * also kept in fields so that unbind can detach their listeners. unbind nulls the fragment's
 * fields and may be called only once.
 */
package com.ralnorio.simbackup.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.util.ViewBindingUtils;

import com.ralnorio.simbackup.R;

import ext.sim.app.ui.click.AppPwdClickListener;
import ext.sim.app.ui.click.SetPwdClickListener;

public class SafetyBoxFragment_ViewBinding implements Unbinder {
  public SafetyBoxFragment target;

  public View appPwdView;

  public View setPwdView;

  public SafetyBoxFragment_ViewBinding(SafetyBoxFragment target, View source) {
    this.target = target;

    target.mIvBack = ViewBindingUtils.findRequiredViewAsType(source, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = ViewBindingUtils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    View view;
    // The view is fetched once and then cast, so the same object serves as the typed field, the
    // kept reference and the listener host.
    view = ViewBindingUtils.findRequiredView(source, R.id.tvAppPwd, "field 'mTvAppPwd' and method 'onViewClicked'");
    target.mTvAppPwd = ViewBindingUtils.castView(view, R.id.tvAppPwd, "field 'mTvAppPwd'", TextView.class);
    appPwdView = view;
    // The listener is given both this binding and the fragment.
    view.setOnClickListener(new AppPwdClickListener(this, target));
    view = ViewBindingUtils.findRequiredView(source, R.id.tvSetPwd, "field 'mTvSetPwd' and method 'onViewClicked'");
    target.mTvSetPwd = ViewBindingUtils.castView(view, R.id.tvSetPwd, "field 'mTvSetPwd'", TextView.class);
    setPwdView = view;
    view.setOnClickListener(new SetPwdClickListener(this, target));
  }

  @Override
  public void unbind() {
    SafetyBoxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvAppPwd = null;
    target.mTvSetPwd = null;

    // Removing the listeners means the views no longer hold objects built with the binding and
    // fragment after unbind.
    appPwdView.setOnClickListener(null);
    appPwdView = null;
    setPwdView.setOnClickListener(null);
    setPwdView = null;
  }
}
