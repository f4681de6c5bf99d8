/*
 * Binds GuideActivity's pager, dot container and 'next' label by id. A debouncing click listener
 * on the label calls the activity's no-argument onViewClicked. unbind clears those fields and the
 * listener, and throws if it runs twice.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Holds the tv_next view so unbind can remove its listener.
   */
  private View view2131297599;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Searches from the decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.mGuideLlPoint = Utils.findRequiredViewAsType(source, R.id.guide_ll_point, "field 'mGuideLlPoint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    view2131297599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.mGuideLlPoint = null;
    target.mTvNext = null;

    view2131297599.setOnClickListener(null);
    view2131297599 = null;
  }
}
