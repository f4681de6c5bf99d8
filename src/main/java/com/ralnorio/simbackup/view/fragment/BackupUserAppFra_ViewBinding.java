/*
 * Puts the list view with id backup_data_list into a BackupUserAppFra's mBackupDataList field, and
 * clears that field again in unbind().
 */
package com.ralnorio.simbackup.view.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

public class BackupUserAppFra_ViewBinding implements Unbinder
{
    public BackupUserAppFra target;

    public BackupUserAppFra_ViewBinding(BackupUserAppFra target, View source)
    {
        this.target = target;

        target.mBackupDataList = Utils.findRequiredViewAsType(source, R.id.backup_data_list, "field 'mBackupDataList'", ExpandableListView.class);
    }

    @Override
    public void unbind()
    {
        BackupUserAppFra target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this first makes a second unbind() throw at the check above.
        this.target = null;

        target.mBackupDataList = null;
    }
}
