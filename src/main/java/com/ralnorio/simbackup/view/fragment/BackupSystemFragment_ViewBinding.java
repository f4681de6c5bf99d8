/*
 * Connects BackupSystemFragment to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the fragment. It routes clicks on the backup
 * button and the all-select box to onViewClicked. unbind reverses all of this.
 */
package com.ralnorio.simbackup.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

public class BackupSystemFragment_ViewBinding implements Unbinder {
    private BackupSystemFragment target;

    /**
     * The two clickable views are kept here so unbind can detach their listeners after the
     * fragment's fields are nulled.
     */
    private View backupView;
    private View cbAllSelectView;

    @UiThread
    public BackupSystemFragment_ViewBinding(final BackupSystemFragment target, View source) {
        this.target = target;

        // A required lookup fails at bind time if the id is missing or has the wrong type, so the
        // fragment never sees a null or mistyped view.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.backup, "field 'mBackup' and method 'onViewClicked'");
        target.mBackup = Utils.castView(view, R.id.backup, "field 'mBackup'", Button.class);
        backupView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so one tap starts only one
        // backup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        target.mLlLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'mLlLabel'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BackupSystemFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mBackup = null;
        target.mCbAllSelect = null;
        target.mTvSysLabel = null;
        target.mTvSysCount = null;
        target.mLlLabel = null;

        // Listeners are cleared so that the views no longer hold a reference back to the fragment.
        backupView.setOnClickListener(null);
        backupView = null;
        cbAllSelectView.setOnClickListener(null);
        cbAllSelectView = null;
    }
}
