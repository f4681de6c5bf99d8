/*
 * Binds the agreement screen's back icon, title, settings icon and WebView into the activity. The
 * back icon gets a click listener built from this binding and the activity. The back view is kept
 * so unbind can remove that listener, and unbind throws if it is called a second time.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

import app.backup.core.ui.handler.UserAgreementBackListener;

public class UserAgreementAct_ViewBinding implements Unbinder {
    public UserAgreementAct target;

    public View viewBack;

    public UserAgreementAct_ViewBinding(UserAgreementAct target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new UserAgreementBackListener(this, target));
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mIvSetup = Utils.findRequiredViewAsType(source, R.id.ivSetup, "field 'mIvSetup'", ImageView.class);
        // The WebView must exist in the layout; a missing id fails binding here instead of failing
        // later in initData.
        target.mWv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'mWv'", WebView.class);
    }

    @Override
    public void unbind() {
        UserAgreementAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvSetup = null;
        target.mWv = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
