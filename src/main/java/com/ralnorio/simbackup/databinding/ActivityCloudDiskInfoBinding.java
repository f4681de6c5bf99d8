/*
 * Gives the cloud disk info screen typed access to its disk name, account and space texts, its
 * exit text and its included toolbar. The constructor stores the views and registers the toolbar
 * as a child binding, so the toolbar's rebinds and lifecycle follow this one.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zg.lib_common.databinding.ToolbarCommonBinding;

/**
 * Binding for activity_cloud_disk_info: toolbar, disk name, account, used space and the log-out
 * row.
 */
public abstract class ActivityCloudDiskInfoBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarCommonBinding layoutToolbar;

  @NonNull
  public final TextView tvDiskName;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final TextView tvUserPhone;

  protected ActivityCloudDiskInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarCommonBinding layoutToolbar, TextView tvDiskName, TextView tvExit, TextView tvSpace,
      TextView tvUserPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutToolbar = layoutToolbar;
    // The text views need no such step, as they are plain views with no bindings of their own.
    setContainedBinding(this.layoutToolbar);
    this.tvDiskName = tvDiskName;
    this.tvExit = tvExit;
    this.tvSpace = tvSpace;
    this.tvUserPhone = tvUserPhone;
  }
}
