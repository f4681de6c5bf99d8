/*
 * Holds the toolbar's five views as public final fields set once in the constructor, plus the vm
 * model that the home-screen binding passes in through setVm when it rebinds its model.
 */
package com.cyberia.baiducloud.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyberia.baiducloud.viewModel.BaiduClassifyViewModel;

/**
 * Binding for res_netdisk_toolbar: back, title, transfer list and more icons. The icons click
 * through the vm variable.
 */
public abstract class ResNetdiskToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTransmission;

  @NonNull
  public final LinearLayout llResToolbar;

  @NonNull
  public final TextView tvResTitle;

  /**
   * Shares the home screen's model; FraNetdiskClassifyBindingImpl passes it here in
   * executeBindings, null included.
   */
  @Bindable
  protected BaiduClassifyViewModel mVm;

  protected ResNetdiskToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivMore, ImageView ivTransmission, LinearLayout llResToolbar,
      TextView tvResTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivTransmission = ivTransmission;
    this.llResToolbar = llResToolbar;
    this.tvResTitle = tvResTitle;
  }

  public abstract void setVm(@Nullable BaiduClassifyViewModel vm);
}
