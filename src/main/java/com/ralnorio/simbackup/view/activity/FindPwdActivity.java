/*
 * Shows the recovered login password. initData reads it through FileUtils.getContentByAES from up
 * to three stored files and writes it into mTvFindPwd, and either click then closes the screen.
 * The 'type' extra read at start decides whether btnNext opens LoginActivity before finishing: a
 * value of -1 only finishes.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseMvpActivity;
import com.ralnorio.simbackup.contract.FindPwdContract;
import com.ralnorio.simbackup.presenter.FindPresenter;
import com.ralnorio.simbackup.utils.keyboard.PreventKeyboardBlockUtil;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;

/**
 * description : 找回密码界面
 */
public class FindPwdActivity extends BaseMvpActivity<ViewDataBinding, FindPwdActivity, FindPresenter> implements FindPwdContract.IView {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvFindPwd)
    TextView mTvFindPwd;
    @BindView(R.id.btnNext)
    Button mBtnNext;
    @BindView(R.id.tvTitleName)
    TextView mTvTitleName;


    private String pwd;
    /**
     * Launch mode from the 'type' extra. It stays 0 when the extra is absent, and only -1 stops
     * the jump to LoginActivity.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.act_find_pwd;
    }


    @Override
    protected void initView() {

        // The button is selected from the start, and nothing on this screen changes that state
        // later.
        mBtnNext.setSelected(true);
        //设置标题
        mTvTitleName.setText("成功找回密码");

    }

    @Override
    protected void initData() {

        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
        }
        // Reads fall through in order: the root-path login file, then the package-path login file,
        // then the package-path PWD_TXT file. Each later read runs only when the previous result
        // is null or empty, and if all three are empty the text view shows nothing.
        pwd = FileUtils.getContentByAES(this, Constanst.getRootPath(this) + Constanst.PWD_TXT_LOGIN);
        if(TextUtils.isEmpty(pwd)){
            pwd = FileUtils.getContentByAES(this, Constanst.getPackagePath(this) + Constanst.PWD_TXT_LOGIN);
            if (TextUtils.isEmpty(pwd)) {
                pwd = FileUtils.getContentByAES(this, Constanst.getPackagePath(this) + Constanst.PWD_TXT);
            }
        }
        mTvFindPwd.setText(pwd);
    }

    @Override
    protected FindPresenter createPresenter() {
        return new FindPresenter();
    }

    @Override
    protected void initEvent() {
        PreventKeyboardBlockUtil.getInstance(this)
                .setBtnView(mBtnNext)
                .register();
    }


    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void onError(String error) {

    }


    @OnClick({R.id.ivBack, R.id.btnNext})
    public void onViewClicked(View view) {
        // Stays null for ivBack, and for btnNext when type is -1, so those clicks only finish this
        // activity.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btnNext:
                if (type != -1) {
                    intent = new Intent(this, LoginActivity.class);
                }
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
        // finish runs on every click, after any LoginActivity start, so this screen is removed
        // whichever view was tapped.
        finish();
    }
}
