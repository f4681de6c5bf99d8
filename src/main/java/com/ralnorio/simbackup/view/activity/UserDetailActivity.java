/*
 * Shows the bound phone number and links to UpdateBindPhoneActivity. The number is reread from
 * file in onResume, so it is refreshed whenever this screen is resumed, including on return from a
 * change. The same value is passed on as the "phone" extra when the switch row is clicked.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;
import com.zg.lib_common.FileUtils;

/**
 * 个人信息
 */
public class UserDetailActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tv_current_phone)
    TextView mCurrentPhone;
    @BindView(R.id.rl_switch_phone)
    View mSwitchPhone;

    /**
     * Set only in onResume. It stays null until a read succeeds and is passed on unchanged as the
     * extra.
     */
    String phoneNumber;
    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_user_phone;
    }


    @Override
    protected void initView() {
        mTvTitle.setText("个人信息");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both reading and formatting the number are wrapped, so a failure only prints a stack
        // trace.
        try {
            phoneNumber = FileUtils.getMobilePhone(this);
            // An empty or null number leaves the text view's previous contents in place.
            if (!TextUtils.isEmpty(phoneNumber)) {
                mCurrentPhone.setText(FileUtils.changPhoneNumber(phoneNumber));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.ivBack,  R.id.rl_switch_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;

                case R.id.rl_switch_phone:

                    // A false result stops the click before the intent is built.
                    if (!initSDCardPermission()) {
                        return;
                    }
                    Intent intent=new Intent(this,UpdateBindPhoneActivity.class);
                    // The key "phone" must match the getStringExtra call in
                    // UpdateBindPhoneActivity.initData; a null value reaches it as null.
                    intent.putExtra("phone",phoneNumber);
                    startActivity(intent);
                    break;

            default:
                break;
        }
    }
}
