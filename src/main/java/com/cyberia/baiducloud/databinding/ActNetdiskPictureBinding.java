package com.cyberia.baiducloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Baidu's binding for act_netdisk_picture; no Baidu screen reads its views.
 */
public abstract class ActNetdiskPictureBinding extends ViewDataBinding {
  protected ActNetdiskPictureBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
