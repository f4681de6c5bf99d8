/*
 * The About screen shows the installed version name and starts a version check on request.
 * AboutPresenter answers through checkSuccess or onError. checkSuccess compares the server's
 * version code with the installed one and either opens the update dialog or shows a toast that no
 * update is needed. Clicks on the service, agreement and privacy entries open their pages, and the
 * back button closes the screen. The progress callbacks are left empty.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseMvpActivity;
import com.ralnorio.simbackup.contract.AboutContract;
import com.ralnorio.simbackup.entity.AppVersionEntity;
import com.ralnorio.simbackup.presenter.AboutPresenter;
import com.ralnorio.simbackup.utils.DialogUtils;
import com.zg.lib_common.ToastUtils;

public class AboutActivity extends BaseMvpActivity<ViewDataBinding, AboutActivity, AboutPresenter> implements AboutContract.IView {

    public ImageView mIvBack;
    public TextView mTvTitle;
    public TextView mTvClientServer;
    public TextView mTvUserAgreement;
    public TextView mTvPrivacyPolicy;
    public TextView mTvVersion;
    public LinearLayout mLlUpVersion;

    @Override
    public void checkSuccess(AppVersionEntity apkInfo) {
        // A null reply, or a reply without data, ends here with no dialog and no toast.
        if (apkInfo == null || apkInfo.getData() == null) {
            return;
        }

        // Only a strictly greater server code offers the update; for example, server 12 against
        // installed 12 falls through to the "already latest" toast.
        if (apkInfo.getData().getVerCode() > AppUtils.getAppVersionCode()) {
            DialogUtils.showApkVersionDialog(AboutActivity.this, apkInfo);
        } else {
            ToastUtils.showToast("已是最新版本无需更新");
        }
    }

    @Override
    public void onError(String msgError) {
        LogUtils.e("==onError==" + msgError);
        // The error text only goes to the log. Which of the two toasts appears depends on
        // NetworkUtils.isConnected().
        ToastUtils.showToast(NetworkUtils.isConnected()?"网络请求失败,请重试!":"请连接网络数据或WiFi数据");
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_about;
    }

    @Override
    public void initData() {
        mTvTitle.setText("关于");
        // The version name comes from the installed package, so it changes only when a new build
        // is installed.
        mTvVersion.setText("当前版本:" + AppUtils.getAppVersionName());
    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {
    }

    /**
     * Both progress callbacks are left empty, so any call to them shows nothing while the check
     * runs.
     */
    @Override
    public void showProgressDialog() {
    }

    @Override
    public void hideProgressDialog() {
    }

    @Override
    public AboutPresenter createPresenter() {
        return new AboutPresenter();
    }

    /**
     * Click handler wired through AboutActivity_ViewBinding. Back and the version check act at once.
     * The other cases only build an intent, which is started after the switch.
     */
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ivBack:
                // finish leaves intent null, so the start after the switch is skipped.
                finish();
                break;
            case R.id.tv_client_server:
                intent = new Intent(this, ClientServerActivity.class);
                break;
            case R.id.tv_userAgreement:
                intent = new Intent(this, UserAgreementActivity.class);
                // Both entries open UserAgreementActivity. The type extra picks the page: 1 for the
                // user agreement, 2 for the privacy policy.
                intent.putExtra("type", 1);
                break;
            case R.id.tv_privacyPolicy:
                intent = new Intent(this, UserAgreementActivity.class);
                intent.putExtra("type", 2);
                break;
            case R.id.ll_up_version:
                // The reply arrives later through checkSuccess or onError; intent stays null, so
                // nothing is started here.
                getPresenter().checkAppVersion();
                break;
        }
        if (intent != null) {
            startActivity(intent);

        }
    }
}
