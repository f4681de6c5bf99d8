/*
 * Shows a detail screen with a scrollable text body and a link to the app permission description.
 * Views are set up in initView and listeners in initEvent. initData and the presenter callbacks do
 * nothing, so apart from the toolbar title all content comes from the layout.
 */
package com.ralnorio.simbackup.view.activity

import android.content.Intent
import android.text.method.ScrollingMovementMethod
import android.view.View

import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.base.BaseMvpActivity
import com.ralnorio.simbackup.contract.DownloadAppDetailContract
import com.ralnorio.simbackup.databinding.ActivityDownloadAppDetailBinding
import com.ralnorio.simbackup.presenter.DownloadAppDetailPresenter

class DownloadAppDetailActivity : BaseMvpActivity<ActivityDownloadAppDetailBinding, DownloadAppDetailActivity, DownloadAppDetailPresenter>(),
    DownloadAppDetailContract.IView, View.OnClickListener {
    override fun initView() {
        mBinding!!.layoutToolbar.tvTitle.text = "测试标题"
        // Lets tvContent scroll its text within its own bounds when the text is longer than the
        // view.
        mBinding!!.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
    }

    override fun initData() {
    }

    override fun initEvent() {
        mBinding!!.layoutToolbar.ivBack.setOnClickListener(this)
        mBinding!!.tvPermission.setOnClickListener(this)
    }


    override fun getLayoutId(): Int = R.layout.activity_download_app_detail

    override fun createPresenter(): DownloadAppDetailPresenter {
        return DownloadAppDetailPresenter()
    }

    override fun onError(result: String?) {
    }

    override fun showProgressDialog() {
    }

    override fun hideProgressDialog() {
    }

    override fun onClick(v: View) {
        when(v.id){
            //返回
            R.id.ivBack ->{
                finish()
            }
            // Opens AppPermissionDescriptionActivity on top, so this screen stays on the back
            // stack and is shown again on return.
            R.id.tv_permission->{
                startActivity(Intent(this, AppPermissionDescriptionActivity::class.java))
            }

        }
    }



}
