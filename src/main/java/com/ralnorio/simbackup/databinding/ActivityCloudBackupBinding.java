/*
 * Gives the cloud backup screen typed access to its back icon, title and right-hand text, ring
 * image, upload and content texts, backup button and recover text. The constructor only stores the
 * views it is given, as there is no included binding to register.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_cloud_backup: title bar, progress ring, status texts and the two actions.
 */
public abstract class ActivityCloudBackupBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBackup;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRing;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRecover;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpload;

  /**
   * The eight view parameters come in field-name order, and the subclass supplies each one from a
   * different slot of its mapped array.
   */
  protected ActivityCloudBackupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBackup, ImageView ivBack, ImageView ivRing, TextView tvContent, TextView tvRecover,
      TextView tvRight, TextView tvTitle, TextView tvUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBackup = btnBackup;
    this.ivBack = ivBack;
    this.ivRing = ivRing;
    this.tvContent = tvContent;
    this.tvRecover = tvRecover;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.tvUpload = tvUpload;
  }
}
