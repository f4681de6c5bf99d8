/*
 * Shows internal-storage totals and per-category file counts and sizes (pictures, video, audio,
 * documents) read from static arrays on `StorageManagerActivity`. The labels are filled in three
 * ways: directly in `initData`, from a broadcast that names one category, and from
 * `MSG_PRELOAD_DATA_FINISHED` sent to `mHandler`. `initData` registers the receiver on `mContext`
 * and `onDestroy` unregisters it, so the two must be paired. Tapping a category opens
 * `BaseFileActivity` for local files with a numeric `fileType`.
 */
package com.ralnorio.simbackup.view.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.databinding.ViewDataBinding;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseFileActivity;
import com.ralnorio.simbackup.base.BaseFragment;
import com.ralnorio.simbackup.contract.InternalContract;
import com.ralnorio.simbackup.presenter.InternalPresenter;
import com.ralnorio.simbackup.utils.ViewUtils;
import com.ralnorio.simbackup.view.activity.StorageManagerActivity;
import com.zg.lib_common.DeviceUtils;

/**
 * 内置存储
 */
public class InternalFragment extends BaseFragment<InternalPresenter, ViewDataBinding> implements InternalContract.IView {

    /**
     * These fields are filled by the generated binding class before `initData` or `onResume` uses
     * them.
     */
    @BindView(R.id.rl_internal)
    View rlInternal;
    @BindView(R.id.tv_available_memory)
    TextView mAvailableMemory;
    @BindView(R.id.tvPicture)
    TextView mTvPicture;
    @BindView(R.id.tvVideo)
    TextView mTvVideo;
    @BindView(R.id.tvAudio)
    TextView mTvAudio;
    @BindView(R.id.tvDoc)
    TextView mTvDoc;
    @BindView(R.id.pb_storageSeekBar)
    ProgressBar mStorageSeekBar;

    @BindView(R.id.tv_available_size)
    TextView mTvAvailableSize;

    /**
     * The no-arg Handler constructor attaches to the Looper of the thread that creates the
     * fragment, so messages sent here run `handleMessage` on that thread.
     */
    public MyHandler mHandler = new MyHandler();

    /**
     * The only message code `MyHandler` acts on; any other `what` value is ignored.
     */
    public static final int MSG_PRELOAD_DATA_FINISHED    = 10;

