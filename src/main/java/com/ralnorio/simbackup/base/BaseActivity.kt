/*
 * Provides a shared base for data-bound screens. On creation it builds a loading popup, registers
 * with a bus, with app-status events and with storage-card broadcasts, and reads the root path and
 * user ids that later methods depend on. Each resume sets startCount to 1 and runs
 * initCheckStatus, which walks storage, agreement and permission checks in order. Going to the
 * background resets startCount, so the next foreground event can open the login screen. Subclasses
 * call getPassword before getCurrentLoginPwdStatus, and getResources keeps the font scale at its
 * default.
 */
package com.ralnorio.simbackup.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.provider.Telephony
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.databinding.ViewDataBinding

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialog.util.DialogSettings
import com.liulishuo.filedownloader.FileDownloader
import com.lxj.xpopup.impl.LoadingPopupView
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.receiver.SdCardStateReceive
import com.ralnorio.simbackup.services.CustomServices
import com.ralnorio.simbackup.utils.DialogUtils
import com.ralnorio.simbackup.utils.WeakRefHolder
import com.ralnorio.simbackup.utils.keyboard.PreventKeyboardBlockUtil
import com.ralnorio.simbackup.view.activity.CloudBackupActivity
import com.ralnorio.simbackup.view.activity.CreatePasswordActivity
import com.ralnorio.simbackup.view.activity.LoginActivity
import com.ralnorio.simbackup.view.activity.MainActivity
import com.ralnorio.simbackup.view.activity.RegisterActivity
import com.ralnorio.simbackup.view.activity.SafeBoxClassifyListActivity
import com.ralnorio.simbackup.view.activity.SafeBoxFileActivity
import com.ralnorio.simbackup.view.activity.SdCardGuideActivity
import com.ralnorio.simbackup.view.activity.SplashActivity
import com.ralnorio.simbackup.view.activity.UserAgreementActivity
import com.zg.lib_common.CloudDiskSPGlobalUtils
import com.zg.lib_common.Constanst
import com.zg.lib_common.FileUtils
import com.zg.lib_common.StorageManagerUtils
import com.zg.lib_common.ToastUtils
import com.zg.lib_common.base.CommonBaseActivity

import java.io.File
import java.util.ArrayList

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * <p>description：BaseActivity</p>
 */

abstract class BaseActivity<B : ViewDataBinding> : CommonBaseActivity<B>(), EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks, Utils.OnAppStatusChangedListener {
    /**
     * Built by DialogUtils as the first step in onCreate; because it is lateinit, reading it after
     * that step threw raises an exception.
     */
    lateinit var mLoadingPopupView: LoadingPopupView
        protected set
    /**
     * Read only by exitApp, which uses it to measure a two-second window between presses.
     */
    private var mLastClickTime: Long = 0//上次点击时间
    /**
     * Used by onKeyDown on MainActivity for the double-back exit.
     */
    protected var mExitTime: Long = 0//上次按返回键时间

    /**
     * Overwritten on each foreground event from the WeakRefHolder entry under key "4"; it stays
     * false when that entry is missing or not a Boolean, because the failed cast is swallowed.
     */
    private var mIsForeground = false//是否处于前段
    private var mIsFirstStart: Boolean = false


    /**
     * getCurrentLoginPwdStatus compares this with mCurrentUserId to tell whether a different
     * account logged in.
     */
    protected var mUserId: String? = null//当前备份内容用户id
    protected var mCurrentUserId: String? = null//登录用户Id

    /**
     * Nullable, but several methods dereference it with !!, so they rely on onCreate having set
     * it.
     */
    private var targetPath: File? = null
    /**
     * Assigned on every resume in initCheckStatus. initSDCardPermission and onActivityResult read
     * it, so calling them before the first resume throws UninitializedPropertyAccessException.
     */
    private lateinit var srcPath: File
    /**
     * Marker file under the root path; initCheckStatus starts CustomServices with CREATE_WARNING
     * when the root folder exists but this file does not.
     */
    private lateinit var warningNoticesFile: File

