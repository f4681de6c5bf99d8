/*
 * Shows a list of game resource entries in a RecyclerView. The list given to newInstance travels
 * in the arguments under "RES_CENTER_INFO". initData pulls it into the inherited resData and feeds
 * it to a ResCenterMoreGameAdapter, which also gets an empty-layout view. It has no presenter, and
 * its progress and error callbacks are empty.
 */
package com.ralnorio.simbackup.view.fragment.resource;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.ResCenterMoreGameAdapter;
import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.entity.ResCenterItemEntity;
import com.ralnorio.simbackup.widget.EmptyLayoutView;

import java.util.ArrayList;
import java.util.List;

public class ResourceGameFragment extends BaseResourcesFragment {

    @BindView(R.id.game_rv)
    RecyclerView mGameRv;
    private ResCenterMoreGameAdapter mAdapter;

    public static ResourceGameFragment newInstance(List<ResCenterItemEntity.DataBean.ResourceListBean> dataBeans) {
        ResourceGameFragment gameFragment = new ResourceGameFragment();
        Bundle args = new Bundle();
        // Only an ArrayList passes this raw cast; other List implementations throw
        // ClassCastException.
        args.putParcelableArrayList("RES_CENTER_INFO", (ArrayList) dataBeans);
        gameFragment.setArguments(args);
        return gameFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_res_game;
    }

    @Override
    protected void initView() {
        // Applies the base class's stopScroll to the bound game list.
        stopScroll(mGameRv);
    }

    @Override
    protected void initData() {
        // Reads back the list under the key written by newInstance; without those arguments
        // getArguments() is null and this line throws.
        resData = getArguments().getParcelableArrayList("RES_CENTER_INFO");
        // The assignment inside the call keeps the new adapter in mAdapter, so setList and
        // setEmptyView act on the adapter now attached.
        mGameRv.setAdapter(mAdapter = new ResCenterMoreGameAdapter());
        mAdapter.setList(resData);
        mAdapter.setEmptyView(EmptyLayoutView.getEmptyView(getActivity()));
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter backs this fragment, so this returns null.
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
