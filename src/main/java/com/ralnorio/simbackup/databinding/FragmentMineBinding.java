/*
 * Base type exposing nine views from its layout: five RelativeLayout rows and four TextView
 * labels. The constructor stores each one after passing the shared arguments to ViewDataBinding.
 * All fields are final, so the set of views is fixed when the binding is built.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_mine: account row, backup and restore entries and the setting rows.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlCheckVersion;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlUserDetail;

  @NonNull
  public final TextView tvBackup;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView userPhone;

  /**
   * Parameters are in field-name order, not slot order, so each argument must land in the field of
   * the same name. Several parameters share a type, so a swapped argument would compile and attach
   * the wrong view.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlAbout, RelativeLayout rlCheckVersion, RelativeLayout rlFeedback,
      RelativeLayout rlSetting, RelativeLayout rlUserDetail, TextView tvBackup, TextView tvRestore,
      TextView tvVersion, TextView userPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlAbout = rlAbout;
    this.rlCheckVersion = rlCheckVersion;
    this.rlFeedback = rlFeedback;
    this.rlSetting = rlSetting;
    this.rlUserDetail = rlUserDetail;
    this.tvBackup = tvBackup;
    this.tvRestore = tvRestore;
    this.tvVersion = tvVersion;
    this.userPhone = userPhone;
  }
}
