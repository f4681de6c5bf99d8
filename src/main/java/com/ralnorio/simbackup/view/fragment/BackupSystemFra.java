/*
 * Lists system apps in an expandable list whose rows arrive by EventBus instead of from a
 * presenter. initView registers the fragment, creates an empty group list and adapter, and sets
 * the adapter on the list. When an event with flag 1 arrives, loadBackup wraps its payload in a
 * new group, appends it and hands the whole list to the adapter. onDestroy unregisters the
 * fragment.
 */
package com.ralnorio.simbackup.view.fragment;

import android.widget.ExpandableListView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.BackupSystemAdapter;
import com.ralnorio.simbackup.entity.CommonEventVBusEntity;
import com.ralnorio.simbackup.entity.GroupEntity;

import app.sim.core.base.BaseMvpFragment;
import app.sim.core.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class BackupSystemFra extends BaseMvpFragment
{
    public ExpandableListView mBackupDataList;

    public ArrayList<GroupEntity> groups;
    public BackupSystemAdapter adapter;

    @Override
    public int getLayoutId()
    {
        return R.layout.fra_backup_sys;
    }

    @Override
    public BasePresenter createPresenter()
    {
        // No presenter, because the data comes only through EventBus.
        return null;
    }

    @Override
    public void initView()
    {
        // Events posted before this registration are not delivered to loadBackup.
        EventBus.getDefault().register(this);
        groups = new ArrayList<>();
        adapter = new BackupSystemAdapter(getActivity());
        mBackupDataList.setAdapter(adapter);
        mBackupDataList.expandGroup(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadBackup(final CommonEventVBusEntity data)
    {
        if (data == null)
        {
            return;
        }

        // flag 1: system applications
        if (data.getFlags() == 1)
        {
            GroupEntity group = new GroupEntity();
            group.setLabel("系统应用");
            // The payload is cast to a raw List without checking, so an event with flag 1 must
            // carry a list.
            group.setChildren((List) data.getO());
            // Each event with flag 1 adds another group, so two such events show two groups.
            groups.add(group);
            adapter.setData(groups);
        }

    }

    @Override
    public void initData()
    {
    }

    @Override
    public void initListener()
    {
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);

    }
}
