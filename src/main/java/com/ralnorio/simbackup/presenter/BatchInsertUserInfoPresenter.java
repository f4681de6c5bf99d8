/*
 * Reports one user action to the backend log endpoint, tagged with device and SIM details. A
 * single shared instance builds a userList array holding one entry and signs it the same way as
 * the other signed requests, with HMAC-SHA256 over app id, nonce, timestamp and body. It posts the
 * body with the saved session, and the reply is only logged.
 */
package com.ralnorio.simbackup.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralnorio.simbackup.BaseApplication;
import com.ralnorio.simbackup.apiservice.ApiServices;
import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.base.BaseView;
import com.ralnorio.simbackup.config.Config;
import com.ralnorio.simbackup.contract.BatchInserUserInfoContract;
import com.ralnorio.simbackup.utils.RetrofitManager;
import com.ralnorio.simbackup.utils.RxJavaUtil;
import com.zg.lib_common.CommonUtils;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.SimCardInfoUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class BatchInsertUserInfoPresenter extends BasePresenter<BaseView> implements BatchInserUserInfoContract.IPresenter {

    /**
     * Holder class: the instance is built once, the first time getInstance loads Inner.
     */
    private static class Inner {
        private static final BatchInsertUserInfoPresenter instance = new BatchInsertUserInfoPresenter();
    }

    public static BatchInsertUserInfoPresenter getInstance() {
        return Inner.instance;
    }
    /**
     * Latest raw reply; all calls on the single instance share it, so overlapping reports can
     * overwrite it before it is logged.
     */
    private String info;



    /**
     * 批量用户行为上报
     */
    @Override
    public void batchInsertUserInfo(String operationCode, String operationDesc) {

        String nonce = CommonUtils.getRandomNum(10);
        JsonObject object = new JsonObject();
        JsonArray array = new JsonArray();
        JsonObject object1 = new JsonObject();
        // Each entry carries the caller's code and description plus identity fields read at call
        // time; phone and operator come from SPUtils and the time from TimeUtils.getNowString().
        object1.addProperty("userId", FileUtils.getUserIdString(BaseApplication.getContext()));
        object1.addProperty("phonenum", SPUtils.getInstance().getString("phone",""));
        object1.addProperty("operationTime", TimeUtils.getNowString());
        object1.addProperty("operationCode", operationCode);
        object1.addProperty("operationDesc", operationDesc);
        object1.addProperty("operator", SPUtils.getInstance().getString("operator"));
        object1.addProperty("location", "");
        // Prefers the second SIM slot's IMSI and falls back to slot one only when that value is
        // null or empty under TextUtils.isEmpty.
        object1.addProperty("imsi", TextUtils.isEmpty(SimCardInfoUtils.getInstance(BaseApplication.getContext()).getImsiTwo()) ?
                SimCardInfoUtils.getInstance(BaseApplication.getContext()).getImsiOne() : SimCardInfoUtils.getInstance(BaseApplication.getContext()).getImsiTwo());
        array.add(object1);
        object.add("userList", array);

        // The signed body must be the final object with userList already added, because the same
        // toString() is sent as the request body.
        String sign = "appid=" + "YOUR_APP_ID" + "nonce=" + nonce + "timestamp=" + Config.TIME_STAMP +
                "#" + object.toString() + "#";

        String signature = CommonUtils.sha256_HMAC(sign, "YOUR_APP_SECRET");

        //请求头
        Map<String, Object> map = new HashMap<>();
        map.put("ziguangapi-validate-appid", "YOUR_APP_ID");
        map.put("ziguangapi-validate-nonce", nonce);
        map.put("ziguangapi-validate-timestamp", Config.TIME_STAMP);
        map.put("ziguangapi-validate-signature", signature);
        map.put("Authorization", SPUtils.getInstance().getString("session"));

        RxJavaUtil.toSubscribe(RetrofitManager.getInstance().createRs(ApiServices.class)
                .batchInsertUserInfoLogs(map, RetrofitManager.jsonString(object.toString()))
                .doOnSubscribe(disposable -> addDisposable(disposable)))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                       info = s;
                    }

                    // Errors are dropped; a failed report neither retries nor reaches any view.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                       // Logs the reply only after completion; if nothing was emitted, info still
                       // holds the previous call's reply or null.
                       LogUtils.e("onComplete:"+info);
                    }
                });

    }


}
