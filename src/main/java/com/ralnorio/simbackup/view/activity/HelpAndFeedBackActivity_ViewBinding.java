/*
 * Binds HelpAndFeedBackActivity's back icon, title and two text entries to its fields. Clicks on
 * the back icon and on both text entries all go to one onViewClicked(View) method, which tells
 * them apart by the view it receives. unbind clears the four fields and the three listeners and
 * may run only once.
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

public class HelpAndFeedBackActivity_ViewBinding implements Unbinder {
  private HelpAndFeedBackActivity target;

  /**
   * Views that carry click listeners, kept so unbind can detach them.
   */
  private View ivBackClick;
  private View tvClientServerClick;
  private View tvFeedbackClick;

  @UiThread
  public HelpAndFeedBackActivity_ViewBinding(HelpAndFeedBackActivity target) {
    // Uses the decor view as the search root, so setContentView must have run before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpAndFeedBackActivity_ViewBinding(final HelpAndFeedBackActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the id, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackClick = view;
    // The debouncing wrapper ignores repeat clicks that arrive in quick succession before
    // forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_client_server, "field 'mTvClientServer' and method 'onViewClicked'");
    target.mTvClientServer = Utils.castView(view, R.id.tv_client_server, "field 'mTvClientServer'", TextView.class);
    tvClientServerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'mTvFeedback' and method 'onViewClicked'");
    target.mTvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'mTvFeedback'", TextView.class);
    tvFeedbackClick = view;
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
    HelpAndFeedBackActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvClientServer = null;
    target.mTvFeedback = null;

    // Each listener captures target, so detaching them stops these views from holding the activity
    // after unbind.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvClientServerClick.setOnClickListener(null);
    tvClientServerClick = null;
    tvFeedbackClick.setOnClickListener(null);
    tvFeedbackClick = null;
  }
}
