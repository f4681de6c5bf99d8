/*
 * Installs itself as the process-wide default uncaught-exception handler; exceptions that have a
 * message are logged, announced with a toast and followed by an app relaunch, while others go to
 * the handler that was installed before. init must run first, as it sets the lateinit context read
 * by the toast and saves that previous handler.
 */
package com.ralnorio.simbackup.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils

/**
 *  描述 异常处理类
 *
 */
@SuppressLint("StaticFieldLeak")
object CrashCatchHandler : Thread.UncaughtExceptionHandler {
    private lateinit var mContext:Context
    @SuppressLint("StaticFieldLeak")
    val TAG: String = "CrashCatchHandler"

    //初始化崩溃管理者
    fun init(context: Context) {
        mContext = context
        mDefaultCaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)

    }
    //默认的崩溃管理者
    private var mDefaultCaughtExceptionHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * When handleException returns false but no previous handler was saved, control falls to the
     * else branch, so the app is still relaunched.
     */
    override fun uncaughtException(t: Thread?, e: Throwable?) {
        //处理异常后重启app
        if (!handleException(e) && mDefaultCaughtExceptionHandler != null) {
            //未处理异常，交给系统默认的异常处理
            mDefaultCaughtExceptionHandler?.uncaughtException(t, e)
        } else {
            try {//休眠几秒钟，让用户看完自定义提示的弹窗
                // The 1500 ms pause gives the toast thread time to show its message before the
                // relaunch.
                Thread.sleep(1500)
            } catch (ee: InterruptedException) {
                LogUtils.e("异常退出" + ee)
            }

            AppUtils.relaunchApp()
        }
    }

    private  fun handleException(ex: Throwable?): Boolean {
        if (ex == null) {
            return false
        }
        if (ex.localizedMessage != null) {
            Log.e(TAG, "uncaught exception", ex)
            // The toast is shown from a new thread that prepares its own Looper, since a Toast
            // needs one, and loop keeps that thread running while it is displayed.
            object : Thread() {
                override fun run() {
                    Looper.prepare()
                    Toast.makeText(
                        mContext,
                        "很抱歉,程序出现异常！",
                        Toast.LENGTH_LONG
                    )
                        .show()
                    Looper.loop()
                }
            }.start()
        } else {
            return false
        }
        return true
    }
}
