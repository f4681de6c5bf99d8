/*
 * Binds RecoverDataSelectAct's view fields from its layout and wires click listeners only onto the
 * back image and the backup button. The setup and photo images, the toolbar, tabs, pager and
 * loading views are bound but get no click handling. The constructor keeps the two clickable views
 * so unbind can detach their listeners after it nulls the target's fields. A second unbind call
 * throws.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralnorio.simbackup.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.simcard.backup.view.listener.RecoverSelectBackClickListener;
import app.simcard.backup.view.listener.RecoverSelectBackupClickListener;

public class RecoverDataSelectAct_ViewBinding implements Unbinder {
  public RecoverDataSelectAct target;

  /**
   * The back and backup views are held here as well as in the target, so their listeners can still
   * be removed once the target fields are null.
   */
  public View backView;

  public View backupView;

  public RecoverDataSelectAct_ViewBinding(RecoverDataSelectAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new RecoverSelectBackClickListener(this, target));
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // ivSetup and ivPhoto are found with findRequiredViewAsType, so the layout must contain them
    // even though this screen gives them no click handling.
    target.mIvSetup = Utils.findRequiredViewAsType(source, R.id.ivSetup, "field 'mIvSetup'", ImageView.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'mIvPhoto'", ImageView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // R.id.backup is the id that onViewClicked routes to startRecover.
    view = Utils.findRequiredView(source, R.id.backup, "field 'mBackup' and method 'onViewClicked'");
    target.mBackup = Utils.castView(view, R.id.backup, "field 'mBackup'", Button.class);
    backupView = view;
    view.setOnClickListener(new RecoverSelectBackupClickListener(this, target));
    target.mAvi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'mAvi'", AVLoadingIndicatorView.class);
    target.mTvLoadingContent = Utils.findRequiredViewAsType(source, R.id.tv_loading_content, "field 'mTvLoadingContent'", TextView.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RecoverDataSelectAct target = this.target;
    // target is nulled first, so a repeat call throws here and never reaches the listener cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvSetup = null;
    target.mIvPhoto = null;
    target.mLayoutToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBackup = null;
    target.mAvi = null;
    target.mTvLoadingContent = null;
    target.mRlLoading = null;

    // The kept references are used because target.mIvBack and target.mBackup were already set to
    // null above.
    backView.setOnClickListener(null);
    backView = null;
    backupView.setOnClickListener(null);
    backupView = null;
  }
}
