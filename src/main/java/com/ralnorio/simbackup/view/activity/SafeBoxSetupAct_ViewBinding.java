/*
 * Binds SafeBoxSetupAct to its layout. The constructor assigns six activity fields from the root
 * view and puts click listeners on the back icon and the update-password text. It keeps those two
 * views so unbind can detach the listeners after clearing the activity fields. A missing or
 * wrongly typed id throws from the constructor, and a second unbind throws IllegalStateException.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

import com.ralnorio.simbackup.ui.click.SetupBackClickListener;
import com.ralnorio.simbackup.ui.click.SetupUpdatePwdClickListener;

public class SafeBoxSetupAct_ViewBinding implements Unbinder {
  public SafeBoxSetupAct target;

  public View ivBackView;
  /**
   * Holds the tvUpdatePwd view; its name differs from the id, but it is the view whose listener
   * unbind removes.
   */
  public View updatePwdView;

  public SafeBoxSetupAct_ViewBinding(SafeBoxSetupAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new SetupBackClickListener(this, target));
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvSetup = Utils.findRequiredViewAsType(source, R.id.ivSetup, "field 'mIvSetup'", ImageView.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'mIvPhoto'", ImageView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    // Only views with a listener need a separate View reference, so this one is fetched untyped
    // first.
    view = Utils.findRequiredView(source, R.id.tvUpdatePwd, "field 'mTvUpdatePwd' and method 'onViewClicked'");
    target.mTvUpdatePwd = Utils.castView(view, R.id.tvUpdatePwd, "field 'mTvUpdatePwd'", TextView.class);
    updatePwdView = view;
    view.setOnClickListener(new SetupUpdatePwdClickListener(this, target));
  }

  @Override
  public void unbind() {
    SafeBoxSetupAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvSetup = null;
    target.mIvPhoto = null;
    target.mLayoutToolbar = null;
    target.mTvUpdatePwd = null;

    // Both stored views are non-null only if the constructor returned normally.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    updatePwdView.setOnClickListener(null);
    updatePwdView = null;
  }
}
