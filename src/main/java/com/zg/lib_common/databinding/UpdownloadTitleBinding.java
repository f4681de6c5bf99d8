/*
 * Holds the three views of the transfer list header: doneAll, downloadCount and rlTitle. A
 * subclass constructor passes them in after inflating the layout, and they stay fixed for the
 * binding's life.
 */
package com.zg.lib_common.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for updownload_title, the section header of the transfer list.
 */
public abstract class UpdownloadTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView doneAll;

  @NonNull
  public final TextView downloadCount;

  @NonNull
  public final RelativeLayout rlTitle;

  protected UpdownloadTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView doneAll, TextView downloadCount, RelativeLayout rlTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneAll = doneAll;
    this.downloadCount = downloadCount;
    this.rlTitle = rlTitle;
  }
}
