/*
 * Binds BackupProgressActivity's progress ring, percent texts, result icon, tip texts, data list
 * and two buttons onto its fields. Clicks on the cancel button and on the back arrow both go to
 * the single onViewClicked method, which has to tell them apart by view id. unbind clears every
 * field and both listeners, and may be called once only.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

/**
 * Implements ButterKnife's Unbinder: the constructor assigns the views and listeners, and unbind
 * undoes all of them.
 */
public class BackupProgressActivity_ViewBinding implements Unbinder {
  private BackupProgressActivity target;

  /**
   * The two clickable views are held here so unbind can detach their listeners without relying on
   * the activity's fields.
   */
  private View btCancelView;

  private View ivBackView;

  @UiThread
  public BackupProgressActivity_ViewBinding(BackupProgressActivity target) {
    // Uses the window's decor view as the search root, so this constructor is only valid once the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackupProgressActivity_ViewBinding(final BackupProgressActivity target, View source) {
    this.target = target;

    // One local is reused for each view that needs both a field and a listener.
    View view;
    // Each lookup fails with the quoted field name if the id is missing or the view has a
    // different type, so layout and field types must agree.
    target.mProgressCircleBackground = Utils.findRequiredViewAsType(source, R.id.progress_circle_background, "field 'mProgressCircleBackground'", ImageView.class);
    target.mProgressCircleBar = Utils.findRequiredViewAsType(source, R.id.progress_circle_bar, "field 'mProgressCircleBar'", ImageView.class);
    target.mTotalPercent = Utils.findRequiredViewAsType(source, R.id.total_percent, "field 'mTotalPercent'", TextView.class);
    target.mPercent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'mPercent'", TextView.class);
    target.mTotalResult = Utils.findRequiredViewAsType(source, R.id.total_result, "field 'mTotalResult'", ImageView.class);
    target.mBackupTip = Utils.findRequiredViewAsType(source, R.id.backup_tip, "field 'mBackupTip'", TextView.class);
    target.mBackupPathTip = Utils.findRequiredViewAsType(source, R.id.backup_path_tip, "field 'mBackupPathTip'", TextView.class);
    target.mProgressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'mProgressContainer'", FrameLayout.class);
    target.mDataList = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataList'", RecyclerView.class);
    // The cancel button is looked up untyped first so that the same view can both fill the field
    // and receive the listener.
    view = Utils.findRequiredView(source, R.id.btCancel, "field 'mBtCancel' and method 'onViewClicked'");
    target.mBtCancel = Utils.castView(view, R.id.btCancel, "field 'mBtCancel'", Button.class);
    btCancelView = view;
    // The debounced listener ignores repeat clicks that arrive before the first is handled, so
    // cancel cannot be triggered twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Back-arrow clicks share the same handler as cancel; onViewClicked receives the clicked view
    // and has to branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BackupProgressActivity target = this.target;
    // Throws on a second call, so the activity must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressCircleBackground = null;
    target.mProgressCircleBar = null;
    target.mTotalPercent = null;
    target.mPercent = null;
    target.mTotalResult = null;
    target.mBackupTip = null;
    target.mBackupPathTip = null;
    target.mProgressContainer = null;
    target.mDataList = null;
    target.mBtCancel = null;
    target.mIvBack = null;

    // Listeners are cleared last, through the saved view references, because the target's button
    // fields are already null by this point.
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
