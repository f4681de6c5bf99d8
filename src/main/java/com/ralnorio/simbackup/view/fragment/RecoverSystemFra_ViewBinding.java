/*
 * Looks up five required views in the inflated layout by id and stores each, cast to its expected
 * type, in the matching field of a RecoverSystemFra. unbind later nulls those fields and drops its
 * own reference to the fragment. The constructor needs the layout already inflated in source, and
 * unbind may run only once.
 */
package com.ralnorio.simbackup.view.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.util.ViewBindingUtils;

import com.ralnorio.simbackup.R;
import com.wang.avi.AVLoadingIndicatorView;

public class RecoverSystemFra_ViewBinding implements Unbinder {
  public RecoverSystemFra target;

  public RecoverSystemFra_ViewBinding(RecoverSystemFra target, View source) {
    this.target = target;

    target.mRecoverDataList = ViewBindingUtils.findRequiredViewAsType(source, R.id.recover_data_list, "field 'mRecoverDataList'", ExpandableListView.class);
    target.mEmptyTips = ViewBindingUtils.findRequiredViewAsType(source, R.id.empty_sys_tips, "field 'mEmptyTips'", TextView.class);
    target.mAvi = ViewBindingUtils.findRequiredViewAsType(source, R.id.avi, "field 'mAvi'", AVLoadingIndicatorView.class);
    target.mTvLoadingContent = ViewBindingUtils.findRequiredViewAsType(source, R.id.tv_loading_content, "field 'mTvLoadingContent'", TextView.class);
    target.mRlLoading = ViewBindingUtils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RecoverSystemFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is cleared before the fields, so a second unbind finds target null
    // and throws instead of silently repeating.
    this.target = null;

    target.mRecoverDataList = null;
    target.mEmptyTips = null;
    target.mAvi = null;
    target.mTvLoadingContent = null;
    target.mRlLoading = null;
  }
}
