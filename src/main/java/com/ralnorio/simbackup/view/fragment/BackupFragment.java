/*
 * Shows the backup-and-restore entry screen with a back arrow that it hides, a fixed title and two
 * tappable rows. BackupFragment_ViewBinding fills the view fields and attaches the row listeners.
 * Tapping a row records whether the user chose backup or recover in the AppDataManager singleton,
 * then starts the matching selection activity.
 */
package com.ralnorio.simbackup.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.view.activity.BackupDataSelectAct;
import com.ralnorio.simbackup.view.activity.RecoverDataSelectAct;
import com.zg.lib_common.Constants;

import app.sim.core.base.BaseMvpFragment;
import app.sim.core.contract.BackupView;
import app.sim.core.presenter.BackupPresenter;
import app.sim.core.util.ClickUtils;
import app.sim.core.util.AppDataManager;

public class BackupFragment extends BaseMvpFragment<BackupPresenter> implements BackupView
{


    /**
     * These fields are public so the binding class can assign them and null them in unbind().
     */
    public ImageView mIvBack;
    public TextView mTvTitle;
    public RelativeLayout mLayoutSysBackup;
    public RelativeLayout mLayoutSysRecover;

    @Override
    public int getLayoutId()
    {
        return R.layout.fra_backup;
    }

    @Override
    public BackupPresenter createPresenter()
    {
        // The presenter comes from a factory method and is not built with new.
        return BackupPresenter.create();
    }

    @Override
    public void initView()
    {

    }

    @Override
    public void initData()
    {
        mIvBack.setVisibility(View.GONE);
        mTvTitle.setText("备份与恢复");
    }

    @Override
    public void initListener()
    {

    }

    public void onViewClicked(View view)
    {
        // Taps are ignored while isActive() is false, so nothing is stored or started then.
        if (!isActive())
        {
            return;
        }
        Intent intent;
        switch (view.getId())
        {
            case R.id.layoutSysBackup:
                // ignore repeated taps within 500 ms
                if (ClickUtils.isFastClick(mLayoutSysBackup, 500L))
                {
                    return;
                }
                // The action type is stored before startActivity, so it is already set when the
                // selection screen opens.
                AppDataManager.getInstance().setActionType(Constants.ActionType.BACKUP);
                intent = new Intent(getActivity(), BackupDataSelectAct.class);
                startActivity(intent);
                break;
            case R.id.layoutSysRecover:
                // Each row is throttled on its own view, so a fast tap on one row does not block
                // the other.
                if (ClickUtils.isFastClick(mLayoutSysRecover, 500L))
                {
                    return;
                }
                AppDataManager.getInstance().setActionType(Constants.ActionType.RECOVER);
                intent = new Intent(getActivity(), RecoverDataSelectAct.class);
                startActivity(intent);
                break;
        }
    }
}
