/*
 * Presenter that queries several cloud-disk backends through RxJava observers and keeps every
 * result in SPUtils preferences instead of returning it. checkFolder lists the HE_CAI_DISK root
 * and either stores the id of an existing folder with the fixed name under hecaiDiskParentId or
 * calls createFolder. createFolder parses the XML reply and stores the new catalog id under that
 * same key. The user-info and capacity methods store a userPhone value, capacity figures, or both,
 * and capacity always passes through saveCapacity. Token failures reach the view only as
 * mvpView.onError("tokenFail"); other failures are logged or dropped.
 */
package com.ralnorio.simbackup.presenter

import android.os.Build
import androidx.annotation.RequiresApi

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.ralnorio.simbackup.base.BasePresenter
import com.ralnorio.simbackup.contract.SelectedBackupContract
import com.zg.lib_common.CloudDiskSPGlobalUtils
import com.zg.lib_common.Constanst
import com.zg.lib_common.DeviceUtils
import com.cyberia.hecaicloud.bean.FolderInfoBean
import com.cyberia.hecaicloud.bean.MergeFolderAndFileBean
import com.cyberia.hecaicloud.http.NetworkRequest
import com.cyberia.hecaicloud.http.RetrofitManager
import com.cyberia.tianyicloud.bean.UserBasicInfoBean

import fr.arnaudguyon.xmltojsonlib.XmlToJson

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import okhttp3.ResponseBody

