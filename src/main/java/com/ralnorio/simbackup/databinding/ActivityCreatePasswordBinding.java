/*
 * Exposes the create-password screen's views and its included password-input layout as final
 * fields, filled once by a subclass through the protected constructor. The included layout is held
 * as its own binding object rather than as a view, and it is linked to this binding as it is
 * stored.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_create_password: title bar, the included password inputs and the buttons.
 */
public abstract class ActivityCreatePasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutContainer;

  /**
   * Binding for the included input layout; the views inside it are reached through this object.
   */
  @NonNull
  public final ActivityCreatePasswordEdittextBinding layoutInputContainer;

  @NonNull
  public final TextView tvSetupPassword;

  @NonNull
  public final TextView tvTitle;

  protected ActivityCreatePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, ImageView ivBack, LinearLayout layoutContainer,
      ActivityCreatePasswordEdittextBinding layoutInputContainer, TextView tvSetupPassword,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.ivBack = ivBack;
    this.layoutContainer = layoutContainer;
    this.layoutInputContainer = layoutInputContainer;
    // Registers the included binding as contained, so its rebind requests are forwarded to this
    // binding; it must run after the field is assigned.
    setContainedBinding(this.layoutInputContainer);
    this.tvSetupPassword = tvSetupPassword;
    this.tvTitle = tvTitle;
  }
}
