/*
 * Abstract view binding for a login-selection screen exposing four RelativeLayout entries, each
 * paired with a status TextView, plus the included toolbar's binding. The Impl subclass supplies
 * the resolved views through the constructor. The static inflate and bind factories delegate to
 * ViewDataBinding with this layout's resource id.
 */
package com.zg.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zg.lib_common.R;

public abstract class ActNetdiskLoginDefaultBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout baiduNetdisk;

  @NonNull
  public final RelativeLayout hecaiyunNetdisk;

  @NonNull
  public final RelativeLayout tianyiNetdisk;

  /**
   * Holds the included toolbar layout's binding object, whose own fields give access to the
   * toolbar's views.
   */
  @NonNull
  public final ToolbarCommonBinding toolbar;

  @NonNull
  public final TextView tvBaiduStatus;

  @NonNull
  public final TextView tvHecaiyunStatus;

  @NonNull
  public final TextView tvTianyiStatus;

  @NonNull
  public final TextView tvWojiaStatus;

  @NonNull
  public final RelativeLayout wojiaNetdisk;

  /**
   * _localFieldCount sizes the base class's observed-field table; the Impl passes 1, for the
   * toolbar.
   */
  protected ActNetdiskLoginDefaultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout baiduNetdisk, RelativeLayout hecaiyunNetdisk,
      RelativeLayout tianyiNetdisk, ToolbarCommonBinding toolbar, TextView tvBaiduStatus,
      TextView tvHecaiyunStatus, TextView tvTianyiStatus, TextView tvWojiaStatus,
      RelativeLayout wojiaNetdisk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baiduNetdisk = baiduNetdisk;
    this.hecaiyunNetdisk = hecaiyunNetdisk;
    this.tianyiNetdisk = tianyiNetdisk;
    this.toolbar = toolbar;
    // Marks the toolbar as contained here, so the toolbar's rebind requests are routed through
    // this binding.
    setContainedBinding(this.toolbar);
    this.tvBaiduStatus = tvBaiduStatus;
    this.tvHecaiyunStatus = tvHecaiyunStatus;
    this.tvTianyiStatus = tvTianyiStatus;
    this.tvWojiaStatus = tvWojiaStatus;
    this.wojiaNetdisk = wojiaNetdisk;
  }

  @NonNull
  public static ActNetdiskLoginDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActNetdiskLoginDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the inflated view is not
    // added to it.
    return (ActNetdiskLoginDefaultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_netdisk_login_default, root, attachToRoot, component);
  }

  @NonNull
  public static ActNetdiskLoginDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActNetdiskLoginDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view has no layout parameters until it is added
    // somewhere.
    return (ActNetdiskLoginDefaultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_netdisk_login_default, null, false, component);
  }

  /**
   * view should be the root view of an inflated copy of this layout.
   */
  public static ActNetdiskLoginDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActNetdiskLoginDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind finds the binding class registered for this layout id and
    // constructs it over view.
    return (ActNetdiskLoginDefaultBinding)bind(component, view, R.layout.act_netdisk_login_default);
  }
}
