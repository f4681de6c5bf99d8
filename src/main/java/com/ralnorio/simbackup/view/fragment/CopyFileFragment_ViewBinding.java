/*
 * Connects CopyFileFragment's two storage rows and two space labels to views found by id under a
 * root view, and clears them on unbind. A missing view throws at construction time, and so does a
 * label that is not a TextView.
 */
package com.ralnorio.simbackup.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

public class CopyFileFragment_ViewBinding implements Unbinder {
  private CopyFileFragment target;

  @UiThread
  public CopyFileFragment_ViewBinding(CopyFileFragment target, View source) {
    this.target = target;

    // The rows are bound as plain View because the fragment only sets click listeners on them.
    target.mSdcard = Utils.findRequiredView(source, R.id.rl_sdcard, "field 'mSdcard'");
    target.mInternal = Utils.findRequiredView(source, R.id.rl_internal, "field 'mInternal'");
    target.tv_file_detail = Utils.findRequiredViewAsType(source, R.id.tv_file_detail, "field 'tv_file_detail'", TextView.class);
    target.tv_file_detail2 = Utils.findRequiredViewAsType(source, R.id.tv_file_detail2, "field 'tv_file_detail2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CopyFileFragment target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment keeps no references to the rows or labels.
    target.mSdcard = null;
    target.mInternal = null;
    target.tv_file_detail = null;
    target.tv_file_detail2 = null;
  }
}
