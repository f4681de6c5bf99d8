/*
 * Holds the main screen's bottom navigation view as a public field. The generated subclass finds
 * the view and passes it up through the constructor.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding for activity_main: the fragment container and the bottom navigation bar.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bv;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bv = bv;
  }
}
