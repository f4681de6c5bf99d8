/*
 * Shows the APK resources handed in through arguments in a HomeApkAdapter list. initData builds
 * the adapter and three AppStateBroadcastReceivers that all update it. initEvent registers those
 * receivers, so it depends on initData having created them. onDestroyView unregisters the
 * receivers and pauses downloads.
 */
package com.ralnorio.simbackup.view.fragment.resource;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.liulishuo.filedownloader.FileDownloader;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.HomeApkAdapter;
import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.receiver.AppStateBroadcastReceiver;
import com.ralnorio.simbackup.widget.EmptyLayoutView;
import com.zg.lib_common.entity.FileBean;

import java.util.ArrayList;
import java.util.List;

public class ResourceApkFragment extends BaseResourcesFragment {
    @BindView(R.id.apk_rv)
    RecyclerView mApkRv;
    private HomeApkAdapter mAdapter;
    private AppStateBroadcastReceiver mSystemBroadcast;
    private AppStateBroadcastReceiver mNormalBroadcast;
    private AppStateBroadcastReceiver mDownloadBroadcast;

    /**
     * The list must really be an ArrayList, or the cast throws ClassCastException.
     */
    public static ResourceApkFragment newInstance(List<FileBean.ResourceListBean> resList) {

        ResourceApkFragment fragment = new ResourceApkFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(RES_CENTER_INFO, (ArrayList<? extends Parcelable>) resList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_res_apk;
    }

    /**
     * Turns off change animations so item updates redraw in place without a crossfade. The cast
     * assumes the default SimpleItemAnimator is still set.
     */
    @Override
    protected void initView() {
        ((SimpleItemAnimator) mApkRv.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void initData() {
        // getArguments() is null if the fragment was not built by newInstance, which would throw
        // here.
        List<FileBean.ResourceListBean> apkList = getArguments().getParcelableArrayList(RES_CENTER_INFO);
        mAdapter = new HomeApkAdapter(R.layout.res_center_item_apk);
        mAdapter.mIsActionType = false;
        mApkRv.setAdapter(mAdapter);
        mAdapter.setList(apkList);
        // Three separate instances share one adapter, because each registers a different set of
        // broadcasts below.
        mSystemBroadcast = new AppStateBroadcastReceiver(mAdapter);
        mNormalBroadcast = new AppStateBroadcastReceiver(mAdapter);
        mDownloadBroadcast = new AppStateBroadcastReceiver(mAdapter);
        mAdapter.setEmptyView(EmptyLayoutView.getEmptyView(getActivity()));
    }

    @Override
    protected void initEvent() {
        mSystemBroadcast.registerSystemBroadcast(requireActivity());
        mNormalBroadcast.registerNormalBroadcast(requireActivity());
        mDownloadBroadcast.registerDownloadBroadcast(requireActivity(), false);
    }


    /**
     * No progress UI or error display; these overrides do nothing.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void onError(String result) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each receiver registered in initEvent is removed here; requireActivity throws if the
        // fragment is already detached.
        mSystemBroadcast.unRegisterBroadcastReceiver(requireActivity());
        mNormalBroadcast.unRegisterBroadcastReceiver(requireActivity());
        mDownloadBroadcast.unRegisterBroadcastReceiver(requireActivity());
        // Pauses every task the shared FileDownloader runs, not only this list's.
        FileDownloader.getImpl().pauseAll();
    }


    @Override
    public BasePresenter initPresenter() {
        // No presenter is used.
        return null;
    }
}
