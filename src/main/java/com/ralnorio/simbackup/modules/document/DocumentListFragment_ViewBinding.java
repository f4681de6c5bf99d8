/*
 * Binds DocumentListFragment's mTb and mVp from the inflated view by id, failing if either view is
 * missing or of the wrong type, and clears both fields on unbind.
 */
package com.ralnorio.simbackup.modules.document;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralnorio.simbackup.R;

public class DocumentListFragment_ViewBinding implements Unbinder {
  private DocumentListFragment target;

  @UiThread
  public DocumentListFragment_ViewBinding(DocumentListFragment target, View source) {
    this.target = target;

    target.mTb = Utils.findRequiredViewAsType(source, R.id.mTb, "field 'mTb'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.mVp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentListFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws IllegalStateException instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTb = null;
    target.mVp = null;
  }
}
