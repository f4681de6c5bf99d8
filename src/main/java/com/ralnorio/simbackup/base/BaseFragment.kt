/*
 * Base fragment that connects a presenter and a view binding to each screen, and offers shared
 * helpers for storage access, switching the default SMS app, empty-state views, permission checks
 * and fragment navigation. onCreateView attaches the presenter and inflates the layout through
 * data binding, or through ButterKnife when data binding yields nothing. It then runs initView,
 * initData and initEvent in that order. onAttach stores the context that getContext returns, and
 * onCreate restores a shared bundle that onSaveInstanceState writes back.
 */
package com.ralnorio.simbackup.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.provider.Telephony
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import butterknife.ButterKnife
import butterknife.Unbinder

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.impl.LoadingPopupView
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.utils.DataManager
import com.ralnorio.simbackup.utils.DialogUtils
import com.ralnorio.simbackup.view.activity.NetdiskSelectActivity
import com.ralnorio.simbackup.view.activity.SdCardGuideActivity
import com.zg.lib_common.CloudDiskSPGlobalUtils
import com.zg.lib_common.Constanst
import com.zg.lib_common.FileUtils
import com.zg.lib_common.StorageManagerUtils
import com.zg.lib_common.ToastUtils

import java.io.File

import kotlin.jvm.JvmField

import pub.devrel.easypermissions.EasyPermissions

abstract class BaseFragment<T : BasePresenter<*>, B : ViewDataBinding> : Fragment(), BaseView {

    /**
     * Stays null when initPresenter returns null, so subclasses must null-check it before use.
     */
    protected var presenter: T? = null

    /**
     * Null when the layout is not a data-binding layout; in that case views come from ButterKnife
     * instead.
     */
    protected var mBinding: B? = null

    private var mView: View? = null

    private var unbinder: Unbinder? = null

    /**
     * Holds the fragment's arguments, an empty bundle when none were given, or the copy restored
     * from saved state in onCreate.
     */
    var bundle: Bundle? = null
        protected set

    /**
     * Set by initSDCardPermission to the old backup folder and to the root path that its contents
     * are moved to.
     */
    protected var srcPath: File? = null
    protected var targetPath: File? = null

    //短信备份默认短信
    protected var service_sms_code=0

    /**
     * Assigned in onAttach and never cleared, so it keeps the last attached context after detach.
     */
    @JvmField
    protected var mContext: Context? = null

    @JvmField
    protected var mManager: DataManager? = null

    @JvmField
    protected var mBasePopupView: LoadingPopupView? = null

    protected abstract fun initView()

    protected abstract fun initData()

    protected abstract fun initEvent()

    protected abstract fun getLayoutId(): Int

