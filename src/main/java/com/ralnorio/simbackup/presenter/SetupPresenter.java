/*
 * Asks the server whether a newer app version exists for the current channel and passes the answer
 * to the attached setup view. checkAppVersion builds a JSON body and signs appid, nonce, timestamp
 * and body with an HMAC. It sends the body with the stored session and keeps the reply in a field
 * until onComplete reports it. One instance is shared through a lazily built holder.
 */
package com.ralnorio.simbackup.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.ralnorio.simbackup.apiservice.ApiServices;
import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.config.Config;
import com.ralnorio.simbackup.contract.SetupContract;
import com.ralnorio.simbackup.entity.AppVersionEntity;
import com.ralnorio.simbackup.utils.RetrofitManager;
import com.ralnorio.simbackup.utils.RxJavaUtil;
import com.zg.lib_common.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class SetupPresenter extends BasePresenter<SetupContract.IView> implements SetupContract.IPresenter {


    /**
     * Lazy holder: class loading of Inner creates the single instance on the first getInstance
     * call and never again.
     */
    private static class Inner {
        private static final SetupPresenter instance = new SetupPresenter();
    }

    public static SetupPresenter getInstance() {
        return Inner.instance;
    }

    private AppVersionEntity entity;

    @Override
    public void checkAppVersion() {
        // A new random nonce per call, so two requests with the same body still give different
        // signature input.
        String nonce = CommonUtils.getRandomNum(10);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("channelNo", MainPresenter.getChannel());

        // Example: for a channel value "abc" the string is
        // appid=YOUR_APP_IDnonce=<nonce>timestamp=<TIME_STAMP>#{"channelNo":"abc"}#. The same
        // jsonObject text is sent as the body below, so it must not change between these lines.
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
        // This request also carries the stored session string, unlike the code requests in the
        // bind-phone presenter.
        headers.put("Authorization", SPUtils.getInstance().getString("session"));

        Observable<AppVersionEntity> observable = RetrofitManager.getInstance().createRs
                (ApiServices.class)
                .checkApkVersion(headers, RetrofitManager.jsonString(jsonObject.toString()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                });

        RxJavaUtil.toSubscribe(observable)
                .subscribe(new Observer<AppVersionEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AppVersionEntity value) {
                        // The reply is kept rather than reported here. If the stream completes
                        // with no item, checkSuccess gets the previous call's value, or null on
                        // first use.
                        entity = value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After onError, onComplete does not run, so the view gets only one of the
                        // two callbacks.
                        getMvpView().onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        getMvpView().checkSuccess(entity);
                    }
                });
    }

}
