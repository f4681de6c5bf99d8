/*
 * Lists the contents of a cloud-disk folder as ApplicationEntity items and resolves a download URL
 * for a chosen file, reporting both to the attached view through responseResult or onError. The
 * back end is picked by CloudDiskSPGlobalUtils.getCurrentCloudDiskState(). Listing goes through
 * getFolderId then getFolderInfo, or through getBaiDuFileListInfo, or through
 * getHeCaiFileListData, and each feeds raw entries through setListData into the shared mApkList.
 * getFileDownloadUrl dispatches to one of three private URL resolvers by the same state. Because
 * setListData casts by that state, the listing call used must match the selected disk.
 */
package com.ralnorio.simbackup.presenter

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonParser
import com.ralnorio.simbackup.base.BasePresenter
import com.ralnorio.simbackup.contract.RecoverPhoneApkContract
import com.ralnorio.simbackup.entity.ApplicationEntity
import com.zg.lib_common.CloudDiskSPGlobalUtils
import com.zg.lib_common.Constanst
import com.zg.lib_common.entity.DownloadFileUrlBean
import com.cyberia.baiducloud.bean.FileDetailModel
import com.cyberia.baiducloud.bean.FileListModel
import com.cyberia.baiducloud.impl.ICloudCallBack
import com.cyberia.baiducloud.service.backup.CloudBackupManager
import com.cyberia.hecaicloud.bean.MergeFolderAndFileBean
import com.cyberia.tianyicloud.bean.CreateFolderBean
import com.cyberia.tianyicloud.bean.FolderAndFileListBean
import com.cyberia.tianyicloud.http.NetworkRequest
import com.cyberia.tianyicloud.http.RetrofitManager
import fr.arnaudguyon.xmltojsonlib.XmlToJson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import okhttp3.ResponseBody

