/*
 * Keeps the safe box screen's views as final fields, filled once by the constructor after the base
 * binding is set up.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zg.lib_common.databinding.ToolbarCommonBinding;

/**
 * Binding for fragment_safe_box: the included common toolbar and the enter button.
 */
public abstract class FragmentSafeBoxBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarCommonBinding toolbarInclude;

  @NonNull
  public final TextView tvEnter;

  protected FragmentSafeBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarCommonBinding toolbarInclude, TextView tvEnter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarInclude = toolbarInclude;
    // Links the included toolbar's binding to this one so the library handles it as part of this
    // parent.
    setContainedBinding(this.toolbarInclude);
    this.tvEnter = tvEnter;
  }
}
