/*
 * Shows a read-only preview of one note whose title and decrypted body are loaded in onResume from
 * the entry stored under key "5" in WeakRefHolder, using font sizes read from SPUtils. Tapping a
 * picture in the rich editor opens PhotoViewActivity, with paths passed through htmlFormat. The
 * edit button stores the note under key "3" and opens NotesActivity. Leaving by back or the
 * toolbar returns the note with result code 1 when one was loaded.
 */
package com.ralnorio.simbackup.view.activity

import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SPUtils
import com.rex.editor.view.RichEditor
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.base.BaseActivity
import com.ralnorio.simbackup.databinding.ActivityNotesPreviewBinding
import com.ralnorio.simbackup.entity.NotesBookEntity
import com.ralnorio.simbackup.utils.FastDouble
import com.ralnorio.simbackup.utils.NoteAESUtils
import com.ralnorio.simbackup.utils.WeakRefHolder
import com.zg.lib_common.Constanst

class NotesPreviewActivity : BaseActivity<ActivityNotesPreviewBinding>(), View.OnClickListener {

    private var keyWord: String? = null
    private var resultContentFontSizes: Int = 0
    private var resultTitleFontSize: Int = 0
    private var encryptionLabeled: Int = 0
    /**
     * Copied from the loaded note in onResume and written back onto it before the note is handed
     * to the editor.
     */
    private var currentNotesBookId: Int = 0
    private var mSetFontSize: Int = 0
    private var mNotes: NotesBookEntity.Note? = null
    private var mEditorNotes: Boolean = false
    private var mPos = 0

    override fun initView() {
        mBinding!!.layoutToolbar.tvTitle.text = "预览笔记"
    }

    override fun initData() {
        // The search word, when present, is passed to both the title view and the editor, and each
        // gets the same string.
        keyWord = intent.getStringExtra("keyWord")
        keyWord?.let {
            mBinding!!.tvNotesTitle.setSignText(it)
            mBinding!!.richEditor.keyWord(it)
        }
    }

    override fun initEvent() {

        mBinding!!.richEditor.setOnClickTagListener(object : RichEditor.OnClickTagListener {

            override fun onClick(s: String?) {
                val intent = Intent(this@NotesPreviewActivity, PhotoViewActivity::class.java)
                intent.putExtra("preview", true)
                // Both the tapped image path and the whole editor HTML go through htmlFormat, so
                // the photo screen gets paths rewritten to the current picture folder.
                intent.putExtra("imgPath", htmlFormat(s))
                intent.putExtra("html", htmlFormat(mBinding!!.richEditor.html))
                startActivity(intent)
                fadeInAndfadeOutAnim(true)

            }

        })

        mBinding!!.richEditor.setScrollChangeCallback(object : RichEditor.onScrollChangeCallback {
            override fun onScroll(l: Int, t: Int) {
                // Scroll offsets between -2 and 2 leave the edit button as it is. For example, t =
                // 5 hides it, t = -4 shows it again, and t = 1 changes nothing.
                if (t >= 3) {
                    mBinding!!.ivEditorNotes.visibility = View.GONE
                } else if (t <= -3) {
                    mBinding!!.ivEditorNotes.visibility = View.VISIBLE
                }
            }
        })

        mBinding!!.layoutToolbar.ivBack.setOnClickListener(this)
        mBinding!!.ivEditorNotes.setOnClickListener(this)
    }

