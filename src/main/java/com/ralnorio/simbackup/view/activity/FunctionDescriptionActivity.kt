/*
 * Displays one long guide image under a toolbar whose back arrow closes the screen. There is no
 * presenter, since initPresenter is empty.
 */
package com.ralnorio.simbackup.view.activity

import android.view.View

import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.base.BaseActivity
import com.ralnorio.simbackup.databinding.ActivityFunctionDescriptionBinding
import com.ralnorio.simbackup.utils.GlideEngine

class FunctionDescriptionActivity : BaseActivity<ActivityFunctionDescriptionBinding>() ,View.OnClickListener {

    override fun initPresenter() {

    }

    override fun initView() {
        mBinding!!.layoutToolbar.tvTitle.text = "了解云卡一体备份"
    }

    override fun initData() {
        // The drawable goes through GlideEngine's long-image loader into ivFunction rather than
        // being set in the layout; this runs after initView has set the title.
        GlideEngine.createGlideEngine().loadLongImage(this, R.drawable.backup_pic_guide, mBinding!!.ivFunction)
    }

    override fun initEvent() {
        mBinding!!.layoutToolbar.ivBack.setOnClickListener(this@FunctionDescriptionActivity)

    }

    override fun getLayoutId() : Int = R.layout.activity_function_description

    override fun onClick(v: View) {
        when(v.id){
            R.id.ivBack -> finish()
        }
    }
}
