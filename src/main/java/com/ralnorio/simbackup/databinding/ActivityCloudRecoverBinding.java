/*
 * Gives the cloud recovery screen typed, final references to eight of its views, so callers reach
 * them without a lookup by id. A subclass locates the views and hands them to the protected
 * constructor, which stores each one once; the fields never change afterwards.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_cloud_recover: title bar, progress ring, status texts and the action button.
 */
public abstract class ActivityCloudRecoverBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBackup;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRing;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRecoverStatus;

  @NonNull
  public final TextView tvRecoverType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpload;

  /**
   * The views arrive in field order, and several share a type (two ImageViews, five TextViews), so
   * a caller that swaps two of them still compiles but wires the wrong view.
   */
  protected ActivityCloudRecoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBackup, ImageView ivBack, ImageView ivRing, TextView tvContent,
      TextView tvRecoverStatus, TextView tvRecoverType, TextView tvTitle, TextView tvUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBackup = btnBackup;
    this.ivBack = ivBack;
    this.ivRing = ivRing;
    this.tvContent = tvContent;
    this.tvRecoverStatus = tvRecoverStatus;
    this.tvRecoverType = tvRecoverType;
    this.tvTitle = tvTitle;
    this.tvUpload = tvUpload;
  }
}
