/*
 * Hosts one netdisk fragment, chosen by the intent's "Type" extra, under a toolbar and a
 * horizontal breadcrumb of the current path. Toolbar clicks and the back key are handed to that
 * fragment. The fragment moves the breadcrumb through setRootPath and sets the selection title
 * through setSelectTitle. When the activity is opened for upload selection, an upload menu
 * appears, and its button passes the chosen files to the backup service. initData and initEvent
 * dereference mBinding with !!, so they rely on initView having set it first.
 */
package com.cyberia.hecaicloud.view

import android.content.Intent
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zg.lib_common.CheckPermisionUtil
import com.zg.lib_common.Constanst
import com.zg.lib_common.databinding.ActBaseFileBaiduBinding
import com.zg.lib_common.entity.FileBean
import com.cyberia.hecaicloud.R
import com.cyberia.hecaicloud.adapter.FilePathAdapter
import com.cyberia.hecaicloud.base.BaseActivity
import com.cyberia.hecaicloud.service.backup.CloudBackupManager
import com.cyberia.hecaicloud.utils.CommonPopu
import java.io.File

class HecaiFileActivity : BaseActivity(), View.OnClickListener {

    var mBinding: ActBaseFileBaiduBinding? = null
    var filePathAdapter: FilePathAdapter? = null
    /**
     * onClick and onKeyDown dereference this with !!, so they assume initData set it from a
     * recognised Type.
     */
    var currentFragment: NetdiskBaseFragment? = null
    /**
     * 是不是从上传页面跳转过来
     */
    var uploadSelectStatus = false
    /**
     * Starts as the platform separator, "/" on Android, and changes only through setRootPath.
     */
    private var rootpath = File.separator

    override fun getLayoutId(): Int = R.layout.act_base_file_baidu

    override fun initView() {

        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mBinding?.let {
            it.toolbar.ivBack.setOnClickListener(this)
            it.toolbar.ivSetup.setOnClickListener(this)
            it.toolbar.ivSelecteAll.setOnClickListener(this)
            it.toolbar.tvTitle.setText(R.string.hecaicloud)
        }
    }

    override fun initData() {
        filePathAdapter = FilePathAdapter(this, FilePathAdapter.NETDISK)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mBinding!!.rvFilePath.layoutManager = linearLayoutManager
        mBinding!!.rvFilePath.adapter = filePathAdapter
        filePathAdapter!!.setPath(rootpath)
        // With no Type, currentFragment stays null and no fragment is placed. An unknown Type
        // finishes the activity, and replaceFragment then receives null and returns at once.
        val type = intent.getStringExtra("Type")
        if (type != null) {
            when (type) {
                "allFile" -> {
                    // Only this case gets the breadcrumb listener, because the listener casts
                    // currentFragment to HecaiFileFragment.
                    currentFragment = HecaiFileFragment()
                    setFilePathAdapterListener()
                }
                "picture" -> currentFragment = NetdiskPictureFragment()
                "video" -> currentFragment = NetdiskVideoFragment()
                "audio" -> currentFragment = NetdiskAudioFragment()
                "doc" -> currentFragment = NetdiskDocFragment()
                else -> finish()
            }
            replaceFragment(currentFragment)
        }
        // In upload-selection mode the upload menu takes the place of the toolbar's setup button.
        if (intent.getBooleanExtra("Upload_select_status", false)) {
            uploadSelectStatus = true
            mBinding!!.menuUpload.visibility = View.VISIBLE
            mBinding!!.toolbar.ivSetup.visibility = View.GONE
        }
    }

    override fun initEvent() {
        mBinding?.btnUpload?.setOnClickListener {
            // The intent must carry a non-empty uploadFiles list, or the !! or [0] throws. The
            // first path is used only for logging. The whole list and the fragment's current
            // catalog ID go to the backup service.
            val uploadFiles = intent.extras?.getParcelableArrayList<FileBean>("uploadFiles")
            val upLoadPath = uploadFiles!![0].path
            mBinding!!.menuUpload.visibility = View.GONE
            //创建backup 服务
            CloudBackupManager.startCloudBackupService(this,NetdiskBaseFragment.currentCatalogID,uploadFiles)
            Log.e("nimei", "uploadFiles=" + upLoadPath)
        }
    }

