/*
 * Holds the registration screen's views as public final fields: the title bar with its back icon
 * and title, the phone number field, the code entry widget and the next button. The container
 * field is the layout's root view itself, so no separate root field is needed. No included binding
 * is contained here.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralnorio.simbackup.widget.VerCodeEditText;

/**
 * Binding for activity_register: title bar, phone number, verification code and the next button.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  /**
   * Also the root of the layout, which is why the subclass clears its tag through this field.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final VerCodeEditText etVerCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView tvTitle;

  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, LinearLayout container, EditText etNumber, VerCodeEditText etVerCode,
      ImageView ivBack, RelativeLayout layoutTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.container = container;
    this.etNumber = etNumber;
    this.etVerCode = etVerCode;
    this.ivBack = ivBack;
    this.layoutTitle = layoutTitle;
    this.tvTitle = tvTitle;
  }
}
