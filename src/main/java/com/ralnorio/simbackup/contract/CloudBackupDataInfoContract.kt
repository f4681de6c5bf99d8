/*
 * Defines the view and presenter pair for listing backup files stored on a cloud disk. The
 * presenter offers one listing call for each disk type, and the view receives the parsed entries.
 */
package com.ralnorio.simbackup.contract

import android.content.Context
import com.ralnorio.simbackup.base.BaseView
import com.ralnorio.simbackup.entity.ApplicationEntity
import java.util.ArrayList

interface CloudBackupDataInfoContract {

    interface IView : BaseView {

        fun responseResult(itemInfo: ArrayList<ApplicationEntity>)

        //响应当前加载的状态
        fun currLoadState()
    }

    interface IPresenter {

        fun getBaiDuFileListInfo(context: Context, folderPath: String,  userId: String, secret: String)

        fun getHeCaiFileListInfo(context: Context, secret: String, currFolderId: String, folderPath: String)

        fun getTianYiFileListInfo(context: Context, secret: String, parentFolderId: Long, folderPath: String)

        fun getFolderInfoById(currId: Long)
    }
}
