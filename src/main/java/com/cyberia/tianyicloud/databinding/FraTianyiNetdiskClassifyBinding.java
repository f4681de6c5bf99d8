/*
 * Gives typed access to the views of the fra_tianyi_netdisk_classify layout and to a
 * ClassifyViewModel variable bound into it. The constructor sets sixteen view fields once from the
 * concrete subclass and registers the included toolbar as a contained binding. The view model is
 * stored by the subclass's setViewModel and read back through getViewModel. The static inflate and
 * bind methods inflate the layout or attach to an existing view, falling back to the default
 * binding component.
 */
package com.cyberia.tianyicloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyberia.tianyicloud.R;
import com.cyberia.tianyicloud.viewModel.ClassifyViewModel;

public abstract class FraTianyiNetdiskClassifyBinding extends ViewDataBinding {
  @Bindable
  protected ClassifyViewModel mViewModel;

  @NonNull
  public final ImageView ivAccount;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout layoutAudio;

  @NonNull
  public final RelativeLayout layoutDocument;

  @NonNull
  public final RelativeLayout layoutPicture;

  @NonNull
  public final RelativeLayout layoutVideo;

  @NonNull
  public final ProgressBar pbStorageSeekBar;

  @NonNull
  public final RelativeLayout rlBaiduFileList;

  /**
   * Exposed as the included layout's own binding rather than as a view.
   */
  @NonNull
  public final ResNetdiskToolbarTianyiBinding toolbar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvAvailableSize;

  @NonNull
  public final TextView tvDoc;

  /**
   * Typed as ImageView, so it takes images, not text.
   */
  @NonNull
  public final ImageView tvInput;

  @NonNull
  public final TextView tvPicture;

  @NonNull
  public final TextView tvVideo;

  protected FraTianyiNetdiskClassifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAccount, ImageView ivMore, RelativeLayout layoutAudio,
      RelativeLayout layoutDocument, RelativeLayout layoutPicture, RelativeLayout layoutVideo,
      ProgressBar pbStorageSeekBar, RelativeLayout rlBaiduFileList,
      ResNetdiskToolbarTianyiBinding toolbar, TextView tvAccount, TextView tvAudio,
      TextView tvAvailableSize, TextView tvDoc, ImageView tvInput, TextView tvPicture,
      TextView tvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAccount = ivAccount;
    this.ivMore = ivMore;
    this.layoutAudio = layoutAudio;
    this.layoutDocument = layoutDocument;
    this.layoutPicture = layoutPicture;
    this.layoutVideo = layoutVideo;
    this.pbStorageSeekBar = pbStorageSeekBar;
    this.rlBaiduFileList = rlBaiduFileList;
    this.toolbar = toolbar;
    // Registered as contained right after assignment, tying the toolbar binding to this one as a
    // child.
    setContainedBinding(this.toolbar);
    this.tvAccount = tvAccount;
    this.tvAudio = tvAudio;
    this.tvAvailableSize = tvAvailableSize;
    this.tvDoc = tvDoc;
    this.tvInput = tvInput;
    this.tvPicture = tvPicture;
    this.tvVideo = tvVideo;
  }

  /**
   * Implemented by the concrete subclass; getViewModel returns whatever mViewModel then holds.
   */
  public abstract void setViewModel(@Nullable ClassifyViewModel viewModel);

  @Nullable
  public ClassifyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FraTianyiNetdiskClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FraTianyiNetdiskClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fra_tianyi_netdisk_classify and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<FraTianyiNetdiskClassifyBinding>inflateInternal(inflater, R.layout.fra_tianyi_netdisk_classify, root, attachToRoot, component);
  }

  @NonNull
  public static FraTianyiNetdiskClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FraTianyiNetdiskClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the result.
    return ViewDataBinding.<FraTianyiNetdiskClassifyBinding>inflateInternal(inflater, R.layout.fra_tianyi_netdisk_classify, null, false, component);
  }

  public static FraTianyiNetdiskClassifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraTianyiNetdiskClassifyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to a view already inflated from this layout and casts the returned binding.
    return (FraTianyiNetdiskClassifyBinding)bind(component, view, R.layout.fra_tianyi_netdisk_classify);
  }
}
