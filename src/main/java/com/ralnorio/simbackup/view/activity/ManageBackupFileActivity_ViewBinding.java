/*
 * Connects ManageBackupFileActivity's layout to its fields. The constructor finds twelve views by
 * id under a source view and assigns each to the matching activity field. Clicks on the back icon,
 * select-all checkbox and delete button are routed to the activity's onViewClicked(View). unbind
 * clears those fields, detaches the three listeners and can be called only once.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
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

public class ManageBackupFileActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already gone.
   */
  private ManageBackupFileActivity target;

  /**
   * Kept so unbind can detach this view's listener after the activity field has been nulled.
   */
  private View ivBackView;

  private View cbSelectAllView;

  private View btClearView;

  /**
   * Uses the decor view, so the content view must already be set or the required lookups fail.
   */
  @UiThread
  public ManageBackupFileActivity_ViewBinding(ManageBackupFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageBackupFileActivity_ViewBinding(final ManageBackupFileActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws with a message naming the field, so each id bound
    // here must exist in the layout with that type.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Debounced, so a second click arriving before the first is handled is dropped. All three
    // handlers share onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'mCbSelectAll' and method 'onViewClicked'");
    target.mCbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'mCbSelectAll'", CheckBox.class);
    cbSelectAllView = view;
    // The select-all click reaches onViewClicked after the CheckBox has toggled, and the activity
    // relies on this when it copies isChecked() to every entry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBackupCount = Utils.findRequiredViewAsType(source, R.id.tv_backup_count, "field 'mTvBackupCount'", TextView.class);
    target.mTvBackupPath = Utils.findRequiredViewAsType(source, R.id.tv_backup_path, "field 'mTvBackupPath'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_clear, "field 'mBtClear' and method 'onViewClicked'");
    target.mBtClear = Utils.castView(view, R.id.bt_clear, "field 'mBtClear'", Button.class);
    btClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBackupDescribe = Utils.findRequiredViewAsType(source, R.id.tv_backup_describe, "field 'mTvBackupDescribe'", TextView.class);
    target.mRlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'mRlAll'", RelativeLayout.class);
    target.mAvi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'mAvi'", AVLoadingIndicatorView.class);
    target.mTvLoadingContent = Utils.findRequiredViewAsType(source, R.id.tv_loading_content, "field 'mTvLoadingContent'", TextView.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageBackupFileActivity target = this.target;
    // A second call fails because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mCbSelectAll = null;
    target.mTvBackupCount = null;
    target.mTvBackupPath = null;
    target.mRv = null;
    target.mBtClear = null;
    target.mTvBackupDescribe = null;
    target.mRlAll = null;
    target.mAvi = null;
    target.mTvLoadingContent = null;
    target.mRlLoading = null;

    // Removing the listeners drops the references they hold to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    cbSelectAllView.setOnClickListener(null);
    cbSelectAllView = null;
    btClearView.setOnClickListener(null);
    btClearView = null;
  }
}
