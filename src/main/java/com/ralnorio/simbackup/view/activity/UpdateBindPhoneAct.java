/*
 * Drives a two-step phone rebinding screen. The user first proves ownership of the old number with
 * an SMS code, then enters a new number, requests a code for it and confirms. The presenter sends
 * each request and answers through onSendCodeResult, onVerifyResult and onBindResult. The current
 * step is held only in the UI: after a successful verification the OK button's label becomes 确定,
 * and onViewClicked reads that label to choose between verifying the old phone and binding the new
 * one. On success the new number is written to local storage before the screen closes.
 */
package com.ralnorio.simbackup.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseMvpActivity;
import com.ralnorio.simbackup.entity.RegisterEntity;
import com.ralnorio.simbackup.entity.UpdateBindPhoneInfoEntity;
import com.ralnorio.simbackup.widget.VerCodeEditText;
import com.zg.lib_common.Constants;

import app.backup.core.contract.UpdateBindPhoneView;
import app.backup.core.presenter.UpdateBindPhonePresenter;
import app.backup.core.util.ViewInjector;
import app.common.util.StorageUtils;
import app.common.util.ToastUtils;
import e.d.a.a.p;
import e.d.a.a.u;

public class UpdateBindPhoneAct extends BaseMvpActivity<UpdateBindPhoneAct, UpdateBindPhonePresenter> implements UpdateBindPhoneView {

    public ImageView mIvBack;
    public TextView mTvTitle;
    public ImageView mIvSetup;
    public ImageView mIvPhoto;
    public RelativeLayout mLayoutToolbar;
    public EditText mEtInputPhone;
    public VerCodeEditText mEtInputVerifyCode;
    public TextView mTvCancel;
    public TextView mTvOk;
    public TextView mTvPhone;
    /**
     * Number passed in as the phone extra, or null if the extra is missing; it is sent with both
     * the verification request and the bind request.
     */
    public String oldPhone;

    @Override
    public int getLayoutId() {
        return R.layout.act_safe_boc_find_pwd;
    }

    @Override
    public void initData() {
        p.b(mEtInputPhone);
        oldPhone = getIntent().getStringExtra("phone");
        mEtInputPhone.setText(oldPhone);
        // The phone field starts read-only and shows the old number, so in step one a code can
        // only be requested for that number.
        mEtInputPhone.setFocusable(false);
        u.b(new Object[]{"mobilePhone:" + oldPhone});
    }

    @Override
    public void initListener() {
        // Tapping the code field requests an SMS code for whatever number the phone field holds;
        // an empty or blank field stops here with a toast.
        mEtInputVerifyCode.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mEtInputPhone.getText().toString().trim())) {
                ToastUtils.show("请输入手机号");
                return;
            }
            getPresenter().sendVerifyCode(TextUtils.equals(oldPhone, mEtInputPhone.getText().toString().trim()) ? oldPhone : mEtInputPhone.getText().toString().trim());
            // The request has already been sent before this check. The countdown starts and the
            // code field is cleared only when NetworkUtils.c() returns true; otherwise only a
            // network-error toast is shown.
            if (NetworkUtils.c()) {
                mEtInputVerifyCode.startCountDown();
                mEtInputVerifyCode.setText("");
            } else
                ToastUtils.show("网络异常,请检查网络是否连接");
        });
    }

    @Override
    public void initView() {
        ViewInjector.inject(this);
        mEtInputVerifyCode.setVerCodeText("发送验证码");

        mTvTitle.setText("更换手机号");
        mTvPhone.setText("原手机号");
    }

    @Override
    public UpdateBindPhonePresenter createPresenter() {
        return new UpdateBindPhonePresenter();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers teardown before view injection has run; otherwise the code field's
        // countdown is stopped when the screen is destroyed.
        if (mEtInputVerifyCode != null) mEtInputVerifyCode.stopCountDown();
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvOk:
                if (TextUtils.isEmpty(mEtInputPhone.getText().toString().trim())) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(mEtInputVerifyCode.getText().toString().trim())) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                // 确认更换手机号
                if (TextUtils.equals(mTvOk.getText().toString().trim(), "确定")) {
                    getPresenter().bindNewPhone(oldPhone, mEtInputVerifyCode.getText().toString().trim(), mEtInputPhone.getText().toString().trim());
                    return;
                }
                // 验证原手机号
                if (!checkLogin()) return;
                getPresenter().verifyOldPhone(oldPhone, mEtInputVerifyCode.getText().toString().trim());
                break;

        }
    }


    /**
     * 验证短信回调
     */
    @Override
    public void onVerifyResult(UpdateBindPhoneInfoEntity entity) {
        // Statuses 500 and -100 show the server message and 200 advances to step two; any other
        // status does nothing.
        if (entity.getStatus().equals("500") || entity.getStatus().equals("-100")) {
            ToastUtils.show(entity.getMessage());
        } else if (entity.getStatus().equals("200")) {
            // Switches the screen into step two. It clears and unlocks the phone field, resets the
            // code field and its countdown, hides Cancel, and relabels OK to 确定, which
            // onViewClicked reads later.
            mTvTitle.setText("输入新手机号");
            mTvPhone.setText("新手机号");
            mEtInputPhone.setText("");
            mEtInputPhone.setFocusable(true);
            mEtInputPhone.setFocusableInTouchMode(true);
            mEtInputVerifyCode.stopCountDown();
            mEtInputVerifyCode.setText("");
            mEtInputVerifyCode.setVerCodeText("发送验证码");
            mTvCancel.setVisibility(View.GONE);
            mTvOk.setText("确定");
            p.b(mEtInputPhone);
        }
    }

    /**
     * 获取短信回调
     */
    @Override
    public void onSendCodeResult(RegisterEntity entity) {
        if (entity.getStatus().equals("500") || entity.getStatus().equals("-100")) {
            ToastUtils.show(entity.getMessage());
        } else if (entity.getStatus().equals("200")) {
            ToastUtils.show("获取成功");
        }
    }

    /**
     * 换绑手机号结果回调
     */
    @Override
    public void onBindResult(UpdateBindPhoneInfoEntity entity) {
        if (entity.getStatus().equals("500") || entity.getStatus().equals("-100")) {
            ToastUtils.show(entity.getMessage());
        } else if (entity.getStatus().equals("200")) {
            // The bind is reported as done only when saving the new number under the user path
            // succeeds; otherwise the screen stays open and shows a failure toast.
            if (StorageUtils.saveBindPhone(
                    this,
                    Constants.getUserPath(this),
                    mEtInputPhone.getText().toString().trim()

            )) {
                ToastUtils.show("更换成功");
                finish();
            } else ToastUtils.show("更换失败");
        }
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onError(String msg) {
        // Errors are only logged; nothing is shown to the user and the UI state stays as it was.
        u.b(new Object[]{"onError:" + msg});
    }
}
