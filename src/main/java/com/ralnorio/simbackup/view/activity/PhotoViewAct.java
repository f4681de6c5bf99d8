/*
 * Shows an image from the "imgPath" intent extra in a zoomable PhotoView and offers save, delete
 * and back actions. A tap on the image toggles a full-screen mode that recolors the system bar and
 * hides the toolbar and selection bar. attacher is created in initData and used in initListener,
 * so initData has to run first or the listener registration fails on null. The inner handler has
 * no message cases, and onDestroy clears anything queued on it.
 */
package com.ralnorio.simbackup.view.activity;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.chrisbanes.photoview.PhotoView;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;

import e.d.a.a.u;
import e.i.a.a.p;
import e.k.a.j_2;
import app.simcard.backup.util.ActivityUtil;
import app.common.util.StorageUtils;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 查看图片
 */
public class PhotoViewAct extends BaseActivity {

    public PhotoView mPhotoView;
    public ImageView mIvBack;
    public LinearLayout mLayoutSel;
    public RelativeLayout mLayoutToolbar;
    public TextView mTvDel;
    public TextView mTvSave;
    public TextView mTvTitle;
    /**
     * false on start, so the toolbar and selection bar are visible until the first tap.
     */
    public boolean fullScreen;
    public p attacher;
    /**
     * Used in two ways: as a Uri string for display, and as a plain file path for saving and
     * deleting.
     */
    public String imagePath;
    /**
     * Read only to be logged and passed along with the path to ActivityUtil.deleteImage.
     */
    public String html;

    @Override
    public int getLayoutId() {
        return R.layout.act_photo_view;
    }

    @Override
    public void initData() {
        attacher = new p(mPhotoView);
        imagePath = getIntent().getStringExtra("imgPath");
        u.b("imgPath:" + imagePath);
        html = getIntent().getStringExtra("html");
        u.b("html:" + html);
        // A null or empty path leaves the view blank and skips attacher.o().
        if (!TextUtils.isEmpty(imagePath)) {
            mPhotoView.setImageURI(Uri.parse(imagePath));
            attacher.o();
        }
    }

    @Override
    public void initListener() {
        attacher.a(view -> {
            // Each tap flips the mode. The first tap sets true and hides both bars, and the next
            // tap sets false and shows them again.
            if (!fullScreen) {
                fullScreen = true;
            } else {
                fullScreen = false;
            }
            // The bar helper is built again on each tap, with the color resource for the new mode.
            j_2 mImmersionBarHelper = j_2.b(this);
            mImmersionBarHelper.L();
            mImmersionBarHelper.c(fullScreen ? R.color.color_222222 : R.color.color_FFFFFF);
            mImmersionBarHelper.x();
            mLayoutSel.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
            mLayoutToolbar.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    public void initView() {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText("图片预览");
    }

    @Override
    public void initExtra() {
    }


    /**
     * handleMessage refreshes activity from the weak reference, but its switch has no cases, so a
     * message does nothing beyond the base Handler behavior.
     */
    private static class PhotoViewHandler extends Handler {

        public PhotoViewAct activity;
        public WeakReference<AppCompatActivity> activityRef;

        public PhotoViewHandler(PhotoViewAct activity) {
            this.activity = activity;
            this.activityRef = new WeakReference<>(this.activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            activity = (PhotoViewAct) activityRef.get();
            switch (msg.what) {
            }
        }
    }

    /**
     * Built at field initialization, so it holds this activity from construction onward.
     */
    public PhotoViewHandler handler = new PhotoViewHandler(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending callback and message, so nothing queued runs
            // after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // The screen closes only when saveImage reports success. Without an image path
                // nothing is saved and the screen stays open.
                if (imagePath != null && StorageUtils.saveImage(this, new File(imagePath))) {
                    finish();
                }
                break;
            case R.id.tv_del:
                // The path and the html string are both passed. A null imagePath is not checked
                // here, unlike in the save branch.
                ActivityUtil.deleteImage(this, imagePath, html);
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