    @JvmField//是否切换背景颜色
    protected var isBackground = false
    protected var isSelected = false
    /**
     * Set on a denial and never cleared in this class, so later resumes skip initPermissions and
     * only onPermissionsDenied asks again.
     */
    private var isDecline = false//是否拒绝
    /**
     * Refreshed from the REQUEST_CODE_SERVICE_SMS preference on each resume, defaulting to 0.
     */
    private var service_sms_code = 0
    protected var isDefaultSmsPackage = false
    /**
     * Set to 1 by onResume and by the storage-access result, and reset to 0 by onBackground;
     * onForeground acts only while it is 1.
     */
    private var startCount = 0
    private var mIsModuleType = false//安全箱模块分页面

    @JvmField
    protected var loginPwd: String? = null

    @JvmField
    protected var loginPatternPassword: String? = null

    /**
     * Filled in getCurrentLoginPwdStatus from the .isLoginPwd.txt file under targetPath.
     */
    private var loginSwitchPwd: String? = null

    /**
     * Setup runs inside one try block before super.onCreate, so a failure stops the remaining
     * steps and is only logged. For example, if the root-path call throws, mUserId, mCurrentUserId
     * and the storage-card receiver are left unset.
     */
    @RequiresApi(21)
    override fun onCreate(savedInstanceState: Bundle?) {

        try {
            mLoadingPopupView = DialogUtils.showLoadingDialog(this@BaseActivity)
            BusUtils.register(this)
            // DialogSettings.init is skipped on the splash screen, but style and theme are still
            // set for every screen.
            if (this !is SplashActivity) {
                DialogSettings.init()
            }
            DialogSettings.style = DialogSettings.STYLE.STYLE_IOS//设置风格
            DialogSettings.theme = DialogSettings.THEME.LIGHT//主题
            AppUtils.registerAppStatusChangedListener(this)//APP状态监听

            targetPath = File(Constanst.getRootPath(this))//创建目标路径
            mUserId = FileUtils.getUserIdString(this)//上次登录用户id
            // Stays null when the preference has never been written.
            mCurrentUserId = SPUtils.getInstance().getString("currentUserId", null)//每次登录用户id
            SdCardStateReceive.newInstance().registerRec(this)//注册Sdcard状态监听广播
        } catch (e: Exception) {
            LogUtils.e("bugp", "启动异常")
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Gives this screen dark status-bar text and the white navigation-bar color.
     */
    override fun ImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//设置黑色字符转为黑色
                .navigationBarColor(R.color.color_FFFFFF).init()
    }

    /**
     * 注意avtivity弹出验证再跳登录界面问题
     */
    override fun onForeground(activity: Activity) {
        // A foreground event for the cloud-backup screen never opens the login screen.
        if(activity is CloudBackupActivity){
            return
        }
        // Every live BaseActivity registered in onCreate receives this callback, and each one
        // checks its own type and startCount, so only instances whose startCount is 1 launch
        // LoginActivity.
        var boolean = false
        try {
            boolean = WeakRefHolder.INSTANCE.getData("4") as Boolean
        } catch (e: Exception) {
        }
        mIsForeground = boolean
        val intent = Intent(this, LoginActivity::class.java).apply {
            putExtra("mIsForeground", true)//从activity从后台进入前段
        }
        // Example: with the flag true and startCount 1, login opens with the mIsForeground extra.
        // With the flag false on a safe-box screen and startCount 1, login opens with both extras.
        // With startCount 0, nothing happens.
        if (mIsForeground && startCount == 1) {
            startActivity(intent)
        } else if (this is SafeBoxClassifyListActivity || this is SafeBoxFileActivity) {
            if (startCount == 1) {//防止重复进入登录界面
                intent.putExtra("mIsModuleType", true)//切入前后台标志位
                startActivity(intent)//开启登录页面
            }
        }
    }

    override fun onBackground(activity: Activity) {
        startCount = 0//即将切换到后台

    }

    /**
     * Releases the listeners registered in onCreate and the keyboard helper for this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        PreventKeyboardBlockUtil.getInstance(this).unRegister()//销毁监听
        AppUtils.unregisterAppStatusChangedListener(this)//APP状态监听解绑
        SdCardStateReceive.newInstance().unRegisterRec(this)//解绑Sdcard状态监听广播
        EventBus.getDefault().unregister(this)
        BusUtils.unregister(this)

    }

    /**
     * On MainActivity only, the default-SMS dialog is shown in two cases: no default SMS app is
     * set and the manufacturer string matches the literal here, or, on any device, this app
     * already is the default SMS app.
     */
    override fun onStart() {
        super.onStart()
        if (this is MainActivity) {
            if (TextUtils.isEmpty(getDefaultSmsPackage(this))) {
                if (DeviceUtils.getManufacturer() == "Xiaomi") {
                    DialogUtils.defaultSmsPermissions(this)
                }
            } else if (!TextUtils.isEmpty(getDefaultSmsPackage(this))) {
                if (getDefaultSmsPackage(this) == AppUtils.getAppPackageName()) {
                    DialogUtils.defaultSmsPermissions(this)
                }
            }
        }
    }

    /**
     * 该方法是当前Activity重新获取焦点的时候触发
     */
    override fun onResume() {//当前界面是否在最前端监听
        startCount = 1
        super.onResume()
        initCheckStatus()

    }

    /**
     * The view is inflated without a parent, so the caller must attach it. The picture is set as
     * the top compound drawable with 10px padding above the fixed text.
     */
    @SuppressLint("InflateParams", "UseCompatLoadingForDrawables", "NewApi")
    protected fun loadEmptyView(dataList: ArrayList<*>): View {
        val emptyView: View = layoutInflater.inflate(R.layout.empty_common, null)
        var tv_empty: TextView = emptyView.findViewById<TextView>(R.id.tv_empty)
        var draw = resources.getDrawable(R.drawable.safebox_pic_empty, null);
        tv_empty.setCompoundDrawablesWithIntrinsicBounds(null, draw, null, null)//顶部显示图片
        tv_empty.compoundDrawablePadding = 10
        tv_empty.text = "无备份数据"
        return emptyView
    }

    /**
     * 获取当前登录网盘
     */
    protected fun getCurrentDiskName(): String? {
        // Maps the stored cloud-disk state to a display string; any state not listed here returns
        // null.
        var currentDiskName: String?//云盘名字
        when (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
            Constanst.BAI_DU_DISK -> {
                currentDiskName = getString(R.string.baiducloud)
            }
            Constanst.HE_CAI_DISK -> {
                currentDiskName = getString(R.string.hecai_ucloud)
            }
            Constanst.TIAN_YI_DISK -> {
                currentDiskName = getString(R.string.tianyi_ucloud)
            }
            3 -> {
                currentDiskName = getString(R.string.wojia_ucloud)
            }
            else -> {
                currentDiskName = null
            }
        }
        return currentDiskName
    }

    /**
     * 退出网盘
     */
    protected fun exitCurrentDisk() {
        // Overwrites the token, disk type, cached sizes and account fields with empty values
        // instead of removing the keys. It then sets the WeakRefHolder entry under "2" for screens
        // that read it.
        SPUtils.getInstance().put(CloudDiskSPGlobalUtils.ACCESS_TOKEN, "")
        SPUtils.getInstance().put(CloudDiskSPGlobalUtils.CURRENT_CLOUD_DISK_TYPE, -1)
        SPUtils.getInstance().put("isAsyncDisk", false)
        SPUtils.getInstance().put("net_disk_availableSize", 0L)
        SPUtils.getInstance().put("net_disk_capacitySize", 0L)
        SPUtils.getInstance().put("net_disk_freeSize", 0L)
        SPUtils.getInstance().put("userPhone", "")//同时清空用户手机号等信息
        SPUtils.getInstance().put("baiduUserId", 0L)
        SPUtils.getInstance().put("refreshToken", "")
        WeakRefHolder.INSTANCE.saveData("2", true)//是否删除云盘刷新界面或退出云盘
    }

    /**
     * 退出当前App
     */
    protected fun exitApp(content: String?): Boolean {
        // Returns true only when called again within 2000 ms. Example: calls at t=0 and t=1500
        // return false then true, while calls at t=0 and t=2500 both show the toast and return
        // false.
        var isExit = false
        if ((System.currentTimeMillis() - mLastClickTime) > 2000) {
            ToastUtils.showToast(content)
            mLastClickTime = System.currentTimeMillis()
        } else {
            isExit = true
        }
        return isExit
    }

    /**
     * 是否连接网络&给出提示
     */
    protected fun isNetwork(): Boolean {
        // A toast is shown in both branches, with a different string for each connection state,
        // and the return value queries the connection again.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showToast(R.string.not_net_work_status)
        } else {
            ToastUtils.showToast(R.string.not_net_work_error_status)
        }
        return NetworkUtils.isConnected()
    }

