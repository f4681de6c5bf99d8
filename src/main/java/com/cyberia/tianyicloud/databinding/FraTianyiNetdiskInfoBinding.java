/*
 * Exposes the info layout's views to callers: the included common toolbar as its own binding, plus
 * the account and used-space text views. A subclass supplies them from the inflated tree.
 */
package com.cyberia.tianyicloud.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zg.lib_common.databinding.ToolbarCommonBinding;

/**
 * Binding for fra_tianyi_netdisk_info: toolbar, account name and used space.
 */
public abstract class FraTianyiNetdiskInfoBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarCommonBinding toolbar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAvailableSize;

  protected FraTianyiNetdiskInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarCommonBinding toolbar, TextView tvAccount, TextView tvAvailableSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    // Registering the toolbar as a contained binding routes rebinds that the toolbar requests
    // through this binding.
    setContainedBinding(this.toolbar);
    this.tvAccount = tvAccount;
    this.tvAvailableSize = tvAvailableSize;
  }
}
