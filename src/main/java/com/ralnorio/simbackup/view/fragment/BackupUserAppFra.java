/*
 * Lists user apps in an expandable list filled from EventBus events. initView registers the
 * fragment and sets an empty adapter on the list. For each event with flag 2, loadBackup appends a
 * group labeled from a string resource, gives the adapter the whole group list and the list view,
 * and expands every group. onDestroy unregisters the fragment.
 */
package com.ralnorio.simbackup.view.fragment;

import android.widget.ExpandableListView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.BackupUserAppAdapter;
import com.ralnorio.simbackup.entity.CommonEventVBusEntity;
import com.ralnorio.simbackup.entity.GroupEntity;

import app.sim.core.base.BaseMvpFragment;
import app.sim.core.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class BackupUserAppFra extends BaseMvpFragment
{
    public ExpandableListView mBackupDataList;

    public ArrayList<GroupEntity> groups;

    public BackupUserAppAdapter adapter;

    @Override
    public int getLayoutId()
    {
        return R.layout.fra_backup_user;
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
        // The fragment must be registered before the event is posted, or loadBackup never sees it.
        EventBus.getDefault().register(this);

        groups = new ArrayList<>();
        adapter = new BackupUserAppAdapter(getActivity());
        mBackupDataList.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadBackup(final CommonEventVBusEntity data)
    {
        if (data == null)
        {
            return;
        }

        // flag 2: user applications
        if (data.getFlags() == 2)
        {
            GroupEntity group = new GroupEntity();
            group.setLabel(getString(R.string.application));
            group.setChildren((List) data.getO());
            // Groups are never removed, so repeated events with flag 2 add another group each
            // time.
            groups.add(group);

            // Unlike the system-app adapter, this one also receives the list view itself.
            adapter.setData(groups, mBackupDataList);

            // All groups are expanded again after each event, so a newly added group is shown
            // open; with three groups, indexes 0 to 2 are expanded.
            for (int i = 0; i < adapter.getGroupCount(); i++)
            {
                mBackupDataList.expandGroup(i);
            }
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
        EventBus.getDefault().unregister(this);
    }
}
