/*
 * Sets or changes the safety-box password. initView loads the currently stored password, from the
 * safety-box file if the "safeBoxPwd" preference is set and from the login file otherwise. With
 * extra "update" equal to -1, the screen first asks for that old password. After a match it turns
 * into a new-password form. OK validates the new password and confirmation, writes both password
 * files and sets the preference; Back and Cancel just close.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;
import com.ralnorio.simbackup.widget.PasswordEditText;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.VerifyUtils;

public class SetSafetyBoxPwdActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ivSetup)
    ImageView mIvSetup;
    @BindView(R.id.ivPhoto)
    ImageView mIvPhoto;
    @BindView(R.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R.id.etInputPwd)
    PasswordEditText mEtInputPwd;
    @BindView(R.id.etConfirmPwd)
    PasswordEditText mEtConfirmPwd;
    @BindView(R.id.tvCancel)
    TextView mTvCancel;
    @BindView(R.id.tvOk)
    TextView mTvOk;
    @BindView(R.id.tvErrorTips)
    TextView mTvErrorTips;
    @BindView(R.id.tvPwd)
    TextView mTvPwd;
    @BindView(R.id.tvConfirm)
    TextView mTvConfirm;

    /**
     * Mirrors the "safeBoxPwd" preference and selects which stored file initView reads.
     */
    private boolean iSafeBoxPwd;
    /**
     * Stored password read in initView and compared in old-password mode; onViewClicked reaches it
     * as this.pwd because a local of the same name shadows it.
     */
    private String pwd;
    /**
     * -1 means the old password must be confirmed first; after a match it becomes 0 and the screen
     * behaves as a plain setup form.
     */
    private int update;

    @Override
    protected int getLayoutId() {
        return R.layout.act_set_safety_box_pwd;
    }

    @Override
    protected void initView() {
        KeyboardUtils.showSoftInput(mEtInputPwd);
        iSafeBoxPwd = SPUtils.getInstance().getBoolean("safeBoxPwd");
        String rootPath;
        if (iSafeBoxPwd) {
            rootPath = Constanst.getRootPath(this)
                    + Constanst.SAFETY_BOX_PATH
                    + Constanst.PWD_TXT_SAFE_BOX_LOGIN;

        } else {
            rootPath = Constanst.getRootPath(this) + Constanst.PWD_TXT_LOGIN;
        }
        pwd = FileUtils.getContentByAES(this, rootPath);
        update = getIntent().getIntExtra("update", 0);
        // Old-password mode shows a single input: the confirm field and its label are hidden.
        if (update == -1) {
            mTvPwd.setVisibility(View.INVISIBLE);
            mTvConfirm.setVisibility(View.GONE);
            mEtConfirmPwd.setVisibility(View.GONE);
            mEtInputPwd.setHint("旧密码");
            mTvTitle.setText("确认旧密码");
        } else {
            mTvTitle.setText("设置保险箱密码");
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(this);
    }

    @OnClick({R.id.ivBack, R.id.tvCancel, R.id.tvOk})
    public void onViewClicked(View view) {
        // Read for every click, so Back and Cancel read the inputs too but do not use them.
        String pwd = mEtInputPwd.getText().toString().trim();
        String pwdConfirm = mEtConfirmPwd.getText().toString().trim();
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ivBack:
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvOk:
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToast("请输入密码");
                    return;
                }
                if (update == -1 && !TextUtils.equals(pwd, this.pwd)) {
                    ToastUtils.showToast("密码不正确");
                    return;
                }
                // A correct old password does not save anything. It clears the input, shows the
                // confirm field and returns, so the next OK press runs the new-password checks
                // below.
                if (update == -1) {
                    update = 0;
                    mEtInputPwd.setText("");
                    mEtInputPwd.setHint("6-16位数字或字母,至少包含一个字母");
                    mTvTitle.setText("设置新密码");
                    mTvPwd.setText("新密码");
                    mTvPwd.setVisibility(View.VISIBLE);
                    mTvConfirm.setText("确认新密码");
                    mTvConfirm.setVisibility(View.VISIBLE);
                    mEtConfirmPwd.setVisibility(View.VISIBLE);
                    return;
                }
                // Format check runs before the confirmation checks, so a badly formed password
                // reports that error even when the confirmation is empty.
                if (!VerifyUtils.isPassword(pwd)) {
                    mTvErrorTips.setText("密码长度必须是6-16位字母数字组成!");
                    return;
                }
                if (TextUtils.isEmpty(pwdConfirm)) {
                    ToastUtils.showToast("请输入密码");
                    return;
                }
                if (!TextUtils.equals(pwd, pwdConfirm)) {
                    mTvErrorTips.setText("两次密码输入不一致,请确认后重新输入密码");
                    return;
                }
                boolean safeBoxPwd = FileUtils.createSafeBoxPwd(this, pwd);
                // The login-password file is written only if the safety-box file was written
                // first.
                boolean loginPwd = safeBoxPwd && FileUtils.createSafeBoxLoginPwd(this, pwd);
                if (safeBoxPwd && loginPwd) {
                    // The preference is set only after both writes succeed, so a failed attempt
                    // leaves initView reading the login file next time.
                    SPUtils.getInstance().put("safeBoxPwd", true);
                    intent = new Intent(this, SafeBoxLoginActivity.class);
                    intent.putExtra("safeBoxPwd", SPUtils.getInstance().getBoolean("safeBoxPwd", false));
                } else {
                    ToastUtils.showToast("创建失败");
                }
                break;
        }
        // intent is non-null only on success, so the screen closes only after both writes succeed;
        // a failure leaves it open with the toast.
        if (intent != null) {
            finish();
        }
    }

}
