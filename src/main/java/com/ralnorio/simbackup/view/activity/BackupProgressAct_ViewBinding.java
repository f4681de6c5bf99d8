/*
 * Fills BackupProgressAct's public view fields from the inflated layout and gives its cancel
 * button and back icon click listeners. Each lookup passes c_2 a description naming the field, and
 * for the two clickable views it also names onViewClicked. unbind reverses all of this once,
 * clearing the fields and then removing the two listeners.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.a.c_2;

import com.ralnorio.simbackup.R;

import app.backup.core.ui.activity.BackupBackClickListener;
import app.backup.core.ui.activity.BackupCancelClickListener;

public class BackupProgressAct_ViewBinding implements Unbinder {
  public BackupProgressAct target;

  public View viewIvBack;

  public View viewBtCancel;

  public BackupProgressAct_ViewBinding(final BackupProgressAct target, View source) {
    this.target = target;

    View view;
    // Non-clickable views are assigned straight from source with c_2.b.
    target.mProgressCircleBackground = c_2.b(source, R.id.progress_circle_background, "field 'mProgressCircleBackground'", ImageView.class);
    target.mProgressCircleBar = c_2.b(source, R.id.progress_circle_bar, "field 'mProgressCircleBar'", ImageView.class);
    target.mTotalPercent = c_2.b(source, R.id.total_percent, "field 'mTotalPercent'", TextView.class);
    target.mPercent = c_2.b(source, R.id.percent, "field 'mPercent'", TextView.class);
    target.mTotalResult = c_2.b(source, R.id.total_result, "field 'mTotalResult'", ImageView.class);
    target.mBackupTip = c_2.b(source, R.id.backup_tip, "field 'mBackupTip'", TextView.class);
    target.mBackupPathTip = c_2.b(source, R.id.backup_path_tip, "field 'mBackupPathTip'", TextView.class);
    target.mProgressContainer = c_2.b(source, R.id.progress_container, "field 'mProgressContainer'", FrameLayout.class);
    target.mDataList = c_2.b(source, R.id.data_list, "field 'mDataList'", RecyclerView.class);
    // For each clickable view the root view is fetched first and the typed field taken from it.
    // The view is then kept in viewBtCancel or viewIvBack so unbind can still reach it after the
    // target's fields are nulled.
    view = c_2.a(source, R.id.btCancel, "field 'mBtCancel' and method 'onViewClicked'");
    target.mBtCancel = c_2.a(view, R.id.btCancel, "field 'mBtCancel'", Button.class);
    viewBtCancel = view;
    // Each listener gets both this binding and the target; the cancel and back views get different
    // listener classes.
    view.setOnClickListener(new BackupCancelClickListener(this,target));

    view = c_2.a(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = c_2.a(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new BackupBackClickListener(this,target));
  }

  @Override
  public void unbind() {
    BackupProgressAct target = this.target;
    // unbind works only once; target is nulled first, so a second call throws
    // IllegalStateException.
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

    // The saved views are used here because the target's own fields were already set to null
    // above.
    viewBtCancel.setOnClickListener(null);
    viewBtCancel = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
