/*
 * Runs a phone-number and SMS-code sign-in screen: initData wires the agreement checkbox, the two
 * policy links, the send-code button and the login button, each behind the same input checks.
 * sendVerificationCode starts a 60-second countdown that blocks resending through canVerificate,
 * then fires the code request. login sends number and code, pulls the token out of the XML reply,
 * stores it with the disk type read from the intent, broadcasts an update and closes. login
 * assigns loadingPopupView in onSubscribe, and the folder helpers dismiss that same popup on
 * error, so they rely on login having run first.
 */
package com.cyberia.hecaicloud.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.impl.LoadingPopupView
import com.zg.lib_common.CloudDiskSPGlobalUtils
import com.zg.lib_common.Constanst
import com.zg.lib_common.ToastUtils
import com.zg.lib_common.Utils
import com.cyberia.hecaicloud.R
import com.cyberia.hecaicloud.base.BaseActivity
import com.cyberia.hecaicloud.bean.FolderInfoBean
import com.cyberia.hecaicloud.bean.MergeFolderAndFileBean
import com.cyberia.hecaicloud.databinding.HecaiActivityLoginHecaiBinding
import com.cyberia.hecaicloud.http.NetworkRequest
import com.cyberia.hecaicloud.utils.DialogUtils
import fr.arnaudguyon.xmltojsonlib.XmlToJson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody
import java.io.IOException

public class HecaiLoginActivity : BaseActivity() {
    /**
     * Assigned in initView; initData reads it, so initView has to run first.
     */
    lateinit var mBinding: HecaiActivityLoginHecaiBinding;
    lateinit var context: Context
    private var cloudDiskType = Constanst.BAI_DU_DISK;
    /**
     * Starts true, so sending and login are allowed until the checkbox is unchecked; the checkbox
     * listener keeps it in sync.
     */
    var isConfirmAgreement = true;
    lateinit var loadingPopupView: LoadingPopupView

    /**
     * False from the moment a countdown starts until its animated value reaches 0; while false the
     * send button only shows a toast.
     */
    var canVerificate = true;

    /**
     * Kept so onDestroy can cancel a running countdown; each send replaces it.
     */
    private var countdownAnimator: ValueAnimator? = null

    override fun getLayoutId(): Int {
        return R.layout.hecai_activity_login_hecai;
    }


    override fun initView() {
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        context = this;
    }

