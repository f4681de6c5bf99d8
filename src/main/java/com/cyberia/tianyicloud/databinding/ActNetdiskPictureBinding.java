/*
 * Gives typed access to the views of the act_netdisk_picture layout: a loading indicator, a
 * pull-to-refresh container, the file list and an included common toolbar. The fields are set
 * once, by the constructor that the concrete binding subclass calls. The toolbar is held as its
 * own binding and registered as contained in this one. The static inflate and bind methods either
 * inflate the layout or attach to an already inflated view, using the default binding component
 * when none is given.
 */
package com.cyberia.tianyicloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;
import com.zg.lib_common.databinding.ToolbarCommonBinding;
import com.cyberia.tianyicloud.R;

public abstract class ActNetdiskPictureBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView avLoading;

  @NonNull
  public final SmartRefreshLayout refLayout;

  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final ToolbarCommonBinding toolbar;

  protected ActNetdiskPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView avLoading, SmartRefreshLayout refLayout, RecyclerView rvFile,
      ToolbarCommonBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avLoading = avLoading;
    this.refLayout = refLayout;
    this.rvFile = rvFile;
    this.toolbar = toolbar;
    // Registers the toolbar's binding as a child of this binding, right after the field is
    // assigned.
    setContainedBinding(this.toolbar);
  }

  @NonNull
  public static ActNetdiskPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActNetdiskPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates act_netdisk_picture and returns the binding created for it.
    return ViewDataBinding.<ActNetdiskPictureBinding>inflateInternal(inflater, R.layout.act_netdisk_picture, root, attachToRoot, component);
  }

  @NonNull
  public static ActNetdiskPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActNetdiskPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the result.
    return ViewDataBinding.<ActNetdiskPictureBinding>inflateInternal(inflater, R.layout.act_netdisk_picture, null, false, component);
  }

  public static ActNetdiskPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActNetdiskPictureBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from act_netdisk_picture and casts the returned binding.
    return (ActNetdiskPictureBinding)bind(component, view, R.layout.act_netdisk_picture);
  }
}
