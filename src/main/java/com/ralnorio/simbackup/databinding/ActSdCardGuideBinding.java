package com.ralnorio.simbackup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for act_sd_card_guide. The screen finds its views itself, so there are no fields.
 */
public abstract class ActSdCardGuideBinding extends ViewDataBinding {
  protected ActSdCardGuideBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
