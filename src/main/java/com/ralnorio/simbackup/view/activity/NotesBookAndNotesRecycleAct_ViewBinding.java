/*
 * Binds NotesBookAndNotesRecycleAct's back icon, title, RecyclerView and refresh layout to its
 * fields. Back-icon clicks go to the no-argument onViewClicked() through a debouncing listener.
 * unbind, which may run only once, nulls the four fields and removes that listener.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralnorio.simbackup.R;

public class NotesBookAndNotesRecycleAct_ViewBinding implements Unbinder {
  private NotesBookAndNotesRecycleAct target;

  /**
   * The only view given a listener, kept so unbind can detach it.
   */
  private View ivBackClick;

  @UiThread
  public NotesBookAndNotesRecycleAct_ViewBinding(NotesBookAndNotesRecycleAct act) {
    // Uses the decor view as the search root, so the content view must be set before binding.
    this(act, act.getWindow().getDecorView());
  }

  @UiThread
  public NotesBookAndNotesRecycleAct_ViewBinding(final NotesBookAndNotesRecycleAct target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method from this description, if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view is not passed along.
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRcvRecycle = Utils.findRequiredViewAsType(source, R.id.rcv_recycle, "field 'mRcvRecycle'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotesBookAndNotesRecycleAct target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRcvRecycle = null;
    target.mRefreshLayout = null;

    // Detaching the listener releases the anonymous object that captures target.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
  }
}
