/*
 * Sends a user's feedback (phone, text and module types) to the backend and reports the outcome to
 * the view. The JSON body is signed with HMAC-SHA256 over app id, nonce, timestamp and body, the
 * same scheme as the other signed calls. Unlike those calls, no Authorization header is added.
 */
package com.ralnorio.simbackup.presenter;

import com.google.gson.JsonObject;
import com.ralnorio.simbackup.apiservice.ApiServices;
import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.config.Config;
import com.ralnorio.simbackup.contract.FeedBackContract;
import com.ralnorio.simbackup.entity.FeedBackEntity;
import com.ralnorio.simbackup.utils.RetrofitManager;
import com.ralnorio.simbackup.utils.RxJavaUtil;
import com.zg.lib_common.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class FeedBackPresenter extends BasePresenter<FeedBackContract.IView> implements FeedBackContract.IPresenter {

    /**
     * Parsed reply from onNext, passed to the view on completion; it keeps a previous call's
     * value, or null, when nothing is emitted.
     */
    private FeedBackEntity mEntity;


    /**
     * 提交问题反馈
     */
    @Override
    public void postFeedBack(String phone, String content, String moduleTypes) {

        String nonce = CommonUtils.getRandomNum(10);
        JsonObject object = new JsonObject();

        object.addProperty("phone", phone);
        object.addProperty("content", content);
        object.addProperty("moduleTypes", moduleTypes);

        // Signs the exact body text sent below, so all three properties must be added before this
        // line.
        String sign = "appid=" + "YOUR_APP_ID" + "nonce=" + nonce + "timestamp=" + Config.TIME_STAMP +
                "#" + object.toString() + "#";

        String signature = CommonUtils.sha256_HMAC(sign, "YOUR_APP_SECRET");

        //请求头
        Map<String, Object> map = new HashMap<>();
        map.put("ziguangapi-validate-appid", "YOUR_APP_ID");
        map.put("ziguangapi-validate-nonce", nonce);
        map.put("ziguangapi-validate-timestamp", Config.TIME_STAMP);
        map.put("ziguangapi-validate-signature", signature);


        RxJavaUtil.toSubscribe(RetrofitManager.getInstance().createRs(ApiServices.class)
                .feedBack(map, RetrofitManager.jsonString(object.toString()))
                .doOnSubscribe(disposable -> addDisposable(disposable)))
                .subscribe(new Observer<FeedBackEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FeedBackEntity feedBackEntity) {
                        mEntity = feedBackEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors end the call here; FeedBackSuccess runs only after a normal
                        // completion.
                        getMvpView().onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        getMvpView().FeedBackSuccess(mEntity);
                    }
                });

    }

}
