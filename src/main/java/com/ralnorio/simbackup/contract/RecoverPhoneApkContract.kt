/*
 * Defines the contract for restoring apps from cloud backups. The presenter looks up folders and
 * files or a download URL, and the view gets either an entry list or a URL string.
 */
package com.ralnorio.simbackup.contract

import com.ralnorio.simbackup.base.BaseView
import com.ralnorio.simbackup.entity.ApplicationEntity
import java.util.ArrayList

interface RecoverPhoneApkContract {

    interface IView : BaseView {
        fun responseResult(itemInfo: ArrayList<ApplicationEntity>)

        fun responseResult(url: String)
    }

    interface IPresenter {

        fun getFolderId(currPath: String)

        fun getFolderInfo(currId: Long)

        fun getBaiDuFileListInfo(currPath: String)

        fun getHeCaiFileListData(currId: String)

        fun getFileDownloadUrl(currId: String)

    }
}
