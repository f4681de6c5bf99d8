/*
 * Lets the user create a safe-box password, optionally after proving the current one. initView
 * reads the stored password and, when the "update" extra is -1, puts the screen into a
 * single-field check step. onViewClicked drives both steps, and a correct old password switches
 * the same views over to the two-field entry step by resetting updateMode to 0. In that step the
 * password is checked for format and match and written through two StorageUtils calls, and the
 * "safeBoxPwd" flag is set to true before the screen closes.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;
import com.ralnorio.simbackup.widget.PasswordEditText;
import com.zg.lib_common.Constants;

import e.d.a.a.D;
import e.d.a.a.p;
import app.common.util.ToastUtils;
import app.common.util.PasswordValidator;
import app.common.util.StorageUtils;

public class SetSafetyBoxPwdAct extends BaseActivity {

    public ImageView mIvBack;
    public TextView mTvTitle;
    public ImageView mIvSetup;
    public ImageView mIvPhoto;
    public RelativeLayout mLayoutToolbar;
    public PasswordEditText mEtInputPwd;
    public PasswordEditText mEtConfirmPwd;
    public TextView mTvCancel;
    public TextView mTvOk;
    public TextView mTvErrorTips;
    public TextView mTvPwd;
    public TextView mTvConfirm;


    /**
     * -1 means the old password must be confirmed first; any other value, including the default 0,
     * goes straight to setting a new one.
     */
    public int updateMode;
    /**
     * Password compared against in the check step; it is read once in initView and not re-read
     * afterwards.
     */
    public String savedPwd;
    public boolean hasSafeBoxPwd;


    @Override
    public int getLayoutId() {
        return R.layout.act_set_safety_box_pwd;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        p.b(mEtInputPwd);
        hasSafeBoxPwd =  D.a().a("safeBoxPwd");
        // Which file is read depends on the "safeBoxPwd" flag: once it is true, the safe-box login
        // file under safeBoxDirName is used; before that, the app's own login password file is.
        savedPwd = StorageUtils.readFileContent(this, hasSafeBoxPwd ?  Constants.getSupersimDirPath(this)+Constants.safeBoxDirName+Constants.pwdSafeBoxLoginFileName :  Constants.getSupersimDirPath(this)+Constants.pwdLoginFileName);

        updateMode = getIntent().getIntExtra("update", 0);
        // The check step uses only the first field, so the confirm label and field are removed
        // from the layout while the first label stays invisible but keeps its space.
        if (updateMode == -1) {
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
    public void initExtra() {

    }


    @Override
    public void onPause() {
        super.onPause();
        p.b(this);
    }

    public void onViewClicked(View view) {

        // Both inputs are trimmed, so "  abc123 " is handled as "abc123" and a field of only
        // spaces counts as empty.
        String pwd = mEtInputPwd.getText().toString().trim();
        String confirmPwd = mEtConfirmPwd.getText().toString().trim();
        Intent i = null;
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvOk:

                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.show("请输入密码");
                    return;
                }
                // An empty entry is rejected just above, so the check step never compares an empty
                // string with savedPwd.
                if (updateMode == -1) {
                    if (!TextUtils.equals(pwd, savedPwd)) {
                        ToastUtils.show("密码不正确");
                        return;
                    }
                }

                if (updateMode == -1) {
                    // Resetting to 0 makes the next OK press run the new-password branch, with the
                    // first field cleared and the confirm views shown again.
                    updateMode = 0;
                    mEtInputPwd.setText("");
                    mEtInputPwd.setHint("6-16位数字或字母,至少包含一个字母");
                    mTvTitle.setText("设置新密码");
                    mTvPwd.setText("新密码");
                    mTvPwd.setVisibility(View.VISIBLE);
                    mTvConfirm.setText("确认新密码");
                    mTvConfirm.setVisibility(View.VISIBLE);
                    mEtConfirmPwd.setVisibility(View.VISIBLE);
                } else {

                    // Format failures and mismatches are shown in mTvErrorTips, while empty fields
                    // are reported with a toast.
                    if (!PasswordValidator.isValid(pwd)) {
                        mTvErrorTips.setText("密码长度必须是6-16位字母数字组成!");
                        return;
                    }


                    if (TextUtils.isEmpty(confirmPwd)) {
                        ToastUtils.show("请输入密码");
                        return;
                    }

                    if (!TextUtils.equals(pwd, confirmPwd)) {
                        mTvErrorTips.setText("两次密码输入不一致,请确认后重新输入密码");
                        return;
                    }


                    // The second write runs only if the first succeeds; if the first succeeds and
                    // the second fails, the first file keeps the new password and the flag below
                    // is not set.
                    if (!StorageUtils.writeSafeBoxPwd(this, pwd) || !StorageUtils.writeSafeBoxLoginPwd(this, pwd)) {
                        ToastUtils.show("创建失败");
                        return;
                    }

                    // Because the flag is set only after both writes, later visits to this screen
                    // compare against the safe-box login file.
                    D.a().b("safeBoxPwd", true);
                    i = new Intent(this, SafeBoxLoginAct.class);
                    i.putExtra("safeBoxPwd", D.a().a("safeBoxPwd", false));
                }


                break;
        }

        // Only the successful save path assigns i, so the screen closes only then; validation
        // failures return earlier and leave it open.
        if (i != null) {
            finish();
        }
    }
}
