/*
 * Shows the netdisk summary screen: the account name, used against total storage with a progress
 * bar, and the file count and size of the video, audio, picture and doc categories. Results are
 * kept in the static mMap, so readCacheData can fill the views right away on a later launch before
 * the requests answer. getUserInfo runs from initData and notifies the download and upload
 * repositories when the user changes. On each onResume, the volume request and a chain of four
 * category requests run again. The static per-category counts are read and zeroed by category
 * fragments such as NetdiskAudioFragment, and onResume restores them from the instance copies.
 */
package com.cyberia.baiducloud.view;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SPUtils;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.zg.lib_common.CloudDiskSPGlobalUtils;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.loadsir.ErrorCallback;
import com.zg.lib_common.loadsir.LoadingCallback;
import com.cyberia.baiducloud.R;
import com.cyberia.baiducloud.base.BaseActivity;
import com.cyberia.baiducloud.bean.CategoryinfoModel;
import com.cyberia.baiducloud.bean.NetDiskinfoModel;
import com.cyberia.baiducloud.bean.UinfoModel;
import com.cyberia.baiducloud.databinding.FraNetdiskClassifyBinding;
import com.cyberia.baiducloud.databinding.ResNetdiskToolbarBinding;
import com.cyberia.baiducloud.http.NetworkRequest;
import com.cyberia.baiducloud.room.DownloadRepository;
import com.cyberia.baiducloud.room.UploadRepository;
import com.cyberia.baiducloud.service.download.DownloadManagerService;
import com.cyberia.baiducloud.utils.DeviceUtils;
import com.cyberia.baiducloud.viewModel.BaiduClassifyViewModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class NetdiskClassifyAct extends BaseActivity {

    FraNetdiskClassifyBinding mBinding;
    ResNetdiskToolbarBinding mToolbarBinding;
    /**
     * Static so it outlives this activity instance. Its keys are "name", "totalSise", "Video",
     * "Audio", "Picture" and "Doc".
     */
    public static Map<String, String> mMap=new HashMap<>();
    /**
     * The counts from the latest category responses, kept per instance so onResume can put them
     * back into the statics after fragments have zeroed them.
     */
    public int videoSize2,audioSize2,pictureSize2,docSize2;
    /**
     * Shared with the category fragments, which read a count to decide whether to retry an empty
     * list and then set it to 0.
     */
    public static int videoSize,audioSize,pictureSize,docSize;
    /**
     * The user id from the latest user-info response, compared with the id stored from the
     * previous session.
     */
    public long baiduUserId;
    public LoadService mLoadService;




    @Override
    protected int getLayoutId() {
        return R.layout.fra_netdisk_classify;
    }

    @Override
    protected void initPresenter() {

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(NetdiskClassifyAct.this, getLayoutId());
        mBinding.setViewModel(new BaiduClassifyViewModel(NetdiskClassifyAct.this));
        mBinding.toolbar.tvResTitle.setText(R.string.baiducloud);
        // Passing true sets the light-status-bar flag, which asks for dark status-bar icons.
        changStatusIconCollor(true);
        // The retry callback is empty, so tapping the error page does nothing.
        mLoadService = LoadSir.getDefault().register(this, v -> {
        });

    }

    @Override
    protected void initData() {
        getUserInfo();
        if (mLoadService != null) {
            // The loading page stays up until getUserInfo finishes, with showSuccess on completion
            // or the error page on failure.
            mLoadService.showCallback(LoadingCallback.class);
        }
        // Fills the views from mMap straight away, so figures from an earlier visit show while the
        // requests are pending.
        readCacheData();

    }

    @Override
    protected void initEvent() {

    }



    @Override
    public void onResume() {
        super.onResume();
        // Storage and category figures are fetched again on every resume, so returning from a
        // category screen shows current numbers.
        getNetDiskVolume();
        getCategoryinfo(1);
        // Restores the statics from the last counts received; before the first category response
        // these values are 0.
        videoSize=videoSize2;
        audioSize=audioSize2;
        pictureSize=pictureSize2;
        docSize=docSize2;

    }


    @Override
    public void onBackPressed() {

        finish();

    }

    private void initNetdisk() {
        // The flag is cleared before the work starts, so each time it is set to true the cleanup
        // runs once. The repository and directory work runs off the main thread.
        boolean initNetdisk = SPUtils.getInstance().getBoolean("initNetdisk", false);
        if (initNetdisk) {
            SPUtils.getInstance().put("initNetdisk", false);
            new Thread(() -> {
                try {
                    // BAI_DU_DISK: transfers paused
                    if (CloudDiskSPGlobalUtils.isCloudDiskLogin() && CloudDiskSPGlobalUtils.getCurrentCloudDiskState() == Constanst.BAI_DU_DISK) {
                        Log.e("nimei", "DOWNLOAD_STATE_PAUSE");
                        // Download records are reset to the pause state and upload records to
                        // status 2.
                        DownloadRepository downloadRepository=new DownloadRepository(NetdiskClassifyAct.this);
                        downloadRepository.resetStatus(DownloadManagerService.DOWNLOAD_STATE_PAUSE);
                        UploadRepository uploadRepository=new UploadRepository(NetdiskClassifyAct.this);
                        uploadRepository.resetStatus(2);
                    }
                    // The upload and download directories are deleted if they exist. An exception
                    // anywhere skips the rest of the steps and is only printed.
                    if (new File(Constanst.getUploadPath(this)).exists()) {
                        FileUtils.deleteDirectory(this, Constanst.getUploadPath(this));
                    }
                    if (new File(Constanst.getDownloadPath(this)).exists()) {
                        FileUtils.deleteDirectory(this, Constanst.getDownloadPath(this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();

        }
    }




    private void getUserInfo() {
        NetworkRequest.getUserInfo(new Observer<UinfoModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UinfoModel uinfoModel) {
                try {
                    String name = uinfoModel.getBaidu_name();
                    // The name is cached and shown only when it is non-empty, but it is written to
                    // preferences below either way.
                    if (!TextUtils.isEmpty(name)) {
                        mMap.put("name",name);
                        mBinding.tvAccount.setText(name);
                    }
                    baiduUserId=uinfoModel.getUk();
                    // The previous id is read before the new one is stored; the default of 0 makes
                    // a first login count as a user change.
                    long lastUserId=SPUtils.getInstance().getLong("baiduUserId",0);
                    SPUtils.getInstance().put("userPhone", name);
                    SPUtils.getInstance().put("baiduUserId", baiduUserId);
                    // Runs the one-time cleanup check on each user-info response.
                    initNetdisk();
                    if(lastUserId!=baiduUserId){
                        DownloadRepository downloadRepository=new DownloadRepository(getBaseContext());
                        // On a user change, both repositories are told through changeUser.
                        downloadRepository.changeUser(getBaseContext());
                        UploadRepository uploadRepository=new UploadRepository(getBaseContext());
                        uploadRepository.changeUser(getBaseContext());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

                if (mLoadService != null) {
                    mLoadService.showCallback(ErrorCallback.class);
                }
            }

            @Override
            public void onComplete() {
                // A completed user-info request replaces the loading page with the content.
                if (mLoadService != null) {
                    mLoadService.showSuccess();
                }


            }
        });

    }

    private void getNetDiskVolume() {
        NetworkRequest.getNetDiskVolume(new Observer<NetDiskinfoModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onNext(NetDiskinfoModel quotaModel) {
                try {
                    // For example, with 100 GB total and 25 GB used, the label shows 25 GB of 100
                    // GB, the free size stored is 75 GB and the progress is 25.
                    long total = quotaModel.getTotal();
                    long used = quotaModel.getUsed();
                    String capacitySize = DeviceUtils.formatFileSize(used, false);
                    String availableSize = DeviceUtils.formatFileSize(total, false);
                    String freeSize = DeviceUtils.formatFileSize(total - used, false);
                    SPUtils.getInstance().put("netdisk_freeSize", freeSize);
                    // The total is stored under the capacity key and the used amount under the
                    // available key, as raw byte counts.
                    SPUtils.getInstance().put("net_disk_capacitySize",total);
                    SPUtils.getInstance().put("net_disk_availableSize",used);
                    mMap.put("totalSise","已用" + capacitySize + "/" + availableSize);
                    mBinding.tvAvailableSize.setText(mMap.get("totalSise"));
                    mBinding.pbStorageSeekBar.setProgress((int) ((double) used / (double) total *100));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * Requests one category per call. onComplete chains from 1 up to 4, so the four requests run
     * one after another; an error ends the chain for this resume.
     */
    private void getCategoryinfo(int num) {
        NetworkRequest.getCategoryinfo(num, new Observer<CategoryinfoModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onNext(CategoryinfoModel categoryInfo) {
                try {
                    // Only the first non-null bean is handled. Here bean1 to bean4 feed the video,
                    // audio, picture and doc rows, and each also updates both the instance count
                    // and the static count.
                    if (categoryInfo.getInfo().getBean1() != null) {
                        videoSize2=categoryInfo.getInfo().getBean1().getCount();
                        videoSize=videoSize2;
                        setCountData("Video",categoryInfo.getInfo().getBean1(),mBinding.tvVideo);

                    } else if (categoryInfo.getInfo().getBean2() != null) {
                        audioSize2=categoryInfo.getInfo().getBean2().getCount();
                        audioSize=audioSize2;
                        setCountData("Audio",categoryInfo.getInfo().getBean2(),mBinding.tvAudio);


                    } else if (categoryInfo.getInfo().getBean3() != null) {
                        pictureSize2=categoryInfo.getInfo().getBean3().getCount();
                        pictureSize=pictureSize2;
                        setCountData("Picture",categoryInfo.getInfo().getBean3(),mBinding.tvPicture);

                    } else if (categoryInfo.getInfo().getBean4() != null) {
                        docSize2=categoryInfo.getInfo().getBean4().getCount();
                        docSize=docSize2;
                        setCountData("Doc",categoryInfo.getInfo().getBean4(),mBinding.tvDoc);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                if (num < 4) {
                    getCategoryinfo(num + 1);
                    return;
                }

            }
        });

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void setCountData(String type,CategoryinfoModel.InfoBean.Bean info,TextView textView){
        String size = DeviceUtils.formatFileSize(info.getSize(), false);
        int count = info.getCount();
        mMap.put(type,count + "文件" + "，" + size);
        textView.setText(mMap.get(type));
    }

    private void readCacheData() {

        // Fills the views from whatever mMap holds; exceptions are printed and ignored.
        try {
            mBinding.tvAccount.setText(mMap.get("name"));
            mBinding.tvVideo.setText(mMap.get("Video"));
            mBinding.tvAudio.setText(mMap.get("Audio"));
            mBinding.tvPicture.setText(mMap.get("Picture"));
            mBinding.tvDoc.setText(mMap.get("Doc"));
            mBinding.tvAvailableSize.setText(mMap.get("totalSise"));
        }catch (Exception e){
            e.printStackTrace();
        }

    }



    public void changStatusIconCollor(boolean setDark) {
        // The light-status-bar flag exists only from API 23, so older devices are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (setDark) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A successful result for request 2 reuses the transmission button's click handling by
            // simulating a tap on it.
            if (requestCode == 2) {
                mBinding.toolbar.ivTransmission.performClick();
            }
        }
    }



}
