/*
 * Connects PasswordManagerActivity's annotated fields and click handler to its layout views. The
 * constructor looks up each view by id under the source view and assigns it to the activity's
 * field. For the four clickable ids, it also keeps the view and attaches a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this once: it nulls
 * the target's fields and removes the listeners from the kept views.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

public class PasswordManagerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private PasswordManagerActivity target;

  private View view7f0901f2;

  private View view7f090297;

  private View view7f0902a2;

  private View view7f090593;

  @UiThread
  public PasswordManagerActivity_ViewBinding(PasswordManagerActivity target) {
    // When binding to an activity, its window decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordManagerActivity_ViewBinding(final PasswordManagerActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout, findRequiredView throws with this description naming
    // the field and method, so a layout that drops a bound view fails here.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    // Kept so unbind can detach the click listener from this exact view.
    view7f0901f2 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display content are bound without a click listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvDigit = Utils.findRequiredViewAsType(source, R.id.iv_digit, "field 'mIvDigit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_digit, "field 'mLlDigit' and method 'onViewClicked'");
    target.mLlDigit = Utils.castView(view, R.id.ll_digit, "field 'mLlDigit'", LinearLayout.class);
    view7f090297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvMixing = Utils.findRequiredViewAsType(source, R.id.iv_mixing, "field 'mIvMixing'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_mixing, "field 'mLlMixing' and method 'onViewClicked'");
    target.mLlMixing = Utils.castView(view, R.id.ll_mixing, "field 'mLlMixing'", LinearLayout.class);
    view7f0902a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch is bound without a click listener here; it gets its change listener from
    // initEvent.
    target.mStGesture = Utils.findRequiredViewAsType(source, R.id.st_gesture, "field 'mStGesture'", Switch.class);
    target.mTvDigit = Utils.findRequiredViewAsType(source, R.id.tv_digit, "field 'mTvDigit'", TextView.class);
    target.mTvMixing = Utils.findRequiredViewAsType(source, R.id.tv_mixing, "field 'mTvMixing'", TextView.class);
    // The update-gesture text view is the fourth id that routes to onViewClicked, matching the
    // @OnClick list.
    view = Utils.findRequiredView(source, R.id.tv_update_gesture, "field 'mTvUpdateGesture' and method 'onViewClicked'");
    target.mTvUpdateGesture = Utils.castView(view, R.id.tv_update_gesture, "field 'mTvUpdateGesture'", TextView.class);
    view7f090593 = view;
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
    PasswordManagerActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding views after unbinding.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvDigit = null;
    target.mLlDigit = null;
    target.mIvMixing = null;
    target.mLlMixing = null;
    target.mStGesture = null;
    target.mTvDigit = null;
    target.mTvMixing = null;
    target.mTvUpdateGesture = null;

    // Removing the listeners drops the references that the anonymous listener classes hold to the
    // activity.
    view7f0901f2.setOnClickListener(null);
    view7f0901f2 = null;
    view7f090297.setOnClickListener(null);
    view7f090297 = null;
    view7f0902a2.setOnClickListener(null);
    view7f0902a2 = null;
    view7f090593.setOnClickListener(null);
    view7f090593 = null;
  }
}
