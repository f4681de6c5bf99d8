/*
 * Exposes the views of the category screen layout that screens read, including the nested toolbar
 * binding for its include. These are the storage bar, the account and size texts, the all-files
 * row, four category counts and the upload icon. Each field is filled once by the subclass
 * constructor.
 */
package com.cyberia.hecaicloud.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fra_hecaicloud_classify: account, quota, the all-files row, category counts and
 * upload.
 */
public abstract class FraHecaicloudClassifyBinding extends ViewDataBinding {
  @NonNull
  public final ResHecaicloudToolbarBinding hecaicloudToolbar;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ProgressBar pbStorageSeekBar;

  @NonNull
  public final RelativeLayout rlFileList;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvAvailableSize;

  @NonNull
  public final TextView tvDoc;

  /**
   * Typed as an ImageView, so text setters do not apply to it.
   */
  @NonNull
  public final ImageView tvInput;

  @NonNull
  public final TextView tvPicture;

  @NonNull
  public final TextView tvVideo;

  protected FraHecaicloudClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ResHecaicloudToolbarBinding hecaicloudToolbar, ImageView ivMore, ProgressBar pbStorageSeekBar,
      RelativeLayout rlFileList, TextView tvAccount, TextView tvAudio, TextView tvAvailableSize,
      TextView tvDoc, ImageView tvInput, TextView tvPicture, TextView tvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hecaicloudToolbar = hecaicloudToolbar;
    // Registers this binding as the container of the toolbar binding, so rebind requests from the
    // toolbar are passed up to this one.
    setContainedBinding(this.hecaicloudToolbar);
    this.ivMore = ivMore;
    this.pbStorageSeekBar = pbStorageSeekBar;
    this.rlFileList = rlFileList;
    this.tvAccount = tvAccount;
    this.tvAudio = tvAudio;
    this.tvAvailableSize = tvAvailableSize;
    this.tvDoc = tvDoc;
    this.tvInput = tvInput;
    this.tvPicture = tvPicture;
    this.tvVideo = tvVideo;
  }
}
