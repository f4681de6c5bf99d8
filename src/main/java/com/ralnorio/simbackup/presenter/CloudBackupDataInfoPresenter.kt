/*
 * Loads the backup files stored on one of three cloud disks and turns each file it finds into an
 * ApplicationEntity for the view. Each public list call first works out backup labels and a local
 * path from the parent folder name of folderPath and stores them in fields. It then sends an
 * asynchronous request, and the response handlers pass one server file at a time to setListData,
 * which reads those fields and the current disk type. Results pile up in mItemList, and the whole
 * list is pushed to the view after each addition. The view learns that loading ended through
 * currLoadState, of a failure through onError, and of a rejected login through the message
 * "tokenFail".
 */
package com.ralnorio.simbackup.presenter

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.ralnorio.simbackup.base.BasePresenter
import com.ralnorio.simbackup.contract.CloudBackupDataInfoContract
import com.ralnorio.simbackup.entity.ApplicationEntity
import com.ralnorio.simbackup.utils.Convert2Util
import com.zg.lib_common.CloudDiskSPGlobalUtils
import com.zg.lib_common.Constanst
import com.cyberia.baiducloud.bean.FileListModel
import com.cyberia.baiducloud.bean.FileListModel.ListBean
import com.cyberia.baiducloud.impl.ICloudCallBack
import com.cyberia.baiducloud.service.backup.CloudBackupManager
import com.cyberia.hecaicloud.bean.MergeFolderAndFileBean
import com.cyberia.hecaicloud.http.NetworkRequest
import com.cyberia.hecaicloud.http.RetrofitManager
import com.cyberia.tianyicloud.bean.CreateFolderBean
import com.cyberia.tianyicloud.bean.FolderAndFileListBean
import com.cyberia.tianyicloud.bean.FolderAndFileListBean.ListFilesBean.FileListBean.FileBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import okhttp3.ResponseBody

class CloudBackupDataInfoPresenter : BasePresenter<CloudBackupDataInfoContract.IView>(), CloudBackupDataInfoContract.IPresenter {

    /**
     * Entities built by setListData; the same list instance is handed to the view each time one is
     * added.
     */
    private var mItemList: ArrayList<ApplicationEntity> = ArrayList<ApplicationEntity>()
    /**
     * These labels and paths are set from the parent folder name by the list calls and copied into
     * every entity by setListData, so entities always carry the values of the most recent list
     * call.
     */
    private var mBackupTypeTitle: String? = null
    private var mBackupTypeName: String? = null
    private var mFragment: Fragment? = null
    private var mTypeName: String? = null
    private var mFilePath: String? = null
    /**
     * Copied into each built entity; getFolderInfoById does not set it and reuses the value left
     * by the preceding getTianYiFileListInfo.
     */
    private var mSecret: String? = null

    /**
     * 逐级查找和彩云目录时当前所在的目录层级
     */
    private var mIndex: Int = 0

