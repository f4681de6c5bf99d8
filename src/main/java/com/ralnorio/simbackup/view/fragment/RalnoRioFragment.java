/*
 * Shows external storage totals and per-category file counts and sizes on a storage summary
 * screen, and opens a file browser for a tapped category. initData hands this fragment to the
 * hosting StorageManagerActivity, registers a broadcast receiver and fills the category labels
 * from that activity's static arrays. Each later broadcast names one array, and only the matching
 * label is rebuilt. onResume refreshes the capacity texts and the usage bar, and onDestroy
 * unregisters the receiver.
 */
package com.ralnorio.simbackup.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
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
import com.ralnorio.simbackup.contract.RalnoRioContract;
import com.ralnorio.simbackup.presenter.RalnoRioPresenter;
import com.ralnorio.simbackup.utils.ViewUtils;
import com.ralnorio.simbackup.view.activity.StorageManagerActivity;
import com.zg.lib_common.DeviceUtils;

import java.lang.ref.WeakReference;

public class RalnoRioFragment extends BaseFragment<RalnoRioPresenter, ViewDataBinding> implements RalnoRioContract.IView {

    /**
     * Message code that makes MyHandler call OnLoadDataFinish.
     */
    private static final int MSG_PRELOAD_DATA_FINISHED = 10;
    /**
     * Bound to the main looper, so handleMessage runs on the thread that may touch the views.
     */
    private MyHandler mHandler = new MyHandler(Looper.getMainLooper(), getActivity());
    @BindView(R.id.pb_storageSeekBar)
    ProgressBar mStorageSeekBar;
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
    @BindView(R.id.tvApk)
    TextView mTvApk;
    @BindView(R.id.tv_available_size)
    TextView mTvAvailableSize;

    @Override
    protected int getLayoutId() {
        return R.layout.fra_ralnorio;
    }

    @Override
    protected void initView() {

    }

