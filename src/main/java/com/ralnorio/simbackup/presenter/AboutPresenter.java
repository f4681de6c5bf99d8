/*
 * Asks the backend for the newest app version and refreshes the stored cloud-disk tokens,
 * reporting version results to the view. checkAppVersion signs a JSON body with HMAC-SHA256 over
 * the app id, a random nonce, the shared timestamp and the body. It sends that body with the saved
 * session and hands the parsed entity to the view once the stream completes. getAccessToken trades
 * the saved refresh token for a new token pair and writes both back to SPUtils, where later
 * requests read them.
 */
package com.ralnorio.simbackup.presenter;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.ralnorio.simbackup.apiservice.ApiServices;
import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.config.Config;
import com.ralnorio.simbackup.contract.AboutContract;
import com.ralnorio.simbackup.entity.AppVersionEntity;
import com.ralnorio.simbackup.utils.RetrofitManager;
import com.ralnorio.simbackup.utils.RxJavaUtil;
import com.zg.lib_common.CloudDiskSPGlobalUtils;
import com.zg.lib_common.CommonUtils;
import com.cyberia.tianyicloud.bean.AccessToken;
import com.cyberia.tianyicloud.http.NetworkRequest;
import com.cyberia.tianyicloud.utils.HmacShaSignature;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class AboutPresenter extends BasePresenter<AboutContract.IView> implements AboutContract.IPresenter {


    /**
     * Latest version result; onNext sets it and onComplete reads it, so it keeps the previous
     * value (or null) if a call completes without emitting.
     */
    private AppVersionEntity entity;
    /**
     * Millisecond time of the latest token request, used both to sign it and as its timestamp so
     * the two match.
     */
    private long currentTime;

    /**
     * 查询最新版本
     */
    @Override
    public void checkAppVersion() {

        // Ten random digits that vary the signature from call to call.
        String nonce = CommonUtils.getRandomNum(10);
        JsonObject object = new JsonObject();
        object.addProperty("channelNo", MainPresenter.getChannel());


        // The signed text is appid, nonce and timestamp run together, then the exact JSON body
        // between '#' marks; the body sent below comes from the same object.toString(), so add no
        // properties after this line.
        String sign = "appid=" + "YOUR_APP_ID" + "nonce=" + nonce + "timestamp=" + Config.TIME_STAMP +
                "#" + object.toString() + "#";

        String signature = CommonUtils.sha256_HMAC(sign, "YOUR_APP_SECRET");

        //请求头
        Map<String, Object> map = new HashMap<>();
        map.put("ziguangapi-validate-appid", "YOUR_APP_ID");
        map.put("ziguangapi-validate-nonce", nonce);
        map.put("ziguangapi-validate-timestamp", Config.TIME_STAMP);
        map.put("ziguangapi-validate-signature", signature);
        // Session saved under "session"; SPUtils gives an empty string when none is stored.
        map.put("Authorization", SPUtils.getInstance().getString("session"));


        RxJavaUtil.toSubscribe(RetrofitManager.getInstance().createRs(ApiServices.class)
                .checkApkVersion(map, RetrofitManager.jsonString(object.toString()))
                .doOnSubscribe(disposable -> addDisposable(disposable)))
                .subscribe(new Observer<AppVersionEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AppVersionEntity appVersionEntity) {
                        entity = appVersionEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reach the view as the message text, and checkSuccess is not
                        // called.
                        getMvpView().onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                        getMvpView().checkSuccess(entity);
                    }
                });

    }




    /**
     * 用refresh token换取新的access token
     */
    @Override
    public void getAccessToken() {
        // The outer catch discards any exception raised while building or starting the request.
        try {
            currentTime = System.currentTimeMillis();
            // Empty when no refresh token was saved; the request is still sent.
            String refreshToken = SPUtils.getInstance().getString("refreshToken", "");

            NetworkRequest.getAccessTokens("YOUR_APP_KEY",
                    HmacShaSignature.getTianYiSignHmacSha_1(currentTime),String.valueOf(currentTime)
                    ,"refresh_token"
                    ,refreshToken,null,new Observer<ResponseBody>(){
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull ResponseBody responseBody) {
                            try {
                                String value = responseBody.string();

                                AccessToken accessToken = GsonUtils.fromJson(value, AccessToken.class);
                                // Only code 0 replaces the stored tokens; any other code keeps the
                                // old ones, with no view callback.
                                if(accessToken.getCode() == 0){
                                    SPUtils.getInstance().put("refreshToken",accessToken.getToken().getRefreshToken());
                                    // Saved under the shared key, so code that reads
                                    // CloudDiskSPGlobalUtils.ACCESS_TOKEN gets the new token.
                                    SPUtils.getInstance().put(CloudDiskSPGlobalUtils.ACCESS_TOKEN,accessToken.getToken().getAccessToken());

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

        }catch (Exception e){

        }


    }

}
