// Stand-in for PictureSelector v2 (not served by Maven Central): the picker request; forResult starts the system picker (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE) with startActivityForResult.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;

public class PictureSelectionModel {
    private final Activity mActivity;
    private final boolean mCamera;
    private final int mChooseMode;
    private int mMaxSelectNum = 9;
    private int mSelectionMode;

    PictureSelectionModel(Activity activity, boolean camera, int chooseMode) {
        mActivity = activity;
        mCamera = camera;
        mChooseMode = chooseMode;
    }

    // The system picker has its own look, grid, paging and camera button: these settings change nothing here.
    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel isWeChatStyle(boolean weChatStyle) {
        return this;
    }

    public PictureSelectionModel isMaxSelectEnabledMask(boolean mask) {
        return this;
    }

    public PictureSelectionModel minSelectNum(int num) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel isPageStrategy(boolean page, boolean filterInvalidFile) {
        return this;
    }

    public PictureSelectionModel isSingleDirectReturn(boolean directReturn) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        return this;
    }

    // Nothing is compressed by the picker itself, so there is nothing to save there.
    public PictureSelectionModel compressSavePath(String path) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int num) {
        mMaxSelectNum = num;
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        mSelectionMode = mode;
        return this;
    }

    /** The picked pictures come back to the activity's onActivityResult(requestCode, ...); read them with PictureSelector.obtainMultipleResult. */
    public void forResult(int requestCode) {
        Intent intent;
        if (mCamera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType(mChooseMode == PictureMimeType.ofImage() ? "image/*" : "*/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
            if (mSelectionMode != PictureConfig.SINGLE && mMaxSelectNum > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        }
        mActivity.startActivityForResult(intent, requestCode);
    }
}
