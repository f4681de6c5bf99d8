/*
 * Exposes the title bar's nine views as public final fields, each set once by the subclass from a
 * mapped slot. Screens reach the bar through a binding that includes it, such as the toolbar field
 * of the transmission binding.
 */
package com.zg.lib_common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for toolbar_common, the title bar that most screens include. Only back and title show by
 * default.
 */
public abstract class ToolbarCommonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFontSize;

  /**
   * A TextView, unlike the ImageView fields around it.
   */
  @NonNull
  public final TextView ivInstallApk;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivSelecteAll;

  @NonNull
  public final ImageView ivSetup;

  @NonNull
  public final ImageView ivTransmission;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so any view class in the layout satisfies the cast.
   */
  @NonNull
  public final View vDividing;

  protected ToolbarCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivFontSize, TextView ivInstallApk, ImageView ivPhoto,
      ImageView ivSelecteAll, ImageView ivSetup, ImageView ivTransmission, TextView tvTitle,
      View vDividing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivFontSize = ivFontSize;
    this.ivInstallApk = ivInstallApk;
    this.ivPhoto = ivPhoto;
    this.ivSelecteAll = ivSelecteAll;
    this.ivSetup = ivSetup;
    this.ivTransmission = ivTransmission;
    this.tvTitle = tvTitle;
    this.vDividing = vDividing;
  }
}
