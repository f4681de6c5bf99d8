/*
 * Gives the cloud backup manager screen typed access to its heading text, cloud backup list,
 * action button and included toolbar. The constructor stores the views and registers the toolbar
 * as a child, so the toolbar's rebinds and lifecycle follow this binding.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zg.lib_common.databinding.ToolbarCommonBinding;

/**
 * Binding for activity_cloud_backup_manager: toolbar, heading, list of cloud backups and the action
 * button.
 */
public abstract class ActivityCloudBackupManagerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRecover;

  @NonNull
  public final ToolbarCommonBinding layoutToolbar;

  @NonNull
  public final RecyclerView rcvCloudChange;

  @NonNull
  public final TextView tvHeadTitle;

  /**
   * Views arrive in field-name order, while the subclass reads them from slots 4, 1, 3 and 2 in
   * that order.
   */
  protected ActivityCloudBackupManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnRecover, ToolbarCommonBinding layoutToolbar,
      RecyclerView rcvCloudChange, TextView tvHeadTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecover = btnRecover;
    this.layoutToolbar = layoutToolbar;
    setContainedBinding(this.layoutToolbar);
    this.rcvCloudChange = rcvCloudChange;
    this.tvHeadTitle = tvHeadTitle;
  }
}
