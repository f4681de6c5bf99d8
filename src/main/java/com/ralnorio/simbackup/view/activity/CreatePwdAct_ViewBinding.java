/*
 * Fills CreatePwdAct's public view fields from the layout and attaches a separate listener class
 * to each of its three clickable views: back, Next and the no-code link. Each lookup passes c_2 a
 * description naming the field, and for clickable views also onViewClicked. unbind reverses this
 * once, nulling the fields and then removing the listeners through the views it kept.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import c.a.c_2;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.widget.KeyboardLayout;
import com.ralnorio.simbackup.widget.PasswordEditText;

import app.backup.core.ui.activity.CreatePwdBackClickListener;
import app.backup.core.ui.activity.CreatePwdNextClickListener;
import app.backup.core.ui.activity.CreatePwdNoCodeClickListener;

public class CreatePwdAct_ViewBinding implements Unbinder {
  public CreatePwdAct target;

  public View viewIvBack;

  public View viewBtnNext;

  public View viewTvNoCodePwd;

  public CreatePwdAct_ViewBinding(final CreatePwdAct target, View source) {
    this.target = target;

    View view;
    // For clickable views the root view is fetched first and the typed field cast from it. The
    // view is stored in its own field so unbind can remove the listener later.
    view = c_2.a(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = c_2.a(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new CreatePwdBackClickListener(this,target));

    // The password fields, title, and layout containers are plain fields, taken straight from
    // source with c_2.b.
    target.mEtInPwd = c_2.b(source, R.id.etInPwd, "field 'mEtInPwd'", PasswordEditText.class);
    target.mEtConfirmPwd = c_2.b(source, R.id.etConfirmPwd, "field 'mEtConfirmPwd'", PasswordEditText.class);
    view = c_2.a(source, R.id.btnNext, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = c_2.a(view, R.id.btnNext, "field 'mBtnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new CreatePwdNextClickListener(this,target));

    target.mTvTitleName = c_2.b(source, R.id.tvTitleName, "field 'mTvTitleName'", TextView.class);
    view = c_2.a(source, R.id.tvNoCodePwd, "field 'mTvNoCodePwd' and method 'onViewClicked'");
    target.mTvNoCodePwd = c_2.a(view, R.id.tvNoCodePwd, "field 'mTvNoCodePwd'", TextView.class);
    viewTvNoCodePwd = view;
    view.setOnClickListener(new CreatePwdNoCodeClickListener(this,target));

    target.mMainLl = c_2.b(source, R.id.main_ll, "field 'mMainLl'", KeyboardLayout.class);
    target.mLoginLl = c_2.b(source, R.id.login_ll, "field 'mLoginLl'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    CreatePwdAct target = this.target;
    // Works only once; target is cleared before the fields, so a repeated call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEtInPwd = null;
    target.mEtConfirmPwd = null;
    target.mBtnNext = null;
    target.mTvTitleName = null;
    target.mTvNoCodePwd = null;
    target.mMainLl = null;
    target.mLoginLl = null;

    // Uses the stored views, because the target's matching fields were already nulled above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewTvNoCodePwd.setOnClickListener(null);
    viewTvNoCodePwd = null;
  }
}
