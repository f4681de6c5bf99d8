/*
 * Connects a SafeBoxSelectFileAct to its layout. The constructor finds each required id under the
 * root view, stores the cast view in the activity's matching public field, and attaches click
 * listeners to the back icon, title, card row and phone row. Those four views are also kept in
 * fields of this binding, so unbind can null the activity fields first and still detach each
 * listener afterwards. A missing or wrongly typed id stops the constructor with an exception, and
 * unbind may run only once.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

import com.ralnorio.simbackup.ui.click.SelectFileBackClickListener;
import com.ralnorio.simbackup.ui.click.SelectFileTitleClickListener;
import com.ralnorio.simbackup.ui.click.SelectFileCardClickListener;
import com.ralnorio.simbackup.ui.click.SelectFilePhoneClickListener;

public class SafeBoxSelectFileAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; once it is null the binding is spent.
   */
  public SafeBoxSelectFileAct target;

  /**
   * These references are used only by unbind, to remove the listeners.
   */
  public View ivBackView;
  public View tvTitleView;
  public View layoutCardView;
  public View layoutPhoneView;

  /**
   * Here the title is clickable, while the setup icon, photo and toolbar are only assigned.
   */
  public SafeBoxSelectFileAct_ViewBinding(SafeBoxSelectFileAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new SelectFileBackClickListener(this, target));
    // The title gets its own listener, so its lookup goes through findRequiredView plus castView
    // rather than findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle' and method 'onViewClicked'");
    target.mTvTitle = Utils.castView(view, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new SelectFileTitleClickListener(this, target));
    target.mIvSetup = Utils.findRequiredViewAsType(source, R.id.ivSetup, "field 'mIvSetup'", ImageView.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'mIvPhoto'", ImageView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    // The card icon, label and size text are plain fields; only the enclosing layoutCard receives
    // clicks.
    target.mIvCard = Utils.findRequiredViewAsType(source, R.id.ivCard, "field 'mIvCard'", ImageView.class);
    target.mTvCard = Utils.findRequiredViewAsType(source, R.id.tvCard, "field 'mTvCard'", TextView.class);
    target.mTvCardSize = Utils.findRequiredViewAsType(source, R.id.tvCardSize, "field 'mTvCardSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutCard, "field 'mLayoutCard' and method 'onViewClicked'");
    target.mLayoutCard = Utils.castView(view, R.id.layoutCard, "field 'mLayoutCard'", RelativeLayout.class);
    layoutCardView = view;
    view.setOnClickListener(new SelectFileCardClickListener(this, target));
    // Same pattern as the card row: only layoutPhone is clickable.
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'mIvPhone'", ImageView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    target.mTvPhoneSize = Utils.findRequiredViewAsType(source, R.id.tvPhoneSize, "field 'mTvPhoneSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutPhone, "field 'mLayoutPhone' and method 'onViewClicked'");
    target.mLayoutPhone = Utils.castView(view, R.id.layoutPhone, "field 'mLayoutPhone'", RelativeLayout.class);
    layoutPhoneView = view;
    view.setOnClickListener(new SelectFilePhoneClickListener(this, target));
  }

  @Override
  public void unbind() {
    SafeBoxSelectFileAct target = this.target;
    // Guards against a repeated unbind, which would otherwise dereference fields that are already
    // cleared.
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

    // Removing the listeners assumes the constructor finished, since only then are the four stored
    // views non-null.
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