    /**
     * 监测当前权限状态
     */
    private fun initCheckStatus() {
        // The checks stop early in this order: the splash screen returns after loading paths, a
        // failed storage-card check shows a dialog and returns, and the agreement screen returns.
        // After that, the agreement flag chooses between the privacy dialog and permissions. Any
        // exception, including a null targetPath, ends the method silently.
        try {
            // These paths are rebuilt before any early return, so the splash screen sets them too.
            srcPath = File(Constanst.getStorageMPath(this, false) + "/超级SIM卡/")
            warningNoticesFile = File(Constanst.getRootPath(this) + "本目录文件非常重要,请勿随意删除")
            service_sms_code = SPUtils.getInstance().getInt("REQUEST_CODE_SERVICE_SMS", 0)
            if (this is SplashActivity) {
                return
            }

            if (!StorageManagerUtils.checkSdCardStatus(this)) {//判断当前sdCard状态
                DialogUtils.showNotSimCardDialog(this).show()
                return
            }

            if (this is UserAgreementActivity) {
                return
            }

            isSelected = SPUtils.getInstance().getBoolean("isSelected", false)
            if (!isSelected) {
                DialogUtils.showPrivityDailog(this)
            } else {
                // Permissions are requested only after the agreement flag is stored and no denial
                // has happened in this instance.
                if (!isDecline) initPermissions()
            }

            // The warning file is recreated on resume whenever the root folder exists without it.
            if (targetPath!!.isDirectory && !warningNoticesFile.exists()) {//重启检测重新生成txt
                CustomServices.newInstance(this, "CREATE_WARNING")
            }

        } catch (e: Exception) {
        }
    }

