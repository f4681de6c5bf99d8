/*
 * Exposes the toolbar included in this screen as its own binding object. It marks that binding as
 * contained in this one, so the toolbar's rebind requests are routed through this binding.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zg.lib_common.databinding.ToolbarCommonBinding;

/**
 * Binding for activity_more_hot_app: toolbar above the fragment container.
 */
public abstract class ActivityMoreHotAppBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarCommonBinding layoutToolbar;

  protected ActivityMoreHotAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarCommonBinding layoutToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutToolbar = layoutToolbar;
    setContainedBinding(this.layoutToolbar);
  }
}
