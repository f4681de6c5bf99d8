/*
 * Binds ResCenterHtmlActivity's view fields to the layout and routes back and error-panel clicks
 * to its onViewClicked. Each id is looked up in the source view and cast to the field's type. The
 * two clickable views get debouncing listeners and are kept so unbind can detach them. unbind
 * nulls every bound field, then removes the listeners, and throws if called a second time.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;
import com.tencent.smtt.sdk.WebView;

public class ResCenterHtmlActivity_ViewBinding implements Unbinder {
  private ResCenterHtmlActivity target;

  private View ivBackView;

  private View llErrorView;

  /**
   * Uses the window decor view, so setContentView must already have run.
   */
  @UiThread
  public ResCenterHtmlActivity_ViewBinding(ResCenterHtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResCenterHtmlActivity_ViewBinding(final ResCenterHtmlActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is typed as the Tencent X5 WebView, so the layout must contain that class at this
    // id or the cast fails.
    target.mWv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'mWv'", WebView.class);
    target.mTvResTitle = Utils.findRequiredViewAsType(source, R.id.tv_res_title, "field 'mTvResTitle'", TextView.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'mLlError' and method 'onViewClicked'");
    target.mLlError = Utils.castView(view, R.id.ll_error, "field 'mLlError'", RelativeLayout.class);
    llErrorView = view;
    // A tap on the error panel reaches onViewClicked, which reloads the page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResCenterHtmlActivity target = this.target;
    // target is cleared first, so a repeated unbind is detected by the null check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mWv = null;
    target.mTvResTitle = null;
    target.mTvError = null;
    target.mLlError = null;
    target.mProgressBar = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llErrorView.setOnClickListener(null);
    llErrorView = null;
  }
}
