/*
 * Connects SdCardGuideAct to its layout. The constructor looks up each view by id in source,
 * stores it in the activity's public fields and attaches click listeners to the close, step and
 * i-know views. unbind reverses this and may only run once, because it clears target first and
 * throws if target is already null.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import c.a.c_2;

import com.ralnorio.simbackup.R;

import app.backup.core.ui.listener.SdCardKnowClickListener;
import app.backup.core.ui.listener.SdCardCloseClickListener;
import app.backup.core.ui.listener.SdCardStepClickListener;

public class SdCardGuideAct_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as cleared.
     */
    public SdCardGuideAct target;

    /**
     * Views kept only so unbind can detach their click listeners.
     */
    public View viewClose;
    public View viewStep;
    public View viewIKnow;

    public SdCardGuideAct_ViewBinding(final SdCardGuideAct target, View source) {
        this.target = target;

        View view;
        view = c_2.a(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = c_2.a(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        viewClose = view;
        // Each listener gets this binding and the activity, so it refers to the activity until
        // unbind removes it.
        view.setOnClickListener(new SdCardCloseClickListener(this, target));

        // Views without click handling are only stored in their typed fields.
        target.mTvTitle = c_2.b(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mIvGuide = c_2.b(source, R.id.iv_guide, "field 'mIvGuide'", ImageView.class);
        target.mIvNextStatus = c_2.b(source, R.id.iv_next_status, "field 'mIvNextStatus'", ImageView.class);

        view = c_2.a(source, R.id.tv_step, "field 'mTvStep' and method 'onViewClicked'");
        target.mTvStep = c_2.a(view, R.id.tv_step, "field 'mTvStep'", TextView.class);
        viewStep = view;
        view.setOnClickListener(new SdCardStepClickListener(this, target));

        view = c_2.a(source, R.id.tv_iKnow, "field 'mTvIKnow' and method 'onViewClicked'");
        target.mTvIKnow = c_2.a(view, R.id.tv_iKnow, "field 'mTvIKnow'", TextView.class);
        viewIKnow = view;
        view.setOnClickListener(new SdCardKnowClickListener(this, target));

        target.mLayoutAction = c_2.b(source, R.id.layout_action, "field 'mLayoutAction'", LinearLayout.class);
        target.mIvBack = c_2.b(source, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        SdCardGuideAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeated unbind reaches the exception above.
        this.target = null;

        target.mIvClose = null;
        target.mTvTitle = null;
        target.mIvGuide = null;
        target.mIvNextStatus = null;
        target.mTvStep = null;
        target.mTvIKnow = null;
        target.mLayoutAction = null;
        target.mIvBack = null;

        // Detaching the listeners drops each view's reference to a listener that refers to the
        // activity.
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewStep.setOnClickListener(null);
        viewStep = null;
        viewIKnow.setOnClickListener(null);
        viewIKnow = null;
    }
}
