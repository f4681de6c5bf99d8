/*
 * Shows a guide asking the user for storage access and chooses a guide animation by Android
 * release or phone maker. Tapping the confirm button stores a true "authorizationState" preference
 * and calls FileUtils.showOpenDocumentTree(this). Whatever activity result comes back closes the
 * screen, and the cancel button closes it directly.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;
import com.zg.lib_common.FileUtils;

import pl.droidsonroids.gif.GifImageView;

public class SdCardGuideActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvIkNow;
    private TextView mTvCancel;
    private TextView mTvTitle;
    private ImageView ivIBack;
    private GifImageView ivSdAuthorize;
    private ImageView ivSdStorage;

    @Override
    protected void initView() {
        mTvIkNow = findViewById(R.id.tv_iKnow);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvTitle = findViewById(R.id.tvTitle);
        ivIBack = findViewById(R.id.ivBack);
        ivSdAuthorize = findViewById(R.id.iv_sd_authorize);

        // The toolbar gets a fixed title and its back icon is hidden, so the two buttons are the
        // on-screen way out.
        mTvTitle.setText("申请存储权限");
        ivIBack.setVisibility(View.GONE);
        mTvCancel.setOnClickListener(this);
        mTvIkNow.setOnClickListener(this);
    }

    @Override
    protected void ImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.color_FFFFFF).init();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        // The SDK check wins over the maker checks: on API 30 (VERSION_CODES.R), image 4 is shown
        // whatever the maker.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.R){
            ivSdAuthorize.setImageResource(R.drawable.sd_card_storage_4);
        }else{
            // Otherwise, the four ROM checks in this first condition share image 2, the next check
            // gets image 3, and any other ROM falls back to image 1.
            if (RomUtils.isOppo() || RomUtils.isVivo() || RomUtils.isSamsung() || RomUtils.isXiaomi()) {
                ivSdAuthorize.setImageResource(R.drawable.sd_card_storage_2);
            } else if (RomUtils.isHuawei()) {
                ivSdAuthorize.setImageResource(R.drawable.sd_card_storage_3);
            } else {
                ivSdAuthorize.setImageResource(R.drawable.sd_card_storage_1);
            }
        }
    }
    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_iKnow:
                // The preference is written before showOpenDocumentTree is called, so it is
                // already true however the user then responds.
                SPUtils.getInstance().put("authorizationState",true);
                FileUtils.showOpenDocumentTree(this);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_close:
                break;
            default:
                break;
        }
    }

    /**
     * Any result, including a cancel or an unrelated request code, closes the guide.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_sd_card_guide;
    }
}
