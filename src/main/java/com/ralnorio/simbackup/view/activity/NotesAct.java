/*
 * Edits one note whose content is rich-text HTML. initView reads the note and the "isEditor" flag
 * from the intent. loadNoteHtml then rewrites old font markup and old picture folders before the
 * editor shows the HTML. Listeners set the title, content and image-deleted flags, which decide
 * whether leaving closes at once or asks to save. Pictures come from the camera or gallery under
 * request code 188, and tapped pictures open a viewer under code 1000. saveNote writes the note to
 * NoteDao on a background thread, notifies the service and the event bus, then finishes.
 */
package com.ralnorio.simbackup.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rex.editor.view.RichEditorNew;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;
import com.ralnorio.simbackup.entity.CommonEventVBusEntity;
import com.ralnorio.simbackup.entity.NoteEntity;
import com.ralnorio.simbackup.services.CustomServices;
import com.wang.avi.AVLoadingIndicatorView;
import com.zg.lib_common.Constants;

import org.greenrobot.eventbus.EventBus;

import shared.backup.app.db.NoteDao;
import shared.backup.app.util.ClickUtils;
import shared.backup.app.util.ImageEngineFactory;
import shared.backup.app.util.ImageImportTask;
import shared.backup.app.util.PermissionHelper;
import shared.tools.util.StorageUtils;
import shared.tools.util.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotesAct extends BaseActivity implements TextWatcher {

    /**
     * Static handler that holds the activity weakly; a late message after the activity is gone, or
     * after its editor is destroyed, returns early.
     */
    private static class NotesHandler extends Handler {

        public WeakReference<Activity> activityRef;
        public NotesAct activity;

        public NotesHandler(NotesAct activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NotesAct activity = (NotesAct) activityRef.get();
            if (activity == null || activity.mRichEditor == null) {
                return;
            }

            switch (msg.what) {
                case 0:
                    break;

                // the imported picture is ready at "dest"
                case 262: {
                    Bundle bundle = msg.getData();
                    String path = bundle.getString("dest");
                    LogUtils.b("=====destPath=====" + path);
                    // The path is recorded in imagePaths so that, if the user later declines to
                    // save, showSaveDialog can send it for deletion.
                    getImagePaths(activity).add(path);
                    activity.mRichEditor.insertImage(path);
                    // The loading views are hidden half a second after the picture is inserted.
                    getHandler(activity).postDelayed(() -> {
                            activity.mRlLoading.setVisibility(View.GONE);
                            activity.mAvi.setVisibility(View.GONE);
                    }, 500);
                    break;
                }
            }
        }
    }

    /**
     * Static accessors that let the static handler reach the activity's picture list and handler.
     */
    public static ArrayList getImagePaths(NotesAct activity) {
        return activity.imagePaths;
    }

    public static NotesHandler getHandler(NotesAct activity) {
        return activity.handler;
    }

    public ImageView mIvBack;
    public TextView mTvTitle;
    public ImageView mIvPhoto;
    public EditText mEtNotesTitle;
    public RichEditorNew mRichEditor;
    public ImageView mIvSetup;
    public AVLoadingIndicatorView mAvi;
    public TextView mTvLoadingContent;
    public RelativeLayout mRlLoading;
    public RelativeLayout mLayoutKeyboard;

    //标识是否是编辑
    public boolean isEditing = false;
    //是否修改了标题
    public boolean titleChanged;
    //是否修改了内容
    public boolean contentChanged;

    /**
     * Pictures imported through the handler during this session; only these are passed for
     * deletion when the user cancels. Pictures inserted directly on API 24 and below are not added
     * here.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public PermissionHelper permissionHelper;
    public NoteEntity note;
    /**
     * Set from the photo viewer's "isDelSuccess" result; when true, the note is saved even if the
     * user picks cancel in the save dialog.
     */
    public boolean imageDeleted;
    /**
     * Installed as CustomServices.callbackHandler before each image import; onDestroy clears its
     * messages and sets it to null.
     */
    public NotesHandler handler = new NotesHandler(this);
    /**
     * These four folder strings are recomputed on each resolveImagePath call; resolvedPath keeps
     * that method's last result and html keeps the last normalized note content.
     */
    public String imageDir;

    public String superSimDir;
    public String noteDir;
    public String noteDirPrefix;
    public String resolvedPath;
    public String html;

    @Override
    public int getLayoutId() {
        return R.layout.act_notes;
    }

    @Override
    public void initView() {
        permissionHelper = new PermissionHelper(this);
        note = getIntent().getParcelableExtra("notesInfo");
        // When this extra is true the header reads as a new note; otherwise it reads as note
        // details.
        isEditing = getIntent().getBooleanExtra("isEditor", false);
        mIvPhoto.setVisibility(View.VISIBLE);
        mIvPhoto.setImageDrawable(getResources().getDrawable(R.drawable.svg_ic_camera));
        mIvSetup.setVisibility(View.VISIBLE);
        mIvSetup.setImageDrawable(getResources().getDrawable(R.drawable.svg_ic_edit));
        mRichEditor.focusEditor();
        mRichEditor.setHint("请输入内容");
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(isEditing ? "新建笔记" : "笔记详情");
    }

    @SuppressLint("NewApi")
    public final void loadNoteHtml(String html) {

        String htmlStyleNormal;
        // Content that isHtml rejects is stored back in the note as plain text. The replace
        // pattern comes only from a marker below.
        if (!TextUtils.isEmpty(html) && !mRichEditor.isHtml(html)) {
            // Only the note object's content becomes plain text; the local html still holds the
            // original string for the marker steps below.
            htmlStyleNormal = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
            note.setContent(htmlStyleNormal);
            htmlStyleNormal = null;
        } else {
            htmlStyleNormal = null;
        }

        if (!TextUtils.isEmpty(html)) {
            // Only the first marker found, checked in this order, is rewritten.
            if (html.contains("font size=\"2\"")) {
                htmlStyleNormal = "font size=\"2\"";
            } else if (html.contains("font style=\"font-size: 15px;\"")) {
                htmlStyleNormal = "font style=\"font-size: 15px;\"";
            } else if (html.contains("p dir=\"ltr\"")) {
                htmlStyleNormal = "p dir=\"ltr\"";
            }
        }

        if (!TextUtils.isEmpty(htmlStyleNormal)) {
            try {
                // replaceAll treats htmlStyleNormal as a regex. If it throws,
                // this.html falls back to htmlStyleNormal itself.
                this.html = html.replaceAll(htmlStyleNormal, "font size=\"4\"");
                // Example: <p dir="ltr">Hi</p>\n becomes <font size="4">Hi</p>\n, and because it
                // ends in </p>\n every </p>\n is then replaced, giving <font size="4">Hi</font>.
                // Without that ending, the second replaceAll searches for the already-replaced
                // marker and changes nothing.
                if (this.html.endsWith("</p>\n")) {
                    htmlStyleNormal = "</p>\n";
                }
                this.html = this.html.replaceAll(htmlStyleNormal, "</font>");
            } catch (Exception e) {
                e.printStackTrace();
                this.html = htmlStyleNormal;
            }
        } else {
            this.html = html;
        }

        if (note != null && !TextUtils.isEmpty(note.getTitle())) {
            mEtNotesTitle.setText(note.getTitle());
            // Puts the cursor at the end of the loaded title.
            mEtNotesTitle.setSelection(note.getTitle().length());
        }

        // Picture paths inside the HTML are moved to the current folder before the editor loads
        // it.
        mRichEditor.setHtml(resolveImagePath(this.html));
    }

    /**
     * Rewrites the first of three older picture-folder forms found in a path or in a whole HTML
     * string to noteDir; other text passes through unchanged, and so does null or empty input. In
     * the prefix case, <noteDir>/NOTE_1.jpg becomes <noteDir>NOTE_1.jpg, which is the same form
     * the import destination path uses.
     */
    public final String resolveImagePath(String oldPath) {
        imageDir = Constants.getStorageRoot(NotesAct.this, false) + "/Android/data/com.ralnorio.simbackup/backup/data/" + Constants.appDirName + "NotePicture";
        superSimDir = Constants.getStorageRoot(this, false) + "/超级SIM卡/" + Constants.appDirName + Constants.notePictureDirName;
        noteDir = Constants.getSupersimDirPath(this) + Constants.appDirName + Constants.notePictureDirName;
        noteDirPrefix = Constants.getSupersimDirPath(this) + Constants.appDirName + Constants.notePictureDirName + "/";

        if (!TextUtils.isEmpty(oldPath)) {
            if (oldPath.contains(imageDir)) {
                oldPath = oldPath.replaceAll(imageDir, noteDir);
            } else if (oldPath.contains(superSimDir)) {
                oldPath = oldPath.replaceAll(superSimDir, noteDir);
            } else if (oldPath.contains(noteDirPrefix)) {
                oldPath = oldPath.replaceAll(noteDirPrefix, noteDir);
            }
        }

        resolvedPath = oldPath;
        return resolvedPath;
    }

    @Override
    public void initData() {
        //如果是编辑笔记，则加载笔记内容数据
        if (note != null) {
            loadNoteHtml(note.getContent());
        }
    }

    @Override
    public void initPresenter() {

    }

    public final void onExitRequested() {
        // With no title, content or image change, the activity just closes; otherwise the save
        // dialog decides.
        if (!contentChanged && !titleChanged && !imageDeleted) {
            finish();
        } else {
            showSaveDialog();
        }
    }

    @Override
    public void initListener() {
        // Any later title change, including text set in code, marks the title as changed.
        mEtNotesTitle.addTextChangedListener(this);
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if (KeyboardUtils.isSoftInputVisible(NotesAct.this)) {
                // Inside this branch isEditing is false, so showing the keyboard always switches
                // the header to the edit-note text.
                if (!isEditing) {
                    mTvTitle.setText(isEditing ? "新建笔记" : "编辑笔记");
                }
            }
        });

        mRichEditor.setOnTextChangeListener((RichEditorNew.OnTextChangeListener) text -> {
            contentChanged = true;
            LogUtils.b("onTextChange:" + text);
        });

        mRichEditor.setOnClickImageTagListener(url -> {

            // 快速点击过滤
            if (ClickUtils.isFastClick(mRichEditor, 500L)) {
                return;
            }

            // The viewer receives the tapped path and the whole HTML, both resolved. Its result
            // under code 1000 replaces the editor HTML and sets imageDeleted.
            Intent intent = new Intent(this, PhotoViewAct.class);
            intent.putExtra("imgPath", resolveImagePath(url));
            intent.putExtra("html", resolveImagePath(mRichEditor.getHtml()));
            startActivityForResult(intent, 1000);
        });
    }

    @Override
    public void afterTextChanged(Editable s) {
        titleChanged = true;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onExitRequested();
                break;
            case R.id.ivPhoto:
                showImageSourceMenu();
                break;
            case R.id.ivSetup:
                // With isEditing false, this button acts like leaving and asks to save only if
                // something changed. With isEditing true, it saves after a title or content
                // change; otherwise it shows the empty-note toast and closes without saving.
                if (!isEditing) {
                    if (contentChanged || titleChanged || imageDeleted) {
                        showSaveDialog();
                    } else {
                        finish();
                    }
                } else if ((contentChanged || titleChanged)) {
                    saveNote();
                } else {
                    ToastUtils.show("不能保存一条空笔记");
                    finish();
                }
                break;
            default:
                break;
        }
    }

    public final void showSaveDialog() {
        MessageDialog.show(this, "温馨提示", "是否保存笔记", "确定", "取消")
                .setOnOkButtonClickListener((baseDialog, v) -> {
                    saveNote();
                    return false;
                })
                .setOnCancelButtonClickListener((baseDialog, v) -> {
                    // Declining still saves when the viewer deleted a picture. Otherwise the
                    // pictures imported this session are handed to the service for deletion before
                    // the activity closes.
                    if (imageDeleted) {
                        saveNote();
                    } else {
                        if (!imagePaths.isEmpty()) {
                            CustomServices.deleteImagePaths = null;
                            // The service receives this same list object, not a copy.
                            CustomServices.deleteImagePaths = imagePaths;
                            CustomServices.startAction(NotesAct.this, "DELETE_IMAGE");
                        }
                        finish();
                    }
                    return false;
                });

    }

    public final void saveNote() {
        // The button is disabled first so repeated taps do not start more save threads; the thread
        // finishes the activity when it is done.
        mIvSetup.setEnabled(false);
        new Thread(() -> {

            NoteEntity entity = new NoteEntity();
            if (note != null) {
                // A loaded note keeps its id, while a new note leaves the id unset.
                entity.setId(note.getId());
            }
            // A title that is blank after trimming is saved as the untitled placeholder text.
            entity.setTitle(TextUtils.isEmpty(mEtNotesTitle.getText().toString().trim()) ? "无标题内容" : mEtNotesTitle.getText().toString().trim());
            // Every style="width: 330px;" attribute is stripped from the HTML before it is stored;
            // empty or null content is stored as returned.
            entity.setContent(!TextUtils.isEmpty(mRichEditor.getHtml()) ? mRichEditor.getHtml().replaceAll(" style=\"width: 330px;\"", "") : mRichEditor.getHtml());
            entity.setLastModify(System.currentTimeMillis());
            NoteDao.getInstance(NotesAct.this).save(entity);
            // After the DAO save, the "NOTES" service action starts and an event with code 0 is
            // posted before the activity finishes.
            CustomServices.startAction(NotesAct.this, "NOTES");
            EventBus.getDefault().a(new CommonEventVBusEntity(0));
            finish();
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; 188 is the picker request started in showImageSourceMenu.
        if (resultCode == -1 && requestCode == 188) {
            // At least 20 MB of free space is required before a picture is added; otherwise a
            // toast explains and nothing is inserted.
            if (!StorageUtils.hasFreeSpace(this, 20)) {
                ToastUtils.show("存储卡空间不足20M，不能添加图片");
                return;
            }

            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            try {

                // The copy target is the note picture folder plus NOTE_ and the current time down
                // to the millisecond, with a .jpg ending.
                String destPath = Constants.getSupersimDirPath(NotesAct.this) + Constants.appDirName + Constants.notePictureDirName
                        + "NOTE_" + new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(new Date()) + ".jpg";

                // Only the first selected item is used, and the gallery picker allows only one.
                String imagePath = Build.VERSION.SDK_INT >= 29 ? result.get(0).getAndroidQToPath() : result.get(0).getPath();
                LogUtils.b("图片：" + imagePath);

                // Empty paths and .jp2 or .tiff files, matched without regard to case, are
                // rejected with a toast.
                if (TextUtils.isEmpty(imagePath) || imagePath.toLowerCase().endsWith(".jp2") || imagePath.toLowerCase().endsWith(".tiff")) {
                    ToastUtils.show("文件格式不支持或文件已损坏");
                    return;
                }

                // On API 24 and below the source path goes straight into the editor. Above that,
                // the picture is copied to destPath with the loading views passed along, and
                // handler message 262 inserts it and hides those views.
                if (Build.VERSION.SDK_INT <= 24) {
                    mRichEditor.insertImage(imagePath);
                } else {
                    CustomServices.callbackHandler = null;
                    CustomServices.callbackHandler = handler;
                    ImageImportTask.importImage(NotesAct.this, imagePath, destPath, mRlLoading, mTvLoadingContent, mAvi);
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else if (resultCode == -1 && requestCode == 1000) {

            // The viewer result carries the new HTML and the deletion flag; a null intent changes
            // nothing.
            if (data == null) return;

            String photoHtml = data.getStringExtra("html");
            imageDeleted = data.getBooleanExtra("isDelSuccess", false);
            mRichEditor.setHtml(photoHtml);
            LogUtils.b("html:" + photoHtml);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        onExitRequested();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Pending messages are dropped and the handler nulled first, so no late 262 message
        // reaches an editor that is being torn down.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (mRichEditor != null) {
            mRichEditor.clearHistory();
            // The editor's history is cleared and it is detached from its parent before destroy;
            // the field is then nulled, which the handler checks.
            if (mRichEditor.getParent() instanceof ViewGroup) ((ViewGroup) mRichEditor.getParent()).removeView(mRichEditor);
            mRichEditor.destroy();
            mRichEditor = null;
        }

        super.onDestroy();
        System.out.println("===onDestroy===");
    }

    public final void showImageSourceMenu() {
        // Index 0 opens the camera and index 1 opens the gallery in single-pick mode; both report
        // back to onActivityResult with request code 188.
        BottomMenu.show(this, new String[]{"拍照", "从相册中添加"}, (text, index) -> {

            // Used only as the gallery's folder for compressed images.
            File pictureDir = new File(Constants.getStorageRoot(NotesAct.this, true) + "/Android/data/com.ralnorio.simbackup/files/Pictures/");
            switch (index) {
                case 0:// 拍照
                    PictureSelector.create(NotesAct.this)
                            .openCamera(PictureMimeType.ofImage())
                            .forResult(188);
                    break;
                case 1: //从相册中添加
                    PictureSelector.create(NotesAct.this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_WeChat_style)
                            .imageEngine(ImageEngineFactory.createEngine())
                            .isWeChatStyle(true)// 是否开启微信图片选择风格
                            .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                            .maxSelectNum(1)// 最大图片选择数量 int
                            .minSelectNum(1)// 最小选择数量 int
                            .imageSpanCount(4)// 每行显示个数 int
                            .selectionMode(1)// 单选
                            .isPageStrategy(false, true)// 是否开启分页策略 & 每页多少条
                            .isSingleDirectReturn(true)// 单选模式下是否直接返回 boolean
                            .isCamera(false)// 是否显示拍照按钮 true or false
                            .compressSavePath(pictureDir.getAbsolutePath())//压缩图片存放路径
                            .forResult(188);//结果回调onActivityResult code
                    break;
            }
        });
    }
}
