/*
 * Shows the resource-center home screen: a banner, a category list driven by ResCenterAdapter, and
 * a loading overlay that starts out visible. When the device is online, initData asks the
 * presenter for data and starts a location lookup. When it is offline, it runs
 * LoadLocalResDataAsync, which fills the list and sets a retry view as the empty view. A result
 * with request code 1500 replaces cityName and clears the list before requesting again. EventBus
 * events tagged 1900 refresh one APK item's install state, and onDestroy releases the banner, the
 * task, the FileDownloader service and the adapter's receiver.
 */
package com.ralnorio.simbackup.view.activity.rescenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.ResCenterAdapter;
import com.ralnorio.simbackup.base.BaseMvpActivity;
import com.ralnorio.simbackup.contract.ResCenterContract;
import com.ralnorio.simbackup.entity.EventBusEntity;
import com.ralnorio.simbackup.entity.ResCenterItemEntity;
import com.ralnorio.simbackup.presenter.ResCenterPresenter;
import com.ralnorio.simbackup.utils.LocationUtils;
import com.ralnorio.simbackup.utils.RecyclerViewStopScrollHelp;
import com.ralnorio.simbackup.view.activity.ResMoreHotAppActivity;
import com.wang.avi.AVLoadingIndicatorView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zg.lib_common.FileUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResCenterActivity extends BaseMvpActivity<ViewDataBinding, ResCenterActivity, ResCenterPresenter>
        implements ResCenterContract.IResCenterView, OnBannerListener, OnItemChildClickListener, LocationUtils.OnLocationListener {
    public static final String RES_CENTER_ITEM_TAG = "RES_CENTER_REV_ITEM_TAG";
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rcv_res_center)
    RecyclerView mRcvResCenter;
    @BindView(R.id.avi)
    AVLoadingIndicatorView mAvi;
    @BindView(R.id.tv_loading_content)
    TextView mTvLoadingContent;
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    private ResCenterAdapter mAdapter;
    /**
     * Backs the category lookups in onItemChildClick and the list the offline task returns; it is
     * cleared when a new city arrives, so stale entries cannot be picked by position.
     */
    private List<ResCenterItemEntity.DataBean> resCenterHomeInfoList = new ArrayList<>();
    /**
     * Holds only a weak reference to this activity. initData executes it only on the offline path,
     * and onDestroy cancels it and drops it.
     */
    private LoadLocalResDataAsync mLoadLocalResDataAsync = new LoadLocalResDataAsync(this);
    private int[] resType = {0, 1, 3, 4, 5};
    private int position;
    private AppUtils.AppInfo appInfo;
    /**
     * Default city used for the first request, until onLocationChanged or a location result
     * replaces it.
     */
    private String cityName = "北京市";

    @Override
    protected ResCenterPresenter createPresenter() {
        return new ResCenterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_res_center_home;
    }

    @Override
    protected void initView() {
        RecyclerViewStopScrollHelp.stopRun(this, mRcvResCenter);
        // Stays visible until hideProgressDialog or the offline task's onPostExecute hides it.
        mRlLoading.setVisibility(View.VISIBLE);
        // Paired with the unregister in onDestroy; without it refreshView receives no events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // initEvent and onResume both dereference mAdapter, so they rely on this assignment having
        // run first.
        mAdapter = new ResCenterAdapter();
        mRcvResCenter.setAdapter(mAdapter);
        if (!NetworkUtils.isConnected()) {
            mLoadLocalResDataAsync.execute();
        } else {
            // Online path: request with the current city, then start the location lookup; a later
            // onLocationChanged only updates cityName and does not request again.
            requestData(cityName);
            LocationUtils.getSingleton().initLocation(this);
        }

    }

    @Override
    protected void initEvent() {
        mRcvResCenter.setNestedScrollingEnabled(false);
        // Only the header "more" view is registered, so onItemChildClick fires just for taps on
        // it.
        mAdapter.addChildClickViewIds(R.id.tv_head_more);
        mAdapter.setOnItemChildClickListener(this);
        LocationUtils.getSingleton().setOnLocationListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with null data leaves cityName and the list unchanged.
        if (requestCode == 1500) {
            if (data != null) {
                final String stringExtra = data.getStringExtra(ResCenterLocationActivity.CURRENT_LOCATION);
                cityName = stringExtra;
                if (resCenterHomeInfoList != null && !resCenterHomeInfoList.isEmpty()) {
                    resCenterHomeInfoList.clear();
                }
                requestData(stringExtra);
                LogUtils.e("==city==" + stringExtra);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers on each resume because onItemChildClick unregisters before leaving this
        // screen.
        mAdapter.initReceiver();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Null check is needed because onDestroy sets mBanner to null.
        if (mBanner != null) {
            mBanner.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mBanner != null) {
            mBanner.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBanner != null) {
            mBanner.destroy();
            mBanner = null;
        }

        if (mLoadLocalResDataAsync != null) {
            // cancel(true) may interrupt the background step if it is running; nulling the field
            // keeps it from being touched again.
            mLoadLocalResDataAsync.cancel(true);
            mLoadLocalResDataAsync = null;
        }
        // Downloads are paused before the service is unbound and the task data is cleared.
        FileDownloader.getImpl().pauseAll();
        FileDownloader.getImpl().unBindService();
        FileDownloader.getImpl().clearAllTaskData();
        if (mAdapter != null) {
            mAdapter.unregisterReceiver();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void success(ResCenterItemEntity resCenterInfo) {
    }

    @Override
    public void showProgressDialog() {
        mRlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressDialog() {
        mRlLoading.setVisibility(View.GONE);
    }

    @Override
    public void onError(String message) {
        LogUtils.e("===onError==" + message);
        // A failed request falls back to local loading.
        loadLocalResFile();
    }

    private void requestData(String street) {
        // The request is keyed by the value FileUtils.getMobilePhone returns for this context.
        getPresenter().getResCenterData(FileUtils.getMobilePhone(this));
    }


    private void loadLocalResFile() {
    }

    @Override
    public void OnBannerClick(Object data, int position) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshView(EventBusEntity entity) {
        // Only tag 1900 is handled, and its payload is cast to ResourceListBean, so any other
        // payload under that tag throws ClassCastException.
        if (entity.getTag() == 1900) {
            ResCenterItemEntity.DataBean.ResourceListBean resourceBean = (ResCenterItemEntity.DataBean.ResourceListBean) entity.getO();
            final AppUtils.AppInfo apkInfo = AppUtils.getApkInfo(resourceBean.getResUrl());
            // The install flag is updated only when the file at resUrl yields a package name;
            // otherwise the item keeps its previous flag.
            if (apkInfo != null && !TextUtils.isEmpty(apkInfo.getPackageName())) {
                resourceBean.setAppInstalled(AppUtils.isAppInstalled(apkInfo.getPackageName()));
            }
            mAdapter.notifyApkItemDataChanged(entity.getFlags(), resourceBean);
            // For flags of 4 or more with an http or https URL, the resource name is recorded in
            // the static staticResApkName.
            if (entity.getFlags() >= 4) {
                if (resourceBean.getResUrl().startsWith("http://") ||
                        resourceBean.getResUrl().startsWith("https://")) {
                    staticResApkName = resourceBean.getResName();
                }
            }
            LogUtils.e("===refreshView===" + (ResCenterItemEntity.DataBean.ResourceListBean) entity.getO());
        }
    }

    /**
     * Static, so it is shared across instances and outlives this activity; it starts empty.
     */
    public static String staticResApkName = "";


    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        this.position = position;
        // With no categories loaded there is nothing to look up at this position, so the tap is
        // ignored.
        if (resCenterHomeInfoList == null || resCenterHomeInfoList.isEmpty()) {
            return;
        }
        FileDownloader.getImpl().pauseAll();
        // Downloads are paused and the receiver unregistered before leaving; onResume re-registers
        // the receiver on return.
        mAdapter.unregisterReceiver();
        ResCenterItemEntity.DataBean resCenterResType = resCenterHomeInfoList.get(position);
        Intent intent = new Intent(this, ResMoreHotAppActivity.class);
        int type_id = -1;
        // Maps category type to MORE_TYPE: 1 to 0, 3 to 1, 5 to 2, 4 to 3. For example, a type-5
        // category opens the "more" screen with MORE_TYPE 2. Any other type leaves type_id at -1,
        // so no MORE_TYPE extra is added.
        switch (String.valueOf(resCenterResType.getType())) {
            case "1":
                type_id = 0;
                break;
            case "3":
                type_id = 1;
                break;
            case "5":
                type_id = 2;
                break;
            case "4":
                type_id = 3;
                break;
        }

        switch (type_id) {
            case 0:
                intent.putExtra("MORE_TYPE", 0);
                break;
            case 1:
                intent.putExtra("MORE_TYPE", 1);
                break;
            case 2:
                intent.putExtra("MORE_TYPE", 2);
                break;
            case 3:
                intent.putExtra("MORE_TYPE", 3);
                break;
        }
        // RES_TYPE_ID and RES_TYPE are added for every category, with RES_TYPE passed as a string.
        intent.putExtra("RES_TYPE_ID", resCenterResType.getId());
        intent.putExtra("RES_TYPE", String.valueOf(resCenterResType.getType()));
        startActivity(intent);
    }

    /**
     * Static with a weak reference, so a pending task does not keep the activity alive; each step
     * returns early once the activity is collected.
     */
    private static class LoadLocalResDataAsync extends AsyncTask<Void, Void, List<ResCenterItemEntity.DataBean>> {
        private WeakReference<Activity> mWef;

        public LoadLocalResDataAsync(ResCenterActivity activity) {
            mWef = new WeakReference<>(activity);
        }

        @Override
        protected List<ResCenterItemEntity.DataBean> doInBackground(Void... voids) {
            ResCenterActivity activity = (ResCenterActivity) mWef.get();
            // Returns the activity's own list object rather than a copy, or null if the activity
            // is gone.
            return activity == null ? null : activity.resCenterHomeInfoList;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ResCenterActivity activity = (ResCenterActivity) mWef.get();
            if (activity == null) {
                return;
            }
            activity.mRlLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(List<ResCenterItemEntity.DataBean> resCenterList) {
            ResCenterActivity activity = (ResCenterActivity) mWef.get();
            if (activity == null) {
                return;
            }
            activity.mRlLoading.setVisibility(View.GONE);
            // The retry view is set as the empty view before the list, so an empty result shows
            // it.
            activity.mAdapter.setEmptyView(activity.getNotNetWorkView(activity));
            activity.mAdapter.setList(resCenterList);
        }
    }

    @Override
    public void onLocationChanged(String country) {
        // Only stores the city; no new request is made here.
        cityName = country;
        LogUtils.e("====cityName==" + cityName);
    }

    public View getNotNetWorkView(Context context) {
        SpannableString string = new SpannableString(context.getString(R.string.not_net_work_error));
        // Colours the characters at indices 6 and 7 (end index 8 is exclusive), so the string
        // resource must have at least 8 characters or setSpan throws.
        string.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_4A4AD5)), 6, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        View noNetWorkView = LayoutInflater.from(context).inflate(R.layout.not_net_work_error, null);
        RelativeLayout llError = noNetWorkView.findViewById(R.id.ll_error);
        TextView tvError = noNetWorkView.findViewById(R.id.tv_error);
        tvError.setText(string);
        // Tapping the error view retries only when the network is connected; otherwise the tap
        // does nothing.
        llError.setOnClickListener(v -> {
            if (NetworkUtils.isConnected()) {
                requestData(cityName);
            }
        });
        return noNetWorkView;
    }
}
