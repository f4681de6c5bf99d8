/*
 * Wires FindPwdActivity's annotated fields and its click handler to views in the layout. The
 * constructor looks up each required view by id, casts it into the matching field and attaches
 * debouncing click listeners, and unbind later undoes all of that. Both clickable views forward to
 * the same onViewClicked(View), which tells them apart by id.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

public class FindPwdActivity_ViewBinding implements Unbinder {
  private FindPwdActivity target;

  /**
   * Holds the btnNext view so unbind can detach its listener.
   */
  private View view2131296434;

  /**
   * Holds the ivBack view so unbind can detach its listener.
   */
  private View view2131296754;

  @UiThread
  public FindPwdActivity_ViewBinding(FindPwdActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's layout must
    // already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the failure message if the id is
    // missing or the view has another type.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    view2131296754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvFindPwd = Utils.findRequiredViewAsType(source, R.id.tvFindPwd, "field 'mTvFindPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btnNext, "field 'mBtnNext'", Button.class);
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'mTvTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPwdActivity target = this.target;
    // A second unbind fails fast here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvFindPwd = null;
    target.mBtnNext = null;
    target.mTvTitleName = null;

    // Clearing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
  }
}
