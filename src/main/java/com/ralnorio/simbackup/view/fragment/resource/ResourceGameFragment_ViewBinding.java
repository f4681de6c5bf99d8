/*
 * Binds mGameRv to the RecyclerView with id game_rv under the given root view. It sets the field
 * back to null on unbind, so the fragment drops the view.
 */
package com.ralnorio.simbackup.view.fragment.resource;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

public class ResourceGameFragment_ViewBinding implements Unbinder {
  private ResourceGameFragment target;

  @UiThread
  public ResourceGameFragment_ViewBinding(ResourceGameFragment target, View source) {
    this.target = target;

    // Fails at bind time if game_rv is missing from source or is of another view type.
    target.mGameRv = Utils.findRequiredViewAsType(source, R.id.game_rv, "field 'mGameRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceGameFragment target = this.target;
    // After the first unbind target is null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGameRv = null;
  }
}
