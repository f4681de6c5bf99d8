/*
 * Exposes the toolbar of the app-permission description layout as a typed field, which the base
 * class then treats as a child binding.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zg.lib_common.databinding.ToolbarCommonBinding;

/**
 * Binding for activity_app_permission_description: the included common toolbar.
 */
public abstract class ActivityAppPermissionDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarCommonBinding layoutToolbar;

  protected ActivityAppPermissionDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarCommonBinding layoutToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutToolbar = layoutToolbar;
    // Registers the included toolbar so the base class can drive its rebinds and lifecycle
    // together with this parent.
    setContainedBinding(this.layoutToolbar);
  }
}
