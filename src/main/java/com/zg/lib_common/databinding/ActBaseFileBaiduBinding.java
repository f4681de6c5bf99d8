/*
 * Abstract view binding for a file-browser screen layout, exposing typed references to its views:
 * the path RecyclerView, the content FrameLayout, a bottom navigation bar, an upload menu with its
 * buttons and free-size label, and the included toolbar's own binding. The Impl subclass finds
 * these views and passes them to the constructor. Callers get an instance through the static
 * inflate or bind factories, which all end in ViewDataBinding with this layout's resource id.
 */
package com.zg.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zg.lib_common.R;

public abstract class ActBaseFileBaiduBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final Button btnNewfolder;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final View line;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final RelativeLayout menuUpload;

  @NonNull
  public final BottomNavigationView navigationSeletorView;

  @NonNull
  public final RecyclerView rvFilePath;

  /**
   * This is the included toolbar layout's binding object rather than a plain View, so its views
   * are reached through it.
   */
  @NonNull
  public final ToolbarCommonBinding toolbar;

  @NonNull
  public final TextView uploadFreesize;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the Impl passes 1, one slot
   * for the toolbar binding.
   */
  protected ActBaseFileBaiduBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomMenu, Button btnNewfolder, Button btnUpload, View line,
      FrameLayout mainContainer, RelativeLayout menuUpload,
      BottomNavigationView navigationSeletorView, RecyclerView rvFilePath,
      ToolbarCommonBinding toolbar, TextView uploadFreesize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMenu = bottomMenu;
    this.btnNewfolder = btnNewfolder;
    this.btnUpload = btnUpload;
    this.line = line;
    this.mainContainer = mainContainer;
    this.menuUpload = menuUpload;
    this.navigationSeletorView = navigationSeletorView;
    this.rvFilePath = rvFilePath;
    this.toolbar = toolbar;
    // Marks the toolbar as contained in this binding, so rebind requests from the toolbar are
    // routed through this one.
    setContainedBinding(this.toolbar);
    this.uploadFreesize = uploadFreesize;
  }

  @NonNull
  public static ActBaseFileBaiduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which stays null unless one was set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActBaseFileBaiduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return (ActBaseFileBaiduBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_base_file_baidu, root, attachToRoot, component);
  }

  @NonNull
  public static ActBaseFileBaiduBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActBaseFileBaiduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view has no layout parameters until a caller adds it to
    // a container.
    return (ActBaseFileBaiduBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_base_file_baidu, null, false, component);
  }

  /**
   * view should be the root view of an already inflated copy of this layout.
   */
  public static ActBaseFileBaiduBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActBaseFileBaiduBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind looks up the binding class registered for this layout id and
    // constructs it over view.
    return (ActBaseFileBaiduBinding)bind(component, view, R.layout.act_base_file_baidu);
  }
}
