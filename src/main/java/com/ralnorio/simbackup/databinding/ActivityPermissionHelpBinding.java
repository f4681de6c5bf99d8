/*
 * Exposes the permission help screen's image view and the included toolbar binding as fields set
 * once by the generated subclass. The toolbar is registered as a contained binding, so its rebind
 * requests go through this one.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zg.lib_common.databinding.ToolbarCommonBinding;

/**
 * Binding for activity_permission_help: toolbar and the long guide picture.
 */
public abstract class ActivityPermissionHelpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLongPicture;

  @NonNull
  public final ToolbarCommonBinding layoutToolbar;

  protected ActivityPermissionHelpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLongPicture, ToolbarCommonBinding layoutToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLongPicture = ivLongPicture;
    this.layoutToolbar = layoutToolbar;
    setContainedBinding(this.layoutToolbar);
  }
}
