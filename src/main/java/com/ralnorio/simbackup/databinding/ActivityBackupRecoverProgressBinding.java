/*
 * Gives the progress screen typed access to its title row, circular progress image, percent and
 * tip texts, item list and cancel button. The constructor only stores the views it receives; with
 * no included binding, there is nothing to register as a child.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for activity_backup_recover_progress, shared by the backup and the recover progress
 * screens.
 */
public abstract class ActivityBackupRecoverProgressBinding extends ViewDataBinding {
  @NonNull
  public final TextView backupTip;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView progressCircleBar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTitle;

  /**
   * View parameters arrive in alphabetical field order, while the subclass picks each one from a
   * different slot of its mapped array, so adding a view means changing both signatures.
   */
  protected ActivityBackupRecoverProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView backupTip, Button btCancel, ImageView ivBack,
      ImageView progressCircleBar, RecyclerView recyclerview, TextView tvPercent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backupTip = backupTip;
    this.btCancel = btCancel;
    this.ivBack = ivBack;
    this.progressCircleBar = progressCircleBar;
    this.recyclerview = recyclerview;
    this.tvPercent = tvPercent;
    this.tvTitle = tvTitle;
  }
}
