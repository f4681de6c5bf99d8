/*
 * Drives the change of a bound phone: requesting a verification code, checking it, and sending the
 * new number with device and storage details. Each method builds a JSON body and signs appid,
 * nonce, timestamp and body with an HMAC. It sends the body through the Retrofit ApiServices and
 * keeps the reply in a field until onComplete gives it to the view. Only changePhoneInfo adds the
 * stored session as Authorization and shows a progress dialog around the call. It has no
 * getInstance holder like the other presenters.
 */
package com.ralnorio.simbackup.presenter;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.ralnorio.simbackup.BaseApplication;
import com.ralnorio.simbackup.apiservice.ApiServices;
import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.config.Config;
import com.ralnorio.simbackup.contract.UpdateBindPhoneContract;
import com.ralnorio.simbackup.entity.RegisterEntity;
import com.ralnorio.simbackup.entity.UpdateBindPhoneInfoEntity;
import com.ralnorio.simbackup.utils.RetrofitManager;
import com.ralnorio.simbackup.utils.RxJavaUtil;
import com.zg.lib_common.CommonUtils;
import com.zg.lib_common.RomUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class UpdateBindPhonePresenter extends BasePresenter<UpdateBindPhoneContract.IView> implements UpdateBindPhoneContract.IPresenter {

    /**
     * 获取验证码
     */
    @Override
    public void getVerCode(String mobile) {
        // A new random nonce per call, so repeated requests for the same number still give
        // different signature input.
        String nonce = CommonUtils.getRandomNum(10);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("type", 1);

        // Example: for mobile "123" the signed text is
        // appid=YOUR_APP_IDnonce=<nonce>timestamp=<TIME_STAMP>#{"mobile":"123","type":1}#. Gson
        // keeps the insertion order, and that text is also the body sent below.
        String content = "appid=" + "YOUR_APP_ID" + "nonce=" + nonce + "timestamp=" + Config
                .TIME_STAMP + "#" + jsonObject
                .toString() + "#";
        String secretKey = CommonUtils.sha256_HMAC(content, "YOUR_APP_SECRET");

        // No Authorization header is put here, so this call sends no stored session.
        Map headers = new HashMap<>();
        headers.put("ziguangapi-validate-appid", "YOUR_APP_ID");
        headers.put("ziguangapi-validate-nonce", nonce);
        headers.put("ziguangapi-validate-timestamp", Config
                .TIME_STAMP);
        headers.put("ziguangapi-validate-signature", secretKey);

        // Subscriptions go to addDisposable at subscribe time, the same way as in the other two
        // methods.
        Observable<RegisterEntity> observable = RetrofitManager.getInstance().createRs
                (ApiServices.class)
                .getVerCode(headers, RetrofitManager.jsonString(jsonObject.toString()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                });

        RxJavaUtil.toSubscribe(observable)
                .subscribe(new Observer<RegisterEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegisterEntity value) {
                        // Buffered for onComplete. A later getVerCode call overwrites it, and a
                        // stream with no item reports the previous value or null.
                        mRegisterEntity = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request ends here with the error message. verCodeSuccess is
                        // then not called.
                        getMvpView().onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        getMvpView().verCodeSuccess(mRegisterEntity);
                    }
                });
    }


    /**
     * 校验验证码是否正确
     */
    @Override
    public void checkVerCode(String mobile, String code) {
        // Same signing steps as getVerCode, but the body holds mobile and code instead of type.
        String nonce = CommonUtils.getRandomNum(10);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("code", code);

        String content = "appid=" + "YOUR_APP_ID" + "nonce=" + nonce + "timestamp=" + Config
                .TIME_STAMP + "#" + jsonObject
                .toString() + "#";
        String secretKey = CommonUtils.sha256_HMAC(content, "YOUR_APP_SECRET");

        Map headers = new HashMap<>();
        headers.put("ziguangapi-validate-appid", "YOUR_APP_ID");
        headers.put("ziguangapi-validate-nonce", nonce);
        headers.put("ziguangapi-validate-timestamp", Config
                .TIME_STAMP);
        headers.put("ziguangapi-validate-signature", secretKey);

        // Like getVerCode, this sends no Authorization header.
        Observable<UpdateBindPhoneInfoEntity> observable = RetrofitManager.getInstance()
                .createRs(ApiServices.class)
                .checkVerCode(headers, RetrofitManager.jsonString(jsonObject.toString()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                });

        RxJavaUtil.toSubscribe(observable)
                .subscribe(new Observer<UpdateBindPhoneInfoEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpdateBindPhoneInfoEntity value) {
                        // mInfoEntity is shared with changePhoneInfo, so whichever onNext ran last
                        // is what this onComplete passes on.
                        mInfoEntity = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Runs only after a successful end, never after onError.
                        getMvpView().checkVerCodeSuccess(mInfoEntity);
                    }
                });
    }

    /**
     * 用户更换手机信息
     */
    @Override
    public void changePhoneInfo(String mobile, String code, String newPhone) {
        String nonce = CommonUtils.getRandomNum(10);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("code", code);
        jsonObject.addProperty("newPhone", newPhone);
        // Storage totals and used space are read at call time through RomUtils with the
        // application context.
        jsonObject.addProperty("capacityTotal", RomUtils.getSdTotalSize(BaseApplication.getContext()));
        jsonObject.addProperty("capacityUsed", RomUtils.getSdUseSize(BaseApplication.getContext()));
        jsonObject.addProperty("model", DeviceUtils.getModel());
        // The SDK version name is sent as text with a Chinese label in front, and that text is
        // part of the signed body.
        jsonObject.addProperty("sysversion", "Android版本：" + DeviceUtils.getSDKVersionName());
        // bindPhone is always sent as an empty string.
        jsonObject.addProperty("bindPhone", "");
        jsonObject.addProperty("romVersion", RomUtils.getRomInfo());
        jsonObject.addProperty("appVersion", AppUtils.getAppVersionName());

        // Every property above is set before this line, so the signed text matches the body that
        // is sent.
        String content = "appid=" + "YOUR_APP_ID" + "nonce=" + nonce + "timestamp=" + Config
                .TIME_STAMP + "#" + jsonObject
                .toString() + "#";
        String secretKey = CommonUtils.sha256_HMAC(content, "YOUR_APP_SECRET");

        Map headers = new HashMap<>();
        headers.put("ziguangapi-validate-appid", "YOUR_APP_ID");
        headers.put("ziguangapi-validate-nonce", nonce);
        headers.put("ziguangapi-validate-timestamp", Config
                .TIME_STAMP);
        headers.put("ziguangapi-validate-signature", secretKey);
        // Only this request carries the session string read from SPUtils under the key "session".
        headers.put("Authorization", SPUtils.getInstance().getString("session"));

        Observable<UpdateBindPhoneInfoEntity> observable = RetrofitManager.getInstance()
                .createRs(ApiServices.class)
                .changePhoneInfo(headers, RetrofitManager.jsonString(jsonObject.toString()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                });

        RxJavaUtil.toSubscribe(observable)
                .subscribe(new Observer<UpdateBindPhoneInfoEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The dialog appears once the request is subscribed and is hidden in both
                        // ending callbacks. It stays up until the call fails or completes.
                        getMvpView().showProgressDialog();
                    }

                    @Override
                    public void onNext(UpdateBindPhoneInfoEntity value) {
                        mInfoEntity = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hide before reporting the error, so the dialog does not stay on screen
                        // after a failure.
                        getMvpView().hideProgressDialog();
                        getMvpView().onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Hidden here as well, because a successful end skips onError.
                        getMvpView().hideProgressDialog();
                        getMvpView().changePhoneInfoSuccess(mInfoEntity);
                    }
                });
    }


    /**
     * Replies buffered between onNext and onComplete. Both start null and keep their last value
     * between calls.
     */
    private RegisterEntity mRegisterEntity;
    private UpdateBindPhoneInfoEntity mInfoEntity;
}
