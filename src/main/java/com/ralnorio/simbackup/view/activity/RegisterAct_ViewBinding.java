/*
 * Fills RegisterAct's view fields from the given source view. It attaches click listeners, built
 * from this binding and the activity, to the next button and the back arrow. unbind clears those
 * fields and listeners once; a second call throws IllegalStateException.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import c.a.c_2;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.widget.ClearEditText;
import com.ralnorio.simbackup.widget.KeyboardLayout;
import com.ralnorio.simbackup.widget.VerCodeEditText;

import e.q.a.o.a.NextClickListener;
import e.q.a.o.a.RegisterBackClickListener;

public class RegisterAct_ViewBinding implements Unbinder {
  public RegisterAct target;

  public View btnNextView;
  public View ivBackView;

  public RegisterAct_ViewBinding(RegisterAct target, View source) {
    this.target = target;

    target.mEtNumber = c_2.b(source, R.id.etNumber, "field 'mEtNumber'", ClearEditText.class);
    target.mEtVerCode = c_2.b(source, R.id.etVerCode, "field 'mEtVerCode'", VerCodeEditText.class);
    // The next button's view is kept in btnNextView so unbind can detach its listener after the
    // field is cleared.
    View view = c_2.a(source, R.id.btnNext, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = c_2.a(view, R.id.btnNext, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new NextClickListener(this, target));
    // The back arrow is bound the same way, with its own listener and kept view.
    view = c_2.a(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = c_2.a(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new RegisterBackClickListener(this, target));
    target.mTvTitleName = c_2.b(source, R.id.tvTitleName, "field 'mTvTitleName'", TextView.class);
    target.layoutKeyboard = c_2.b(source, R.id.layout_keyboard, "field 'layoutKeyboard'", RelativeLayout.class);
    // mVLine2 is stored as a plain View, so no target class is passed here.
    target.mVLine2 = c_2.a(source, R.id.vLine2, "field 'mVLine2'");
    target.mLoginLl = c_2.b(source, R.id.login_ll, "field 'mLoginLl'", NestedScrollView.class);
    target.mMainLl = c_2.b(source, R.id.main_ll, "field 'mMainLl'", KeyboardLayout.class);
  }

  @Override
  public void unbind() {
    RegisterAct target = this.target;
    // target becomes null on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNumber = null;
    target.mEtVerCode = null;
    target.mBtnNext = null;
    target.mIvBack = null;
    target.mTvTitleName = null;
    target.layoutKeyboard = null;
    target.mVLine2 = null;
    target.mLoginLl = null;
    target.mMainLl = null;

    // Listeners are removed through the kept views, since the activity fields were nulled just
    // above.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
