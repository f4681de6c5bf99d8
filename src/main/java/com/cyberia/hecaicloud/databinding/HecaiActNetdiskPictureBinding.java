package com.cyberia.hecaicloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for hecai_act_netdisk_picture; no screen reads its views.
 */
public abstract class HecaiActNetdiskPictureBinding extends ViewDataBinding {
  /**
   * Has no view fields; it only passes the binding component, root view and field count up to the
   * library base class.
   */
  protected HecaiActNetdiskPictureBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
