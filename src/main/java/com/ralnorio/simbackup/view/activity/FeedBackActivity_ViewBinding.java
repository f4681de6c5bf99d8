/*
 * Looks up FeedBackActivity's views in the given source view and assigns them to the activity's
 * fields. Taps on the back icon and on the tvNoCodePwd text go to onViewClicked with the tapped
 * view, so its ID picks the action. Only those two clickable views are also kept in this object,
 * because unbind must reach them to drop their listeners after the activity's fields are nulled.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  public FeedBackActivity target;

  public View ivBackView;

  public View tvNoCodePwdView;

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, so each result is copied into its own field before
    // the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and typed in one step, and no reference to them is
    // kept here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvSetup = Utils.findRequiredViewAsType(source, R.id.ivSetup, "field 'mIvSetup'", ImageView.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'mIvPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvNoCodePwd, "field 'mTvNoCodePwd' and method 'onViewClicked'");
    target.mTvNoCodePwd = Utils.castView(view, R.id.tvNoCodePwd, "field 'mTvNoCodePwd'", TextView.class);
    tvNoCodePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtFeedBack = Utils.findRequiredViewAsType(source, R.id.etFeedBack, "field 'mEtFeedBack'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'mTvCount'", TextView.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvSetup = null;
    target.mIvPhoto = null;
    target.mTvNoCodePwd = null;
    target.mEtFeedBack = null;
    target.mTvCount = null;
    target.mRcv = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNoCodePwdView.setOnClickListener(null);
    tvNoCodePwdView = null;
  }
}
