/*
 * Holds the web page layout's views: three included bindings (title bar, loading bar and error
 * view) and a WebView from com.tencent.smtt.sdk rather than android.webkit.
 */
package com.zg.lib_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tencent.smtt.sdk.WebView;

/**
 * Binding for activity_res_html_baidu, the web login page of the cloud disks.
 */
public abstract class ActivityResHtmlBaiduBinding extends ViewDataBinding {
  @NonNull
  public final NotNetWorkErrorBinding notNetWorkError;

  @NonNull
  public final ProgressHorizontalBinding progressHorizontal;

  @NonNull
  public final ResCenterToolbarBinding resCenterToolbar;

  @NonNull
  public final WebView wv;

  protected ActivityResHtmlBaiduBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NotNetWorkErrorBinding notNetWorkError, ProgressHorizontalBinding progressHorizontal,
      ResCenterToolbarBinding resCenterToolbar, WebView wv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notNetWorkError = notNetWorkError;
    // Each include is marked contained as soon as it is stored, so its rebind requests go through
    // this binding instead of being scheduled separately.
    setContainedBinding(this.notNetWorkError);
    this.progressHorizontal = progressHorizontal;
    setContainedBinding(this.progressHorizontal);
    this.resCenterToolbar = resCenterToolbar;
    setContainedBinding(this.resCenterToolbar);
    this.wv = wv;
  }
}
