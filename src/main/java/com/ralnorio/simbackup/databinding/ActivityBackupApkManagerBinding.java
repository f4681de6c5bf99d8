/*
 * Gives the backup-apk manager screen typed access to its delete button, its app list and its
 * included toolbar. The constructor stores the views it is handed and registers the toolbar as a
 * child binding, so the toolbar's rebinds and lifecycle follow this parent.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zg.lib_common.databinding.ToolbarCommonBinding;

/**
 * Binding for activity_backup_apk_manager: toolbar, list of backed-up apps and the delete button.
 */
public abstract class ActivityBackupApkManagerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ToolbarCommonBinding layoutToolbar;

  @NonNull
  public final RecyclerView recyclerview;

  protected ActivityBackupApkManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDelete, ToolbarCommonBinding layoutToolbar,
      RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.layoutToolbar = layoutToolbar;
    // Only the toolbar is a binding; the button and the list are plain views with nothing to
    // register.
    setContainedBinding(this.layoutToolbar);
    this.recyclerview = recyclerview;
  }
}
