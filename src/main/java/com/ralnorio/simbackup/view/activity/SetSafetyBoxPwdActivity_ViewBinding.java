/*
 * Connects SetSafetyBoxPwdActivity to its layout. The constructor looks up each annotated view in
 * a source view and stores it in the matching activity field. Back, Cancel and OK are wired to the
 * shared onViewClicked(View), each through a listener that debounces repeated clicks. The three
 * clickable views are also kept here so that unbind can detach their listeners and null every
 * field it set.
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
import com.ralnorio.simbackup.widget.PasswordEditText;

public class SetSafetyBoxPwdActivity_ViewBinding implements Unbinder {
  private SetSafetyBoxPwdActivity target;

  /**
   * Kept only so unbind can remove the Back click listener.
   */
  private View ivBackView;

  /**
   * Kept only so unbind can remove the Cancel click listener.
   */
  private View tvCancelView;

  /**
   * Kept only so unbind can remove the OK click listener.
   */
  private View tvOkView;

  @UiThread
  public SetSafetyBoxPwdActivity_ViewBinding(SetSafetyBoxPwdActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetSafetyBoxPwdActivity_ViewBinding(final SetSafetyBoxPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout, and its message names the field and
    // method being bound.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and onViewClicked switches on its id to choose Back,
        // Cancel or OK behaviour.
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvSetup = Utils.findRequiredViewAsType(source, R.id.ivSetup, "field 'mIvSetup'", ImageView.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'mIvPhoto'", ImageView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    // Both password inputs are cast to the app's PasswordEditText, so the layout must declare that
    // type for these ids.
    target.mEtInputPwd = Utils.findRequiredViewAsType(source, R.id.etInputPwd, "field 'mEtInputPwd'", PasswordEditText.class);
    target.mEtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.etConfirmPwd, "field 'mEtConfirmPwd'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tvCancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = Utils.castView(view, R.id.tvOk, "field 'mTvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvErrorTips = Utils.findRequiredViewAsType(source, R.id.tvErrorTips, "field 'mTvErrorTips'", TextView.class);
    target.mTvPwd = Utils.findRequiredViewAsType(source, R.id.tvPwd, "field 'mTvPwd'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetSafetyBoxPwdActivity target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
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

    // Detaching listeners stops late clicks from reaching an activity whose fields are already
    // null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
