/*
 * Base type exposing a Button, a RecyclerView and a TextView from its layout. The constructor
 * stores them after passing the shared arguments to ViewDataBinding. The parameter order is
 * btnInstall, recyclerview, tvBackupApkManager, which differs from the slot order the subclass
 * maps them from, so each cast must name the matching slot.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for fragment_recover_phone_apk: backed-up apps, the manager link and the install button.
 */
public abstract class FragmentRecoverPhoneApkBinding extends ViewDataBinding {
  @NonNull
  public final Button btnInstall;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvBackupApkManager;

  protected FragmentRecoverPhoneApkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnInstall, RecyclerView recyclerview,
      TextView tvBackupApkManager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInstall = btnInstall;
    this.recyclerview = recyclerview;
    this.tvBackupApkManager = tvBackupApkManager;
  }
}