    /**
     * Walks the HeCai folder tree one level per request, starting from the listing of currFolderId
     * and matching the names in folderPath after its first slash. For the APK save path no entity
     * is built; the walk only stores the parentId of the entry it stops at in
     * Constanst.APK_FOLDER_ID. Example: for "x/a/b" the names are [a, b]; the first call raises
     * mIndex to 1 and looks for "b" in the listing; the recursive call raises it to 2, past the
     * last index, so that listing ends the walk.
     */
    override fun getHeCaiFileListInfo(context: Context, secret: String, currFolderId: String, folderPath: String) {
        mSecret = secret
        try {
            // The APK path needs no entity labels, so it skips them and the fields keep the values
            // from an earlier call.
            if (!folderPath.contains(Constanst.PHONE_APK_SAVE_PATH)) {
                // A folderPath with no parent makes parentFile null; the exception is only logged
                // by the outer catch and the view gets no callback.
                mBackupTypeTitle = Constanst.getFolderTypeByTitleAndName(File(folderPath).parentFile.name)[0]
                mBackupTypeName = Constanst.getFolderTypeByTitleAndName(File(folderPath).parentFile.name)[1]
                mFilePath = Constanst.getBackupTypeByPath(context, File(folderPath).parentFile.name)
                mTypeName = getTypeName(File(folderPath).parentFile.name)
            }

            // A path without any "/" gives indexOf -1, so the whole path becomes the single name
            // in the list.
            var mFolderNameList = folderPath.substring(folderPath.indexOf("/") + 1, folderPath.length).split("/")
            // mIndex is shared between the recursive calls. It is set back to 0 when a level is not
            // found or a listing ends the walk. Once it exceeds the segment count, no request is
            // sent and the view gets no callback.
            if (mIndex <= mFolderNameList.size) {
                // Raised before the request, so inside onNext mIndex already points at the name to
                // search for in this listing.
                mIndex++
                LogUtils.e("bugp", "mIndex:" + mIndex)
                NetworkRequest.getFileList(currFolderId, object : Observer<List<MergeFolderAndFileBean>> {
                    override fun onError(e: Throwable) {
                        mvpView?.onError(e.message)
                    }

                    override fun onSubscribe(d: Disposable) {
                        RetrofitManager.getInstance().addDisposable(d)
                    }

                    override fun onNext(dataList: List<MergeFolderAndFileBean>) {
                        try {
                            if (!Constanst.HE_CAI_TOKEN_CODE.equals("200000401")) {//查询token是否过期
                                val dataListSize = dataList!!.size
                                // The first directory in the listing always decides the outcome:
                                // it either starts the next lookup or ends the walk. Plain files
                                // are skipped until the last level is reached, and then the first
                                // one ends the walk.
                                loop@ for (i in 0 until dataListSize) {//取出子目录与用户填写的目录进行比较
                                    if (dataList!![i].isDir) {//循环子目录
                                        if (mIndex <= mFolderNameList.size - 1) {//还未到用户填写的最后一级目录，继续向下查找
                                            var dataListSize = dataList!!
                                            // Searches the whole listing, not only entry i, for
                                            // the name at the current level.
                                            var currFolderIndex = dataListSize.indexOfFirst { dir ->
                                                dir.name == mFolderNameList[mIndex]
                                            }

                                            if (currFolderIndex != -1) {
                                                // mIndex is not reset here, so the next listing is
                                                // compared against the following name.
                                                getHeCaiFileListInfo(context, secret, dataList!![currFolderIndex].id, folderPath)
                                            } else {
                                                mIndex = 0
                                                mvpView?.currLoadState()
                                            }
                                            // Returning from onNext skips the reset and
                                            // currLoadState below, so the recursive call, or the
                                            // not-found branch above, is what reports the end of
                                            // loading.
                                            return
                                        } else {
                                            if (folderPath.contains(Constanst.PHONE_APK_SAVE_PATH)) {
                                                Constanst.APK_FOLDER_ID = dataList!![i].parentId
                                                LogUtils.e("bugp", "文件存在:" + dataList!![i])
                                            } else {
                                                mIndex = 0
                                                LogUtils.e("bugp", "文件存在:" + dataList!![i])
                                                // The entity is built from the first entry of the
                                                // listing, with that entry's parentId string as the
                                                // folder id; setListData casts currId to String for
                                                // this disk.
                                                setListData(dataList!![0], dataList!![0].parentId, null)
                                            }
                                            break@loop
                                        }

                                    } else {
                                        // When a listing holds only files and the last level is
                                        // not reached yet, the loop ends with no match and the
                                        // code below ends the walk.
                                        if (mIndex > mFolderNameList.size - 1) {//已到用户填写的最后一级目录
                                            if (folderPath.contains(Constanst.PHONE_APK_SAVE_PATH)) {
                                                Constanst.APK_FOLDER_ID = dataList!![i].parentId
                                                LogUtils.e("bugp", "文件存在:" + dataList!![i])
                                            } else {
                                                mIndex = 0
                                                LogUtils.e("bugp", "文件存在:" + dataList!![i])
                                                setListData(dataList!![0], dataList!![0].parentId, null)
                                            }
                                            break@loop
                                        }
                                    }
                                }
                                // Reached after a break, or when no entry decided the outcome,
                                // such as an empty listing; in every case the walk is over and the
                                // level counter starts again from 0.
                                mIndex = 0
                                mvpView?.currLoadState()
                            } else {
                                mvpView?.onError("tokenFail")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            mvpView?.onError(e.message)
                        }
                    }

                    override fun onComplete() {
                    }
                })

            } else {
                LogUtils.e("bugp", "mIndex  2:" + mIndex)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e("bugp", "Exception:" + e)
        }
    }

    /**
     * Asks the TianYi service to create a folder named after the last segment of folderPath inside
     * parentFolderId, then lists the folder returned in the response through getFolderInfoById.
     * Code 0 leads to that listing, 40101 is reported as "tokenFail", and any other code ends
     * loading with no entities.
     */
    override fun getTianYiFileListInfo(context: Context, secret: String, parentFolderId: Long, folderPath: String) {
        mSecret = secret
        try {
            mBackupTypeTitle = Constanst.getFolderTypeByTitleAndName(File(folderPath).parentFile.name)[0]
            mBackupTypeName = Constanst.getFolderTypeByTitleAndName(File(folderPath).parentFile.name)[1]
            mFilePath = Constanst.getBackupTypeByPath(context, File(folderPath).parentFile.name)
            mTypeName = getTypeName(File(folderPath).parentFile.name)
            com.cyberia.tianyicloud.http.NetworkRequest.createFolder(parentFolderId, File(folderPath).name, File(folderPath).parent, object : Observer<ResponseBody> {
                override fun onError(e: Throwable) {
                    mvpView?.onError(e.message)
                }

                override fun onSubscribe(d: Disposable) {
                    com.cyberia.tianyicloud.http.RetrofitManager.getInstance().addDisposable(d)
                }

                override fun onNext(responseBody: ResponseBody) {
                    try {
                        // A body that fails to parse, or a result with missing parts, throws
                        // inside this try and is reported through onError.
                        val result = GsonUtils.fromJson<CreateFolderBean>(responseBody.charStream(), CreateFolderBean::class.java)
                        if (result.getCode() != null && result.getCode() == 0) {
                            getFolderInfoById(result.getFolder().id)
                        } else if (result.getCode() != null && result.getCode() == 40101) {
                            mvpView?.onError("tokenFail")
                        } else {
                            mvpView?.currLoadState()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mvpView?.onError(e.message)
                    }
                }

                override fun onComplete() {

                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Lists folder currId and builds one entity from the first file of each non-empty file group,
     * using currId as the folder id. currLoadState follows whether or not the code was 0. With two
     * non-empty groups the view gets responseResult twice, the second time with the list grown by
     * two entities.
     */
    override fun getFolderInfoById(currId: Long) {
        try {
            com.cyberia.tianyicloud.http.NetworkRequest.getFolderAndFileList(currId, 3, true, object : Observer<ResponseBody> {
                override fun onError(e: Throwable) {
                    mvpView?.onError(e.message)
                }

                override fun onSubscribe(d: Disposable) {
                    com.cyberia.tianyicloud.http.RetrofitManager.getInstance().addDisposable(d)
                }


                override fun onNext(responseBody: ResponseBody) {
                    try {
                        val result = GsonUtils.fromJson<FolderAndFileListBean>(responseBody.charStream(), FolderAndFileListBean::class.java)

                        if (result.getCode() != null && result.getCode() == 0) {
                            if (!result.getListFiles().getFileList().isNullOrEmpty()) {
                                for (j in result.getListFiles().getFileList()) {
                                    if (!j.getFile().isNullOrEmpty()) {
                                        setListData(j.getFile()[0], currId, null)
                                    }
                                }

                            }
                        }
                        mvpView?.currLoadState()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mvpView?.onError(e.message)
                    }
                }

                override fun onComplete() {

                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Lists the BaiDu folder at folderPath with a trailing separator and builds an entity from the
     * first listed file only. errno 0 with a non-empty list builds it, -6 is reported as
     * "tokenFail", and anything else, including an empty list, just ends loading.
     */
    override fun getBaiDuFileListInfo(context: Context, folderPath: String, userId: String, secret: String) {
        mSecret = secret
        try {
            mBackupTypeTitle = Constanst.getFolderTypeByTitleAndName(File(folderPath).parentFile.name)[0]
            mBackupTypeName = Constanst.getFolderTypeByTitleAndName(File(folderPath).parentFile.name)[1]
            mFilePath = Constanst.getBackupTypeByPath(context, File(folderPath).parentFile.name)
            mTypeName = getTypeName(File(folderPath).parentFile.name)
            CloudBackupManager.getFileList(folderPath + File.separator, object : ICloudCallBack {
                override fun onSuccess(fileListModel: FileListModel) {
                    try {
                        if (fileListModel.errno == 0 && !fileListModel.list.isNullOrEmpty()) {
                            // The BaiDu branch of setListData ignores currId, so 0L is passed;
                            // folderPath is what gets stored in the entity.
                            setListData(fileListModel.list.get(0), 0L, folderPath)
                            mvpView?.currLoadState()
                        } else if (fileListModel.errno == -6) {
                            mvpView?.onError("tokenFail")
                        } else {
                            mvpView?.currLoadState()
                        }
                        LogUtils.e("bugp", "服务器请求状态：" + fileListModel.errno)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mvpView?.onError(e.message)
                    }

                }

                override fun onError(t: Throwable) {//加载异常执行
                    LogUtils.e("bugp", "加载异常" + t)
                    mvpView?.onError(t.message)
                }

                override fun onComplete() {
                }

            })
        } catch (e: Exception) {
        }

    }

    /**
     * Builds one ApplicationEntity from a server file object whose class must match the disk type
     * stored by CloudDiskSPGlobalUtils: ListBean for BaiDu, MergeFolderAndFileBean for HeCai,
     * FileBean for TianYi. An object of the wrong class, or a null mFilePath, throws; the outer
     * catch prints it and nothing is added. The number of backed-up items is read from the file
     * name.
     */
    private fun setListData(any: Any?, currId: Any?, folderPath: String?) {
        try {
            var entity = ApplicationEntity()
            var fileName = ""
            // A disk state matching no branch leaves fileName empty, so every count attempt below
            // fails and dataCount becomes -1.
            when (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
                Constanst.BAI_DU_DISK -> {//百度网盘
                    // The server id is kept only when no local file exists at mFilePath; otherwise
                    // the literal string "0L" is stored.
                    entity.currFileId = if (!File(mFilePath).exists()) ((any as ListBean).fs_id.toString()) else "0L"//服务器文件id
                    entity.folderPath = folderPath + File.separator
                    entity.fileSize = (any as ListBean).size.toString()
                    // Multiplied by 1000 so this value is in milliseconds, like the string2Millis
                    // results of the other disks.
                    entity.fileCreateTime = (any.server_ctime * 1000L).toString()
                    // The part after the first "_" carries the count, e.g. "sms_120.zip" gives
                    // "120.zip"; a name without "_" stays whole because indexOf returns -1.
                    fileName = any.server_filename.substring(any.server_filename.indexOf("_") + 1, any.server_filename.length)
                }
                Constanst.HE_CAI_DISK -> {//和彩云
                    entity.currFileId = if (!File(mFilePath).exists()) (any as MergeFolderAndFileBean).id else "0L"//服务器文件id
                    entity.currFolderId = (currId as String)//父文件夹id
                    entity.fileSize = (any as MergeFolderAndFileBean).size.toString()
                    entity.fileCreateTime = TimeUtils.string2Millis(Convert2Util.convertDateToString(any.lastOpTime)).toString()
                    fileName = any.name.substring(any.name.indexOf("_") + 1, any.name.length)
                }
                Constanst.TIAN_YI_DISK -> {//天翼云
                    entity.currFileId = (if (!File(mFilePath).exists()) ((any as FileBean).id.toString()) else "0L")//服务器文件id
                    entity.currFolderId = (currId as Long).toString()//父文件夹id
                    entity.fileSize = (any as FileBean).size.toString()
                    entity.fileCreateTime = TimeUtils.string2Millis(any.lastOpTime).toString()
                    if (!TextUtils.isEmpty(any.name)) {
                        // Removes the first bracketed part, e.g. "sms_12(1).zip" becomes
                        // "sms_12.zip", so the count can still be parsed; the shortened name is
                        // written back into the FileBean.
                        if (any.name.contains("(") && any.name.contains(")")) {
                            val startIndex = any.name.indexOf("(")
                            val endIndex = any.name.indexOf(")")
                            any.name = any.name.substring(0, startIndex) + any.name.substring(endIndex + 1)
                        }
                    }
                    fileName = any.name.substring(any.name.indexOf("_") + 1, any.name.length)
                }
            }

            entity.name = mTypeName
            // True only for the labels that getTypeName gives the note, SafeBox and calendar
            // folders, which share this prefix.
            entity.isRalnoRioData = mTypeName!!.startsWith("超卡")
            entity.backupTypeTitle = (mBackupTypeTitle)
            entity.backupTypeName = (mBackupTypeName)
            entity.backupAbsoluteFile = (mFilePath)//本地路径,如果本地路径存在则更新数据
            entity.backupStatus = -2
            entity.backupType = Constanst.getBackupTypeNameByBackupType(mTypeName!!)
            entity.secret = (mSecret)
            try {
                // First attempt: the whole stem before the last ".", e.g. "120.zip" gives 120.
                var fileTotal = fileName.substring(0, fileName.lastIndexOf("."))
                entity.dataCount = (fileTotal.toInt())
            } catch (e2: Exception) {
                e2.printStackTrace()
                // 文件名中带逗号时，取逗号后的部分再解析数量
                var countName = fileName
                try {
                    // With no comma, indexOf gives -1, so c is 0 and countName is the whole name.
                    var c = fileName.indexOf(",") + 1
                    countName = fileName.substring(c, fileName.length)
                    // For "35,.zip" only ".zip" follows the comma, so the count is taken before
                    // the last comma: 35. Otherwise, e.g. "a,40.zip", the text between the first
                    // comma and the last "." is used: 40.
                    if (countName.startsWith(".")) {
                        entity.dataCount = (fileName.substring(0, fileName.lastIndexOf(",")).toInt())
                    } else {
                        entity.dataCount = (countName.substring(0, countName.lastIndexOf(".")).toInt())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    try {
                        // Last attempt: countName before its last comma, e.g. "a,7,b.zip" gives
                        // countName "7,b.zip" and a count of 7; when nothing parses, dataCount is
                        // -1.
                        entity.dataCount = (countName.substring(0, countName.lastIndexOf(",")).toInt())
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                        entity.dataCount = (-1)
                    }
                }
            }
            // Nothing in this class clears mItemList, so each call adds to the entities from
            // earlier calls and the view receives the full list each time.
            mItemList.add(entity)
            mvpView?.responseResult(mItemList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps a backup folder name to its display label. Any other name gives an empty string, which
     * makes isRalnoRioData false and is still passed to getBackupTypeNameByBackupType.
     */
    private fun getTypeName(typeName: String): String {
        return when (typeName) {
            "supersim_contact" -> "手机联系人"
            "supersim_calllog" -> "手机通话记录"
            "supersim_sms" -> "手机短信"
            "supersim_note" -> "超卡笔记"
            "supersim_SafeBox" -> "超卡保险箱"
            "supersim_calendar" -> "超卡日历"
            "supersim_phonecalendar" -> "手机日历"
            else -> ""
        }
    }
}
