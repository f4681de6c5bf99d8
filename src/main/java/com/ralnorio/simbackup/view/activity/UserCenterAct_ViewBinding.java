/*
 * Binds the user center views and attaches a click listener to each of the four clickable ones:
 * back, settings, feedback and about. Each listener is built from this binding and the activity,
 * and each clickable view is kept in a field so unbind can detach it. The title is bound without a
 * listener.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

import app.backup.core.ui.handler.UserCenterBackListener;
import app.backup.core.ui.handler.UserCenterSettingListener;
import app.backup.core.ui.handler.UserCenterFeedbackListener;
import app.backup.core.ui.handler.UserCenterAboutListener;

public class UserCenterAct_ViewBinding implements Unbinder {
    public UserCenterAct target;

    public View viewBack;
    public View viewSetting;
    public View viewFeedback;
    public View viewAbout;

    public UserCenterAct_ViewBinding(UserCenterAct target, View source) {
        this.target = target;

        View view;
        // Every lookup is required; a layout missing any of these ids makes the constructor fail
        // with the quoted field description.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new UserCenterBackListener(this, target));
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_setting, "field 'mTvSetting' and method 'onViewClicked'");
        target.mTvSetting = Utils.castView(view, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
        viewSetting = view;
        view.setOnClickListener(new UserCenterSettingListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'mTvFeedback' and method 'onViewClicked'");
        target.mTvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'mTvFeedback'", TextView.class);
        viewFeedback = view;
        view.setOnClickListener(new UserCenterFeedbackListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_about, "field 'mTvAbout' and method 'onViewClicked'");
        target.mTvAbout = Utils.castView(view, R.id.tv_about, "field 'mTvAbout'", TextView.class);
        viewAbout = view;
        view.setOnClickListener(new UserCenterAboutListener(this, target));
    }

    @Override
    public void unbind() {
        UserCenterAct target = this.target;
        // Guards against a double unbind: the first call nulls target, so a second call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvSetting = null;
        target.mTvFeedback = null;
        target.mTvAbout = null;

        // Listeners are detached view by view before the stored references are dropped; this
        // relies on the constructor having set all four fields.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
    }
}
