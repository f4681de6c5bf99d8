/*
 * Base type exposing a RecyclerView and a Button from its layout. The constructor stores both
 * after handing the shared arguments to ViewDataBinding. Both fields are final and set once, so
 * callers hold the same view objects for the life of the binding.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for fragment_backup_phone_apk: list of installed apps and the backup button.
 */
public abstract class FragmentBackupPhoneApkBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RecyclerView recyclerview;

  protected FragmentBackupPhoneApkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnConfirm, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.recyclerview = recyclerview;
  }
}
