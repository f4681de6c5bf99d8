/*
 * Binds the fragment's RecyclerView field mApkRv to the view with id apk_rv found under the given
 * root view. It clears that field again on unbind, so the fragment stops holding the view.
 */
package com.ralnorio.simbackup.view.fragment.resource;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

public class ResourceApkFragment_ViewBinding implements Unbinder {
  private ResourceApkFragment target;

  @UiThread
  public ResourceApkFragment_ViewBinding(ResourceApkFragment target, View source) {
    this.target = target;

    // Throws if apk_rv is missing from source or is not a RecyclerView, so the layout must contain
    // it.
    target.mApkRv = Utils.findRequiredViewAsType(source, R.id.apk_rv, "field 'mApkRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceApkFragment target = this.target;
    // target is set to null by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mApkRv = null;
  }
}
