/*
 * Runs the phone-binding screen. In a second mode, used when bindType is 2 and a password is
 * stored, it verifies the stored number instead. Tapping the code field asks RegisterPresenter to
 * send a code, and the next button asks it to bind the number with that code. The presenter
 * answers through onSendCodeResult, onBindResult and saveSession. A successful bind requests a
 * login, stores the phone, and opens the find-password, create-password or login screen. As a
 * TextWatcher, the activity enables the next button and formats a typed number into 3-4-4 groups.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.NetworkUtils;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseMvpActivity;
import com.ralnorio.simbackup.entity.RegisterEntity;
import com.ralnorio.simbackup.entity.UserLoginEntity;
import com.ralnorio.simbackup.widget.ClearEditText;
import com.ralnorio.simbackup.widget.KeyboardLayout;
import com.ralnorio.simbackup.widget.VerCodeEditText;
import com.zg.lib_common.Constants;

import e.d.a.a.D;
import e.d.a.a.f_2;
import e.q.a.f.RegisterView;
import e.q.a.j.RegisterPresenter;
import e.t.a.ToastUtils;
import e.t.a.StorageUtils;

public class RegisterAct extends BaseMvpActivity<RegisterAct, RegisterPresenter>
    implements RegisterView, TextWatcher {
  /**
   * bindType comes from the "bindPhone" extra, default 1. pageMode is 1 for bindType 1 and 2 for
   * bindType 2 with a stored password, and otherwise stays 0. In mode 0 the typed number is sent,
   * but an empty number is not rejected.
   */
  public int bindType;
  public int pageMode;
  /**
   * Set only in mode 2, where it replaces the masked text shown in the number field in every
   * request.
   */
  public String phoneNumber;

  public ClearEditText mEtNumber;
  public VerCodeEditText mEtVerCode;
  public Button mBtnNext;
  public ImageView mIvBack;
  public TextView mTvTitleName;
  public RelativeLayout layoutKeyboard;
  public View mVLine2;
  public NestedScrollView mLoginLl;
  public KeyboardLayout mMainLl;

  @Override
  public int getLayoutId() {
    return R.layout.act_register;
  }

  @Override
  public void initData() {
    bindType = getIntent().getIntExtra("bindPhone", 1);
    if (bindType == 1) {
      pageMode = 1;
      mIvBack.setVisibility(View.GONE);
      mTvTitleName.setVisibility(View.GONE);
    } else if (bindType == 2 && StorageUtils.hasPassword(this)) {//已绑定状态 找回密码
      pageMode = 2;
      mIvBack.setVisibility(View.VISIBLE);
      mTvTitleName.setVisibility(View.VISIBLE);
      mTvTitleName.setText("找回密码");
      mBtnNext.setText("确定");
      phoneNumber = StorageUtils.getPhone(this);
      // The field only displays the masked copy, so editing is blocked and requests use
      // phoneNumber instead.
      mEtNumber.setFocusable(false);
      // Example: "13812345678" becomes "138****5678"; a string without three plus four plus four
      // consecutive digits is shown unchanged.
      String displayNumber = phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
      mEtNumber.setText(displayNumber);
    }
  }

  @Override
  public void initListener() {
    mEtVerCode.setOnClickListener(v -> {
      // Removes the spaces that onTextChanged inserts, so "138 1234 5678" is sent as
      // "13812345678".
      String phone = mEtNumber.getText().toString().trim().replaceAll(" ", "");
      String message;
      if (pageMode == 1 && TextUtils.isEmpty(phone)) {
        message = "手机号码不能为空!";
      } else if (NetworkUtils.c()) {
        mEtVerCode.startCountDown();
        mEtVerCode.setText("");
        getPresenter().sendVerCode(pageMode == 2 ? phoneNumber : phone, 1);
        return;
      } else {
        message = "网络异常,请检查网络是否连接";
      }
      ToastUtils.show(message);
    });

    // With bindType 2 the watcher follows the code field and only applies the six-character rule;
    // otherwise it follows the number field, which it also reformats.
    if (bindType == 2) {
      mEtVerCode.addTextChangedListener(this);
    } else {
      mEtNumber.addTextChangedListener(this);
    }

    mMainLl.setKeyboardListener((shown, height) -> {
      if (shown) {
        // Scrolling is delayed by 100 ms after the keyboard shows and goes past the bottom by the
        // offset f_2.b() returns.
        mLoginLl.postDelayed(() -> mLoginLl.smoothScrollTo(0, mLoginLl.getBottom() + f_2.b()), 100);
      }
    });
  }

  @Override
  public void initView() {
    mEtVerCode.setVerCodeText("发送验证码");
  }

  @Override
  public RegisterPresenter createPresenter() {
    return new RegisterPresenter();
  }

  @Override
  public void onRequestStart() {
  }

  @Override
  public void onSendCodeResult(RegisterEntity registerEntity) {
    // Statuses 500 and -100 show the server's message, 200 shows a success toast, and any other
    // status shows nothing.
    if (registerEntity.getStatus().equals("500")
        || registerEntity.getStatus().equals("-100")
    ) {
      ToastUtils.show(registerEntity.getMessage());
    } else if (registerEntity.getStatus().equals("200")) {
      ToastUtils.show("获取成功");
    }
  }

  @Override
  public void onBindResult(RegisterEntity registerEntity, String phone) {
    if (registerEntity == null) {
      return;
    }
    // On 200 the login request goes out before the phone is saved. bindType 2 with a password
    // opens FindPwdAct, any case without a password opens CreatePwdAct, and the remaining case,
    // bindType 1 with a password, opens LoginAct.
    if (registerEntity.getStatus().equals("200")) {
      getPresenter().login();
      boolean isBind = StorageUtils.savePhone(this, Constants.getBackupDataPath(this), phone);
      if (isBind) {
        ToastUtils.show(bindType == 2 ? "验证成功" : "绑定成功");
        Intent intent;
        if (bindType == 2 && StorageUtils.hasPassword(this)) { // 已设置密码, 去找回密码
          intent = new Intent(this, FindPwdAct.class);
        } else if (!StorageUtils.hasPassword(this)) {  // 未设置密码, 去设置
          intent = new Intent(this, CreatePwdAct.class);
        } else { // 已设置密码, 重新登录
          intent = new Intent(this, LoginAct.class);
        }
        startActivity(intent);
        finish();
      } else {
        ToastUtils.show("绑定失败");
      }

    } else {
      // Failures other than 501, -100 and 500 are silent.
      if (registerEntity.getStatus().equals("501")
          || registerEntity.getStatus().equals("-100")
          || registerEntity.getStatus().equals("500")) {
        ToastUtils.show(registerEntity.getMessage());
      }
    }
  }

  @Override
  public void saveSession(UserLoginEntity userLoginEntity) {
    if (userLoginEntity == null) {
      return;
    }
    if (userLoginEntity.getStatus().equals("200")) {
      // The session id is stored under the key "session" only for status 200 and a non-empty id.
      if (TextUtils.isEmpty(userLoginEntity.getData().getSessionId())) {
        return;
      }
      D.a().b("session", userLoginEntity.getData().getSessionId());
    }
  }

  @Override
  public void onNetworkError(String message) {
    mEtVerCode.stopCountDown();
    // When NetworkUtils.c() returns false the not_net_work_status text is shown; otherwise
    // not_net_work_error_status is shown.
    ToastUtils.show(!NetworkUtils.c() ? R.string.not_net_work_status : R.string.not_net_work_error_status);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mEtVerCode != null) {
      mEtVerCode.release();
      mEtVerCode = null;
    }
  }

  public void onViewClicked(View v) {
    String phone = mEtNumber.getText().toString().trim().replaceAll(" ", "");
    String message;
    switch (v.getId()) {
      case R.id.btnNext:
        // Checks run in order: an empty number (mode 1 only), an empty code, then a code longer
        // than 6, so "1234567" is rejected while shorter codes pass.
        if (pageMode == 1 && TextUtils.isEmpty(phone)) {
          message = "手机号码不能为空!";
        } else if (TextUtils.isEmpty(mEtVerCode.getText().toString())) {
          message = "验证码不能为空!";
        } else if (!(mEtVerCode.getText().length() > 0 && mEtVerCode.getText().length() <= 6)) {
          message = "请输入正确验证码!";
        } else {
          // Low storage only warns; the bind request is still sent.
          if (!StorageUtils.hasFreeSpace(this, 100)) {
            ToastUtils.show("存储卡空间不足100M，请整理数据,以免影响使用");
          }
          getPresenter().bindPhone(pageMode == 2 ? phoneNumber : phone, mEtVerCode.getText().toString(), pageMode);
          return;
        }
        ToastUtils.show(message);
        break;

      case R.id.ivBack:
        finish();
        break;
      default:
        break;
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // A button is selected exactly when the text has 6 characters; for the code field this is the
    // final state.
    if (!TextUtils.isEmpty(s) && s.length() == 6) {
      mBtnNext.setSelected(true);
    } else {
      mBtnNext.setSelected(false);
    }

    if (bindType == 2) {
      return;
    }

    // For the number field this overrides the six-character rule: any non-empty text selects the
    // button and empty text clears it.
    if (!mBtnNext.isSelected() && !TextUtils.isEmpty(s)) {
      mBtnNext.setSelected(true);
    }

    if (mBtnNext.isSelected() && TextUtils.isEmpty(s)) {
      mBtnNext.setSelected(false);
    }

    if (s == null || s.length() == 0) {
      return;
    }

    // 手机号按 3-4-4 插入空格
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < s.length(); i++) {
      // Spaces are kept only at positions 3 and 8 of the input, and a space is inserted before the
      // 4th and 9th kept characters. Typing "1381" gives "138 1", and "13812345" gives "138 1234
      // 5".
      if (i != 3 && i != 8 && s.charAt(i) == ' ') {
        continue;
      } else {
        sb.append(s.charAt(i));
        if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
          sb.insert(sb.length() - 1, ' ');
        }
      }
    }
    // setText below fires this watcher again, but the rebuilt text then equals the input, so the
    // recursion stops.
    if (!sb.toString().equals(s.toString())) {
      // The cursor goes just past the edit. It skips forward over an inserted space when typing
      // and steps back over one when deleting. Example: typing the 4th digit turns "1381" into
      // "138 1" with start 3, so the index becomes 5, after the "1".
      int index = start + 1;
      if (start < sb.length() && sb.charAt(start) == ' ') {
        if (before == 0) {
          index++;
        } else {
          index--;
        }
      } else {
        if (before == 1) {
          index--;
        }
      }
      mEtNumber.setText(sb.toString());
      mEtNumber.setSelection(Math.min(index, sb.length()));
    }
  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
