/*
 * Holds the help-and-feedback screen's included toolbar binding and its three text rows as final
 * fields, each filled once by a subclass through the protected constructor. The toolbar is
 * registered as a contained binding, so its rebind requests pass up to this one.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zg.lib_common.databinding.ToolbarCommonBinding;

/**
 * Binding for activity_help_feedback: toolbar and the three help rows.
 */
public abstract class ActivityHelpFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarCommonBinding layoutToolbar;

  @NonNull
  public final TextView tvClientServer;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvPermissionHelp;

  protected ActivityHelpFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarCommonBinding layoutToolbar, TextView tvClientServer, TextView tvFeedback,
      TextView tvPermissionHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutToolbar = layoutToolbar;
    // Must follow the field assignment, since it links the stored toolbar binding.
    setContainedBinding(this.layoutToolbar);
    this.tvClientServer = tvClientServer;
    this.tvFeedback = tvFeedback;
    this.tvPermissionHelp = tvPermissionHelp;
  }
}
