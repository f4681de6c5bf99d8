/*
 * Binds MainAct's bottom navigation view (id bv) from the inflated layout into mBv, and unbind
 * clears that field again.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralnorio.simbackup.R;

public class MainAct_ViewBinding implements Unbinder {
  public MainAct target;

  public MainAct_ViewBinding(MainAct target, View source) {
    this.target = target;

    target.mBv = Utils.findRequiredViewAsType(source, R.id.bv, "field 'mBv'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainAct target = this.target;
    // Unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBv = null;
  }
}
