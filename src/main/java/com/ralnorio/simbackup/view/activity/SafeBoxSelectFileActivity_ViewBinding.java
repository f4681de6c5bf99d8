/*
 * Connects SafeBoxSelectFileActivity's view fields to views found in its layout and routes taps on
 * four of them to the activity's onViewClicked(View). The constructor looks up each view by id and
 * casts it to the field's type. For the back icon, title, card row and phone row it also installs
 * a debouncing listener and keeps the view in a private field. unbind() later uses those kept
 * views to detach the listeners and nulls every field it set, so it must run once, after
 * construction, and not again.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

public class SafeBoxSelectFileActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind() can clear the activity's fields; unbind() sets it to null, which is how a
   * second call is detected.
   */
  private SafeBoxSelectFileActivity target;

  /**
   * The clickable views are kept in their own fields because unbind() still has to remove their
   * listeners after the activity's fields have been nulled.
   */
  private View ivBackView;

  private View tvTitleView;

  private View layoutCardView;

  private View layoutPhoneView;

  @UiThread
  public SafeBoxSelectFileActivity_ViewBinding(SafeBoxSelectFileActivity target) {
    // With no explicit root, lookups search the window's whole decor view, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeBoxSelectFileActivity_ViewBinding(final SafeBoxSelectFileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // names the field and method in that error, so a renamed id fails at binding time rather than
    // later.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // All four clickable views route to the same onViewClicked(View) and pass the tapped view, so
    // the activity must tell them apart by id; butterknife's debouncing listener suppresses rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle' and method 'onViewClicked'");
    target.mTvTitle = Utils.castView(view, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and cast; a widget of the wrong type in the
    // layout makes findRequiredViewAsType throw here.
    target.mIvSetup = Utils.findRequiredViewAsType(source, R.id.ivSetup, "field 'mIvSetup'", ImageView.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'mIvPhoto'", ImageView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mIvCard = Utils.findRequiredViewAsType(source, R.id.ivCard, "field 'mIvCard'", ImageView.class);
    target.mTvCard = Utils.findRequiredViewAsType(source, R.id.tvCard, "field 'mTvCard'", TextView.class);
    target.mTvCardSize = Utils.findRequiredViewAsType(source, R.id.tvCardSize, "field 'mTvCardSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutCard, "field 'mLayoutCard' and method 'onViewClicked'");
    target.mLayoutCard = Utils.castView(view, R.id.layoutCard, "field 'mLayoutCard'", RelativeLayout.class);
    layoutCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'mIvPhone'", ImageView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    target.mTvPhoneSize = Utils.findRequiredViewAsType(source, R.id.tvPhoneSize, "field 'mTvPhoneSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutPhone, "field 'mLayoutPhone' and method 'onViewClicked'");
    target.mLayoutPhone = Utils.castView(view, R.id.layoutPhone, "field 'mLayoutPhone'", RelativeLayout.class);
    layoutPhoneView = view;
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
    SafeBoxSelectFileActivity target = this.target;
    // A second unbind() is rejected with an exception rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvSetup = null;
    target.mIvPhoto = null;
    target.mLayoutToolbar = null;
    target.mIvCard = null;
    target.mTvCard = null;
    target.mTvCardSize = null;
    target.mLayoutCard = null;
    target.mIvPhone = null;
    target.mTvPhone = null;
    target.mTvPhoneSize = null;
    target.mLayoutPhone = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which they
    // captured as the final target parameter.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    layoutCardView.setOnClickListener(null);
    layoutCardView = null;
    layoutPhoneView.setOnClickListener(null);
    layoutPhoneView = null;
  }
}
