/*
 * Wires LoginActivity's layout into its fields. The constructor looks up eleven views by id under
 * a source view and stores each in the matching activity field. It also gives four of them a
 * debounced click listener that forwards to the activity's single onViewClicked(View). unbind
 * reverses this by nulling the activity fields and detaching the listeners, and it may run only
 * once per binding.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;
import com.wynsbin.vciv.VerificationCodeInputView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private LoginActivity target;

  /**
   * The four clickable views are kept here, apart from the activity fields, so unbind can still
   * remove their listeners after those fields are cleared.
   */
  private View ivInPwdEyeView;

  private View btnNextView;

  private View tvForgetView;

  private View tvLoginTypeView;

  /**
   * Binds against the window's decor view, so it only finds views once the activity's content view
   * has been set.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // A lookup fails with an exception naming the field if the id is missing under source or the
    // view has another type, so the layout must contain every id bound here.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'mIvLogo'", ImageView.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'mIvPic'", ImageView.class);
    target.mEtInPwd = Utils.findRequiredViewAsType(source, R.id.etInPwd, "field 'mEtInPwd'", EditText.class);
    target.mVLine = Utils.findRequiredView(source, R.id.vLine, "field 'mVLine'");
    View view;
    // Clickable views are first found untyped so that one View can be cast into the field,
    // remembered for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.ivInPwdEye, "field 'mIvInPwdEye' and method 'onViewClicked'");
    target.mIvInPwdEye = Utils.castView(view, R.id.ivInPwdEye, "field 'mIvInPwdEye'", ImageView.class);
    ivInPwdEyeView = view;
    // All four listeners call the same onViewClicked, so the activity must tell the sources apart
    // by view id; the debouncing listener drops a repeat click that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btnNext, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForget, "field 'mTvForget' and method 'onViewClicked'");
    target.mTvForget = Utils.castView(view, R.id.tvForget, "field 'mTvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'mLlEdit'", LinearLayout.class);
    target.mVcivEt = Utils.findRequiredViewAsType(source, R.id.vciv_et, "field 'mVcivEt'", VerificationCodeInputView.class);
    target.mVLine2 = Utils.findRequiredView(source, R.id.vLine2, "field 'mVLine2'");
    view = Utils.findRequiredView(source, R.id.tv_login_type, "field 'mTvLoginType' and method 'onViewClicked'");
    target.mTvLoginType = Utils.castView(view, R.id.tv_login_type, "field 'mTvLoginType'", TextView.class);
    tvLoginTypeView = view;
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
    LoginActivity target = this.target;
    // Calling unbind twice is an error because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mIvPic = null;
    target.mEtInPwd = null;
    target.mVLine = null;
    target.mIvInPwdEye = null;
    target.mBtnNext = null;
    target.mTvForget = null;
    target.mLlEdit = null;
    target.mVcivEt = null;
    target.mVLine2 = null;
    target.mTvLoginType = null;

    // Listeners are removed so these views no longer hold references back to the activity.
    ivInPwdEyeView.setOnClickListener(null);
    ivInPwdEyeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvLoginTypeView.setOnClickListener(null);
    tvLoginTypeView = null;
  }
}
