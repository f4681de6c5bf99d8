/*
 * Base of the home-screen binding, holding typed references to the storage bar, the included
 * toolbar binding and the text views for account, free space and the four category counts, plus
 * the bindable view model. A subclass passes the views in through the constructor and implements
 * setViewModel.
 */
package com.cyberia.baiducloud.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyberia.baiducloud.viewModel.BaiduClassifyViewModel;

/**
 * Binding for fra_netdisk_classify: the Baidu cloud home with account, quota, category counts and
 * the included toolbar. Its rows click through the viewModel variable.
 */
public abstract class FraNetdiskClassifyBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbStorageSeekBar;

  @NonNull
  public final ResNetdiskToolbarBinding toolbar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvAvailableSize;

  @NonNull
  public final TextView tvDoc;

  @NonNull
  public final TextView tvPicture;

  @NonNull
  public final TextView tvVideo;

  /**
   * The model whose click method serves as the click handler of the rows; the subclass also hands
   * it to the toolbar.
   */
  @Bindable
  protected BaiduClassifyViewModel mViewModel;

  protected FraNetdiskClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbStorageSeekBar, ResNetdiskToolbarBinding toolbar, TextView tvAccount,
      TextView tvAudio, TextView tvAvailableSize, TextView tvDoc, TextView tvPicture,
      TextView tvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbStorageSeekBar = pbStorageSeekBar;
    this.toolbar = toolbar;
    // Links the toolbar binding to this one, so its rebind requests go through this binding
    // instead of being scheduled on their own.
    setContainedBinding(this.toolbar);
    this.tvAccount = tvAccount;
    this.tvAudio = tvAudio;
    this.tvAvailableSize = tvAvailableSize;
    this.tvDoc = tvDoc;
    this.tvPicture = tvPicture;
    this.tvVideo = tvVideo;
  }

  /**
   * The subclass stores the model and schedules a rebind; a null model leaves the rows with no
   * click handler.
   */
  public abstract void setViewModel(@Nullable BaiduClassifyViewModel viewModel);
}
