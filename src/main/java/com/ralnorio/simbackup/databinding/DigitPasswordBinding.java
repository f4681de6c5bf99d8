/*
 * Base type exposing one code-entry view from its layout. The constructor passes the shared
 * arguments to ViewDataBinding and keeps the view in a final field, so callers get the same view
 * for the life of the binding.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.wynsbin.vciv.VerificationCodeInputView;

/**
 * Binding for digit_password: the six-digit code input.
 */
public abstract class DigitPasswordBinding extends ViewDataBinding {
  @NonNull
  public final VerificationCodeInputView vcivEt;

  protected DigitPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerificationCodeInputView vcivEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vcivEt = vcivEt;
  }
}