    @Override
    public RalnoRioPresenter initPresenter() {
        return RalnoRioPresenter.getInstance();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initData() {
        // The cast assumes the host is StorageManagerActivity and throws ClassCastException for
        // any other activity; registering gives that activity a reference to this fragment.
        StorageManagerActivity activity = (StorageManagerActivity) getActivity();
        if (activity != null) {
            activity.setRalnoRioFragment(this);
        }
        //注册广播
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this action reach mBroadcastReceiver, and onDestroy undoes the
        // registration.
        filter.addAction("com.ralnorio.simbackup.storagemanageract");
        mContext.registerReceiver(mBroadcastReceiver, filter);
        // Fills every label at once from the values the static arrays hold now, and later
        // broadcasts update them one category at a time.
        OnLoadDataFinish();
    }

    @Override
    protected void initEvent() {

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onResume() {
        super.onResume();
        mAvailableMemory.setText(DeviceUtils.getTotalExternalMemory(getActivity()));
        mTvAvailableSize.setText(DeviceUtils.getAvailableExternalMemory(getActivity()));
        // Percentage of used space, truncated toward zero by the int cast: 30 GB used of 64 GB
        // gives 0.46875 * 100 = 46.875, which the bar shows as 46.
        mStorageSeekBar.setProgress((int) (((double) DeviceUtils.getUsedExternalMemorySize(getActivity()) /(double) DeviceUtils.getTotalExternalMemorySize(getActivity())) * 100));
    }

    @SuppressLint("DefaultLocale")
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void OnLoadDataFinish() {
        // In each category array, element 2 is printed as an integer count and element 3 is passed
        // through DeviceUtils.formatFileSize; the APK label is cleared here and never filled.
        mTvPicture.setText(String.format("%1$d文件, %2$s", StorageManagerActivity.mImageData[2], DeviceUtils.formatFileSize(StorageManagerActivity.mImageData[3], false)));
        mTvVideo.setText(String.format("%1$d文件, %2$s", StorageManagerActivity.mVideoData[2], DeviceUtils.formatFileSize(StorageManagerActivity.mVideoData[3], false)));
        mTvAudio.setText(String.format("%1$d文件, %2$s", StorageManagerActivity.mMusicData[2], DeviceUtils.formatFileSize(StorageManagerActivity.mMusicData[3], false)));
        mTvDoc.setText(String.format("%1$d文件, %2$s", StorageManagerActivity.mDocumentsData[2], DeviceUtils.formatFileSize(StorageManagerActivity.mDocumentsData[3], false)));
        mTvApk.setText("");
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @SuppressLint("DefaultLocale")
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stays -1 for any dataType not listed below, and then the second switch updates no
            // label.
            int type = -1;
            //类型
            String dataType = intent.getStringExtra("dataType");
            switch (dataType) {
                case "mImageData":
                    type = 0;
                    break;
                case "mMusicData":
                    type = 1;
                    break;
                case "mVideoData":
                    type = 2;
                    break;
                case "mDocumentsData":
                    type = 3;
                    break;
                case "mApkData":
                    type = 4;
                    break;
            }
            // The type numbers do not follow the label order: 1 is music and 2 is video. Each is
            // routed to its own TextView with the same format as OnLoadDataFinish.
            switch (type) {
                case 0:
                    mTvPicture.setText(String.format("%1$d文件, %2$s", StorageManagerActivity.mImageData[2], DeviceUtils.formatFileSize(StorageManagerActivity.mImageData[3], false)));
                    break;
                case 1:
                    mTvAudio.setText(String.format("%1$d文件, %2$s", StorageManagerActivity.mMusicData[2], DeviceUtils.formatFileSize(StorageManagerActivity.mMusicData[3], false)));
                    break;
                case 2:
                    mTvVideo.setText(String.format("%1$d文件, %2$s", StorageManagerActivity.mVideoData[2], DeviceUtils.formatFileSize(StorageManagerActivity.mVideoData[3], false)));
                    break;
                case 3:
                    mTvDoc.setText(String.format("%1$d文件, %2$s", StorageManagerActivity.mDocumentsData[2], DeviceUtils.formatFileSize(StorageManagerActivity.mDocumentsData[3], false)));
                    break;
                case 4:
                    mTvApk.setText("");
                    break;
            }
        }
    };

    @OnClick({R.id.layoutPicture, R.id.layoutVideo, R.id.layoutAudio, R.id.layoutDocument, R.id.layoutApk, R.id.rl_storage})
    public void onViewClicked(View view) {
        // The browser opens only when ViewUtils.isMultiClick() returns true; otherwise the tap is
        // ignored.
        if (ViewUtils.isMultiClick()) {
            Intent intent = new Intent(getActivity(), BaseFileActivity.class);
            // Every category opens BaseFileActivity with pathType SDCARD, and only the fileType
            // extra differs: picture 1, video 2, audio 3, document 10, APK 5, and the storage bar
            // 9.
            intent.putExtra("pathType", "SDCARD");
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
                case R.id.layoutApk:
                    intent.putExtra("fileType", 5);
                    break;
                case R.id.rl_storage:
                    intent.putExtra("fileType", 9);
                    break;
            }
            startActivity(intent);
        }
    }

    class MyHandler extends Handler {
        /**
         * Held weakly, so a pending message does not keep the activity from being garbage
         * collected.
         */
        WeakReference<Activity> mWeakReference;

        MyHandler(Looper loper, Activity activity) {
            super(loper);
            mWeakReference = new WeakReference<>(activity);
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void handleMessage(Message msg) {
            // Only MSG_PRELOAD_DATA_FINISHED triggers work; its case falls into default, which
            // just breaks.
            switch (msg.what) {
                case MSG_PRELOAD_DATA_FINISHED:
                    OnLoadDataFinish();
                default:
                    break;
            }
        }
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

    public void preloadDataInThread() {
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when the fragment is detached and getContext() returns null.
        if (getContext() != null) {
            getContext().unregisterReceiver(mBroadcastReceiver);
        }
    }
}
