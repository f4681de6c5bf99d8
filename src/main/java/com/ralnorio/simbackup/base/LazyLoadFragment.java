package com.ralnorio.simbackup.base;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.SPUtils;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.utils.WeakRefHolder;
import com.zg.lib_common.CloudDiskSPGlobalUtils;
import com.zg.lib_common.Constanst;

/**
 * A BaseFragment that loads its data only when its view is first shown: on the first resume while not
 * hidden (a ViewPager page is resumed only when selected), or when it is first un-hidden after
 * that. The init hooks have run by then. It also gives its pages the cloud drive helpers that
 * BaseActivity gives activities.
 */
public abstract class LazyLoadFragment<P extends BasePresenter<?>, B extends ViewDataBinding> extends BaseFragment<P, B> {

    private boolean mIsLoaded;

    protected abstract void loadData();

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsLoaded = false;
    }

    private void lazyLoad() {
        if (!mIsLoaded && !isHidden()) {
            mIsLoaded = true;
            loadData();
        }
    }

    /**
     * 获取当前登录网盘
     */
    protected String getCurrentDiskName() {
        switch (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
            case Constanst.BAI_DU_DISK:
                return getString(R.string.baiducloud);
            case Constanst.HE_CAI_DISK:
                return getString(R.string.hecai_ucloud);
            case Constanst.TIAN_YI_DISK:
                return getString(R.string.tianyi_ucloud);
            case 3:
                return getString(R.string.wojia_ucloud);
            default:
                return null;
        }
    }

    /**
     * 退出网盘
     */
    protected void exitCurrentDisk() {
        SPUtils.getInstance().put(CloudDiskSPGlobalUtils.ACCESS_TOKEN, "");
        SPUtils.getInstance().put(CloudDiskSPGlobalUtils.CURRENT_CLOUD_DISK_TYPE, -1);
        SPUtils.getInstance().put("isAsyncDisk", false);
        SPUtils.getInstance().put("net_disk_availableSize", 0);
        SPUtils.getInstance().put("net_disk_capacitySize", 0);
        SPUtils.getInstance().put("net_disk_freeSize", 0);
        SPUtils.getInstance().put("userPhone", "");
        SPUtils.getInstance().put("baiduUserId", 0L);
        SPUtils.getInstance().put("refreshToken", "");
        WeakRefHolder.Companion.getINSTANCE().saveData("2", true);
    }
}
