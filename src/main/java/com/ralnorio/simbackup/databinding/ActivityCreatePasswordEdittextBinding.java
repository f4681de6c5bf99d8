/*
 * Holds the password-entry views: two text fields, the container for the mixed-character form and
 * the included digit-password binding. Each is set once through the protected constructor, and the
 * digit input is linked as a contained binding there.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_create_password_edittext: the six-digit input and the mixed password fields.
 */
public abstract class ActivityCreatePasswordEdittextBinding extends ViewDataBinding {
  @NonNull
  public final EditText etConfirmPwd;

  @NonNull
  public final EditText etInPwd;

  /**
   * The included digit layout is kept as a binding, so its own views stay reachable through it.
   */
  @NonNull
  public final DigitPasswordBinding layoutInputNumber;

  @NonNull
  public final LinearLayout llMixedCipher;

  protected ActivityCreatePasswordEdittextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etConfirmPwd, EditText etInPwd,
      DigitPasswordBinding layoutInputNumber, LinearLayout llMixedCipher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etConfirmPwd = etConfirmPwd;
    this.etInPwd = etInPwd;
    this.layoutInputNumber = layoutInputNumber;
    setContainedBinding(this.layoutInputNumber);
    this.llMixedCipher = llMixedCipher;
  }
}