    /**
     * 获取当前登录状态
     */
    protected fun getCurrentLoginPwdStatus(): Boolean {
        // Returns true only when this screen should stay to check a password. Every false path has
        // already started another screen and called finish, so callers should stop after false.
        if (!FileUtils.checkLocationMobilePhone(this)) {//判断是否存在该txt
            startActivity(Intent(this, RegisterActivity::class.java))
            finish()
            return false
        }

        // loginPwd is filled only by getPassword; if that was never called, it is null and this
        // branch is skipped.
        if (TextUtils.equals(loginPwd, "000000")) {
            CustomServices.newInstance(this, "MOVE_PWD")
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return false
        }

        // Both actions start before the password-file check, so they also run when the user is
        // sent to password creation.
        CustomServices.newInstance(this, "MOVE_PWD")
        CustomServices.newInstance(this, "MOVE_DATE_2")

        if (!FileUtils.checkLocationPwd(this)) {//判断是否存在该txt
            startActivity(Intent(this, CreatePasswordActivity::class.java))
            finish()
            return false
        }

        val path = targetPath!!.absolutePath + File.separator + ".isLoginPwd.txt"
        loginSwitchPwd = FileUtils.readFileFromString(this@BaseActivity, File(path))//读取是否登录状态

        // Example: if the file reads "nos" and both ids are "u1", MainActivity opens and the
        // result is false. If the ids are "u1" and "u2", the result is true. Any other non-empty
        // file content also gives true.
        if (!TextUtils.isEmpty(loginSwitchPwd) && !TextUtils.equals("nos", loginSwitchPwd)) {
            return true
        } else {
            if (!TextUtils.equals(mCurrentUserId, mUserId)) {//更换账号登录
                return true
            } else {
                startActivity(Intent(this@BaseActivity, MainActivity::class.java))
                finish()
            }
        }
        return false
    }

