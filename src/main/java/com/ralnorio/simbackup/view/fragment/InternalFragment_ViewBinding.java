/*
 * Wires `InternalFragment`'s view fields and click handling. The constructor stores each found
 * view in the fragment and attaches a debouncing listener to five views (rl_internal and four
 * category layouts), each of which calls `onViewClicked`. Those five views are also kept here so
 * that `unbind` can detach their listeners. `unbind` then clears both the fragment's fields and
 * its own, and it throws if it is called twice.
 */
package com.ralnorio.simbackup.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

public class InternalFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by `unbind`; null means the bindings are gone.
   */
  private InternalFragment target;

  /**
   * The clickable views are kept only so `unbind` can remove their listeners.
   */
  private View rlInternalView;
  private View layoutPictureView;
  private View layoutVideoView;
  private View layoutAudioView;
  private View layoutDocumentView;

  @UiThread
  public InternalFragment_ViewBinding(final InternalFragment target, View source) {
    this.target = target;

    View view;
    target.mAvailableMemory = Utils.findRequiredViewAsType(source, R.id.tv_available_memory, "field 'mAvailableMemory'", TextView.class);
    target.mStorageSeekBar = Utils.findRequiredViewAsType(source, R.id.pb_storageSeekBar, "field 'mStorageSeekBar'", ProgressBar.class);
    // rl_internal is both a field and a click target, so a single lookup serves both and the error
    // text names both uses.
    view = Utils.findRequiredView(source, R.id.rl_internal, "field 'rlInternal' and method 'onViewClicked'");
    target.rlInternal = view;
    rlInternalView = view;
    // Butterknife's debouncer uses one flag shared by all such listeners. It drops any click that
    // arrives before the re-enable posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvPicture = Utils.findRequiredViewAsType(source, R.id.tvPicture, "field 'mTvPicture'", TextView.class);
    target.mTvVideo = Utils.findRequiredViewAsType(source, R.id.tvVideo, "field 'mTvVideo'", TextView.class);
    target.mTvAudio = Utils.findRequiredViewAsType(source, R.id.tvAudio, "field 'mTvAudio'", TextView.class);
    target.mTvDoc = Utils.findRequiredViewAsType(source, R.id.tvDoc, "field 'mTvDoc'", TextView.class);
    target.mTvAvailableSize = Utils.findRequiredViewAsType(source, R.id.tv_available_size, "field 'mTvAvailableSize'", TextView.class);
    // The category layouts are bound only for their click method and get no field in the fragment.
    view = Utils.findRequiredView(source, R.id.layoutPicture, "method 'onViewClicked'");
    layoutPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutVideo, "method 'onViewClicked'");
    layoutVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAudio, "method 'onViewClicked'");
    layoutAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutDocument, "method 'onViewClicked'");
    layoutDocumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InternalFragment target = this.target;
    // Makes `unbind` one-shot: a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvailableMemory = null;
    target.mStorageSeekBar = null;
    target.rlInternal = null;
    target.mTvPicture = null;
    target.mTvVideo = null;
    target.mTvAudio = null;
    target.mTvDoc = null;
    target.mTvAvailableSize = null;

    // Removing each listener stops these views from calling back into a fragment whose bindings
    // are cleared.
    rlInternalView.setOnClickListener(null);
    rlInternalView = null;
    layoutPictureView.setOnClickListener(null);
    layoutPictureView = null;
    layoutVideoView.setOnClickListener(null);
    layoutVideoView = null;
    layoutAudioView.setOnClickListener(null);
    layoutAudioView = null;
    layoutDocumentView.setOnClickListener(null);
    layoutDocumentView = null;
  }
}
