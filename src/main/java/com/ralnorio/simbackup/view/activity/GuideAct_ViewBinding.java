/*
 * Binds GuideAct's pager, dot container and next text from a root view, and attaches
 * GuideNextClickListener to the next text. unbind may run once: it throws IllegalStateException if
 * target is already null, then clears the three activity fields and removes the click listener
 * from the stored view.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import bindings.support.ViewBindingUtils;

import com.ralnorio.simbackup.R;

import modules.simbackup.app.ui.listener.GuideNextClickListener;

public class GuideAct_ViewBinding implements Unbinder {
  public GuideAct target;

  public View tvNextView;

  public GuideAct_ViewBinding(final GuideAct target, View source) {
    this.target = target;

    View view;
    target.vp = ViewBindingUtils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.mGuideLlPoint = ViewBindingUtils.findRequiredViewAsType(source, R.id.guide_ll_point, "field 'mGuideLlPoint'", LinearLayout.class);
    // Fetched as a plain view first so the same object serves the mTvNext cast and the listener,
    // and is kept in tvNextView for unbind.
    view = ViewBindingUtils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = ViewBindingUtils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new GuideNextClickListener(this, target));
  }

  @Override
  public void unbind() {
    GuideAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.mGuideLlPoint = null;
    target.mTvNext = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
