/*
 * Logs the user out of the backend by posting a signed JSON body, then reports the parsed
 * LogoutAccountBean or the error message to the view. The body, a random nonce and
 * Config.TIME_STAMP feed the signature. The same nonce and timestamp are repeated in the request
 * headers, together with the stored session as Authorization.
 */
package com.ralnorio.simbackup.presenter

import com.blankj.utilcode.util.SPUtils
import com.google.gson.JsonObject
import com.ralnorio.simbackup.apiservice.ApiServices
import com.ralnorio.simbackup.base.BasePresenter
import com.ralnorio.simbackup.config.Config
import com.ralnorio.simbackup.contract.LogoutAccountContract
import com.ralnorio.simbackup.entity.LogoutAccountBean
import com.ralnorio.simbackup.utils.RetrofitManager
import com.ralnorio.simbackup.utils.RxJavaUtil
import com.zg.lib_common.CommonUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.HashMap

class LogoutAccountPresenter : BasePresenter<LogoutAccountContract.IView>(), LogoutAccountContract.IPresenter {
    override fun logoutAccount(userId: String, userPhone: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("userId", userId)
        jsonObject.addProperty("bindPhone", userPhone)
        val randomNum = CommonUtils.getRandomNum(10)
        // The signed text joins the app id, nonce and timestamp with no separators, then places
        // the body between # marks. For nonce N, timestamp T and body B it reads
        // appid=<id>nonce=Ntimestamp=T#B#, so the header values must stay the same ones used here.
        val signature = CommonUtils.sha256_HMAC("appid=" + "YOUR_APP_ID"
                + "nonce=" + randomNum + "timestamp=" + Config.TIME_STAMP + "#" + jsonObject.toString() + "#", "YOUR_APP_KEY")
        val map: MutableMap<String, Any> = HashMap()
        map["ziguangapi-validate-appid"] = "YOUR_APP_ID"
        map["ziguangapi-validate-nonce"] = randomNum
        map["ziguangapi-validate-timestamp"] = Config.TIME_STAMP
        map["ziguangapi-validate-signature"] = signature
        map["Authorization"] = SPUtils.getInstance().getString("session")
        val observable: Observable<LogoutAccountBean> = RetrofitManager.getInstance().createRs(ApiServices::class.java)
            .logoutAccount(map, RetrofitManager.jsonString(jsonObject.toString())).doOnSubscribe { disposable -> addDisposable(disposable) }
        RxJavaUtil.toSubscribe(observable)
            .subscribe(object : Observer<LogoutAccountBean> {
                override fun onSubscribe(d: Disposable) {
                    // The progress dialog opens on subscribe, before the response arrives.
                    mvpView?.showProgressDialog()
                }

                override fun onNext(logoutAccountBean: LogoutAccountBean) {
                    mvpView?.onResponseResult(logoutAccountBean)
                }

                override fun onError(e: Throwable) {
                    mvpView?.onError(e.message)
                }

                override fun onComplete() {}
            })
    }
}