    override fun initPresenter() {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> {
                // While the title reads "copy to" or "move to", back cancels that mode instead of
                // navigating.
                if (mBinding!!.toolbar.tvTitle.text == "复制到" || mBinding!!.toolbar.tvTitle.text == "移动到") {
                    currentFragment!!.cancelStatus()
                } else
                    currentFragment!!.onBackPressed()
            }
            R.id.ivSetup -> {
                showPopupWindow()
            }
            R.id.ivSelecteAll -> {
                // The result only decides whether the menu is updated; the title shows the
                // selected count either way.
                val selectedAll = currentFragment!!.selectedAll()
                val size = currentFragment!!.getSelectedFile().size
                if (selectedAll) {
                    currentFragment!!.changeMenu(size)
                }
                setSelectTitle(size)
            }
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Back is always consumed here and passed to the fragment, so super's default
                // handling never runs for this key.
                currentFragment!!.onBackPressed()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // OPEN_DOCUMENT_TREE_CODE marks a return from the permission screen, so its result goes to
        // CheckPermisionUtil.
        if (requestCode == Constanst.OPEN_DOCUMENT_TREE_CODE) {
            CheckPermisionUtil.onActivityResultPermission(this, data)
        }
    }

    private fun setFilePathAdapterListener() {
        filePathAdapter!!.setListener(object : FilePathAdapter.OnPathClickListener {
            // Navigates only when the tapped path differs from the fragment's current path after
            // "/" is appended to it. For example, currentPath "/a" becomes "/a/", so tapping "/a/"
            // does nothing, while tapping "/" opens the root.
            override fun OnClick(path: String) {
                if (currentFragment != null) {
                    Log.e("nimei", "path=" + path + " currentFragment.currentPath=" + currentFragment!!.currentPath)
                    val target = if (!currentFragment!!.currentPath.endsWith("/")) {
                        currentFragment!!.currentPath + "/"
                    } else {
                        currentFragment!!.currentPath
                    }
                    if (path != target)
                        (currentFragment as HecaiFileFragment).inToFilePath(path)
                }
            }
        })
    }

    private fun replaceFragment(fragment: Fragment?) {
        // A null fragment means no Type matched, so the container is left untouched.
        fragment ?: return
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.main_container, fragment)
        transaction.commit()
    }

    private fun showPopupWindow() {
        val mCommonPop = object : CommonPopu(this) {
            override fun onCreateContentView(): View {
                return createPopupById(R.layout.hecai_pop_window_common_menu_more)
            }
        }
        // Fully transparent ARGB background, so only the menu layout itself is drawn.
        mCommonPop.setBackgroundColor(0x00000000)
        // The menu layout's show item is hidden, and only the new-folder item gets a handler.
        mCommonPop.findViewById<View>(R.id.tvShow).visibility = View.GONE
        mCommonPop.showPopupWindow(mBinding!!.toolbar.ivSetup)
        val tvNewFolder = mCommonPop.findViewById<TextView>(R.id.tvNewFolder)
        tvNewFolder.setOnClickListener {
            if (currentFragment != null) {
                (currentFragment as? HecaiFileFragment)?.showNewFolderDialog()
            }
            mCommonPop.dismiss()
        }
    }

    /**
     * Switches the toolbar into selection mode. The count fills the form_selected format string,
     * back shows a close icon and setup is hidden. Any exception, such as a null binding, is only
     * printed.
     */
    fun setSelectTitle(select: Int) {
        try {
            mBinding!!.toolbar.tvTitle.text = String.format(resources.getString(R.string.form_selected), select)
            mBinding!!.toolbar.ivBack.setBackgroundResource(R.drawable.nav_icon_close)
            mBinding!!.toolbar.ivSetup.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    fun getRootPath(): String {
        return rootpath
    }


    /**
     * Refreshes the breadcrumb with the new path and scrolls to its last item.
     */
    fun setRootPath(path: String) {
        this.rootpath = path
        filePathAdapter!!.setPath(rootpath)
        mBinding!!.rvFilePath.scrollToPosition(filePathAdapter!!.itemCount - 1)

    }

    private fun uploadfile(filePath: String, targetCatalogID: String?) {
    }
}
