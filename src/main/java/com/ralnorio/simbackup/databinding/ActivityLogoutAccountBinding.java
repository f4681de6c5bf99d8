/*
 * Holds the logout screen's included toolbar binding and two text views as final fields, set once
 * by a subclass through the protected constructor, with the toolbar linked as a contained binding.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zg.lib_common.databinding.ToolbarCommonBinding;

/**
 * Binding for activity_logout_account: toolbar, the notice text and the confirm button.
 */
public abstract class ActivityLogoutAccountBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarCommonBinding layoutToolbar;

  @NonNull
  public final TextView tvConfirmLogout;

  @NonNull
  public final TextView tvLogoutRemind;

  /**
   * Takes tvConfirmLogout before tvLogoutRemind; both are TextViews, so a subclass must pass them
   * in this order to avoid wiring one in place of the other.
   */
  protected ActivityLogoutAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarCommonBinding layoutToolbar, TextView tvConfirmLogout, TextView tvLogoutRemind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutToolbar = layoutToolbar;
    setContainedBinding(this.layoutToolbar);
    this.tvConfirmLogout = tvConfirmLogout;
    this.tvLogoutRemind = tvLogoutRemind;
  }
}
