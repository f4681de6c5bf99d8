/*
 * Deletes backed-up files on whichever cloud disk is currently selected, routing one untyped
 * argument to the matching disk library's request. Each request registers its Disposable with that
 * library's RetrofitManager and ignores the response body. Error messages go to the view's
 * onError, and responseResult is called only on completion.
 */
package com.ralnorio.simbackup.presenter

import com.google.gson.JsonArray
import com.ralnorio.simbackup.base.BasePresenter
import com.ralnorio.simbackup.contract.BackupApkManagerContract
import com.zg.lib_common.CloudDiskSPGlobalUtils
import com.zg.lib_common.Constanst
import com.cyberia.hecaicloud.bean.MergeFolderAndFileBean
import com.cyberia.hecaicloud.http.NetworkRequest
import com.cyberia.hecaicloud.http.RetrofitManager
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody

class BackupApkManagerPresenter : BasePresenter<BackupApkManagerContract.IView>(), BackupApkManagerContract.IPresenter {
    override fun deleteFile(any: Any?) {
        // The disk state decides how the argument is cast. A state that matches none of the three
        // branches sends no request and no callback to the view.
        when (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
            Constanst.BAI_DU_DISK -> {//百度云盘
                // The cast throws ClassCastException if the caller passed anything other than a
                // JsonArray, so callers must match the payload to the current disk.
                deleteBaiDuFile(any as JsonArray)
            }
            Constanst.HE_CAI_DISK -> {//和彩云
                deleteHeCaiFile(any as MutableList<MergeFolderAndFileBean>)
            }
            Constanst.TIAN_YI_DISK -> {//天翼云
                // The argument is turned into text and then parsed, so 123 becomes 123L, while
                // null becomes "null" and throws NumberFormatException.
                deleteTianYiFile("$any".toLong())
            }
        }
    }

    private fun deleteHeCaiFile(dataList: MutableList<MergeFolderAndFileBean>) {
        NetworkRequest.deleteFile(dataList, object : Observer<ResponseBody> {
            override fun onSubscribe(d: Disposable) {
                RetrofitManager.getInstance().addDisposable(d)
            }

            override fun onNext(responseBody: ResponseBody) {

            }

            override fun onError(e: Throwable) {
                mvpView?.onError(e.message)
            }

            override fun onComplete() {
                mvpView?.responseResult()
            }
        })
    }

    private fun deleteTianYiFile(currId: Long) {
        com.cyberia.tianyicloud.http.NetworkRequest.deleteFile(currId, object : Observer<ResponseBody> {
            override fun onSubscribe(d: Disposable) {
                com.cyberia.tianyicloud.http.RetrofitManager.getInstance().addDisposable(d)
            }

            override fun onNext(responseBody: ResponseBody) {

            }

            override fun onError(e: Throwable) {
                mvpView?.onError(e.message)
            }

            override fun onComplete() {
                mvpView?.responseResult()
            }
        })
    }

    private fun deleteBaiDuFile(jsonArray: JsonArray) {
        // Uses the BaiDu file manager with the "delete" operation; success is signalled only
        // through onComplete.
        com.cyberia.baiducloud.http.NetworkRequest.filemanager("delete", 2, jsonArray, object : Observer<ResponseBody> {
            override fun onSubscribe(d: Disposable) {
                com.cyberia.baiducloud.http.RetrofitManager.getInstance().addDisposable(d)
            }

            override fun onNext(responseBody: ResponseBody) {

            }

            override fun onError(e: Throwable) {
                mvpView?.onError(e.message)
            }

            override fun onComplete() {
                mvpView?.responseResult()
            }
        })
    }
}