    override fun initPresenter() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_notes_preview
    }


    override fun onResume() {
        super.onResume()
        // Both sizes default to 17 sp for the title and 15 for the content when nothing is saved.
        // They are reread on every resume, so changes made on another screen take effect when this
        // one returns.
        resultTitleFontSize = SPUtils.getInstance().getInt("SP_TITLE_FONT_SIZE_KRY", 17);
        resultContentFontSizes = SPUtils.getInstance().getInt("SP_CONTENT_FONT_SIZE_KRY", 15);

        mBinding!!.tvNotesTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, resultTitleFontSize.toFloat());
        mBinding!!.richEditor.setTextZoomFontSize(resultContentFontSizes);

        // The note is fetched on each resume rather than once, so an edit saved by NotesActivity
        // under this key shows on return. If no note is stored, the previous views and fields stay
        // as they were.
        mNotes = WeakRefHolder.INSTANCE.getData("5") as NotesBookEntity.Note?

        mNotes?.let {
            mBinding!!.tvNotesTitle.text = it.title
            mBinding!!.tvNotesTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, resultTitleFontSize.toFloat())
            mBinding!!.richEditor.loadRichEditorCode(NoteAESUtils.decryptNoteFile(this, it.content))
            currentNotesBookId = it.noteBookId
            encryptionLabeled = it.encryptionLabeled
        }

    }

    /**
     * Back does not call super: it either returns the note as a result or just finishes.
     */
    override fun onBackPressed() {
        if (mNotes != null) {
            setResultData(mNotes!!)
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The editor is emptied, its history cleared and it is detached from its parent before
        // destroy() is called on it.
        mBinding?.richEditor!!.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        mBinding?.richEditor!!.clearHistory();
        (mBinding?.richEditor!!.parent as? ViewGroup)?.removeView(mBinding?.richEditor!!)
        mBinding?.richEditor!!.destroy();
    }

    private fun setResultData(note: NotesBookEntity.Note) {
        val intent = Intent();
        intent.putExtra("notesInfo", note)
        // Result code 1 with the note under "notesInfo" is what the caller receives from both back
        // paths.
        setResult(1, intent);
        finish()

    }


    // Rewrites picture paths from older storage locations to the current notes picture path
    private fun htmlFormat(content: String?): String? {
        val oldNotesPicturePath: String = Constanst.getStorageMPath(this, false) + "/Android/data/com.ralnorio.simbackup/backup/data/" + Constanst.NOTES_DB_SAVE_PATH + "NotePicture"
        val backupSdCardPath: String = Constanst.getStorageMPath(this, false) + "/超级SIM卡/" + Constanst.NOTES_DB_SAVE_PATH+ Constanst.NOTES_PICTURE_SAVE_PATH
        val mNotesPicturePath: String = Constanst.getRootPath(this) + Constanst.NOTES_DB_SAVE_PATH + Constanst.NOTES_PICTURE_SAVE_PATH;
        val mNotesPictureDirPath: String = Constanst.getRootPath(this) + Constanst.NOTES_DB_SAVE_PATH + Constanst.NOTES_PICTURE_SAVE_PATH + "/";

        // Only the first matching prefix is replaced, checked in the order old app-data path,
        // SD-card backup path, then current folder with a trailing slash. Every occurrence of that
        // prefix is rewritten through a regex built from the path.
        if (content.isNullOrEmpty()) return content;
        var  newContent:String;
        if (content.contains(oldNotesPicturePath)) {
            newContent = content.replace(oldNotesPicturePath.toRegex(), mNotesPicturePath);
        } else if (content.contains(backupSdCardPath)) {
            newContent = content.replace(backupSdCardPath.toRegex(), mNotesPicturePath);
        } else if (content.contains(mNotesPictureDirPath)) {
            newContent = content.replace(mNotesPictureDirPath.toRegex(), mNotesPicturePath);
        } else {
            newContent = content;
        }
        return newContent;
    }


    override fun onClick(v: View) {
        // Clicks on the same view within 500 ms are ignored, and any exception thrown by a handler
        // is printed and swallowed.
        if (!FastDouble.isFastDoubleClick(v, 500)) {
            try {

                when (v.id) {

                    R.id.ivBack -> {
                        mNotes?.let { setResultData(it) } ?: finish()
                    }
                    R.id.iv_editor_notes -> {
                        // This activity is not finished here, so returning from the editor runs
                        // onResume and reloads the note.
                        mNotes!!.noteBookId = currentNotesBookId
                        mNotes!!.encryptionLabeled = encryptionLabeled
                        WeakRefHolder.INSTANCE.saveData("3", mNotes!!)
                        startActivity(Intent(this, NotesActivity::class.java))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
