/*
 * Shows the safe-box settings screen, where the back icon closes it and the update-password row
 * opens SetSafetyBoxPwdActivity and closes this screen.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;

public class SafeBoxSetupActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView    mIvBack;
    @BindView(R.id.tvTitle)
    TextView     mTvTitle;
    @BindView(R.id.ivSetup)
    ImageView    mIvSetup;
    @BindView(R.id.ivPhoto)
    ImageView    mIvPhoto;
    @BindView(R.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R.id.tvUpdatePwd)
    TextView       mTvUpdatePwd;

    @Override
    protected int getLayoutId() {
        return R.layout.act_safe_boc_setup;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        mTvTitle.setText("保险箱设置");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Only the two listed ids reach this method; for back, intent stays null, so finish() runs and
     * nothing is started.
     */
    @OnClick({R.id.ivBack, R.id.tvUpdatePwd})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvUpdatePwd:
                intent = new Intent(this, SetSafetyBoxPwdActivity.class);
                // The extra is the int -1 written in hex, sent under the key "update".
                intent.putExtra("update", 0xffffffff);
                break;
        }
        // When a screen is started this one finishes as well, so leaving the password screen does
        // not return here.
        if(intent != null){
            startActivity(intent);
            finish();
        }
    }
}
