/*
 * Binds the home fragment's view fields to views found by id under a source view, and releases
 * them again. The constructor looks up each view and stores it straight into the target's fields,
 * and `unbind` nulls the same fields. `target` is the only state: it is set at construction and
 * cleared by the first `unbind`, so the pair must run in that order and only once.
 */
package com.ralnorio.simbackup.view.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until `unbind`; null marks the bindings as cleared.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Butterknife's required lookup throws if the id is not under `source`, and the quoted field
    // name is only used in that error's message; the AsType form also casts the view to the given
    // class.
    target.mRvRecent = Utils.findRequiredViewAsType(source, R.id.rv_recent, "field 'mRvRecent'", RecyclerView.class);
    target.mSetupButton = Utils.findRequiredViewAsType(source, R.id.ib_setup, "field 'mSetupButton'", ImageButton.class);
    target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.ib_search, "field 'mSearchButton'", ImageButton.class);
    // The untyped lookup returns a plain View, so these fields get no cast and accept any view
    // type the layout uses for this id.
    target.mRalnorioButton = Utils.findRequiredView(source, R.id.rl_ralnorio, "field 'mRalnorioButton'");
    target.mInternalButton = Utils.findRequiredView(source, R.id.rl_internal, "field 'mInternalButton'");
    target.mSdAvailableMemory = Utils.findRequiredViewAsType(source, R.id.tv_sd_available_memory, "field 'mSdAvailableMemory'", TextView.class);
    target.mSdTotalMemory = Utils.findRequiredViewAsType(source, R.id.tv_sd_total_memory, "field 'mSdTotalMemory'", TextView.class);
    target.mInAvailableMemory = Utils.findRequiredViewAsType(source, R.id.tv_in_available_memory, "field 'mInAvailableMemory'", TextView.class);
    target.mInTotalMemory = Utils.findRequiredViewAsType(source, R.id.tv_in_total_memory, "field 'mInTotalMemory'", TextView.class);
    target.mNetdiskTitle = Utils.findRequiredViewAsType(source, R.id.netdisk_title, "field 'mNetdiskTitle'", TextView.class);
    target.mNetdiskIcon = Utils.findRequiredViewAsType(source, R.id.netdisk_icon, "field 'mNetdiskIcon'", ImageView.class);
    target.mSdcardSpaceSeekBar = Utils.findRequiredViewAsType(source, R.id.pb_sdcardSpaceSeekBar, "field 'mSdcardSpaceSeekBar'", ProgressBar.class);
    target.mInternalSpaceSeekBar = Utils.findRequiredViewAsType(source, R.id.pb_internalSpaceSeekBar, "field 'mInternalSpaceSeekBar'", ProgressBar.class);
    target.mNetdisklayout = Utils.findRequiredView(source, R.id.netdisk_layout, "field 'mNetdisklayout'");
    target.mLLNetDisk = Utils.findRequiredViewAsType(source, R.id.ll_net_disk, "field 'mLLNetDisk'", LinearLayout.class);
    target.mNetDiskAvailableMemory = Utils.findRequiredViewAsType(source, R.id.tv_net_disk_available_memory, "field 'mNetDiskAvailableMemory'", TextView.class);
    target.mPbNetDiskSpaceSeekBar = Utils.findRequiredViewAsType(source, R.id.pb_net_diskSpaceSeekBar, "field 'mPbNetDiskSpaceSeekBar'", ProgressBar.class);
    target.mCurrDiskName = Utils.findRequiredViewAsType(source, R.id.tv_curr_disk_name, "field 'mCurrDiskName'", TextView.class);
    // No click listeners are set here, so this class only assigns fields and there is nothing to
    // detach on unbind.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Makes unbind one-shot: a second call finds `target` null and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer references the fragment even though the
    // fragment object lives on.
    this.target = null;

    // Nulling every field drops the fragment's references to the view tree, so those views can be
    // collected while the fragment instance itself stays alive.
    target.mRvRecent = null;
    target.mSetupButton = null;
    target.mSearchButton = null;
    target.mRalnorioButton = null;
    target.mInternalButton = null;
    target.mSdAvailableMemory = null;
    target.mSdTotalMemory = null;
    target.mInAvailableMemory = null;
    target.mInTotalMemory = null;
    target.mNetdiskTitle = null;
    target.mNetdiskIcon = null;
    target.mSdcardSpaceSeekBar = null;
    target.mInternalSpaceSeekBar = null;
    target.mNetdisklayout = null;
    target.mLLNetDisk = null;
    target.mNetDiskAvailableMemory = null;
    target.mPbNetDiskSpaceSeekBar = null;
    target.mCurrDiskName = null;
    target.mBanner = null;
  }
}
