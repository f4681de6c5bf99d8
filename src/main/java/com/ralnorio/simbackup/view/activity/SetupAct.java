/*
 * Settings screen that shows and edits two on/off options, a password at app start and a password
 * for notes, each stored as text in a file under the supersim directory. initData reads the login
 * password and both flag files to set the switches, and initListener attaches this class as the
 * switches' listener. Both the click handler and the switch handler re-read the login password
 * file first, and the value "000000" blocks actions that need a real password. Clearing data and
 * switching the start password off go through VerifyPwdAct, which receives "type", the password
 * and, for the switch, "isSwitch".
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;
import com.zg.lib_common.Constants;

import e.d.a.a.D;
import app.backup.core.util.ActivityUtil;
import app.common.util.StorageUtils;
import app.common.util.PermissionUtils;

import java.io.File;

public class SetupAct extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    public ImageView ivBack;
    public TextView tvTitle;
    public ImageView ivSetup;
    public TextView tvClearData;
    public TextView tvPermission;
    public TextView mTvUpDatePhone;
    public Switch mSwStartAppPwd;
    public Switch mSwNotesPwd;

    public File loginPwdFile;
    public File notesPwdFile;
    public String pwd;
    /**
     * Type code sent to VerifyPwdAct: 2 for clearing data or after the start-password switch is
     * turned on, and -1 after it is turned off. In onCheckedChanged it also decides whether
     * VerifyPwdAct is opened.
     */
    public int loginType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.act_setup;
    }

    @Override
    public void initData() {
        pwd = StorageUtils.readFileContent(this,Constants.getSupersimDirPath(this) + Constants.pwdLoginFileName);
        loginPwdFile = new File(Constants.getSupersimDirPath(this) + ".isLoginPwd.txt");
        notesPwdFile  = new File(Constants.getSupersimDirPath(this)+".isNotesPwd.txt");

        String isloginPwd = StorageUtils.readFile(this,loginPwdFile);
        String isNotesPwd = StorageUtils.readFile(this,notesPwdFile);

        // An empty or unreadable flag file leaves the switch as the layout defines it; any content
        // other than "yes" for login or "1" for notes turns it off.
        if(!TextUtils.isEmpty(isloginPwd)) {
            mSwStartAppPwd.setChecked(isloginPwd.equals("yes"));
        }

        if(!TextUtils.isEmpty(isNotesPwd)) {
            mSwNotesPwd.setChecked(isNotesPwd.equals("1"));
        }
    }

    @Override
    public void initListener() {
        mSwStartAppPwd.setOnCheckedChangeListener(this);
        mSwNotesPwd.setOnCheckedChangeListener(this);
    }

    @Override
    public void initView() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("设置");
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initExtra() {

    }

    public void onViewClicked(View view) {
        // The password is read again on each click so that a password changed on another screen is
        // used here.
        pwd = StorageUtils.readFileContent(this,Constants.getSupersimDirPath(this) + Constants.pwdLoginFileName);
        Intent i = null;
        switch (view.getId()) {
            case R.id.ivBack:
                i = null;
                finish();
                break;
            case R.id.tv_clearData:
                // "000000" marks the password-free login state
                if( TextUtils.equals(pwd, "000000")) {
                    ActivityUtil.showTip(this,"当前是免密登录状态是否需要创建密码");
                    return;
                }
                i = new Intent(this, VerifyPwdAct.class);
                loginType = 2;
                i.putExtra("type", loginType);
                i.putExtra("pwd", pwd);
                break;

            case R.id.tv_permission:
                //代表权限申请
                D.a().c("REQUEST_CODE_SERVICE_SMS", 1);
                PermissionUtils.requestPermissions(this);
                break;
            case R.id.tv_upDatePhone:
                i = new Intent(this, UpdateBindPhoneAct.class);
                i.putExtra("phone", StorageUtils.getBindPhone(this));
                break;
        }
        if (i != null) {
            startActivity(i);
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          // Nothing is written and no switch is reverted when checkPwdState returns false.
          if(!checkPwdState()) return;
          pwd = StorageUtils.readFileContent(this,Constants.getSupersimDirPath(this) + Constants.pwdLoginFileName);

         // "000000" marks the password-free login state
         if(TextUtils.equals(pwd, "000000")) {
             // In the password-free state, turning a switch on is undone and a tip is shown, while
             // turning one off is left as is and nothing else happens.
             if (isChecked) {
                 buttonView.setChecked(false);
                 ActivityUtil.showTip(this,"当前是免密登录状态需要创建密码后才能开启");
             }
             return;
         }


        boolean state ;
        switch (buttonView.getId()) {
            case R.id.swStartAppPwd:

                // The flag file is created if it is missing, before it is written.
                if(!loginPwdFile.exists()) {
                    StorageUtils.createFile(this,loginPwdFile);
                }

                if(isChecked) {
                    state = StorageUtils.writeFile(this,Constants.getSupersimDirPath(this) + ".isLoginPwd.txt",isChecked?"yes":"nos");
                    if(state) {
                        mSwStartAppPwd.setChecked(isChecked);
                        loginType = 2;
                    };
                }else {
                    // Turning the start-password switch off is not applied here: the switch is set
                    // back on, loginType becomes -1 and no flag file is written.
                    mSwStartAppPwd.setChecked(true);
                    loginType =  -1;
                 }

                break;

            case R.id.sw_notes_pwd:


                if(!notesPwdFile.exists()) {
                    StorageUtils.createFile(this,notesPwdFile);
                }

                // The notes state is written as "1" or "0", and the switch is set to match only
                // when the write succeeds; the return below skips the VerifyPwdAct step.
                state = StorageUtils.writeFile(this,Constants.getSupersimDirPath(this) + ".isNotesPwd.txt",isChecked?"1":"0");
                if(state) {
                    mSwNotesPwd.setChecked(isChecked);
                };

                return;
        }

        // loginType 2 ends handling here. Any other value opens VerifyPwdAct with the type, the
        // switch's current state and the password, then closes this screen. A switch id not
        // matched above keeps loginType from its last value.
        if (loginType == 2) return;

        Intent i = new Intent(this, VerifyPwdAct.class);
        i.putExtra("type", loginType);
        i.putExtra("isSwitch", buttonView.isChecked());
        i.putExtra("pwd", pwd);
        startActivity(i);
        finish();
    }
}
