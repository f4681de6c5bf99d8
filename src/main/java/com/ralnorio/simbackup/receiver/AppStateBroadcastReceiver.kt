/*
 * Keeps a HomeApkAdapter's item list in step with package installs, removals and in-app download
 * events, updating the matching item and calling setData so its row is redrawn. The owner
 * registers this one receiver with up to three filters: registerSystemBroadcast for package added
 * and removed, registerNormalBroadcast for the download-complete action, and
 * registerDownloadBroadcast for one of the two start-download actions. onReceive matches items in
 * three ways: by resource name on install, by package name on removal, and by the file name in
 * resUrl against files in HomeApkAdapter.DEFAULT_SAVE_PATH on download completion. Any Exception
 * raised while handling an event is caught and printed.
 */
package com.ralnorio.simbackup.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.liulishuo.filedownloader.FileDownloader
import com.ralnorio.simbackup.adapter.HomeApkAdapter
import com.zg.lib_common.entity.FileBean
import java.io.File

/**
 *  描述 app程序管理广播接收者
 */
class AppStateBroadcastReceiver(private var mAdapter: HomeApkAdapter) : BroadcastReceiver() {


    override fun onReceive(context: Context, intent: Intent) {
        try {

            // With an empty adapter nothing can match, so every event is ignored until the list is
            // filled.
            if (mAdapter.data.isEmpty()) {
                return
            }
            var pkgName = ""
            if (null != intent.data)
                // For a "package:com.example.app" data URI the scheme-specific part is
                // "com.example.app"; the custom actions carry no data, so pkgName stays an empty
                // string for them.
                pkgName = intent.data!!.schemeSpecificPart
            if (intent.action == Intent.ACTION_PACKAGE_ADDED) {
                val appInfo = AppUtils.getAppInfo(pkgName)
                // On install the item is found by its resName equal to the installed app's label,
                // and its pkgName is then stored so a later removal can match it by package name.
                var index = mAdapter.data.indexOfFirst { t -> t.resName.equals(appInfo!!.name) }
                if (index != -1) {
                    mAdapter.data.get(index).isAppInstalled = AppUtils.isAppInstalled(pkgName)
                    mAdapter.data.get(index).pkgName = pkgName
                    mAdapter.setData(index, mAdapter.data.get(index))
                    LogUtils.e("bugp", "安装成功:$pkgName")
                }
            } else if (intent.action == Intent.ACTION_PACKAGE_REMOVED) {
                var index = mAdapter.data.indexOfFirst { t -> t.pkgName.equals(pkgName) }
                if (index != -1) {
                    // Installed state is queried again rather than set to false, so the item
                    // reflects what AppUtils reports after the removal.
                    mAdapter.data.get(index).isAppInstalled = AppUtils.isAppInstalled(pkgName)
                    mAdapter.data.get(index).pkgName = pkgName
                    mAdapter.setData(index, mAdapter.data.get(index))
                    LogUtils.e("bugp", "卸载成功")
                }
            } else if (intent.action == "com.supersim.cardbackup.intent.PACKAGE_DOWNLOAD") {
                //APK包下载完成
                LogUtils.e("bugp", "下载完成")
                val file = File(HomeApkAdapter.DEFAULT_SAVE_PATH)
                val files = file.listFiles()
                for (i in 0 until mAdapter.data.size){
                    // The APK name is everything after the last slash of resUrl, e.g.
                    // "dl/apps/tool.apk" gives "tool.apk".
                    val apkName = mAdapter.data.get(i).resUrl!!.substring(mAdapter.data.get(i).resUrl!!.lastIndexOf("/") + 1, mAdapter.data.get(i).resUrl!!.length)
                    var index = files.indexOfFirst { t -> t.name == apkName }
                    // A file of that exact name marks the item as downloaded: status -2 and resUrl
                    // replaced by the local absolute path, whose last segment is still the same
                    // name.
                    if (index != -1) {
                        mAdapter.data.get(i).currDownLoadStatus = -2
                        mAdapter.data.get(i).resUrl = files.get(index).absolutePath
                        mAdapter.setData(i, mAdapter.data.get(i))
                    }
                }
            }else if (intent.action == "com.supersim.cardbackup.intent.HOME_DOWNLOAD_APK" || intent.action == "com.supersim.cardbackup.intent.MORE_DOWNLOAD_APK"){
                val data: FileBean.ResourceListBean = intent.getParcelableExtra("itemInfo")
                LogUtils.e("bugp", "data $data")
                //全局暂停当前正在执行的下载
                FileDownloader.getImpl().pauseAll()
                var index = mAdapter.data.indexOfFirst { t -> t.downLoadStatus.contains("%") }
                if (index != -1) {
                    mAdapter.data[index].currDownLoadStatus = -3
                    mAdapter.setData(index, mAdapter.data.get(index))
                }
                data.currDownLoadStatus = -1
                data.downLoadStatus = "0%"
                // indexOf compares by equals; the item at that position is replaced by data reset
                // to status -1 and "0%" before a task for its resUrl is started.
                mAdapter.setData(mAdapter.data.indexOf(data), data)
                mAdapter.createDownloadTask(data.resUrl).start()
            }
        }catch (e : Exception){
            e.printStackTrace()
        }

    }


    /**
     * 注册广播
     */
    fun registerSystemBroadcast(context: Context) {
        //注册系统安装广播监听的意图
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        // Package broadcasts carry a package: URI, and a filter without this scheme would not
        // match intents that have data.
        filter.addDataScheme("package")
        context.registerReceiver(this, filter)
    }

    /**
     * 注册自定义广播
     */
    fun registerNormalBroadcast(context: Context){
        val filter = IntentFilter()
        filter.addAction("com.supersim.cardbackup.intent.PACKAGE_DOWNLOAD")
        registerAppOnly(context, filter)
    }

    /**
     * 注册自定义广播
     */
    fun registerDownloadBroadcast(context: Context, actionType: Boolean){
        val filter = IntentFilter()
        // true selects the home action and false the more action, so one registration listens to
        // only one of the two.
        filter.addAction(if(actionType) "com.supersim.cardbackup.intent.HOME_DOWNLOAD_APK" else "com.supersim.cardbackup.intent.MORE_DOWNLOAD_APK")
        registerAppOnly(context, filter)
    }

    private fun registerAppOnly(context: Context, filter: IntentFilter) {
        // From API 33 (TIRAMISU) the flag keeps these custom actions from being delivered by other
        // apps; older versions use the plain registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(this, filter)
        }
    }

    /**
     * 取消注册广播
     */
    fun unRegisterBroadcastReceiver(context: Context) {
        // One call removes every filter this receiver was registered with on that context.
        context.unregisterReceiver(this)
    }
}
