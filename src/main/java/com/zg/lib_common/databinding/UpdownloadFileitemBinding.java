/*
 * Exposes the views of one transfer list row: a selection CheckBox, a file icon, text views for
 * name, size, speed and time, and a CircularProgressView inside its own FrameLayout. All fields
 * are public final, each set once by the subclass constructor. There are no includes, so no
 * binding is marked contained.
 */
package com.zg.lib_common.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zg.lib_common.view.CircularProgressView;

/**
 * Binding for updownload_fileitem, one row of the transfer list.
 */
public abstract class UpdownloadFileitemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView ivFileImg;

  @NonNull
  public final FrameLayout percentLayout;

  /**
   * Typed as this module's CircularProgressView rather than a platform ProgressBar; percentLayout
   * is its FrameLayout container.
   */
  @NonNull
  public final CircularProgressView percentProgressBar;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFileSpeed;

  @NonNull
  public final TextView tvTime;

  protected UpdownloadFileitemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSelect, ImageView ivFileImg, FrameLayout percentLayout,
      CircularProgressView percentProgressBar, TextView tvFileName, TextView tvFileSize,
      TextView tvFileSpeed, TextView tvTime) {
    // Only plain view references follow the base constructor, with no contained bindings.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelect = cbSelect;
    this.ivFileImg = ivFileImg;
    this.percentLayout = percentLayout;
    this.percentProgressBar = percentProgressBar;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvFileSpeed = tvFileSpeed;
    this.tvTime = tvTime;
  }
}
