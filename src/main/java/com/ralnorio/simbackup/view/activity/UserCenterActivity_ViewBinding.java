/*
 * Finds UserCenterActivity's views by id and stores them into its fields. Clicks on back,
 * settings, feedback and about are routed to onViewClicked through debouncing listeners. The four
 * clickable views are also held in this object's fields, so unbind can detach their listeners
 * after nulling the activity's fields. A second unbind throws.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

public class UserCenterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the first null check there relies on it.
     */
    private UserCenterActivity target;

    /**
     * Held separately from the activity's fields, which unbind clears before the listeners are
     * removed.
     */
    private View ivBackView;
    private View tvSettingView;
    private View tvFeedbackView;
    private View tvAboutView;

    @UiThread
    public UserCenterActivity_ViewBinding(UserCenterActivity target) {
        // Binds against the whole window, so this runs after the content view is set. A missing id
        // throws from findRequiredView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
        this.target = target;

        // The description names both the field and the click method, so a missing view reports
        // what depends on it.
        target.mIvBack = Utils.castView(Utils.findRequiredView(source,R.id.ivBack,"field 'mIvBack' and method 'onViewClicked'"),R.id.ivBack,"field 'mIvBack'",ImageView.class);
        ivBackView = target.mIvBack;
        // Every listener forwards the clicked view, and onViewClicked tells the four views apart
        // by id.
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The title is only read and set, never clicked, so it gets no listener and no separate
        // reference.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);

        target.mTvSetting = Utils.castView(Utils.findRequiredView(source, R.id.tv_setting, "field 'mTvSetting' and method 'onViewClicked'"), R.id.tv_setting, "field 'mTvSetting'", TextView.class);
        tvSettingView = target.mTvSetting;
        tvSettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mTvFeedback = Utils.castView(Utils.findRequiredView(source, R.id.tv_feedback, "field 'mTvFeedback' and method 'onViewClicked'"), R.id.tv_feedback, "field 'mTvFeedback'", TextView.class);

        tvFeedbackView = target.mTvFeedback;
        tvFeedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvAbout = Utils.castView(Utils.findRequiredView(source, R.id.tv_about, "field 'mTvAbout' and method 'onViewClicked'"), R.id.tv_about, "field 'mTvAbout'", TextView.class);

        tvAboutView = target.mTvAbout;
        tvAboutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }


    @CallSuper
    @Override
    public void unbind() {
        // Copied locally because the field is nulled next, and the remaining steps still need the
        // activity.
        UserCenterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvSetting = null;
        target.mTvFeedback = null;
        target.mTvAbout = null;
        // Detaching each listener releases the anonymous listener's captured reference to the
        // activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSettingView.setOnClickListener(null);
        tvSettingView = null;
        tvFeedbackView.setOnClickListener(null);
        tvFeedbackView = null;
        tvAboutView.setOnClickListener(null);
        tvAboutView = null;
    }
}
