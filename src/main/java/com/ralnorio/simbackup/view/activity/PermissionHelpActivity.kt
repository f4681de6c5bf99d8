/*
 * Shows a guide screen made of one long drawable image, loaded through GlideEngine into a
 * long-image view. The only listener is the toolbar back button.
 */
package com.ralnorio.simbackup.view.activity

import android.view.View
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.base.BaseActivity
import com.ralnorio.simbackup.databinding.ActivityPermissionHelpBinding
import com.ralnorio.simbackup.utils.GlideEngine

class PermissionHelpActivity : BaseActivity<ActivityPermissionHelpBinding>(),
    View.OnClickListener {
    override fun initView() {
        mBinding!!.layoutToolbar.tvTitle.text = "外置存储卡授权申请指引"
    }

    override fun initData() {
        GlideEngine.createGlideEngine().loadLongImage(this, R.drawable.shouquan_pic_guide,mBinding!!.ivLongPicture)
    }

    override fun initEvent() {
        mBinding!!.layoutToolbar.ivBack.setOnClickListener(this)
    }

    override fun initPresenter() {

    }


    /**
     * Every click on the registered view closes the screen, and only the back button is
     * registered.
     */
    override fun onClick(v: View?) {
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_permission_help
    }


}
