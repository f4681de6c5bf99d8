/*
 * Declares an empty view and presenter pair for download details.
 */
package com.ralnorio.simbackup.contract

import com.ralnorio.simbackup.base.BaseView

interface DownloadAppDetailContract {

    interface IView : BaseView

    interface IPresenter
}
