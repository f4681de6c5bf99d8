/*
 * Menu screen without a presenter that routes to customer service, feedback and permission help
 * screens. onClick picks one Intent for the tapped view and starts it once at the end, so each
 * menu entry only names its target class.
 */
package com.ralnorio.simbackup.view.activity

import android.content.Intent
import android.view.View

import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.base.BaseActivity
import com.ralnorio.simbackup.databinding.ActivityHelpFeedbackBinding

class HelpAndFeedBackActivity : BaseActivity<ActivityHelpFeedbackBinding>(),View.OnClickListener {

    override fun initPresenter() {
    }

    override fun initView() {
        mBinding!!.layoutToolbar.tvTitle.text = "帮助与反馈"
    }

    override fun initData() {
    }

    override fun initEvent() {
        mBinding!!.layoutToolbar.ivBack.setOnClickListener(this)
        mBinding!!.tvClientServer.setOnClickListener(this)
        mBinding!!.tvFeedback.setOnClickListener(this)
        mBinding!!.tvPermissionHelp.setOnClickListener(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_help_feedback

    override fun onClick(v: View) {
        var intent:Intent? = null
        when(v.id){
            R.id.ivBack -> finish()
            R.id.tv_client_server ->{
                intent = Intent(this, ClientServerActivity::class.java)
            }
            R.id.tv_feedback ->{
                intent = Intent(this,FeedBackActivity::class.java)
            }
            R.id.tv_permission_help ->{
                intent = Intent(this,PermissionHelpActivity::class.java)
            }
        }
        // intent is still null after the back button, which has already called finish, and for any
        // id not handled above, so in those cases nothing is started.
        if (intent == null) return
        startActivity(intent)
    }
}
