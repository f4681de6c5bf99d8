/*
 * Connects a CreatePwdActivity to its view tree. The constructor looks up each required view by id
 * and casts it into an activity field. Four clickable views are routed to the activity's single
 * onViewClicked(View) handler through debouncing listeners. Those four views are also kept in this
 * binder so unbind can detach their listeners later. unbind clears all nine activity fields and
 * may run only once; a second call throws IllegalStateException.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.widget.PasswordEditText;
import com.wynsbin.vciv.VerificationCodeInputView;

public class CreatePwdActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; setting it back to null is what marks the binding as cleared.
   */
  private CreatePwdActivity target;

  /**
   * Views that received a click listener, kept so unbind can remove the listeners without
   * searching the tree again.
   */
  private View ivBackClick;
  private View btnNextClick;
  private View tvNoCodePwdClick;
  private View tvSetupPasswordClick;

  @UiThread
  public CreatePwdActivity_ViewBinding(CreatePwdActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatePwdActivity_ViewBinding(final CreatePwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackClick = view;
    // All four clickable views share onViewClicked, which receives the clicked view so the
    // activity can tell them apart by id; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step and fails if the layout
    // holds a view of another type under this id.
    target.mEtInPwd = Utils.findRequiredViewAsType(source, R.id.etInPwd, "field 'mEtInPwd'", PasswordEditText.class);
    target.mEtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.etConfirmPwd, "field 'mEtConfirmPwd'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btnNext, "field 'mBtnNext'", Button.class);
    btnNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'mTvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNoCodePwd, "field 'mTvNoCodePwd' and method 'onViewClicked'");
    target.mTvNoCodePwd = Utils.castView(view, R.id.tvNoCodePwd, "field 'mTvNoCodePwd'", TextView.class);
    tvNoCodePwdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVcivEt = Utils.findRequiredViewAsType(source, R.id.vciv_et, "field 'mVcivEt'", VerificationCodeInputView.class);
    view = Utils.findRequiredView(source, R.id.tv_setup_password, "field 'mTvSetupPassword' and method 'onViewClicked'");
    target.mTvSetupPassword = Utils.castView(view, R.id.tv_setup_password, "field 'mTvSetupPassword'", TextView.class);
    tvSetupPasswordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlMixedCipher = Utils.findRequiredViewAsType(source, R.id.ll_mixed_cipher, "field 'mLlMixedCipher'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePwdActivity target = this.target;
    // Reading target into a local first lets the method null the field early and still clear the
    // activity's members below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEtInPwd = null;
    target.mEtConfirmPwd = null;
    target.mBtnNext = null;
    target.mTvTitleName = null;
    target.mTvNoCodePwd = null;
    target.mVcivEt = null;
    target.mTvSetupPassword = null;
    target.mLlMixedCipher = null;

    // Removing the listeners drops the anonymous listener objects that capture target, so the
    // views no longer keep the activity reachable.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    btnNextClick.setOnClickListener(null);
    btnNextClick = null;
    tvNoCodePwdClick.setOnClickListener(null);
    tvNoCodePwdClick = null;
    tvSetupPasswordClick.setOnClickListener(null);
    tvSetupPasswordClick = null;
  }
}
