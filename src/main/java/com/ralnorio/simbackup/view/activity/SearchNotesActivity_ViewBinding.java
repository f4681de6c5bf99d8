/*
 * Connects SearchNotesActivity to its layout. The constructor looks up etSearch, tvCancel and rcv
 * in a source view and stores them in the activity's fields. It also routes tvCancel clicks to
 * onViewClicked through a listener that debounces repeated clicks. unbind clears those fields and
 * the listener.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

public class SearchNotesActivity_ViewBinding implements Unbinder {
  private SearchNotesActivity target;

  private View tvCancelView;

  @UiThread
  public SearchNotesActivity_ViewBinding(SearchNotesActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNotesActivity_ViewBinding(final SearchNotesActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tvCancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNotesActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvCancel = null;
    target.mRcv = null;

    // tvCancelView is kept only so its click listener can be detached here.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
