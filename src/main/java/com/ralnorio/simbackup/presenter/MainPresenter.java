/*
 * Sends three signed JSON requests and reports the results to the bound view: an app version
 * check, an upload of device and user details, and a user lookup by SIM identifiers. Each request
 * builds a Gson JsonObject and signs its exact string form together with a random nonce and
 * Config.TIME_STAMP. It then puts the app id, nonce, timestamp, signature and stored session into
 * a header map, and posts the same string as the body through RetrofitManager and RxJavaUtil.
 * Every subscription is registered with the base presenter through addDisposable. The last version
 * and user entities received are kept in fields, and getChannel supplies the channel value for two
 * of the requests.
 */
package com.ralnorio.simbackup.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.leon.channel.helper.ChannelReaderUtil;
import com.ralnorio.simbackup.BaseApplication;
import com.ralnorio.simbackup.apiservice.ApiServices;
import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.config.Config;
import com.ralnorio.simbackup.contract.MainContract;
import com.ralnorio.simbackup.entity.AppVersionEntity;
import com.ralnorio.simbackup.entity.UserInfoEntity;
import com.ralnorio.simbackup.utils.RetrofitManager;
import com.ralnorio.simbackup.utils.RxJavaUtil;
import com.zg.lib_common.CommonUtils;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.RomUtils;
import com.zg.lib_common.SimCardInfoUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MainPresenter extends BasePresenter<MainContract.IView> implements MainContract.IPresenter {

    /**
     * Last AppVersionEntity from onNext. onComplete hands this field to the view, so a stream that
     * completes without emitting reports whatever it held before, which is null on the first call.
     */
    private AppVersionEntity entity;
    /**
     * Last UserInfoEntity from either upDateUserInfo or getImsiByUserInfo; whichever response
     * arrives later overwrites the other.
     */
    private UserInfoEntity mInfoEntity;

    @Override
    public void checkAppVersion() {
        // One nonce per request; the same value must appear both in the signed text and in the
        // nonce header, or the two would not correspond.
        String randomNum = CommonUtils.getRandomNum(10);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("channelNo", getChannel());

        // The signed text joins appid, nonce and timestamp with no separators, then the JSON
        // between two '#' marks. For a body {"channelNo":"abc"} it ends in
        // timestamp=<ts>#{"channelNo":"abc"}#. The JSON must be complete before this point,
        // because a property added later would make the body differ from what was signed.
        String sign = "appid=" + "YOUR_APP_ID" + "nonce="
                + randomNum + "timestamp="
                + Config.TIME_STAMP + "#"
                + jsonObject.toString() + "#";

        String signature = CommonUtils.sha256_HMAC(sign, "YOUR_APP_SECRET");


        Map<String, Object> map = new HashMap<>();
        map.put("ziguangapi-validate-appid", "YOUR_APP_ID");
        map.put("ziguangapi-validate-nonce", randomNum);
        map.put("ziguangapi-validate-timestamp", Config.TIME_STAMP);
        map.put("ziguangapi-validate-signature", signature);
        // Session value previously saved under the "session" key in SPUtils storage, sent as the
        // Authorization header.
        map.put("Authorization", SPUtils.getInstance().getString("session"));
        // jsonObject.toString() is called again here and gives the same text as the signed copy,
        // because nothing changes the object in between.
        RxJavaUtil.toSubscribe(RetrofitManager.getInstance().createRs(ApiServices.class)
                .checkApkVersion(map, RetrofitManager.jsonString(jsonObject.toString()))
                .doOnSubscribe(disposable -> addDisposable(disposable)))
                .subscribe(new Observer<AppVersionEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AppVersionEntity entity) {
                        MainPresenter.this.entity = entity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Runs only on normal completion; a failed request goes to onError
                        // instead, and checkSuccess is not called.
                        getMvpView().checkSuccess(entity);
                    }
                });
    }

    @Override
    public void upDateUserInfo(String loginPwd, String notePwd, String secretKey) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("capacityTotal", RomUtils.getSdTotalSize(BaseApplication.getContext()));
        jsonObject.addProperty("capacityUsed", RomUtils.getSdUseSize(BaseApplication.getContext()));
        jsonObject.addProperty("model", DeviceUtils.getModel());
        // The SDK version name is prefixed with a fixed label before it is sent.
        jsonObject.addProperty("sysversion", "Android版本：" + DeviceUtils.getSDKVersionName());
        jsonObject.addProperty("bindPhone", FileUtils.getMobilePhone(BaseApplication.getContext()));
        jsonObject.addProperty("manufacture", DeviceUtils.getManufacturer());
        jsonObject.addProperty("appVersion", AppUtils.getAppVersionName());
        jsonObject.addProperty("loginPwd", loginPwd);
        jsonObject.addProperty("notePwd", notePwd);
        // The three method arguments travel inside the signed body, next to the device fields
        // gathered above.
        jsonObject.addProperty("secretKey", secretKey);
        jsonObject.addProperty("channelNo", getChannel());

        // The nonce is drawn after the body is complete; only the order of signing relative to the
        // body matters.
        String randomNum = CommonUtils.getRandomNum(10);

        String sign = "appid=" + "YOUR_APP_ID" + "nonce="
                + randomNum + "timestamp="
                + Config.TIME_STAMP + "#"
                + jsonObject.toString() + "#";

        String signature = CommonUtils.sha256_HMAC(sign, "YOUR_APP_SECRET");

        Map<String, Object> map = new HashMap<>();
        map.put("ziguangapi-validate-appid", "YOUR_APP_ID");
        map.put("ziguangapi-validate-nonce", randomNum);
        map.put("ziguangapi-validate-timestamp", Config.TIME_STAMP);
        map.put("ziguangapi-validate-signature", signature);
        map.put("Authorization", SPUtils.getInstance().getString("session"));

        RxJavaUtil.toSubscribe(RetrofitManager.getInstance().createRs(ApiServices.class)
                .upDateUserInfo(map, RetrofitManager.jsonString(jsonObject.toString()))
                .doOnSubscribe(disposable -> addDisposable(disposable)))
                .subscribe(new Observer<UserInfoEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserInfoEntity entity) {
                        mInfoEntity = entity;
                        // Unlike checkAppVersion, the view is notified in onNext, once per emitted
                        // item, and onComplete does nothing.
                        getMvpView().upDateUserInfoSuccess(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void getImsiByUserInfo() {
        JsonObject jsonObject = new JsonObject();
        // When neither SIM slot yields an IMSI (StringUtils.isEmpty is true for null or ""), the
        // lookup falls back to the phone number from FileUtils. Otherwise both IMSI values are
        // sent, even if one of them is empty.
        if (StringUtils.isEmpty(SimCardInfoUtils.getInstance(BaseApplication.getContext()).getImsiTwo()) &&
                StringUtils.isEmpty(SimCardInfoUtils.getInstance(BaseApplication.getContext()).getImsiOne())) {
            jsonObject.addProperty("bindPhone", FileUtils.getMobilePhone(BaseApplication.getContext()));

        } else {
            jsonObject.addProperty("imsiOne", SimCardInfoUtils.getInstance(BaseApplication.getContext()).getImsiOne());
            jsonObject.addProperty("imsiTwo", SimCardInfoUtils.getInstance(BaseApplication.getContext()).getImsiTwo());
        }
        String randomNum = CommonUtils.getRandomNum(10);

        // Same signing layout as the other two requests, computed over whichever body the branch
        // above produced.
        String sign = "appid=" + "YOUR_APP_ID" +
                "nonce=" + randomNum +
                "timestamp=" + Config.TIME_STAMP + "#" +
                jsonObject.toString() + "#";

        String signature = CommonUtils.sha256_HMAC(sign, "YOUR_APP_SECRET");


        Map<String, Object> map = new HashMap<>();
        map.put("ziguangapi-validate-appid", "YOUR_APP_ID");
        map.put("ziguangapi-validate-nonce", randomNum);
        map.put("ziguangapi-validate-timestamp", Config.TIME_STAMP);
        map.put("ziguangapi-validate-signature", signature);
        map.put("Authorization", SPUtils.getInstance().getString("session"));
        RxJavaUtil.toSubscribe(RetrofitManager.getInstance().createRs(ApiServices.class)
                .getImsiByUserInfo(map, RetrofitManager.jsonString(jsonObject.toString()))
                .doOnSubscribe(disposable -> addDisposable(disposable)))
                .subscribe(new Observer<UserInfoEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserInfoEntity entity) {
                        mInfoEntity = entity;
                        // An exception thrown by the view callback is caught and logged here, so
                        // it is not raised out of onNext.
                        try {
                            getMvpView().imsiByUserInfoSuccess(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("MainActivity", "UserInfoEntity e=" + e);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reads the channel embedded in the installed package through ChannelReaderUtil. Any exception
     * is printed and then treated as having no channel, so the caller gets a non-null string in
     * both cases.
     */
    public static String getChannel() {
        String channel = "";
        try {
            channel = ChannelReaderUtil.getChannel(BaseApplication.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // a missing channel is reported as an empty string
        if (TextUtils.isEmpty(channel)) {
            return "";
        }
        return channel;
    }
}
