/*
 * Shows one image full screen with pinch zoom, lets the user save it or delete it from a note, and
 * shows or hides the toolbar and bottom bar on tap. initData reads the path from the intent,
 * chooses a loading route by its scheme and records pictureType. initEvent then attaches the tap
 * toggle to the PhotoViewAttacher created in initData, so initData must run first. imgPath is
 * shared by every step: the download thread's main-thread post may replace it, and the save and
 * delete buttons read it, doing nothing when it is empty or null.
 */
package com.ralnorio.simbackup.view.activity;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.gyf.immersionbar.ImmersionBar;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;
import com.ralnorio.simbackup.utils.DialogUtils;
import com.ralnorio.simbackup.utils.GlideEngine;
import com.ralnorio.simbackup.utils.NoteAESUtils;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.ToastUtils;

import java.io.File;

public class PhotoViewActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.photoView)
    PhotoView mPhotoView;
    @BindView(R.id.tv_del)
    TextView mTvDel;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R.id.layout_sel)
    LinearLayout mLayoutSel;

    /**
     * Handles zoom and taps for mPhotoView; initData creates it and initEvent uses it to register
     * the click listener.
     */
    private PhotoViewAttacher mAttacher;
    /**
     * Path or URL of the shown image. It is null after a failed load, which makes save and delete
     * do nothing.
     */
    String imgPath;
    /**
     * True while the toolbar and bottom bar are hidden; each tap on the photo flips it.
     */
    private boolean isClickStatus;
    /**
     * Passed to FileUtils.scanFile on save: 2 for an http(s) image, 1 for a local path, and left
     * at 0 when loading failed.
     */
    private int pictureType;
    /**
     * When true, the delete button is hidden.
     */
    private boolean isPreview;
    /**
     * Extra passed to the delete dialog together with imgPath.
     */
    private String html;

    @Override
    protected int getLayoutId() {
        return R.layout.act_photo_view;
    }

    @Override
    protected void initView() {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText("图片预览");
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        mAttacher = new PhotoViewAttacher(mPhotoView);
        // The "imgPath" extra goes through NoteAESUtils.decryptNoteFile first. A null result makes
        // startsWith throw inside the try, which ends in the catch below.
        imgPath = NoteAESUtils.decryptNoteFile(this, getIntent().getStringExtra("imgPath"));
        isPreview = getIntent().getBooleanExtra("preview", false);
        html = getIntent().getStringExtra("html");
        try {
            // GlideEngine shows a remote image straight from its URL while a worker thread fetches
            // a local copy.
            if (imgPath.startsWith("https://") || imgPath.startsWith("http://")) {
                pictureType = 2;
                GlideEngine.createGlideEngine().loadImage(this,imgPath, mPhotoView);
                final String remoteUrl = imgPath;

                // Download the remote image so it can be saved or deleted as a local file
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final File file = GlideEngine.createGlideEngine().downloadImage(PhotoViewActivity.this, remoteUrl);
                         // Both outcomes are posted to the main looper, so imgPath is only written
                         // on the thread where the click handlers read it. Until the post runs,
                         // imgPath still holds the URL.
                         if (file != null) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    imgPath = file.getAbsolutePath();
                                }
                            });
                        } else {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast("图片无法预览");
                                }
                            });
                        }
                    }
                }).start();

            } else if (!imgPath.startsWith("content://")) {
                pictureType = 1;
                mPhotoView.setImageURI(Uri.parse(imgPath));
                // update() makes the attacher re-measure now that the drawable has changed.
                mAttacher.update();
            } else {
                imgPath = null;
                ToastUtils.showToast("图片无法预览");
            }
        } catch (Exception e) {
            e.printStackTrace();
            imgPath = null;
            ToastUtils.showToast("图片无法预览");
        }
        if (isPreview) {
            mTvDel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        // Each tap flips isClickStatus. When it is true, the toolbar and bottom bar are hidden and
        // the navigation bar turns dark; when false, they are shown and the bar turns white.
        mAttacher.setOnClickListener(view -> {
            if (!isClickStatus) {
                isClickStatus = true;
            } else {
                isClickStatus = false;
            }
            ImmersionBar.with(PhotoViewActivity.this).transparentStatusBar().navigationBarColor(isClickStatus ? R.color.color_222222 : R.color.color_FFFFFF).init();
            mLayoutSel.setVisibility(isClickStatus?View.GONE:View.VISIBLE);
            mLayoutToolbar.setVisibility(isClickStatus ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.ivBack, R.id.tv_del, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                fadeInAndfadeOutAnim(false);
                break;
            case R.id.tv_del:
                if (TextUtils.isEmpty(imgPath)) {
                    return;
                }
                // The dialog handles deletion and receives both the path and the html extra.
                DialogUtils.showNotesImgDelDialog(PhotoViewActivity.this, imgPath, html);
                break;
            case R.id.tv_save:
                if (TextUtils.isEmpty(imgPath)) {
                    return;
                }
                // The activity closes only when scanFile reports success; on false it stays open.
                if (FileUtils.scanFile(this, new File(imgPath),pictureType)){
                    finish();
                }
                break;
        }
    }

}
