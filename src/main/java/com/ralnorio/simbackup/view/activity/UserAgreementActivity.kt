/*
 * Shows either the user agreement or the privacy policy in a WebView, chosen by the integer extra
 * "type". A value of 1 gives the agreement page and title; any other value, including a missing
 * extra read as 0, gives the privacy page. initView sets the title and prepares a hidden
 * no-network view, and initData configures and loads the WebView. When loading fails, the
 * WebViewClient hides the WebView and shows that no-network view instead. The back icon finishes
 * the activity, and onDestroy detaches and destroys the WebView.
 */
package com.ralnorio.simbackup.view.activity

import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.base.BaseActivity
import com.ralnorio.simbackup.databinding.ActivityUseragreementBinding
import java.nio.charset.StandardCharsets

class UserAgreementActivity : BaseActivity<ActivityUseragreementBinding>(),View.OnClickListener{

    private var type = 0
    private lateinit var mSpanString: SpannableString
    override fun getLayoutId(): Int {
      return R.layout.activity_useragreement
    }



    override fun initView() {
        // Colours characters 6 up to 8 (end exclusive) of the no-network message. The string
        // resource must be at least 8 characters long, or setSpan throws.
        mSpanString = SpannableString(getString(R.string.not_net_work_error))
        mSpanString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_4A4AD5)), 6, 8,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        type = intent.getIntExtra("type",0)
        mBinding!!.layoutToolbar.ivBack.visibility = View.VISIBLE
        mBinding!!.layoutToolbar.tvTitle.text = if(type==1)"用户协议"else "隐私政策"
        mBinding!!.empty.layoutNotNetWork.visibility = View.GONE
        mBinding!!.empty.tvError.text = mSpanString

    }

    override fun initPresenter() {
    }

    override fun initData() {
        val webSettings: WebSettings = mBinding!!.wv.getSettings()
        webSettings.setJavaScriptEnabled(true) // 如果要让WebView支持javaScript脚本
        webSettings.setSupportZoom(true) // 支持缩放
        webSettings.setTextZoom(200)
        webSettings.setUseWideViewPort(true)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        // 自动加载图片
        webSettings.setLoadsImagesAutomatically(true)
        // 设置编码格式
        webSettings.setDefaultTextEncodingName(StandardCharsets.UTF_8.name())
        mBinding!!.wv.loadUrl(if (type == 1) USER_AGREEMENT  else USER_PRIVACY)
        mBinding!!.wv.webViewClient = object : WebViewClient(){
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // Only a failure of the main page swaps in the error view; a failed image or
                // script leaves the WebView visible.
                if (request.isForMainFrame) {
                    // 在这里显示自定义错误页
                    mBinding!!.wv.visibility = View.GONE
                    mBinding!!.empty.layoutNotNetWork.visibility = View.VISIBLE
                }
            }

            // Older overload with no request object, so every error reported through it hides the
            // page, whichever resource failed.
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                mBinding!!.wv.visibility = View.GONE
                mBinding!!.empty.layoutNotNetWork.visibility = View.VISIBLE
            }
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                view.loadUrl(request.url.toString())
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

        }

    }

    override fun initEvent() {
        mBinding!!.layoutToolbar.ivBack.setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        (mBinding!!.wv.parent as? ViewGroup)?.removeView(mBinding!!.wv)
        mBinding!!.wv.destroy()
    }

    companion object {
        // The pages sit beside the server's endpoints when the system property simbackup.baseUrl
        // points the app at another server.
        private val USER_AGREEMENT get() = System.getProperty("simbackup.baseUrl")?.plus("User") ?: "https://docs.vendor.example/User"
        private val USER_PRIVACY get() = System.getProperty("simbackup.baseUrl")?.plus("Privacy") ?: "https://docs.vendor.example/Privacy"
    }

    /**
     * Only the back icon is registered in initEvent, so any click that reaches here closes the
     * page.
     */
    override fun onClick(v: View?) {
       finish()
    }
}
