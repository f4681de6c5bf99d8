/*
 * Lets the user pick one of three cloud drives (Baidu, Hecaiyun, Tianyi), choosing a layout by the
 * bound phone operator and labelling the current drive as logged in or not. Tapping a drive
 * records cloudDiskType and, when no drive is logged in, starts that drive's login screen with an
 * optional extra plus CLOUD_TYPE, then closes this screen. At start it fetches the Tianyi login
 * URL in the background into urlKey, which a Tianyi tap forwards. onActivityResult branches on the
 * stored cloudDiskType: Baidu fetches volume, Tianyi trades a code for a token and then fetches
 * user info, and both save sizes in SPUtils before calling openNetDisk again.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ralnorio.simbackup.R;
import com.zg.lib_common.CloudDiskSPGlobalUtils;
import com.zg.lib_common.Constanst;
import com.cyberia.baiducloud.bean.NetDiskinfoModel;
import com.cyberia.baiducloud.view.BaiduNetdiskLoginAct;
import com.cyberia.baiducloud.view.NetdiskClassifyAct;
import com.cyberia.hecaicloud.view.HecaiLoginActivity;
import com.cyberia.tianyicloud.base.BaseActivity;
import com.cyberia.tianyicloud.bean.AccessToken;
import com.cyberia.tianyicloud.bean.AuthorizeBean;
import com.cyberia.tianyicloud.bean.UserBasicInfoBean;
import com.cyberia.tianyicloud.http.NetworkRequest;
import com.cyberia.tianyicloud.utils.DeviceUtils;
import com.cyberia.tianyicloud.utils.HmacShaSignature;
import com.cyberia.tianyicloud.view.TianYiNetdiskLoginAct;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;

public class NetdiskSelectActivity extends BaseActivity {
    /**
     * Operator name read by getLayoutId; null or empty falls through to the default layout.
     */
    public static String bindPhoneOperator;
    TextView tvTitle;
    ImageView ivBack;
    View tianyiNetdisk;
    View baiduNetdisk;
    View hecaiyunNetdisk;
    TextView tvTianyiStatus;
    TextView tvBaiduStatus;
    TextView tvHecaiyunStatus;


    /**
     * Authorization code taken from the Tianyi login result and passed to getAccessToken.
     */
    private String code;
    private int cloudDiskType;// 当前云盘的类型（百度， 0  和彩云：1 天翼: 2 ）这个是标识前端显示和后续去哪个云盘 根据cloudDiskType
    /**
     * Tianyi login URL, written only by a getTianYiAuthorize response with code 0; null until
     * then.
     */
    private String urlKey;
    //这个是百度的授权地址
    private String uriKey = System.getProperty("baiducloud.oauthUrl", "https://openapi.baidu.com/") + "oauth/2.0/authorize?response_type=token&client_id=YOUR_BAIDU_CLIENT_ID&redirect_uri=oob&scope=basic,netdisk&display=mobile&force_login=1&state=xxx";
    /**
     * Shared by the signature and the timestamp parameters of each Tianyi request so both use one
     * value; every request overwrites it.
     */
    private long currentTime;

    @Override
    protected int getLayoutId() {
        // Operator match is by substring, e.g. "中国移动通信" contains "中国移动" and gets the Hecaiyun
        // layout; any text without either operator gets the default layout.
        if (!TextUtils.isEmpty(bindPhoneOperator)) {
            if (bindPhoneOperator.contains("中国移动")) {
                return R.layout.act_netdisk_login_hecai;
            } else if (bindPhoneOperator.contains("中国电信")) {
                return R.layout.act_netdisk_login_tianyi;
            } else {
                return R.layout.act_netdisk_login_default;
            }

        } else {
            return R.layout.act_netdisk_login_default;

        }
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tianyiNetdisk = findViewById(R.id.tianyi_netdisk);
        baiduNetdisk = findViewById(R.id.baidu_netdisk);
        hecaiyunNetdisk = findViewById(R.id.hecaiyun_netdisk);
        tvTianyiStatus = (TextView) findViewById(R.id.tv_tianyi_status);
        tvBaiduStatus = (TextView) findViewById(R.id.tv_baidu_status);
        tvHecaiyunStatus = (TextView) findViewById(R.id.tv_hecaiyun_status);
        tvTitle.setText("云盘");


        // All four views share onViewClicked, which branches on the view id.
        tianyiNetdisk.setOnClickListener(this::onViewClicked);
        baiduNetdisk.setOnClickListener(this::onViewClicked);
        hecaiyunNetdisk.setOnClickListener(this::onViewClicked);
        ivBack.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void initData() {

        // Labels are set first; the authorize request then runs asynchronously and fills urlKey
        // later.
        refreshView();
        getTianYiAuthorize();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.baidu_netdisk) {
            openNetDisk("name", uriKey);
            cloudDiskType = Constanst.BAI_DU_DISK;
        } else if (id == R.id.hecaiyun_netdisk) {
            cloudDiskType = Constanst.HE_CAI_DISK;
            // Hecaiyun passes no extra, so openNetDisk skips the key/value putExtra.
            openNetDisk(null, null);
        } else if (id == R.id.tianyi_netdisk) {
            cloudDiskType = Constanst.TIAN_YI_DISK;
            // Forwards whatever urlKey holds at tap time, which is null if the authorize response
            // has not yet succeeded.
            openNetDisk("name", urlKey);
        }
    }

    //刷新界面
    private void refreshView() {
        // Only the label of the drive stored as current is updated; the other two keep their
        // layout text, and a value matching no case changes nothing.
        switch (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
            case Constanst.BAI_DU_DISK:
                tvBaiduStatus.setText(CloudDiskSPGlobalUtils.isCloudDiskLogin()? "已登录":"未登录");
                break;
            case Constanst.HE_CAI_DISK:
                tvHecaiyunStatus.setText(CloudDiskSPGlobalUtils.isCloudDiskLogin()? "已登录":"未登录");
                break;
            case Constanst.TIAN_YI_DISK:
                tvTianyiStatus.setText(CloudDiskSPGlobalUtils.isCloudDiskLogin()? "已登录":"未登录");
                break;
        }
    }

    //打开到网盘
    private void openNetDisk(String key, String value) {
        Intent intent = null;

        // When a drive is already logged in no intent is built and this screen stays open.
        if (!CloudDiskSPGlobalUtils.isCloudDiskLogin()) {
            // Only BAI_DU_DISK, HE_CAI_DISK and TIAN_YI_DISK create an intent.
            switch (cloudDiskType) {
                case Constanst.BAI_DU_DISK:
                    intent = new Intent(this, BaiduNetdiskLoginAct.class);
                    break;
                case Constanst.HE_CAI_DISK:
                    intent = new Intent(this, HecaiLoginActivity.class);


                    break;
                case Constanst.TIAN_YI_DISK:
                    intent = new Intent(this, TianYiNetdiskLoginAct.class);
                    break;
            }
            // A null key skips the extra; Baidu and Tianyi taps pass "name" with their URL.
            if (key != null) {
                intent.putExtra(key, value);
            }
            // CLOUD_TYPE is always added so the login screen receives the chosen drive type.
            intent.putExtra("CLOUD_TYPE", cloudDiskType);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 获取授权地址
     */
    private void getTianYiAuthorize() {
        // 当前时间戳
        currentTime = System.currentTimeMillis();
        // The HMAC-SHA1 signature and the timestamp string and long all come from the same
        // currentTime, so the signed value matches the sent parameters.
        NetworkRequest.getAuthorizeInfo("YOUR_TIANYI_APP_ID", HmacShaSignature.getTianYiSignHmacSha_1(currentTime), "https://api.cloud.189.cn", currentTime + "", currentTime, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {

                    // Any exception while reading or parsing the body is logged and leaves urlKey
                    // unchanged; a non-zero code also leaves it unchanged.
                    AuthorizeBean authorizeBean = GsonUtils.fromJson(responseBody.string(), AuthorizeBean.class);
                    if (authorizeBean.getCode() == 0) {

                        urlKey = authorizeBean.getLoginUrl();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("==========Exception" + e);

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

    /**
     * @param code 上个界面返回的code
     */
    private void getAccessToken(String code) {
        currentTime = System.currentTimeMillis();
        // Exchanges the login code for a token using grant type "authorization_code", with a fresh
        // timestamp and signature and null in the slot before the code.
        NetworkRequest.getAccessTokens("YOUR_TIANYI_APP_ID",
                HmacShaSignature.getTianYiSignHmacSha_1(currentTime),
                currentTime + "", "authorization_code",
                null, code, new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ResponseBody responseBody) {
                        try {
                            AccessToken accessToken = GsonUtils.fromJson(responseBody.string(), AccessToken.class);
                            if (accessToken.getCode() == 0) {
                                // The token is saved first, so the login check right after can see
                                // it before user info is requested.
                                SPUtils.getInstance().put(CloudDiskSPGlobalUtils.ACCESS_TOKEN, accessToken.getToken().getAccessToken());
                                if (CloudDiskSPGlobalUtils.isCloudDiskLogin()) {
                                    getUserBasicInfo();
                                }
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

    /**
     * 请求网盘容量
     */
    private void getUserBasicInfo() {
        NetworkRequest.getUserBasicInfo(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    UserBasicInfoBean userBasicInfoBean = GsonUtils.fromJson(responseBody.string(), UserBasicInfoBean.class);
                    // Sizes are stored only when the message is "success" and the code is 0; an
                    // IOException is printed and nothing is saved.
                    if (userBasicInfoBean.getMsg().equals("success") && userBasicInfoBean.getCode() == 0) {
                        String netDiskAvailableSize = DeviceUtils.formatFileSize((userBasicInfoBean.getSpaceInfo().getAvailable()), false);
                        // net_disk_availableSize receives capacity minus available, i.e. used
                        // space: capacity 100 and available 30 store 70, while net_disk_freeSize
                        // stores 30.
                        SPUtils.getInstance().put("net_disk_availableSize", (userBasicInfoBean.getSpaceInfo().getCapacity().longValue() - userBasicInfoBean.getSpaceInfo().getAvailable().longValue()));
                        SPUtils.getInstance().put("net_disk_capacitySize", userBasicInfoBean.getSpaceInfo().getCapacity().longValue());
                        SPUtils.getInstance().put("net_disk_freeSize", userBasicInfoBean.getSpaceInfo().getAvailable().longValue());
                        // netdisk_freeSize keeps the formatted text of the available space, not a
                        // number.
                        SPUtils.getInstance().put("netdisk_freeSize", netDiskAvailableSize);
                        // Calls openNetDisk again after the sizes are saved, with no extra.
                        openNetDisk(null, null);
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
    /*----------------------百度云盘---------------------------   */


    /**
     * 请求网盘容量
     */
    private void getNetDiskVolume() {
        com.cyberia.baiducloud.http.NetworkRequest.getNetDiskVolume(new Observer<NetDiskinfoModel>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onNext(NetDiskinfoModel netDiskinfoModel) {
                try {
                    // Free space is total minus used: total 2048 and used 512 give a formatted
                    // 1536 under netdisk_freeSize.
                    long total = netDiskinfoModel.getTotal();
                    long used = netDiskinfoModel.getUsed();
                    String netDiskAvailableSize = com.cyberia.baiducloud.utils.DeviceUtils.formatFileSize((total - used), false);
                    SPUtils.getInstance().put("netdisk_freeSize", netDiskAvailableSize);
                    SPUtils.getInstance().put("net_disk_capacitySize", total);
                    // As on the Tianyi path, net_disk_availableSize holds the used amount.
                    SPUtils.getInstance().put("net_disk_availableSize", used);
                    // Any exception in this block is swallowed, so neither the sizes nor the
                    // openNetDisk call happen.
                    openNetDisk(null, null);
                } catch (Exception e) {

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

    //登录界面返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This dispatches on the last tapped cloudDiskType, not on requestCode. HE_CAI_DISK takes no
        // action here.
        switch (cloudDiskType) {
            case Constanst.BAI_DU_DISK:
                // Volume is fetched only when a Baidu token is present in preferences.
                if (getBaiduLoginStatus()) {
                    getNetDiskVolume();
                }
                break;
            case Constanst.HE_CAI_DISK:
                break;
            case Constanst.TIAN_YI_DISK:
                // The Tianyi path needs the returned intent's "code" extra; a null intent ends
                // handling with no request.
                if (data == null) {
                    return;
                }
                code = data.getStringExtra("code");
                getAccessToken(code);
                break;
        }
    }

    /**
     * Opens the Baidu drive home screen and closes this chooser.
     */
    private void startBaiduNetdisk() {
        //打开百度网盘主页
        Intent intent = new Intent(this, NetdiskClassifyAct.class);
        startActivity(intent);
        finish();
    }

    public boolean getBaiduLoginStatus() {
        // Counts as logged in when the "ACCESS_TOKEN" preference is non-empty; a missing or empty
        // value gives false.
        return !TextUtils.isEmpty(SPUtils.getInstance().getString("ACCESS_TOKEN"));
    }}
