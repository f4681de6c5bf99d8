/*
 * Wires the storage manager screen's tab strip, pager and back icon into the activity's public
 * fields, and clears them again on unbind. The constructor must run after the layout is inflated,
 * because each lookup is required and fails when its id is absent from source.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralnorio.simbackup.R;

public class StorageManagerAct_ViewBinding implements Unbinder {
    public StorageManagerAct target;

    public StorageManagerAct_ViewBinding(StorageManagerAct target, View source) {
        this.target = target;

        target.mTb = Utils.findRequiredViewAsType(source, R.id.mTb, "field 'mTb'", TabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.mVp, "field 'mVp'", ViewPager.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'btnBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        StorageManagerAct target = this.target;
        // A second unbind finds target already null and throws here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTb = null;
        target.mVp = null;
        target.btnBack = null;
    }
}
