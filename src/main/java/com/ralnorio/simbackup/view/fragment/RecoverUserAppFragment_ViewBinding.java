/*
 * Connects RecoverUserAppFragment's annotated view fields to views found by id in the given root.
 * It routes clicks on the install button and the select-all box to onViewClicked. unbind nulls
 * those fields and detaches the two click listeners. Each instance can be unbound once.
 */
package com.ralnorio.simbackup.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;
import com.wang.avi.AVLoadingIndicatorView;

public class RecoverUserAppFragment_ViewBinding implements Unbinder {
  private RecoverUserAppFragment target;

  private View btInstallView;

  private View cbSelectAllView;

  @UiThread
  public RecoverUserAppFragment_ViewBinding(final RecoverUserAppFragment target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists or if it is not of the expected type; the string names
    // the field in that error.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mAvi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'mAvi'", AVLoadingIndicatorView.class);
    target.mTvLoadingContent = Utils.findRequiredViewAsType(source, R.id.tv_loading_content, "field 'mTvLoadingContent'", TextView.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_install, "field 'mBtInstall' and method 'onViewClicked'");
    target.mBtInstall = Utils.castView(view, R.id.bt_install, "field 'mBtInstall'", Button.class);
    // Kept so that unbind can remove the click listener later.
    btInstallView = view;
    // The debouncing listener suppresses rapid repeated clicks, so one tap cannot start the same
    // action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'mCbSelectAll' and method 'onViewClicked'");
    target.mCbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'mCbSelectAll'", CheckBox.class);
    cbSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvAppLabel = Utils.findRequiredViewAsType(source, R.id.tv_app_label, "field 'mTvAppLabel'", TextView.class);
    target.mTvCurrentSelect = Utils.findRequiredViewAsType(source, R.id.tv_current_select, "field 'mTvCurrentSelect'", TextView.class);
    target.mLlSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'mLlSelect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoverUserAppFragment target = this.target;
    // A second unbind fails because the target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mAvi = null;
    target.mTvLoadingContent = null;
    target.mRlLoading = null;
    target.mBtInstall = null;
    target.mCbSelectAll = null;
    target.mTvAppLabel = null;
    target.mTvCurrentSelect = null;
    target.mLlSelect = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // listener classes.
    btInstallView.setOnClickListener(null);
    btInstallView = null;
    cbSelectAllView.setOnClickListener(null);
    cbSelectAllView = null;
  }
}
