/*
 * Wires BackupDataSelectAct's layout. The constructor finds each required view by id, stores it in
 * the activity's public fields, and installs click listeners on the back and backup buttons; the
 * description strings tie both listeners to onViewClicked. unbind must run at most once: it nulls
 * every bound field and detaches both listeners, and it throws if called again.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import binding.support.ViewBindingUtils;

import com.google.android.material.tabs.TabLayout;
import com.ralnorio.simbackup.R;
import com.wang.avi.AVLoadingIndicatorView;

import ext.simapp.core.view.listener.BackupClickListener;
import ext.simapp.core.view.listener.BackupSelectBackClickListener;

public class BackupDataSelectAct_ViewBinding implements Unbinder {

    public BackupDataSelectAct target;

    /**
     * The raw back view is kept so its listener can be removed in unbind.
     */
    public View ivBackView;

    /**
     * The raw backup view is kept for the same reason.
     */
    public View backupView;

    public BackupDataSelectAct_ViewBinding(BackupDataSelectAct backupDataSelectAct, View view) {
        this.target = backupDataSelectAct;
        // Clickable views are found as plain Views first and then cast, so the same View instance
        // can also be kept for unbinding.
        View backButton = ViewBindingUtils.findRequiredView(view, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
        backupDataSelectAct.mIvBack = ViewBindingUtils.castView(backButton, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        this.ivBackView = backButton;
        // This listener receives the binding and the activity, like the one on the backup button
        // below.
        backButton.setOnClickListener(new BackupSelectBackClickListener(this, backupDataSelectAct));
        backupDataSelectAct.mTvTitle = ViewBindingUtils.findRequiredViewAsType(view, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        backupDataSelectAct.mIvSetup = ViewBindingUtils.findRequiredViewAsType(view, R.id.ivSetup, "field 'mIvSetup'", ImageView.class);
        backupDataSelectAct.mIvPhoto = ViewBindingUtils.findRequiredViewAsType(view, R.id.ivPhoto, "field 'mIvPhoto'", ImageView.class);
        backupDataSelectAct.mLayoutToolbar = ViewBindingUtils.findRequiredViewAsType(view, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        backupDataSelectAct.mTabLayout = ViewBindingUtils.findRequiredViewAsType(view, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        // The pager and the tab layout must both exist before initData, which sets the adapter and
        // links the tabs.
        backupDataSelectAct.mViewPager = ViewBindingUtils.findRequiredViewAsType(view, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        View backupButton = ViewBindingUtils.findRequiredView(view, R.id.backup, "field 'mBackup' and method 'onViewClicked'");
        backupDataSelectAct.mBackup = ViewBindingUtils.castView(backupButton, R.id.backup, "field 'mBackup'", Button.class);
        this.backupView = backupButton;
        backupButton.setOnClickListener(new BackupClickListener(this, backupDataSelectAct));
        // The indicator and the loading overlay are shown and hidden by the two background tasks.
        backupDataSelectAct.mAvi = ViewBindingUtils.findRequiredViewAsType(view, R.id.avi, "field 'mAvi'", AVLoadingIndicatorView.class);
        backupDataSelectAct.mTvLoadingContent = ViewBindingUtils.findRequiredViewAsType(view, R.id.tv_loading_content, "field 'mTvLoadingContent'", TextView.class);
        backupDataSelectAct.mRlLoading = ViewBindingUtils.findRequiredViewAsType(view, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BackupDataSelectAct backupDataSelectAct = this.target;
        if (backupDataSelectAct == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeated unbind fails at the check above.
        this.target = null;
        backupDataSelectAct.mIvBack = null;
        backupDataSelectAct.mTvTitle = null;
        backupDataSelectAct.mIvSetup = null;
        backupDataSelectAct.mIvPhoto = null;
        backupDataSelectAct.mLayoutToolbar = null;
        backupDataSelectAct.mTabLayout = null;
        backupDataSelectAct.mViewPager = null;
        backupDataSelectAct.mBackup = null;
        backupDataSelectAct.mAvi = null;
        backupDataSelectAct.mTvLoadingContent = null;
        backupDataSelectAct.mRlLoading = null;
        // Listeners are detached through the saved views, because the activity's fields were
        // nulled above.
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        this.backupView.setOnClickListener(null);
        this.backupView = null;
    }
}