    /**
     * 获取当前登录密码
     */
    protected fun getPassword() {
        // Each value is read from the root folder first and falls back to the package folder when
        // empty; the login password has a second fallback file. A field stays empty or null when
        // no file gives content.
        loginPatternPassword = FileUtils.getContentByAES(this, targetPath!!.absolutePath + File.separator + Constanst.PWD_TXT_PATTER_LOCK)//获取图案锁
        if (TextUtils.isEmpty(loginPatternPassword)) {
            loginPatternPassword = FileUtils.getContentByAES(this, Constanst.getPackagePath(this) + Constanst.PWD_TXT_PATTER_LOCK)//获取图案锁
        }
        loginPwd = FileUtils.getContentByAES(this, targetPath!!.absolutePath + File.separator + Constanst.PWD_TXT_LOGIN)//获取加密登录密码
        if (TextUtils.isEmpty(loginPwd)) {
            loginPwd = FileUtils.getContentByAES(this, Constanst.getPackagePath(this) + Constanst.PWD_TXT_LOGIN)//获取加密登录密码
            if (TextUtils.isEmpty(loginPwd)) {
                loginPwd = FileUtils.getContentByAES(this, Constanst.getPackagePath(this) + Constanst.PWD_TXT)//获取加密登录密码
            }
        }
    }

