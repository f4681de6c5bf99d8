/*
 * Binds the rows and text views of MineFragment's layout to the fragment's fields and sends every
 * row click to the fragment's single onViewClicked handler. The constructor looks up each id in
 * the source view and stores the view on the target. For each clickable row it also keeps its own
 * reference and attaches a debouncing click listener; the two text views get neither. unbind
 * reverses this: it nulls the target's fields, detaches the listeners from the kept row views and
 * drops them, and it may be called only once per binding.
 */
package com.ralnorio.simbackup.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

/**
 * Provides unbinding operations for MineFragment
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private MineFragment target;

  /**
   * Row references are kept here only so that unbind can still detach their click listeners after
   * the fragment's own fields have been cleared.
   */
  private View userDetailView;

  private View safeboxView;

  private View sysBackupView;

  private View sysRecoverView;

  private View manageBackupFileView;

  private View feedbackView;

  private View aboutView;

  private View settingView;

  private View checkVersionView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that quotes this description string if the layout lacks
    // the id. A renamed or removed row therefore fails here at bind time, not later as a null
    // field.
    view = Utils.findRequiredView(source, R.id.rl_user_detail, "field 'mUerDetail' and method 'onViewClicked'");
    target.mUerDetail = view;
    userDetailView = view;
    // All nine rows share one handler, so onViewClicked has to tell them apart by the clicked
    // view's id. The Butter Knife debouncing listener ignores repeat taps that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSafebox, "field 'mLayoutSafebox' and method 'onViewClicked'");
    target.mLayoutSafebox = view;
    safeboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSysBackup, "field 'mLayoutSysBackup' and method 'onViewClicked'");
    target.mLayoutSysBackup = view;
    sysBackupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSysRecover, "field 'mLayoutSysRecover' and method 'onViewClicked'");
    target.mLayoutSysRecover = view;
    sysRecoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_manage_backup_file, "field 'mRlManageBackupFile' and method 'onViewClicked'");
    target.mRlManageBackupFile = view;
    manageBackupFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'mFeedback' and method 'onViewClicked'");
    target.mFeedback = view;
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'mAbout' and method 'onViewClicked'");
    target.mAbout = view;
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'mSetting' and method 'onViewClicked'");
    target.mSetting = view;
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_version, "field 'mCheckVersion' and method 'onViewClicked'");
    target.mCheckVersion = view;
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version and phone text views are only displayed. They are looked up with a type check
    // but get no listener and no kept reference here.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so an exception later in this method still leaves the binding
    // marked as unbound.
    this.target = null;
    target.mUerDetail = null;
    target.mLayoutSafebox = null;
    target.mLayoutSysBackup = null;
    target.mLayoutSysRecover = null;
    target.mRlManageBackupFile = null;
    target.mFeedback = null;
    target.mAbout = null;
    target.mSetting = null;
    target.mCheckVersion = null;
    target.mTvVersion = null;
    target.mUserPhone = null;

    // Each anonymous listener captures target. Detaching it stops the row views from keeping the
    // fragment reachable through their click listeners.
    userDetailView.setOnClickListener(null);
    userDetailView = null;
    safeboxView.setOnClickListener(null);
    safeboxView = null;
    sysBackupView.setOnClickListener(null);
    sysBackupView = null;
    sysRecoverView.setOnClickListener(null);
    sysRecoverView = null;
    manageBackupFileView.setOnClickListener(null);
    manageBackupFileView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
  }
}
