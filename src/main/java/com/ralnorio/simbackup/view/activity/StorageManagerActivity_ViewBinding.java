/*
 * Binds the four views of StorageManagerActivity to its fields by id and clears those fields again
 * on unbind. The one-argument constructor looks the views up in the window's decor view.
 * Utils.findRequiredViewAsType throws if a view is missing or has a different type, and the field
 * name is included in the message.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralnorio.simbackup.R;

public class StorageManagerActivity_ViewBinding implements Unbinder {
  private StorageManagerActivity target;

  @UiThread
  public StorageManagerActivity_ViewBinding(StorageManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorageManagerActivity_ViewBinding(StorageManagerActivity target, View source) {
    this.target = target;

    target.mTb = Utils.findRequiredViewAsType(source, R.id.mTb, "field 'mTb'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.mVp, "field 'mVp'", ViewPager.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'btnBack'", ImageView.class);
    target.btnNetdisk = Utils.findRequiredViewAsType(source, R.id.ivNetdisk, "field 'btnNetdisk'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorageManagerActivity target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTb = null;
    target.mVp = null;
    target.btnBack = null;
    target.btnNetdisk = null;
  }
}
