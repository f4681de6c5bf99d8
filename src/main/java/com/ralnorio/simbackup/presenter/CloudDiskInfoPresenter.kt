/*
 * Fetches user profile data from the TianYi and BaiDu disks and hands it to the view. The TianYi
 * call receives raw JSON, parses it into UserExtInfoEntity and goes on only when code is 0,
 * storing the user id under "tianyiUserId" in SPUtils. The BaiDu call receives an already typed
 * UinfoModel. Neither request registers its Disposable or reports failure to the view.
 */
package com.ralnorio.simbackup.presenter

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.ralnorio.simbackup.base.BasePresenter
import com.ralnorio.simbackup.contract.CloudDiskInfoContract
import com.cyberia.baiducloud.bean.UinfoModel
import com.cyberia.tianyicloud.bean.UserExtInfoEntity
import com.cyberia.tianyicloud.http.NetworkRequest
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody

class CloudDiskInfoPresenter : BasePresenter<CloudDiskInfoContract.IView>(), CloudDiskInfoContract.IPresenter {

    //获取天翼云盘的用户扩展信息
    override fun getUserExtInfo() {
        NetworkRequest
                .getUserExtInfo(object : Observer<ResponseBody> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }

                    override fun onNext(responseBody: ResponseBody) {
                        // Any exception from reading the body, parsing it or reading its fields is
                        // caught and printed, so the view receives no callback in that case; a
                        // non-zero code also produces no callback.
                        try {
                            val userExtInfoEntity = GsonUtils.fromJson(responseBody.string(), UserExtInfoEntity::class.java)
                            if (userExtInfoEntity.code == 0) {
                                // The user id is saved before the view is called.
                                SPUtils.getInstance().put("tianyiUserId",userExtInfoEntity.userExt.userId)
                                mvpView?.responseResult(userExtInfoEntity)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })

    }

    //百度云盘-用户信息
    override fun getBaiDuDiskUserInfo() {
        com.cyberia.baiducloud.http.NetworkRequest.getUserInfo(
                object : Observer<UinfoModel> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(response: UinfoModel) {
                        // Exceptions thrown by the view's callback are caught and dropped here.
                        try {
                            mvpView?.responseResult(response)
                        } catch (e: Exception) {
                        }
                    }

                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
    }
}