    override fun initData() {
        // Defaults to BAI_DU_DISK when the extra is missing; saved as the current cloud disk type on login.
        cloudDiskType = intent.getIntExtra("CLOUD_TYPE", Constanst.BAI_DU_DISK);
        mBinding.confirmAgreement.setOnCheckedChangeListener { buttonView, isChecked ->
            isConfirmAgreement = isChecked;
        }

        mBinding.userAgreement.setOnClickListener() {
            openWebActivity(POLICY_URL);
        }

        mBinding.privacyAgreement.setOnClickListener() {
            openWebActivity(AGREEMENT_URL);
        }

        // Checks run in a fixed order: agreement, empty number, length, then the countdown flag;
        // the first one that fails shows a toast and returns.
        mBinding.sendVerificationCode.setOnClickListener() {
            if (!isConfirmAgreement) {
                ToastUtils.showToast("请勾选同意用户协议和隐私协议");
                return@setOnClickListener;
            }

            val number = mBinding.etNumber.text.toString();
            if (TextUtils.isEmpty(number)) {
                ToastUtils.showToast("请输入手机号");
                return@setOnClickListener;
            } else if (number.length < 11) {
                ToastUtils.showToast("手机号有误")
                return@setOnClickListener;
            }
            if (!canVerificate) {
                ToastUtils.showToast("稍后重试")
                return@setOnClickListener
            }
            sendVerificationCode(number)
        }

        // Same agreement and number checks as the send button, without the countdown flag, plus a
        // non-empty code.
        mBinding.tvLogin.setOnClickListener() {
            val number = mBinding.etNumber.text.toString();
            val code = mBinding.verificationCode.text.toString();
            if (!isConfirmAgreement) {
                ToastUtils.showToast("请勾选同意用户协议和隐私协议");
                return@setOnClickListener;
            }

            if (TextUtils.isEmpty(number)) {
                ToastUtils.showToast("请输入手机号");
                return@setOnClickListener;
            } else if (number.length < 11) {
                ToastUtils.showToast("手机号有误")
                return@setOnClickListener;
            }

            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast("请输入验证码");
                return@setOnClickListener;
            }
            login(number, code);
        }
        mBinding.layoutToolbar.ivBack.setOnClickListener() {
            finish();
        }
    }

    private fun openWebActivity(path: String) {
        // The page opens only when Utils.isFastClick() returns true; the path goes in the "name"
        // extra.
        if (Utils.isFastClick()) {
            val intent = Intent(this, HecaiyunWebviewAct::class.java);
            intent.putExtra("name", path);
            startActivity(intent);
        }
    }


    private fun sendVerificationCode(number: String) {
        val mFinalCount = 60;
        // Counts 60 down to 0 over 60000 ms with a linear interpolator, about one unit per second:
        // after 15 s the label reads 45s后重发.
        val animatorValue = ValueAnimator.ofInt(mFinalCount, 0);
        animatorValue.duration = 60000;
        animatorValue.interpolator = LinearInterpolator();
        animatorValue.addUpdateListener() {
            val content = it.getAnimatedValue().toString();
            mBinding.sendVerificationCode.text = "${content}s后重发";
            mBinding.sendVerificationCode.setTextColor(Color.parseColor("#7CACF0"));
            // Comparing the text to "0" catches the final frame; only then does the label reset
            // and resending unlock.
            if (content == "0") {
                mBinding.sendVerificationCode.text = "重新发送";
                mBinding.sendVerificationCode.setTextColor(Color.parseColor("#0060E6"));
                canVerificate = true;
            }
        }
        animatorValue.start();
        countdownAnimator = animatorValue
        // The lock is set as the countdown starts, whatever the request's outcome, so a failed
        // request still waits the full 60 s.
        canVerificate = false;

        NetworkRequest.sendVerificationCode(number, object : Observer<ResponseBody> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(response: ResponseBody) {
                try {
                    // the body can be read only once
                    val result = response.string()
                    // A reply containing this literal gets the limit toast; any other reply is
                    // only logged.
                    if (result.contains("200059508")) {
                        ToastUtils.showToast("短信验证码获取次数超过限制，请明天再试")
                    }
                    Log.e("nimei", "response=" + result)

                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            // Errors are only logged; the countdown keeps running.
            override fun onError(e: Throwable) {
                Log.e("nimei", "onError=" + e)
            }

            override fun onComplete() {}
        })
    }


    private fun login(number: String, code: String) {
        NetworkRequest.login(number, code, object : Observer<ResponseBody> {
            // The popup is created as the request is subscribed, before any reply, and stored in
            // the field that the error paths dismiss.
            override fun onSubscribe(d: Disposable) {
                loadingPopupView =
                    DialogUtils.showLoadingDialog(this@HecaiLoginActivity).setTitle("正在登录...");
                loadingPopupView.show();
            }

            override fun onNext(response: ResponseBody) {
                try {
                    val result = response.string();
                    // the token is the text between <token> and </token> in the reply
                    val start = result.indexOf("<token>") + 7
                    // "<token>" is 7 characters, so start lands on the token's first character:
                    // for <r><token>ab</token></r>, start = 3 + 7 = 10, end = 12, token = ab. A
                    // substring failure lands in the catch.
                    val end = result.lastIndexOf("</token>")
                    val token = result.substring(start, end)
                    NetworkRequest.saveToken(token, number);
                    Log.e("nimei", "token saved")
                    ToastUtils.showToast("登录成功");

                    // The disk flag, the disk type from the intent and the token are all written
                    // before the broadcast and finish().
                    SPUtils.getInstance().put("isAsyncDisk", true);
                    SPUtils.getInstance().put(CloudDiskSPGlobalUtils.CURRENT_CLOUD_DISK_TYPE, cloudDiskType)
                    SPUtils.getInstance().put(CloudDiskSPGlobalUtils.ACCESS_TOKEN, token)
                    sendBroadcast(Intent("com.supersim.cardbackup.intent.UPDATE_RECOVER_DATA"))

                    finish();
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showToast("登录失败");
                    // Failure dismisses the popup and keeps the screen open for another try.
                    loadingPopupView.dismiss();
                }

            }

            override fun onError(e: Throwable) {
                // The toast is picked from the integer stored under "code" in SPUtils, not from e;
                // a match with this literal gives the locked-account message.
                if (SPUtils.getInstance().getInt("code") == 200059505) {
                    ToastUtils.showToast("账号已锁定，请稍后再试");
                } else {
                    ToastUtils.showToast("登录失败");
                }
                loadingPopupView.dismiss();
            }

            override fun onComplete() {}
        })
    }


    /**
     * Takes parentId from the first entry and creates the 超级SIM卡 folder under it; an empty list
     * throws inside the try and is only logged.
     */
    private fun getRootFileList() {
        NetworkRequest.getRootFileList(object : Observer<List<MergeFolderAndFileBean>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(fileList: List<MergeFolderAndFileBean>) {
                try {
                    val parentId = fileList[0].parentId;
                    createNewFolder("超级SIM卡", parentId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


            override fun onError(e: Throwable) {
                Log.e("nimei", "Throwable e= " + e);
                // Relies on login having assigned loadingPopupView; otherwise this lateinit read
                // throws.
                loadingPopupView.dismiss();
            }

            override fun onComplete() {
            }
        })
    }


    public fun createNewFolder(folderName: String, catalogID: String) {
        NetworkRequest.createNewFolder(folderName, catalogID, object : Observer<ResponseBody> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(response: ResponseBody) {
                try {
                    val result =
                        response.string().replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");

                    val toJson = XmlToJson.Builder(result).build();
                    val mFolderInfoBean: FolderInfoBean =
                        GsonUtils.fromJson(toJson.toString(), FolderInfoBean::class.java)
                    Log.e("nimei", "mFolderInfoBean》》》》》$mFolderInfoBean")
                    // The screen closes only after the reply parses; a parse failure is logged and
                    // the screen stays.
                    finish();

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onError(e: Throwable) {
                Log.e("nimei", "e=" + e)
                loadingPopupView.dismiss();
            }

            override fun onComplete() {
            }
        })
    }

    override fun onDestroy() {
        // Cancelling stops update callbacks that would otherwise keep writing to this activity's
        // views after it is destroyed.
        countdownAnimator?.cancel()
        super.onDestroy()
    }

    override fun initEvent() {
    }

    override fun initPresenter() {
    }

}
