/*
 * Exposes the login layout's views that the screen reads: the phone and code inputs, the send-code
 * and login texts, the two agreement texts, the agreement checkbox and the shared toolbar binding.
 * Each field is set once by the subclass constructor.
 */
package com.cyberia.hecaicloud.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zg.lib_common.databinding.ToolbarCommonBinding;

/**
 * Binding for hecai_activity_login_hecai: toolbar, phone number, code, agreement and login button.
 */
public abstract class HecaiActivityLoginHecaiBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox confirmAgreement;

  @NonNull
  public final EditText etNumber;

  /**
   * Comes from the lib_common toolbar_common layout, not from this module's own layouts.
   */
  @NonNull
  public final ToolbarCommonBinding layoutToolbar;

  @NonNull
  public final TextView privacyAgreement;

  @NonNull
  public final TextView sendVerificationCode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView userAgreement;

  @NonNull
  public final EditText verificationCode;

  protected HecaiActivityLoginHecaiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox confirmAgreement, EditText etNumber,
      ToolbarCommonBinding layoutToolbar, TextView privacyAgreement, TextView sendVerificationCode,
      TextView tvLogin, TextView userAgreement, EditText verificationCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmAgreement = confirmAgreement;
    this.etNumber = etNumber;
    this.layoutToolbar = layoutToolbar;
    // Registers this binding as the toolbar binding's container, so the toolbar's rebind requests
    // go through this binding.
    setContainedBinding(this.layoutToolbar);
    this.privacyAgreement = privacyAgreement;
    this.sendVerificationCode = sendVerificationCode;
    this.tvLogin = tvLogin;
    this.userAgreement = userAgreement;
    this.verificationCode = verificationCode;
  }
}
