/*
 * Binds NotesBookAndNotesRecycleActivity's four fields to views found under the given root and
 * sends taps on the back arrow to the no-argument onViewClicked. It uses ButterKnife helpers that
 * throw when a view is missing or of the wrong type. unbind clears the fields and the back arrow's
 * listener, and it may run only once.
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

public class NotesBookAndNotesRecycleActivity_ViewBinding implements Unbinder {
  private NotesBookAndNotesRecycleActivity target;

  private View ivBackView;

  @UiThread
  public NotesBookAndNotesRecycleActivity_ViewBinding(NotesBookAndNotesRecycleActivity target) {
    // The decor view is the search root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotesBookAndNotesRecycleActivity_ViewBinding(final NotesBookAndNotesRecycleActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Only the back arrow gets a listener, kept in ivBackView so unbind can remove it after the
    // target's fields are nulled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    NotesBookAndNotesRecycleActivity target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRcvRecycle = null;
    target.mRefreshLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