    abstract fun initPresenter(): T?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //短信备份默认短信
        service_sms_code = SPUtils.getInstance().getInt("REQUEST_CODE_SERVICE_SMS", 0)
        mManager = DataManager.getInstance()
        // initPresenter is called once for this check and again for the assignment, so it must
        // return a usable presenter on each call.
        if (initPresenter() != null) {
           presenter=initPresenter()
            presenter!!.attachView(this)
        }
        // Returns null for a layout without data-binding markup, which selects the ButterKnife
        // branch below.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        mBasePopupView= DialogUtils.showLoadingDialog(activity).setTitle("正在加载...")
        if (mBinding != null) {
            // Both branches run the three hooks in the same order, so initData can rely on views
            // from initView, and initEvent can rely on both.
            initView()
            initData()
            initEvent()
            return mBinding!!.root
        } else {
            mView = inflater.inflate(getLayoutId(), container, false)
            unbinder = ButterKnife.bind(this, mView!!)
            initView()
            initData()
            initEvent()
            return mView!!
        }
    }

    /**
     * Returns the context saved in onAttach rather than the host's, so it is null until the
     * fragment is first attached.
     */
    override fun getContext(): Context? {
        return mContext
    }

    fun getFragment(): Fragment {
        return this
    }

    /**
     * Returns true only when a writable root path exists among the storage volumes, first moving
     * any existing old backup folder there. Otherwise it opens the SD-card guide if
     * "authorizationState" was never set, or shows the permission warning, and returns false.
     */
    protected fun initSDCardPermission(): Boolean {
        srcPath = File(Constanst.getStorageMPath(activity, false) + "/超级SIM卡/")
        targetPath = File(Constanst.getRootPath(activity))
        if (!FileUtils.hasWritableRootPath(
                activity,
                StorageManagerUtils.getVolumePaths(activity, false)
            )
        ) {
            if (!SPUtils.getInstance().getBoolean("authorizationState")) {
                startActivity(Intent(activity, SdCardGuideActivity::class.java))
            } else {
                DialogUtils.showSDCardPermissionWringTips(activity as AppCompatActivity?)
            }
            return false
        } else {
            if (srcPath!!.isDirectory) {
                FileUtils.renameTo(activity, srcPath, targetPath)
            }
            return true
        }
    }

    private fun getDefaultSmsPackage(context: Context?): String? {
        return Telephony.Sms.getDefaultSmsPackage(context)
    }

    /**
     * Returns true when no switch is needed: below KitKat, when the system reports no default SMS
     * app, or when this app is already the default. Otherwise it saves the current default under
     * "defSmsPackage", opens the system request to make this app the default, and returns false so
     * the caller stops until the user responds.
     */
    protected fun settingSmsSystemApp(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //4.4以上版本
            if (getDefaultSmsPackage(activity) != null) {
                if (getDefaultSmsPackage(activity) != AppUtils.getAppPackageName()) {
                    SPUtils.getInstance().put("defSmsPackage",getDefaultSmsPackage(activity))
                    val intent = Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT)
                    intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, AppUtils.getAppPackageName())
                    startActivity(intent)
                    return false
                }else{
                    return true
                }
            }
        }
        return true
    }

    //加载数据异常布局
    @SuppressLint("UseCompatLoadingForDrawables", "InflateParams", "NewApi")
    protected fun loadEmptyView(dataList: ArrayList<*>): View {
        // The picture and text depend on connectivity, list emptiness and cloud-disk login.
        // Offline with an empty list gives the no-network picture. Online with an empty list and
        // no login gives the clickable login prompt. Every other case, including any non-empty
        // list, gives the plain no-data text.
        var pic: Int=R.drawable.safebox_pic_empty  //登录状态显示的图片
        val text = if (!NetworkUtils.isConnected()&&dataList.isEmpty()) { //无网络 本地无数据 显示连接网络试试
            pic=R.drawable.note_pic_no_network
            "无本地备份数据，连接网络试试"
        } else if (NetworkUtils.isConnected() && dataList.isEmpty()&&!CloudDiskSPGlobalUtils.isCloudDiskLogin()) {  //有网络 本地无数据  显示登录云盘获取数据
            pic=R.drawable.safebox_pic_empty
            "无本地备份数据，请登录云盘获取数据"
        }else { //常规显示无备份数据
            pic=R.drawable.safebox_pic_empty
            "无备份数据"
        }
        val view = layoutInflater.inflate(R.layout.empty_common, null);
        val tv_empty:TextView =  view.findViewById(R.id.tv_empty);
        tv_empty.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(pic, null), null,null);
        tv_empty.compoundDrawablePadding=10
        val ssb=SpannableStringBuilder(text)
        // Runs only when the chosen text contains both "登" and "获" (the second branch). If either
        // character is missing, indexOf returns -1 and setSpan throws. The span covers "登录云盘" and
        // stops before "获".
        if (text.contains("登") && text.contains("获")) {  //有网络,且未登录云盘
            //改变字体大小
            ssb.setSpan(AbsoluteSizeSpan(ConvertUtils.dp2px(15F)),ssb.toString().indexOf("登"),ssb.toString().indexOf("获"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置字体颜色
            ssb.setSpan(ForegroundColorSpan(ColorUtils.string2Int("#4A4AD5")),ssb.toString().indexOf("登"),ssb.toString().indexOf("获"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置字体样式为粗体
            ssb.setSpan(StyleSpan(Typeface.BOLD),ssb.toString().indexOf("登"), ssb.toString().indexOf("获") , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            //点击事件
            tv_empty.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                   // Connectivity is checked again at click time, since the network may have
                   // dropped after the view was built.
                   if(!NetworkUtils.isConnected()){
                       ToastUtils.showLongToast("未连接网络,请检查网络")
                   }else{
                       val intent=Intent(activity, NetdiskSelectActivity::class.java)
                       startActivity(intent)
                   }
                }
            })
        }
        tv_empty.text=ssb
        return view;
    }

    /**
     * Pops the last transaction, which for startFragment removes the added fragment and shows the
     * hidden one again.
     */
    fun onBack() {
        this.requireFragmentManager().popBackStack();
    }

    override fun onDetach() {
        if (presenter != null) {
            presenter!!.detachView()
        }
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (bundle != null) {
            outState.putBundle("bundle", bundle)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments, so values put into bundle survive recreation. If saved
        // state exists but held no "bundle" entry, bundle ends up null.
        bundle = if (savedInstanceState != null) {
            savedInstanceState.getBundle("bundle")
        } else if (arguments == null) {
            Bundle()
        } else arguments
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // unbinder is set only in the ButterKnife branch, so this does nothing for data-binding
        // layouts.
        unbinder?.unbind()
    }

    /**
     * 权限申请
     */
    @SuppressLint("UseRequireInsteadOfGet")
    protected fun checkPermission(permission: String?): Boolean {
        // Each known name maps to fixed PERMISSION indices: SMS uses 4, call log 5 and 6, contacts
        // 2 and 3, calendar 0 and 1. If any listed entry is missing, a settings dialog is shown
        // and the method returns false; an unrecognised name returns true.
        if (permission == getString(R.string.phone_sms)) { //短信
            if (!EasyPermissions.hasPermissions(
                    activity!!,
                    Constanst.PERMISSION[4]
                )
            ) {
                DialogUtils.showPermissionDialog(activity as AppCompatActivity?, "应用缺少短信读权限,请前往应用设置开启权限")
                return false
            }
        } else if (permission == getString(R.string.phone_calllog)) { //通话记录
            if (!EasyPermissions.hasPermissions(
                    activity!!,
                    Constanst.PERMISSION[5]
                ) || !EasyPermissions.hasPermissions(activity!!, Constanst.PERMISSION[6])
            ) {
                DialogUtils.showPermissionDialog(activity as AppCompatActivity?, "应用缺少通话记录读或写权限,请前往应用设置开启权限")
                return  false
            }
        } else if (permission == getString(R.string.phone_contact)) { //联系人
            if (!EasyPermissions.hasPermissions(
                    activity!!,
                    Constanst.PERMISSION[2]
                ) || !EasyPermissions.hasPermissions(activity!!, Constanst.PERMISSION[3])
            ) {
                DialogUtils.showPermissionDialog(activity as AppCompatActivity?, "应用缺少联系人读或写权限,请前往应用设置开启权限")
                return false
            }
        } else if (permission == getString(R.string.phone_calendar)) { //日历
            if (!EasyPermissions.hasPermissions(
                    activity!!,
                    Constanst.PERMISSION[0]
                ) || !EasyPermissions.hasPermissions(activity!!, Constanst.PERMISSION[1])
            ) {
                DialogUtils.showPermissionDialog(activity as AppCompatActivity?, "应用缺少手机日历读或写权限,请前往应用设置开启权限")
                return   false
            }
        }
        return true
    }

    /**
     * startFragment
     */
    @JvmOverloads
    fun startFragment(toFragment: Fragment?, tag: String? = null) {
        // Hides this fragment instead of replacing it, so its view and state remain for onBack.
        // The tag names both the fragment and the back-stack entry.
        this.requireFragmentManager().beginTransaction().hide(this).add(android.R.id.content, toFragment!!, tag)
            .addToBackStack(tag)
            .commitAllowingStateLoss();
    }


}
