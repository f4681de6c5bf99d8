/*
 * Exposes the single RecyclerView of the transfer list layout; the layout has no includes, so no
 * binding is marked contained.
 */
package com.zg.lib_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout_updownload: the transfer list.
 */
public abstract class LayoutUpdownloadBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerLinear;

  /**
   * The subclass passes 0 for _localFieldCount, since no observable fields exist.
   */
  protected LayoutUpdownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerLinear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerLinear = recyclerLinear;
  }
}
