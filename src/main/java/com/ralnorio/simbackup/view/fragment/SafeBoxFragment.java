/*
 * Shows the safe box entry screen. Tapping enter checks SD card write access, reads the stored
 * login password and starts SafeBoxLoginActivity with it. Without write access, it opens the SD
 * card guide or a warning dialog instead, chosen by the "authorizationState" preference.
 */
package com.ralnorio.simbackup.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.databinding.FragmentSafeBoxBinding;
import com.ralnorio.simbackup.utils.DialogUtils;
import com.ralnorio.simbackup.utils.FastDouble;
import com.ralnorio.simbackup.view.activity.SafeBoxLoginActivity;
import com.ralnorio.simbackup.view.activity.SdCardGuideActivity;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.StorageManagerUtils;

/**
 * 保险箱主界面
 */
public class SafeBoxFragment extends Fragment implements View.OnClickListener {
    private FragmentSafeBoxBinding mBinding;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated with attachToRoot set to false, and the returned root becomes
        // the fragment's view.
        mBinding =  DataBindingUtil.inflate(inflater, R.layout.fragment_safe_box, container, false);
        initView(mBinding.getRoot());
        initData();
        initEvent();
        return mBinding.getRoot();
    }

    protected void initView(View root) {
        mBinding.toolbarInclude.ivBack.setVisibility(View.GONE);
        mBinding.toolbarInclude.tvTitle.setText("保险箱");
    }

    protected void initData() { }

    protected void initEvent() {
        mBinding.tvEnter.setOnClickListener(this);
    }

    /**
     * The permission check runs before the double-click filter, so every click without access
     * opens the guide or dialog. With access, a click within 500 ms of the previous one is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_enter:
                if (hasSdCardPermission()) {
                    if (FastDouble.isFastDoubleClick(v, 500)) {
                        return;
                    }
                    // The password is read first from the file under the root path, and from the
                    // package path only when that result is empty. locationPwd may still be empty
                    // when it is passed to the login screen.
                    String locationPwd = FileUtils.getContentByAES(getActivity(), Constanst.getRootPath(getActivity())+ Constanst.PWD_TXT_LOGIN);;
                    if (TextUtils.isEmpty(locationPwd)) {
                        locationPwd = FileUtils.getContentByAES(getActivity(), Constanst.getPackagePath(getActivity()) + Constanst.PWD_TXT_LOGIN);
                    }
                    Intent intent = new Intent(getActivity(), SafeBoxLoginActivity.class);
                    intent.putExtra("locationPwd", locationPwd);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Returns true only when FileUtils.hasWritableRootPath accepts the volume paths. Otherwise it
     * opens SdCardGuideActivity if "authorizationState" is false or unset, or shows a warning
     * dialog, and returns false.
     */
    private boolean hasSdCardPermission() {
        // 判断是否拥有SD卡Root权限
        String paths = StorageManagerUtils.getVolumePaths(getActivity(), false);
        boolean has = FileUtils.hasWritableRootPath(getActivity(), paths);
        if (!has) {
            if (!SPUtils.getInstance().getBoolean("authorizationState")) {
                startActivity(new Intent(getActivity(), SdCardGuideActivity.class));
            } else {
                DialogUtils.showSDCardPermissionWringTips((AppCompatActivity) getActivity());
            }
            return false;
        }
        return true;
    }

}
