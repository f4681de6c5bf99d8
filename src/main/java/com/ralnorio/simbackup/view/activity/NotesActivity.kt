/*
 * Hosts the screen for creating or editing one note: it fills a rich-text editor and a title field
 * from a held or passed note, inserts compressed images picked from the camera or gallery, and
 * writes the note to the database on save. initView reads launch extras and font sizes, initData
 * loads the note, and initEvent wires the listeners. Edits set isChange, and together with the
 * title comparison and isDelSuccess this decides whether back or the toolbar save button saves,
 * prompts or just finishes. setNotesInfo builds the Note from the current views; both save and
 * onPause use it. A Handler on the main thread receives finished image paths and inserts them into
 * the editor.
 */
package com.ralnorio.simbackup.view.activity

import android.content.Intent
import android.icu.text.SimpleDateFormat
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.CacheDoubleUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialog.v3.BottomMenu
import com.kongzue.dialog.v3.MessageDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.rex.editor.view.RichEditor
import com.rex.editor.view.RichEditorNew
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.base.BaseActivity
import com.ralnorio.simbackup.databinding.ActivityNotesBinding
import com.ralnorio.simbackup.db.NotesDatabaseHelper
import com.ralnorio.simbackup.entity.EventBusEntity
import com.ralnorio.simbackup.entity.NotesBookEntity
import com.ralnorio.simbackup.services.CustomServices
import com.ralnorio.simbackup.utils.AndroidBug5497Workaround
import com.ralnorio.simbackup.utils.CompressPci
import com.ralnorio.simbackup.utils.FastDouble
import com.ralnorio.simbackup.utils.GlideEngine
import com.ralnorio.simbackup.utils.NoteAESUtils
import com.ralnorio.simbackup.utils.WeakRefHolder
import com.zg.lib_common.Constanst
import com.zg.lib_common.FileUtils
import com.zg.lib_common.ToastUtils

import java.io.File
import java.lang.ref.WeakReference
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.EventBus

class NotesActivity : BaseActivity<ActivityNotesBinding>(), RichEditor.OnClickTagListener, View.OnClickListener {
    /**
     * Note being edited; null for a blank note. Its id decides whether save keeps the record id.
     */
    private var mNotes: NotesBookEntity.Note? = null
    private var currentNotesBookId = 0
    private var mIsForeground = false
    /**
     * Set from the "resetNotes" extra; when a note loads it marks the editor changed, so leaving
     * always prompts.
     */
    private var mIsResetNotes = false
    /**
     * Set from PhotoViewActivity's result; true makes leaving prompt and makes the dialog's cancel
     * button still save.
     */
    private var isDelSuccess = false

    /**
     * Read from the launch intent only when isEditor is true.
     */
    private var pos = 0

    /**
     * 笔记本是否为加密笔记本
     */
    private var encryptionLabeled = 0

    private var isEditor = false
    private var noteTitle: String? = null
    private var tempPicturePath: String? = null

    /**
     * Paths of images inserted in this session. Cancelling the dialog for an isEditor note hands
     * them to the "DELETE_IMAGE" service.
     */
    private val newImgPathList = ArrayList<String>()
    /**
     * Image srcs present in the note's HTML when it was loaded.
     */
    private val editorIMGPath = ArrayList<String>()
    private lateinit var oldImgPath: String
    private lateinit var newImagePath: String
    private lateinit var imgTempPath: String
    private lateinit var oldSuperSimPicture: String
    private var resultTitleFontSize = 0
    private var resultContentFontSizes = 0
    private var isTitleChange: Boolean = false
    private val mHandler = UpdateHandler(this)
    /**
     * Counts save calls. Only the first call passes the guard in save, so repeated taps write
     * once.
     */
    private var saveClickCount = 0
    /**
     * Set by any editor text change or by mIsResetNotes. It is one of the triggers for the save
     * prompt.
     */
    private var isChange = false

    companion object {
        var titleFontSize = "titleFontSize"
        var contentFontSize = "contentFontSize"
    }