    @Override
    public InternalPresenter initPresenter() {
        // Returns the shared presenter from `getInstance` rather than building one per fragment.
        return InternalPresenter.getInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_internal;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initData() {
        // `getActivity` is null when detached, hence the check; a host that is not
        // `StorageManagerActivity` makes the cast throw.
        StorageManagerActivity activity = (StorageManagerActivity)getActivity();
        if(activity!=null){
            activity.setInternalFragment(this);
        }
        // Listens for the storage-manager action, whose broadcasts carry a `dataType` extra naming
        // the category that changed.
        IntentFilter intentFilterImage = new IntentFilter();
        // 设置拦截的广播Action
        intentFilterImage.addAction("com.ralnorio.simbackup.storagemanageract");
        // 注册广播接收器
        mContext.registerReceiver(mBroadcastReceiver, intentFilterImage);

        // Fills all four category labels right away from whatever the static arrays hold at this
        // moment.
        OnLoadDataFinish();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onResume() {
        super.onResume();
        // `mAvailableMemory` is given the total size and `mTvAvailableSize` the available size.
        mAvailableMemory.setText(DeviceUtils.getTotalInternalMemory());
        mTvAvailableSize.setText(DeviceUtils.getAvailableInternalMemory());
        // Percent used, computed in double and truncated by the int cast: 30 GB used of 64 GB
        // gives 46.875, shown as 46.
        mStorageSeekBar.setProgress((int) ((((double) DeviceUtils.getUsedInternalMemorySize()) / (double) DeviceUtils.getTotalInternalMemorySize())*100));
    }

    @SuppressLint("HandlerLeak")
    class MyHandler extends Handler{
        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_PRELOAD_DATA_FINISHED:{
                    OnLoadDataFinish();
                    break;
                }
                default:{
                    break;
                }
            }
        }
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.layoutPicture, R.id.layoutVideo, R.id.layoutAudio, R.id.layoutDocument, R.id.rl_internal})
    public void onViewClicked(View view) {
        // The file list opens only when `ViewUtils.isMultiClick()` returns true.
        if (ViewUtils.isMultiClick()) {
            Intent intent = new Intent(getActivity(), BaseFileActivity.class);
            // File-type codes sent to the list screen: picture 1, video 2, audio 3, document 10,
            // whole internal storage 8. Any other id still starts the activity, but without a
            // `fileType` extra.
            intent.putExtra("pathType", "LOCAL");
            switch (view.getId()) {
                case R.id.layoutPicture:
                    intent.putExtra("fileType", 1);
                    break;
                case R.id.layoutVideo:
                    intent.putExtra("fileType", 2);
                    break;
                case R.id.layoutAudio:
                    intent.putExtra("fileType", 3);
                    break;
                case R.id.layoutDocument:
                    intent.putExtra("fileType", 10);
                    break;
                case R.id.rl_internal:
                    intent.putExtra("fileType", 8);
                    break;
                default:
                    break;
            }
            startActivity(intent);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onDestroy() {
        super.onDestroy();
        // `getContext` is null once the fragment is detached, so unregistering is skipped then; it
        // pairs with the registration done in `initData`.
        if(getContext()!=null){
            getContext().unregisterReceiver(mBroadcastReceiver);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @SuppressLint("DefaultLocale")
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra must be present, because a switch on a null String throws
            // NullPointerException.
            String dataType = intent.getStringExtra("dataType");
            // Stays -1 for an unrecognised name, so the second switch updates no label.
            int dataIndex = -1;
            switch (dataType){
                case "mImageData":{
                    dataIndex = 0;
                    break;
                }
                case "mMusicData":{
                    dataIndex = 1;
                    break;
                }
                case "mVideoData":{
                    dataIndex = 2;
                    break;
                }
                case "mDocumentsData":{
                    dataIndex = 3;
                    break;
                }
            }
            // The broadcast's category names map to indices 0 image, 1 music, 2 video, 3
            // documents, and each index refreshes just that one label.
            switch(dataIndex) {
                case 0:
                    // Element 0 is the file count, printed with %d, and element 1 is the byte size
                    // passed to `formatFileSize`. For example, a count of 12 prints as "12文件, "
                    // followed by the formatted size.
                    mTvPicture.setText(String.format("%1$d文件, %2$s", StorageManagerActivity.mImageData[0], DeviceUtils.formatFileSize(StorageManagerActivity.mImageData[1], false)));
                    break;
                case 1:
                    mTvAudio.setText(String.format("%1$d文件, %2$s", StorageManagerActivity.mMusicData[0], DeviceUtils.formatFileSize(StorageManagerActivity.mMusicData[1], false)));
                    break;
                case 2:
                    mTvVideo.setText(String.format("%1$d文件, %2$s", StorageManagerActivity.mVideoData[0], DeviceUtils.formatFileSize(StorageManagerActivity.mVideoData[1], false)));
                    break;
                case 3:
                    mTvDoc.setText(String.format("%1$d文件, %2$s", StorageManagerActivity.mDocumentsData[0], DeviceUtils.formatFileSize(StorageManagerActivity.mDocumentsData[1], false)));
                    break;
            }
        }
    };

    public void preloadDataInThread(){
    }

    @SuppressLint("DefaultLocale")
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void OnLoadDataFinish(){
        // Rewrites all four labels from the static arrays, reading the same two slots of each
        // array as the broadcast path does.
        mTvPicture.setText(String.format("%1$d文件, %2$s", StorageManagerActivity.mImageData[0], DeviceUtils.formatFileSize(StorageManagerActivity.mImageData[1], false)));
        mTvVideo.setText(String.format("%1$d文件, %2$s", StorageManagerActivity.mVideoData[0], DeviceUtils.formatFileSize(StorageManagerActivity.mVideoData[1], false)));
        mTvAudio.setText(String.format("%1$d文件, %2$s", StorageManagerActivity.mMusicData[0], DeviceUtils.formatFileSize(StorageManagerActivity.mMusicData[1], false)));
        mTvDoc.setText(String.format("%1$d文件, %2$s", StorageManagerActivity.mDocumentsData[0], DeviceUtils.formatFileSize(StorageManagerActivity.mDocumentsData[1], false)));
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    protected void initView() {

    }
}
