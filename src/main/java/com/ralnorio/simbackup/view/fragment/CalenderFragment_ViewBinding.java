/*
 * Connects CalenderFragment's three header fields to views found by id under a given root view,
 * and clears them on unbind. The constructor throws if a required view is missing or has the wrong
 * type, and the error message names the field. unbind works once: a second call finds target null
 * and throws IllegalStateException.
 */
package com.ralnorio.simbackup.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

public class CalenderFragment_ViewBinding implements Unbinder {
  private CalenderFragment target;

  @UiThread
  public CalenderFragment_ViewBinding(CalenderFragment target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'mIvPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Holding target in a local lets the binding drop its own reference before the fields are
    // nulled.
    CalenderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment keeps no references to the bound views.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvPhoto = null;
  }
}
