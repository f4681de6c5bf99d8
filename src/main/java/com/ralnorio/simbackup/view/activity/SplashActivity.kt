/*
 * Shows a splash screen that locks the screen to portrait and starts a background media-store
 * update through FileUtils. After two seconds it opens GuideActivity or LoginActivity, depending
 * on the stored "start" flag. The delayed jump goes through UpdateHandler as message code 16.
 * onDestroy clears that handler's queue, so a screen destroyed within the two seconds never starts
 * the next page.
 */
package com.ralnorio.simbackup.view.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.gyf.immersionbar.ImmersionBar
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.base.BaseActivity
import com.ralnorio.simbackup.databinding.ActivitySplashBinding
import com.zg.lib_common.FileUtils
import java.lang.ref.WeakReference

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    /**
     * Read from SPUtils key "start" just before navigating. A value of false, which is also the
     * default, leads to GuideActivity, and true leads to LoginActivity.
     */
    private var isStatus = false

    private var mHandler: UpdateHandler = UpdateHandler(this)

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //被带到前台启动时直接关闭当前页面
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
        }
    }
    override fun getLayoutId(): Int = R.layout.activity_splash
    //设置导航栏颜色
    override fun ImmersionBar(){
        ImmersionBar.with(this)
            .navigationBarColor(R.color.color_FFFFFF).init()
    }

    override fun initData() {
        try {
            //固定竖屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }catch (e:Exception){
            LogUtils.e("Exception:"+e)
        }

        // Runs on a plain thread so the media-store update stays off the main thread. Nothing
        // waits for it to finish before the two-second jump.
        Thread(Runnable {
            FileUtils.updateWeixinMediaStore(this@SplashActivity)
        }).start()


        //延长2秒 进入下一页
        mHandler.sendEmptyMessageDelayed(16,2000)
    }

    override fun initView() {
    }

    override fun initPresenter() {
    }

    override fun initEvent() {
    }



    /**
     * Declared inner so handleMessage can write isStatus and call startActivity and finish on the
     * enclosing SplashActivity directly.
     */
    private inner class UpdateHandler(activity: AppCompatActivity) : Handler() {
        private var mWeakReference: WeakReference<AppCompatActivity>
        private var mActivity: AppCompatActivity? = null

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            mActivity = mWeakReference.get()
            when (msg.what) {
                16 ->{
                    isStatus = SPUtils.getInstance().getBoolean("start",false)
                    // Example: a stored "start" of true opens LoginActivity, while a missing key
                    // reads as false and opens GuideActivity.
                    startActivity(Intent(this@SplashActivity, if(!isStatus)GuideActivity::class.java else LoginActivity::class.java))
                    //跳转后 关闭当前页面
                    this@SplashActivity.finish()
                }
            }
        }

        init {
            mActivity = activity
            mWeakReference = WeakReference(activity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //销毁了 就注销了
        mHandler.removeCallbacksAndMessages(null)
    }
}
