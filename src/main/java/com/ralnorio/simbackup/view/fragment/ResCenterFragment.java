/*
 * Builds the resource centre home page, a banner over a list of resource categories grouped by
 * type. With no network it scans preset local files on a background task; otherwise it asks the
 * presenter for server data, which comes back through success or onError. success merges each
 * server category with local files of the same type, marks app entries whose package is found, and
 * adds local-only categories for types the server did not send; any failure falls back to the
 * local scan. Every loader appends to resCenterHomeInfoList, so pull-to-refresh clears it first.
 * EventBus events update one item's install state, and the header "more" link opens
 * ResMoreHotAppActivity.
 */
package com.ralnorio.simbackup.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.ResCenterAdapter;
import com.ralnorio.simbackup.contract.SafetyBoxContract;
import com.ralnorio.simbackup.entity.EventBusEntity;
import com.ralnorio.simbackup.entity.ResCenterItemEntity;
import com.ralnorio.simbackup.presenter.SafetyBoxPresenter;
import com.ralnorio.simbackup.utils.RecyclerViewStopScrollHelp;
import com.ralnorio.simbackup.view.activity.ResMoreHotAppActivity;
import com.ralnorio.simbackup.view.fragment.resource.BaseResourcesFragment;
import com.ralnorio.simbackup.widget.EmptyLayoutView;
import com.wang.avi.AVLoadingIndicatorView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zg.lib_common.ApkInfoUtil;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资源中心的资源首页
 */
