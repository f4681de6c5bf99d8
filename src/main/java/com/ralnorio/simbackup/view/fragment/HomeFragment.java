/*
 * Drives the home screen, which shows usage bars for external storage, internal storage and a
 * cloud disk, a banner carousel, and a list of groups that mixes recent images, videos, music and
 * documents with a resource-center group. Each resume re-reads the storage figures and rebuilds
 * the groups on a worker thread, and then MyHandler hands the finished mGroupList to the adapter
 * on the handler's thread. The two response callbacks fill mBannerList and mResourceList. The
 * resource-center group holds mResourceList itself, so new entries appear on the next rebuild, or
 * are swapped in at once when that group already exists. Showing the fragment again after a
 * settings change can clear all lists and start over through resetView.
 */
package com.ralnorio.simbackup.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.HomeRecentAdapter;
import com.ralnorio.simbackup.adapter.ResCenterBannerAdapter;
import com.ralnorio.simbackup.base.BaseFileActivity;
import com.ralnorio.simbackup.base.BaseFragment;
import com.ralnorio.simbackup.contract.HomeContract;
import com.ralnorio.simbackup.entity.ResBannerEntity;
import com.ralnorio.simbackup.entity.ResCenterItemEntity;
import com.ralnorio.simbackup.presenter.HomePresenter;
import com.ralnorio.simbackup.utils.DialogUtils;
import com.ralnorio.simbackup.utils.SpacesItemDecoration;
import com.ralnorio.simbackup.utils.ViewUtils;
import com.ralnorio.simbackup.utils.WeakRefHolder;
import com.ralnorio.simbackup.view.activity.NetdiskSelectActivity;
import com.ralnorio.simbackup.view.activity.ResCenterHtmlActivity;
import com.ralnorio.simbackup.view.activity.SearchHomeActivity;
import com.ralnorio.simbackup.view.activity.StorageManagerActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zg.lib_common.ApkInfoUtil;
import com.zg.lib_common.CloudDiskSPGlobalUtils;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.DeviceUtils;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.entity.FileBean;
import com.zg.lib_common.recycleriew.BaseRVAdapter;
import com.cyberia.baiducloud.view.NetdiskClassifyAct;
import com.cyberia.tianyicloud.view.TianYiNetDiskActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter, ViewDataBinding> implements HomeContract.IHomeView, View.OnClickListener, OnBannerListener {
    /**
     * Both are written from the first data item of every accepted resource-center response, so
     * they reflect the most recent response.
     */
    public static String moduleId;
    public static int resShow;

    @BindView(R.id.ib_search)
    ImageButton mSearchButton;
    @BindView(R.id.ib_setup)
    ImageButton mSetupButton;
    @BindView(R.id.rl_ralnorio)
    View mRalnorioButton;
    @BindView(R.id.rl_internal)
    View mInternalButton;
    @BindView(R.id.netdisk_layout)
    View mNetdisklayout;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rv_recent)
    RecyclerView mRvRecent;
    @BindView(R.id.pb_sdcardSpaceSeekBar)
    ProgressBar mSdcardSpaceSeekBar;
    @BindView(R.id.pb_internalSpaceSeekBar)
    ProgressBar mInternalSpaceSeekBar;
    @BindView(R.id.pb_net_diskSpaceSeekBar)
    ProgressBar mPbNetDiskSpaceSeekBar;
    @BindView(R.id.tv_sd_available_memory)
    TextView mSdAvailableMemory;
    @BindView(R.id.tv_in_available_memory)
    TextView mInAvailableMemory;
    @BindView(R.id.tv_net_disk_available_memory)
    TextView mNetDiskAvailableMemory;
    @BindView(R.id.tv_sd_total_memory)
    TextView mSdTotalMemory;
    @BindView(R.id.tv_in_total_memory)
    TextView mInTotalMemory;
    @BindView(R.id.ll_net_disk)
    LinearLayout mLLNetDisk;

    private Context context;

    @BindView(R.id.tv_curr_disk_name)
    TextView mCurrDiskName;
    //recycleriew adapter
    private HomeRecentAdapter adapter;
    /**
     * Holds one inner list per slot of the fragment sequence, in that order; the resource-center
     * slot is a single FileBean of type 5 wrapping mResourceList.
     */
    private List<List<FileBean>> mGroupList = new ArrayList<>();

    /**
     * Built by the no-argument Handler constructor when the fragment is constructed, so it handles
     * messages on that thread's looper; this lets worker threads hand results back to it.
     */
    private MyHandler mHandler = new MyHandler();

    /**
     * Message code that updateData sends once a background rebuild of mGroupList ends.
     */
    private static final int MSG_PRELOAD_DATA_FINISHED = 10;
    private boolean isloading = false;

    private boolean isFirst;


    private boolean mIsUpdatePhone;

    @BindView(R.id.netdisk_title)
    TextView mNetdiskTitle;
    @BindView(R.id.netdisk_icon)
    ImageView mNetdiskIcon;


    @Override
    public HomePresenter initPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView() {
        mBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(getActivity()))
                .start();
    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initData() {
        // The resource-center request runs one second later on the current thread's looper, while
        // the list setup below runs at once.
        new Handler().postDelayed(() -> getPresenter().getResourcesCenterData(FileUtils.getMobilePhone(getActivity())), 1000);

        context = getActivity();
        mRvRecent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvRecent.addItemDecoration(new SpacesItemDecoration(getActivity(), 10));
        // The recent-list adapter starts in its isFirst mode only when the stored switch value is
        // -1; a missing key defaults to 1, which gives false.
        HomeRecentAdapter.isFirst = SPUtils.getInstance().getInt("SP_AD_MOVABLE_KEY",1) == -1;
        setAdapter();
        // The swipe and drag callback is bound to the adapter created just above; resetView later
        // replaces the RecyclerView's adapter but does not rebuild this helper.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(context, adapter));
        itemTouchHelper.attachToRecyclerView(mRvRecent);
        // 检查上次安全空间恢复数据
        checkSafeboxLastRecoverData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 检查上次安全空间恢复数据
     */
    private void checkSafeboxLastRecoverData() {
        try {
            if (FileUtils.getCloudBackupRecoverType(getActivity()).equals("safebox")) {// 安全空间备份数据
                int cloudBackupRecoverStatus = FileUtils.getCloudBackupRecoverStatus(getActivity());
                boolean isContent=false;
                if (cloudBackupRecoverStatus == 1 || cloudBackupRecoverStatus == 2) {
                    isContent=true;
                } else if (cloudBackupRecoverStatus == 3) {
                    DialogUtils.showSingleImageButton_safebox(getActivity());
                }else if (cloudBackupRecoverStatus == 4) {
                    isContent=true;
                }
                if(isContent){
                    // 重置恢复状态等数据，删除缓存
                    new Thread(() -> {
                        File mediaExternalZipPath = new File(Constanst.getMediaExternalZipPath(getActivity(),"cloudDown"));
                        FileUtils.deleteAllDir(getActivity(),mediaExternalZipPath);
                        FileUtils.saveCloudBackupRecoverStatus(getActivity(),0);
                        FileUtils.saveCloudBackupRecoverType(getActivity(),"null");
                    }).start();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setAdapter() {

        // Each call makes a new adapter and listener, so resetView can discard the old one along
        // with its items.
        adapter = new HomeRecentAdapter(getActivity());
        mRvRecent.setAdapter(adapter);
        adapter.setListener(new BaseRVAdapter.OnItemClickListener<List<FileBean>>() {
            @Override
            public void OnClick(int position, List<FileBean> data) {

                int type = 0;
                // A type-5 first item marks the resource-center group, which has no file screen to
                // open, so the click is ignored. This reads data.get(0) before the null check
                // below, so an empty group would throw here.
                if (data.get(0).getType() == 5) {
                    return;
                }
                // Opens the screen only when ViewUtils.isMultiClick() returns true, and passes the
                // first file's type so that it shows the matching category, e.g. the group built
                // from getRecentlyVideo.
                if (ViewUtils.isMultiClick()) {
                    Intent intent = new Intent(getActivity(), BaseFileActivity.class);
                    intent.putExtra("fileType", 6);
                    intent.putExtra("pathType", "SDCARD");
                    intent.putExtra("type", data != null && !data.isEmpty() ? data.get(0).getType() : type);
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void OnLongClick(int position, List<FileBean> data) {

            }
        });
    }


    @SuppressLint("HandlerLeak")
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PRELOAD_DATA_FINISHED:
                    OnLoadDataFinish();
                    break;
            }

        }
    }

    /**
     * The method is synchronized, so a second call waits and then rebuilds the whole list.
     * isloading is reset when the load ends, whether or not an exception was thrown.
     */
    protected synchronized void preloadDataInThread() {
        try {
            if (!isloading) {
                isloading = true;
                List<List<FileBean>> groupList = new ArrayList<>();

                List<FileBean> objects = null;
                // The returned array gives the on-screen order of the five slots: 1 is the
                // resource center, and 2 to 5 are recent images, videos, music and documents from
                // the presenter.
                int[] fragmentSequenceArray = FileUtils.getFramentSequenceArray(getActivity().getBaseContext(), 5);

                for (int i = 0; i < fragmentSequenceArray.length; i++) {
                    switch (fragmentSequenceArray[i]) {
                        case 1:
                            objects = new ArrayList<>();
                            FileBean fileBean = new FileBean();
                            fileBean.setType(5);
                            fileBean.setResourceList(mResourceList);
                            objects.add(fileBean);
                            break;
                        case 2:
                            objects = getPresenter().getRecentlyImage(getActivity());
                            break;
                        case 3:
                            objects = getPresenter().getRecentlyVideo(getActivity());
                            break;
                        case 4:
                            objects = getPresenter().getRecentlyMusic(getActivity());
                            break;
                        case 5:
                            objects = getPresenter().getRecentlyDocument(getActivity());
                            break;
                    }
                    // Every slot adds one entry, even when a presenter call returned null, so the
                    // group count equals the sequence length.
                    groupList.add(objects);
                }
                // The new list is published only after every slot has loaded, so an exception
                // partway through leaves the previous mGroupList in place.
                mGroupList = groupList;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("Exception>>>>>>>>>>>>>>>>" + e);
        } finally {
            isloading = false;
        }
    }

    protected void OnLoadDataFinish() {
        // Runs on MyHandler's thread after a rebuild and passes the whole current list, or the old
        // list if the rebuild failed.
        adapter.update(mGroupList);
    }


    @Override
    public void OnBannerClick(Object data, int position) {

        // position indexes mBannerList directly, so it has to match the list that was given to the
        // banner adapter in loadBanner.
        if (mBannerList == null || mBannerList.isEmpty()) {
            return;
        }
        FileBean.BannerListBean bannerListBean = mBannerList.get(position);
        if (TextUtils.isEmpty(bannerListBean.getUrl())) {
            return;
        }
        Intent intent = new Intent(getActivity(), ResCenterHtmlActivity.class);
        // The banner's URL is sent under the key "name" and not under a key named after a URL.
        intent.putExtra("name", bannerListBean.getUrl());
        startActivity(intent);


    }

    @Override
    protected void initEvent() {
        mSetupButton.setOnClickListener(this);
        mSearchButton.setOnClickListener(this);
        mRalnorioButton.setOnClickListener(this);
        mInternalButton.setOnClickListener(this);
        mNetdisklayout.setOnClickListener(this);
        mBanner.setOnBannerListener(this);
        mLLNetDisk.setOnClickListener(this);
    }

    @Override
    public void Success(FileBean data) {

    }

    @Override
    public void bannerResponseResult(ResBannerEntity bannerItemBean) {
        if (bannerItemBean == null) {
            return;
        }
        if (bannerItemBean.getData() == null) {
            return;

        }
        if (!TextUtils.equals(bannerItemBean.getStatus(), "200")) {
            return;

        }
        for (ResBannerEntity.DataBean dataBean : bannerItemBean.getData()) {
            loadBanner(dataBean.getResourceList());

        }

    }


    @Override
    public void resCenterResponseResult(ResCenterItemEntity resCenterItemEntity) {

        if (resCenterItemEntity == null) {
            return;
        }

        if (resCenterItemEntity.getData() == null || resCenterItemEntity.getData().isEmpty()) {
            return;
        }
        if (!TextUtils.equals(resCenterItemEntity.getStatus(), "200")) {
            return;
        }
        List<ResCenterItemEntity.DataBean> dataList = resCenterItemEntity.getData();
        // The display limit, resShow and module id all come from the first data item, and that
        // limit then caps every data item, not only the first.
        int indexNum = resCenterItemEntity.getData().get(0).getIndexNum();
        resShow = resCenterItemEntity.getData().get(0).getResShow();
        moduleId = resCenterItemEntity.getData().get(0).getId();
        for (ResCenterItemEntity.DataBean dataBean : dataList) {
            // mLabel and apkCount are set just before each call because loadApkInfoData reads them
            // to tag every entry it builds for this data item.
            mLabel = dataBean.getName();
            apkCount = dataBean.getIndexNum();
            loadApkInfoData(dataBean.getResourceList().size(), dataBean, indexNum, resShow);
        }

        // If the preload has not yet built mGroupList, the method stops here; the next rebuild
        // still shows these entries, because slot 1 wraps the same mResourceList.
        if (mResourceList == null || mResourceList.size() == 0) {
            return;
        }
        List<FileBean> objects = new ArrayList<>();
        FileBean fileBean = new FileBean();
        fileBean.setType(5);
        fileBean.setResourceList(mResourceList);
        objects.add(fileBean);
        if (mGroupList == null || mGroupList.size() == 0) {
            return;
        }
        for (List<FileBean> fileBeans : mGroupList) {

            if (fileBeans == null || fileBeans.size() == 0) {
                continue;
            }
            // The old type-5 group is swapped for a new wrapper at the same index, so group order
            // is kept, and the loop stops after the first match.
            if (fileBeans.get(0).getType() == 5) {
                int index = mGroupList.indexOf(fileBeans);
                mGroupList.add(index, objects);
                mGroupList.remove(fileBeans);
                adapter.update(mGroupList);
                break;
            }
        }

    }

    /**
     * Per-data-item state shared between resCenterResponseResult and loadApkInfoData; it is valid
     * only during one loop pass.
     */
    private String mLabel;
    private int apkCount;

    /**
     * Builds display entries for one data item and appends them to mResourceList, which grows
     * across calls until resetView clears it. apkIndexNum is the item's resource count; indexNum
     * caps how many entries are added.
     */
    private void loadApkInfoData(int apkIndexNum, ResCenterItemEntity.DataBean dataBean, int indexNum, int resShow) {
        ArrayList resApkFile = getPresenter().getResApkFile(apkIndexNum, getActivity());

        if (resApkFile != null && !resApkFile.isEmpty()) {
            int size = resApkFile.size();
            int resourceCount = dataBean.getResourceList().size();

            // Each remote entry that equals a local entry is replaced by the local one at the same
            // position; removing and then inserting at i keeps the list size and the order.
            for (int i = 0; i < resourceCount; i++) {
                int localIndex = resApkFile.indexOf(dataBean.getResourceList().get(i));
                if (localIndex != -1) {
                    dataBean.getResourceList().remove(i);
                    ((List) dataBean.getResourceList()).add(i, resApkFile.get(localIndex));
                }
            }
        }

        for (ResCenterItemEntity.DataBean.ResourceListBean resourceListBeans : dataBean.getResourceList()) {
            // indexOf returns the first equal entry, so entries are taken in list order until a
            // position reaches indexNum. With indexNum 3, positions 0 to 2 are used and the loop
            // stops at position 3.
            if (dataBean.getResourceList().indexOf(resourceListBeans) >= indexNum) {
                break;
            }
            FileBean.ResourceListBean resourceListBean = new FileBean.ResourceListBean();
            String[] apkInfo = ApkInfoUtil.getApkInfo(getActivity(), resourceListBeans.getResName());
            // The result counts only when its first element equals the resource name; then element
            // 1 fills a missing resUrl, the entry is marked installed, and element 2 becomes the
            // package name.
            if (apkInfo != null && apkInfo.length > 0 && apkInfo[0].equals(resourceListBeans.getResName())) {
                if (resourceListBeans.getResUrl() == null) {
                    resourceListBeans.setResUrl(apkInfo[1]);
                }
                resourceListBeans.setAppInstalled(true);
                resourceListBean.setPkgName(apkInfo[2]);
            }

            resourceListBean.setResourceNum(apkCount);
            resourceListBean.setTypeName(mLabel);
            resourceListBean.setResName(resourceListBeans.getResName());
            resourceListBean.setCreateTime(resourceListBeans.getCreateTime());
            resourceListBean.setAppInstalled(resourceListBeans.isAppInstalled());
            // The picture comes from resUrl and the link from resAddr, falling back to resUrl when
            // resAddr is null.
            resourceListBean.setResPic(resourceListBeans.getResUrl());
            resourceListBean.setResSize(resourceListBeans.getResSize());
            resourceListBean.setResUrl(resourceListBeans.getResAddr() != null ? resourceListBeans.getResAddr() : resourceListBeans.getResUrl());
            resourceListBean.setDownLoadStatus(resourceListBeans.getDownLoadStatus());
            resourceListBean.setResDrawable(resourceListBeans.getResDrawable());
            resourceListBean.setResDetailUrl(resourceListBeans.getResDetailUrl());
            mResourceList.add(resourceListBean);
        }
    }

    private ArrayList<FileBean.ResourceListBean> mResourceList = new ArrayList<>();

    private ArrayList<FileBean.BannerListBean> mBannerList = new ArrayList<>();

    /**
     * Appends to mBannerList and does not replace it, then builds a new banner adapter over the
     * whole list on every non-empty call. The banner shows only when the stored switch is 1, and
     * the default of 1 shows it.
     */
    private void loadBanner(List<ResBannerEntity.DataBean.ResourceListBean> resourceList) {

        if (resourceList != null && !resourceList.isEmpty()) {
            for (ResBannerEntity.DataBean.ResourceListBean resourceListB : resourceList) {
                FileBean.BannerListBean bannerListBeans = new FileBean.BannerListBean();
                bannerListBeans.setPic(resourceListB.getResAddr());
                bannerListBeans.setUrl(resourceListB.getResUrl());
                mBannerList.add(bannerListBeans);
            }

            int switchState = SPUtils.getInstance().getInt("SP_AD_MOVABLE_KEY",1);
            mBanner.setVisibility(switchState == 1?View.VISIBLE:View.GONE);
            ResCenterBannerAdapter bannerAdapter = new ResCenterBannerAdapter(getActivity(), mBannerList);
            bannerAdapter.setOnBannerListener(this::OnBannerClick);
            mBanner.setAdapter(bannerAdapter);
        }

    }

    public void updateData() {
        // The finished message is sent even when the load threw or found a load already running,
        // so the adapter always gets refreshed with the current mGroupList.
        new Thread(() -> {
            preloadDataInThread();
            mHandler.sendEmptyMessage(MSG_PRELOAD_DATA_FINISHED);
        }).start();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onResume() {
        super.onResume();
        // Storage figures and recent groups are refreshed on every resume, so files added while
        // away show up.
        setStorageData();
        updateData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        try {
            // Reads flag "6" from the shared holder; a missing value makes the boolean unboxing
            // throw, which the catch below absorbs. When the fragment is shown and the flag is
            // true, the flag is cleared before the reset so that it runs once.
            mIsUpdatePhone = (boolean) WeakRefHolder.Companion.getINSTANCE().getData("6");
            if (!hidden && mIsUpdatePhone) {
                HomeRecentAdapter.isFirst = false;
                WeakRefHolder.Companion.getINSTANCE().saveData("6", false);
                resetView();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Compares the stored switch with the banner's visibility on each show. A value of -1
        // while the banner is visible hides it, and a value of 1 while it is hidden rebuilds
        // everything so that loadBanner can show it again. This can run resetView a second time
        // right after the flag check above.
        int switchState = SPUtils.getInstance().getInt("SP_AD_MOVABLE_KEY",1);
        if (!hidden && switchState==-1 && mBanner.getVisibility() == View.VISIBLE) {
            LogUtils.e("bugp", "mSwitchState 1" + switchState);
            mBanner.setVisibility(View.GONE);
            HomeRecentAdapter.isFirst = true;
            resetView();
        }else if (!hidden && switchState == 1 && mBanner.getVisibility() == View.GONE) {
            LogUtils.e("bugp", "mSwitchState 2" + switchState);
            HomeRecentAdapter.isFirst = false;
            resetView();
        }
    }

    /**
     * Empties the banner and resource lists and the adapter, then reloads both the recent groups
     * and the resource-center data; unlike initData, the request goes out with no delay.
     */
    private void resetView() {

        if (mBannerList!=null && !mBannerList.isEmpty()){
            mBannerList.clear();
        }
        if (mResourceList!=null && !mResourceList.isEmpty()){
            mResourceList.clear();
        }
        if (adapter != null) {
            adapter.clear();
        }

        setAdapter();

        updateData();
        getPresenter().getResourcesCenterData(FileUtils.getMobilePhone(getActivity()));

    }

    @Override
    public void onClick(View v) {

        // Only the search, storage and net disk views open a screen; the setup button reaches this
        // switch but matches no case, so intent stays null.
        if (ViewUtils.isMultiClick()) {
            Intent intent = null;
            switch (v.getId()) {
                case R.id.ib_search:
                    intent = new Intent(getActivity(), SearchHomeActivity.class);
                    break;
                case R.id.rl_internal:
                    intent = new Intent(mContext, StorageManagerActivity.class);
                    intent.putExtra("isInternalFragment", true);

                    break;
                case R.id.rl_ralnorio:
                    intent = new Intent(mContext, StorageManagerActivity.class);
                    break;
                case R.id.ll_net_disk:
                    // A logged-in state of BAI_DU_DISK opens the first net disk screen and
                    // TIAN_YI_DISK opens the TianYi screen. HE_CAI_DISK or any other value opens
                    // nothing. Without a login, the selection screen opens.
                    if (CloudDiskSPGlobalUtils.isCloudDiskLogin()) {
                        switch (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
                            case Constanst.BAI_DU_DISK: {
                                intent = new Intent(mContext, NetdiskClassifyAct.class);
                            }
                            break;
                            case Constanst.HE_CAI_DISK:
                                break;
                            case Constanst.TIAN_YI_DISK: {
                                intent = new Intent(mContext, TianYiNetDiskActivity.class);
                            }
                            break;
                            default:
                                break;
                        }
                    } else {
                        intent = new Intent(mContext, NetdiskSelectActivity.class);
                    }
                    break;
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @SuppressLint("SetTextI18n")

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void setStorageData() {
        long capacitySize = 0;
        long availableSize = 0;
        try {
            // Cloud disk figures come from stored preferences and default to 0, so the bar and
            // text show zero until they are saved.
            capacitySize = SPUtils.getInstance().getLong("net_disk_capacitySize",0);
            availableSize = SPUtils.getInstance().getLong("net_disk_availableSize",0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Each label is built as "used/total"; the cloud disk label instead shows the stored
            // available size before the slash.
            SpannableString sdSpannableString = new SpannableString(DeviceUtils.getUsedExternalMemory(mContext)
                    + "/" + DeviceUtils.getTotalExternalMemory(mContext));// 获取已用内存/内存内存

            SpannableString internalSpannableString = new SpannableString(DeviceUtils.getUsedInternalMemory()
                    + "/" + DeviceUtils.getTotalInternalMemory());// 获取手机已用内存/手机内存
            SpannableString netDisk = new SpannableString(DeviceUtils.formatFileSize(availableSize, false) + "/" + DeviceUtils.formatFileSize(capacitySize, false));

            //改变内存大小的字体大小
            sdSpannableString.setSpan(new AbsoluteSizeSpan(ConvertUtils.dp2px(12)),
                    sdSpannableString.toString().indexOf("/") + 1, sdSpannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //改变内存大小的字体颜色
            sdSpannableString.setSpan(new ForegroundColorSpan(ColorUtils.string2Int("#73ffffff")),
                    sdSpannableString.toString().indexOf("/"), sdSpannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSdAvailableMemory.setText(sdSpannableString);
            internalSpannableString.setSpan(new AbsoluteSizeSpan(ConvertUtils.dp2px(12)), internalSpannableString.toString().indexOf("/") + 1,
                    internalSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            internalSpannableString.setSpan(new ForegroundColorSpan(ColorUtils.string2Int("#73ffffff")), internalSpannableString.toString().indexOf("/"),
                    internalSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mInAvailableMemory.setText(internalSpannableString);
            netDisk.setSpan(new AbsoluteSizeSpan(ConvertUtils.dp2px(12)), netDisk.toString().indexOf("/") + 1,
                    netDisk.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            netDisk.setSpan(new ForegroundColorSpan(ColorUtils.string2Int("#73ffffff")), netDisk.toString().indexOf("/"),
                    netDisk.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mNetDiskAvailableMemory.setText(netDisk);

            // Float division gives a percentage, e.g. 32 GB of 128 GB gives 25. A capacity of 0
            // with 0 available gives NaN, which casts to 0.
            mPbNetDiskSpaceSeekBar.setProgress((int) (((float) availableSize)/((float)capacitySize) * 100));
            // Used over total in double, e.g. 48 of 64 gives 75; a zero total gives NaN or
            // Infinity before the int cast.
            mSdcardSpaceSeekBar.setProgress((int) (((double) DeviceUtils.getUsedExternalMemorySize(mContext)) / DeviceUtils.getTotalExternalMemorySize(mContext) * 100));
            mInternalSpaceSeekBar.setProgress((int) (((double) DeviceUtils.getUsedInternalMemorySize()) / DeviceUtils.getTotalInternalMemorySize() * 100));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onError(String msg) {

    }


    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }


}
