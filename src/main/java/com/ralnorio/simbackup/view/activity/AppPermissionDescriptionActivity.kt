/*
 * Shows a fixed app-permission description screen with a toolbar title and a back icon that closes
 * it, leaving the BaseActivity data and presenter hooks empty.
 */
package com.ralnorio.simbackup.view.activity

import android.view.View
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.base.BaseActivity
import com.ralnorio.simbackup.databinding.ActivityAppPermissionDescriptionBinding

class AppPermissionDescriptionActivity : BaseActivity<ActivityAppPermissionDescriptionBinding>(),View.OnClickListener {
    override fun getLayoutId(): Int = R.layout.activity_app_permission_description

    override fun initData() {

    }

    override fun initView() {
        mBinding!!.layoutToolbar.tvTitle.text = "应用权限"
    }

    override fun initPresenter() {

    }

    override fun initEvent() {
        mBinding!!.layoutToolbar.ivBack.setOnClickListener(this)
    }

    /**
     * Only the toolbar back icon is registered with this listener, so any click closes the screen.
     */
    override fun onClick(v: View?) {
        finish()
    }

}
