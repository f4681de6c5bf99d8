/*
 * Binds RecoverSystemFragment's loading indicator, labels, select-all box, restore button and list
 * to its fields, and routes clicks on the select-all box and the restore button to onViewClicked.
 * The two clickable views are first found untyped so that the raw view can hold the listener, then
 * cast to CheckBox and Button for the fields. unbind clears every field, detaches both listeners
 * and may run only once.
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

/**
 * Provides unbinding operations for RecoverSystemFragment
 */
public class RecoverSystemFragment_ViewBinding implements Unbinder {
  private RecoverSystemFragment target;

  /**
   * Kept only so that unbind can remove this view's click listener after the fragment's field is
   * nulled.
   */
  private View selectAllView;

  private View backupView;

  @UiThread
  public RecoverSystemFragment_ViewBinding(final RecoverSystemFragment target, View source) {
    this.target = target;

    View view;
    target.mAvi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'mAvi'", AVLoadingIndicatorView.class);
    target.mTvLoadingContent = Utils.findRequiredViewAsType(source, R.id.tv_loading_content, "field 'mTvLoadingContent'", TextView.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_all_select, "field 'mCbAllSelect' and method 'onViewClicked'");
    // castView checks the view's class and throws an exception naming the field if the layout
    // element is not a CheckBox.
    target.mCbAllSelect = Utils.castView(view, R.id.cb_all_select, "field 'mCbAllSelect'", CheckBox.class);
    selectAllView = view;
    // A CheckBox toggles itself before its click listener runs, so onViewClicked sees the new
    // isChecked value.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSysLabel = Utils.findRequiredViewAsType(source, R.id.tv_sys_label, "field 'mTvSysLabel'", TextView.class);
    target.mTvSysCount = Utils.findRequiredViewAsType(source, R.id.tv_sys_count, "field 'mTvSysCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backup, "field 'mBackup' and method 'onViewClicked'");
    target.mBackup = Utils.castView(view, R.id.backup, "field 'mBackup'", Button.class);
    backupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mLlLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'mLlLabel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoverSystemFragment target = this.target;
    // A null target means this binding was already cleared, so a repeated call throws instead of
    // being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mAvi = null;
    target.mTvLoadingContent = null;
    target.mRlLoading = null;
    target.mCbAllSelect = null;
    target.mTvSysLabel = null;
    target.mTvSysCount = null;
    target.mBackup = null;
    target.mRv = null;
    target.mLlLabel = null;

    // Detaching both listeners drops the anonymous handlers that capture target, so these views no
    // longer keep the fragment reachable.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    backupView.setOnClickListener(null);
    backupView = null;
  }
}
