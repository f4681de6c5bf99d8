/*
 * Base type for a binding that exposes no views by id. Its constructor only passes its three
 * construction arguments to ViewDataBinding.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_splash, which has no bound views.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
