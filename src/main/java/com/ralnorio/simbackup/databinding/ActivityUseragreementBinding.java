/*
 * Base type exposing a web view and the bindings of two included layouts. The constructor stores
 * all three and links each include binding to this one.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zg.lib_common.databinding.NotNetWorkErrorBinding;
import com.zg.lib_common.databinding.ToolbarCommonBinding;

/**
 * Binding for activity_useragreement: toolbar, the web view and the included no-network view.
 */
public abstract class ActivityUseragreementBinding extends ViewDataBinding {
  @NonNull
  public final NotNetWorkErrorBinding empty;

  @NonNull
  public final ToolbarCommonBinding layoutToolbar;

  @NonNull
  public final WebView wv;

  protected ActivityUseragreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NotNetWorkErrorBinding empty, ToolbarCommonBinding layoutToolbar, WebView wv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    // Registers this binding as the include's container, so a rebind that the include requests is
    // routed through the outer binding. The wv field is a plain view and needs no such link.
    setContainedBinding(this.empty);
    this.layoutToolbar = layoutToolbar;
    setContainedBinding(this.layoutToolbar);
    this.wv = wv;
  }
}
