/*
 * Holds the app-detail screen's included toolbar binding and its two text views, set once by a
 * subclass through the protected constructor; the toolbar binding is linked as contained when it
 * is stored.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zg.lib_common.databinding.ToolbarCommonBinding;

/**
 * Binding for activity_download_app_detail: toolbar, scrolling description and the permission link.
 */
public abstract class ActivityDownloadAppDetailBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarCommonBinding layoutToolbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPermission;

  protected ActivityDownloadAppDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarCommonBinding layoutToolbar, TextView tvContent,
      TextView tvPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutToolbar = layoutToolbar;
    // Links the toolbar binding so its rebind requests go through this one.
    setContainedBinding(this.layoutToolbar);
    this.tvContent = tvContent;
    this.tvPermission = tvPermission;
  }
}
