/*
 * Base type exposing a Button, a RecyclerView and a TextView from its layout. The constructor
 * stores all three after passing the shared arguments to ViewDataBinding. Its parameters run in
 * field-name order, which the subclass must follow when casting mapped slots.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for fragment_backup_recover, shared by the backup and recover data tabs.
 */
public abstract class FragmentBackupRecoverBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvNetWorkTips;

  protected FragmentBackupRecoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, RecyclerView rv, TextView tvNetWorkTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.rv = rv;
    this.tvNetWorkTips = tvNetWorkTips;
  }
}
