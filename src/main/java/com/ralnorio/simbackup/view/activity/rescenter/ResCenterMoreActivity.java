/*
 * Shows the full list for one resource category, with a banner on top. initData reads the category
 * id, type, title, and any resource and banner lists passed in the Intent, then asks the presenter
 * for that category. The reply arrives through success or onError. success merges the server's
 * first resource group with locally found items and with the passed-in list. Failures fall back to
 * local data through loadLocalResData. The resulting mResHomeApkList goes to one of four list
 * fragments, chosen by the MORE_TYPE extra, while the banner's playback follows onStart, onStop
 * and onDestroy.
 */
package com.ralnorio.simbackup.view.activity.rescenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.contract.ResCenterMoreContract;
import com.ralnorio.simbackup.entity.ResCenterItemEntity;
import com.ralnorio.simbackup.presenter.ResCenterMorePresenter;
import com.ralnorio.simbackup.view.fragment.resource.BaseResourcesFragment;
import com.ralnorio.simbackup.view.fragment.resource.ResourceApkFragment;
import com.ralnorio.simbackup.view.fragment.resource.ResourceAudioFragment;
import com.ralnorio.simbackup.view.fragment.resource.ResourceGameFragment;
import com.ralnorio.simbackup.view.fragment.resource.ResourceVideoFragment;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ResCenterMoreActivity extends BaseResCenterActivity<ResCenterMoreActivity, ResCenterMorePresenter> implements ResCenterMoreContract.IResCenterMoreView ,OnBannerListener {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_res_title)
    TextView mTvResTitle;
    @BindView(R.id.res_center_more_banner)
    Banner mResCenterMoreBanner;
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;

    /**
     * Intent extra keys read in initData. MORE_TYPE carries an int that loadFragment matches
     * against the FRAGMENT_TAG_ values; the rest carry strings or parcelable lists.
     */
    public static final String MORE_TYPE = "MORE_TYPE";
    public static final String RES_TYPE_ID = "RES_TYPE_ID";
    public static final String RES_TYPE_NAME = "RES_TYPE_NAME";
    public static final String RES_TYPE = "RES_TYPE";
    public static final String RES_CENTER_INFO = "RES_CENTER_INFO";
    public static final String RES_CENTER_TOP_BANNER = "RES_CENTER_TOP_BANNER";
    /**
     * Resources for this category built up in success. It is created in initData before the
     * request, so success can append to it.
     */
    private List<ResCenterItemEntity.DataBean.ResourceListBean> mResList;
    private List<ResCenterItemEntity.DataBean.ResourceListBean> mResLocalList;
    public static final String RES_HOME_APK = "RES_HOME_APK";
    /**
     * List finally handed to the fragment. It starts as the RES_CENTER_INFO extra, which may be
     * null. success then appends the remaining server items to it or replaces it with mResList,
     * and local data can replace it too.
     */
    private List<ResCenterItemEntity.DataBean.ResourceListBean> mResHomeApkList;
    /**
     * Banner entries from the Intent; OnBannerClick indexes this list by the clicked position.
     */
    private List<ResCenterItemEntity.DataBean.BannerListBean> mTopBannerList;

    private int itemType;
    private String resTypeId = "";
    private String resName = "";
    private String resType="";

    /**
     * Values of the MORE_TYPE extra. 0 to 3 each pick a fragment in loadFragment, while 4 and any
     * other value create none.
     */
    public static final int FRAGMENT_TAG_0 = 0;
    public static final int FRAGMENT_TAG_1 = 1;
    public static final int FRAGMENT_TAG_2 = 2;
    public static final int FRAGMENT_TAG_3 = 3;
    public static final int FRAGMENT_TAG_4 = 4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_res_center_more;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected ResCenterMorePresenter createPresenter() {
        return new ResCenterMorePresenter();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        mResList=new ArrayList<ResCenterItemEntity.DataBean.ResourceListBean>();

        resTypeId = getIntent().getStringExtra(RES_TYPE_ID);
        // A missing MORE_TYPE defaults to 0, which loadFragment maps to the APK fragment.
        itemType = getIntent().getIntExtra(MORE_TYPE, 0);
        resName = getIntent().getStringExtra(RES_TYPE_NAME);
        resType = getIntent().getStringExtra(RES_TYPE);
        mTvResTitle.setText(resName);

        mResHomeApkList=getIntent().getParcelableArrayListExtra(RES_CENTER_INFO);
        mTopBannerList= getIntent().getParcelableArrayListExtra(RES_CENTER_TOP_BANNER);

        // The loading overlay is shown only when online, but the request is sent either way.
        if (NetworkUtils.isConnected()) {
            showProgressDialog();
        }
        requestData(resTypeId);

        // The banner is filled from the Intent extras, independently of the request's outcome.
        loadBanner(mResCenterMoreBanner,mTopBannerList,1,this);
    }

    @Override
    protected void ImmersionBar() {
        super.ImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//修改为深色，默认为亮色
                .init();
    }

    @Override
    public void success(ResCenterItemEntity responseBody) {
        // Only a non-null response with status "200" and a non-empty data list is used. Anything
        // else falls back to local resources.
        if (responseBody != null && responseBody.getStatus().equals("200") && !responseBody.getData().isEmpty()) {
            List<ResCenterItemEntity.DataBean> resCenterListBeanList = responseBody.getData();
            //只取服务器上第一组资源信息
            for (ResCenterItemEntity.DataBean dataBean : resCenterListBeanList) {
                //获取本地已存在的资源，追加在远程资源后面
                mResLocalList = getDataByType(resRootPath, dataBean.getResourceList().size(), 1,resType, true);
                // Local items are inserted from index mSizeNum on, after all server items. With 3
                // server items and 2 local ones, they land at indexes 3 and 4, giving 5. The
                // server group's own list is changed before it is copied into mResList.
                if (null == mResLocalList || mResLocalList.isEmpty()) {
                    mResList.addAll(dataBean.getResourceList());
                } else {
                    int mSizeNum = dataBean.getResourceList().size();
                    for (int i=0;i<mResLocalList.size();i++) {
                        ResCenterItemEntity.DataBean.ResourceListBean mResBean=mResLocalList.get(i);
                        dataBean.getResourceList().add(mSizeNum+i,mResBean);
                    }
                    mResList.addAll(dataBean.getResourceList());

                }
                break;
            }
        } else {
            loadLocalResData();
        }

        // Passed-in items take precedence. For each one, the first mResList entry with the same
        // resName is removed, then whatever is left of mResList is appended. Example: a passed-in
        // [A, B] and server [B, C] give [A, B, C].
        if (null != mResHomeApkList && !mResHomeApkList.isEmpty()) {
            if (!mResHomeApkList.isEmpty()) {
                for (int i=0;i<mResHomeApkList.size();i++) {
                    ResCenterItemEntity.DataBean.ResourceListBean mItemHomeBean=mResHomeApkList.get(i);
                    for (int j=0;j<mResList.size();j++) {
                        ResCenterItemEntity.DataBean.ResourceListBean mItemBean=mResList.get(j);
                        if (mItemBean.getResName().equals(mItemHomeBean.getResName())) {
                            mResList.remove(j);
                            break;
                        }
                    }

                }

                for (int i=0;i<mResList.size();i++) {
                    ResCenterItemEntity.DataBean.ResourceListBean mItemBean=mResList.get(i);
                    mResHomeApkList.add(mItemBean);
                }

                // An item whose status is not "下载" and whose app is not installed is set to "继续".
                // Otherwise, from index 4 on, an http or https item named like
                // ResCenterActivity.staticResApkName is marked as continued and completed and
                // given its index. The static name is then cleared, so later items compare against
                // a cleared name.
                for (int i = 0; i < mResHomeApkList.size(); i++) {
                    if (!mResHomeApkList.get(i).getDownLoadStatus().equals("下载") &&
                            !mResHomeApkList.get(i).isAppInstalled()) {
                        mResHomeApkList.get(i).setDownLoadStatus("继续");
                    } else {
                        if (i >= 4) {
                            if (mResHomeApkList.get(i).getResUrl().startsWith("http://") ||
                                    mResHomeApkList.get(i).getResUrl().startsWith("https://")) {
                                if (mResHomeApkList.get(i).getResName().equals(ResCenterActivity.staticResApkName)) {
                                    mResHomeApkList.get(i).setDownLoadStatus("继续");
                                    mResHomeApkList.get(i).setDownLoadCompleted(true);
                                    mResHomeApkList.get(i).setItemPosition(i);
                                    ResCenterActivity.staticResApkName = "";
                                }
                            }

                        }
                    }

                }
            }

        } else {
            // With no passed-in list, the fragment gets mResList itself, so both fields refer to
            // the same list.
            mResHomeApkList=mResList;
        }



        // On success the fragment is always loaded. On the error path it is loaded as well.
        loadFragment(itemType);


    }


    @Override
    public void showProgressDialog() {
        mRlLoading.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideProgressDialog() {
        mRlLoading.setVisibility(View.GONE);
    }

    /**
     * Falls back to local data. loadLocalResData loads the fragment only when offline and this
     * method does so when online, so each connectivity state is covered by one of the two checks.
     */
    @Override
    public void onError(String result) {
        LogUtils.e("==result===" + result);
        loadLocalResData();
        if (NetworkUtils.isConnected()) {
            loadFragment(itemType);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The banner is null after onDestroy, so the checks here and in onStop skip it then.
        if (null != mResCenterMoreBanner) {
            mResCenterMoreBanner.start();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != mResCenterMoreBanner) {
            mResCenterMoreBanner.stop();
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after destroy makes the null checks in onStart and onStop skip it.
        if (null != mResCenterMoreBanner) {
            mResCenterMoreBanner.destroy();
            mResCenterMoreBanner = null;
        }
    }

    /**
     * Reads local resources with 0 as the count, unlike success, which passes the server item
     * count. An empty result calls isNetwork; otherwise the local list replaces mResHomeApkList.
     * The overlay is hidden in both cases, and the fragment is loaded here only when offline,
     * since the online callers load it themselves.
     */
    private void loadLocalResData() {
        mResLocalList=getDataByType(resRootPath, 0, 1,resType, true);
        if (null == mResLocalList || mResLocalList.isEmpty()) {
            isNetwork();
        } else {
            mResHomeApkList = mResLocalList;
        }
        hideProgressDialog();
        if (!NetworkUtils.isConnected()) {
            loadFragment(itemType);
        }

    }


    /**
     * The presenter's answer comes back through success or onError of the view contract.
     */
    private void requestData(String resTypeId) {
        getPresenter().getResCenterMore(resTypeId);
    }

    /**
     * Builds the fragment for itemType around mResHomeApkList and replaces whatever fragment an
     * earlier call put in res_center_more_container.
     */
    private void loadFragment(int itemType) {
        BaseResourcesFragment resourcesFragment = null;
        switch (itemType) {
            case FRAGMENT_TAG_0:
                resourcesFragment = ResourceApkFragment.newInstance(mResHomeApkList);
                break;
            case FRAGMENT_TAG_1:
                resourcesFragment = ResourceGameFragment.newInstance(mResHomeApkList);
                break;
            case FRAGMENT_TAG_2:
                resourcesFragment = ResourceVideoFragment.newInstance(mResHomeApkList);
                break;
            case FRAGMENT_TAG_3:
                resourcesFragment = ResourceAudioFragment.newInstance(mResHomeApkList);
                break;
            case FRAGMENT_TAG_4:
                break;
            default:
                break;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.res_center_more_container, resourcesFragment).commit();
    }
    /**
     * The back arrow simply closes this screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        // position indexes the banner list. An entry with an empty URL is ignored; otherwise its
        // URL is sent to ResCenterHtmlActivity under the "name" extra.
        if (null!=mTopBannerList&&!mTopBannerList.isEmpty()) {
            ResCenterItemEntity.DataBean.BannerListBean dataBean= mTopBannerList.get(position);
            if (TextUtils.isEmpty(dataBean.getUrl())) {
                return;
            }
            Intent intent = new Intent(ResCenterMoreActivity.this, ResCenterHtmlActivity.class);
            intent.putExtra("name", dataBean.getUrl());
            startActivity(intent);
        }

    }
}
