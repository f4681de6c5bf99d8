/*
 * Presenter for download app details; it adds nothing beyond BasePresenter and the empty contract.
 */
package com.ralnorio.simbackup.presenter

import com.ralnorio.simbackup.base.BasePresenter
import com.ralnorio.simbackup.contract.DownloadAppDetailContract

class DownloadAppDetailPresenter : BasePresenter<DownloadAppDetailContract.IView>(), DownloadAppDetailContract.IPresenter {


}
