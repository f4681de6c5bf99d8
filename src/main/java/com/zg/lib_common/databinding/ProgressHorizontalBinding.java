/*
 * Exposes the horizontal ProgressBar of the loading bar layout, which the web page binding
 * includes as progressHorizontal.
 */
package com.zg.lib_common.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for progress_horizontal: the thin page loading bar.
 */
public abstract class ProgressHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  protected ProgressHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar) {
    // With no observed fields or includes of its own, only the base constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }
}
