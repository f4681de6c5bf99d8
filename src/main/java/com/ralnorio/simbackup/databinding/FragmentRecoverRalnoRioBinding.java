/*
 * Base type for a binding that exposes no views by id. Its constructor only forwards the shared
 * arguments to ViewDataBinding.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_recover_super_card, which has no bound views.
 */
public abstract class FragmentRecoverRalnoRioBinding extends ViewDataBinding {
  protected FragmentRecoverRalnoRioBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
