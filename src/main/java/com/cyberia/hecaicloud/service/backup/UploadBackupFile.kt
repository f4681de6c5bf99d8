/*
 * Represents one file upload to a target catalog as an IRunningTask. Starting it resets the
 * progress counters, records the file's length as the total size and then runs the private upload
 * step. The progress, total, percent and status counters sit in the companion object, so every
 * instance shares one set of values.
 */
package com.cyberia.hecaicloud.service.backup

import com.cyberia.hecaicloud.service.upload.IRunningTask
import io.reactivex.disposables.Disposable
import java.io.File

class UploadBackupFile(private var uploadPath: String?, private var targetCatalogID: String?) :
    IRunningTask {

    var isPause: Boolean = false
    var mDis: Disposable? = null
    var retryTime: Int = 0

    companion object {
        @JvmStatic
        fun getInstance(uploadPath: String?, targetCatalogID: String?): UploadBackupFile? {
            return UploadBackupFile(uploadPath, targetCatalogID)
        }

        @JvmField
        var progressSize: Long = 0//上传文件大小
        @JvmField
        var mTotalSize: Long = 0//总文件大小
        @JvmField
        var mPercent: Int = 0//上传进度
        @JvmField
        var mUploadStatus: Int = 0//上传状态
    }

    override fun getUploadName(): String {
        val file = File(uploadPath)
        return file.getName()
    }

    /**
     * 开始上传
     */
    override fun start() {
        startUpload(uploadPath)
    }

    /**
     * 开始上传
     *
     * @param uploadPath
     */
    fun startUpload(uploadPath: String?) {
        progressSize = 0
        mTotalSize = 0
        mUploadStatus = 0
        mPercent = 0
        retryTime = 0
        // File.length() returns 0 for a missing file, so a bad path leaves the total size at 0.
        mTotalSize = File(uploadPath).length()
        uploadfile()
    }

    override fun pause(): Boolean {
        isPause = true
        return true
    }

    override fun pauseOfReset(): Boolean {
        return false
    }

    private fun uploadfile() {
    }
}
