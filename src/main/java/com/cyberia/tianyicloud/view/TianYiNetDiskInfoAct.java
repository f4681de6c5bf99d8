/*
 * Shows the signed-in cloud disk account's nickname and storage usage on a data-bound screen.
 * initView inflates the layout and wires the toolbar. initData then starts two independent network
 * requests, and each Observer parses its JSON body with Gson and writes into mBinding only when
 * the reply checks pass. The basic-info reply fills the used/total label and also saves the
 * formatted free space in SharedPreferences under "netdisk_freeSize". Errors from either request
 * are ignored, so the labels stay unchanged.
 */
package com.cyberia.tianyicloud.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.kingja.loadsir.core.LoadService;
import com.cyberia.tianyicloud.R;
import com.cyberia.tianyicloud.base.BaseActivity;
import com.cyberia.tianyicloud.bean.UserBasicInfoBean;
import com.cyberia.tianyicloud.bean.UserExtInfoEntity;
import com.cyberia.tianyicloud.databinding.FraTianyiNetdiskInfoBinding;
import com.cyberia.tianyicloud.http.NetworkRequest;
import com.cyberia.tianyicloud.utils.DeviceUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

@SuppressLint("NewApi")
public class TianYiNetDiskInfoAct extends BaseActivity {
    /**
     * Assigned in initView; both response callbacks write into it, so it must be set before any
     * reply arrives.
     */
    public FraTianyiNetdiskInfoBinding mBinding;
    public LoadService mLoadService;

    public static Map<String, String> mMap = new HashMap<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fra_tianyi_netdisk_info;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initView() {
        // Inflates the layout, sets it as the content view and returns the binding that the
        // toolbar and response handlers use.
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
        mBinding.toolbar.tvTitle.setText("云盘个人信息");

        mBinding.toolbar.ivBack.setOnClickListener(onClick -> {
            onBackPressed();
        });
    }

    @Override
    protected void initData() {
        // The two requests do not wait for each other, so the nickname and the space label can
        // appear in either order.
        getUserBasicInfo();
        getUserExtInfo();
    }

    private void getUserBasicInfo() {
        NetworkRequest.getUserBasicInfo(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    // string() reads the whole body; an IOException from that read is only printed
                    // and nothing on screen changes.
                    UserBasicInfoBean userBasicInfoBean = GsonUtils.fromJson(responseBody.string(), UserBasicInfoBean.class);
                    // Both conditions must hold; a reply with code 0 but another msg leaves the
                    // space label untouched.
                    if (userBasicInfoBean.getMsg().equals("success") && userBasicInfoBean.getCode() == 0) {
                        setUserBasicInfo(userBasicInfoBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getUserExtInfo() {
        NetworkRequest.getUserExtInfo(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    UserExtInfoEntity userExtInfoEntity = GsonUtils.fromJson(responseBody.string(), UserExtInfoEntity.class);
                    // Guards against a body that parses to null or has no userExt object, in which
                    // case the account text is left as is.
                    if (userExtInfoEntity != null && userExtInfoEntity.getUserExt() != null) {
                        mBinding.tvAccount.setText(userExtInfoEntity.getUserExt().getNickname());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void setUserBasicInfo(UserBasicInfoBean userInfoBean) {
        // Used space is capacity minus available: with a capacity of 10 GB and 4 GB available, the
        // label shows 6 GB used out of 10 GB.
        String used = DeviceUtils.formatFileSize(userInfoBean.getSpaceInfo().getCapacity() - userInfoBean.getSpaceInfo().getAvailable(), false);
        String total = DeviceUtils.formatFileSize(userInfoBean.getSpaceInfo().getCapacity(), false);
        String mUnUsedSpace = DeviceUtils.formatFileSize(userInfoBean.getSpaceInfo().getAvailable(), false);
        mBinding.tvAvailableSize.setText("(已使用)" + used + "/" + total);
        // Stores the already formatted display string, not a byte count, so readers of this key
        // get text rather than a number.
        SPUtils.getInstance().put("netdisk_freeSize", mUnUsedSpace);

    }



    @Override
    protected void initEvent() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Both the toolbar back arrow and the system back key end up here and just close the screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with RESULT_OK replays whatever click listener is attached to the
        // toolbar's ivTransmission view.
        if (Activity.RESULT_OK == resultCode && 2 == requestCode) {
            mBinding.toolbar.ivTransmission.performClick();
        }
    }
}
