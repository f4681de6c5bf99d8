/*
 * Attaches the views of a BackupFragment layout to its fields and gives the two rows their click
 * handlers. It finds each view by id under source when the binding is built. unbind() clears the
 * fields, removes the listeners and throws if called a second time.
 */
package com.ralnorio.simbackup.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

import app.sim.core.ui.fragment.BackupClickListener;
import app.sim.core.ui.fragment.RecoverClickListener;

public class BackupFragment_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind(), which marks the binding as already cleared.
     */
    public BackupFragment target;
    public View           layoutSysBackupView;
    public View           layoutSysRecoverView;

    public BackupFragment_ViewBinding(BackupFragment target, View source)
    {
        this.target = target;

        View view;
        // The back arrow and title get no handler, so they are looked up and cast in one step.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.layoutSysBackup, "field 'mLayoutSysBackup' and method 'onViewClicked'");
        target.mLayoutSysBackup = Utils.castView(view, R.id.layoutSysBackup, "field 'mLayoutSysBackup'", RelativeLayout.class);
        layoutSysBackupView = view;
        // The listener is built with both this binding and the target, so it holds the fragment
        // until unbind() removes it.
        view.setOnClickListener(new BackupClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.layoutSysRecover, "field 'mLayoutSysRecover' and method 'onViewClicked'");
        target.mLayoutSysRecover = Utils.castView(view, R.id.layoutSysRecover, "field 'mLayoutSysRecover'", RelativeLayout.class);
        layoutSysRecoverView = view;
        view.setOnClickListener(new RecoverClickListener(this, target));
    }

    @Override
    public void unbind()
    {
        BackupFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the cleanup runs, so a repeated call fails at the check above.
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mLayoutSysBackup = null;
        target.mLayoutSysRecover = null;

        // The saved row views let the listeners be removed even though the target's own fields are
        // already null.
        layoutSysBackupView.setOnClickListener(null);
        layoutSysBackupView = null;
        layoutSysRecoverView.setOnClickListener(null);
        layoutSysRecoverView = null;
    }
}