    /**
     * 页面切换渐变动画
     */
    protected fun fadeInAndfadeOutAnim(isFade: Boolean) {
        if (isFade) {//进入动画
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } else {//退出动画
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /**
     * 判断是否默认短信包名
     */

    fun getDefaultSmsPackage(context: Context?): String? {
        // Telephony.Sms.getDefaultSmsPackage returns null when no default SMS app is set, which
        // onStart treats as empty.
        return Telephony.Sms.getDefaultSmsPackage(context)
    }

    /**
     * 监测是否有写入权限
     */
    protected open fun initSDCardPermission(): Boolean {
        // Returns true only when a writable root exists among the volume paths; in that case an
        // existing old folder is first moved into targetPath. Without write access it opens the
        // guide screen until the authorizationState flag is set, and after that shows a warning
        // dialog instead.
        var isPermission = false
        if (!FileUtils.hasWritableRootPath(this, StorageManagerUtils.getVolumePaths(this, false))) {//判断是否有写入权限
            if (!SPUtils.getInstance().getBoolean("authorizationState")) {//未授权跳转授权页面
                startActivity(Intent(this, SdCardGuideActivity::class.java))
            } else {
                DialogUtils.showSDCardPermissionWringTips(this)//第二次进入给出提示
            }
        } else {
            if (srcPath.isDirectory) {
                FileUtils.renameTo(this, srcPath, targetPath)
            }
            isPermission = true
        }
        return isPermission
    }

    /**
     * 隐藏键盘
     */
    protected fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(this)
    }

    protected fun delayedClose() {
        // Handler() binds to the calling thread's looper, so this must be called from a thread
        // that has one, such as the UI thread; finish runs 200 ms later.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                finish()
            }
        }, 200)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result lets EasyPermissions call the callbacks below on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)

    }

    /**
     * EasyPermissions 回调当权限被拒绝时调用的方法
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // When EasyPermissions reports some of Constanst.PERMISSION as denied, it asks again.
        // Otherwise the settings dialog opens if entry 8 or 9 is among the permanently denied
        // perms.
        isDecline = true
        if (EasyPermissions.somePermissionDenied(this, *Constanst.PERMISSION)) {//有些权限点击了拒绝
            initPermissions()//判断是否全部有权限
        } else if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {//是否点击拒绝后不再询问
            if (perms.contains(Constanst.PERMISSION[8]) || perms.contains(Constanst.PERMISSION[9])) {
                appSettingDialog("存储空间")
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }

    override fun onRationaleAccepted(requestCode: Int) {

    }

    /**
     * Declining the rationale opens the settings dialog with an empty rationale fragment.
     */
    override fun onRationaleDenied(requestCode: Int) {
        appSettingDialog("")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When a tree uri that passes isDocuments comes back, it is saved, the old folder is moved
        // or the target is created, and two CustomServices actions start. startCount becomes 1 and
        // isBackground is cleared whenever a uri came back.
        if (requestCode == 8000) {//sdCard授权回调
            if (data == null || data.data == null) {//用户没有操作
                DialogUtils.showSDCardPermissionWringTips(this)
            } else {//用户进行了授权操作
                startCount = 1
                if (FileUtils.isDocuments(this, data.data.toString())) {//判断第二个uri是否合法
                    FileUtils.saveTreeUri(this, Constanst.getStorageMPath(this, false), data.data)//保存sdCard第三方路径使用
                    if (srcPath.isDirectory) {//原目录存在时移动到新目录
                        FileUtils.renameTo(this, srcPath, targetPath)
                    } else if (!targetPath!!.isDirectory) {//目标文件是否存在,不存在去创建
                        FileUtils.mkdirs(this, targetPath)//创建目标文件夹
                    }
                    CustomServices.newInstance(this, "MOVE_PWD")
                    CustomServices.newInstance(this, "MOVE_APK")//当前目录生成APP
                } else {
                    DialogUtils.showSDCardPermissionWringTips(this)
                }
                isBackground = false
            }
        } else if (requestCode == 16061) {
            // For 16061, the settings dialog is shown again while permissions remain denied, or
            // with the storage wording when entry 8 or 9 is still missing.
            if (EasyPermissions.somePermissionDenied(this, *Constanst.PERMISSION)) {//有些权限点击了拒绝
                appSettingDialog("")//判断是否全部有权限
            } else if (!EasyPermissions.hasPermissions(this, Constanst.PERMISSION[8]) || !EasyPermissions.hasPermissions(this, Constanst.PERMISSION[9])) {
                appSettingDialog("(存储空间)")
            }
        }
    }

    /**
     * 用户已经拒绝权限并且点击不在询问
     */
    private fun appSettingDialog(rationale: String) {
        // The fragment is placed inside a fixed sentence, so an empty string gives the general
        // request.
        AppSettingsDialog.Builder(this)
                .setTitle("温馨提示")
                .setRationale("您必须授权" + rationale + "（读写）权限,拒绝权限会导致功能无法正常使用，请前往设置打开权限")
                .build().show();
    }

    /**
     * Only MainActivity intercepts back. The first press in a 2000 ms window shows a toast and
     * consumes the event; a second press within that window pauses and clears downloads, then
     * exits. Other keys and screens use the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (this is MainActivity) {//只需要MainActivity
            if (keyCode == KeyEvent.KEYCODE_BACK) {//判断是否是按下的返回键
                if (System.currentTimeMillis() - mExitTime > 2000) {
                    ToastUtils.showToast("再按一次退出程序")
                    mExitTime = System.currentTimeMillis()

                } else {
                    FileDownloader.getImpl().pauseAll()//仅仅是退出App时候执行暂停，杀死操作
                    FileDownloader.getImpl().clearAllTaskData()
                    AppUtils.exitApp()
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Without the super call, the framework saves no view state, so a recreated screen starts from
     * its initial layout state.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        //不保存页面状态
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.fontScale != 1.0f) {
            // Reading resources runs the getResources override below, which resets the
            // configuration when the font scale differs from 1.0.
            resources
        }
        LogUtils.e("===onConfigurationChanged==");
    }

    /**
     * Every resource lookup passes through here. Example: a fontScale of 1.3 is replaced by
     * setToDefaults, which sets it to 1.0, before the Resources object is returned, so text
     * ignores the system font setting.
     */
    override fun getResources(): Resources {
        var res: Resources = super.getResources();
        if (res.configuration.fontScale != 1.0f) {
            var newConfig: Configuration = Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.displayMetrics)
        }
        return res;
    }
}