    override fun initView() {
        AndroidBug5497Workaround.assistActivity(this)
        // Font sizes come from preferences, defaulting to 17 for the title and 15 for the content.
        // onActivityResult reloads them with the same keys.
        resultTitleFontSize = SPUtils.getInstance().getInt("SP_TITLE_FONT_SIZE_KRY", 17)
        resultContentFontSizes = SPUtils.getInstance().getInt("SP_CONTENT_FONT_SIZE_KRY", 15)
        isEditor = intent.getBooleanExtra("isEditor", false)
        mIsResetNotes = intent.getBooleanExtra("resetNotes", false)
        // pos, notebook id and encryption flag are taken from the intent only in this mode.
        // initData overrides the last two when a note is found.
        if (isEditor) {
            pos = intent.getIntExtra("pos", 0)
            currentNotesBookId = intent.getIntExtra("currentNotesBookId", 0)
            encryptionLabeled = intent.getIntExtra("encryptionLabeled", 0)
        }


        mBinding!!.richEditor.focusEditor()
        mBinding!!.layoutToolbar.ivPhoto.visibility = View.VISIBLE
        mBinding!!.layoutToolbar.ivSetup.visibility = View.VISIBLE

        // The font-size button is hidden, so its click branch in onClick cannot fire from the
        // toolbar.
        mBinding!!.layoutToolbar.ivFontSize.visibility = View.GONE

        mBinding!!.richEditor.setTextZoomFontSize(resultContentFontSizes)
        mBinding!!.layoutToolbar.tvTitle.visibility = View.VISIBLE
        mBinding!!.layoutToolbar.tvTitle.text = if (isEditor) "新建笔记" else "编辑笔记"
        mBinding!!.richEditor.setHint("开始书写")
        mBinding!!.etNotesTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, resultTitleFontSize.toFloat())
    }

    override fun initData() {
        // A note held under key "3" takes priority; otherwise the parcelable extra "notesInfo" is
        // used.
        mNotes = WeakRefHolder.INSTANCE.getData("3") as NotesBookEntity.Note?
        mNotes ?: run { mNotes = intent.getParcelableExtra<NotesBookEntity.Note>("notesInfo") }
        LogUtils.e("bugp", "加载异常数据:$mNotes")
        if (mNotes != null) {
            currentNotesBookId = mNotes!!.noteBookId
            encryptionLabeled = mNotes!!.encryptionLabeled
            if (mIsResetNotes) isChange = true
            loadHtml(mNotes)
        } else {
            mBinding!!.richEditor.html = ""
        }
    }

    override fun ImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color_FFFFFF)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR) //隐藏虚拟按键
            .init()
    }

    override fun initPresenter() {
    }

    override fun initEvent() {
        // Any text change marks the note as modified. The flag is never cleared afterwards.
        mBinding!!.richEditor.setOnTextChangeListener(object : RichEditorNew.OnTextChangeNewListener {
            override fun onTextChange(text: String) {
                isChange = true
            }
        })
        mBinding!!.richEditor.setOnClickTagListener(this)
        mBinding!!.layoutToolbar.ivBack.setOnClickListener(this)
        mBinding!!.layoutToolbar.ivSetup.setOnClickListener(this)
        mBinding!!.layoutToolbar.ivPhoto.setOnClickListener(this)
        mBinding!!.layoutToolbar.ivFontSize.setOnClickListener(this)
    }

    /**
     * Called by the editor when an image tag is tapped. Clicks within 500 ms are dropped, and both
     * the image path and the full HTML are normalized before being passed on.
     */
    override fun onClick(imgUrl: String) {
        try {
            if (!FastDouble.isFastDoubleClick(mBinding!!.richEditor, 500)) {
                val intent = Intent(this, PhotoViewActivity::class.java)
                intent.putExtra("imgPath", htmlFormat(imgUrl))
                intent.putExtra("html", htmlFormat(mBinding!!.richEditor.html))
                // Request 1000 returns the possibly edited HTML and an isDelSuccess flag to
                // onActivityResult.
                startActivityForResult(intent, 1000)
                fadeInAndfadeOutAnim(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun loadHtml(notes: NotesBookEntity.Note?) {
        if (!TextUtils.isEmpty(notes?.title)) {
            noteTitle = notes?.title
            mBinding!!.etNotesTitle.setText(notes?.title)
            // Places the cursor after the last character of the loaded title.
            mBinding!!.etNotesTitle.setSelection(notes!!.title.length)
        }
        // Stored content is normalized first and then decrypted. Empty content gives an empty
        // editor instead of calling the decrypter.
        mBinding!!.richEditor.html = if (TextUtils.isEmpty(notes?.content)) "" else notes?.content?.let {
            NoteAESUtils.decryptNoteFile(this, htmlFormat(it))
        }
        // Records every src and href in the loaded HTML, read back from the editor after the
        // decrypted content is set.
        for (imgPath in mBinding!!.richEditor.allSrcAndHref) {
            editorIMGPath.add(imgPath)
        }
    }

    /**
     * html内容加载的图片地址兼容
     */
    private fun htmlFormat(content: String): String {
        // Recomputes all four path fields on every call from the storage root, so they are valid
        // once this method has run.
        var content = content
        oldImgPath = Constanst.getStorageMPath(this, false) + "/Android/data/com.ralnorio.simbackup/backup/data/" + Constanst.NOTES_DB_SAVE_PATH + "NotePicture"
        oldSuperSimPicture = Constanst.getStorageMPath(this, false) + "/超级SIM卡/" + Constanst.NOTES_DB_SAVE_PATH + Constanst.NOTES_PICTURE_SAVE_PATH
        newImagePath = Constanst.getRootPath(this) + Constanst.NOTES_DB_SAVE_PATH + Constanst.NOTES_PICTURE_SAVE_PATH
        imgTempPath = Constanst.getRootPath(this) + Constanst.NOTES_DB_SAVE_PATH + Constanst.NOTES_PICTURE_SAVE_PATH + "/"
        // Only the first matching location is rewritten, because of the else-if chain. Each path
        // is used as a regex pattern, and every occurrence of it becomes newImagePath.
        if (!TextUtils.isEmpty(content)) {
            if (content.contains(oldImgPath)) {
                content = content.replace(oldImgPath.toRegex(), newImagePath)
            } else if (content.contains(oldSuperSimPicture)) {
                content = content.replace(oldSuperSimPicture.toRegex(), newImagePath)
            } else if (content.contains(imgTempPath)) {
                content = content.replace(imgTempPath.toRegex(), newImagePath)
            }
        }
        // The result is also kept in tempPicturePath; empty input is returned unchanged.
        tempPicturePath = content
        return tempPicturePath.toString()
    }


    /**
     * 保存笔记
     */
    private fun save() {
        if (saveClickCount < 1) {
            saveClickCount++
            val note = NotesBookEntity.Note()
            // An id of -1 marks a note not yet stored, so the new Note keeps its default id in
            // that case.
            if (mNotes != null && mNotes?.id != -1) {
                note.id = mNotes!!.id
            }
            setNotesInfo(note)
            // isEditor is passed so the helper can tell the two modes apart. The note service is
            // then started and a sticky event with code 1800 is posted.
            NotesDatabaseHelper.getInstance(this).saveNotes(isEditor, note)
            CustomServices.newInstance(this, "NOTES")
            EventBus.getDefault().postSticky(EventBusEntity(null, 0, null, 1800))
            // For an existing note the saved copy is also held under key "5".
            if (!isEditor) WeakRefHolder.INSTANCE.saveData("5", note)

            ToastUtils.showToast("成功保存笔记～")
            finish()
        }

    }

    /**
     * 判断标题是否做了修改
     */
    private fun isCurrentNotesTextChangeStatus(): Boolean {
        // For an existing note this is true when the trimmed title equals the loaded title. For
        // example, loaded "Plan" and typed "Plan " give true, meaning no change. In isEditor mode
        // it is true when the title is blank, so a false result means the title has text.
        isTitleChange = if (!isEditor) TextUtils.equals(mBinding!!.etNotesTitle.text.toString().trim(), noteTitle) else TextUtils.isEmpty(mBinding!!.etNotesTitle.text.toString().trim())
        return isTitleChange
    }

    /**
     * 处理物理键时间返回处理
     */
    private fun onBack() {
        // Prompts when the body changed, the title check reports a change, or an image deletion
        // came back; otherwise it leaves without saving.
        if (isChange || !isCurrentNotesTextChangeStatus() || isDelSuccess) {
            showNotesDialog()
        } else {
            finish()
        }
    }

    private fun showNotesDialog() {
        // OK saves. Cancel still saves after an image deletion; otherwise it finishes, and in
        // isEditor mode it first sends this session's inserted images to the delete service.
        MessageDialog.show(this, "温馨提示", "是否保存笔记", "确定", "取消").setOnOkButtonClickListener { _, _ ->
            save()
            false
        }.setOnCancelButtonClickListener { _, _ ->
            if (isDelSuccess) save()
            else {
                if (isEditor) {
                    if (newImgPathList.isNotEmpty()) {
                        // The static list is cleared before the new list is assigned, and only
                        // then is the service started.
                        CustomServices.mImgList = null
                        CustomServices.mImgList = newImgPathList
                        CustomServices.newInstance(this, "DELETE_IMAGE")
                    }
                }
                finish()
            }
            false
        }
    }

    override fun onBackPressed() {
        onBack()
    }

    override fun onResume() {
        super.onResume()
        KeyboardUtils.showSoftInput(mBinding!!.etNotesTitle)
        // Restores the flag under key "4" that the camera branch of showPictureDialog cleared
        // before opening the camera.
        if (mIsForeground) {
            WeakRefHolder.INSTANCE.saveData("4", mIsForeground)
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            KeyboardUtils.hideSoftInput(mBinding!!.etNotesTitle)
            val notes = NotesBookEntity.Note()
            // Snapshot of the current views, with id -1 when there is no loaded note.
            notes.id = if (mNotes != null) mNotes!!.id else -1
            setNotesInfo(notes)
            // The cache is cleared every time, and the snapshot is stored under "notesInfo" only
            // when the title or the HTML has content.
            CacheDoubleUtils.getInstance().clear()
            if (!TextUtils.isEmpty(mBinding!!.etNotesTitle.text) || !TextUtils.isEmpty(mBinding!!.richEditor.html)) {
                LogUtils.e("bugp", "onPaus() 2>>>>>>>==$notes")
                CacheDoubleUtils.getInstance().put("notesInfo", notes)
            } else {
                LogUtils.e("bugp", "onPaus() 1>>>>>>>==$notes")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inner class, so it reads and changes the activity's fields and views directly. The
     * no-argument Handler binds to the looper of the thread that creates it, which is the main
     * thread here because it is built during field initialization.
     */
    private inner class UpdateHandler(activity: AppCompatActivity) : Handler() {
        private var mActivity: NotesActivity? = activity as NotesActivity?
        private val mWeakReference = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            mActivity = mWeakReference.get() as NotesActivity
            try {
                // Message 262 carries the finished image path under "dest". The path is recorded
                // for later cleanup, inserted into the editor, and the loading popup is closed.
                if (msg.what == 262) {
                    val dest = msg.data.getString("dest")
                    newImgPathList.add(dest!!)
                    mBinding!!.richEditor.insertImage(dest)
                    mLoadingPopupView!!.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    override fun onDestroy() {
        // Dropping queued messages stops handleMessage from touching the editor or popup after
        // teardown.
        mHandler.removeCallbacksAndMessages(null)
        // The editor is emptied, its history cleared and it is detached from its parent before
        // destroy is called on it.
        mBinding!!.richEditor.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        mBinding!!.richEditor.clearHistory()
        (mBinding!!.richEditor.parent as? ViewGroup)?.removeView(mBinding!!.richEditor)
        mBinding!!.richEditor.destroy()
        super.onDestroy()
        // Clears the snapshot written in onPause, which runs before destroy.
        CacheDoubleUtils.getInstance().clear()
    }

    /**
     * Shared by save and onPause. A blank title becomes "无标题内容", and the note is always marked not
     * wasted and not deleted.
     */
    private fun setNotesInfo(notes: NotesBookEntity.Note) {
        // 标题
        notes.title = if (TextUtils.isEmpty(mBinding!!.etNotesTitle.text.toString().trim())) "无标题内容" else mBinding!!.etNotesTitle.text.toString().trim()
        // 内容
        var content: String = if (!TextUtils.isEmpty(mBinding!!.richEditor.html)) {
            // 宽度参数
            mBinding!!.richEditor.html.replace(" style=\\\"width: 330px;\\\"", "")
        } else mBinding!!.richEditor.html
        notes.content = content
        // 笔记本ID
        notes.noteBookId = currentNotesBookId
        // 加密标识
        notes.encryptionLabeled = encryptionLabeled
        // 最后修改时间
        notes.lastModify = System.currentTimeMillis()
        // 是否废弃
        notes.isWasted = 0
        notes.notesBookDel = 0
    }

    /**
     * Both options return through request code 188. The gallery is limited to exactly one image,
     * and compressed copies go to the app's Pictures directory.
     */
    private fun showPictureDialog() {
        BottomMenu.show(this, arrayOf("拍照", "从相册中添加")) { _, index: Int ->
            val pathStart = File(Constanst.getStorageMPath(this@NotesActivity, true) + "/Android/data/com.ralnorio.simbackup/files/Pictures/")
            when (index) {
                0 -> {
                    var isForeground: Boolean
                    try {
                        // If nothing Boolean is held under "4", the cast throws and the fallback
                        // is whether the notebook is encrypted.
                        isForeground = WeakRefHolder.INSTANCE.getData("4") as Boolean
                    } catch (e: Exception) {
                        isForeground = encryptionLabeled == 1
                    }
                    // When true, the flag is remembered here and cleared in the holder while the
                    // camera is open; onResume writes it back.
                    if (isForeground) {
                        mIsForeground = isForeground
                        WeakRefHolder.INSTANCE.saveData("4", false)
                    }
                    PictureSelector.create(this@NotesActivity)
                        .openCamera(PictureMimeType.ofImage())
                        .forResult(188)

                }
                1 -> PictureSelector.create(this@NotesActivity)
                    .openGallery(PictureMimeType.ofImage()) //全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频 .ofAudio()
                    .theme(R.style.picture_WeChat_style) //主题
                    .imageEngine(GlideEngine.createGlideEngine()) //加载引擎
                    .isWeChatStyle(true) // 是否开启微信图片选择风格
                    .isMaxSelectEnabledMask(true) //是否明文显示已达到最大
                    .maxSelectNum(1) //最大选择数，可以与 .minSelectNum(1)同时使用限制图片数量区间
                    .minSelectNum(1) //最小选择数，可以与 .maxSelectNum(9)同时使用限制图片数量区间
                    .imageSpanCount(4) //图片的网格响应列数
                    .selectionMode(PictureConfig.SINGLE) //单选
                    .isPageStrategy(false, true)
                    .isSingleDirectReturn(true) //单选返回，开启单选模式下才有效
                    .isCamera(false) //拍照按钮隐藏
                    .compressSavePath(pathStart.absolutePath) //压缩图片的存储目录
                    .forResult(188) //结果回调requestCode
            }
        }
    }

    /**
     * Required because android.icu.text.SimpleDateFormat is only available from API 24.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (resultCode == RESULT_OK && requestCode == 188) {
                // Image insertion is refused when the space check on storage fails.
                if (!FileUtils.checkSdCardSpace(this, FileUtils.MB)) {
                    ToastUtils.showToast("存储卡空间不足20M，不能添加图片")
                    return
                }
                val selectList = PictureSelector.obtainMultipleResult(data)
                val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(Date())
                val targetImgPath = Constanst.getRootPath(this) + Constanst.NOTES_DB_SAVE_PATH + Constanst.NOTES_PICTURE_SAVE_PATH + "NOTE_" + timeStamp + ".jpg"
                // Only the first selected item is used. On Android Q and later the copied path is
                // read, and an empty list throws into the catch below.
                val picPath: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) selectList[0].androidQToPath else selectList[0].path
                // The extension check lowercases the path first, so "scan.TIFF" is rejected like
                // "scan.tiff". Accepted files are compressed with the loading popup and the editor
                // passed along.
                if (!TextUtils.isEmpty(picPath) && !picPath!!.lowercase(Locale.getDefault()).endsWith(".jp2")
                    && !picPath.lowercase(Locale.getDefault()).endsWith(".tiff")
                    && !picPath.lowercase(Locale.getDefault()).endsWith(".x-photoshop")
                ) CompressPci.compressBitmap(this, picPath, mLoadingPopupView!!, mBinding!!.richEditor)
                else ToastUtils.showToast("文件格式不支持或文件已损坏")
            } else if (resultCode == RESULT_OK && requestCode == 1000) {
                // The returned HTML replaces the editor content, and the deletion flag is taken
                // from PhotoViewActivity's result.
                if (data != null) {
                    val newHtml = data.getStringExtra("html")
                    isDelSuccess = data.getBooleanExtra("isDelSuccess", false)
                    mBinding!!.richEditor.html = newHtml
                }
            } else if (requestCode == 1400) {
                if (data != null) {
                    resultTitleFontSize = SPUtils.getInstance().getInt("SP_TITLE_FONT_SIZE_KRY", 17)
                    resultContentFontSizes = SPUtils.getInstance().getInt("SP_CONTENT_FONT_SIZE_KRY", 15)
                    mBinding!!.richEditor.setTextZoomFontSize(resultContentFontSizes)
                    mBinding!!.etNotesTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, resultTitleFontSize.toFloat())
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(view: View) {
        // The keyboard is hidden before every toolbar action.
        hideKeyboard()
        when (view.id) {
            R.id.ivBack -> {
                onBack()
            }
            R.id.ivPhoto -> {
                showPictureDialog()
            }
            R.id.ivSetup -> {
                // An existing note saves only when something changed and otherwise just finishes.
                // A new note with no body change and a blank title shows the "empty note" toast
                // and finishes without saving.
                if (!isEditor) {
                    if (isChange || !isCurrentNotesTextChangeStatus() || isDelSuccess) save()
                    else finish()

                } else {
                    if (isChange || !isCurrentNotesTextChangeStatus()) save()
                    else {
                        ToastUtils.showToast("不能保存一条空笔记")
                        finish()
                    }
                }
            }
            // Opens the font-size screen, whose return is handled by the request-1400 branch.
            R.id.iv_font_size -> {
                startActivityForResult(Intent(this, SetupNotesFontSizeActivity::class.java), 1400)
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_notes
    }
}
