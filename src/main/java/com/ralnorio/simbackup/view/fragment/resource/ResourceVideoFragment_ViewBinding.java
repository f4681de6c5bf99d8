/*
 * Binds mVideoRv to the RecyclerView with id video_rv under the given root view. It clears the
 * field on unbind so the fragment no longer references the view.
 */
package com.ralnorio.simbackup.view.fragment.resource;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

public class ResourceVideoFragment_ViewBinding implements Unbinder {
  private ResourceVideoFragment target;

  @UiThread
  public ResourceVideoFragment_ViewBinding(ResourceVideoFragment target, View source) {
    this.target = target;

    // Throws when video_rv is not found in source or is not a RecyclerView.
    target.mVideoRv = Utils.findRequiredViewAsType(source, R.id.video_rv, "field 'mVideoRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceVideoFragment target = this.target;
    // The first unbind leaves target null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoRv = null;
  }
}