class SelectedBackupRecoverPresenter  : BasePresenter<SelectedBackupContract.IView>(), SelectedBackupContract.IPresenter {
    override fun checkFolder(parentFolderId: Long, folderPath: String?, diskType: Int) {
        // Only HE_CAI_DISK is handled; any other value does nothing.
        if (diskType == Constanst.HE_CAI_DISK) {//创建文件夹
            try {
                NetworkRequest.getRootFileList(object : io.reactivex.Observer<List<MergeFolderAndFileBean>> {
                    override fun onSubscribe(d: Disposable) {
                        // The subscription is handed to RetrofitManager; this observer keeps no
                        // reference to it.
                        RetrofitManager.getInstance().addDisposable(d)
                    }

                    override fun onNext(dataList: List<MergeFolderAndFileBean>) {
                        try {
                            // The static Constanst.HE_CAI_TOKEN_CODE is checked before the list is
                            // used; when it equals this literal, the view gets tokenFail and no
                            // folder lookup or creation happens.
                            if (Constanst.HE_CAI_TOKEN_CODE == "200000401") {
                                mvpView?.onError("tokenFail")
                            } else {
                                // An empty root has no entry to read a parentId from, so the
                                // folder is created under Constanst.HE_CAI_MY_FOLDER_ID instead.
                                if (dataList.isNullOrEmpty()) {
                                    createFolder("超级SIM卡", Constanst.HE_CAI_MY_FOLDER_ID)
                                } else {
                                    // The first directory with the matching name wins; its id is
                                    // stored and return leaves onNext, so createFolder is not
                                    // called.
                                    for (bean in dataList) {
                                        if (bean.isDir && bean.name == "超级SIM卡") {
                                            SPUtils.getInstance().put("hecaiDiskParentId", bean.id)
                                            return
                                        }
                                    }
                                    // When nothing matches, the first entry's parentId is used as
                                    // the id of the listed root.
                                    createFolder("超级SIM卡", dataList[0].parentId)
                                }
                            }
                        } catch (e: Exception) {
                            // Exceptions while reading the list are only logged, and the view is
                            // not told.
                            e.printStackTrace()
                            LogUtils.e("bugp", "onError" + e)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Network errors are only logged, so hecaiDiskParentId keeps whatever
                        // value it held before.
                        LogUtils.e("bugp", "onError" + e.message)
                    }

                    override fun onComplete() {
                    }
                })
            } catch (e: Exception) {
                // Only exceptions thrown while starting the request land here; response failures
                // arrive in onError.
                e.printStackTrace()
            }
        }
    }

    /**
     * 在和彩云中创建文件夹
     * @param folderName
     * @param parentFolderId
     */
    override fun createFolder(folderName: String, parentFolderId: String) {
        NetworkRequest.createNewFolder(
            folderName,
            parentFolderId,
            object : io.reactivex.Observer<ResponseBody> {
                override fun onSubscribe(d: Disposable) {
                    RetrofitManager.getInstance().addDisposable(d);
                }

                override fun onNext(responseBody: ResponseBody) {
                    try {
                        // string() reads the whole body. The XML declaration is stripped before
                        // XmlToJson converts the rest to JSON, which Gson then maps onto
                        // FolderInfoBean.
                        val xmContent = responseBody.string()
                            .replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "")
                        val xmlToJson = XmlToJson.Builder(xmContent).build()
                        val mFolderInfoBean = GsonUtils.fromJson(
                            xmlToJson.toString(),
                            FolderInfoBean::class.java
                        )
                        // A null result, resultCode or catalogInfo throws on !! and is caught
                        // below, leaving hecaiDiskParentId unchanged; only result code 0 stores
                        // the new catalogID.
                        if (mFolderInfoBean.result!!.resultCode!!.toInt() == 0) {
                            LogUtils.e("bugp", "mFolderInfoBean:" + mFolderInfoBean)
                            SPUtils.getInstance().put(
                                "hecaiDiskParentId",
                                mFolderInfoBean.result!!.catalogInfo!!.catalogID
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtils.e("bugp", "onError" + e)
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    LogUtils.e("bugp", "onError" + e)
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * 天翼云的磁盘
     */
    override fun getUserBasicInfo() {
        com.cyberia.tianyicloud.http.NetworkRequest.getUserBasicInfo(object : Observer<ResponseBody> {
            // Unlike the HE_CAI_DISK calls, this subscription is not registered with
            // RetrofitManager.
            override fun onSubscribe(d: Disposable) {
            }

            // The annotation matches the one on saveCapacity, which this method calls.
            @RequiresApi(Build.VERSION_CODES.N)
            override fun onNext(responseBody: ResponseBody) {
                try {
                    val bodyEntity = GsonUtils.fromJson(
                        responseBody.charStream(),
                        UserBasicInfoBean::class.java
                    )
                    // Code 0 stores spaceInfo.userId as userPhone and passes capacity and
                    // available to saveCapacity as its total and used arguments. Code 40101
                    // reports tokenFail, and any other code does nothing.
                    if (bodyEntity != null && bodyEntity.code != null && bodyEntity.code ==0){
                        SPUtils.getInstance().put("userPhone", bodyEntity.spaceInfo.userId)
                        saveCapacity(bodyEntity.spaceInfo.capacity,bodyEntity.spaceInfo.available)
                    }else if(bodyEntity.code != null && bodyEntity.code ==40101){
                        mvpView?.onError("tokenFail")
                    }
                }catch (e : Exception){
                    e.printStackTrace()
                }
            }

            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * 百度云的磁盘
     */
    override fun getBaiDuDiskCapacity() {
        com.cyberia.baiducloud.http.NetworkRequest.getNetDiskVolume(object :
            Observer<com.cyberia.baiducloud.bean.NetDiskinfoModel> {
            override fun onSubscribe(d: Disposable) {

            }

            @RequiresApi(Build.VERSION_CODES.N)
            override fun onNext(response: com.cyberia.baiducloud.bean.NetDiskinfoModel) {
                try {
                    // errno 0 passes total and used to saveCapacity, and errno -6 reports
                    // tokenFail. Other values, and any exception, are dropped without logging.
                    if (response.errno==0){
                        saveCapacity(response.total ,response.used)
                    } else if (response.errno==-6){
                        mvpView?.onError("tokenFail")
                    }
                } catch (e: Exception) {
                }
            }

            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * 百度云磁盘的用户信息
     */
    override fun getBaiDuDiskUserInfo() {
        com.cyberia.baiducloud.http.NetworkRequest.getUserInfo(object :
            Observer<com.cyberia.baiducloud.bean.UinfoModel> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(response: com.cyberia.baiducloud.bean.UinfoModel) {
                try {
                    // Only errno 0 stores baidu_name under userPhone; otherwise the previous value
                    // stays.
                    if (response.errno==0){
                        SPUtils.getInstance().put("userPhone", response.baidu_name)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * 和彩云的磁盘信息
     */
    override fun getHeCaiDiskUserInfo() {
        // The same stored number is sent with the request and, on success, written back as
        // userPhone.
        val phoneNumber = SPUtils.getInstance().getString("PHONE_NUMBER")
        com.cyberia.hecaicloud.http.NetworkRequest.getNetDiskVolume(
            phoneNumber,
            object : io.reactivex.Observer<com.cyberia.hecaicloud.bean.NetDiskinfoModel> {
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    LogUtils.e("bugp", "和彩网onError>>>>" + e)
                }

                @RequiresApi(Build.VERSION_CODES.N)
                override fun onNext(info: com.cyberia.hecaicloud.bean.NetDiskinfoModel) {
                    try {
                        // Both sizes are multiplied by 1024*1024 before saving, so 2 becomes
                        // 2097152. The free size goes in as saveCapacity's used argument.
                        saveCapacity(
                            info.result.diskInfo.diskSize*1024*1024,
                            info.result.diskInfo.freeDiskSize*1024*1024
                        )
                        SPUtils.getInstance().put("userPhone", phoneNumber)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onSubscribe(d: Disposable) {
                }
            })
    }

    /**
     * Turns two figures into four preference entries. net_disk_capacitySize always gets the raw
     * total, and the other two keys depend on the disk type.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun saveCapacity(total:Long,used:Long){
        var totalSize = 0L
        var usedSize = 0L
        // The disk type is read at save time rather than passed by the caller. A response that
        // arrives after the current disk has changed is therefore filed under the new type's rule.
        val currentCloudDisk = CloudDiskSPGlobalUtils.getCurrentCloudDiskState()
        // If the type matches neither branch, both derived sizes stay 0 and are stored as 0.
        when (currentCloudDisk) {
            // With total=100 and used=30, net_disk_availableSize becomes 30 and net_disk_freeSize
            // becomes 70.
            Constanst.BAI_DU_DISK -> {
                totalSize=used
                usedSize=total-used
            }
            // With total=100 and used=30, net_disk_availableSize becomes 70 and net_disk_freeSize
            // becomes 30.
            Constanst.HE_CAI_DISK, Constanst.TIAN_YI_DISK -> {
                totalSize=total-used
                usedSize=used
            }
        }
        SPUtils.getInstance().put("net_disk_capacitySize", total)
        // net_disk_freeSize receives usedSize, not the unmodified used argument, so its value
        // follows the branch chosen above.
        SPUtils.getInstance().put("net_disk_freeSize", usedSize)
        SPUtils.getInstance().put("net_disk_availableSize",totalSize)
        // The formatted size is the free space stored above.
        SPUtils.getInstance().put("netdisk_freeSize", DeviceUtils.formatFileSize(usedSize, false))
    }
}
