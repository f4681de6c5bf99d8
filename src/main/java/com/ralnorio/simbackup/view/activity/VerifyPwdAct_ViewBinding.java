/*
 * Attaches the views of a password-check screen to the fields of a VerifyPwdAct and gives its
 * back, forget-password and OK views their click handlers. The constructor looks up each view by
 * id under source and does the work right away. Each listener is built with both this binding and
 * the target. unbind() reverses every step and may be called only once.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.widget.PasswordEditText;

import app.sim.core.ui.activity.VerifyPwdBackListener;
import app.sim.core.ui.activity.VerifyPwdForgetListener;
import app.sim.core.ui.activity.VerifyPwdOkListener;

public class VerifyPwdAct_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind(), which is how a second unbind() call is detected.
     */
    public VerifyPwdAct target;
    /**
     * The three clickable views are kept here so unbind() can remove their listeners after the
     * target's fields are cleared.
     */
    public View          ivBackView;
    public View          tvForgetPwdView;
    public View          tvOkView;

    public VerifyPwdAct_ViewBinding(final VerifyPwdAct target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not under source, and the description text names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new VerifyPwdBackListener(this, target));

        // Views with no click handler are found and cast in one call, so no binding field keeps
        // them.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mEtInputPwd = Utils.findRequiredViewAsType(source, R.id.etInputPwd, "field 'mEtInputPwd'", PasswordEditText.class);

        view = Utils.findRequiredView(source, R.id.tvForgetPwd, "field 'mTvForgetPwd' and method 'onViewClicked'");
        target.mTvForgetPwd = Utils.castView(view, R.id.tvForgetPwd, "field 'mTvForgetPwd'", TextView.class);
        tvForgetPwdView = view;
        view.setOnClickListener(new VerifyPwdForgetListener(this, target));

        view = Utils.findRequiredView(source, R.id.tvOk, "field 'mTvOk' and method 'onViewClicked'");
        target.mTvOk = Utils.castView(view, R.id.tvOk, "field 'mTvOk'", TextView.class);
        tvOkView = view;
        view.setOnClickListener(new VerifyPwdOkListener(this, target));

        target.mTvPwdTips = Utils.findRequiredViewAsType(source, R.id.tvPwdTips, "field 'mTvPwdTips'", TextView.class);
        target.mIvSetup = Utils.findRequiredViewAsType(source, R.id.ivSetup, "field 'mIvSetup'", ImageView.class);
        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'mIvPhoto'", ImageView.class);
    }

    @Override
    public void unbind()
    {
        // A local copy keeps the target reachable after this.target is cleared below.
        VerifyPwdAct target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this first makes any later unbind() call throw instead of running the cleanup
        // twice.
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mEtInputPwd = null;
        target.mTvForgetPwd = null;
        target.mTvOk = null;
        target.mTvPwdTips = null;
        target.mIvSetup = null;
        target.mIvPhoto = null;

        // Removing the listener drops the reference to the target that each listener was given.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvForgetPwdView.setOnClickListener(null);
        tvForgetPwdView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }
}
