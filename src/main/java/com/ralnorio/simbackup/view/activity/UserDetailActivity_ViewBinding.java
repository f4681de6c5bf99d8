/*
 * Finds UserDetailActivity's views by id and stores them into its fields. Clicks on back and the
 * switch-phone row are routed to onViewClicked through debouncing listeners. The two clickable
 * views are kept here as well, so unbind can remove their listeners after nulling the activity's
 * fields. unbind throws if called a second time.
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

public class UserDetailActivity_ViewBinding implements Unbinder {
    private UserDetailActivity target;

    /**
     * Own references used only by unbind to detach listeners.
     */
    private View ivBackView;
    private View rlSwitchPhoneView;

    @UiThread
    public UserDetailActivity_ViewBinding(UserDetailActivity target) {
        // Requires the content view to be set, since the lookup runs over the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.castView(Utils.findRequiredView(source,R.id.ivBack,"field 'mIvBack' and method 'onViewClicked'"),R.id.ivBack,"field 'mIvBack'",ImageView.class);
        ivBackView = target.mIvBack;
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle,"field 'mTvTitle'",TextView.class);
        target.mCurrentPhone = Utils.findRequiredViewAsType(source,R.id.tv_current_phone,"field 'mCurrentPhone'",TextView.class);
        // No cast is needed because mSwitchPhone is declared as a plain View, so any view type at
        // this id binds.
        target.mSwitchPhone = Utils.findRequiredView(source, R.id.rl_switch_phone, "field 'mSwitchPhone' and method 'onViewClicked'");
        rlSwitchPhoneView = target.mSwitchPhone;
        // Row clicks reach onViewClicked, which matches the rl_switch_phone id.
        rlSwitchPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }


    @CallSuper
    @Override
    public void unbind() {
        // Local copy keeps the activity reachable after the field is cleared, so a repeated unbind
        // hits the exception.
        UserDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mCurrentPhone=null;
        target.mSwitchPhone = null;
        // Listeners go through the saved references because the activity's fields are already null
        // at this point.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlSwitchPhoneView.setOnClickListener(null);
        rlSwitchPhoneView = null;
    }
}
