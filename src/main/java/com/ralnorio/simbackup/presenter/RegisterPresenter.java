/*
 * Runs the network calls of the registration flow: requesting a verification code, binding a phone
 * number using that code and both SIM IMSIs, and a login with fixed credentials. The
 * verification-code request takes its headers from Config.getVerify. The bind and login requests
 * build the nonce, timestamp and signature headers inline over the exact JSON string they post. In
 * every method, onNext stores the response in a field and onComplete hands that field to the view,
 * so the view hears once per request, after the stream ends. A failure goes to the view's onError
 * with the exception message.
 */
package com.ralnorio.simbackup.presenter;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.ralnorio.simbackup.BaseApplication;
import com.ralnorio.simbackup.apiservice.ApiServices;
import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.config.Config;
import com.ralnorio.simbackup.contract.RegisterContract;
import com.ralnorio.simbackup.entity.RegisterEntity;
import com.ralnorio.simbackup.entity.UserLoginEntity;
import com.ralnorio.simbackup.utils.RetrofitManager;
import com.ralnorio.simbackup.utils.RxJavaUtil;
import com.zg.lib_common.CommonUtils;
import com.zg.lib_common.SimCardInfoUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterContract.IRegisterView> implements RegisterContract.IRegisterPresenter {
    /**
     * Response held between onNext and onComplete. It is shared by getRegisterVerCode and
     * updateBindPhone, so the value reported is always the last one stored.
     */
    private RegisterEntity mRegisterEntity;
    /**
     * Login response, held until onComplete passes it to userLoginSuccess.
     */
    private UserLoginEntity mUserLoginEntity;

    @Override
    @SuppressLint("CheckResult")
    public void getRegisterVerCode(String phoneNumber, int type) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", phoneNumber);
        jsonObject.addProperty("type", 1);
        // Config.getVerify derives the header map from the same JsonObject whose string is posted
        // as the body.
        RxJavaUtil.toSubscribe(RetrofitManager.getInstance().createRs(ApiServices.class)
                .getVerCode(Config.getVerify(jsonObject), RetrofitManager.jsonString(jsonObject.toString()))
                .doOnSubscribe(disposable -> addDisposable((Disposable) disposable)))
                .subscribe(new Observer<RegisterEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegisterEntity entity) {
                        mRegisterEntity = entity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // If the stream completes without emitting, the view receives the
                        // previously stored entity, or null.
                        getMvpView().verCodeSuccess(mRegisterEntity);
                    }
                });
    }


    @Override
    public void updateBindPhone(String phoneNumber, String verCode, int bindType) {
        // The nonce goes into both the signed text and its header, so it is drawn once.
        String randomNum = CommonUtils.getRandomNum(10);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", phoneNumber);
        jsonObject.addProperty("code", verCode);
        jsonObject.addProperty("bindType", bindType);
        // Both IMSI slots are read from SimCardInfoUtils when the call is made and are always
        // included, whether or not they are empty.
        jsonObject.addProperty("imsiOne", SimCardInfoUtils.getInstance(BaseApplication.getContext()).getImsiOne());
        jsonObject.addProperty("imsiTwo", SimCardInfoUtils.getInstance(BaseApplication.getContext()).getImsiTwo());
        // The body is complete before signing, so the signed text and the posted string match
        // exactly.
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
        // The bind request carries the stored session as Authorization.
        map.put("Authorization", SPUtils.getInstance().getString("session"));

        RxJavaUtil.toSubscribe(RetrofitManager.getInstance().createRs(ApiServices.class)
                .updateBindPhone(map, RetrofitManager.jsonString(jsonObject.toString()))
                .doOnSubscribe(disposable -> addDisposable(disposable)))
                .subscribe(new Observer<RegisterEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The dialog opens on subscribe, and both onError and onComplete close it,
                        // so every way the stream can end leaves it hidden.
                        getMvpView().showProgressDialog();
                    }

                    @Override
                    public void onNext(RegisterEntity entity) {
                        mRegisterEntity = entity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().hideProgressDialog();
                        getMvpView().onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        getMvpView().hideProgressDialog();
                        // phoneNumber is captured from the method argument, so the view learns
                        // which number was bound.
                        getMvpView().bindPhoneSuccess(mRegisterEntity,phoneNumber);
                    }
                });

    }

    @Override
    public void userLogin() {
        String randomNum = CommonUtils.getRandomNum(10);
        JsonObject jsonObject = new JsonObject();
        // The body holds fixed userName and password strings, which are also part of the signed
        // text.
        jsonObject.addProperty("userName", "YOUR_USER_NAME");
        jsonObject.addProperty("password", "YOUR_PASSWORD");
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
        // Unlike the bind request, this header map has no Authorization entry, so login does not
        // send the stored session.
        RxJavaUtil.toSubscribe(RetrofitManager.getInstance().createRs(ApiServices.class)
                .userLogin(map, RetrofitManager.jsonString(jsonObject.toString()))
                .doOnSubscribe(disposable -> addDisposable(disposable)))
                .subscribe(new Observer<UserLoginEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserLoginEntity entity) {
                        mUserLoginEntity = entity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        getMvpView().userLoginSuccess(mUserLoginEntity);
                    }
                });
    }

    @Override
    public void changePhoneInfo(String phone, String verCode, String imsiCallback) {

    }

}
