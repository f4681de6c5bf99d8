/*
 * Lets the user pick a city for the resource center. initData asks the presenter for locations and
 * shows the city passed in the CURRENT_LOCATION extra in a list header. success and onError both
 * fill the adapter through setData, using the last good list or an empty one with an empty view.
 * Tapping an item returns its name under CURRENT_LOCATION with result code 1500 and closes the
 * screen.
 */
package com.ralnorio.simbackup.view.activity.rescenter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.ResCenterLocationAdapter;
import com.ralnorio.simbackup.base.BaseMvpActivity;
import com.ralnorio.simbackup.contract.ResCenterLocationContract;
import com.ralnorio.simbackup.entity.ResCenterLocationItemEntity;
import com.ralnorio.simbackup.presenter.ResCenterLocationPresenter;
import com.ralnorio.simbackup.widget.EmptyLayoutView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class ResCenterLocationActivity extends BaseMvpActivity<ViewDataBinding, ResCenterLocationActivity, ResCenterLocationPresenter>
        implements ResCenterLocationContract.IResCenterLocationView, OnItemClickListener {
  public static final String CURRENT_LOCATION = "CURRENT_LOCATION";
  @BindView(R.id.iv_back)
  ImageView mIvBack;
  @BindView(R.id.tv_res_title)
  TextView mTvResTitle;
  @BindView(R.id.rcv_res_center_location)
  RecyclerView mRcvResCenterLocation;
  @BindView(R.id.avi)
  AVLoadingIndicatorView mAvi;
  @BindView(R.id.rl_loading)
  RelativeLayout mRlLoading;
  private ResCenterLocationAdapter mAdapter;
  /**
   * Set only from a response whose status is "200"; a later failed response keeps the previous
   * list, which setData then reuses.
   */
  private List<ResCenterLocationItemEntity.DataBean> mLocationList;
  private String city;

  @Override
  protected ResCenterLocationPresenter createPresenter() {
    return new ResCenterLocationPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_res_center_location;
  }

  @Override
  protected void initView() {
    mTvResTitle.setText(R.string.res_center_select_location_title);
  }


  @Override
  protected void initData() {
    // success and onError use mAdapter, which is only assigned a few lines below.
    getPresenter().getLocationData("");
    final Intent intent = getIntent();
    // If the extra is absent, city is null and the header reads the label followed by "null".
    city = intent.getStringExtra(CURRENT_LOCATION);
    mRcvResCenterLocation.setAdapter(mAdapter = new ResCenterLocationAdapter());
    mAdapter.addHeaderView(getHeadView(city));
  }

  @Override
  protected void initEvent() {
    mAdapter.setOnItemClickListener(this);
  }

  @Override
  public void success(ResCenterLocationItemEntity data) {
    // A null status in a non-null response would throw NullPointerException here.
    if (data != null && data.getStatus().equals("200")) {
      mLocationList = data.getData();
    }
    setData(mLocationList);
    LogUtils.e("===locationInfo===" + data);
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
  public void onError(String msg) {
    setData(mLocationList);
    isNetwork();
  }

  private void setData(List<ResCenterLocationItemEntity.DataBean> locationList) {
    // A null or empty list becomes a new empty list, so the adapter shows the empty view instead.
    mAdapter.setList(locationList == null || locationList.isEmpty() ? new ArrayList<>() : locationList);
    mAdapter.setEmptyView(EmptyLayoutView.getEmptyView(this));
  }

  @OnClick(R.id.iv_back)
  public void onViewClicked() {
    finish();
  }

  @Override
  public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    // Unbinds the downloader service before returning to the caller.
    FileDownloader.getImpl().unBindService();
    final Intent intent = new Intent();
    intent.putExtra(CURRENT_LOCATION, mAdapter.getData().get(position).getLocName());
    // ResCenterActivity.onActivityResult reads this extra into its cityName and requests again.
    setResult(1500, intent);
    finish();
  }

  private View getHeadView(String locationCity) {
    View headLocation = LayoutInflater.from(this).inflate(R.layout.res_center_location_item_head, null);
    final TextView tvCurrentLocation = headLocation.findViewById(R.id.tv_res_center_location_item_current_location);
    final String text = "您当前位置：" + locationCity;
    tvCurrentLocation.setText(text);
    return headLocation;
  }

}