public class ResCenterFragment extends BaseResourcesFragment<SafetyBoxPresenter> implements SafetyBoxContract.IResCenterView, OnBannerListener, OnItemChildClickListener, OnRefreshListener {

    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rcv_res_center)
    RecyclerView mRcvResCenter;
    @BindView(R.id.avi)
    AVLoadingIndicatorView mAvi;
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefresh;

    /**
     * Created in initData, so initEvent, onItemChildClick and the background task all depend on
     * initData having run first.
     */
    private ResCenterAdapter mAdapter;
    public static final String RES_CENTER_ITEM_TAG = "RES_CENTER_REV_ITEM_TAG";
    /**
     * Shared result list that every loader appends to and then hands to the adapter;
     * onItemChildClick indexes it by adapter position, so its order must match what is displayed.
     */
    private List<ResCenterItemEntity.DataBean> resCenterHomeInfoList = new ArrayList<>();


    /**
     * Static, so it is shared by every instance; refreshView sets it to the name of the last
     * remote resource reported with flags of 4 or more.
     */
    public static String staticResApkName = "";
    /**
     * An AsyncTask can run only once, so this field starts with the task for the first load and
     * updateData replaces it with a fresh task each time.
     */
    private LoadLocalResDataAsync mLoadLocalResDataAsync = new LoadLocalResDataAsync(this);

    private int position;
    /**
     * Types this page can show; success checks each against the types the server returned to
     * decide which still need a local-only category.
     */
    private int[] resType = new int[]{0, 1, 3, 4, 5};
    private AppUtils.AppInfo appInfo;
    private String cityName = "\u5317\u4eac\u5e02";

    @Override
    public SafetyBoxPresenter initPresenter() {
        return new SafetyBoxPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_res_center_home;
    }

    @Override
    protected void initView() {
        RecyclerViewStopScrollHelp.stopRun(getActivity(), mRcvResCenter);
        // Blocks touches on the list while a refresh runs, so no click can index
        // resCenterHomeInfoList while it is being rebuilt.
        mRefresh.setDisableContentWhenRefresh(true);
        mRefresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        mIvBack.setVisibility(View.GONE);
        mTvTitle.setText(R.string.resource_title);
        // The overlay stays up until hideProgressDialog or the background task's onPostExecute
        // hides it.
        mRlLoading.setVisibility(View.VISIBLE);
        // Registers for refreshView; onDestroy unregisters, so this must run only once per
        // instance.
        EventBus.getDefault().register(this);
        mBanner.addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(getActivity()))
                .setBannerGalleryEffect(8, 8, 0.95f)
                .start();
    }

    @Override
    protected void initData() {
        mAdapter = new ResCenterAdapter();
        mRcvResCenter.setAdapter(mAdapter);
        // Offline opens with the local preset scan; online waits for success or onError from the
        // presenter.
        if (!NetworkUtils.isConnected()) {
            mLoadLocalResDataAsync.execute();

        } else {
            requestData();
        }

    }

    @Override
    protected void initEvent() {
        mRcvResCenter.setNestedScrollingEnabled(false);
        // Only the category header "more" view reports clicks to onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.tv_head_more);
        mAdapter.setOnItemChildClickListener(this);
        mRefresh.setOnRefreshListener(this);
    }

    @Override
    public void OnBannerClick(Object data, int position) {
    }

    @Override
    public void success(ResCenterItemEntity entity) {

        // Only a non-empty list with status "200" counts as success; anything else, including a
        // null entity, is treated like a failed request and loads local files instead.
        if (entity != null && entity.getData() != null && !entity.getData().isEmpty() &&
                entity.getStatus().equals("200")) {

            // Collects every server type except 2; types listed here never get a local-only
            // category in the loop further down.
            List<Integer> netLoadTypes = new ArrayList<>();

            for (ResCenterItemEntity.DataBean item : entity.getData()) {

                if (item.getType() != Integer.parseInt("2")) {
                    netLoadTypes.add(item.getType());
                }

                // Type 0 categories are dropped from the page entirely, but their type was already
                // recorded above, so no local category replaces them either.
                if (item.getType() == Integer.parseInt("0")) {
                    continue;
                }

                // 从本地 追加 item.getType() 的数据
                resCenterResList = getDataByType(resRootPath, item.getResourceList().size(),
                        0, String.valueOf(item.getType()), true);

                // Local files of the same type go after the server items: with 3 server items and
                // 2 local ones, the local beans land at indexes 3 and 4.
                if (resCenterResList != null && !resCenterResList.isEmpty()) {
                    int lastSize = resCenterResList.size();
                    int serialSize = item.getResourceList().size();

                    // 追加本地文件数据类型为 item.getType() 展示的列表上
                    for (int i = 0; i < lastSize; i++) {
                        ResCenterItemEntity.DataBean.ResourceListBean bean = resCenterResList.get(i);
                        item.getResourceList().add(serialSize + i, bean);
                    }
                }

                // 应用类型：本地已有对应安装包时，改用本地路径并标记为已安装
                if (String.valueOf(item.getType()).equals("1")) {

                    // For each app resource, ApkInfoUtil returns a pair; when its first entry
                    // equals the resource name, the second replaces the URL and the entry is
                    // flagged installed.
                    for (ResCenterItemEntity.DataBean.ResourceListBean subBean : item.getResourceList()) {

                        String[] ret = ApkInfoUtil.getApkInfo(getActivity(), subBean.getResName());
                        if (ret != null && ret.length > 0) {
                            if (ret[0].equals(subBean.getResName())) {
                                appInfo = AppUtils.getApkInfo(ret[1]);
                                subBean.setResUrl(ret[1]);
                                subBean.setAppInstalled(true);
                            }
                        }
                    }
                }

                // Every category other than type 0 is kept, including types not in resType such as
                // 2.
                resCenterHomeInfoList.add(item);
            }


            // Example: if the server sent types 1 and 3, types 0, 4 and 5 are scanned locally
            // here, and any of 4 or 5 with files becomes its own category.
            for (int i = 0; i < resType.length; i++) {

                boolean isContains = false;
                for (int j = 0; j < netLoadTypes.size(); j++) {
                    if (resType[i] == netLoadTypes.get(j)) {
                        isContains = true;
                        break;
                    }
                }

                if (!isContains) {
                    resCenterResList = getDataByType(resRootPath, 0, 0,
                            String.valueOf(resType[i]), true);

                    // Despite its name, this is true when local files exist for a type the server
                    // left out; type 0 is always excluded.
                    boolean isNetLoadFail = resCenterResList != null && !resCenterResList.isEmpty() && resType[i] != Integer.parseInt("0");
                    if (isNetLoadFail) {
                        ResCenterItemEntity.DataBean bean = new ResCenterItemEntity.DataBean();
                        bean.setType(resType[i]);
                        bean.setName(getResTypeNameById(String.valueOf(resType[i])));
                        bean.setResourceList(resCenterResList);
                        resCenterHomeInfoList.add(bean);
                    }
                }
            }

            mAdapter.setList(resCenterHomeInfoList);
            // The empty view is cleared first and set again only when no category survived.
            if (mAdapter.hasEmptyView()) {
                mAdapter.removeEmptyView();
            }
            if (resCenterHomeInfoList.isEmpty()) {
                mAdapter.setEmptyView(EmptyLayoutView.getEmptyView(getActivity()));
            }
            // Ends the pull-to-refresh animation; harmless on the first load when no refresh was
            // in progress.
            mRefresh.finishRefresh();

            mBanner.start();
        } else {
            loadLocalResFile();
        }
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
    public void onError(String error) {
        // Falls back to the synchronous local scan on the calling thread rather than the
        // background task.
        loadLocalResFile();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            // Stops banner auto-play while the fragment is hidden and restarts it when shown
            // again.
            mBanner.stop();
        } else {
            mBanner.start();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // mAdapter is still null if onResume comes before initData; the receiver is registered
        // again here because onItemChildClick unregisters it before leaving.
        if (mAdapter != null) {
            mAdapter.initReceiver();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling means onPostExecute is not called, so a scan still running cannot touch views
        // after destruction.
        mLoadLocalResDataAsync.cancel(true);
        mLoadLocalResDataAsync = null;
        EventBus.getDefault().unregister(this);
        mAdapter.unregisterReceiver();
    }

    /**
     * 收到刷新某一个条的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshView(EventBusEntity entity) {

        // Only events tagged 1900 are handled, and their payload must be a ResourceListBean or the
        // cast throws.
        if (entity.getTag() == 1900) {

            ResCenterItemEntity.DataBean.ResourceListBean refreshBean = (ResCenterItemEntity.DataBean.ResourceListBean) entity.getO();

            // 更新应用的安装状态
            AppUtils.AppInfo info = AppUtils.getApkInfo(refreshBean.getResUrl());

            // The install flag is recomputed only when the file at the resource URL yields a
            // package name; otherwise the previous flag is kept.
            if (info != null && !TextUtils.isEmpty(info.getPackageName())) {
                refreshBean.setAppInstalled(AppUtils.isAppInstalled(info.getPackageName()));
            }

            mAdapter.notifyApkItemDataChanged(entity.getFlags(), refreshBean);

            // Only entries reported with flags of 4 or more and a remote URL update the shared
            // static name.
            if (entity.getFlags() >= 4)
                if (refreshBean.getResUrl().startsWith("http://") || refreshBean.getResUrl().startsWith("https://"))
                    staticResApkName = refreshBean.getResName();

            LogUtils.e("===refreshView===" + (ResCenterItemEntity.DataBean.ResourceListBean) entity.getO());
        }
    }

    // 在后台线程加载本地预置资源
    private static class LoadLocalResDataAsync extends AsyncTask<Void, Void, List<ResCenterItemEntity.DataBean>> {
        /**
         * The fragment is held both weakly and strongly; onPreExecute reloads the strong field
         * from this reference and stops early if it is gone, while the later callbacks use the
         * strong field directly.
         */
        private WeakReference<Fragment> mWef;
        private ResCenterFragment mFragment;

        public LoadLocalResDataAsync(ResCenterFragment mFragment) {
            this.mFragment = mFragment;
            this.mWef = new WeakReference<>(mFragment);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mFragment = (ResCenterFragment) mWef.get();
            if (mFragment == null) {
                return;
            }

            mFragment.mRlLoading.setVisibility(View.VISIBLE);
            // The empty view is removed before loading so that only onPostExecute decides which
            // one is shown.
            if (mFragment.mAdapter.hasEmptyView()) {
                mFragment.mAdapter.removeEmptyView();
            }
        }

        /**
         * Runs on a worker thread; it assigns the shared resRootPath, then scans types by index 0
         * to 4, adding a category for each index except 4 that has files.
         */
        @Override
        protected List<ResCenterItemEntity.DataBean> doInBackground(Void... voids) {
            mFragment.resRootPath = Constanst.getStorageMPath(mFragment.getActivity(), false) + Constanst.PRESET_ROOT;

            for (int i = 0; i < 5; i++) {
                mFragment.resCenterResList = mFragment.getDataByType(mFragment.resRootPath,
                        0, 0, String.valueOf(i), false);

                if (mFragment.resCenterResList != null && !mFragment.resCenterResList.isEmpty() &&
                        i != Integer.parseInt("4")) {
                    ResCenterItemEntity.DataBean bean = new ResCenterItemEntity.DataBean();
                    // The stored type and name come from the base class mapping for the index, not
                    // from the index itself.
                    bean.setType(Integer.parseInt(mFragment.getResType(String.valueOf(i))));
                    bean.setName(mFragment.getResTypeByName(String.valueOf(i)));
                    bean.setResourceList(mFragment.resCenterResList);
                    mFragment.resCenterHomeInfoList.add(bean);

                }
            }
            // Returns the fragment's own shared list, so onPostExecute passes the same object back
            // to the adapter.
            return mFragment.resCenterHomeInfoList;
        }

        @Override
        protected void onPostExecute(List<ResCenterItemEntity.DataBean> list) {

            mFragment.mRlLoading.setVisibility(View.GONE);
            mFragment.mAdapter.setList(list);
            // Offline the empty view is the no-network view, whose tap retries the request.
            mFragment.mAdapter.setEmptyView(mFragment.getNotNetWorkView(mFragment.getActivity()));
            mFragment.mRefresh.finishRefresh();

            mFragment.mBanner.start();
        }
    }

    /**
     * 从本地加载各类型的资源
     */
    private void loadLocalResFile() {
        // Same scan as the background task but on the calling thread, and it relies on resRootPath
        // already being set; the results are appended, not replacing what is in the list.
        for (int i = 0; i < 5; i++) {
            resCenterResList = getDataByType(resRootPath,
                    0, 0, String.valueOf(i), false);

            if (resCenterResList != null && !resCenterResList.isEmpty() &&
                    i != Integer.parseInt("4")) {

                ResCenterItemEntity.DataBean bean = new ResCenterItemEntity.DataBean();
                bean.setType(Integer.parseInt(getResType(String.valueOf(i))));
                bean.setName(getResTypeByName(String.valueOf(i)));
                bean.setResourceList(resCenterResList);
                resCenterHomeInfoList.add(bean);
            }
        }

        mAdapter.setList(resCenterHomeInfoList);
        if (mAdapter.hasEmptyView()) {
            mAdapter.removeEmptyView();
        }
        // Unlike success, this sets the generic empty view every time, even when categories were
        // found.
        mAdapter.setEmptyView(EmptyLayoutView.getEmptyView(getActivity()));
        mBanner.start();
        mRefresh.finishRefresh();
    }

    public View getNotNetWorkView(Context context) {
        String errorMsg = context.getString(R.string.not_net_work_error);
        SpannableString mVmSpannableStr = new SpannableString(errorMsg);
        // Colours characters 6 and 7 of the message, so the string resource must be at least 8
        // characters long or setSpan throws.
        mVmSpannableStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_4A4AD5)),
                6, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        View view = LayoutInflater.from(context).inflate(R.layout.not_net_work_error, null);
        RelativeLayout llErrorLayout = view.findViewById(R.id.ll_error);
        TextView tvErrorMsg = view.findViewById(R.id.tv_error);
        tvErrorMsg.setText(mVmSpannableStr);
        // A tap while still offline does nothing; when connected it requests server data, whose
        // result goes through success.
        llErrorLayout.setOnClickListener(v -> {
            if (NetworkUtils.isConnected()) {
                requestData();
            }
        });

        return view;
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        this.position = position;
        // Assumes the clicked position lines up with resCenterHomeInfoList, which holds because
        // the same list was passed to setList.
        if (resCenterHomeInfoList == null || resCenterHomeInfoList.isEmpty()) return;

        // Downloads are paused and the receiver unregistered before leaving; onResume registers it
        // again on return.
        FileDownloader.getImpl().pauseAll();
        mAdapter.unregisterReceiver();
        ResCenterItemEntity.DataBean bean = resCenterHomeInfoList.get(position);
        Intent intent = new Intent(getActivity(), ResMoreHotAppActivity.class);

        // Maps category type to the target's mode: 1 to 0, 3 to 1, 5 to 2 and 4 to 3; any other
        // type sends no MORE_TYPE extra.
        switch (String.valueOf(bean.getType())) {
            case "1":
                intent.putExtra("MORE_TYPE", 0);
                break;
            case "5":
                intent.putExtra("MORE_TYPE", 2);
                break;
            case "3":
                intent.putExtra("MORE_TYPE", 1);
                break;
            case "4":
                intent.putExtra("MORE_TYPE", 3);
                break;
        }
        intent.putExtra("RES_TYPE_NAME", bean.getName());
        intent.putExtra("RES_TYPE_ID", bean.getId());
        intent.putExtra("RES_TYPE", String.valueOf(bean.getType()));
        // The cast requires the category's resource list to be an ArrayList, or it throws
        // ClassCastException.
        intent.putParcelableArrayListExtra(RES_CENTER_INFO, (ArrayList<ResCenterItemEntity.DataBean.ResourceListBean>) bean.getResourceList());

        startActivity(intent);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        updateData();
    }

    private void updateData() {
        // Every loader appends, so the list is cleared first to avoid showing categories twice.
        if (!resCenterHomeInfoList.isEmpty()) {
            resCenterHomeInfoList.clear();
        }

        if (!NetworkUtils.isConnected()) {
            mLoadLocalResDataAsync = new LoadLocalResDataAsync(this);
            mLoadLocalResDataAsync.execute();
        } else {
            requestData();
        }
    }

    /**
     * The result arrives asynchronously through success or onError, both of which also end the
     * refresh.
     */
    private void requestData() {
        ((SafetyBoxPresenter) getPresenter()).getResCenterData(FileUtils.getMobilePhone(getActivity()));
    }
}
