/*
 * Wires the tvMoveIn view to SafeBoxPictureFileManagerFragment.onViewClicked through a
 * DebouncingOnClickListener, and binding fails if that view is missing. unbind removes the
 * listener and drops both references.
 */
package com.ralnorio.simbackup.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

public class SafeBoxPictureFileManagerFragment_ViewBinding implements Unbinder {
  private SafeBoxPictureFileManagerFragment target;

  private View tvMoveInView;

  @UiThread
  public SafeBoxPictureFileManagerFragment_ViewBinding(
      final SafeBoxPictureFileManagerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvMoveIn, "method 'onViewClicked'");
    tvMoveInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvMoveInView.setOnClickListener(null);
    tvMoveInView = null;
  }
}
