/*
 * Shows a list of audio resource entries in a RecyclerView. newInstance stores the caller's list
 * in the arguments under "RES_CENTER_INFO". initData reads that list back into the inherited
 * resData field and hands it to a ResCenterMoreAudioAdapter, with an empty-layout view attached.
 * The presenter, progress and error hooks do nothing.
 */
package com.ralnorio.simbackup.view.fragment.resource;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.ResCenterMoreAudioAdapter;
import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.entity.ResCenterItemEntity;
import com.ralnorio.simbackup.widget.EmptyLayoutView;

import java.util.ArrayList;
import java.util.List;

public class ResourceAudioFragment extends BaseResourcesFragment {

    @BindView(R.id.audio_rv)
    RecyclerView mAudioRv;
    private ResCenterMoreAudioAdapter mAdapter;

    public static ResourceAudioFragment newInstance(List<ResCenterItemEntity.DataBean.ResourceListBean> dataBeans) {
        ResourceAudioFragment audioFragment = new ResourceAudioFragment();
        Bundle args = new Bundle();
        // The raw cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        args.putParcelableArrayList("RES_CENTER_INFO", (ArrayList) dataBeans);
        audioFragment.setArguments(args);
        return audioFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_res_audio;
    }

    @Override
    protected void initView() {
        // stopScroll comes from the base class and is applied to the bound list.
        stopScroll(mAudioRv);
    }

    @Override
    protected void initData() {
        // The key must match the one newInstance writes; a fragment created without those
        // arguments has null getArguments() and fails here.
        resData = getArguments().getParcelableArrayList("RES_CENTER_INFO");
        // The adapter is kept in mAdapter and attached in the same step, so the next lines
        // configure the adapter the list shows.
        mAudioRv.setAdapter(mAdapter = new ResCenterMoreAudioAdapter());
        mAdapter.setList(resData);
        mAdapter.setEmptyView(EmptyLayoutView.getEmptyView(getActivity()));
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public BasePresenter initPresenter() {
        // This fragment uses no presenter, so it returns null.
        return null;
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void hideProgressDialog() {
    }

    @Override
    public void onError(String msg) {

    }
}
