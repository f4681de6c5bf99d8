package com.zg.lib_common.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for res_center_toolbar: the back icon of the web page title bar.
 */
public abstract class ResCenterToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  protected ResCenterToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
  }
}
