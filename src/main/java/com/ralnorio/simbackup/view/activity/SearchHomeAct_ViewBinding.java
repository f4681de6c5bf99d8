/*
 * Connects SearchHomeAct to its layout. Each view is looked up by id in source and stored in the
 * activity's public fields, and only the cancel view gets a click listener, built from this
 * binding and the activity. unbind clears target first, so a second call throws
 * IllegalStateException, then nulls every field and detaches the cancel listener.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.a.c_2;

import com.ralnorio.simbackup.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.backup.core.ui.listener.SearchHomeCancelListener;

public class SearchHomeAct_ViewBinding implements Unbinder {
  public SearchHomeAct target;

  /**
   * Kept only so unbind can remove the cancel click listener.
   */
  public View viewCancel;

  public SearchHomeAct_ViewBinding(final SearchHomeAct target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = c_2.b(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
    view = c_2.a(source, R.id.tvCancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = c_2.a(view, R.id.tvCancel, "field 'mTvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new SearchHomeCancelListener(this, target));

    // The result list uses id rcv, the same id SearchNotesAct_ViewBinding reads, since both
    // activities load the act_search_notes layout.
    target.mRvFile = c_2.b(source, R.id.rcv, "field 'mRvFile'", RecyclerView.class);
    target.mPBar = c_2.b(source, R.id.pBar, "field 'mPBar'", ProgressBar.class);
    target.mTvLoading = c_2.b(source, R.id.tvLoading, "field 'mTvLoading'", TextView.class);
    target.mLayoutProgress = c_2.b(source, R.id.layout_progress, "field 'mLayoutProgress'", LinearLayout.class);
    target.mIvEmpty = c_2.b(source, R.id.ivEmpty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = c_2.b(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    target.mAvi = c_2.b(source, R.id.avi, "field 'mAvi'", AVLoadingIndicatorView.class);
    target.mTvLoadingContent = c_2.b(source, R.id.tv_loading_content, "field 'mTvLoadingContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchHomeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvCancel = null;
    target.mRvFile = null;
    target.mPBar = null;
    target.mTvLoading = null;
    target.mLayoutProgress = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mAvi = null;
    target.mTvLoadingContent = null;

    // Removing the listener drops the cancel view's reference to a listener that refers to the
    // activity.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
