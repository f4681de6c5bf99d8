/*
 * Exposes the three views of the module's toolbar layout that screens read, each set once by the
 * subclass constructor; the category screen binding holds it as a nested binding.
 */
package com.cyberia.hecaicloud.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for res_hecaicloud_toolbar: back, title and transfer list icons.
 */
public abstract class ResHecaicloudToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTransmission;

  @NonNull
  public final TextView tvResTitle;

  protected ResHecaicloudToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivTransmission, TextView tvResTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivTransmission = ivTransmission;
    this.tvResTitle = tvResTitle;
  }
}
