/*
 * Wires NotesBookAddLockActivity's annotated fields to views from its layout and routes taps on
 * four of them to onViewClicked, using ButterKnife's helpers. The constructor looks each view up
 * by id under the given root, failing fast if it is missing or of the wrong type. It keeps the
 * four clickable views so unbind can later detach their listeners. unbind clears every field it
 * set and the target as well, so it may run only once.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.widget.PasswordEditText;
import com.wynsbin.vciv.VerificationCodeInputView;

public class NotesBookAddLockActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterward, which is how a second unbind call is detected.
   */
  private NotesBookAddLockActivity target;

  /**
   * Clickable views are kept apart from the target's fields because unbind nulls those fields
   * before it removes the listeners.
   */
  private View ivBackView;

  private View tvForgotPasswordView;

  private View tvGesturesPasswordView;

  private View tvConfirmView;

  @UiThread
  public NotesBookAddLockActivity_ViewBinding(NotesBookAddLockActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotesBookAddLockActivity_ViewBinding(final NotesBookAddLockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is not found, naming both the
    // field and the click method that need the view.
    view = Utils.findRequiredView(source, R.id.iv_Back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_Back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Debounced listener: repeat taps that arrive before it re-enables are dropped rather than
    // passed to onViewClicked a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and type-checked in one call and stored only on
    // the target.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", PasswordEditText.class);
    target.mVcivEt = Utils.findRequiredViewAsType(source, R.id.vciv_et, "field 'mVcivEt'", VerificationCodeInputView.class);
    target.mTvErrorTips = Utils.findRequiredViewAsType(source, R.id.tv_error_tips, "field 'mTvErrorTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'mTvForgotPassword' and method 'onViewClicked'");
    target.mTvForgotPassword = Utils.castView(view, R.id.tv_forgot_password, "field 'mTvForgotPassword'", TextView.class);
    tvForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gestures_password, "field 'mTvGesturesPassword' and method 'onViewClicked'");
    target.mTvGesturesPassword = Utils.castView(view, R.id.tv_gestures_password, "field 'mTvGesturesPassword'", TextView.class);
    tvGesturesPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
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
    NotesBookAddLockActivity target = this.target;
    // A second call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvLabel = null;
    target.mEtPassword = null;
    target.mVcivEt = null;
    target.mTvErrorTips = null;
    target.mTvForgotPassword = null;
    target.mTvGesturesPassword = null;
    target.mTvConfirm = null;

    // Listeners are removed so these views no longer call back into the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvForgotPasswordView.setOnClickListener(null);
    tvForgotPasswordView = null;
    tvGesturesPasswordView.setOnClickListener(null);
    tvGesturesPasswordView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
