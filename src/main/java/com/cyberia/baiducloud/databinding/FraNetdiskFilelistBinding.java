/*
 * Base of the file-list binding: exposes the pull-to-refresh container and the RecyclerView it
 * wraps, and declares no variables.
 */
package com.cyberia.baiducloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fra_netdisk_filelist: the refresh layout around the file list.
 */
public abstract class FraNetdiskFilelistBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refLayout;

  @NonNull
  public final RecyclerView rvFile;

  /**
   * The subclass passes both views from their mapped slots; neither is a child binding, so there
   * is no setContainedBinding call.
   */
  protected FraNetdiskFilelistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refLayout, RecyclerView rvFile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refLayout = refLayout;
    this.rvFile = rvFile;
  }
}
