/*
 * Abstract view binding for a second file-browser screen layout, exposing typed references to its
 * views: the path RecyclerView, the content FrameLayout, an ImageView, a bottom navigation bar, an
 * upload menu with its buttons and free-size label, and the included toolbar's own binding. The
 * Impl subclass resolves these from the view tree and passes them to the constructor. The static
 * inflate and bind factories all delegate to ViewDataBinding with this layout's resource id.
 */
package com.zg.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public abstract class ActBaseFileTianyiBinding extends ViewDataBinding {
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
   * This holds the included toolbar layout's binding object, not a View, so the toolbar's own
   * views are reached through it.
   */
  @NonNull
  public final ToolbarCommonBinding toolbar;

  /**
   * The view with id tvInput, cast by the Impl to ImageView.
   */
  @NonNull
  public final ImageView tvInput;

  @NonNull
  public final TextView uploadFreesize;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the Impl passes 1, for the
   * toolbar binding.
   */
  protected ActBaseFileTianyiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomMenu, Button btnNewfolder, Button btnUpload, View line,
      FrameLayout mainContainer, RelativeLayout menuUpload,
      BottomNavigationView navigationSeletorView, RecyclerView rvFilePath,
      ToolbarCommonBinding toolbar, ImageView tvInput, TextView uploadFreesize) {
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
    // Marks the toolbar as contained in this binding, so the toolbar's rebind requests go through
    // this one.
    setContainedBinding(this.toolbar);
    this.tvInput = tvInput;
    this.uploadFreesize = uploadFreesize;
  }

  @NonNull
  public static ActBaseFileTianyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActBaseFileTianyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters and the new view is left
    // unattached.
    return (ActBaseFileTianyiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_base_file_tianyi, root, attachToRoot, component);
  }

  @NonNull
  public static ActBaseFileTianyiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActBaseFileTianyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root has no layout parameters until it is placed in a
    // container.
    return (ActBaseFileTianyiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_base_file_tianyi, null, false, component);
  }

  /**
   * view should be the root view of an inflated copy of this layout.
   */
  public static ActBaseFileTianyiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActBaseFileTianyiBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind finds the binding class registered for this layout id and builds
    // it over view.
    return (ActBaseFileTianyiBinding)bind(component, view, R.layout.act_base_file_tianyi);
  }
}
