/*
 * Finds the views of PatternLockerActivity by id, stores them in its annotated fields, and routes
 * clicks on the back arrow, the right-hand text and the login-type link to onViewClicked. unbind
 * reverses this by nulling the fields and detaching the listeners, and may run only once per
 * instance.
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

import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.ralnorio.simbackup.R;

public class PatternLockerActivity_ViewBinding implements Unbinder {
  private PatternLockerActivity target;

  /**
   * Kept so unbind can remove the click listeners from the same three views.
   */
  private View view2131296711;

  private View view2131296955;

  private View view2131296957;

  @UiThread
  public PatternLockerActivity_ViewBinding(PatternLockerActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatternLockerActivity_ViewBinding(final PatternLockerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method if the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    view2131296711 = view;
    // DebouncingOnClickListener ignores extra clicks that arrive in quick succession, so a double
    // tap cannot start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'mTvRightText' and method 'onViewClicked'");
    target.mTvRightText = Utils.castView(view, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPatterLockerTips = Utils.findRequiredViewAsType(source, R.id.tv_patter_locker_tips, "field 'mTvPatterLockerTips'", TextView.class);
    target.mPatternIndicatorView = Utils.findRequiredViewAsType(source, R.id.patternIndicatorView, "field 'mPatternIndicatorView'", PatternIndicatorView.class);
    target.mPatternLockerView = Utils.findRequiredViewAsType(source, R.id.patternLockerView, "field 'mPatternLockerView'", PatternLockerView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_type_check, "field 'mTvLoginTypeCheck' and method 'onViewClicked'");
    target.mTvLoginTypeCheck = Utils.castView(view, R.id.tv_login_type_check, "field 'mTvLoginTypeCheck'", TextView.class);
    view2131296955 = view;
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
    PatternLockerActivity target = this.target;
    // A second call fails because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRightText = null;
    target.mTvPatterLockerTips = null;
    target.mPatternIndicatorView = null;
    target.mPatternLockerView = null;
    target.mTvLoginTypeCheck = null;

    // Detaching the listeners stops the views from keeping the activity reachable through these
    // callbacks.
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
  }
}
