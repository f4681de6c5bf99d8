/*
 * Declares the view callback and presenter call for deleting backed-up files from cloud disks.
 */
package com.ralnorio.simbackup.contract

import com.ralnorio.simbackup.base.BaseView

class BackupApkManagerContract {

    interface IView : BaseView {
        fun responseResult()
    }

    interface IPresenter {
        fun deleteFile(any: Any?)
    }
}
