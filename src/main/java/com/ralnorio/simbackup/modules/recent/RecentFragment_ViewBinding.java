/*
 * Connects RecentFragment's @BindView fields to the views in an inflated layout for ButterKnife,
 * and clears them again on unbind. The constructor looks up each id in the source view and fails
 * with an exception if a view is missing or has the wrong type. unbind nulls the target before it
 * clears the fields, so a second call throws instead of running again.
 */
package com.ralnorio.simbackup.modules.recent;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralnorio.simbackup.R;

public class RecentFragment_ViewBinding implements Unbinder {
  private RecentFragment target;

  @UiThread
  public RecentFragment_ViewBinding(RecentFragment target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the id is missing or the
    // view is not a TabLayout.
    target.mTb = Utils.findRequiredViewAsType(source, R.id.mTb, "field 'mTb'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.mVp, "field 'mVp'", ViewPager.class);
    target.rgStorage = Utils.findRequiredViewAsType(source, R.id.rg_storage, "field 'rgStorage'", RadioGroup.class);
    target.rbSdcard = Utils.findRequiredViewAsType(source, R.id.rb_sdcard, "field 'rbSdcard'", RadioButton.class);
    target.rbInternal = Utils.findRequiredViewAsType(source, R.id.rb_internal, "field 'rbInternal'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTb = null;
    target.mVp = null;
    target.rgStorage = null;
    target.rbSdcard = null;
    target.rbInternal = null;
  }
}
