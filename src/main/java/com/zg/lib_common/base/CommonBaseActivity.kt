/*
 * Base activity that inflates the subclass layout and then runs the setup hooks in a fixed order.
 * The layout is bound through data binding when possible, and through ButterKnife otherwise. The
 * ButterKnife unbinder is released in onDestroy. Permissions in Constanst.PERMISSION are requested
 * through EasyPermissions. Denials either ask again or open app settings.
 */
package com.zg.lib_common.base

import android.os.Build
import android.os.Bundle

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import butterknife.ButterKnife
import butterknife.Unbinder

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.zg.lib_common.Constanst

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

abstract class CommonBaseActivity<B : ViewDataBinding> : AppCompatActivity(), EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Set only on the ButterKnife path, and stays null when data binding succeeds.
     */
    private var unbinder: Unbinder? = null
    /**
     * Assigned in setContentView, so subclasses can read it from initView onward. It is null for
     * plain layouts or when inflation failed.
     */
    protected var mBinding: B? = null
    /**
     * 初始化view
     */
    protected abstract fun initView()

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Goes through the overridden setContentView below, so binding is set up before the hooks
        // that follow.
        setContentView(getLayoutId())
        ImmersionBar();
        initPresenter();
        initView()
        initData()
        initEvent()
    }

    //获取Binding
    override fun setContentView(layoutResID: Int) {
        try {
            // Inflated without a parent. DataBindingUtil returns null for a layout without a
            // data-binding root, which selects the else branch.
            mBinding = DataBindingUtil.inflate<B>(layoutInflater, layoutResID, null, false)
            if (mBinding != null) {
                super.setContentView(mBinding!!.getRoot())
            } else {
                super.setContentView(layoutResID)
                unbinder = ButterKnife.bind(this)
            }
        } catch (e: Exception) {
            // The exception is logged and not rethrown, so onCreate still continues into the init
            // hooks.
            e.printStackTrace()
            LogUtils.e("bugp", "加载异常" + e)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    /**
     * 沉浸式状态栏设置
     */
    protected open fun ImmersionBar() {

    }


    /**
     * 处理综合权限申请
     */
    protected fun initPermissions() {

        // Requests all of Constanst.PERMISSION at once under code 100, with the rationale dialog
        // shown when the system asks for one.
        EasyPermissions.requestPermissions(
                PermissionRequest.Builder(this, 100, *Constanst.PERMISSION)
                        .setRationale(AppUtils.getAppName() + "需要访问您手机部分权限,是否授权？")
                        .setPositiveButtonText("确定")
                        .setNegativeButtonText("取消")
                        .build())
    }

    //设置资源Id
    protected abstract fun getLayoutId(): Int

    /**
     * 初始化presenter
     */
    protected abstract fun initPresenter()

    /**
     * 加载数据
     */
    protected abstract fun initData()

    /**
     * 实现点击事件的回调
     */
    protected abstract fun initEvent()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding lets EasyPermissions call back onPermissionsGranted or onPermissionsDenied on
        // this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * 权限授权成功回调
     *
     * @param requestCode
     * @param perms
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {}

    /**
     * 权限授权失败回调
     *
     * @param requestCode
     * @param perms
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {

        // True while any permission can still be asked for (denied without "don't ask again"), so
        // the whole request is repeated.
        if (EasyPermissions.somePermissionDenied(this, *Constanst.PERMISSION)) {
            initPermissions()
        } else {

            // Reached only when none can be asked again. Permanently denied permissions can then
            // only be granted from the system settings screen.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                AppSettingsDialog.Builder(this).build().show()
            }
        }
    }

    /**
     * 弹窗授权之前回调
     *
     * @param requestCode
     */
    override fun onRationaleAccepted(requestCode: Int) {

    }

    /**
     * 弹窗取消之前回调
     *
     * @param requestCode
     */
    override fun onRationaleDenied(requestCode: Int) {

    }

}
