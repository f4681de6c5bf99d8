/*
 * Gives the function-description screen a final reference to its picture view and to the included
 * toolbar binding, both set once through the protected constructor.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zg.lib_common.databinding.ToolbarCommonBinding;

/**
 * Binding for activity_function_description: toolbar and the long guide picture.
 */
public abstract class ActivityFunctionDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFunction;

  @NonNull
  public final ToolbarCommonBinding layoutToolbar;

  protected ActivityFunctionDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivFunction, ToolbarCommonBinding layoutToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFunction = ivFunction;
    this.layoutToolbar = layoutToolbar;
    // Marks the toolbar as contained, so its rebind requests are routed here.
    setContainedBinding(this.layoutToolbar);
  }
}
