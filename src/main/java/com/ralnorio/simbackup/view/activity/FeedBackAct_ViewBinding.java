package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import bindings.support.ViewBindingUtils;

import com.ralnorio.simbackup.R;

import modules.simbackup.app.ui.listener.FeedBackBackClickListener;
import modules.simbackup.app.ui.listener.FeedBackNoCodePwdClickListener;

public class FeedBackAct_ViewBinding implements Unbinder {
  public FeedBackAct target;

  public View ivBackView;

  public View tvNoCodePwdView;

  public FeedBackAct_ViewBinding(final FeedBackAct target, View source) {
    this.target = target;

    View view;
    view = ViewBindingUtils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = ViewBindingUtils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new FeedBackBackClickListener(this, target));
    target.mTvTitle = ViewBindingUtils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvSetup = ViewBindingUtils.findRequiredViewAsType(source, R.id.ivSetup, "field 'mIvSetup'", ImageView.class);
    target.mIvPhoto = ViewBindingUtils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'mIvPhoto'", ImageView.class);
    view = ViewBindingUtils.findRequiredView(source, R.id.tvNoCodePwd, "field 'mTvNoCodePwd' and method 'onViewClicked'");
    target.mTvNoCodePwd = ViewBindingUtils.castView(view, R.id.tvNoCodePwd, "field 'mTvNoCodePwd'", TextView.class);
    tvNoCodePwdView = view;
    view.setOnClickListener(new FeedBackNoCodePwdClickListener(this, target));
    target.mEtFeedBack = ViewBindingUtils.findRequiredViewAsType(source, R.id.etFeedBack, "field 'mEtFeedBack'", EditText.class);
    target.mTvCount = ViewBindingUtils.findRequiredViewAsType(source, R.id.tvCount, "field 'mTvCount'", TextView.class);
    target.mRcv = ViewBindingUtils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedBackAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
