/*
 * Connects BackupUserAppFragment to its layout. The constructor finds each required view by id,
 * checks its type and stores it on the fragment. This includes the loading overlay and its
 * indicator, which LoadBackupAppData shows and hides. Clicks on the backup button and the
 * all-select box go to onViewClicked. unbind nulls every field and detaches both listeners, and it
 * may be called only once.
 */
package com.ralnorio.simbackup.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;
import com.wang.avi.AVLoadingIndicatorView;

public class BackupUserAppFragment_ViewBinding implements Unbinder {
    private BackupUserAppFragment target;

    /**
     * References to the two clickable views, kept only so unbind can remove their listeners.
     */
    private View backupView;
    private View cbAllSelectView;

    @UiThread
    public BackupUserAppFragment_ViewBinding(final BackupUserAppFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at bind time if the id is missing, so onViewClicked never
        // receives a null view.
        view = Utils.findRequiredView(source, R.id.backup, "field 'mBackup' and method 'onViewClicked'");
        target.mBackup = Utils.castView(view, R.id.backup, "field 'mBackup'", Button.class);
        backupView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so one tap on backup starts the
        // progress screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The overlay and indicator are bound like the other fields so that the loader can show
        // them before the list arrives.
        target.mAvi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'mAvi'", AVLoadingIndicatorView.class);
        target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.cb_all_select, "field 'mCbAllSelect' and method 'onViewClicked'");
        target.mCbAllSelect = Utils.castView(view, R.id.cb_all_select, "field 'mCbAllSelect'", CheckBox.class);
        cbAllSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvSysLabel = Utils.findRequiredViewAsType(source, R.id.tv_sys_label, "field 'mTvSysLabel'", TextView.class);
        target.mTvSysCount = Utils.findRequiredViewAsType(source, R.id.tv_sys_count, "field 'mTvSysCount'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mLlLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'mLlLabel'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BackupUserAppFragment target = this.target;
        // Clearing target first means that a second call fails fast instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackup = null;
        target.mAvi = null;
        target.mRlLoading = null;
        target.mCbAllSelect = null;
        target.mTvSysLabel = null;
        target.mTvSysCount = null;
        target.mRv = null;
        target.mLlLabel = null;

        // Removing the listeners breaks the link from the views back to the fragment after it is
        // unbound.
        backupView.setOnClickListener(null);
        backupView = null;
        cbAllSelectView.setOnClickListener(null);
        cbAllSelectView = null;
    }
}