class RecoverPhoneApkPresenter:BasePresenter<RecoverPhoneApkContract.IView>(), RecoverPhoneApkContract.IPresenter {
    /**
     * mApkList is never reassigned, so the view receives this same ArrayList object on every
     * listing result, and its contents change in place on the next listing response.
     */
    private var mApkList:ArrayList<ApplicationEntity> = ArrayList()
    /**
     * Requests folder creation with the last path segment as name and the rest as parent, so
     * "/backup/apk" gives name "apk" and parent "/backup", then chains to getFolderInfo with the
     * folder id from the reply.
     */
    override fun getFolderId(currPath:String) {
        NetworkRequest.createFolder(
            -16L,
            File(currPath).name,
            File(currPath).parent,
            object : Observer<ResponseBody> {
                override fun onSubscribe(d: Disposable) {
                    RetrofitManager.getInstance().addDisposable(d)
                }
                override fun onNext(responseBody: ResponseBody) {
                    try {
                        var createFolderBean = GsonUtils.fromJson(responseBody.charStream(), CreateFolderBean::class.java)
                        // A null code makes the comparison false. A non-zero code reports mApkList
                        // without clearing it, so entries from an earlier listing may still be in
                        // it.
                        if (createFolderBean.code?.toInt() == 0) {
                            getFolderInfo(createFolderBean.folder.id)
                        } else {
                            mvpView?.responseResult(mApkList)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mvpView?.onError(e.message)
                    }

                }

                override fun onError(e: Throwable) {
                    mvpView?.onError(e.message)
                }

                override fun onComplete() {

                }
            })

    }
    override fun getFolderInfo(currId:Long) {
        NetworkRequest.getFolderAndFileList(currId, 3,true,object :Observer<ResponseBody>{
            override fun onSubscribe(d: Disposable) {
                RetrofitManager.getInstance().addDisposable(d)
            }
            override fun onNext(responseBody: ResponseBody) {
                try {
                    // Clearing happens before parsing, so a reply with a non-zero code reports an
                    // empty list rather than the previous folder's entries.
                    if (mApkList.isNotEmpty()){
                        mApkList.clear()
                    }
                    var bean = GsonUtils.fromJson(responseBody.charStream(), FolderAndFileListBean::class.java)
                    if (bean.code?.toInt() == 0) {
                        var listFilesBean = bean.listFiles
                        // The reply nests groups inside listFiles.fileList, each group holding its
                        // own file list; only those file entries are flattened into mApkList, in
                        // reply order.
                        if(listFilesBean.fileList!=null&&listFilesBean.fileList.isNotEmpty()){
                            for (fileListBean in listFilesBean.fileList){
                                if (fileListBean.file != null && fileListBean.file.isNotEmpty()) {
                                    for (fileBean in fileListBean.file) {
                                        setListData(fileBean)
                                    }
                                }
                            }
                        }

                    }
                    // The list is reported whether or not the code was 0, so the view cannot tell
                    // an error code from an empty folder.
                    mvpView?.responseResult(mApkList)
                } catch (e: Exception) {
                    e.printStackTrace()
                    mvpView?.onError(e.message)
                }
            }

            override fun onError(e: Throwable) {
                mvpView?.onError(e.message)
            }

            override fun onComplete() {
            }

        })

    }
    override fun getBaiDuFileListInfo(currPath:String) {
        // A separator is appended to the path, so "/apps/backup" is requested as "/apps/backup/".
        CloudBackupManager.getFileList(currPath+File.separator, object : ICloudCallBack {
            override fun onSuccess(response: FileListModel) {
                try{
                    if (mApkList.isNotEmpty()){
                        mApkList.clear()
                    }
                    // Only errno 0 fills the list; any other errno reports the already cleared,
                    // empty list.
                    if (response.errno == 0) {
                        if (response.list != null && response.list.isNotEmpty()) {
                            for (i in response.list.indices) {
                                var fileBean = response.list[i]
                                setListData(fileBean)
                            }
                        }
                    }
                    mvpView?.responseResult(mApkList)
                }catch (e:Exception){
                    e.printStackTrace()
                    mvpView?.onError(e.message)
                }
            }
            override fun onError(e: Throwable) {
                mvpView?.onError(e.message)
            }

            override fun onComplete() {
            }
        })
    }
    /**
     * Maps one raw entry to an ApplicationEntity and appends it. The cast in each branch requires
     * the entry type to match the current disk state: FileListModel.ListBean for BAI_DU_DISK,
     * MergeFolderAndFileBean for HE_CAI_DISK, and the nested FileBean for TIAN_YI_DISK. A mismatch
     * throws ClassCastException, which each listing callback catches and reports through onError.
     * If the state matches no branch, an entity with no fields set from the entry is still added.
     */
    private fun setListData(any: Any){
        var applicationEntity = ApplicationEntity()
        // cloud disk state: 0 = Baidu, 1 = HeCai, 2 = TianYi
        when (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
            Constanst.BAI_DU_DISK -> {

                var entity = any as FileListModel.ListBean
                applicationEntity.name = entity.server_filename
                // Every branch stores the id as a string; getFileDownloadUrl later parses it back
                // with toLong for BAI_DU_DISK and TIAN_YI_DISK.
                applicationEntity.currFileId = entity.fs_id.toString()
                applicationEntity.filePath = entity.path
                applicationEntity.fileSize =entity.size.toString()
            }
            // Only the BAI_DU_DISK branch sets filePath; entities from the other two branches keep
            // whatever default ApplicationEntity gives it.
            Constanst.HE_CAI_DISK -> {
                var mergeFolderAndFileBean = any as MergeFolderAndFileBean
                applicationEntity.name = mergeFolderAndFileBean.name
                applicationEntity.currFileId =mergeFolderAndFileBean.id
                applicationEntity.fileSize =mergeFolderAndFileBean.size.toString()

            }
            Constanst.TIAN_YI_DISK -> {
                var fileBean = any as FolderAndFileListBean.ListFilesBean.FileListBean.FileBean
                applicationEntity.name = fileBean.name
                applicationEntity.currFileId =fileBean.id.toString()
                applicationEntity.fileSize =fileBean.size.toString()

            }
        }
        mApkList.add(applicationEntity)
    }

    /**
     * currId is expected to be the currFileId set by setListData under the same disk state. For
     * BAI_DU_DISK and TIAN_YI_DISK it must be numeric, so "12345" becomes 12345L. A non-numeric id
     * throws NumberFormatException here, before any request is made, and nothing in this method
     * catches it.
     */
    override fun getFileDownloadUrl(currId: String) {
        when (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
            Constanst.BAI_DU_DISK -> {
                getBaiDuFileDownloadUrl(currId.toLong())
            }
            Constanst.HE_CAI_DISK -> {
                getHeCaiFileDownloadUrl(currId)
            }
            Constanst.TIAN_YI_DISK -> {
                getTianYiFileDownloadUrl(currId.toLong())
            }
        }
    }
    private fun getHeCaiFileDownloadUrl(currId:String){
        com.cyberia.hecaicloud.http.NetworkRequest.downloadFile(currId,object : Observer<ResponseBody> {
            override fun onSubscribe(d: Disposable) {
                com.cyberia.hecaicloud.http.RetrofitManager.getInstance().addDisposable(d)
            }
            override fun onNext(result: ResponseBody) {
                try {
                    // The body is XML. The declaration is stripped before conversion to JSON, and
                    // the code then reads result.resultCode and result.String. string() consumes
                    // the body, so it can be read only once.
                    val xmlJson = result.string().replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "")
                    val xmlToJson = XmlToJson.Builder(xmlJson).build()
                    val xmlJSONObj = JsonParser().parse(xmlToJson.toString())
                    val jsonObjectFirst = xmlJSONObj.asJsonObject.getAsJsonObject("result")
                    val loginCode = jsonObjectFirst["resultCode"].asString
                    val url = jsonObjectFirst["String"].asString
                    // Only resultCode 0 reaches the view. Other codes, parse exceptions and
                    // request errors produce no view callback, since onError below is empty.
                    if (loginCode.toInt() == 0) {
                        mvpView!!.responseResult(url)
                        LogUtils.e("bugp", "和彩下载链接" + url)
                    }
                } catch (e: Exception) {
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
     * The request's observer receives an already parsed list of MergeFolderAndFileBean, so no body
     * parsing happens here.
     */
    override fun getHeCaiFileListData(currId:String) {
        com.cyberia.hecaicloud.http.NetworkRequest.getFileList(currId, object : Observer<List<MergeFolderAndFileBean>> {
            override fun onSubscribe(d: Disposable) {
                com.cyberia.hecaicloud.http.RetrofitManager.getInstance().addDisposable(d)
            }
            override fun onNext(dataList: List<MergeFolderAndFileBean>) {
                try {
                    if (mApkList.isNotEmpty()){
                        mApkList.clear()
                    }
                    // The safe call also covers a null list, which then reports the cleared, empty
                    // mApkList.
                    if (dataList?.isNotEmpty() == true) {
                        for (i in dataList.indices) {
                            var mergeFolderAndFileBean = dataList[i]
                            setListData(mergeFolderAndFileBean)
                        }
                    }
                    mvpView?.responseResult(mApkList)
                } catch (e: Exception) {
                    e.printStackTrace()
                    mvpView?.onError(e.message)
                }
            }

            override fun onError(e: Throwable) {
                mvpView?.onError(e.message)
            }

            override fun onComplete() {
            }
        })
    }

    private fun getTianYiFileDownloadUrl(currId:Long){
        NetworkRequest.getDownloadUrl(currId,object : Observer<ResponseBody> {
            override fun onSubscribe(d: Disposable) {
                RetrofitManager.getInstance().addDisposable(d)
            }

            // This handler has no try block. The URL is delivered only when the parsed bean is
            // non-null and fileDownloadUrl is non-empty; otherwise the view gets no callback.
            override fun onNext(responseBody: ResponseBody) {
                var bean = GsonUtils.fromJson(responseBody.charStream(), DownloadFileUrlBean::class.java)
                if (bean != null && !TextUtils.isEmpty(bean.fileDownloadUrl)) {
                    var url = bean.fileDownloadUrl
                    LogUtils.e("bugp", "下载链接天翼的" + url)
                    mvpView?.responseResult(url)
                }
            }

            override fun onError(e: Throwable) {
                mvpView?.onError(e.message)
            }

            override fun onComplete() {
            }

        })
    }

    /**
     * Requests detail for a single file id and uses only the first entry of the returned list.
     */
    private fun getBaiDuFileDownloadUrl(currId:Long){
        com.cyberia.baiducloud.http.NetworkRequest.getFileDetail(
            currId,
            1,
            1,
            0,
            object : Observer<FileDetailModel> {
                override fun onSubscribe(d: Disposable) {
                    com.cyberia.baiducloud.http.RetrofitManager.getInstance().addDisposable(d)
                }

                override fun onNext(fileDetailModel: FileDetailModel) {
                    var url: String
                    if (fileDetailModel.list != null && fileDetailModel.list.isNotEmpty()) {
                        var dlinkBean = fileDetailModel.list[0]
                        // The access token stored in CloudDiskSPGlobalUtils is appended as a query
                        // parameter. For dlink D and token T, the URL becomes D&access_token=T. A
                        // null or empty list sends nothing to the view.
                        url = dlinkBean.dlink + "&access_token=" + CloudDiskSPGlobalUtils.getAccessToken()
                        LogUtils.e("bugp", "下载链接百度的" + dlinkBean.dlink)
                        mvpView?.responseResult(url)
                    }
                }

                override fun onError(e: Throwable) {
                    mvpView?.onError(e.message)
                }

                override fun onComplete() {
                }

            }
        )

    }


}
