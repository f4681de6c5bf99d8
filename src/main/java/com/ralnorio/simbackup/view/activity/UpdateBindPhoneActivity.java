/*
 * Runs a two-stage change of the bound phone number. The screen opens showing the current number,
 * taken from the "phone" extra, as a read-only field. The user sends a code to it, and OK asks the
 * presenter to check that code. On success, checkVerCodeSuccess turns the same views into a
 * new-number form and relabels OK as "确定". The next OK sends the old number, the code and the new
 * number through changePhoneInfo. A "200" reply writes the new number to a file under the
 * Constanst root path and closes the screen. The OK label is the only record of which stage is
 * active.
 */
package com.ralnorio.simbackup.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseMvpActivity;
import com.ralnorio.simbackup.contract.UpdateBindPhoneContract;
import com.ralnorio.simbackup.entity.RegisterEntity;
import com.ralnorio.simbackup.entity.UpdateBindPhoneInfoEntity;
import com.ralnorio.simbackup.presenter.UpdateBindPhonePresenter;
import com.ralnorio.simbackup.utils.WeakRefHolder;
import com.ralnorio.simbackup.widget.VerCodeEditText;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.ToastUtils;

/**
 * 更换绑定手机号码
 */
public class UpdateBindPhoneActivity extends BaseMvpActivity<ViewDataBinding, UpdateBindPhoneActivity, UpdateBindPhonePresenter>
        implements UpdateBindPhoneContract.IView {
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
    @BindView(R.id.etInputPhone)
    EditText mEtInputPhone;
    @BindView(R.id.etInputVerifyCode)
    VerCodeEditText mEtInputVerifyCode;
    @BindView(R.id.tvCancel)
    TextView mTvCancel;
    @BindView(R.id.tvOk)
    TextView mTvOk;
    @BindView(R.id.tvPhone)
    TextView mTvPhone;
    /**
     * Original number from the intent. It stays unchanged in both stages and is the first argument
     * to checkVerCode and changePhoneInfo.
     */
    private String mobilePhone;

    @Override
    protected int getLayoutId() {
        return R.layout.act_safe_boc_find_pwd;
    }


    @Override
    protected void initView() {
        mEtInputVerifyCode.setVerCodeText("发送验证码");
        mTvTitle.setText("更换手机号");
        mTvPhone.setText("原手机号");
    }

    @Override
    protected void initData() {
        KeyboardUtils.showSoftInput(mEtInputPhone);
        // Null when the extra is absent; the field is then empty, and both the send-code and OK
        // clicks stop at the "请输入手机号" toast.
        mobilePhone = getIntent().getStringExtra("phone");
        mEtInputPhone.setText(mobilePhone);
        // Locks the original number in the first stage. checkVerCodeSuccess later restores both
        // focusable flags, because setFocusable(false) also clears focusable-in-touch-mode.
        mEtInputPhone.setFocusable(false);
        LogUtils.e("mobilePhone:" + mobilePhone);
    }

    @Override
    protected void initEvent() {
        // The code box doubles as the send-code control. It requests a code for whatever number
        // the field holds, then starts the countdown.
        mEtInputVerifyCode.setOnClickListener(view -> {
            if (TextUtils.isEmpty(mEtInputPhone.getText().toString().trim())) {
                ToastUtils.showToast("请输入手机号");
                return;
            }
            // When the two strings match, both branches yield the same value, so the code always
            // goes to the trimmed field text.
            getPresenter().getVerCode(TextUtils.equals(mobilePhone, mEtInputPhone.getText().toString().trim()) ? mobilePhone : mEtInputPhone.getText().toString().trim());
            // The presenter call has already been made by this point. Connectivity only decides
            // whether the countdown starts and the code box is cleared.
            if (NetworkUtils.isConnected()) {
                mEtInputVerifyCode.onStartTime();
                mEtInputVerifyCode.setText("");
            } else {
                ToastUtils.showToast("网络异常,请检查网络是否连接");
            }

        });
    }

    @Override
    protected UpdateBindPhonePresenter createPresenter() {
        return new UpdateBindPhonePresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind in the binding class sets this field to null, so the check keeps onCancel from
        // running on a cleared reference.
        if (mEtInputVerifyCode != null) {
            mEtInputVerifyCode.onCancel();
        }
    }

    @OnClick({R.id.ivBack, R.id.tvCancel, R.id.tvOk})
    public void onViewClicked(View view) {
        // Runs for every bound click, before the stage checks below, so a rejected input still
        // hides the keyboard.
        hideKeyboard();
        switch (view.getId()) {
            case R.id.ivBack:
            case R.id.tvCancel:
                delayedClose();
                break;
            case R.id.tvOk:
                if (TextUtils.isEmpty(mEtInputPhone.getText().toString().trim())) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(mEtInputVerifyCode.getText().toString().trim())) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                // Stage switch: checkVerCodeSuccess sets this label to "确定". Only then is the
                // change submitted; before that, the code for the original number is checked.
                if (TextUtils.equals(mTvOk.getText().toString().trim(), "确定")) {
                    getPresenter().changePhoneInfo(mobilePhone, mEtInputVerifyCode.getText().toString().trim(), mEtInputPhone.getText().toString().trim());
                } else {
                    // The permission gate applies only to the first-stage check. A false result
                    // stops the click with no presenter call.
                    if (!initSDCardPermission()) {
                        return;
                    }
                    getPresenter().checkVerCode(mobilePhone, mEtInputVerifyCode.getText().toString().trim());
                }

                break;
            default:
                break;
        }
    }


    @Override
    public void onError(String error) {
        // Presenter errors are only logged; the user sees no message, and the countdown keeps
        // running.
        LogUtils.e("onError:" + error);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void verCodeSuccess(RegisterEntity entity) {
        // Status is compared as a string. "500" and "-100" show the server message, "200"
        // confirms, and any other status is silently ignored.
        if (entity.getStatus().equals("500") || entity.getStatus().equals("-100")) {
            ToastUtils.showToast(entity.getMessage());

        } else if (entity.getStatus().equals("200")) {
            ToastUtils.showToast("获取成功");
        }
    }

    @Override
    public void changePhoneInfoSuccess(UpdateBindPhoneInfoEntity entity) {
        // "500" also cancels the countdown and restores the send-code label so a new code can be
        // requested. "-100" only shows the message, leaving the countdown running.
        switch (entity.getStatus()) {
            case "500":
                ToastUtils.showToast(entity.getMessage());
                mEtInputVerifyCode.onCancel();
                mEtInputVerifyCode.setText("");
                mEtInputVerifyCode.setVerCodeText("发送验证码");
                break;
            case "-100":
                ToastUtils.showToast(entity.getMessage());
                break;
            case "200":
                // The new number must be written to the file before success is reported. If the
                // write fails, the screen stays open and nothing is saved to WeakRefHolder.
                if (!FileUtils.createMobilePhoneFile(UpdateBindPhoneActivity.this, Constanst.getRootPath(UpdateBindPhoneActivity.this), mEtInputPhone.getText().toString().trim())) {
                    ToastUtils.showToast("更换失败");
                    return;
                }
                // Stores true under key "6" in the WeakRefHolder singleton before the screen
                // closes.
                WeakRefHolder.Companion.getINSTANCE().saveData("6", true);
                ToastUtils.showToast("更换成功");
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void checkVerCodeSuccess(UpdateBindPhoneInfoEntity entity) {
        // Only "200" advances to the new-number stage; "500" and "-100" leave the first stage in
        // place with a message.
        if (entity.getStatus().equals("500") || entity.getStatus().equals("-100")) {
            ToastUtils.showToast(entity.getMessage());

        } else if (entity.getStatus().equals("200")) {
            mTvTitle.setText("输入新手机号");
            mTvPhone.setText("新手机号");
            mEtInputPhone.setText("");
            mEtInputPhone.setFocusable(true);
            mEtInputPhone.setFocusableInTouchMode(true);
            // Stops the first stage's countdown and clears the old code, so a fresh code can be
            // sent to the new number at once.
            mEtInputVerifyCode.onCancel();
            mEtInputVerifyCode.setText("");
            mEtInputVerifyCode.setVerCodeText("发送验证码");
            // Cancel is hidden in the second stage; the back arrow still closes the screen through
            // onViewClicked.
            mTvCancel.setVisibility(View.GONE);
            mTvOk.setText("确定");
            KeyboardUtils.showSoftInput(mEtInputPhone);
        }
    }
}
