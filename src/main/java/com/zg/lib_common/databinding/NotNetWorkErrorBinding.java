/*
 * Exposes the error view's root RelativeLayout and its text view; the root itself is the field
 * layoutNotNetWork, with no separate private root view.
 */
package com.zg.lib_common.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for not_net_work_error, the tap-to-retry view shown when a page cannot load.
 */
public abstract class NotNetWorkErrorBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutNotNetWork;

  @NonNull
  public final TextView tvError;

  protected NotNetWorkErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutNotNetWork, TextView tvError) {
    // These are plain view references with no includes, so no contained bindings are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNotNetWork = layoutNotNetWork;
    this.tvError = tvError;
  }
}
