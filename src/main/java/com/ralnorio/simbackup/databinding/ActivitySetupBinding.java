/*
 * Holds the settings screen's views as public final fields: the included toolbar's binding, two
 * switches and four text rows. The toolbar binding is stored first and registered as contained
 * right away, so its rebind requests are routed through this binding. The other fields are plain
 * views set once by the generated subclass.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zg.lib_common.databinding.ToolbarCommonBinding;

/**
 * Binding for activity_setup: toolbar, the two switches and the setting rows.
 */
public abstract class ActivitySetupBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarCommonBinding layoutToolbar;

  /**
   * This is a separate field from swPassword; the subclass fills each switch from its own slot, 4
   * and 3.
   */
  @NonNull
  public final Switch swAdMovable;

  @NonNull
  public final Switch swPassword;

  @NonNull
  public final TextView tvClearData;

  @NonNull
  public final TextView tvLogoutAccount;

  @NonNull
  public final TextView tvPasswordManager;

  @NonNull
  public final TextView tvPermission;

  protected ActivitySetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarCommonBinding layoutToolbar, Switch swAdMovable, Switch swPassword,
      TextView tvClearData, TextView tvLogoutAccount, TextView tvPasswordManager,
      TextView tvPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutToolbar = layoutToolbar;
    setContainedBinding(this.layoutToolbar);
    this.swAdMovable = swAdMovable;
    this.swPassword = swPassword;
    this.tvClearData = tvClearData;
    this.tvLogoutAccount = tvLogoutAccount;
    this.tvPasswordManager = tvPasswordManager;
    this.tvPermission = tvPermission;
  }
}
