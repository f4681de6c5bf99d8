/*
 * Binds mAudioRv to the RecyclerView with id audio_rv under the given root view, and sets it back
 * to null on unbind so the fragment no longer holds the view.
 */
package com.ralnorio.simbackup.view.fragment.resource;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

public class ResourceAudioFragment_ViewBinding implements Unbinder {
  private ResourceAudioFragment target;

  @UiThread
  public ResourceAudioFragment_ViewBinding(ResourceAudioFragment target, View source) {
    this.target = target;

    // Throws if audio_rv is absent from source or is not a RecyclerView.
    target.mAudioRv = Utils.findRequiredViewAsType(source, R.id.audio_rv, "field 'mAudioRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceAudioFragment target = this.target;
    // The first unbind nulls target, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAudioRv = null;
  }
}
